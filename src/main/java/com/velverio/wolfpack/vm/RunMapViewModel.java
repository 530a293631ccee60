/*
 * Drives the live ride screen as a loop around the shared RunTopic. loadDetails checks limits and
 * may leave another ride, then enterRun makes this run current and either starts it on the server
 * through startRun or only joins its IoT topic through connectToTopic. The map arrives separately
 * in onMapReady; from then on each position broadcast runs onMyLocationUpdate, which moves the
 * rider's marker and camera, advances or requests the route, notices waypoint changes, offers
 * skips, checks arrival and redraws the other riders. Route callbacks are tied to the MyPath that
 * made them, so results of a replaced route are dropped. registerBroadcastReceiver and
 * unregisterBroadcastReceiver have to be called in pairs, and both change the topic's map-active
 * flag.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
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
import com.velverio.pscinfra.lib.location.MyPath;
import com.velverio.pscinfra.lib.messaging.MyAmazonIOT;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.BR;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RunMapActivity;
import com.velverio.wolfpack.activities.RunsListActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentRunMapBinding;
import com.velverio.wolfpack.databinding.MenuOnRunBinding;
import com.velverio.wolfpack.fragments.RadarFragment;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.map.MapUtils;
import com.velverio.wolfpack.locale.LocaleManager;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunAmazonIotHandler;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.services.LocationService;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.user.UserHomeAddress;
import com.velverio.wolfpack.user.UserSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Navigation screen of the ride in progress. It starts the ride on the server (run/start), routes
 * the rider to the starting point, a waypoint, the destination or home, shows the other riders
 * (map markers, the small geofence radar and the big radar), handles waypoint skipping, leaving
 * and finally rating the ride. The ride state itself lives in {@link RunTopic}, so it survives the
 * screen; this class only draws it and reacts to LocationService and AWS IoT broadcasts.
 */
public class RunMapViewModel extends TemplateViewModel implements OnMapReadyCallback {

    /**
     * Used as the log tag and as the utterance id passed to TextToSpeech.speak.
     */
    private static final String TAG = "RunMapViewModel";

    /** PLAY_AUDIO user setting: 0 silent, 1 message alerts only, 2 alerts and voice guidance. */
    private static final int SOUND_MUTED = 0, SOUND_ALERTS = 1, SOUND_ON = 2;
    /** A rider whose last position is older than this (ms) counts as offline. */
    private static final long OFFLINE_USER_INTERVAL = 60 * 1000;
    /** How often (ms) the waypoints the rider lingers near are offered for skipping. */
    private static final long SKIP_CHECK_INTERVAL = 30 * 1000;
    /** Follow mode is restored this long (ms) after the rider moved the map, if set so. */
    private static final long AUTO_RECENTER_INTERVAL = 10 * 1000;
    /** GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE */
    private static final int REASON_GESTURE = 1;
    /**
     * Zoom and tilt of the follow camera built in followCamera.
     */
    private static final float MAP_ZOOM = 17, MAP_TILT = 45;

    public String txtRoutLoading;
    public String txtRecenter;
    public String txtErrorEstimateNotAvailable;
    public String txtSymbolDash;
    public String txtMsg;

    private final ContentRunMapBinding binding;
    private MenuOnRunBinding menuBinding;
    private GoogleMap map;
    private View mapContainer;
    private Run run;

    /**
     * The rider's own marker; drawMe creates it on the first position and afterwards only moves
     * it.
     */
    private Marker me;
    /**
     * drawPoints removes every pin in this list and rebuilds them all on each call, so the list
     * holds only the current pins.
     */
    private final List<Marker> pointMarkers = new ArrayList<>();
    /**
     * Other riders' markers keyed by user id; drawRiders adds, moves and removes entries so each
     * id has at most one marker.
     */
    private final Map<Integer, Marker> riderMarkers = new HashMap<>();
    /**
     * Polylines of the last loaded route; onPathLoaded removes both before drawing new ones.
     */
    private Polyline routeAhead, routeBehind;

    /**
     * The current route request. reloadPath sets it to null and loadPath replaces it; each path
     * handler compares its own owner with this field and ignores callbacks once they differ.
     */
    private MyPath path;
    /**
     * Handler of the current path, passed again to drawPolyline2 for progress updates along a
     * loaded route.
     */
    private MyPath.OnPathDetailsLoaded pathHandler;
    /**
     * estimateAvailable gates the three bound estimate getters; routeErrorShown limits the
     * no-route alert to once for this object; arrivalHandled stops checkArrival from acting twice
     * and is cleared only by reloadPath.
     */
    private boolean estimateAvailable = false, routeErrorShown = false, arrivalHandled = false;
    /**
     * Latest totals from updateTimeAndDistance, for the whole route and for the first waypoint;
     * the getters pick one pair by showWaypointValues.
     */
    private double distanceLeft, distanceToWaypoint;
    /**
     * Times are seconds: getTimeLeft divides by 3600 and getArrivalTime multiplies by 1000 to get
     * milliseconds.
     */
    private long timeLeft, timeToWaypoint;
    private boolean showWaypointValues = false;
    private String lastInstructions;

    /**
     * syncCamera is follow mode; smoothNavigation picks a 1000 or 250 ms camera animation;
     * isOffline, set by the connectivity receiver, hides rider markers; runFinished makes
     * leaveCurrentRun ask for a rating instead of closing.
     */
    private boolean syncCamera = true, smoothNavigation, isOffline = false, runFinished = false;
    /**
     * lastMapMoveTime is updated when a camera move starts and when it stops, so auto-recentering
     * counts from the last camera activity; lastSkipCheckTime throttles skip checks.
     */
    private long lastMapMoveTime = 0, lastSkipCheckTime = 0;
    /**
     * Unreached count and target waypoint as they were at the last onWaypointsChanged;
     * checkWaypointsChanged compares against them to notice changes made elsewhere, such as by
     * LocationService.
     */
    private int unreachedWaypoints;
    private Integer lastTargetWaypointId;

    /**
     * Created in registerBroadcastReceiver and set back to null in unregisterBroadcastReceiver.
     */
    private BroadcastReceiver myLocationReceiver, userLocationReceiver, passWaypointReceiver, goHomeReceiver;
    private ConnectivityChangeReceiver connectivityChangeReceiver;
    /**
     * Kept so that showSkipWaypointDialog shows only one skip question at a time.
     */
    private AlertDialog skipDialog;
    /**
     * Created lazily by speak and shut down in unregisterBroadcastReceiver.
     */
    private TextToSpeech textToSpeech;

    public RunMapViewModel(Context context, ContentRunMapBinding binding) {
        super(context);
        this.binding = binding;
        setStrings();
        hideToolbar();
        // Read once here, so changing the preference takes effect only on a new screen.
        smoothNavigation = MySharedPreferences.getBool(context, "smoothAnimation");
        // The cast requires the context to be an AppCompatActivity, and the map fragment is looked
        // up by id in its layout.
        SupportMapFragment mapFragment = (SupportMapFragment) ((AppCompatActivity) context).getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Without the fragment no map callback ever comes, so map stays null and every
        // map-dependent method returns early.
        if (mapFragment != null) {
            // Kept for drawMe, which reads the laid-out height to pad the map.
            mapContainer = mapFragment.getView();
            // The map comes later through onMapReady, so loadDetails may run before or after it;
            // both orders work because drawPoints and reloadPath check map and onMapReady runs
            // them again.
            mapFragment.getMapAsync(this);
        }
    }

    private void setStrings() {
        txtRoutLoading = context.getString(R.string.run_map_route_loading_text);
        txtRecenter = context.getString(R.string.map_re_center);
        txtErrorEstimateNotAvailable = context.getString(R.string.run_map_estimate_not_available_text);
        txtSymbolDash = context.getString(R.string.symbol_dash);
        txtMsg = context.getString(R.string.btn_nav_menu_message);
    }

    //region [ Start ]

    /**
     * Called once location permission is granted.
     *
     * @param runJson    run to navigate, as Run JSON
     * @param direction  {@link RunTopic#GOTO_STARTING_POINT} or {@link RunTopic#GOTO_DESTINATION}
     * @param waypointId waypoint to navigate to (premium only), 0 for none
     */
    public void loadDetails(String runJson, int direction, int waypointId) {
        // The run from the extra; it is replaced below by the ride's own run when the same run is
        // already in progress.
        run = Run.fromJson(runJson);
        // A run that cannot be parsed or has no id only alerts, and the topic is left as it was.
        if (run == null || run.getId() == null) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            return;
        }
        // Only a warning: the flow continues whether or not GPS is enabled.
        checkGps();

        RunTopic topic = RunTopic.getInstance();
        // Active means the current topic belongs to this same run id, so the screen resumes it
        // instead of starting a new ride.
        boolean active = topic != null && topic.getRun() != null && run.getId().equals(topic.getRun().getId());
        // The ride in progress keeps the live waypoint statuses, so its run wins over the extra.
        if (active)
            run = topic.getRun();

        // A user who is not logged in is never premium here.
        boolean premium = Auth.getInstance().isLogged() && Auth.getInstance().getUser().userPremium();
        // Only logged-in free users are redirected. For example, waypointId 7 for a logged-in free
        // user shows the popup and continues with 0, which routes to the destination.
        if (waypointId > 0 && Auth.getInstance().isLogged() && !premium) {
            // Navigating to a waypoint is premium only: the rider is routed to the destination.
            Payment.getInstance().premiumUserPopup(context, context.getString(R.string.start_run_navigate_to_waypoint_error_text), "NavigateToWaypoint", "ReviewPremium_NavWaypoint");
            // Reassigning the parameter is why the lambda below uses the final copy targetId.
            waypointId = 0;
        }
        // Entering a ride counts against the run limits of free accounts.
        if (direction == RunTopic.GOTO_DESTINATION && !active) {
            // Resuming the ride in progress, or heading to the starting point, skips this check; a
            // refused entry opens the runs list with the premium popup and this screen closes.
            if (!canEnterRun()) {
                openRunsList("showPremiumPopup");
                return;
            }
            // Shows a popup only when the counter is exactly at the warning threshold.
            showNearLimitWarning();
        }

        // Lambdas can capture only effectively final locals, and waypointId was reassigned above.
        final int targetId = waypointId;
        // With another ride still on, enterRun runs only after the leave reply, with active false
        // so the new run is started on the server.
        if (topic != null && topic.getRun() != null && !active) {
            // Another ride is still on: leave it first, then start this one.
            topic.leaveRun(context, response -> {
                // The old topic is dropped before enterRun creates the instance for this run.
                RunTopic.removeInstance();
                enterRun(direction, targetId, false);
            });
        } else {
            // With active true, enterRun keeps the topic's run and starts on the server only if
            // direction or target changed.
            enterRun(direction, targetId, active);
        }
    }

    /**
     * Same rule as the run lists: premium, runs left, or a quota that is not a whole multiple of
     * the entries limit.
     */
    private boolean canEnterRun() {
        // For a free account with no runs left, quota 7 and an entries limit of 3 give 7 % 3 = 1,
        // so entry is allowed, while quota 6 gives 0 and it is refused; a null quota or a zero
        // limit refuses, and the zero test runs before the modulo so no division by zero happens.
        return Auth.getInstance().isLogged() && (
                Auth.getInstance().getUser().userPremium()
                        || Payment.getInstance().getRunsLimit() > 0
                        || (run.getQuota() != null && Payment.getInstance().getRunEntriesLimit() != 0
                        && run.getQuota() % Payment.getInstance().getRunEntriesLimit() != 0));
    }

    /**
     * Warns a free account once it reaches the warning threshold of its run limit.
     */
    private void showNearLimitWarning() {
        // Premium users and users who are not logged in never get the warning.
        if (!Auth.getInstance().isLogged() || Auth.getInstance().getUser().userPremium())
            return;
        Payment payment = Payment.getInstance();
        // Fires only at one count: with a maximum of 5 and a warning limit of 2, runs left must be
        // exactly 5 - 2 + 1 = 4.
        if (payment.getRunsLimit() != payment.getRunsMaxLimit() - payment.getRunsWarningLimit() + 1)
            return;
        int entries = payment.getRunEntriesLimit();
        // The quota rule of canEnterRun: a quota that is not a whole multiple of the entries limit
        // means no warning.
        if (run.getQuota() != null && entries != 0 && run.getQuota() % entries != 0)
            return;
        // The number plus a suffix by default; 1 and 2 get their own strings instead.
        String warningLimit = payment.getRunsWarningLimit() + context.getString(R.string.run_number_suf);
        if (payment.getRunsWarningLimit() == 1)
            warningLimit = context.getString(R.string.run_number_first);
        else if (payment.getRunsWarningLimit() == 2)
            warningLimit = context.getString(R.string.run_number_second);
        // Both placeholders are replaced in the localized text before it is shown.
        String warningText = context.getString(R.string.premium_near_limit)
                .replace("[[WARN_LIMIT]]", warningLimit)
                .replace("[[LIMIT]]", String.valueOf(payment.getRunsMaxLimit()));
        payment.premiumUserPopup(context, warningText, "RunLimitWarning", "ReviewPremium_RunLimitReached");
    }

    /**
     * Makes this run the ride in progress and starts it on the server when it is new or its
     * target changed.
     */
    private void enterRun(int direction, int waypointId, boolean active) {
        // enterRun works with whatever instance RunTopic holds after this call.
        RunTopic.createInstance();
        RunTopic topic = RunTopic.getInstance();
        // A waypoint id of 0 or less becomes null, so the comparison below treats "no target"
        // alike on both sides.
        Integer target = waypointId > 0 ? waypointId : null;
        // For example, resuming an active ride with the same direction and no target in either
        // gives changed false, so only the topic connection is made and run/start is not sent
        // again.
        boolean changed = !active || topic.getDirection() != direction || !Objects.equals(topic.getTargetWaypointId(), target);
        topic.setDirection(direction);
        topic.setTargetWaypointId(target);
        // Direction and target are set whether or not they changed, so the topic always holds this
        // screen's choice.
        topic.setShouldShowExternalLeaveRunDialog(true);
        topic.setMapActive(true);
        // A resumed ride keeps the topic's run, which loadDetails already assigned to run.
        if (!active)
            topic.setRun(run);

        // Started on each entry; startService on a running service does not create a second
        // instance.
        context.startService(new Intent(context, LocationService.class));
        if (changed)
            startRun(active);
        else
            connectToTopic();
        // Records the waypoint snapshot, redraws the pins, updates the skip control and requests
        // the route for the new target.
        onWaypointsChanged();
    }

    /**
     * POST run/start {userToRunId, direction, waypointId?} through RunTopic.
     *
     * @param wasActive true when the ride was already on, so a failure keeps it
     */
    private void startRun(boolean wasActive) {
        ResponseHandler handler = response -> {
            MyResponse res = new MyResponse(response);
            if (res.succeed()) {
                // The topic is joined only after the server accepted the start.
                connectToTopic();
                // Entering a ride uses one of the free runs; keep the limits fresh.
                Payment.getInstance().loadRunsEnteredCnt(context);
            } else if (res.getFirstErrorCode() == 11008) { // user not on run
                // The server no longer has the rider on this run, so the topic is dropped and the
                // list shows the matching message.
                RunTopic.removeInstance();
                openRunsList("deletedFromRun");
            } else if (wasActive) {
                MyAlert.alertSuccessWin(context, "", res.getError(context));
            } else {
                // A new ride that failed to start is dropped; the dialog cannot be cancelled and
                // its OK closes the screen.
                RunTopic.removeInstance();
                new AlertDialog.Builder(context)
                        .setMessage(res.getError(context))
                        .setCancelable(false)
                        .setPositiveButton(context.getString(R.string.ok_text), (dialog, which) -> closeView())
                        .create().show();
            }
        };
        // The handler above runs on the server's reply to this request.
        RunTopic.getInstance().startRun(context, run, handler);
    }

    /**
     * Joins the AWS IoT topic of the ride once; the hello message goes out after connecting.
     */
    private void connectToTopic() {
        RunTopic topic = RunTopic.getInstance();
        // Returns once an IoT client is set, so repeated entries never open a second connection.
        if (topic == null || topic.getAmazonIOT() != null)
            return;
        // The topic outlives this screen, so it gets the application context.
        Context appContext = context.getApplicationContext();
        topic.setAmazonIOT(new MyAmazonIOT(MyServerParams.getInstance(), new RunAmazonIotHandler(appContext, topic.getRun())));
        // The hello message is set right after the client, so it goes with this connection.
        topic.setHelloMsg(context);
    }

    private void checkGps() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location manager skips the check; the dialog does not block the rest of
        // loadDetails.
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.run_gps_warning_msg))
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.ok_text),
                            (dialog, id) -> context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .setNegativeButton(context.getString(R.string.button_cancel), (dialog, id) -> dialog.cancel())
                    .create().show();
        }
    }
    //endregion

    //region [ Map ]

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The camera turns with the rider's heading in followCamera.
        map.getUiSettings().setCompassEnabled(false);
        // Any tap on the map opens the ride menu.
        map.setOnMapClickListener(point -> showRunMenu());
        map.setOnCameraMoveStartedListener(reason -> {
            // Only gesture moves (reason 1) end follow mode; the camera's own animations also
            // reach this listener but only refresh the time.
            if (reason == REASON_GESTURE && syncCamera) {
                syncCamera = false;
                binding.recenterButton.setVisibility(View.VISIBLE);
            }
            // Every move start refreshes the time, so auto-recentering waits while the rider keeps
            // moving the map.
            lastMapMoveTime = MyDate.getTodayTimestamp();
        });
        map.setOnCameraIdleListener(() -> lastMapMoveTime = MyDate.getTodayTimestamp());
        // Pins and route are built here because earlier calls returned while map was null.
        drawPoints();
        reloadPath();
    }

    /**
     * Start, destination and waypoint pins; passed or skipped waypoints are drawn light. On the
     * way home only the home pin is left.
     */
    private void drawPoints() {
        // Called before the map or the run exists, it does nothing; onMapReady calls it again.
        if (map == null || run == null)
            return;
        // All old pins are removed first, so redrawing never duplicates a pin.
        for (Marker marker : pointMarkers)
            marker.remove();
        pointMarkers.clear();
        RunTopic topic = RunTopic.getInstance();
        String destination = context.getString(R.string.run_route_destination);
        // On the way home only the home position is pinned, with the destination label.
        if (topic != null && topic.isGoingBack() && topic.getDestinationPosition() != null) {
            addPin(topic.getDestinationPosition(), destination, "red");
            return;
        }
        addPin(new LatLng(run.getStartingPointLatitude(), run.getStartingPointLongitude()), context.getString(R.string.run_route_start), "red");
        addPin(new LatLng(run.getEndingPointLatitude(), run.getEndingPointLongitude()), destination, "red");
        if (run.getWaypoints() != null) {
            for (Run.Waypoint wp : run.getWaypoints()) {
                // A waypoint with no order letter gets an empty label.
                String letter = wp.ordLetter != null ? Run.getWaypointLetter(wp.ordLetter) : "";
                // Red marks an unreached waypoint and gray any other, by the rule in isUnreached.
                addPin(new LatLng(wp.lat, wp.lon), letter, isUnreached(wp) ? "red" : "gray");
            }
        }
    }

    private void addPin(LatLng position, String text, String color) {
        IconGenerator icon = MapUtils.getMapIcon(context, text, color);
        // The generated bitmap becomes the marker icon; each new marker is tracked so drawPoints
        // can remove it.
        pointMarkers.add(map.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(icon.makeIcon()))));
    }

    private static boolean isUnreached(Run.Waypoint wp) {
        // A null status counts as reached, as do statuses 1 and 2; any other value, such as 0,
        // counts as unreached and is red and counted.
        return wp.userToWaypointStatus != null && wp.userToWaypointStatus != 1 && wp.userToWaypointStatus != 2;
    }

    private LatLng myPosition() {
        RunTopic topic = RunTopic.getInstance();
        // A position of exactly 0,0 is read as no position yet, so callers wait for the first real
        // one.
        if (topic == null || (topic.getMyLatitude() == 0 && topic.getMyLongitude() == 0))
            return null;
        return new LatLng(topic.getMyLatitude(), topic.getMyLongitude());
    }

    private void drawMe(LatLng position) {
        // After the first position the marker is only moved.
        if (me != null) {
            me.setPosition(position);
            return;
        }
        // First fix: the map is laid out by now; the top padding keeps the rider low on screen.
        if (mapContainer != null)
            map.setPadding(0, (int) Math.round(mapContainer.getHeight() * 0.5), 0, 0);
        IconGenerator iconGenerator = new IconGenerator(context);
        Drawable icon = ContextCompat.getDrawable(context.getApplicationContext(), R.mipmap.runner_me);
        iconGenerator.setBackground(icon);
        // The marker is rotated 180 degrees; the icon comes from the runner_me drawable.
        me = map.addMarker(new MarkerOptions().position(position).rotation(180)
                .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())));
    }

    /**
     * Keeps the rider in view while follow mode is on, heading up.
     */
    private void followCamera(LatLng position) {
        RunTopic topic = RunTopic.getInstance();
        // While not following, a tap on the recenter button is simulated once auto-recentering is
        // on and more than 10 s have passed since the last camera activity; for example, a move
        // that ended at t is recentered at the first position after t + 10000 ms.
        if (!syncCamera) {
            UserSettings settings = Auth.getInstance().getUserSettings();
            if (settings != null && settings.isAutoRecenteringSwitched()
                    && lastMapMoveTime + AUTO_RECENTER_INTERVAL < MyDate.getTodayTimestamp())
                binding.recenterButton.performClick();
            return;
        }
        CameraPosition camera = new CameraPosition.Builder()
                .target(position)
                .bearing((float) topic.getBearing())
                .zoom(MAP_ZOOM)
                .tilt(MAP_TILT)
                .build();
        // The animation length is the only thing smoothNavigation changes.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(camera), smoothNavigation ? 1000 : 250, null);
    }

    public View.OnClickListener onToMyLocationClick() {
        return view -> {
            // Follow mode is set even without a map or position, so the next position update moves
            // the camera.
            syncCamera = true;
            binding.recenterButton.setVisibility(View.GONE);
            LatLng position = myPosition();
            if (map != null && position != null)
                followCamera(position);
        };
    }
    //endregion

    //region [ Route ]

    /**
     * Where the rider is routed: home, the starting point, the target waypoint or the destination.
     */
    private LatLng getDestination() {
        RunTopic topic = RunTopic.getInstance();
        if (topic == null || run == null)
            return null;
        // Priority: home when going back, then the starting point, then the target waypoint, then
        // the ending point.
        if (topic.isGoingBack())
            return topic.getDestinationPosition();
        if (topic.getDirection() == RunTopic.GOTO_STARTING_POINT)
            return new LatLng(run.getStartingPointLatitude(), run.getStartingPointLongitude());
        Integer target = topic.getTargetWaypointId();
        // An unknown target id falls back to the ending point.
        Run.Waypoint wp = (target != null && target > 0) ? run.waypointById(target) : null;
        if (wp != null)
            return new LatLng(wp.lat, wp.lon);
        return new LatLng(run.getEndingPointLatitude(), run.getEndingPointLongitude());
    }

    private LatLng[] getPathWaypoints() {
        RunTopic topic = RunTopic.getInstance();
        // Via points are used only on the ride to the destination, never towards the start or
        // home; the caller has already ensured the topic exists.
        if (topic.isGoingBack() || topic.getDirection() == RunTopic.GOTO_STARTING_POINT)
            return null;
        return topic.getRunWaypoints();
    }

    /**
     * Drops the current route; a new one is requested from the rider's position.
     */
    private void reloadPath() {
        // Setting path to null makes late results of the old route fail the owner check, and makes
        // the next position update call loadPath.
        path = null;
        arrivalHandled = false;
        // The estimates show the dash until the new route reports its time and distance.
        estimateAvailable = false;
        LatLng position = myPosition();
        // Without a map or a position the loading view stays up and onMyLocationUpdate requests
        // the route when both are there.
        if (map != null && position != null)
            loadPath(position);
        else
            binding.routeLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks Google Directions for the route from the given position (MyPath).
     */
    private void loadPath(LatLng from) {
        LatLng to = getDestination();
        // No destination, such as no topic or run, means no request and the loading view is left
        // as it was.
        if (to == null)
            return;
        RunTopic topic = RunTopic.getInstance();
        path = new MyPath(context, MyServerParams.getConnection(), from.latitude, from.longitude, to.latitude, to.longitude, getPathWaypoints());
        path.setMap(map);
        path.setApiKey(MyServerParams.getInstance().getConfigValue("google_api_key"));
        // The run's avoid list applies only on the ride itself, not on the way home.
        path.setAvoids(topic.isGoingBack() ? null : run.avoidsList());
        path.setLanguage(LocaleManager.getInstance().getCurrentLanguageCode(context));
        path.setCurrentLocation(from);
        path.setCurrentBearing(topic.getBearing());
        binding.routeLoadingView.setVisibility(View.VISIBLE);
        // The handler is tied to this path object, which is also stored in path, so only its
        // callbacks update the screen.
        pathHandler = createPathHandler(path);
        // The handler gets the route, the progress updates and the turn instructions for this
        // path.
        path.getPathAndHandleIt(pathHandler, true);
    }

    /**
     * Route, progress and turn updates of one MyPath; late results of a replaced route are
     * dropped.
     */
    private MyPath.OnPathDetailsLoaded createPathHandler(MyPath owner) {
        // owner is captured per handler; comparing it with path is what drops callbacks of
        // replaced routes.
        return new MyPath.OnPathDetailsLoaded() {
            @Override
            public boolean beforeRecalculation() {
                // Off the route: a new one is only worth asking for when online.
                return owner == path && MyServerParams.getInstance().hasInternet() && RunTopic.getInstance() != null;
            }

            @Override
            public void onPathLoaded(PolylineOptions ahead, PolylineOptions behind) {
                // A stale result or a missing map changes nothing, not even the loading view.
                if (map == null || owner != path)
                    return;
                binding.routeLoadingView.setVisibility(View.GONE);
                if (routeAhead != null)
                    routeAhead.remove();
                if (routeBehind != null)
                    routeBehind.remove();
                // Both references are cleared, so an empty part is not kept from an older draw.
                routeAhead = routeBehind = null;
                // A part without points is not added; the part behind is grey and the part ahead
                // blue, each 20 px wide.
                if (behind != null && behind.getPoints() != null && behind.getPoints().size() > 0)
                    routeBehind = map.addPolyline(behind.color(ContextCompat.getColor(context, R.color.fontGrey)).width(20));
                if (ahead != null && ahead.getPoints() != null && ahead.getPoints().size() > 0)
                    routeAhead = map.addPolyline(ahead.color(ContextCompat.getColor(context, R.color.appBlue)).width(20));
            }

            @Override
            public void updateTimeAndDistance(double distance, long time, double distanceToFirstWaypoint, long timeToFirstWaypoint) {
                if (owner != path)
                    return;
                // Values are stored before setEstimateAvailable, which makes the bound getters
                // read them.
                distanceLeft = distance;
                timeLeft = time;
                distanceToWaypoint = distanceToFirstWaypoint;
                timeToWaypoint = timeToFirstWaypoint;
                setEstimateAvailable(true);
            }

            @Override
            public void changeNavigation(String maneuver, String instructions, double distance, double bearing) {
                if (owner == path)
                    showInstructions(maneuver, instructions, distance);
            }

            @Override
            public void onPathError(String error) {
                // Errors are logged even for stale paths, before the owner check.
                Log.d(TAG, "path error: " + error);
                if (owner != path)
                    return;
                binding.routeLoadingView.setVisibility(View.GONE);
                setEstimateAvailable(false);
                // No route at all (not a failed progress update): told once.
                if (!routeErrorShown && (!owner.isPathLoaded() || "nopath".equals(error))) {
                    routeErrorShown = true;
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.run_map_route_cannot_be_charted_error));
                }
            }
        };
    }

    private void setEstimateAvailable(boolean available) {
        estimateAvailable = available;
        // Only one of the info view and the error view shows at a time.
        binding.downInfoView.setVisibility(available ? View.VISIBLE : View.GONE);
        binding.downInfoErrorView.setVisibility(available ? View.GONE : View.VISIBLE);
        // The three getters depend on estimateAvailable, so each is notified.
        notifyPropertyChanged(BR.timeLeft);
        notifyPropertyChanged(BR.distanceLeft);
        notifyPropertyChanged(BR.arrivalTime);
    }

    /**
     * Next turn: maneuver icon (drawable "ic_maneuver_" + Google maneuver name, when present),
     * distance and the Google instruction text. With voice guidance on, a new instruction is
     * spoken.
     */
    private void showInstructions(String maneuver, String instructions, double distance) {
        // Empty instructions hide the banner and keep lastInstructions, so the same text returning
        // later is not spoken again.
        if (TextUtils.isEmpty(instructions)) {
            binding.instructionsContainer.setVisibility(View.GONE);
            return;
        }
        binding.instructionsContainer.setVisibility(View.VISIBLE);
        Spanned text = MyString.fromHtml(instructions);
        binding.instructions.setText(text);
        Map<String, String> distanceParams = MyUnits.getDistanceParams(context, distance, true);
        binding.instructionsDistanceValue.setText(distanceParams.get("val"));
        binding.instractionsDistanceDimen.setText(distanceParams.get("dimm"));
        // A maneuver such as "turn-left" becomes the resource name ic_maneuver_turn_left;
        // getIdentifier returns 0 when no such drawable exists.
        int icon = TextUtils.isEmpty(maneuver) ? 0 : context.getResources().getIdentifier(
                "ic_maneuver_" + maneuver.replace('-', '_'), "drawable", context.getPackageName());
        if (icon != 0)
            binding.maneuvre.setImageResource(icon);
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // turns.
        binding.maneuvre.setVisibility(icon != 0 ? View.VISIBLE : View.INVISIBLE);
        // Only a change of text is spoken; lastInstructions is updated even when sound is off, so
        // turning sound on does not repeat the current instruction.
        if (!instructions.equals(lastInstructions)) {
            lastInstructions = instructions;
            speak(text.toString());
        }
    }

    private void speak(String text) {
        // Speech needs the full sound mode; message alerts alone stay silent here.
        if (soundType() != SOUND_ON)
            return;
        if (textToSpeech == null) {
            // The first text is spoken from the init callback once the engine is ready; the
            // application context lets the engine outlive the activity's context.
            textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
                // The null check covers an unregister that shut down and cleared the engine before
                // init finished.
                if (status == TextToSpeech.SUCCESS && textToSpeech != null)
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, TAG);
            });
        } else {
            // QUEUE_FLUSH drops any instruction still being spoken in favour of the new one.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, TAG);
        }
    }

    /**
     * Remaining time, to the next waypoint when the switch is on: "1 h 05 min" or "5 min".
     */
    @Bindable
    public CharSequence getTimeLeft() {
        if (!estimateAvailable)
            return txtSymbolDash;
        // For example, 3900 s gives 1 hour and (3900 % 3600) / 60 = 5 minutes, shown as "1 h 5
        // min"; under 60 s shows "0 min".
        long seconds = showWaypointValues ? timeToWaypoint : timeLeft;
        long hours = seconds / 3600, minutes = (seconds % 3600) / 60;
        String min = minutes + " " + context.getString(R.string.min_text);
        return hours > 0 ? hours + " " + context.getString(R.string.h_text) + " " + min : min;
    }

    @Bindable
    public String getDistanceLeft() {
        if (!estimateAvailable)
            return txtSymbolDash;
        // Units and formatting come from MyUnits, so onSettingsLoaded notifies this getter when
        // settings change.
        return MyUnits.getDistanceStr(context, showWaypointValues ? distanceToWaypoint : distanceLeft);
    }

    @Bindable
    public String getArrivalTime() {
        if (!estimateAvailable)
            return txtSymbolDash;
        long seconds = showWaypointValues ? timeToWaypoint : timeLeft;
        // Arrival is now plus the remaining seconds times 1000, formatted as a clock time.
        return MyUnits.getTimeStr(context, MyDate.getTodayTimestamp() + seconds * 1000);
    }

    /**
     * Switches the estimates between the destination and the next waypoint.
     */
    public View.OnClickListener onSwitchViewClick() {
        return v -> {
            // Toggles, so the same listener switches back; updateSkipControl calls it with a null
            // view to reset.
            showWaypointValues = !showWaypointValues;
            binding.distanceSwitch.setChecked(showWaypointValues);
            notifyPropertyChanged(BR.timeLeft);
            notifyPropertyChanged(BR.distanceLeft);
            notifyPropertyChanged(BR.arrivalTime);
        };
    }
    //endregion

    //region [ Location and arrival ]

    private void onMyLocationUpdate() {
        RunTopic topic = RunTopic.getInstance();
        LatLng position = myPosition();
        // Does nothing until the topic, the map, the run and a real position all exist.
        if (topic == null || map == null || run == null || position == null)
            return;
        drawMe(position);
        followCamera(position);

        // The first route is requested here once a position arrives; after that the existing route
        // is only advanced.
        if (path == null) {
            loadPath(position);
        } else {
            path.setCurrentLocation(position);
            path.setCurrentBearing(topic.getBearing());
            // Progress is drawn only on a loaded route, so updates during loading are skipped.
            if (path.isPathLoaded())
                path.drawPolyline2(pathHandler);
        }

        // Waypoint changes are handled before arrival, so checkArrival sees the current target.
        checkWaypointsChanged();
        long now = MyDate.getTodayTimestamp();
        // The topic is asked at most once every 30 s.
        if (now > lastSkipCheckTime + SKIP_CHECK_INTERVAL) {
            lastSkipCheckTime = now;
            // A positive id names a waypoint to offer; a waypoint not in this run shows nothing.
            int skipId = topic.checkIfShouldSkipWaypoint();
            Run.Waypoint wp = skipId > 0 ? run.waypointById(skipId) : null;
            if (wp != null)
                showSkipWaypointDialog(skipId, skipText(wp));
        }
        // Arrival is checked on every position, against the destination from getDestination.
        checkArrival(position);
        drawRiders();
        // The small radar is refreshed with every own position because its dots are placed
        // relative to the rider's heading.
        drawGeofence();
    }

    /**
     * LocationService marks passed waypoints; a change redraws the pins and the route.
     */
    private void checkWaypointsChanged() {
        // Either a different unreached count or a different target starts a full waypoint refresh;
        // callers must ensure the topic exists.
        if (countUnreached() != unreachedWaypoints
                || !Objects.equals(lastTargetWaypointId, RunTopic.getInstance().getTargetWaypointId()))
            onWaypointsChanged();
    }

    /**
     * Counts only waypoints that isUnreached accepts; a run without waypoints gives 0.
     */
    private int countUnreached() {
        int unreached = 0;
        if (run.getWaypoints() != null) {
            for (Run.Waypoint wp : run.getWaypoints())
                if (isUnreached(wp)) unreached++;
        }
        return unreached;
    }

    /**
     * Pins, skip control, the menu's skip text and the route follow the waypoint state.
     */
    private void onWaypointsChanged() {
        if (RunTopic.getInstance() == null || run == null)
            return;
        // The snapshot is stored first, so the next checkWaypointsChanged compares against this
        // state.
        unreachedWaypoints = countUnreached();
        lastTargetWaypointId = RunTopic.getInstance().getTargetWaypointId();
        drawPoints();
        updateSkipControl();
        // The menu's skip text is updated only when the screen is a RunMapActivity with a menu
        // model.
        if (getActivity(context) instanceof RunMapActivity && ((RunMapActivity) getActivity(context)).getMenuVM() != null)
            ((RunMapActivity) getActivity(context)).getMenuVM().updateSkipWaypointText();
        // Every waypoint change requests a new route, which also clears arrivalHandled.
        reloadPath();
    }

    private void checkArrival(LatLng position) {
        RunTopic topic = RunTopic.getInstance();
        LatLng destination = getDestination();
        // The rider counts as arrived within STARTING_POINT_RADIUS of the destination; already
        // handled or no destination returns at once.
        if (arrivalHandled || destination == null
                || MyLocation.calculateDistance(position.latitude, position.longitude, destination.latitude, destination.longitude) > RunTopic.STARTING_POINT_RADIUS)
            return;
        // Set before the branches so each arrival acts once, until reloadPath clears it for the
        // next target.
        arrivalHandled = true;

        if (topic.isGoingBack()) {
            // Home: the ride was already left.
            RunTopic.removeInstance();
            // Arriving home drops the topic and closes the screen with no rating.
            closeView();
        } else if (topic.getDirection() == RunTopic.GOTO_STARTING_POINT) {
            onStartingPointReached();
        } else if (topic.getTargetWaypointId() != null && topic.getTargetWaypointId() > 0) {
            onTargetWaypointReached();
        } else if (!topic.isRunFinished()) {
            finishRun();
        }
    }

    /**
     * At the starting point the ride itself begins: on to the destination, if the run limits
     * allow it.
     */
    private void onStartingPointReached() {
        // Limits are checked again at the start, so a free account without runs left leaves the
        // ride here.
        if (!canEnterRun()) {
            RunTopic.getInstance().leaveRun(context, null, true);
            openRunsList("showPremiumPopup");
            return;
        }
        showNearLimitWarning();
        // Direction changes before startRun, which sends the new direction; passing true keeps the
        // ride if that request fails.
        RunTopic.getInstance().setDirection(RunTopic.GOTO_DESTINATION);
        startRun(true);
        // Redraws the pins and routes on to the destination, which also clears arrivalHandled.
        onWaypointsChanged();
    }

    /**
     * The chosen waypoint is passed and the ones before it are skipped; the ride goes on to the
     * destination.
     */
    private void onTargetWaypointReached() {
        RunTopic topic = RunTopic.getInstance();
        Run.Waypoint target = run.waypointById(topic.getTargetWaypointId());
        // The target is cleared first, so the reload below routes to the ending point.
        topic.setTargetWaypointId(null);
        if (target != null && run.getWaypoints() != null) {
            for (Run.Waypoint wp : run.getWaypoints()) {
                // Waypoints are compared by identity, in list order. For waypoints A, B and C with
                // target C, A reached and B unreached, B is skipped and C is marked.
                if (wp == target)
                    break;
                if (isUnreached(wp))
                    topic.skipWaypoint(wp.id);
            }
            if (isUnreached(target)) {
                // Status 1 is set locally before the message goes out, so countUnreached sees the
                // change at once.
                target.userToWaypointStatus = 1;
                topic.sendPassWaypointMessage(target.id, target.ordLetter, 1, target.userToWaypointId);
            }
        }
        onWaypointsChanged();
    }

    /**
     * Destination reached: POST run/leave, then {@link #leaveCurrentRun()} asks for a rating.
     */
    private void finishRun() {
        // Both flags are set: the topic's stops checkArrival from finishing again, and runFinished
        // makes leaveCurrentRun ask for a rating.
        RunTopic.getInstance().setRunFinished(true);
        runFinished = true;
        RunTopic.getInstance().leaveRun(context, new LeaveRunResponseHandler(this), true);
        // Offline the ride is left locally and no reply comes.
        if (!MyServerParams.getInstance().hasInternet())
            leaveCurrentRun();
    }

    /**
     * The ride was left on the server: rate it when it was finished, otherwise close the map.
     */
    public void leaveCurrentRun() {
        // Rating follows only a finished ride; a plain leave closes the screen.
        if (runFinished)
            showRatingDialog();
        else
            closeView();
    }

    /**
     * Overall, twisty and scenic stars; POST run/rate {userToRunId, twisty?, scenic?, rating?}.
     */
    private void showRatingDialog() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 15 dp of padding on three sides, none at the bottom.
        int pad = MyConverter.toPixels(context, 15);
        layout.setPadding(pad, pad, pad, 0);
        RatingBar rating = addRatingRow(layout, R.string.run_map_rate_overall);
        RatingBar twisty = addRatingRow(layout, R.string.run_map_rate_twisty);
        RatingBar scenic = addRatingRow(layout, R.string.run_map_rate_scenic);

        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.run_map_rate_title))
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.button_ok), (dialog, which) -> {
                    // Zero stars becomes null, so an unrated category is left out of the request;
                    // stars are whole steps, and rounding turns the float into an int.
                    run.setRating(rating.getRating() > 0 ? Math.round(rating.getRating()) : null);
                    run.setTwisty(twisty.getRating() > 0 ? Math.round(twisty.getRating()) : null);
                    run.setScenic(scenic.getRating() > 0 ? Math.round(scenic.getRating()) : null);
                    run.rate(context, response -> {
                        MyResponse res = new MyResponse(response);
                        if (res.succeed()) {
                            // A saved rating goes back to the runs list, which shows the
                            // ratingSaved message.
                            openRunsList("ratingSaved");
                        } else {
                            Toast.makeText(context, res.getError(context), Toast.LENGTH_SHORT).show();
                            // A failed save shows the error briefly and closes the screen anyway.
                            closeView();
                        }
                    });
                })
                .setNegativeButton(context.getString(R.string.button_cancel), (dialog, which) -> closeView())
                .create().show();
    }

    private RatingBar addRatingRow(LinearLayout layout, int labelRes) {
        TextView label = new TextView(context);
        label.setText(context.getString(labelRes));
        layout.addView(label);
        RatingBar bar = new RatingBar(context);
        bar.setNumStars(5);
        bar.setStepSize(1);
        layout.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    /**
     * Go home from the menu: POST run/leave keeping the topic (RunTopic.goHome), then route to
     * the saved home address without publishing the position any more.
     */
    private void goHome() {
        // The saved home address arrives as JSON and is parsed with Jackson.
        Auth.getInstance().getSavedUserHomeAddress(context, json -> {
            UserHomeAddress home = null;
            try {
                // A null reply or one that cannot be parsed leaves home null, and then nothing
                // happens.
                if (json != null)
                    home = new ObjectMapper().readValue(json, UserHomeAddress.class);
            } catch (Exception e) {
                Log.d(TAG, "home address: " + e);
            }
            RunTopic topic = RunTopic.getInstance();
            // There must also still be a ride; otherwise the request is not sent.
            if (home == null || topic == null || topic.getRun() == null)
                return;
            // A final copy for the two lambdas below, since home is reassigned.
            final UserHomeAddress address = home;
            topic.goHome(context, response -> {
                MyResponse res = new MyResponse(response);
                int code = res.getFirstErrorCode();
                // Error codes 11008 and 11009 lead home just like a success.
                if (res.succeed() || code == 11008 || code == 11009)
                    navigateHome(address);
                else
                    MyAlert.alertSuccessWin(context, "", res.getError(context));
            }, true);
            // Offline goHome only unsubscribes and no reply comes.
            if (!MyServerParams.getInstance().hasInternet())
                navigateHome(address);
        });
    }

    private void navigateHome(UserHomeAddress home) {
        RunTopic topic = RunTopic.getInstance();
        if (topic == null)
            return;
        // Going back changes getDestination, drawPoints, drawRiders and drawGeofence; recording is
        // turned off at the same time.
        topic.setGoingBack(true);
        topic.setIsRecording(false);
        topic.setDestinationPosition(new LatLng(home.getLat(), home.getLon()));
        topic.setDestinationAddress(home.getName());
        hideRiders();
        // Draws the single home pin, hides the skip control and routes home.
        onWaypointsChanged();
    }
    //endregion

    //region [ Waypoint skipping ]

    private String skipText(Run.Waypoint wp) {
        // Same label as the skip control, with an empty letter when the waypoint has none.
        return context.getString(R.string.btn_nav_menu_skip_next_way_point) + " "
                + (wp.ordLetter != null ? Run.getWaypointLetter(wp.ordLetter) : "");
    }

    /**
     * While a next waypoint lies ahead (same rule as the on-ride menu's skip), the skip control and
     * the destination / next-waypoint switch of the estimates show.
     */
    private void updateSkipControl() {
        RunTopic topic = RunTopic.getInstance();
        // Shows only on the ride to the destination, with no chosen target and with a waypoint
        // left to pass (-1 means none).
        boolean visible = topic != null && !topic.isGoingBack() && topic.nextWaypointIdToPass() != -1
                && topic.getTargetWaypointId() == null && topic.getDirection() != RunTopic.GOTO_STARTING_POINT;
        String letter = visible ? topic.nextWaypointLetterToPass() : "";
        binding.skipControl.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.skipControlText.setText(context.getString(R.string.btn_nav_menu_skip_next_way_point) + " " + letter);
        binding.distanceSwitchView.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.lblWaypoint.setText(letter);
        // When the control hides while waypoint values show, the switch is flipped back so the
        // estimates show the destination again.
        if (!visible && showWaypointValues)
            onSwitchViewClick().onClick(null);
    }

    public View.OnClickListener onSkipWaypointControlClick() {
        return v -> {
            RunTopic topic = RunTopic.getInstance();
            // No waypoint left (-1) or no topic: the tap does nothing.
            if (topic == null || topic.nextWaypointIdToPass() == -1)
                return;
            showSkipWaypointDialog(topic.nextWaypointIdToPass(),
                    context.getString(R.string.btn_nav_menu_skip_next_way_point) + " " + topic.nextWaypointLetterToPass());
        };
    }

    /**
     * Asks whether to skip the waypoint. While the question is open, ride messages go to
     * notifications instead of popping up over it.
     */
    public void showSkipWaypointDialog(int waypointId, String title) {
        RunTopic topic = RunTopic.getInstance();
        // A second request while a question is showing is dropped, whether from the timer or the
        // control.
        if (topic == null || (skipDialog != null && skipDialog.isShowing()))
            return;
        // Cleared in the dismiss listener, which runs after yes, no or any other dismissal.
        topic.setSkipWaypointWindow(true);
        skipDialog = new AlertDialog.Builder(context)
                .setMessage(title)
                .setPositiveButton(context.getString(R.string.button_yes), (dialog, which) -> {
                    if (RunTopic.getInstance() == null)
                        return;
                    // The topic skips the waypoint, then the screen redraws and reroutes.
                    RunTopic.getInstance().skipWaypoint(waypointId);
                    onWaypointsChanged();
                })
                .setNegativeButton(context.getString(R.string.button_no), (dialog, which) -> {
                    if (RunTopic.getInstance() != null)
                        RunTopic.getInstance().doNotSkipWaypoint(waypointId);
                })
                .setOnDismissListener(dialog -> {
                    if (RunTopic.getInstance() != null)
                        RunTopic.getInstance().setSkipWaypointWindow(false);
                })
                .create();
        skipDialog.show();
    }
    //endregion

    //region [ Other riders ]

    private boolean isOfflineUser(RunTopic.UserOnRun user, long now) {
        // For example, a position stamped at 100000 ms is offline from now 160001 onwards; exactly
        // 60 s old still counts as online.
        return user.time + OFFLINE_USER_INTERVAL < now;
    }

    /**
     * Markers of the riders with a recent position; the offline count goes to the label and the
     * big radar.
     */
    private void drawRiders() {
        RunTopic topic = RunTopic.getInstance();
        // Without a map or rider list nothing is drawn, not even the offline count.
        if (map == null || topic == null || topic.getUsersOnRun() == null)
            return;
        long now = MyDate.getTodayTimestamp();
        List<Integer> offline = new ArrayList<>();
        for (RunTopic.UserOnRun user : topic.getUsersOnRun().values()) {
            int id = user.user.getId();
            Marker marker = riderMarkers.get(id);
            boolean offlineUser = isOfflineUser(user, now);
            if (offlineUser)
                offline.add(id);
            // The marker is removed when this rider is offline, this device is offline, or the
            // rider is going home.
            if (offlineUser || isOffline || topic.isGoingBack()) {
                if (marker != null)
                    marker.remove();
                riderMarkers.remove(id);
            } else if (marker == null) {
                // A new marker's icon is the radar marker layout, with the rider's initials,
                // rendered to a bitmap.
                riderMarkers.put(id, map.addMarker(new MarkerOptions()
                        .position(new LatLng(user.latitude, user.longitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(RadarViewModel.createDrawableFromView(context, riderView(user.user))))));
            } else {
                marker.setPosition(new LatLng(user.latitude, user.longitude));
            }
        }
        // Riders who left the ride
        Iterator<Map.Entry<Integer, Marker>> it = riderMarkers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Marker> entry = it.next();
            // Markers of ids no longer in the rider list are removed; the iterator's remove avoids
            // a ConcurrentModificationException.
            if (!topic.getUsersOnRun().containsKey(entry.getKey())) {
                entry.getValue().remove();
                it.remove();
            }
        }
        binding.txtOfflineUsersCount.setText(String.valueOf(offline.size()));
        // The count label hides when no rider is offline.
        binding.txtOfflineUsersCount.setVisibility(offline.isEmpty() ? View.GONE : View.VISIBLE);
        RadarFragment radar = findRadarFragment();
        // The big radar gets the same offline list when it is open.
        if (radar != null)
            radar.setOfflineUsers(offline);
    }

    private View riderView(User user) {
        // Inflated with no parent because the view is only rendered into a bitmap.
        View view = LayoutInflater.from(context).inflate(R.layout.radar_user_marker, null);
        ((TextView) view.findViewById(R.id.initials_tv)).setText(user.getInitials());
        return view;
    }

    private void hideRiders() {
        for (Marker marker : riderMarkers.values())
            marker.remove();
        // Cleared along with the removal, so drawRiders creates fresh markers later.
        riderMarkers.clear();
        RadarFragment radar = findRadarFragment();
        if (radar != null)
            radar.hideUsers();
    }

    /**
     * Small radar: a dot for each online rider within {@link RunTopic#GEOFENCE_RADIUS} km, placed
     * by distance and by bearing relative to the rider's heading; the others are counted.
     */
    public void drawGeofence() {
        RunTopic topic = RunTopic.getInstance();
        FrameLayout circle = binding.geofenceCircle;
        // The width is 0 before layout, so the radar is drawn only once the circle has been
        // measured.
        int radius = circle.getWidth() / 2;
        if (topic == null || topic.getUsersOnRun() == null || radius == 0)
            return;
        int dot = MyConverter.toPixels(context, 8);
        long now = MyDate.getTodayTimestamp();
        int outside = 0;
        for (RunTopic.UserOnRun user : topic.getUsersOnRun().values()) {
            // A rider whose dot is missing or attached to another view gets a new 8 dp red oval in
            // this circle.
            if (user.icon == null || user.icon.getParent() != circle) {
                // The topic outlives the screen, so dots of an older screen are replaced.
                user.icon = new ImageView(context);
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(ContextCompat.getColor(context, R.color.appRed));
                user.icon.setImageDrawable(shape);
                circle.addView(user.icon, new FrameLayout.LayoutParams(dot, dot));
            }
            double distance = MyLocation.calculateDistance(topic.getMyLatitude(), topic.getMyLongitude(), user.latitude, user.longitude);
            // A rider out of range, offline, or any rider while going home is hidden and counted;
            // outOfRadarTime keeps the time the rider first left.
            if (distance > RunTopic.GEOFENCE_RADIUS || isOfflineUser(user, now) || topic.isGoingBack()) {
                if (user.outOfRadarTime == 0)
                    user.outOfRadarTime = now;
                user.icon.setVisibility(View.GONE);
                outside++;
                continue;
            }
            // Back in range, the time the rider left is reset.
            user.outOfRadarTime = 0;
            // Bearing to the rider minus the rider's own heading, so straight ahead is the top of
            // the circle.
            double angle = Math.toRadians(MyLocation.getBearing(topic.getMyLatitude(), topic.getMyLongitude(), user.latitude, user.longitude) - topic.getBearing());
            // Scales distance to the circle. For example, width 200 px gives radius 100, and with
            // an 8 px dot the largest distance is 96 px; a rider at half the radius, straight
            // ahead, gets r 48, margin left 100 + 0 - 4 = 96 and margin top 100 - 48 - 4 = 48.
            double r = distance / RunTopic.GEOFENCE_RADIUS * (radius - dot / 2.0);
            user.marginX = radius + r * Math.sin(angle) - dot / 2.0;
            user.marginY = radius - r * Math.cos(angle) - dot / 2.0;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) user.icon.getLayoutParams();
            params.leftMargin = (int) Math.round(user.marginX);
            params.topMargin = (int) Math.round(user.marginY);
            user.icon.setLayoutParams(params);
            user.icon.setVisibility(View.VISIBLE);
        }
        binding.geofenceOutCnt.setText(String.valueOf(outside));
        binding.geofenceOutCnt.setVisibility(outside > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void removeRider(int userId) {
        RunTopic topic = RunTopic.getInstance();
        RunTopic.UserOnRun user = topic.getUsersOnRun() != null ? topic.getUsersOnRun().get(userId) : null;
        // The dot is removed only if it belongs to this circle; the caller has already checked the
        // topic.
        if (user != null && user.icon != null && user.icon.getParent() == binding.geofenceCircle)
            binding.geofenceCircle.removeView(user.icon);
        topic.removeUser(userId);
    }

    /**
     * Opens the big radar.
     */
    public View.OnClickListener onRadarClick() {
        return v -> {
            RadarFragment radar = findRadarFragment();
            // The fragment is made once; commitNow adds it at once, so showHint below finds it in
            // place.
            if (radar == null) {
                radar = new RadarFragment();
                ((AppCompatActivity) getActivity(context)).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.radar_fragment_container, radar).commitNow();
            }
            binding.radarFragmentContainer.setVisibility(View.VISIBLE);
            // The big radar and the small circle take turns; hideBigRadar reverses this.
            binding.geofenceCircle.setVisibility(View.GONE);
            UserSettings settings = Auth.getInstance().getUserSettings();
            // The hint shows only when the settings say so.
            if (settings != null && settings.shouldShowFeatureHint())
                radar.showHint();
        };
    }

    public void hideBigRadar() {
        binding.radarFragmentContainer.setVisibility(View.GONE);
        binding.geofenceCircle.setVisibility(View.VISIBLE);
    }

    private RadarFragment findRadarFragment() {
        Activity activity = getActivity(context);
        // Any other context yields no radar.
        if (!(activity instanceof AppCompatActivity))
            return null;
        FragmentManager manager = ((AppCompatActivity) activity).getSupportFragmentManager();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof RadarFragment)
                return (RadarFragment) fragment;
        }
        return null;
    }
    //endregion

    //region [ Sound ]

    private int soundType() {
        UserSettings settings = Auth.getInstance().getUserSettings();
        // Without loaded settings the mode counts as muted, so nothing is spoken.
        return settings != null ? settings.soundType() : SOUND_MUTED;
    }

    private void setSoundType(int type) {
        UserSettings settings = Auth.getInstance().getUserSettings();
        if (settings == null)
            return;
        // The new mode is saved with the user settings.
        settings.changeItemValue("PLAY_AUDIO", String.valueOf(type));
        UserSettings.saveUserSettings(context, settings, null);
        // Leaving the full mode stops any speech at once.
        if (type != SOUND_ON && textToSpeech != null)
            textToSpeech.stop();
        updateSoundButtons();
    }

    /**
     * Only the button of the current sound mode shows; tapping it moves to the next mode.
     */
    private void updateSoundButtons() {
        int type = soundType();
        // Exactly one of the three buttons shows, matching the current mode.
        binding.soundButtonMuted.setVisibility(type == SOUND_MUTED ? View.VISIBLE : View.GONE);
        binding.soundButtonAlerts.setVisibility(type == SOUND_ALERTS ? View.VISIBLE : View.GONE);
        binding.soundButtonUnmuted.setVisibility(type == SOUND_ON ? View.VISIBLE : View.GONE);
    }

    public View.OnClickListener onMutedButtonClick() {
        // Each button moves on: muted to full sound, full sound to alerts only, alerts only to
        // muted.
        return v -> setSoundType(SOUND_ON);
    }

    public View.OnClickListener onUnmutedButtonClick() {
        return v -> setSoundType(SOUND_ALERTS);
    }

    public View.OnClickListener onAlertsButtonClick() {
        return v -> setSoundType(SOUND_MUTED);
    }

    /**
     * User settings arrived (or the screen resumed): sound mode, and units of the estimates and of
     * the small radar's radius.
     */
    public void onSettingsLoaded() {
        updateSoundButtons();
        // The small radar's radius label follows the distance units of the settings.
        binding.geofenceRadiusSize.setText(MyUnits.getDistanceStrRoundedHalf(context, RunTopic.GEOFENCE_RADIUS));
        notifyPropertyChanged(BR.distanceLeft);
        notifyPropertyChanged(BR.arrivalTime);
    }
    //endregion

    //region [ Menu ]

    public void setMenuBinding(MenuOnRunBinding menuBinding) {
        this.menuBinding = menuBinding;
    }

    public void showRunMenu() {
        // Until setMenuBinding is called the menu cannot open.
        if (menuBinding == null)
            return;
        // Always opens on the chooser, with the other panels and the title cleared.
        menuBinding.runMenu.setVisibility(View.VISIBLE);
        menuBinding.menuChooser.setVisibility(View.VISIBLE);
        menuBinding.menuSkipAndLeave.setVisibility(View.GONE);
        menuBinding.onRunMenu.setVisibility(View.GONE);
        menuBinding.messagePopup.setVisibility(View.GONE);
        menuBinding.navMenuTitle.setText("");
        menuBinding.navMenuTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // The menu model closes the menu after an interval.
        if (getActivity(context) instanceof RunMapActivity && ((RunMapActivity) getActivity(context)).getMenuVM() != null)
            ((RunMapActivity) getActivity(context)).getMenuVM().closeMenuAfterInterval();
    }

    /**
     * The message button opens the menu straight on its quick messages.
     */
    public View.OnClickListener onMessageControlClick() {
        return v -> {
            showRunMenu();
            // The chooser opens first, then the menu model shows its message list.
            if (getActivity(context) instanceof RunMapActivity && ((RunMapActivity) getActivity(context)).getMenuVM() != null)
                ((RunMapActivity) getActivity(context)).getMenuVM().getRunMessagesClick().onClick(v);
        };
    }
    //endregion

    //region [ Broadcasts ]

    public void registerBroadcastReceiver() {
        // The topic knows the map is showing again.
        if (RunTopic.getInstance() != null)
            RunTopic.getInstance().setMapActive(true);

        myLocationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onMyLocationUpdate();
            }
        };
        userLocationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RunTopic topic = RunTopic.getInstance();
                // Broadcasts for another run are ignored.
                if (topic == null || topic.getRun() == null || intent.getIntExtra("runId", 0) != topic.getRun().getId())
                    return;
                int userId = intent.getIntExtra("userId", 0);
                // A rider who left is removed from the radar circle and from the topic.
                if (intent.getIntExtra("type", 0) == RunAmazonIotHandler.RUN_USER_LEAVE) {
                    removeRider(userId);
                } else if (!topic.isGoingBack()) {
                    // Unknown riders (joined later) are loaded; their next position shows them.
                    topic.getRun().updateMembersIfUserNotExists(RunMapViewModel.this.context, userId, null);
                    // While going home other riders' positions are not stored.
                    topic.updateUserLocation(userId, intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lon", 0));
                }
                // Both views are redrawn after every rider update, including a leave.
                drawRiders();
                drawGeofence();
            }
        };
        passWaypointReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Our own pass, echoed by the ride topic; LocationService has marked it already.
                if (RunTopic.getInstance() != null && run != null)
                    checkWaypointsChanged();
            }
        };
        goHomeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The go-home message runs the same flow as the menu, starting with the saved home
                // address.
                goHome();
            }
        };
        register(myLocationReceiver, "com.velverio.wolfpack.MyLocationUpdate");
        register(userLocationReceiver, "com.velverio.wolfpack.UserLocationUpdate");
        register(passWaypointReceiver, "com.velverio.wolfpack.PassRunWaypointMessage");
        register(goHomeReceiver, "com.velverio.wolfpack.GoHomeMessage");

        connectivityChangeReceiver = new ConnectivityChangeReceiver(new ConnectivityChangeReceiver.ConnectionChange() {
            @Override
            public void isDisconnected() {
                // Going offline hides all rider markers; drawRiders keeps them hidden while
                // isOffline is set.
                isOffline = true;
                binding.layoutNoInternetConnection.setVisibility(View.VISIBLE);
                hideRiders();
            }

            @Override
            public void isConnected(int type) {
                isOffline = false;
                binding.layoutNoInternetConnection.setVisibility(View.GONE);
                // Coming back online requests a route only when none is loaded.
                if (path == null || !path.isPathLoaded())
                    reloadPath();
                drawRiders();
            }
        });
        // The connectivity receiver is registered through the same helper as the app broadcasts.
        register(connectivityChangeReceiver, ConnectivityManager.CONNECTIVITY_ACTION);
    }

    private void register(BroadcastReceiver receiver, String action) {
        // Not exported: only the app (and the system) can reach these receivers.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Pairs with registerBroadcastReceiver.
     */
    public void unregisterBroadcastReceiver() {
        // The topic is told the map is no longer showing.
        if (RunTopic.getInstance() != null)
            RunTopic.getInstance().setMapActive(false);
        // Null receivers are skipped, so a call without an earlier registration does nothing here.
        for (BroadcastReceiver receiver : new BroadcastReceiver[]{myLocationReceiver, userLocationReceiver,
                passWaypointReceiver, goHomeReceiver, connectivityChangeReceiver}) {
            if (receiver != null)
                context.unregisterReceiver(receiver);
        }
        // Set to null so a second call does not unregister again, which would throw
        // IllegalArgumentException.
        myLocationReceiver = userLocationReceiver = passWaypointReceiver = goHomeReceiver = null;
        connectivityChangeReceiver = null;
        if (textToSpeech != null) {
            // The speech engine is released and made again on the next instruction.
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
    //endregion

    //region [ Closing ]

    /**
     * Back to the runs list, with one of its toast/popup flags (ratingSaved, deletedFromRun,
     * showPremiumPopup).
     */
    private void openRunsList(String flag) {
        Intent intent = new Intent(context, RunsListActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a runs list already in the stack, closing the screens
        // above it, and hands it the flag in the new intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(flag, true);
        context.startActivity(intent);
        // The map screen closes in every case.
        closeView();
    }

    private void closeView() {
        Activity activity = getActivity(context);
        if (activity != null)
            activity.finish();
    }
    //endregion
}
