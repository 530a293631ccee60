/*
 * Records a free run on a Google map: it shows the runner's position, draws the recent path, times
 * the run and totals the distance. The constructor shows a blocking loader and truncates the route
 * file. It then requests the map asynchronously, creates the RunTopic holder with a placeholder
 * Run and starts LocationService. After registerBroadcastReceiver, each location broadcast does
 * the work. It places the runner marker once the map is ready, creates the run on the server on
 * the first fix, and then moves the marker, redraws the path, buffers coordinates for the route
 * file and keeps the camera following. The syncCamera and cameraMoves fields are shared by the
 * receiver and the map listeners; they decide whether the user has panned away and whether the
 * recenter button shows. Finishing flushes the route, stores the duration and distance on the run
 * and opens the finish screen.
 */
package com.velverio.wolfpack.vm;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;
import com.velverio.pscinfra.conn.ConnectivityChangeReceiver;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.pscinfra.lib.location.MyPlaces;
import com.velverio.pscinfra.lib.messaging.MyAmazonIOT;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RunRecordActivity;
import com.velverio.wolfpack.activities.RunRecordFinishActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentRunRecordBinding;
import com.velverio.wolfpack.databinding.MenuOnRunBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunAmazonIotHandler;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.services.LocationService;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;

import java.io.IOException;
import java.io.OutputStream;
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
 * Implements OnMapReadyCallback so that getMap can pass this instance to getMapAsync and receive
 * the map in onMapReady.
 */
public class RunRecordViewModel extends TemplateViewModel implements OnMapReadyCallback {

    private static final String TAG = "RunRecordViewModel";
    /**
     * Null until onMapReady runs; loadGoogleMap and navigateToCurrentLocation check it before use.
     */
    private GoogleMap map;

    /**
     * The runner marker created in loadGoogleMap. Together with locationSet it decides whether a
     * broadcast updates the map or first tries to load it.
     */
    private Marker me;
    /**
     * Milliseconds. The idle listener compares it with syncStopTime to decide whether a tilt
     * change should restore camera following.
     */
    private static final int syncCameraThreshold = 2000;
    /**
     * The last camera tilt seen by tiltChanged. Follow-camera positions reuse it, so a tilt the
     * user sets is kept while the camera follows.
     */
    private float tilt = 0;
    private long syncStopTime = 0;
    /**
     * Set in onMapReady and in the tiles-loaded callback. Camera moves that start within 1000 ms
     * after it are not treated as user gestures.
     */
    private long mapLoadedTime = 0;
    /**
     * Refreshed on every camera move start and idle. Auto-recentering fires once this is more than
     * 10 seconds old.
     */
    private long lastMapMoveTime;
    /**
     * Counts camera moves started by this class. When the move-started listener sees a positive
     * count, it treats the move as programmatic, resets the count to 0 and keeps or restores
     * following.
     */
    private int cameraMoves = 0;

    private BroadcastReceiver myLocationReceiver = null;
    private ContentRunRecordBinding binding;

    /**
     * Zoom used while following. navigateToCurrentLocation and the recenter click fall back to 6
     * when zoomEnabled is false.
     */
    private int mapZoom = 18;
    private static final double zoomDistance = 0.2;

    /**
     * Passed as the radius argument of MyPlaces.loadNearbyPlaces.
     */
    private static final int gasStationsRadius = 5;
    /**
     * Keyed by place_id. A station already in the map is not added again, so repeated queries over
     * the same area only add new markers.
     */
    private Map<String, JSONObject> gasStations = new HashMap<>();
    private static final long updateGasStationsInterval = 5 * 60 * 1000; // 5 minutes
    private long lastGasStationsUpdated = 0;
    private int consecutiveUTurns = 0;
    /**
     * Chooses between mapZoom and 6 when recentering, and also gates the periodic gas-station
     * load.
     */
    private boolean zoomEnabled = true;

    public String txtRoutLoading;
    public String txtRecenter;
    public String txtErrorEstimateNotAvailable;
    public String txtSymbolDash;
    /**
     * Top map padding, computed in loadGoogleMap from the container height: 60% for a flat camera,
     * 50% for a tilted one. A 1000 px container gives 600 and 500.
     */
    private int normalMapPadding;
    private int isoMapPadding;
    private boolean locationSet = false;
    /**
     * True while the camera follows the runner. The recenter button is visible only while this is
     * false.
     */
    private boolean syncCamera = true;

    /**
     * In metres. A fix must be strictly farther than this from the last accepted point to move the
     * marker, extend the route or add distance.
     */
    private float minimumChangeDistance = 2; // 2 metres

    /**
     * The last accepted fix used by locationIsChanged. previousLocation below is instead the start
     * point of the smooth camera animation.
     */
    private Location prevLocation = null;
    private LatLng previousLocation;

    /**
     * Toggled by the connectivity receiver registered in registerBroadcastReceiver.
     */
    private boolean isOffline = false;
    /**
     * Toggled by the record button and copied to RunTopic. The receiver and the timer read the
     * RunTopic copy.
     */
    private boolean isRecording = true;
    /**
     * Read from the smoothAnimation preference. It chooses between one 250 ms camera animation per
     * fix and the stepped animateCamera.
     */
    private boolean smoothNavigation;

    /**
     * The constructor truncates this file and saveRouteInFile appends to it.
     */
    public static final String freeRunLocationsFile = "freeRun.txt";
    public static final String freeRunOfflineLocationsFile = "freeRunOffline.txt";

    // actual route
    private List<LatLng> actualRouteCoords = new ArrayList<LatLng>();
    /**
     * The polylines currently on the map. showRoute removes them and rebuilds the list on each
     * accepted fix.
     */
    private List<Polyline> actualRoutePolylines = new ArrayList<>();
    /**
     * Compared with MyLocation.calculateDistance between consecutive points. A larger gap starts a
     * new polyline instead of joining the points.
     */
    private static final double actualRouteMaxDistance = 0.3;
    /**
     * Double buffer for the route file. While isFirstArrayFull is false, new points go into
     * routeCoords; while it is true, they go into routeCoords2. saveRouteInFile flips the flag,
     * writes the buffer that was filling and resets it.
     */
    private JSONArray routeCoords = new JSONArray();
    private JSONArray routeCoords2 = new JSONArray();
    private boolean isFirstArrayFull = false;

    /**
     * Shown by the constructor. It is hidden when the create-run response arrives and cancelled by
     * stopRepeatingTask.
     */
    private ProgressDialog progressBar = null;

    private Handler mHandler;
    /**
     * Timer period in milliseconds. Each tick adds one to travelTime, so travelTime counts
     * seconds.
     */
    private int mInterval = 1000; // 1 second
    private Runnable freeRunTimer = null;
    private long travelTime = 0;
    /**
     * Whole metres travelled. travelDistanceFraction holds the sub-metre remainder carried between
     * accepted steps.
     */
    private long travelDistance = 0;
    private double travelDistanceFraction = 0;
    private ConnectivityChangeReceiver connectivityChangeReceiver = null;

    /**
     * Set once the server confirms the run. It blocks a second creation and is required by
     * startTimer. loading is true while the create request is in flight.
     */
    private boolean runCreated = false;
    private Run run;
    private boolean loading = false;
    /**
     * Shared by animateMarker and animateCamera. Both runnables post through this field when they
     * run, so clearing it in animateMarker on the next fix also stops pending camera steps.
     */
    private Handler markerAnimationHandler;
    /**
     * The map fragment's view. Its height sets the map padding.
     */
    private View mapContainer;
    private MenuOnRunBinding menuBinding;

    /**
     * Order matters here. RunTopic must exist before startGettingLocationData, which returns early
     * without it. The placeholder run id 1 is replaced by the server id in createRun. If GPS is
     * off, a dialog offers the location settings.
     */
    public RunRecordViewModel(Context context, ContentRunRecordBinding _binding) {
        super(context);
        binding = _binding;
        showLoader();
        // Empties the route file so this recording does not append to points left from an earlier
        // one.
        clearFile("freeRun.txt");
        getMap();
        RunTopic.createInstance();
        run = new Run();
        run.setId(1);
        RunTopic.getInstance().setRun(run);
        startGettingLocationData();
        LocationManager manager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            buildAlertMessageNoGps();
        }
        addActionButtons();
        setStrings();
        MySharedPreferences mySharedPreferences = new MySharedPreferences(context);
        smoothNavigation = mySharedPreferences.getBool(context, "smoothAnimation");
    }

    /**
     * Requires the context to be an AppCompatActivity hosting the fragment R.id.map. onMapReady is
     * called later with the map.
     */
    private void getMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) ((AppCompatActivity) context).getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapContainer = mapFragment.getView();
        mapFragment.getMapAsync(this);
    }

    private void setStrings() {
        txtRoutLoading = context.getString(R.string.run_map_route_loading_text);
        txtRecenter = context.getString(R.string.map_re_center);
        txtErrorEstimateNotAvailable = context.getString(R.string.run_map_estimate_not_available_text);
        txtSymbolDash = context.getString(R.string.symbol_dash);
    }

    /**
     * Shows a non-cancelable dialog whose content is the progressbar layout. The window background
     * is transparent, so only the progress circle appears.
     */
    private void showLoader () {
        if (context != null) {
            progressBar = new ProgressDialog(context);
            progressBar.show();
            progressBar.setCancelable(false);
            progressBar.setContentView(R.layout.progressbar);
            if (progressBar.getWindow() != null) {
                progressBar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressBar.getWindow().findViewById(R.id.progress_circle).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the run with one parsed from JSON. On a parse failure it shows an error and stops
     * without touching RunTopic or the location service. Otherwise it may warn non-premium users
     * near their run limit, flags RunTopic as active with an optional target waypoint, and starts
     * the location service again.
     */
    public void loadDetails (String runObj, int participantType, int waypointId) {
        run = Run.fromJson(runObj);
        if (run == null) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            return;
        } else {
            setTitle(run.getName());
        }

        if (Auth.getInstance().isLogged()) {
            // The warning applies only when the run counter equals max minus warning plus one. For
            // example, with max 10 and warning 3, it shows when getRunsLimit returns 8.
            if (!Auth.getInstance().getUser().userPremium() && Payment.getInstance().getRunsLimit() == (Payment.getInstance().getRunsMaxLimit() - Payment.getInstance().getRunsWarningLimit() + 1)) {
                if (participantType == 2) {
                    // warning starts here
                    int remainder = Payment.getInstance().getRunEntriesLimit();
                    // With a quota, the warning shows only when the quota is a multiple of the
                    // entries limit. For example, with limit 5, a quota of 10 warns and 12 does
                    // not.
                    if (run.getQuota() == null || (run.getQuota() != null && (run.getQuota()%remainder) == 0)) {
                        String warningText = context.getString(R.string.premium_near_limit);
                        String limitText = Payment.getInstance().getRunsMaxLimit() + "";
                        String warningLimit = Payment.getInstance().getRunsWarningLimit() + context.getString(R.string.run_number_suf);
                        // Warning limits 1 and 2 use dedicated ordinal strings. Any other value is
                        // the number followed by the run_number_suf text.
                        if (Payment.getInstance().getRunsWarningLimit() == 1)
                            warningLimit = context.getString(R.string.run_number_first);
                        else if (Payment.getInstance().getRunsWarningLimit() == 2)
                            warningLimit = context.getString(R.string.run_number_second);
                        // Fills the two placeholders of the premium_near_limit string before it is
                        // shown in the premium popup.
                        warningText = warningText.replace("[[WARN_LIMIT]]", warningLimit);
                        warningText = warningText.replace("[[LIMIT]]", limitText);
                        Payment.getInstance().premiumUserPopup(context, warningText, "RunLimitWarning", "ReviewPremium_RunLimitReached");
                    }
                }
            }
        }

        // RunTopic may have been removed by a failed run creation or a leave, so it is recreated
        // before its flags are set.
        if (RunTopic.getInstance() == null)
            RunTopic.createInstance();
        RunTopic.getInstance().setShouldShowExternalLeaveRunDialog(true);
        RunTopic.getInstance().setMapActive(true);
        if (waypointId > 0)
            RunTopic.getInstance().setTargetWaypointId(waypointId);
        startGettingLocationData();
    }

    /**
     * Sends a start command to LocationService, but only when RunTopic exists to hold the
     * locations.
     */
    private void startGettingLocationData() {
        if(RunTopic.getInstance() == null) return;
        Intent intent = new Intent(context, LocationService.class);
        context.startService(intent);
    }


    /**
     * Runs only once both the map and a run exist. It sets the padding from the container height,
     * hides the compass and built-in location layer, and adds the runner marker at RunTopic's
     * current coordinates. Setting locationSet switches later broadcasts to the update path; until
     * then the receiver calls this on every broadcast.
     */
    private void loadGoogleMap() {
        if (run != null && map != null){
            if ((RunTopic.getInstance() != null) && (RunTopic.getInstance().getRun() != null)) {
                normalMapPadding = (int) Math.round(mapContainer.getHeight() * 0.6);
                isoMapPadding = (int) Math.round(mapContainer.getHeight() * 0.5);
                map.setPadding(0, normalMapPadding, 0, 0);
                map.getUiSettings().setCompassEnabled(false);
                try {
                    // The built-in layer is turned off because the custom marker shows the
                    // position. A SecurityException is caught and only logged.
                    map.setMyLocationEnabled(false);
                } catch (SecurityException e) {
                    Log.d("my location err", e.toString());
                }
                LatLng startPoint = new LatLng(RunTopic.getInstance().getMyLatitude(), RunTopic.getInstance().getMyLongitude());

                IconGenerator markerIconGen = new IconGenerator(context);
                Drawable icon = ContextCompat.getDrawable(context.getApplicationContext(), R.mipmap.runner_me);
                markerIconGen.setBackground(icon);
                MarkerOptions options = new MarkerOptions().position(startPoint)
                        .icon(BitmapDescriptorFactory.fromBitmap(markerIconGen.makeIcon()));

                // The marker icon is rotated by 180 degrees.
                options.rotation(180);
                me = map.addMarker(options);
                navigateToCurrentLocation();
                locationSet = true;
            }
        }
    }

    /**
     * Builds from the current camera position, so bearing and tilt are kept. cameraMoves is
     * incremented first so the move-started listener treats the move as programmatic and keeps
     * following.
     */
    private void navigateToCurrentLocation() {
        if ((map != null) && (RunTopic.getInstance() != null)) {
            LatLng startPoint = new LatLng(RunTopic.getInstance().getMyLatitude(), RunTopic.getInstance().getMyLongitude());
            int zoomLevel = zoomEnabled ?  mapZoom : 6;
            CameraPosition newCameraPosition = new CameraPosition.Builder(map.getCameraPosition()).target(startPoint).zoom(zoomLevel).build();
            cameraMoves++;
            map.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
        }
    }

    /**
     * Registers the location and connectivity receivers. It must be paired with
     * unregisterBroadcastReceiver.
     */
    public void registerBroadcastReceiver() {
        if (RunTopic.getInstance() != null)
            RunTopic.getInstance().setMapActive(true);
        myLocationReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if(RunTopic.getInstance() == null) return;
                // The update path runs only after loadGoogleMap has placed the marker. Before
                // that, each broadcast retries loading the map.
                if (locationSet && me != null) {
                    LatLng newLocation = new LatLng(RunTopic.getInstance().getMyLatitude(), RunTopic.getInstance().getMyLongitude());
                    // Seeds the start point of the first smooth camera animation with the first
                    // fix.
                    if (previousLocation == null)
                        previousLocation = newLocation;
                    // Called on every broadcast until the async callback in createRun sets the
                    // starting position. The loading and runCreated guard there stops the extra
                    // calls from sending duplicate requests.
                    if (RunTopic.getInstance().getStartingPosition() == null) {
                        createRun(newLocation);
                    }
                    // Kept up to date on every fix because changeRunStatus uses it as the ending
                    // point when the run is paused or resumed.
                    RunTopic.getInstance().setDestinationPosition(newLocation);
                    // Called once per broadcast because an accepted step also adds to
                    // travelDistance.
                    boolean isChanged = locationIsChanged(RunTopic.getInstance().getMyLatitude(), RunTopic.getInstance().getMyLongitude());
                    if (isChanged) {
                        animateMarker(me, newLocation);
                        if (RunTopic.getInstance().getIsRecording()) {
                            actualRouteCoords.add(newLocation);
                            // Only the latest 100 points are kept for drawing; the oldest is
                            // dropped from the front.
                            if (actualRouteCoords.size() > 100)
                                actualRouteCoords.remove(0);

                            showRoute();

                            try {
                                JSONObject latLon = new JSONObject();
                                latLon.put("lat", newLocation.latitude);
                                latLon.put("lon", newLocation.longitude);
                                // Each accepted fix is appended three times. With the threshold of
                                // 100, a buffer is flushed on the 34th fix, when it holds 102
                                // entries.
                                int mLength;
                                if (isFirstArrayFull) {
                                    routeCoords2.put(latLon);
                                    routeCoords2.put(latLon);
                                    routeCoords2.put(latLon);
                                    mLength = routeCoords2.length();

                                } else {
                                    routeCoords.put(latLon);
                                    routeCoords.put(latLon);
                                    routeCoords.put(latLon);
                                    mLength = routeCoords.length();
                                }
                                if (mLength >= 100) { // flush to file every 100 entries
                                    saveRouteInFile();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    // When the user has panned away and auto-recentering is on in the user
                    // settings, the recenter button is clicked once the last camera move is more
                    // than 10 seconds old.
                    if (!syncCamera) {
                        if ((Auth.getInstance().getUserSettings() != null) && Auth.getInstance().getUserSettings().isAutoRecenteringSwitched()) {
                            if ((lastMapMoveTime > 0) && (lastMapMoveTime + 10 * 1000 < MyDate.getTodayTimestamp())) {
                                Log.d(TAG, "recenter restored after 10 seconds");
                                binding.recenterButton.performClick();
                            }
                        }
                    }
                    // The camera follows only when following is active and the fix was accepted,
                    // so jitter under the minimum distance does not move the camera.
                    if (syncCamera && isChanged) {
                        if (map != null) {
                            CameraPosition.Builder builder = new CameraPosition.Builder()
                                    .bearing((float) RunTopic.getInstance().getBearing())
                                    .target(newLocation)
                                    .zoom(mapZoom).tilt(tilt);
                            CameraPosition newCameraPosition = builder.build();

                            // Without smooth navigation, one 250 ms animation is counted in
                            // cameraMoves. With it, animateCamera steps from the previous to the
                            // new location, and previousLocation is updated only in that branch.
                            if (!smoothNavigation) {
                                cameraMoves++;
                                map.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition), 250, new GoogleMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            } else {
                                animateCamera(newLocation, previousLocation, 1000, true);
                                previousLocation = newLocation;
                            }
                        }
                    }
                    // Gas stations are refreshed at most every 5 minutes. The field starts at 0,
                    // so the first update loads them: now minus 300000 is greater than 0.
                    long now = MyDate.getTodayTimestamp();
                    if (zoomEnabled) { // check to avoid unnecessary unloading gas stations on google maps
                        if (lastGasStationsUpdated < (now - updateGasStationsInterval)) {
                            lastGasStationsUpdated = now;
                            loadGasStations();
                        }
                    }
                } else if (!locationSet) {
                    // The map or marker is not ready yet, so the map setup is retried with the
                    // current fix.
                    loadGoogleMap();
                }

            }
        };
        // Listens for the app's custom location-update action.
        context.registerReceiver(myLocationReceiver, new IntentFilter("com.velverio.wolfpack.MyLocationUpdate"));
        // Only updates isOffline. On connect the connection type is ignored.
        connectivityChangeReceiver = new ConnectivityChangeReceiver(new ConnectivityChangeReceiver.ConnectionChange() {
            @Override
            public void isConnected(int connType) {
                isOffline = false;
            }

            @Override
            public void isDisconnected() {
                isOffline = true;

            }
        });
        context.registerReceiver(connectivityChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    /**
     * The first call seeds prevLocation and accepts. Later calls accept only a step strictly
     * longer than 2 m, and a rejected step leaves prevLocation unchanged, so slow drift adds up
     * until it exceeds 2 m. Example: with a fraction of 0.4 and a step of 2.7 m, 3.1 gives 3 whole
     * metres and leaves 0.1.
     */
    private boolean locationIsChanged(double currLatitude, double currLongitude) {
        if (prevLocation == null) {
            setPrevLocation(currLatitude, currLongitude);
            return true;
        }
        Location currLocation = new Location("");
        currLocation.setLatitude(currLatitude);
        currLocation.setLongitude(currLongitude);
        float distance = currLocation.distanceTo(prevLocation);
        if (distance > minimumChangeDistance) {
            setPrevLocation(currLatitude, currLongitude);
            // Location.distanceTo returns metres. Whole metres go to travelDistance and the
            // fraction is carried over to the next accepted step.
            travelDistanceFraction += distance;
            travelDistance += (long) travelDistanceFraction;
            travelDistanceFraction -= (long) travelDistanceFraction;
            return true;
        }
        return false;
    }

    /**
     * Creates the Location once and then overwrites its coordinates in place.
     */
    private void setPrevLocation(double latitude, double longitude) {
        if (prevLocation == null)
            prevLocation = new Location("");
        prevLocation.setLatitude(latitude);
        prevLocation.setLongitude(longitude);
    }

    /**
     * Marks the map inactive and unregisters each receiver that registerBroadcastReceiver created.
     */
    public void unregisterBroadcastReceiver() {
        if (RunTopic.getInstance() != null)
            RunTopic.getInstance().setMapActive(false);
        if (myLocationReceiver != null)
            context.unregisterReceiver(myLocationReceiver);
        if (connectivityChangeReceiver != null)
            context.unregisterReceiver(connectivityChangeReceiver);
    }


    /**
     * Reverse-geocodes the first fix and then asks the server to create a free run from it. On
     * success it stores the server run id and the optional userToRun id, creates a MyAmazonIOT
     * client if RunTopic lacks one, starts the timer and recenters. Any failure, bad JSON or
     * missing run removes RunTopic and finishes the activity.
     */
    private void createRun(LatLng startingPosition) {
        MyLocation.getLocationInfoAsync(context, startingPosition.latitude, startingPosition.longitude, address -> {
            // Several address callbacks can arrive because createRun runs per broadcast. Only the
            // first one passes this check.
            if (loading || runCreated) return;
            loading = true;
            String startingPointAddress = MyLocation.getAddressLine(address);
            RunTopic.getInstance().setStartingPosition(startingPosition);
            RunTopic.getInstance().getRun().setStartingPointLatitude(startingPosition.latitude);
            RunTopic.getInstance().getRun().setStartingPointLongitude(startingPosition.longitude);
            RunTopic.getInstance().getRun().setStartingPointName(startingPointAddress);
            ResponseHandler freeRunCreated = response -> {
                // The constructor's loader stays up until this first response, whatever its
                // outcome.
                if (progressBar != null) progressBar.hide();
                loading = false;
                try {
                    MyResponse res = new MyResponse(response);
                    if (res.succeed()) {
                        JSONObject resObj = new JSONObject(res.getDataStr());
                        Run runInfo = Run.fromJson(resObj.getString("run"));
                        if (runInfo != null) {
                            RunTopic.getInstance().getRun().setId(runInfo.getId());
                            runCreated = true;
                            JSONObject userToRun = resObj.getJSONObject("userToRun");
                            // userToRun may lack an id, in which case the run's userToRunId is
                            // left unset.
                            if (userToRun.has("id"))
                                RunTopic.getInstance().getRun().setUserToRunId(userToRun.getInt("id"));
                            // An existing client in RunTopic is reused; otherwise a new one is
                            // created and setHelloMsg is called after it is stored.
                            if (RunTopic.getInstance().getAmazonIOT() == null) {

                                MyAmazonIOT myAmazonIOT = new MyAmazonIOT(MyServerParams.getInstance(), new RunAmazonIotHandler(context, RunTopic.getInstance().getRun()));
                                RunTopic.getInstance().setAmazonIOT(myAmazonIOT);
                                RunTopic.getInstance().setHelloMsg(context);
                            }
                            startTimer();
                            navigateToCurrentLocation();
                        } else {
                            RunTopic.removeInstance();
                            getActivity(context).finish();
                        }


                    }  else {
                        Log.d("free run err", res.getError(context));
                        RunTopic.removeInstance();
                        getActivity(context).finish();
                    }
                } catch (Exception e) {
                    Log.d("free run json err", e.toString());
                    RunTopic.removeInstance();
                    getActivity(context).finish();
                }

            };
            RunTopic.getInstance().getRun().createFreeRun(context, freeRunCreated);
        });
    }

    /**
     * A one-shot callback that unregisters itself. It restarts the grace period for camera-move
     * detection, re-enables zoom, syncs the recenter button and recenters.
     */
    private GoogleMap.OnMapLoadedCallback getMapLoadedCallback() {
        return () -> {
            mapLoadedTime = MyDate.getTodayTimestamp();
            map.setOnMapLoadedCallback(null);
            zoomEnabled = true;
            changeRecenterButtonVisibility();
            navigateToCurrentLocation();
            Log.d("map", "tiles loaded");
        };
    }

    /**
     * When following is off, the recenter move is counted in cameraMoves, so the move-started
     * listener sets syncCamera back to true and hides the button.
     */
    public View.OnClickListener onToMyLocationClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locationSet && (RunTopic.getInstance() != null)) {
                    LatLng startPoint = new LatLng(RunTopic.getInstance().getMyLatitude(), RunTopic.getInstance().getMyLongitude());
                    int zoomLevel = zoomEnabled ?  mapZoom : 6;
                    CameraPosition newCameraPosition = new CameraPosition.Builder(map.getCameraPosition()).target(startPoint).zoom(zoomLevel).build();
                    if (!syncCamera)
                        cameraMoves++;
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
                }
            }
        };
    }


    /**
     * Wires map taps to the run menu and sets listeners that decide from camera moves whether the
     * camera still follows the runner.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        map.setOnMapClickListener(v ->
        {
            showRunMenu();
        });

        map.setOnCameraMoveStartedListener(reason -> {
            long now = MyDate.getTodayTimestamp();
            Log.d("synctimes", mapLoadedTime+1000 + " : " + now);
            // A counted move restores following. An uncounted move turns it off, but only if it
            // starts more than 1000 ms after mapLoadedTime. Example: with a load time of 10000, an
            // uncounted move at 10500 is ignored and one at 11500 turns following off.
            if (cameraMoves > 0) {
                Log.d("camera sync", cameraMoves + "!");
                cameraMoves = 0;
                syncCamera = true;
                changeRecenterButtonVisibility();
            } else if (syncCamera && (mapLoadedTime > 0) && ((mapLoadedTime + 1000) < now)) {
                syncCamera = false;
                Log.d("camera sync", "false");
                changeRecenterButtonVisibility();
            }
            lastMapMoveTime = MyDate.getTodayTimestamp();
            Log.d(TAG, "last move time: " + lastMapMoveTime);
        }
        );
        // On idle, a new tilt swaps the padding: 50% of the container for a tilted camera and 60%
        // for a flat one.
        map.setOnCameraIdleListener(() -> {
            boolean tiltChanged = tiltChanged();
            if (tiltChanged) {
                Log.d("tilt", "change started");
                int mapPadding = tilt == 0 ? normalMapPadding : isoMapPadding;
                map.setPadding(0, mapPadding, 0, 0);
            }
            // Following is restored after a tilt change only if syncStopTime falls within the last
            // 2000 ms.
            if (tiltChanged && !syncCamera && syncStopTime > (MyDate.getTodayTimestamp() - syncCameraThreshold)) {
                syncCamera = true;
                changeRecenterButtonVisibility();
                Log.d("sync", "reestablished");
            }
            lastMapMoveTime = MyDate.getTodayTimestamp();
            Log.d(TAG, "last idle move time: " + lastMapMoveTime);
        });

        // Starts the 1000 ms grace period before any tiles-loaded callback.
        mapLoadedTime = MyDate.getTodayTimestamp();
    }

    /**
     * The start point is the marker position snapped through the screen projection. It then
     * animates toward the new fix.
     */
    private void animateMarker(final Marker marker, final LatLng toPosition) {
        Projection proj = map.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 1050;
        animateMarker(marker, toPosition, startLatLng, duration, true);
    }

    /**
     * Moves the marker in 40 equal steps, one every 25 ms, for 41 positions over about 1000 ms.
     * Step 40 gives start minus 40 deltas, which is exactly toPosition, and then the runnable
     * stops reposting.
     */
    private void animateMarker(final Marker marker, final LatLng toPosition, final LatLng startLatLng, final long duration, final boolean hideMarker) {
       if (markerAnimationHandler != null)
            markerAnimationHandler.removeCallbacksAndMessages(null);
        markerAnimationHandler = new Handler();
        final long start = SystemClock.uptimeMillis();
        RunTopic.getInstance().getBearing();
        final Interpolator interpolator = new LinearInterpolator();
        final int[] step = {0};
        // Deltas are start minus target, so each step subtracts them to move toward the target.
        final double deltaLat = (startLatLng.latitude - toPosition.latitude) / 40.0;
        final double deltaLon = (startLatLng.longitude - toPosition.longitude) / 40.0;

        if (toPosition != null && (startLatLng != null)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // moving borderless marker
                    marker.setPosition(new LatLng(startLatLng.latitude - (step[0] * deltaLat), startLatLng.longitude - (step[0] * deltaLon)));
                    if (step[0] <= 39) {
                        step[0] = step[0] + 1;
                        markerAnimationHandler.postDelayed(this, 25);
                    }
                }
            };
            markerAnimationHandler.post(runnable);
        }
    }

    /**
     * Moves the camera target in 20 steps, one every 50 ms, over about 1000 ms. Each step issues a
     * counted 100 ms animation. If following or smooth navigation is off, the camera move is
     * skipped but stepping continues until step 20 reaches toPosition.
     */
    private void animateCamera(final LatLng toPosition, final LatLng startLatLng, final long duration, final boolean hideMarker) {
        markerAnimationHandler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new LinearInterpolator();
        final int[] step = {0};
        final double deltaLat = (startLatLng.latitude - toPosition.latitude) / 20.0;
        final double deltaLon = (startLatLng.longitude - toPosition.longitude) / 20.0;

        if (toPosition != null && (startLatLng != null)) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // moving the camera step by step towards the new position
                    double lat = startLatLng.latitude - (step[0] * deltaLat);
                    double lon = startLatLng.longitude - (step[0] * deltaLon);
                    // The check runs on every step, so panning away during the animation stops the
                    // remaining camera moves.
                    if (smoothNavigation && syncCamera && (map != null)) {
                        cameraMoves++;
                        CameraPosition.Builder builder = new CameraPosition.Builder()
                                .bearing((float) RunTopic.getInstance().getBearing())
                                .target(new LatLng(lat, lon))
                                .zoom(mapZoom).tilt(tilt);
                        CameraPosition newCameraPosition = builder.build();
                        CameraUpdateFactory.newCameraPosition(newCameraPosition);
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition), 100, new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    if (step[0] <= 19) {
                        Log.d("kekw", "delayMS");
                        step[0] = step[0] + 1;
                        markerAnimationHandler.postDelayed(this, 50);
                    }
                }
            };
            markerAnimationHandler.post(runnable);
        }
    }

    /**
     * A non-cancelable dialog. OK opens the system location settings and Cancel only closes it.
     */
    private void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder( context );
        builder.setMessage( context.getString(R.string.run_gps_warning_msg) )
                .setCancelable( false )
                .setPositiveButton(context.getString(R.string.ok_text),
                        ( dialog, id ) -> context.startActivity(new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS )))
                .setNegativeButton(context.getString(R.string.button_cancel),
                        ( dialog, id ) -> dialog.cancel());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Skipped without internet or without a fix. The response must hold a results array whose
     * entries have place_id, icon, name and geometry.location lat and lng. A missing field throws
     * a JSONException, which is logged and ends processing of that response.
     */
    private void loadGasStations() {
        if (!MyServerParams.getInstance().hasInternet()) return;
        ResponseHandler gasHandler = response -> {
            try {
                JSONObject res = new JSONObject(response);
                JSONArray gasLocations = res.getJSONArray("results"); // get gas locations
                if ((gasLocations != null) && gasLocations.length() > 0) {
                    for (int i = 0; i < gasLocations.length(); i++) {
                        JSONObject gasPlace = gasLocations.getJSONObject(i);
                        String key = gasPlace.getString("place_id");
                        // Only unseen places get a marker, so the 5-minute refresh does not
                        // duplicate map items.
                        if (!gasStations.containsKey(key)) {
                            String icon = gasPlace.getString("icon");
                            String title = gasPlace.getString("name");
                            JSONObject geometry = gasPlace.getJSONObject("geometry");
                            JSONObject loc = geometry.getJSONObject("location");
                            double lat = loc.getDouble("lat");
                            double lon = loc.getDouble("lng");
                            MyPlaces.addRemoteItemToMap(map, lat, lon, title, icon);
                            gasStations.put(key, gasPlace);
                        }
                    }
                }
            } catch (JSONException e) {
                Log.d("gas stations", e.toString());
            }
        };

        if (RunTopic.getInstance() != null) {
            double lat = RunTopic.getInstance().getMyLatitude();
            double lon = RunTopic.getInstance().getMyLongitude();
            // A latitude or longitude of exactly 0 is treated as no fix yet, so no request is
            // sent.
            if ((lat!=0) && (lon!=0))
                MyPlaces.loadNearbyPlaces(MyServerParams.getConnection(), context, MyServerParams.getInstance().getConfigValue("google_api_key"), lat, lon, gasStationsRadius, "gas_station", gasHandler);
        }

    }


    /**
     * Stores the current tilt and reports whether it differs from the last stored value. Without a
     * map, the tilt counts as 0.
     */
    private boolean tiltChanged() {
        float currentTilt = (map != null) ? map.getCameraPosition().tilt : 0;
        if (currentTilt != tilt) {
            tilt = currentTilt;
            return true;
        }
        return false;
    }

    /**
     * The button is hidden while the camera follows and shown once the user has panned away.
     */
    private void changeRecenterButtonVisibility() {
        binding.recenterButton.setVisibility(syncCamera ? View.GONE : View.VISIBLE);
    }
    // Action Bar
    private View.OnClickListener onBackPressed() {
        // The back action goes through closeView and so through the same finish flow as the Finish
        // button.
        return v -> closeView();
    }

    /**
     * Pausing adds a (0,0) point to the drawn route and one to the file buffer as a break marker,
     * then sends status 3. Resuming sends status 1. The marker is added once and does not trigger
     * a flush check.
     */
    public View.OnClickListener onRecordClicked() {
        return v -> {
            JSONObject latLon;
            if (isRecording) {
                isRecording = false;
                binding.btnRecord.setImageResource(R.drawable.ic_run_record);
                actualRouteCoords.add(new LatLng(0, 0));
                try {
                    latLon = new JSONObject();
                    latLon.put("lat", 0);
                    latLon.put("lon", 0);
                    if (isFirstArrayFull) {
                        routeCoords2.put(latLon);
                    } else {
                        routeCoords.put(latLon);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                changeRunStatus(3);
            } else {
                changeRunStatus(1);
                isRecording = true;
                binding.btnRecord.setImageResource(R.drawable.ic_run_record_pause);
            }
            // The receiver and timer read this flag, so a pause stops both route recording and
            // time counting.
            RunTopic.getInstance().setIsRecording(isRecording);
        };
    }

    /**
     * Flushes the buffered route, then stores the duration in seconds and the distance in
     * kilometres. Example: 2350 m gives 2.35. It then opens the finish screen with
     * RunRecordFinishActivity.REQUEST_CODE.
     */
    public View.OnClickListener onFinishClicked() {
        return v -> {
            if (getActivity(context) != null) {
                saveRouteInFile();
                saveOfflineLocationsInFile();
                RunTopic.getInstance().getRun().setDuration(travelTime);
                RunTopic.getInstance().getRun().setDistance(travelDistance / 1000.0);
                Intent intent = new Intent(getActivity(context), RunRecordFinishActivity.class);
                getActivity(context).startActivityForResult(intent, RunRecordFinishActivity.REQUEST_CODE);
            }
        };
    }

    /**
     * Returns an empty string while no run is set, so the binding never receives null from here.
     */
    @Bindable
    public String getRunName() {
        return run!=null? run.getName(): "";
    }

    public void setMenuBinding(MenuOnRunBinding menuBinding) {
        this.menuBinding = menuBinding;
    }

    /**
     * Shows the menu chooser, hides the other menu panels and clears the title and its icon.
     * Inside RunRecordActivity it also asks the menu view model to close after its interval.
     */
    public void showRunMenu() {
        menuBinding.runMenu.setVisibility(View.VISIBLE);
        menuBinding.menuChooser.setVisibility(View.VISIBLE);
        menuBinding.menuSkipAndLeave.setVisibility(View.GONE);
        menuBinding.onRunMenu.setVisibility(View.GONE);
        menuBinding.messagePopup.setVisibility(View.GONE);
        menuBinding.navMenuTitle.setText("");
        menuBinding.navMenuTitle.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null);
        if (context instanceof RunRecordActivity) {
            ((RunRecordActivity)context).getMenuVM().closeMenuAfterInterval();
        }
    }

    /**
     * Runs the Finish click path with a null view, which the listener does not use.
     */
    public void closeView () {
        onFinishClicked().onClick(null);
    }

    /**
     * Asks for confirmation. On leave it drops RunTopic and finishes the activity, but only while
     * a run exists.
     */
    private void showLeavePopUp() {
        androidx.appcompat.app.AlertDialog.Builder alert2 = new androidx.appcompat.app.AlertDialog.Builder(context);
        alert2.setMessage(context.getString(R.string.run_leave_from_another_screen));
        alert2.setPositiveButton(context.getString(R.string.button_leave), (dialog, which) -> {
            dialog.dismiss();
            if ((RunTopic.getInstance() != null) && (RunTopic.getInstance().getRun() != null)) {
                RunTopic.removeInstance();
                getActivity(context).finish();
            }
        });
        alert2.setNegativeButton(context.getString(R.string.button_no), (dialog, which) -> dialog.dismiss());

        alert2.create().show();
    }

    /**
     * Rebuilds every polyline from the kept points on each call, and only when there are more than
     * 2 points. A gap larger than actualRouteMaxDistance or a latitude-0 pause marker closes the
     * current segment, and latitude-0 points are never drawn. Example: A, B, (0,0), C, D draws A-B
     * and C-D.
     */
    private void showRoute() {
        for (Polyline poly : actualRoutePolylines)
            poly.remove();
        List<LatLng> coords = actualRouteCoords;
        if (coords != null && coords.size() > 2) {
            LatLng prev = null;
            PolylineOptions rectOptions = new PolylineOptions();
            rectOptions.color(Color.parseColor("#8A2BE2"));
            rectOptions.width(10);
            actualRoutePolylines = new ArrayList<>();
            for (int j = 0; j < actualRouteCoords.size(); j++) {
                LatLng curr = actualRouteCoords.get(j);
                if ((prev != null)
                        && (curr != null)
                        && (MyLocation.calculateDistance(prev.latitude, prev.longitude, curr.latitude, curr.longitude) > actualRouteMaxDistance)) { // start a separate segment if current and previous points are too far apart
                    // Closing an empty segment adds nothing, so consecutive breaks do not create
                    // empty polylines.
                    if ((rectOptions.getPoints() != null) && (rectOptions.getPoints().size() > 0))
                        actualRoutePolylines.add(map.addPolyline(rectOptions));
                    rectOptions = new PolylineOptions();
                    rectOptions.color(Color.parseColor("#8A2BE2"));
                    rectOptions.width(10);
                } else if ((curr != null) && (curr.latitude == 0)) {
                    if ((rectOptions.getPoints() != null) && (rectOptions.getPoints().size() > 0))
                        actualRoutePolylines.add(map.addPolyline(rectOptions));
                    rectOptions = new PolylineOptions();
                    rectOptions.color(Color.parseColor("#8A2BE2"));
                    rectOptions.width(10);
                }
                if ((curr != null) && (curr.latitude != 0))
                        rectOptions.add(curr);
                prev = curr;
            }

            if ((rectOptions.getPoints() != null) && (rectOptions.getPoints().size() > 0))
                actualRoutePolylines.add(map.addPolyline(rectOptions));
        }
    }

    /**
     * Flips the buffer flag, then writes the buffer that was filling. The JSON array text loses
     * its brackets and gains a trailing comma, so successive flushes join into one comma-separated
     * list of objects. An empty buffer gives just "," and is not written, but it is still reset.
     */
    private void saveRouteInFile() {
        String string = "";
        OutputStream outputStream = null;

        try {
            isFirstArrayFull = !isFirstArrayFull;
            outputStream = context.openFileOutput(freeRunLocationsFile, Context.MODE_APPEND);
            JSONArray coords;
            // After the flip, true means routeCoords was the buffer being filled, so it is the one
            // written and reset.
            if (isFirstArrayFull) {
                coords = routeCoords;
            } else {
                coords = routeCoords2;
            }
            string = coords.toString();
            string = string.substring(1, string.length() - 1);
            string += ",";
            if (string.length() > 3) {
                outputStream.write(string.getBytes());
                outputStream.close();
            }
            if (isFirstArrayFull) {
                routeCoords = new JSONArray();
            } else {
                routeCoords2 = new JSONArray();
            }

        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e("Exception", "File close failed: " + e.toString());
                }
            }
        }

    }

    private void saveOfflineLocationsInFile() {
    }

    /**
     * MODE_PRIVATE replaces any existing content, so writing zero bytes leaves the file empty.
     */
    private void clearFile(String filename) {
        OutputStream outputStream;

        try {

            outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            outputStream.write("".getBytes());
            outputStream.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }

    }

    /**
     * Reverse-geocodes the last known position and stores it on the run as the ending point
     * together with the new status, then sends the change. The response is only parsed, and errors
     * are logged.
     */
    private void changeRunStatus(int runStatus) {
        LatLng destinationPosition = RunTopic.getInstance().getDestinationPosition();
        MyLocation.getLocationInfoAsync(context, destinationPosition.latitude, destinationPosition.longitude, address -> {
            String destinationPointAddress = MyLocation.getAddressLine(address);
            RunTopic.getInstance().getRun().setEndingPointLatitude(destinationPosition.latitude);
            RunTopic.getInstance().getRun().setEndingPointLongitude(destinationPosition.longitude);
            RunTopic.getInstance().getRun().setEndingPointName(destinationPointAddress);
            RunTopic.getInstance().getRun().setStatus(runStatus);
            ResponseHandler statusHandler = response -> {
                try {
                    new MyResponse(response).succeed();
                } catch (Exception e) {
                    Log.d("free run json err", e.toString());
                }

            };
            RunTopic.getInstance().getRun().changeRunStatus(context, statusHandler);
        });
    }

    public void addActionButtons() {
    }


    /**
     * Works only after the server created the run. Any earlier timer is stopped first so ticks are
     * not doubled. Each tick adds one second while recording and always reposts itself, so
     * counting resumes after a pause.
     */
    public void startTimer() {
        if (runCreated) {
            stopRepeatingTask();
            mHandler = new Handler();
            freeRunTimer = () -> {
                if ((RunTopic.getInstance() != null) && RunTopic.getInstance().getIsRecording()) {
                    travelTime += 1;
                    getActivity(context).runOnUiThread(this::setTime);
                }
                mHandler.postDelayed(freeRunTimer, mInterval);
            };
            startRepeatingTask();
        }
    }

    /**
     * Formats seconds as mm:ss, with an hh: prefix from one hour on. Example: 3725 s gives
     * 01:02:05 and 125 s gives 02:05. The English locale keeps the digits ASCII.
     */
    private void setTime() {
        long travelTimeMS = travelTime;
        long hours = TimeUnit.SECONDS.toHours(travelTimeMS);
        String time = "";
        if (hours > 0) {
            time = String.format(new Locale("en"),"%02d:", hours);
            travelTimeMS -= TimeUnit.HOURS.toSeconds(hours);
        }
        time += String.format(new Locale("en"),"%02d:%02d",
                TimeUnit.SECONDS.toMinutes(travelTimeMS),
                TimeUnit.SECONDS.toSeconds(travelTimeMS) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(travelTimeMS)));

        binding.txtRecordTime.setText(time);
    }

    /**
     * Runs the first tick at once on the calling thread. Later ticks come from mHandler.
     */
    private void startRepeatingTask() {
        freeRunTimer.run();
    }

    /**
     * Removes the pending tick and also cancels the loader if it is still showing.
     */
    public void stopRepeatingTask() {
        if (freeRunTimer != null) {
            if (mHandler != null)
                mHandler.removeCallbacks(freeRunTimer);
        }
        if (context != null) {
            if ((progressBar != null) && progressBar.isShowing())
                progressBar.cancel();
        }
    }


}
