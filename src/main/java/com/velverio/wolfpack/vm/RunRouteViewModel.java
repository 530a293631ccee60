/*
 * Drives a run-route screen: it shows a parsed run on a Google map with start, destination and
 * waypoint markers, a list of waypoint rows, the planned route drawn through MyPath with per-leg
 * times, an optional recorded GPX track, and captured waypoints for free runs, and it can share a
 * watermarked map snapshot. The constructor asks the map fragment for the map asynchronously while
 * loadDetails parses the run, and loadGoogleMap is called from both paths but only draws once map
 * and run are both present. Shared state such as run, map, waypointViews, actualRouteCoords and
 * actualRoutePolylines links the drawing, the path callback, the GPX loader and the switch
 * handler.
 */
package com.velverio.wolfpack.vm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageGenerator;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.pscinfra.lib.location.MyPath;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.StandardActivity;
import com.velverio.wolfpack.activities.WaypointDescriptionActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentRunRouteBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.map.MapUtils;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.util.ImageDownloadTask;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View model bound to ContentRunRouteBinding; it receives its map through the OnMapReadyCallback
 * registered in the constructor and uses the action-button helpers of TemplateViewModel for the
 * header.
 */
public class RunRouteViewModel extends TemplateViewModel implements OnMapReadyCallback {

    /**
     * Parsed run; stays null until loadDetails gets JSON that Run.fromJson accepts, and most
     * drawing and formatting methods read it.
     */
    private Run run;
    /**
     * Set together with run in loadDetails; loadGoogleMap checks it so drawing waits for the run
     * details.
     */
    private boolean detailsLoaded = false;
    private TextView shareBtn;
    private static final float GESTURE_THRESHOLD_DIP = 16.0f;
    /**
     * Created on each share click and kept so onRequestPermissionsResult can hand the permission
     * result back to it.
     */
    private MyPermissions myPermissions;
    /**
     * Holds the most recent compressed map snapshot taken for sharing.
     */
    private Bitmap screenBitmap;
    /**
     * Largest distance, as measured by MyLocation.calculateDistance, allowed between consecutive
     * GPX points before showActualPath starts a new polyline.
     */
    private static final double actualRouteMaxDistance = 0.3;
    private ContentRunRouteBinding binding;
    /**
     * Trackpoints parsed from the run's GPX file; replaced only when the file holds more than one
     * point.
     */
    private List<LatLng> actualRouteCoords;
    /**
     * Polylines currently drawn for the recorded track, kept so hideActualPath can remove them
     * from the map.
     */
    private List<Polyline> actualRoutePolylines;
    private GoogleMap map;
    /**
     * One row per run waypoint in waypoint order; the path callback writes leg j's time into row
     * j-1.
     */
    private List<View> waypointViews = new ArrayList<>();
    private Context context;

    /**
     * The context must be an AppCompatActivity whose layout holds a SupportMapFragment with id
     * map, or the cast or lookup fails; the map arrives later through onMapReady.
     */
    public RunRouteViewModel(Context context, ContentRunRouteBinding binding) {
        super(context);
        this.context = context;
        this.binding = binding;
        SupportMapFragment mapFragment = ((SupportMapFragment) ((AppCompatActivity) context).getSupportFragmentManager().findFragmentById(R.id.map));
        mapFragment.getMapAsync(this);
        addActionButtons();
    }

    /**
     * Only a back button is added here; the share button is added later in loadDetails, and only
     * when the run has a route image.
     */
    private void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());
    }

    /**
     * A null result from Run.fromJson leaves everything unchanged. Otherwise it triggers map
     * drawing (a no-op if the map is not ready yet) and fills the header with the duration from
     * getDurationToHours followed by the distance and its unit in parentheses.
     */
    public void loadDetails(String runJson) {
        run = Run.fromJson(runJson);
        if (run != null) {
            detailsLoaded = true;
            loadGoogleMap();
            if (!TextUtils.isEmpty(run.getRouteImageUrl())) {
                shareBtn = addRightActionButton(context.getString(R.string.button_share_text), getShareClick(), true);
                shareBtn.setId(R.id.button_share);
            }
            final String timeDistanceTxt = getDurationToHours(run.getDuration()) + " (" + getDistance() + " " + getDistanceUnit() + ")";
            binding.timeDistanceText.setText(timeDistanceTxt);
        }
    }


    /**
     * Formats a duration in seconds as whole hours and leftover minutes, dropping seconds. For
     * example 5430 s gives 1 hour and 90 - 60 = 30 minutes, so "1" + h_text + " 30 " + min_text;
     * 1799 s gives 0 hours, so only "29 " + min_text. Zero yields "N/A". The English locale keeps
     * the digits ASCII.
     */
    public String getDurationToHours(long duration) {
        if(duration == 0){
            return "N/A";
        }

        String strDuration;
        long hours = TimeUnit.SECONDS.toHours(duration);
        long minutes = (TimeUnit.SECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(duration)));

        if (hours == 0) {
            strDuration = String.format(new Locale("en"), "%d", minutes) + " " + context.getString(R.string.min_text);
        } else {
            strDuration = String.format(new Locale("en"), "%d", hours) + context.getString(R.string.h_text) + " " + String.format(new Locale("en"), "%d", minutes) + " " + context.getString(R.string.min_text);
        }
        return strDuration;
    }

    /**
     * Does nothing until both the map and the run are present, so whichever of loadDetails and
     * onMapReady runs second does the drawing.
     */
    private void loadGoogleMap() {
        if (map == null || !detailsLoaded || run == null) return;

        // Enabling the my-location layer throws SecurityException without location permission; it
        // is logged and drawing continues.
        try {
            this.map.setMyLocationEnabled(true);
        } catch (SecurityException err) {
            Log.d("map err", err.toString());
        }

        LatLng position = new LatLng(run.getStartingPointLatitude(), run.getStartingPointLongitude());
        MarkerOptions marker = new MarkerOptions().position(position);
        marker.icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, context.getString(R.string.run_route_start), false).makeIcon()));
        map.addMarker(marker);

        position = new LatLng(run.getEndingPointLatitude(), run.getEndingPointLongitude());
        marker = new MarkerOptions().position(position);
        marker.icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, context.getString(R.string.run_route_destination), false).makeIcon()));
        map.addMarker(marker);

        // Camera bounds start with the start and end points, then take in each waypoint and the
        // route-ahead points; they are applied only in the path callback, so free runs, which
        // return before MyPath, never fit the camera here.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(run.getStartingPointLatitude(), run.getStartingPointLongitude()));
        builder.include(new LatLng(run.getEndingPointLatitude(), run.getEndingPointLongitude()));

        binding.runStartingPoint.setText(run.getStartingPointName());

        if (run.getWaypoints() != null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi.inflate(R.layout.row_run_route_waypoint_desc, null);

            binding.waypointsContainer.setVisibility(View.VISIBLE);
            // Each waypoint gets a lettered marker, extends the bounds and gets a row view
            // appended to waypointsContainer and waypointViews in the same order.
            for (int i = 0; i < run.getWaypoints().length; i++) {
                final Run.Waypoint waypoint = run.getWaypoints()[i];
                LatLng wpPosition = new LatLng(waypoint.lat, waypoint.lon);
                String wpLetter = Run.getWaypointLetter(waypoint.ordLetter);
                marker = new MarkerOptions()
                        .position(wpPosition)
                        .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, wpLetter, false).makeIcon()));
                map.addMarker(marker);
                builder.include(wpPosition);

                View meetingRouteView = vi.inflate(R.layout.row_run_route_waypoint_desc, null);
                waypointViews.add(meetingRouteView);

                final int position1 = i;
                // A row gets the info icon and a click handler only when at least one of
                // description, pictureUrl, url or name is non-empty; otherwise the icon is GONE
                // and the row does nothing on tap.
                if((waypoint.description != null && !waypoint.description.isEmpty()) || (waypoint.pictureUrl != null  && !waypoint.pictureUrl.isEmpty()) || (waypoint.url != null  && !waypoint.url.isEmpty()) || (waypoint.name != null  && !waypoint.name.isEmpty())  ) {
                    ImageView itemImage = (ImageView) meetingRouteView.findViewById(R.id.waypoint_description);
                    itemImage.setVisibility(View.VISIBLE);
                    // The click handler reads the waypoint index back from this tag rather than
                    // from the loop variable.
                    meetingRouteView.setTag(position1);

                    // Details are looked up by waypoint id; a category icon replaces the default
                    // only for a non-null, non-zero category.
                    final Run.PointDetails waypointDetails = run.getPointDetails(run.getWaypoints()[position1].id);

                    if(waypointDetails != null && waypointDetails.pointCategoryId !=null && waypointDetails.pointCategoryId != 0){
                        itemImage.setImageResource(getCategoryIc(waypointDetails.pointCategoryId));
                    }

                    meetingRouteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens WaypointDescriptionActivity with the waypoint's fields as
                            // string extras; categoryId is added only when known, so the receiving
                            // screen must handle its absence.
                            final int position2 = (int) v.getTag();
                            final Run.Waypoint waypoint = run.getWaypoints()[position2];
                            Intent intent = new Intent(context, WaypointDescriptionActivity.class);
                            intent.putExtra("waypointName", waypoint.title);
                            intent.putExtra("waypointDescription", waypoint.description);
                            intent.putExtra("waypointLetter", Run.getWaypointLetter(waypoint.ordLetter));
                            intent.putExtra("waypointTitle", waypoint.name);
                            intent.putExtra("pictureUrl", waypoint.pictureUrl);
                            intent.putExtra("url", waypoint.url);

                            if(waypointDetails != null && waypointDetails.pointCategoryId != null)
                                intent.putExtra("categoryId", waypointDetails.pointCategoryId);

                            context.startActivity(intent);
                        }
                    });
                } else {
                    ImageView itemImage = (ImageView) meetingRouteView.findViewById(R.id.waypoint_description);
                    itemImage.setVisibility(View.GONE);
                }

                // The row text is the waypoint title and the letter comes from
                // Run.getWaypointLetter, the same label used on its marker.
                TextView desc = (TextView) meetingRouteView.findViewById(R.id.desc);
                desc.setText(waypoint.title);

                TextView letter = (TextView) meetingRouteView.findViewById(R.id.letter);
                letter.setText(Run.getWaypointLetter(waypoint.ordLetter));

                binding.waypointsContainer.addView(meetingRouteView);
            }
        }

        //start point
        final Run.PointDetails startPointDetails = run.getStartPointDetails();
        // The start container becomes clickable only when its details have some non-empty field;
        // without details, or with none filled, its icon is made INVISIBLE so it keeps its space
        // in the layout.
        if (startPointDetails != null) {
            if((startPointDetails.description != null && !startPointDetails.description.isEmpty()) || (startPointDetails.pictureUrl != null  && !startPointDetails.pictureUrl.isEmpty())  || (startPointDetails.url != null  && !startPointDetails.url.isEmpty()) || (startPointDetails.name != null  && !startPointDetails.name.isEmpty())){
                binding.startPointContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a temporary Waypoint from the start point details so the same
                        // extras as for a waypoint row can be sent, with "START" as the letter.
                        Run.Waypoint waypoint = new Run.Waypoint();
                        waypoint.name = startPointDetails.name;
                        waypoint.description = startPointDetails.description;
                        waypoint.title = run.getStartingPointName();
                        waypoint.pictureUrl = startPointDetails.pictureUrl;
                        waypoint.url = startPointDetails.url;
                        Intent intent = new Intent(context,  WaypointDescriptionActivity.class);
                        intent.putExtra("waypointName", waypoint.title);
                        intent.putExtra("waypointDescription", waypoint.description);
                        intent.putExtra("waypointLetter", "START");
                        intent.putExtra("waypointTitle",waypoint.name);
                        intent.putExtra("pictureUrl",waypoint.pictureUrl);
                        intent.putExtra("url", waypoint.url);

                        if(startPointDetails.pointCategoryId != null)
                            intent.putExtra("categoryId", startPointDetails.pointCategoryId);

                        context.startActivity(intent);
                    }
                });
            } else {
               binding.startWaypointDescription.setVisibility(View.INVISIBLE);
            }

            // The category icon is applied whenever start details exist with a non-zero category,
            // even if the container is not clickable.
            if(startPointDetails.pointCategoryId !=null && startPointDetails.pointCategoryId != 0){
                binding.startWaypointDescription.setImageResource(getCategoryIc(startPointDetails.pointCategoryId));
            }
        } else {
            binding.startWaypointDescription.setVisibility(View.INVISIBLE);
        }

        //destination point
        final Run.PointDetails destinationPointDetails = run.getDestinationPointDetails();
        // The destination follows the start point's rules, but its category icon is set only
        // inside this branch, so a destination with a category and no other field is left
        // INVISIBLE.
        if(destinationPointDetails != null && ( (destinationPointDetails.description != null && !destinationPointDetails.description.isEmpty()) ||
                (destinationPointDetails.pictureUrl != null  && !destinationPointDetails.pictureUrl.isEmpty()) ||
                (destinationPointDetails.url != null  && !destinationPointDetails.url.isEmpty())  ||
                (destinationPointDetails.name != null && !destinationPointDetails.name.isEmpty()) )){
            binding.destinationPointContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Run.Waypoint waypoint = new Run.Waypoint();
                    waypoint.name = destinationPointDetails.name;
                    waypoint.description = destinationPointDetails.description;
                    waypoint.title = run.getEndingPointName();
                    waypoint.pictureUrl = destinationPointDetails.pictureUrl;
                    waypoint.url = destinationPointDetails.url;
                    Intent intent = new Intent(context,  WaypointDescriptionActivity.class);
                    intent.putExtra("waypointName", waypoint.title);
                    intent.putExtra("waypointDescription", waypoint.description);
                    intent.putExtra("waypointLetter", "DESTINATION");
                    intent.putExtra("waypointTitle",waypoint.name);
                    intent.putExtra("pictureUrl",waypoint.pictureUrl);
                    intent.putExtra("url", waypoint.url);
                    if(destinationPointDetails.pointCategoryId != null)
                        intent.putExtra("categoryId", destinationPointDetails.pointCategoryId);

                    context.startActivity(intent);
                }
            });

            if(destinationPointDetails.pointCategoryId !=null && destinationPointDetails.pointCategoryId != 0){
                binding.destinationWaypointDescription.setImageResource(getCategoryIc(destinationPointDetails.pointCategoryId));
            }
        } else {
            binding.destinationWaypointDescription.setVisibility(View.INVISIBLE);
        }

        binding.runDestination.setText(run.getEndingPointName());

        // Free runs show captured waypoints and stop here, so no planned route is fetched or drawn
        // for them.
        if(run.isFreeRun()){
            showCapturedWaypoints();
        }

        if(run.isFreeRun()){ //just showing points on map
            return;
        }

        // Asks MyPath for a route from start to end through the run's waypoints, using the
        // configured API key and the run's avoid list; results arrive in the callback below.
        final MyPath myPath = new MyPath(context, MyServerParams.getConnection(), run.getStartingPointLatitude(), run.getStartingPointLongitude(), run.getEndingPointLatitude(), run.getEndingPointLongitude(), run.waypointsAsLocations());
        myPath.setMap(map);
        myPath.setApiKey(MyServerParams.getInstance().getConfigValue("google_api_key"));
        myPath.setAvoids(run.avoidsList());
        myPath.getPathAndHandleIt(new MyPath.OnPathDetailsLoaded() {
            @Override
            public void onPathLoaded(PolylineOptions routeAhead, PolylineOptions routeBehind) {
                // Each half of the route is drawn only if it has points, both in the same color
                // and width.
                if(routeAhead != null && routeAhead.getPoints() != null && routeAhead.getPoints().size() > 0){
                    routeAhead.color(ContextCompat.getColor(context, R.color.appBlue));
                    routeAhead.width(20);
                    map.addPolyline(routeAhead);
                }

                if(routeBehind != null && routeBehind.getPoints() != null && routeBehind.getPoints().size() > 0) {
                    routeBehind.color(ContextCompat.getColor(context, R.color.appBlue));
                    routeBehind.width(20);
                    map.addPolyline(routeBehind);
                }

                // Only the route-ahead points extend the camera bounds; a null route contributes
                // an empty list.
                for (LatLng point : (routeAhead != null && routeAhead.getPoints() != null) ? routeAhead.getPoints() : new ArrayList<LatLng>()) {
                    builder.include(point);
                }
                // Leg 0 is the time from the start to the first stop and goes into
                // startingPointDuration; leg j goes into waypoint row j-1. With two waypoints,
                // legs 0, 1 and 2 fill the start row, row A and row B. Each value is passed to
                // getDurationToHours, which reads it as seconds.
                JSONArray arrayLegs = myPath.getLegs();
                for (int j = 0; j < arrayLegs.length(); j++) {
                    try {
                        long legDuration = ((JSONObject) arrayLegs.get(j)).getJSONObject("duration").getLong("value");
                        String formmatedDuration = getDurationToHours(legDuration);
                        if (j == 0){
                            binding.startingPointDuration.setText(formmatedDuration);
                        } else {
                            ((TextView)waypointViews.get(j - 1).findViewById(R.id.waypoint_duration)).setText(formmatedDuration);
                        }
                        Log.d("kek", "kekw");
                    } catch (JSONException err) {
                        Log.d("chat pack er", err.toString());
                    }
                }


                // Top padding of 70 dp is set before the camera move so the bounds, with a further
                // 50 dp margin, fit below the padded strip.
                map.setPadding(0, MyConverter.toPixels(context, 70), 0, 0);
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), MyConverter.toPixels(context, 50)));
            }

            @Override
            public boolean beforeRecalculation() {
                return true;
            }

            @Override
            public void onPathError(String error) {}

            @Override
            public void updateTimeAndDistance(double distanceLeft, long timeLeft, double distanceToFirstWaypoint, long timeToFirstWaypoint) {}

            @Override
            public void changeNavigation(String maneuver, String instructions, double distance, double bearing) {}
        });
    }

    /**
     * Works only for a positive run id. A fresh Run carrying just that id is loaded from the
     * server; on success its captured waypoints are copied into the current run and drawn, and on
     * failure the response's error is shown in an alert.
     */
    private void loadCapturedWaypoints(){
        final int runId = run.getId();
        if(runId > 0) {
            final Run _run = new Run();
            _run.setId(runId);

            ResponseHandler responseHandler = new ResponseHandler() {
                @Override
                public void handle(String response) {
                    MyResponse resp = new MyResponse(response);
                    if (resp.succeed()) {

                        if(run != null){
                            run.setCapturedWaypoints(_run.getCapturedWaypoints());

                            showCapturedWaypoints();

                        }

                    } else {
                        MyAlert.alertSuccessWin(context, "", resp.getError(context));
                    }
                }
            };

            if (_run.getId() != null) {
                _run.loadCapturedWaypoints(context, responseHandler);
            }
        }
    }

    /**
     * Gives each captured waypoint a letter and draws it with the blue marker variant. Letters
     * already in use are collected first, and every waypoint's coordinates are mapped to its
     * letter, so waypoints sharing coordinates take the letter stored last for them.
     */
    private void showCapturedWaypoints(){
        if(run.getCapturedWaypoints() != null  && run.getCapturedWaypoints().size() > 0){
            int capturedWaypointsIndex = getNextCapturedWaypointLetter(run.getCapturedWaypoints());
            Map<Integer, Boolean> letters = new HashMap<>();
            Map<String, Integer> coordsWithLetters = new HashMap<>();

            List<Run.Waypoint> wps = run.getCapturedWaypoints();
            if( wps != null){
                for( Run.Waypoint wp : wps){
                    letters.put(wp.ordLetter, true);
                    coordsWithLetters.put(wp.lat + "," + wp.lon, wp.ordLetter);
                }
            }

            // Key format is "lat,lon" from the doubles' string form, so only exactly equal
            // coordinates match.
            Map<String, Boolean> processedCoors = new HashMap<>();

            for( Run.Waypoint wp : run.getCapturedWaypoints()) {
                String coords = wp.lat + "," + wp.lon;
                if(coordsWithLetters.containsKey(coords)){
                    wp.ordLetter = coordsWithLetters.get(coords);
                } else {
                    // New letters start at the base from getNextCapturedWaypointLetter, skip any
                    // value already in letters, and advance after each use so no two new letters
                    // repeat within this call.
                    if( wp.ordLetter == null) {
                        while (letters.containsKey(capturedWaypointsIndex)) {
                            capturedWaypointsIndex++;
                        }

                        wp.ordLetter = capturedWaypointsIndex;
                        capturedWaypointsIndex++;
                    }
                }

                coords = wp.lat + "," + wp.lon;
                if(!processedCoors.containsKey(coords)){
                    processedCoors.put(coords, true);
                }

                // Any waypoint still without a letter gets the next unused index in the captured block.
                if( wp.ordLetter == null) {
                    while (letters.containsKey(capturedWaypointsIndex)) {
                        capturedWaypointsIndex++;
                    }
                    wp.ordLetter = capturedWaypointsIndex;
                    capturedWaypointsIndex++;
                }

                LatLng position = new LatLng(wp.lat, wp.lon);
                String wpLetter = Run.getWaypointLetter(wp.ordLetter);

                MarkerOptions marker = new MarkerOptions()
                        .position(position)
                        .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, wpLetter, "blue").makeIcon()));

                map.addMarker(marker);

            }
        }
    }

    /**
     * Gives the starting letter for captured waypoints, which sit in blocks of 100 from 10001. A
     * base below 10000 becomes base * 100 + 10001, so a highest planned letter of 2 gives 3 * 100
     * + 10001 = 10301, and no planned letters gives 10001.
     */
    private int getNextCapturedWaypointLetter(List<Run.Waypoint> capturedWaypoints){
        int index = getNextWaypointLetter();
        // captured waypoint letters are numbered from 10000 upwards, in blocks of 100
        if( index < 10000) {
            index = index * 100 + 10001;
        }

        Map<String, Boolean> coords = new HashMap<>();

        if(capturedWaypoints != null) {
            for (Run.Waypoint wp : capturedWaypoints) {
                coords.put(wp.lat + "," + wp.lon, true);
            }
        }

        // The first waypoint's coordinates are always in coords, so the result comes from it: the
        // start of its own block if it has a letter, for example 10345 / 100 * 100 + 1 = 10301, or
        // the computed base otherwise.
        if(capturedWaypoints != null) {
            for (Run.Waypoint wp : capturedWaypoints) {
                if(coords.containsKey(wp.lat + "," + wp.lon)){
                    if (wp.ordLetter != null) {
                        return wp.ordLetter / 100 * 100 + 1 ;
                    }

                    return index;
                }

                if (wp.ordLetter != null && wp.ordLetter>= index) {
                    index = wp.ordLetter / 100 * 100 + 101;
                }
            }
        }

        return index;
    }

    /**
     * Returns one more than the highest non-null letter below 10000 among captured waypoints, 0
     * when none qualify, and 0 when the list is null.
     */
    private int getNextWaypointLetter() {
        if(run.getCapturedWaypoints() == null) return 0;
        int index = -1;

        for (Run.Waypoint wp : run.getCapturedWaypoints()) {
            if(wp == null || wp.ordLetter == null)
                continue;
            if (wp.ordLetter > index && wp.ordLetter < 10000) {
                index = wp.ordLetter;
            }
        }

        index++;
        return index;
    }

    /**
     * Stores the map and runs the loaders; each returns early when run is still null, so the GPX
     * track and captured waypoints load here only if loadDetails already ran.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        Log.d("map", "loaded");
        loadGoogleMap();
        loadGpxFile();

        if(run != null && run.isFreeRun()){
            loadCapturedWaypoints();
        }
    }


    /**
     * Delegates to the activity's back handling, and does nothing when the context is not an
     * Activity.
     */
    public View.OnClickListener onBackButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        };
    }

    /**
     * Ignored until the map is ready and when the view is not a Switch. Logged-in users without
     * premium get the switch turned back off and, in a StandardActivity, a premium popup; everyone
     * else shows or hides the track according to the switch's new state.
     */
    public View.OnClickListener getShowActualRouteClick(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(map == null) return;
                if (!(v instanceof Switch))
                    return;

                final Switch showActualRouteSwitch = (Switch) v;

                if(Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()){
                    showActualRouteSwitch.setChecked(false);
                    if(context instanceof StandardActivity) {
                        Payment.getInstance().premiumUserPopup(
                                context,
                                "With WolfPack Premium, you can see the actual path you took on your last run in order to plan your new trip!",
                                "ActualRoute",
                                null
                        );
                    }
                    return;
                }

                if(showActualRouteSwitch.isChecked()){
                    Log.d("actual path", "show");

                    showActualPath();
                } else {
                    Log.d("actual path", "hide");

                    hideActualPath();
                }
            }
        };
    }

    /**
     * Prefers the run's own GPX URL and falls back to the logbook one; an empty result stops here.
     */
    private void loadGpxFile(){
        if(run == null) return;

        final String gpxFileUrl;

        if(run.getGpxFileUrl() != null)
            gpxFileUrl = run.getGpxFileUrl();
        else
            gpxFileUrl = run.getLogbookRunGpxFileUrl();

        if(TextUtils.isEmpty(gpxFileUrl)) return;

        MyServerParams.getConnection().getFromUrl( context, gpxFileUrl, new ResponseHandler() {
            @Override
            public void handle(String response) {
                // The GPX XML is converted to JSON and read as gpx.trk.trkseg.trkpt; any missing
                // level or unexpected type throws JSONException, which is logged and leaves the
                // previous coordinates in place.
                XmlToJson xmlToJson = new XmlToJson.Builder(response).build();
                JSONObject jsonObject = xmlToJson.toJson();

                Log.d("xml json", jsonObject.toString());
                try {
                    JSONArray arr = jsonObject.getJSONObject("gpx").getJSONObject("trk").getJSONObject("trkseg").getJSONArray("trkpt");
                    if( arr != null && arr.length() > 1){
                        actualRouteCoords = new ArrayList<>();
                        for(int i =0; i < arr.length(); i++){
                            JSONObject obj = arr.getJSONObject(i);

                            actualRouteCoords.add(new LatLng(obj.getDouble("lat"), obj.getDouble("lon")));
                        }


                        // performClick toggles the switch and runs its click listener, so the
                        // track is shown once, and disabling the switch afterwards keeps it in
                        // that state.
                        if(Auth.getInstance().isLogged()) {
                            binding.showActualRoute.setVisibility(View.VISIBLE);
                            binding.showActualRoute.performClick();
                            binding.showActualRoute.setEnabled(false);
                        }
                    }
                    } catch(JSONException err){
                        Log.d("gpx error", err.toString());
                    }
                }
            });
    }

    /**
     * Splits the track wherever two consecutive points are farther apart than
     * actualRouteMaxDistance. For points A, B, C, D with a gap between B and C, the result is two
     * polylines, A-B and C-D. A fresh list records the polylines for hideActualPath.
     */
    private void showActualPath(){
        if(actualRouteCoords == null || actualRouteCoords.size() <= 1){
            return;
        }

        PolylineOptions options = new PolylineOptions();
        options.color(Color.parseColor("#8A2BE2"));
        options.width(10);

        LatLng prevPoint = null;
        actualRoutePolylines = new ArrayList<>();
        for(LatLng point : actualRouteCoords){
            if(prevPoint != null && point != null && MyLocation.calculateDistance(prevPoint.latitude, prevPoint.longitude, point.latitude, point.longitude) > actualRouteMaxDistance){
                // The current segment is flushed only if it has points, and a new PolylineOptions
                // with the same style starts the next segment.
                if(options.getPoints() != null && options.getPoints().size() > 0) {
                    actualRoutePolylines.add(
                            map.addPolyline(options)
                    );
                }
                options = new PolylineOptions();
                options.color(Color.parseColor("#8A2BE2"));
                options.width(10);
            }

            options.add(point);
            prevPoint = point;
        }

        if(options.getPoints() != null && options.getPoints().size() > 0) {
            actualRoutePolylines.add(
                    map.addPolyline(options)
            );
        }
    }

    /**
     * Removes the drawn polylines but keeps actualRouteCoords, so turning the switch back on
     * redraws from the same data.
     */
    private void hideActualPath(){
        if(actualRoutePolylines == null){
            return;
        }
        for(Polyline p : actualRoutePolylines){
            p.remove();
        }
        actualRoutePolylines.clear();
    }

    /**
     * Runs only with a run, a ready map and a route image URL. The VM policy is replaced by an
     * empty one so that sharing a file Uri does not trigger StrictMode. After storage permission,
     * it waits for the map to finish loading, takes a snapshot, compresses it with 1024 as the
     * size argument and passes it to shareWithWatermark; exceptions from that step are caught and
     * logged.
     */
    private View.OnClickListener getShareClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (run != null && map != null && !TextUtils.isEmpty(run.getRouteImageUrl())) {
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    myPermissions = new MyPermissions(context, permissions);
                    myPermissions.doIfHasPermissions(new MyPermissions.EventHandler() {
                        @Override
                        public void handle() {
                            map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                @Override
                                public void onMapLoaded() {
                                    GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {
                                        @Override
                                        public void onSnapshotReady(Bitmap snapshot) {
                                            MyImageGenerator.compressImage(snapshot, 1024, new MyImageGenerator.ImageResizeHandler() {
                                                @Override
                                                public void onResize(Bitmap compressedImage) {
                                                    try {
                                                        screenBitmap = compressedImage;
                                                        shareWithWatermark(compressedImage);
                                                    } catch (Exception err) {
                                                        Log.d("progress err", err.toString());
                                                    }
                                                }
                                            });
                                        }
                                    };
                                    map.snapshot(callback);
                                }
                            });

                        }
                    });
                }
            }
        };
    }

    /**
     * Toggles the route-details panel; each time it is shown its height is recomputed from the
     * current waypoint count.
     */
    public View.OnClickListener onShowRouteClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(binding.layoutRouteDetails.getVisibility() == View.VISIBLE){
                    binding .layoutRouteDetails.setVisibility(View.GONE);
                } else {
                    binding .layoutRouteDetails.setVisibility(View.VISIBLE);
                    int height = getHeightForScrollView();
                    binding.layoutRouteDetails.getLayoutParams().height =  height;
                }

            }
        };
    }

    /**
     * The host activity must forward its permission results here so the pending share can continue
     * after the user answers.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (myPermissions != null) {
            myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public @Bindable
    String getRunPlanRouteActualRoutText() {
        return context.getString(R.string.show_actual_route_text);
    }
    public @Bindable
    String getRouteDetailsText() { return context.getString(R.string.route_preview_route_details_text); }

    /**
     * Fills the share block in the layout with distance, duration in hours and minutes, their
     * labels and the snapshot, renders that block to a bitmap and hands it to ImageDownloadTask.
     * When that completes, the image is shared by Uri if one was returned, otherwise by file path,
     * under a name built from the run id, and the block is hidden again.
     */
    private void shareWithWatermark(Bitmap bitmap){
        String imageName = "run_route_map" + run.getId() + ".jpg";

        LayoutInflater inflater = (LayoutInflater) getActivity(context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View watermark = inflater.inflate(R.layout.map_watermark, null);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        watermark.measure(dm.widthPixels, dm.heightPixels);

        binding.txtRunDistanceTitle.setText(context.getString(R.string.distance_text));
        binding.txtRunDurationTitle.setText(context.getString(R.string.duration_text));
        binding.txtRunCreatedWith.setText(context.getString(R.string.created_with_label_key));
        binding.txtRunDistance.setText(getDistance());
        binding.txtRunDistanceUnit.setText(getDistanceUnit());
        binding.txtRunDuration.setText(getDuration());
        binding.txtRunDurationUnit.setText(context.getString(R.string.h_text));
        binding.routeMapImage.setVisibility(View.VISIBLE);
        binding.routeMapImage.setImageBitmap(bitmap);

        ImageDownloadTask downloadTask = new ImageDownloadTask(context, new MyImageLoader.ImageDownloadWithUrl() {
            @Override
            public void onLoadCompleted(String picturePath, Uri uri) {
                if(uri != null){
                    MyImageLoader.shareLocalImage(context, uri, imageName);
                } else {
                    MyImageLoader.shareLocalImage(context, picturePath, imageName);
                }

                binding.routeMapImageBlock.setVisibility(View.GONE);
            }
        });

        // getBitmapFromView relies on the block's measured size, so the block must have been
        // measured before this runs.
        downloadTask.executeAsync(getBitmapFromView(binding.routeMapImageBlock));
    }


    /**
     * Renders a view into a new ARGB_8888 bitmap of its measured size, re-applying its current
     * bounds before drawing.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        // draw the view on the canvas
        view.layout(view.getLeft(), view.getTop(),view.getRight(),view.getBottom());
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Scales the bitmap to the screen size, copies it onto a mutable bitmap and draws an 80 dp
     * white band at alpha 220 of 255 across the top. The band holds the distance label, value and
     * unit on the left, a logo on the right and the duration column after them.
     */
    private Bitmap processingBitmap( Bitmap bitmap){
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, dm.widthPixels, dm.heightPixels, false);

        Bitmap.Config bitmapConfig = scaled.getConfig();
        // set default bitmap config if none
        if(bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // draw onto a new mutable bitmap
        Bitmap mutableBitmap = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), bitmapConfig);
        Canvas canvas = new Canvas(mutableBitmap);

        canvas.drawBitmap(scaled, 0, 0, null);

        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setAlpha(220);
        backgroundPaint.setStrokeWidth(3);
        canvas.drawRect(0,
                0,
                scaled.getWidth(),
                dpToPixels(80),
                backgroundPaint);

        String distanceLabel = context.getString(R.string.distance_text).toUpperCase();
        Paint distanceLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        distanceLabelPaint.setColor(Color.BLACK);
        distanceLabelPaint.setTextSize(spSize(12));
        Rect distanceLabelBounds = new Rect();
        distanceLabelPaint.getTextBounds(distanceLabel, 0, distanceLabel.length(), distanceLabelBounds);

        int distanceLabelHalfHeight = distanceLabelBounds.height() / 2;

        // Baselines are placed around the band's middle: at density 2 the band is 160 px, so a
        // label 18 px tall gets half-height 9 and a baseline at 80 - 4 - 10 = 66 px.
        canvas.drawText(distanceLabel, 20, ((dpToPixels(80)/2 - distanceLabelHalfHeight/2) - dpToPixels(5)), distanceLabelPaint);

        String distanceValue = getDistance();
        Paint distanceValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        distanceValuePaint.setColor(Color.BLACK);
        distanceValuePaint.setTextSize(spSize(24));
        Rect distanceValueBounds = new Rect();
        distanceValuePaint.getTextBounds(distanceValue, 0, distanceValue.length(), distanceValueBounds);

        int distanceValueHalfHeight = distanceValueBounds.height() / 2;

        canvas.drawText(distanceValue, 20, ((dpToPixels(80)/2 + distanceValueHalfHeight + distanceLabelHalfHeight )), distanceValuePaint);

        String distanceUnit = getDistanceUnit().toUpperCase();
        Paint distanceUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        distanceUnitPaint.setColor(Color.BLACK);
        distanceUnitPaint.setTextSize(spSize(18));
        Rect distanceUnitBounds = new Rect();
        distanceUnitPaint.getTextBounds(distanceUnit, 0, distanceUnit.length(), distanceUnitBounds);

        int distanceUnitHalfHeight = distanceUnitBounds.height() / 2;

        // The unit follows the value by 5 dp and is shifted down by half the height difference
        // between value and unit so both line up at the bottom.
        canvas.drawText(distanceUnit, 20 + distanceValueBounds.width()  + dpToPixels(5), ( (dpToPixels(80)/2 + distanceUnitHalfHeight + distanceLabelHalfHeight )  + ( (distanceValueBounds.height() - distanceUnitBounds.height()) /2 )), distanceUnitPaint);

        Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.wp_logo_small_horizontal);
        Bitmap scaledWpLogo = Bitmap.createScaledBitmap(src, dpToPixels(110), dpToPixels(60), false);
        // The logo is 110 x 60 dp, placed 10 dp from the right edge; at density 2 its top is 80 -
        // 110 / 2 = 25 px, so it spans 25 to 145 px inside the 160 px band.
        canvas.drawBitmap(scaledWpLogo, (scaled.getWidth() - dpToPixels(110) - dpToPixels(10)), (dpToPixels(80)/2 - dpToPixels(55)/2), logoPaint);

        String durationLabel = context.getString(R.string.duration_text).toUpperCase();
        Paint durationLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        durationLabelPaint.setColor(Color.BLACK);
        durationLabelPaint.setTextSize(spSize(12));
        Rect durationLabelBounds = new Rect();
        durationLabelPaint.getTextBounds(durationLabel, 0, distanceValue.length(), durationLabelBounds);

        int durationLabelHalfHeight = durationLabelBounds.height() / 2;

        // The duration column starts 30 dp after the wider of the distance label and the value
        // plus unit, so it never overlaps either distance line.
        int widthPart = 0;

        if(distanceLabelBounds.width() > (distanceUnitBounds.width() + distanceValueBounds.width() )){
            widthPart = distanceLabelBounds.width();
        }else {
            widthPart = distanceUnitBounds.width() + distanceValueBounds.width();
        }

        canvas.drawText(durationLabel, 20 + widthPart + dpToPixels(30), ((dpToPixels(80)/2 - durationLabelHalfHeight/2) - dpToPixels(5)), durationLabelPaint);

        String durationValue = getDuration();
        Paint durationValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        durationValuePaint.setColor(Color.BLACK);
        durationValuePaint.setTextSize(spSize(24));
        Rect durationValueBounds = new Rect();
        durationValuePaint.getTextBounds(durationValue, 0, distanceValue.length(), durationValueBounds);

        int durationValueHalfHeight = durationValueBounds.height() / 2;

        canvas.drawText(durationValue, 20 + widthPart + dpToPixels(30), ((dpToPixels(80)/2 + distanceValueHalfHeight + distanceLabelHalfHeight )), durationValuePaint);

        String durationUnit = context.getString(R.string.h_text).toUpperCase();
        Paint durationUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        durationUnitPaint.setColor(Color.BLACK);
        durationUnitPaint.setTextSize(spSize(18));
        Rect durationUnitBounds = new Rect();
        durationUnitPaint.getTextBounds(durationUnit, 0, durationUnit.length(), durationUnitBounds);

        int durationUnitHalfHeight = durationUnitBounds.height() / 2;

        canvas.drawText(durationUnit, 20 + widthPart + dpToPixels(30) + durationValueBounds.width()+ dpToPixels(10) + durationUnitBounds.width() * 2, ( (dpToPixels(80)/2 + distanceUnitHalfHeight + distanceLabelHalfHeight )  + ( (distanceValueBounds.height() - distanceUnitBounds.height()) /2 )), durationUnitPaint);

        return mutableBitmap;
    }

    /**
     * Converts dp to pixels and truncates, so 55 dp at density 2.625 is 144.375 and becomes 144.
     */
    private int dpToPixels(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Scales by the font scale density, so 12 sp at a scaled density of 3.0 is 36 px.
     */
    private float spSize(int sp){
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Returns "N/A" without a run or distance; otherwise converts to miles when the user's unit
     * setting is US and prints one decimal with an English locale, so a value of 6.2137 prints as
     * "6.2".
     */
    private String getDistance() {
        if (run == null || run.getDistance() == null)
            return "N/A";

        double distance = MyUnits.isDistanceUs(context) ? MyConverter.kmToMiles(run.getDistance()) : run.getDistance();
        return String.format(new Locale("en"), "%.1f", distance);
    }

    private String getDistanceUnit() {
        return MyUnits.isDistanceUs(context) ? context.getString(R.string.user_settings_distance_mi).toLowerCase() : context.getString(R.string.user_settings_distance_km).toLowerCase();
    }

    /**
     * Allows 60 dp per waypoint plus 100 dp, capped at 180 dp: no waypoints gives 100 dp, one
     * gives 160 dp, and two or more hit the cap.
     */
    private int getHeightForScrollView(){
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.min(MyConverter.toPixels(context, ((run.getWaypoints() == null ? 0 : run.getWaypoints().length) * 60) + 100), MyConverter.toPixels(context, 180));
    }

    /**
     * Formats seconds as zero-padded hours and minutes, so 5430 s gives "01:30"; hours above 99
     * print with more digits, and a zero duration gives "N/A".
     */
    private String getDuration(){
        if(run.getDuration() == 0){
            return "N/A";
        }

        String strDuration;
        strDuration = String.format(new Locale("en"), "%02d:%02d", TimeUnit.SECONDS.toHours(run.getDuration()), (TimeUnit.SECONDS.toMinutes(run.getDuration()) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(run.getDuration()))));
        return strDuration;
    }

    /**
     * Maps category ids 1, 2, 3, 5, 6 and 7 to their icons; any other id, including 4, falls back
     * to the generic activity icon. Callers pass only non-null, non-zero ids here.
     */
    int getCategoryIc(int category){
        switch (category){
            case 1: return R.drawable.restaurant;
            case 2: return R.drawable.local_gas_station;
            case 3: return R.drawable.hotel;
            case 5: return R.drawable.local_parking;
            case 6: return R.drawable.nature_people;
            case 7: return R.drawable.free_breakfast;
            default: return R.drawable.local_activity;
        }
    }
}
