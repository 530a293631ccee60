/*
 * Shows a saved run on a Google map and shares the map as an image, either to the phone's share
 * targets or into a community post. Two async inputs drive the screen: the map arriving through
 * onMapReady and the run JSON arriving through loadDetails; loadGoogleMap draws markers and the
 * planned path only once both are present, so whichever arrives second triggers the drawing. The
 * share button takes a map snapshot after permissions are granted, places it in the binding's
 * route image block with distance and duration, renders that block to a bitmap, and hands it on
 * according to shareType. A GPX track, when available, is parsed into coordinates that the
 * actual-route switch can draw as separate polyline segments.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.velverio.pscinfra.lib.image.MyImageGenerator;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.pscinfra.lib.location.MyPath;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.CreatePostActivity;
import com.velverio.wolfpack.activities.ShareRouteActivity;
import com.velverio.wolfpack.activities.StandardActivity;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivityShareRouteBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.map.MapUtils;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.util.ImageDownloadTask;
import com.velverio.wolfpack.vm.rows.FeedViewModel;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View model for the share-route screen; it is also the map callback, so map setup waits for
 * getMapAsync to report back.
 */
public class ShareRouteViewModel extends TemplateViewModel implements OnMapReadyCallback {

    /**
     * Used both as a plain Context and, by casting, as the hosting Activity, so it must be an
     * Activity for the share, back and inflation paths to work.
     */
    private Context context;
    private ActivityShareRouteBinding binding;

    /**
     * Null until onMapReady; every map-touching path checks it or runs only after it is set.
     */
    private GoogleMap map;
    /**
     * Parsed in loadDetails; stays null if the JSON fails to parse, which keeps the map and share
     * paths from doing anything.
     */
    private Run run;

    /**
     * Picks the share branch; any value other than shareToCommunity, including null, leads to the
     * watermark share.
     */
    private ShareRouteActivity.ShareType shareType;

    /**
     * Set only after a run parses, and is one of the two conditions loadGoogleMap checks before
     * drawing.
     */
    private boolean detailsLoaded = false;

    /**
     * Created on each share click so onRequestPermissionsResult has a target; before the first
     * click it is null.
     */
    private MyPermissions myPermissions;

    private TextView shareBtn;

    /**
     * Trackpoints read from the GPX file, filled only when the track has at least two points.
     */
    private List<LatLng> actualRouteCoords;
    /**
     * Polylines currently drawn for the actual route, kept so hideActualPath can remove them.
     */
    private List<Polyline> actualRoutePolylines;
    /**
     * Gap threshold, in the units MyLocation.calculateDistance returns, above which two
     * consecutive trackpoints start a new polyline instead of being joined.
     */
    private static final double actualRouteMaxDistance = 0.3;

    private Bitmap screenBitmap;

    /**
     * The context must be an AppCompatActivity whose layout contains a SupportMapFragment with id
     * map, otherwise the casts or the fragment lookup fail.
     */
    public ShareRouteViewModel(final Context context, ActivityShareRouteBinding binding) {
        super(context);
        this.context = context;
        this.binding = binding;
        ((SupportMapFragment) ((AppCompatActivity) context).getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        addActionButtons();
    }

    private void addActionButtons(){

        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());

    }

    /**
     * The back action runs only when the context is an Activity; otherwise the click does nothing.
     */
    public View.OnClickListener onBackButtonClick(){
        return v -> {
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        };
    }

    /**
     * Stores the map and then tries both loaders; each checks its own preconditions, so if the run
     * has not arrived yet they return without effect.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        Log.d("map", "loaded");
        loadGoogleMap();
        // The GPX track is loaded only from here, so it appears only when loadDetails has already
        // set run before the map became ready.
        loadGpxFile();
    }

    /**
     * Parses the run and, if the map is already there, draws it at once; the Next button is added
     * only when the run has a route image URL, because the share click requires that URL.
     */
    public void loadDetails(String runData){
        run = Run.fromJson(runData);
        if(run != null) {
            detailsLoaded = true;
            loadGoogleMap();
            if (!TextUtils.isEmpty(run.getRouteImageUrl())) {
                shareBtn = addRightActionButton("Next >", getShareClick(), true);
                shareBtn.setId(R.id.button_share);
            }
        }
    }

    private View.OnClickListener getShareClick() {
        return v -> {
            if(run != null && map != null && !TextUtils.isEmpty(run.getRouteImageUrl())) {

                // Replaces any VM policy with an empty one, which detects nothing, so the file
                // sharing that follows is not flagged by StrictMode.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                        .build());

                String[] permissionsArr = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
                myPermissions = new MyPermissions(context, permissionsArr);
                // The snapshot work runs only inside the permission callback, so nothing happens
                // until storage read and write access is granted.
                myPermissions.doIfHasPermissions(() -> {

                    // PERMISSIONS OK

                    map.setOnMapLoadedCallback(() -> {
                        // The snapshot is compressed with 1024 as the limit before use, and the
                        // result decides the branch; exceptions in either share path are logged,
                        // not thrown.
                        GoogleMap.SnapshotReadyCallback callback = bitmap -> MyImageGenerator.compressImage(bitmap, 1024, compressedBitmap -> {
                        try {
                            screenBitmap = compressedBitmap;
                            if (shareType == ShareRouteActivity.ShareType.shareToCommunity) {
                                shareToCommunity(compressedBitmap);
                            } else {
                                shareWithWatermark(compressedBitmap);
                            }
                        } catch (Exception e) {
                            Log.d("progress err", e.toString());
                        }
                    });

                        // Runs only once the map has finished loading tiles, so the snapshot
                        // contains the drawn route instead of a blank map.
                        map.snapshot(callback);
                    }); // OnMapLoadedCallback

                }); // doIfHasPermissions
            } // if run
        }; // OnClick
    }

    /**
     * Fills the bound overlay with labels, distance, duration and the map image, renders that
     * block to a bitmap, saves it through ImageDownloadTask and opens a share with the saved file.
     */
    private void shareWithWatermark(Bitmap bitmap){
        String imageName = "run_route_map" + run.getId() + ".jpg";

        LayoutInflater inflater = (LayoutInflater) getActivity(context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View snapshotLayout = inflater.inflate(R.layout.map_watermark, null);

        int measuredHeight;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        measuredHeight = metrics.heightPixels;
        snapshotLayout.measure(metrics.widthPixels, measuredHeight);

        binding.txtRunDistanceTitle.setText(context.getString(R.string.distance_text));
        binding.txtRunDurationTitle.setText(context.getString(R.string.duration_text));
        binding.txtRunCreatedWith.setText(context.getString(R.string.created_with_label_key));
        binding.txtRunDistance.setText(getDistance());
        binding.txtRunDistanceUnit.setText(getDistanceUnit());
        binding.txtRunDuration.setText(getDuration());
        binding.txtRunDurationUnit.setText(context.getString(R.string.h_text));
        binding.routeMapImage.setVisibility(View.VISIBLE);
        binding.routeMapImage.setImageBitmap(bitmap);

        new ImageDownloadTask(context, new MyImageLoader.ImageDownloadWithUrl() {
            @Override
            public void onLoadCompleted(String localFile, Uri fileUri) {
                // Prefers the content Uri returned by the task and falls back to the local file
                // path when no Uri is given.
                if(fileUri != null) {
                    MyImageLoader.shareLocalImage(context, fileUri, imageName);
                }else{
                    MyImageLoader.shareLocalImage(context, localFile, imageName);
                }
                // The overlay block is hidden only after the file is ready, so it stays on screen
                // while the save runs.
                binding.routeMapImageBlock.setVisibility(View.GONE);
            }
        }).executeAsync(getBitmapFromView(binding.routeMapImageBlock));

    }

    /**
     * Builds the same overlay image as the watermark share but hands it to CreatePostActivity
     * instead of a share sheet.
     */
    private void shareToCommunity(Bitmap bitmap){
        String imageName = "run_route_map" + run.getId() + ".jpg";

        LayoutInflater inflater = (LayoutInflater) getActivity(context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View snapshotLayout = inflater.inflate(R.layout.map_watermark, null);

        int measuredHeight;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        measuredHeight = metrics.heightPixels;
        snapshotLayout.measure(metrics.widthPixels, measuredHeight);

        binding.txtRunDistanceTitle.setText(context.getString(R.string.distance_text));
        binding.txtRunDurationTitle.setText(context.getString(R.string.duration_text));
        binding.txtRunCreatedWith.setText(context.getString(R.string.created_with_label_key));
        binding.txtRunDistance.setText(getDistance());
        binding.txtRunDistanceUnit.setText(getDistanceUnit());
        binding.txtRunDuration.setText(getDuration());
        binding.txtRunDurationUnit.setText(context.getString(R.string.h_text));
        binding.routeMapImage.setVisibility(View.VISIBLE);
        binding.routeMapImage.setImageBitmap(bitmap);

        Intent intent = new Intent((Activity) context, CreatePostActivity.class);

        // The image is passed through shared preferences under image_content, not in the Intent,
        // so the post screen must read that key; only the run name travels as an extra.
        Bitmap routeImage = getBitmapFromView(binding.routeMapImageBlock);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        routeImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        intent.putExtra("runName", run.getName());
        new MySharedPreferences(context).setBytes(context, "image_content", byteArray);
        binding.routeMapImageBlock.setVisibility(View.GONE);
        ((Activity) context).startActivityForResult(intent, FeedViewModel.EDIT_POST_CODE);

        try { stream.close(); } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Draws the view at its current measured size; a view that has never been measured gives a
     * width or height of 0, and Bitmap.createBitmap then throws IllegalArgumentException.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Lay out the view and draw it onto the canvas
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        // The view draws into the bitmap at its existing layout bounds, so any visibility or text
        // changes must be made before this call.
        view.draw(canvas);

        return returnedBitmap;
    }

    /**
     * Converts to miles when the user setting is US units and always uses one decimal; the English
     * locale keeps a dot separator, so 12.345 km gives "12.3".
     */
    private String getDistance(){
        if(run != null && run.getDistance() != null) {
            double distance = MyUnits.isDistanceUs(context) ? MyConverter.kmToMiles(run.getDistance()) : run.getDistance();
            return String.format(new Locale("en"), "%.1f", distance);
        }else{
            return "N/A";
        }
    }

    /**
     * Lower-cased labels from resources, matching the unit chosen in getDistance.
     */
    private String getDistanceUnit(){
        return MyUnits.isDistanceUs(context) ? context.getString(R.string.user_settings_distance_mi).toLowerCase() : context.getString(R.string.user_settings_distance_km).toLowerCase();
    }

    /**
     * Turns run seconds into "HH:MM" and drops leftover seconds, for example 3725 seconds gives 1
     * hour and 62 minus 60 = 2 minutes, so "01:02"; zero gives "N/A". run is not null-checked
     * here, so callers must have a loaded run.
     */
    private String getDuration(){
        return run.getDuration() == 0 ? "N/A" : String.format(new Locale("en"), "%02d:%02d",
                TimeUnit.SECONDS.toHours(run.getDuration()),
                TimeUnit.SECONDS.toMinutes(run.getDuration()) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(run.getDuration())));
    }

    /**
     * Draws start, end and waypoint markers, requests the routed path, then fits the camera to
     * every marker and the primary path points.
     */
    private void loadGoogleMap(){
        if(map != null && detailsLoaded && run != null) {
            // authorize getting current location
            try {
                // Throws SecurityException when location permission is missing; it is caught so
                // the rest of the drawing still runs.
                map.setMyLocationEnabled(true);
            } catch (SecurityException e) {
                Log.d("map err", e.toString());
            }
            // add start marker
            LatLng start = new LatLng(run.getStartingPointLatitude(), run.getStartingPointLongitude());
            MarkerOptions startOptions = new MarkerOptions()
                    .position(start)
                    .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, context.getString(R.string.run_route_start), false).makeIcon()));
            map.addMarker(startOptions);
            // add end marker
            LatLng end = new LatLng(run.getEndingPointLatitude(), run.getEndingPointLongitude());
            MarkerOptions endOptions = new MarkerOptions()
                    .position(end)
                    .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, context.getString(R.string.run_route_destination), false).makeIcon()));
            map.addMarker(endOptions);

            // adjust zoom of the map
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // The bounds builder is captured by the path callback, which adds route points to it
            // before building the camera bounds.
            builder.include(start);
            builder.include(end);

            // add waypoint markers
            if(run.getWaypoints() != null){
                for (int i = 0; i < run.getWaypoints().length; i++) {
                    Run.Waypoint waypoint = run.getWaypoints()[i];
                    LatLng position = new LatLng(waypoint.lat, waypoint.lon);
                    // Each waypoint marker shows the label that Run.getWaypointLetter gives for
                    // its ordLetter.
                    String letter = Run.getWaypointLetter(waypoint.ordLetter);
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(position)
                            .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, letter, false).makeIcon()));
                    map.addMarker(markerOptions);
                    builder.include(position);
                }
            }

            // add route path between start and end
            MyPath path = new MyPath(context, MyServerParams.getConnection(), run.getStartingPointLatitude(), run.getStartingPointLongitude(), run.getEndingPointLatitude(), run.getEndingPointLongitude(), run.waypointsAsLocations());
            path.setMap(map);
            path.setApiKey(MyServerParams.getInstance().getConfigValue("google_api_key"));
            path.setAvoids(run.avoidsList());
            // The path is drawn asynchronously, so the camera only moves when onPathLoaded is
            // called.
            path.getPathAndHandleIt(new MyPath.OnPathDetailsLoaded() {
                @Override
                public void onPathLoaded(PolylineOptions primary, PolylineOptions secondary) {
                    if (primary != null && primary.getPoints() != null && primary.getPoints().size() > 0) {
                        primary.color(ContextCompat.getColor(context, R.color.appBlue));
                        primary.width(20);
                        map.addPolyline(primary);
                    }

                    if (secondary != null && secondary.getPoints() != null && secondary.getPoints().size() > 0) {
                        secondary.color(ContextCompat.getColor(context, R.color.appBlue));
                        secondary.width(20);
                        map.addPolyline(secondary);
                    }

                    // Only primary points extend the bounds; a secondary path can extend past the
                    // fitted view.
                    if (primary != null && primary.getPoints() != null) {
                        for (LatLng point: primary.getPoints()) {
                            builder.include(point);
                        }
                    }

                    // add padding for toolbar
                    map.setPadding(0, MyConverter.toPixels(context, 70), 0, 0);
                    // The top padding of 70 dp keeps the route below the toolbar, and a further 50
                    // dp margin surrounds the bounds.
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), MyConverter.toPixels(context, 50)));
                }

                @Override
                public boolean beforeRecalculation() {
                    return true;
                }

                @Override
                public void updateTimeAndDistance(double distance, long time, double baseDistance, long baseTime) {

                }

                @Override
                public void changeNavigation(String maneuver, String instructions, double distance, double bearing) {

                }

                @Override
                public void onPathError(String error) {
                    // ignore
                }
            });
        }
    }

    /**
     * Prefers the run's own GPX URL and falls back to the logbook run's URL when it is null; an
     * empty result skips loading.
     */
    private void loadGpxFile(){
        if(run != null) {
            String gpxFileUrl;
            if(run.getGpxFileUrl() != null){
                gpxFileUrl = run.getGpxFileUrl();
            }else{
                gpxFileUrl = run.getLogbookRunGpxFileUrl();
            }
            if (!TextUtils.isEmpty(gpxFileUrl)) {

                MyServerParams.getConnection().getFromUrl(context, gpxFileUrl, response -> {
                    XmlToJson xmlToJson = new XmlToJson.Builder(response).build();

                    JSONObject jsonObject = xmlToJson.toJson();
                    Log.d("xml json", jsonObject.toString());


                    try {
                        // Expects the track at gpx, trk, trkseg, trkpt; if any level is missing,
                        // the JSONException is logged and no coordinates are set.
                        JSONArray trackpointJsonArray = jsonObject.getJSONObject("gpx").getJSONObject("trk").getJSONObject("trkseg").getJSONArray("trkpt");

                        // A single trackpoint cannot form a line, so at least two are needed
                        // before coordinates are stored.
                        if(trackpointJsonArray != null && trackpointJsonArray.length() > 1){
                            actualRouteCoords = new ArrayList<>();
                            for (int i = 0; i < trackpointJsonArray.length(); i++) {
                                JSONObject trackPointJson = trackpointJsonArray.getJSONObject(i);
                                double trackPointLat = trackPointJson.getDouble("lat");
                                double trackPointLon = trackPointJson.getDouble("lon");
                                LatLng trackPoint = new LatLng(trackPointLat, trackPointLon);
                                actualRouteCoords.add(trackPoint);
                            }

                            // show actual route for logged users; the click handler checks premium status
                            if(Auth.getInstance().isLogged()){
                                binding.showActualRoute.setVisibility(View.VISIBLE);
                                binding.showActualRoute.performClick();
                                // prevent further toggling
                                binding.showActualRoute.setEnabled(false);
                            }
                        }

                    } catch (JSONException e) {
                        Log.d("gpx error", e.toString());
                    }
                });

            }
        }
    }

    @Bindable
    public String getRunPlanRouteActualRoutText(){
        return context.getString(R.string.show_actual_route_text);
    }

    /**
     * The premium check applies only to logged-in users; for anyone else the switch state maps
     * straight to show or hide.
     */
    public View.OnClickListener getShowActualRouteClick() {
        return v -> {

            if(map != null && v instanceof Switch){

                boolean isOn = ((Switch) v).isChecked();

                if(Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()){
                    ((Switch) v).setChecked(false);

                    // The premium popup is shown only when the context is a StandardActivity;
                    // otherwise the switch is just turned off.
                    if(context instanceof StandardActivity){
                        Payment.getInstance().premiumUserPopup(context, "With WolfPack Premium, you can see the actual path you took on your last run in order to plan your new trip!", "ActualRoute", null);
                    }
                }else {
                    if (isOn) {
                        Log.d("actual path", "show");
                        showActualPath();
                    } else {
                        Log.d("actual path", "hide");
                        hideActualPath();
                    }
                }
            }
        };
    }

    /**
     * Splits the track wherever consecutive points are more than the threshold apart; for points
     * A, B, C, D with a large jump from B to C, this draws two lines, A-B and C-D, instead of
     * bridging the gap.
     */
    private void showActualPath(){
        if(actualRouteCoords != null && actualRouteCoords.size() > 1){
            PolylineOptions actualPathOptions = new PolylineOptions();
            actualPathOptions.color(Color.parseColor("#8A2BE2"));
            float lineWidth = 10;
            actualPathOptions.width(lineWidth);

            LatLng prevPoint = null;
            // A fresh list is created on each call, so it holds only the polylines from this
            // drawing.
            actualRoutePolylines = new ArrayList<>();
            for (LatLng point: actualRouteCoords) {
                if(prevPoint != null && point != null) {
                    double distance = MyLocation.calculateDistance(prevPoint.latitude, prevPoint.longitude, point.latitude, point.longitude);
                    if (distance > actualRouteMaxDistance) {
                        // add polyline to map and start new line
                        if(actualPathOptions.getPoints() != null && actualPathOptions.getPoints().size() > 0) {
                            Polyline polyline = map.addPolyline(actualPathOptions);
                            actualRoutePolylines.add(polyline);
                        }
                        actualPathOptions = new PolylineOptions();
                        actualPathOptions.color(Color.parseColor("#8A2BE2"));
                        actualPathOptions.width(lineWidth);
                    }
                }

                actualPathOptions.add(point);
                prevPoint = point;
            }
            // add last polyline
            if(actualPathOptions.getPoints() != null && actualPathOptions.getPoints().size() > 0) {
                Polyline polyline = map.addPolyline(actualPathOptions);
                actualRoutePolylines.add(polyline);
            }
        }
    }

    /**
     * Removes every drawn segment and empties the list so a later show starts clean.
     */
    private void hideActualPath(){
        if(actualRoutePolylines != null){
            for (Polyline polyline: actualRoutePolylines) {
                polyline.remove();
            }
            actualRoutePolylines.clear();
        }
    }

    /**
     * Forwards results to the helper created on the last share click; results arriving before any
     * click are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)   {
        if(myPermissions != null) {
            myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Must be called before the share click fires, since the snapshot callback reads shareType at
     * that time.
     */
    public void setShareType(ShareRouteActivity.ShareType shareType) {
        this.shareType = shareType;
    }
}
