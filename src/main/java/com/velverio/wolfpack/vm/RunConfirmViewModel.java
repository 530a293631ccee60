/*
 * Displays a run's route on a Google map, captures a compressed snapshot of it, then saves the run
 * and uploads that snapshot before switching to the runs list. The map arrives through getMapAsync
 * and onMapReady, while the run arrives through loadDetails. Each of these calls loadGoogleMap,
 * which draws only once both are set. The route callback moves the camera, waits for the tiles,
 * then stores the compressed snapshot in screenBitmap. The confirm listener refuses to proceed
 * until that bitmap exists. It then creates or updates the run, and on success calls
 * uploadScreenImage, whose handler opens RunsListActivity and finishes this activity.
 */
package com.velverio.wolfpack.vm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageGenerator;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.location.MyPath;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RunsListActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentRunConfirmBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.lib.map.MapUtils;
import com.velverio.wolfpack.run.Run;

import java.io.IOException;

public class RunConfirmViewModel extends TemplateViewModel implements OnMapReadyCallback {

    /**
     * Size limit in kilobytes that the map snapshot is compressed to before it is kept for upload.
     */
    public static final int SCREEN_IMAGE_SIZE_KB = 1024;

    /**
     * Request code sent with the storage permission request in onMapLoaded, so the permission
     * result callback can recognise it.
     */
    public static final int WRITE_STORAGE_PERM = 8002;

    private ContentRunConfirmBinding binding;

    /**
     * Cast to AppCompatActivity in the constructor and to Activity elsewhere, so it is expected to
     * be the hosting activity.
     */
    private Context context;

    /**
     * Null until loadDetails parses it; after a successful create, it takes the id returned by the
     * server.
     */
    private Run run;

    /**
     * Null until onMapReady delivers it; loadGoogleMap returns early while it is missing.
     */
    private GoogleMap map;

    /**
     * Null until the snapshot has been compressed; the confirm button alerts and stops while it is
     * still null.
     */
    private Bitmap screenBitmap;

    /**
     * The context must be an AppCompatActivity whose layout holds a SupportMapFragment with id
     * R.id.map, otherwise the cast or the getMapAsync call fails.
     */
    public RunConfirmViewModel(Context context, ContentRunConfirmBinding binding) {
        super(context);
        this.context = context;
        this.binding = binding;

        SupportMapFragment mapFragment = (SupportMapFragment) ((AppCompatActivity)context).getSupportFragmentManager().findFragmentById(R.id.map);

        mapFragment.getMapAsync(this);
    }

    /**
     * If the map is not ready yet, loadGoogleMap returns at once, and onMapReady draws the route
     * later.
     */
    public void loadDetails(String jsonData) {
        this.run = Run.fromJson(jsonData);

        loadGoogleMap();
    }

    public void loadGoogleMap() {
        // Whichever of loadDetails and onMapReady runs second finds both fields set and performs
        // the drawing.
        if(map == null || run == null) {
            return;
        }

        try {
            // A SecurityException from this call is only logged, so drawing continues without the
            // location layer.
            map.setMyLocationEnabled(false);
        } catch (SecurityException securityException) {
            Log.d("location enable", securityException.toString());
        }

        // show start point on the map
        LatLng txtPoint = new LatLng(run.getStartingPointLatitude(), run.getStartingPointLongitude());

        MarkerOptions txtMarkerOptions = new MarkerOptions().position(txtPoint);
        txtMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, context.getString(R.string.run_route_start), false).makeIcon()));
        map.addMarker(txtMarkerOptions);

        // show destination point on the map
        txtPoint = new LatLng(run.getEndingPointLatitude(), run.getEndingPointLongitude());

        txtMarkerOptions = new MarkerOptions().position(txtPoint);
        txtMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, context.getString(R.string.run_route_destination), false).makeIcon()));
        map.addMarker(txtMarkerOptions);

        // place waypoints on the map
        if(run.getWaypoints() != null) {
            for(Run.Waypoint waypoint : run.getWaypoints()) {

                txtPoint = new LatLng(waypoint.lat, waypoint.lon);

                String txtTitle = "" + Run.getWaypointLetter(waypoint.ordLetter);

                txtMarkerOptions = new MarkerOptions().position(txtPoint);
                txtMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, txtTitle, false).makeIcon()));
                map.addMarker(txtMarkerOptions);
            }
        }

        // MyPath receives the server connection, both end points and the waypoints as locations,
        // and fetches the route that is drawn below.
        MyPath route = new MyPath(context, MyServerParams.getConnection(),
                run.getStartingPointLatitude(), run.getStartingPointLongitude(),
                run.getEndingPointLatitude(), run.getEndingPointLongitude(), run.waypointsAsLocations());

        route.setMap(map);
        // The directions key is read from the server-side configuration rather than kept in the
        // app.
        route.setApiKey(MyServerParams.getInstance().getConfigValue("google_api_key"));

        route.setAvoids(run.avoidsList());

        // Only onPathLoaded does work here; the other callbacks are empty, and beforeRecalculation
        // always answers true.
        route.getPathAndHandleIt(new MyPath.OnPathDetailsLoaded() {
            @Override
            public void updateTimeAndDistance(double pathDistance, long pathDuration, double enrouteDistance, long enrouteDuration) {

            }

            @Override
            public void onPathLoaded(PolylineOptions pathPolyline, PolylineOptions enroutePolyLine) {

                // Collects every point of both polylines so the camera can be fitted to the whole
                // route, including the en-route part.
                LatLngBounds.Builder mapBounds = new LatLngBounds.Builder();

                // Each polyline is styled, drawn and added to the bounds only when it has at least
                // one point.
                if(pathPolyline != null && pathPolyline.getPoints() != null && pathPolyline.getPoints().size() > 0) {

                    pathPolyline.color(ContextCompat.getColor(context, R.color.appGreen));
                    pathPolyline.width(20);

                    map.addPolyline(pathPolyline);

                    for(LatLng point : pathPolyline.getPoints()) {
                        mapBounds.include(point);
                    }
                }

                if(enroutePolyLine != null && enroutePolyLine.getPoints() != null && enroutePolyLine.getPoints().size() > 0) {

                    enroutePolyLine.color(ContextCompat.getColor(context, R.color.appGreen));
                    enroutePolyLine.width(20);

                    map.addPolyline(enroutePolyLine);

                    for(LatLng point : enroutePolyLine.getPoints()) {
                        mapBounds.include(point);
                    }
                }

                // stretches the map so it fits the whole route
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(mapBounds.build(), MyConverter.toPixels(context, 35)));

                // The snapshot is taken only after the tiles have loaded, so the image shows the
                // drawn route and not a blank map.
                map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap bitmap) {

                                // The compressed image arrives asynchronously in onResize, which
                                // is what finally makes confirming possible.
                                MyImageGenerator.compressImage(bitmap, SCREEN_IMAGE_SIZE_KB, new MyImageGenerator.ImageResizeHandler() {
                                    @Override
                                    public void onResize(Bitmap image) {
                                        // keep the result image in variable and upload it when confirm button is clicked
                                        screenBitmap = image;
                                    }
                                });
                            }
                        };

                        map.snapshot(callback);

                        // check if storage access permission was granted
                        if(context instanceof Activity && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                ((Activity)context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERM);

                            }
                        }
                    }
                });


            }

            @Override
            public boolean beforeRecalculation() {
                return true;
            }

            @Override
            public void onPathError(String errorMsg) {

            }

            @Override
            public void changeNavigation(String maneuver, String instructions, double distance, double bearing) {

            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
            this.map = googleMap;

            Log.d("map", "loaded");

            loadGoogleMap();
    }

    public View.OnClickListener onBackButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(context instanceof Activity) {
                    Activity activity = (Activity) context;

                    activity.onBackPressed();
                }

            }
        };
    }


    /**
     * Confirming only proceeds when the upload indicator is hidden and the snapshot is ready;
     * otherwise it shows an alert and returns.
     */
    public View.OnClickListener onConfirmButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // check if run is still uploading
                MyCustomProgressBar progressBar = new MyCustomProgressBar(context);

                if(progressBar.isVisible()) {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_run_confirm_waiting));
                    return;
                }

                // check if screen image is ready
                if(screenBitmap == null) {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_run_create_map_loading));
                    return;
                }

                // For example, an id of 17 takes the update path, while a null or 0 id takes the
                // create path.
                boolean isAnUpdate = (run != null && run.getId() != null && run.getId() > 0);

                if(isAnUpdate) {
                    ResponseHandler onUpdateHandle = new ResponseHandler() {
                        @Override
                        public void handle(String response) {
                            // handle update post
                            MyResponse myResponse = new MyResponse(response);

                            if(myResponse.succeed()) {

                                // prepares intent for the next activity with success message
                                Intent intent = new Intent(context, RunsListActivity.class);

                                intent.putExtra("runUpdated", true);

                                // upload run screen image and start the intent on success
                                uploadScreenImage(intent);

                            } else {

                                MyAlert.alertSuccessWin(context, "", myResponse.getError(context));

                            }
                        }
                    };

                    // update a run
                    run.update(context, onUpdateHandle);

                } else {
                    // save a run
                    ResponseHandler onSaveHandle = new ResponseHandler() {
                        @Override
                        public void handle(String response) {
                            // handle save post
                            MyResponse myResponse = new MyResponse(response);

                            if(myResponse.succeed()) {

                                try {
                                    // The server's data payload is parsed back into a Run to copy
                                    // the new id, which the image upload and the gallery file name
                                    // then use.
                                    Run savedRun = new ObjectMapper().readValue(myResponse.getDataStr(), Run.class);

                                    if(savedRun != null) {
                                        run.setId(savedRun.getId());
                                    }

                                    // prepares intent for the next activity with success message
                                    Intent intent = new Intent(context, RunsListActivity.class);

                                    intent.putExtra("runAdded", true);

                                    // upload run screen image and start the intent on success
                                    uploadScreenImage(intent);

                                } catch (IOException exception) {
                                    // On a parse failure, the error is only logged and no
                                    // navigation happens.
                                    Log.d("parse run", exception.toString());
                                }

                            } else {

                                MyAlert.alertSuccessWin(context, "", myResponse.getError(context));

                            }
                        }
                    };

                    // create a run
                    run.create(context, onSaveHandle);
                }
            }
        };
    }

    /**
     * Starts the image upload with a progress bar, and the gallery save below runs immediately
     * without waiting for the upload response.
     */
    public void uploadScreenImage(Intent intent) {

        // upload handler (start runs list activity with success message)
        ResponseHandler onUploadHandle = new ResponseHandler() {
            // The handler ignores the response body, so any reply opens the runs list and closes
            // this screen.
            @Override
            public void handle(String response) {

                // start the run list activity
                context.startActivity(intent);

                // close the run creation
                if(context instanceof Activity) {
                    ((Activity)context).finish();
                }

            }
        };

        // show message that the run is being uploaded
        MyCustomProgressBar progressBar = new MyCustomProgressBar(context);

        // update a run with uploaded image
        run.uploadRunImage(context, screenBitmap, progressBar.getProgressBar(), onUploadHandle);

        // save the image in mobile gallery
        String imageName = "run_route_" + run.getId() + ".jpg";

        // The gallery copy is written only before API 23 or when storage permission is granted,
        // for example as run_route_42.jpg; otherwise it is skipped silently.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            MyImageLoader.downloadImage(context, "WolfPack", imageName, screenBitmap, null, null);
        }
    }

    /**
     * Returns false while the upload indicator is visible, so the caller can block leaving
     * mid-upload.
     */
    public boolean checkIfCouldGoBack() {

        // check if run is still uploading (and alert if yes)
        MyCustomProgressBar progressBar = new MyCustomProgressBar(context);

        if(progressBar.isVisible()) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_run_confirm_waiting));
            return false;
        }

        return true;
    }

    /**
     * Falls back to the generic route title while the run or its name is missing.
     */
    public void setTitle() {
        // add title with name of the run
        if(run != null && run.getName() != null) {
            setTitle(run.getName());
        } else {
            setTitle(context.getString(R.string.run_route_title));
        }
    }
}
