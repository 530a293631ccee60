/*
 * Drives the run route planning screen: it holds a Run with a start, a destination and ordered
 * waypoints, and redraws the markers and the routed path on the map as those points change. The
 * user sets each point either by panning the map under a center pin or by picking a place search
 * result. loadDetails must run first, because it reads the Run from the intent, builds the
 * waypoint adapters and requests the map; the map being ready and the first device location both
 * feed zoomMapForTheFirstTime. The activeTag field ties the flow together: focusing a field sets
 * it, and confirming reverse-geocodes the camera target into setLocation, which writes the point
 * for that tag into the Run and then clears it. Once both ends are set the confirm button becomes
 * Finish, and saveRout returns the Run as JSON to the calling activity.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.pscinfra.lib.location.Countries;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.pscinfra.lib.location.MyPath;
import com.velverio.pscinfra.lib.location.MyPlaces;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RunPlanRouteActivity;
import com.velverio.wolfpack.adapters.CapturedWaypointsAdapter;
import com.velverio.wolfpack.adapters.PlacesAdapter;
import com.velverio.wolfpack.adapters.WaypointsAdapter;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentRunPlanRouteBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.lib.map.MapUtils;
import com.velverio.wolfpack.listeners.PlacesListener;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.util.FirebaseConfigManager;
import com.simplecityapps.recyclerview_fastscroll.utils.Utils;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the map-ready callback for the screen's map fragment and as the listener that the
 * places and waypoint adapters call back into; most of its state lives in the fields below and in
 * the view binding.
 */
public class RunPlanRouteViewModel extends TemplateViewModel implements OnMapReadyCallback, PlacesListener {


    private ContentRunPlanRouteBinding binding;
    private GoogleMap map;
    /**
     * Holds the start and destination fields registered by bindPickerToAnElement, which
     * deactivateAllFields walks to clear their activated state. Waypoint fields are held by the
     * waypoints adapter instead.
     */
    private List<EditText> fields;
    /**
     * The route being edited. A latitude of 0 is treated throughout as "point not set", so the
     * start and destination checks compare against 0 rather than null.
     */
    private Run run;

    /**
     * Set by loadFirstLocation and used for the first zoom and to bias place autocomplete; no
     * search is sent while it is null.
     */
    private Location currentLocation;

    /**
     * Every marker this class has put on the map; refreshMarkers removes them all and rebuilds
     * them from the Run.
     */
    private List<Marker> markers;
    /**
     * The planned route lines from the last successful path load, replaced on each drawPath
     * result.
     */
    private List<Polyline> polylines;
    /**
     * The segments of the recorded GPX track drawn by showActualPath, rebuilt each time the track
     * is shown.
     */
    private List<Polyline> actualRoutePolylines;

    private WaypointsAdapter waypointsAdapter;
    private CapturedWaypointsAdapter capturedWaypointsAdapter;
    private PlacesAdapter placesAdapter;

    /**
     * Names the point the map pin edits: null when there is none, START_PIN_TAG, END_PIN_TAG, or a
     * waypoint index written as digits, since waypoint fields carry their index as tag. Many
     * methods branch on it, and setLocation clears it after storing a point.
     */
    public String activeTag = null;

    private static String START_PIN_TAG = "start";
    private static String END_PIN_TAG = "destination";

    /**
     * Debounce delay in milliseconds before a typed search string is sent to place autocomplete.
     */
    private static final long DELAY = 500L;

    /**
     * The largest gap between consecutive GPX points, as measured by MyLocation.calculateDistance,
     * that showActualPath still joins with a line; a larger gap starts a new segment.
     */
    private static final double actualRouteMaxDistance = 0.3;

    public String txtStartingPoint;
    public String txtSearchHint;
    public String txtSetOnMap;
    public String txtChooseFromWaypoints;
    public String txtConfirm;
    public String txtDiscardRoute;
    private String txtFinish;
    public String txtRunPlanRouteStartingPointHint;
    public String txtRunPlanRouteDestinationHint;
    public String txtRunPlanRouteActualRout;
    public String txtRouteOption1Text;
    public String txtRouteOption2Text;
    public String txtRouteOption3Text;
    public String txtRouteOptionsTitle;
    public String txtRoutePreferencesTitle;
    public String txtSelectOnMap;
    public String txtHide;
    public String txtTotalRun;
    public String txtMoveMap;
    public String txtMapLayers;

    /**
     * True once both ends are set. It turns the confirm button into Finish, so
     * getChooseLocationClick saves instead of picking a location.
     */
    private boolean isPlanCompleted = false;
    public boolean isSearchMode = false;
    /**
     * Set when the user confirms a map location; getOnBackPressed then asks for confirmation
     * before leaving.
     */
    public boolean isDataChanged = false;
    /**
     * Read from the intent. When true and the route is incomplete, the first zoom also draws the
     * markers the Run already has.
     */
    private boolean planRunHere;
    /**
     * Read from the intent. When true, a loaded GPX track is shown at once and its switch is
     * locked on.
     */
    public boolean isFreeRun = false;

    /**
     * The points of the recorded GPX track, filled by loadGpxFile only when the track has at least
     * two points.
     */
    private List<LatLng> actualRouteCoords;

    /**
     * Holds the pending debounced search; searchPlace cancels it and replaces it with a new Timer
     * on every call.
     */
    private Timer timer = new Timer();

    private static final int MAP_ZOOM = 16;

    /**
     * Becomes true when the map finishes its first load; drawPath only animates to the route
     * bounds after that.
     */
    private boolean mapLoaded;

    /**
     * Only wires the views here; the Run, the waypoint adapters and the map are set up later by
     * loadDetails.
     */
    public RunPlanRouteViewModel(Context ctx, ContentRunPlanRouteBinding binding) {
        super(ctx);
        this.binding = binding;

        fields = new ArrayList<EditText>();

        markers = new ArrayList<>();
        polylines = new ArrayList<>();

        // These tags are how activeTag tells the start from the destination; numeric tags belong
        // to waypoint rows.
        this.binding.runStartingPoint.setTag(START_PIN_TAG);
        this.binding.runDestination.setTag(END_PIN_TAG);

        // Each field gets the focus listener that opens search mode and a text watcher that drives
        // place search.
        bindPickerToAnElement(this.binding.runStartingPoint);
        bindPickerToAnElement(this.binding.runDestination);

        // A clear button empties its field and re-selects it so the user can type a new search.
        this.binding.btnRunDestinationClear.setOnClickListener(getPointFieldClearClick(this.binding.runDestination));
        this.binding.btnRunStartingPointClear.setOnClickListener(getPointFieldClearClick(this.binding.runStartingPoint));

        setStrings();

        // Shows place search results; a tapped result comes back through onPlaceSelected.
        placesAdapter = new PlacesAdapter(context, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        this.binding.rvPlaces.setAdapter(placesAdapter);
        this.binding.rvPlaces.setLayoutManager(mLayoutManager);;
        // Starts the screen in map mode with the search list hidden; activeTag is still null, so
        // the pin shows the default start image.
        onSetOnMapClick().onClick(null);
    }

    @Override
    public void onMapReady(GoogleMap gMap) {
        // The map arrives asynchronously after loadDetails calls getMapAsync, so map stays null
        // until this point.
        map = gMap;
        // zoomMapForTheFirstTime needs both the map and a location, so it is called here and from
        // loadFirstLocation, and whichever arrives last does the zoom. The callback removes itself
        // so later map loads do not move the camera.
        map.setOnMapLoadedCallback(() -> {
            mapLoaded = true;
            zoomMapForTheFirstTime();
            map.setOnMapLoadedCallback(null);
        });
        // The GPX track needs run, which loadDetails sets, and a map to draw on, so it is fetched
        // once the map exists.
        loadGpxFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the screen that replaces a waypoint with a business location: the
        // original waypoint comes back as JSON under "waypoint" and its new coordinates under
        // "newLat" and "newLon", which default to 0 if absent.
        if (requestCode == RunPlanRouteActivity.BUSINESS_WAYPOINT_REPLACE_ACTIVITY_START_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Gson gson = new Gson();
                Run.Waypoint editingWaypoint = gson.fromJson(data.getStringExtra("waypoint"), Run.Waypoint.class);

                double changedLat = data.getDoubleExtra("newLat", 0);
                double changedLon = data.getDoubleExtra("newLon", 0);

                waypointsAdapter.setChangedWaypoint(editingWaypoint, changedLat, changedLon);

                // Redraws the markers from the Run so the changed waypoint appears at its new
                // place.
                refreshMarkers();
            }
        }
    }

    /**
     * Called by the places adapter when a suggestion is tapped. Only the place id is used: the
     * place's details are fetched, the map is centered on it, and the screen returns to map mode
     * so the user confirms the point with the pin.
     */
    @Override
    public void onPlaceSelected(String placeId, String address) {
        ResponseHandler placesDetailsLoaded = response -> {
            try {
                JSONObject detailsObject = new JSONObject(response);

                // Any status other than "OK" leaves the map and the suggestions untouched;
                // malformed JSON is only logged.
                if(detailsObject.getString("status").equals("OK")) {
                    JSONObject resultObject = detailsObject.getJSONObject("result");
                    JSONObject loc = resultObject.getJSONObject("geometry").getJSONObject("location");

                    if (loc != null) {
                        // Moving focus to the hidden dummy view takes it off the text field, whose
                        // focus listener then restores the stored value.
                        binding.dummy.requestFocus();

                        LatLng latLng = new LatLng(loc.getDouble("lat"), loc.getDouble("lng"));
                        zoomMapToLocation(latLng);
                        // Leaves search mode; the point is not stored until the user presses
                        // confirm.
                        onSetOnMapClick().onClick(null);
                    }

                    placesAdapter.clearData();
                }
            } catch (JSONException e) {
                Log.d("places error ", e.toString());
            }
        };

        MyPlaces.loadPlaceDetails(MyServerParams.getConnection(),
                context,
                MyServerParams.getInstance().getConfigValue("google_api_key"),
                placeId,
                placesDetailsLoaded);
    }

    /**
     * Called by the places adapter with a search string, which goes through the same debounced
     * search as typing.
     */
    @Override
    public void performSearch(String searchString) {

        this.searchPlace(searchString);
    }

    /**
     * Loads the labels the layout binds to; the two titles are upper-cased here rather than in the
     * resources.
     */
    private void setStrings() {
        txtStartingPoint = context.getString(R.string.run_plan_starting_point_placeholder);
        txtSearchHint = context.getString(R.string.txt_search_hint);
        txtSetOnMap = context.getString(R.string.txt_run_rout_set_on_map);
        txtChooseFromWaypoints = context.getString(R.string.txt_run_rout_choose_from_waypoint);
        txtConfirm = context.getString(R.string.txt_run_rout_confirm);
        txtDiscardRoute = context.getString(R.string.btn_run_route_discard);
        txtFinish = context.getString(R.string.txt_run_rout_finish);
        txtRunPlanRouteStartingPointHint = context.getString(R.string.txt_run_rou_starting_point_hint);
        txtRunPlanRouteDestinationHint = context.getString(R.string.txt_run_destination_hint);
        txtRunPlanRouteActualRout = context.getString(R.string.show_actual_route_text);
        txtRouteOption1Text = context.getString(R.string.user_settings_route_option_1);
        txtRouteOption2Text = context.getString(R.string.user_settings_route_option_2);
        txtRouteOption3Text = context.getString(R.string.user_settings_route_option_3);
        txtRouteOptionsTitle = context.getString(R.string.user_settings_route).toUpperCase();
        txtRoutePreferencesTitle = context.getString(R.string.run_options_preferences_text);
        txtSelectOnMap = context.getString(R.string.find_friend_map_option_text);
        txtHide = context.getString(R.string.run_plan_hide_text);
        txtTotalRun = context.getString(R.string.run_plan_total_run_text);
        txtMoveMap = context.getString(R.string.run_plan_move_map_text);
        txtMapLayers = context.getString(R.string.run_options_map_layers_text).toUpperCase();
    }

    /**
     * All later callbacks depend on the run and the adapters created here. run must be non-null
     * once the intent is read, either from the "runObject" extra or from an earlier value, because
     * the checks below read it directly.
     */
    public void loadDetails(Intent intent) {
        if(intent != null) {
            String inputRun = intent.getStringExtra("runObject");
            isFreeRun = intent.getBooleanExtra("isFreeRun", false);
            
            if (inputRun != null) {
                run = Run.fromJson(inputRun);
            }
            planRunHere = intent.getBooleanExtra("planRunHere", false);
            // A Run that already has a starting point name opens in map mode rather than search
            // mode.
            if (!TextUtils.isEmpty(run.getStartingPointName())) {
                onSetOnMapClick().onClick(null);
            }
        }

        // If either end is unset, editing starts on the starting point with the center pin
        // showing; otherwise the route is complete and Finish shows. activeTag is set before
        // hideFinishButton because that method reads it to label the button.
        if(run.getStartingPointLatitude() == 0 || run.getEndingPointLatitude() == 0) {
            activeTag = START_PIN_TAG;
            binding.runStartingPoint.setActivated(true);
            binding.centerPin.setVisibility(View.VISIBLE);
            binding.moveMapContainer.setVisibility(View.VISIBLE);
            hideFinishButton();
        } else {
            binding.centerPin.setVisibility(View.INVISIBLE);
            binding.moveMapContainer.setVisibility(View.INVISIBLE);
            showFinishButton();
        }

        // Fired by the waypoints adapter when its list changes. It ends any field editing, copies
        // the adapter list into the Run and redraws the path, so the adapter list is what the
        // Run's waypoints follow.
        WaypointsAdapter.WaypointsChangeListener waypointsChangeListener = () -> {
            if (waypointsAdapter != null && waypointsAdapter.getList() != null) {
                hideCancelButtons();
                binding.dummy.requestFocus();
                deactivateAllFields();

                binding.centerPin.setVisibility(View.GONE);
                binding.moveMapContainer.setVisibility(View.GONE);
                if(run == null) {
                    run = new Run();
                }

                run.setWaypoints(waypointsAdapter.getList().toArray(new Run.Waypoint[0]));
                drawPath();

                // Finish only appears when both ends are set; for an incomplete route drawPath
                // above just refreshes the markers.
                if(run.getStartingPointLatitude() != 0 && run.getEndingPointLatitude() != 0) {
                    showFinishButton();

                }
            }
        };
        // The adapter gets the same focus listener as the start and destination fields, so a
        // waypoint field gaining focus goes through selectField with its numeric tag.
        waypointsAdapter = new WaypointsAdapter(context,
                run!=null?run.getWaypoints():null,
                binding.waypoints,
                getPointFieldFocusChangedListener(),
                waypointsChangeListener, this, this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        binding.waypoints.setAdapter(waypointsAdapter);
        binding.waypoints.setLayoutManager(mLayoutManager);

        // Requires the hosting context to be an AppCompatActivity whose layout holds the map
        // fragment; onMapReady is called back later.
        SupportMapFragment mapFragment = (SupportMapFragment) ((AppCompatActivity)context).getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        loadFirstLocation();

        // setWaypoints creates the captured waypoints adapter that updateScrollViewHeight reads,
        // so this order matters.
        setFieldValues();
        setWaypoints();
        updateScrollViewHeight();
        setSettingsValues();
    }

    /**
     * Sizes the top bar to 127 when there are neither waypoints nor captured waypoints and to 197
     * otherwise, converted with MyConverter.toPixels. It reads both adapters, so both must exist.
     */
    public void updateScrollViewHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.layoutPlanRoutSearchTopBar.getLayoutParams();;
        int height = (waypointsAdapter.getList().size() == 0 && capturedWaypointsAdapter.getCapturedList().size() == 0) ? 127 : 197;

        params.height = MyConverter.toPixels(context, height);

        binding.layoutPlanRoutSearchTopBar.setLayoutParams(params);
    }

    /**
     * Collapses the top bar to zero height; updateScrollViewHeight restores it.
     */
    public void hideWaypointsView() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.layoutPlanRoutSearchTopBar.getLayoutParams();
        params.height = 0;
        binding.layoutPlanRoutSearchTopBar.setLayoutParams(params);
    }

    /**
     * Makes a one-shot location request. A null location is ignored and leaves currentLocation
     * unset, which also keeps place search from sending requests.
     */
    private void loadFirstLocation() {
        MyLocation.loadLocationOneTime(context, location -> {
            if (location != null) {
                currentLocation = location;
                zoomMapForTheFirstTime();
            }
        });
    }

    /**
     * Runs from both the map-loaded callback and the location callback and does nothing until both
     * the map and a location are available. drawPath frames a complete route; otherwise the camera
     * moves to the user at zoom MAP_ZOOM.
     */
    private void zoomMapForTheFirstTime() {
        if (map == null || currentLocation == null) {
            return;
        }

        if ((run != null && run.getStartingPointLatitude() != 0 && run.getEndingPointLatitude() != 0)) {
            drawPath();
        } else {
            // Zoom current user location
            if (planRunHere) {
                refreshMarkers();
            }

            LatLng latLang = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            // Building from the current camera keeps its tilt and bearing and changes only the
            // target and the zoom.
            CameraPosition position = new CameraPosition.Builder(
                    map.getCameraPosition()) // current Camera
                    .target(latLang)      // new target
                    .zoom(MAP_ZOOM)
                    .build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    /**
     * Makes the same camera move as the first zoom, but to a given point; map must already be set.
     */
    private void zoomMapToLocation(LatLng loc) {
        CameraPosition position = new CameraPosition.Builder(
                map.getCameraPosition()) // current Camera
                .target(loc)      // new target
                .zoom(MAP_ZOOM)
                .build();

        map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    //===========Map editing===========//
    private void setLocation(Address address, String addressLine, double lat, double lng) {
        // Receives the reverse-geocoded address after the user confirms the pin. A null activeTag
        // means no point is being edited, so the result is dropped.
        if(activeTag == null) {
            return;
        }

        if(run == null) {
            run = new Run();
        }

        // A country code is required. It falls back to the address's subThoroughfare and then its
        // featureName, and if all are empty the point is rejected with an alert and the Run is
        // left unchanged.
        String countryCode = "";
        if(address != null) {
            countryCode = address.getCountryCode();
        }
        // A state code is derived only for US addresses, from the admin area; elsewhere stateCode
        // stays null.
        String stateCode = null;
        if(address != null && address.getCountryCode() != null && address.getCountryCode().compareTo("US") == 0) {
            stateCode = Countries.getStateCode(address.getAdminArea());
        }

        if (TextUtils.isEmpty(countryCode) && address != null) {
            countryCode = address.getSubThoroughfare();
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = address.getFeatureName();
            }
        }

        if (TextUtils.isEmpty(countryCode)) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.run_map_route_cannot_be_charted_error));
            return;
        }
        // The displayed name falls back to the address line and then to the raw coordinates, so
        // lat 51.5 and lng -0.12 give "51.5, -0.12".
        if (addressLine == null) {
            addressLine = MyLocation.getAddressLine(address);
        }
        if (addressLine == null) {
            addressLine = lat + ", " + lng;
        }

        // editField is the next field to select after the point is stored. waypointIndex is passed
        // to drawPath so that a waypoint which cannot be routed is cleared again.
        EditText editField = null;
        Integer waypointIndex = null;
        LatLng latLng = new LatLng(lat, lng);

        if (activeTag.equals(START_PIN_TAG)) {
            run.setStartingPointName(addressLine);
            run.setStartingPointLatitude(lat);
            run.setStartingPointLongitude(lng);
            run.setStartCountry(countryCode);
            run.setStartState(stateCode);

            // After the start is set, focus moves on to the destination if it is still unset;
            // otherwise the route is complete.
            if(run.getEndingPointLatitude() == 0) {
                editField = binding.runDestination;
            } else {
                showFinishButton();
            }
        } else if (activeTag.equals(END_PIN_TAG)) {
            run.setEndingPointName(addressLine);
            run.setEndingPointLatitude(lat);
            run.setEndingPointLongitude(lng);
            run.setEndCountry(countryCode);
            run.setEndState(stateCode);

            if(run.getStartingPointLatitude() != 0) {
                showFinishButton();
            }
        } else if (TextUtils.isDigitsOnly(activeTag)) {
            // A digits-only tag is a waypoint index. The adapter's active waypoint for that index
            // receives the location, and the Run's waypoint array is refreshed from the adapter
            // list.
            if (waypointsAdapter != null) {
                waypointsAdapter.setActiveField(Integer.parseInt(activeTag));
                Run.Waypoint activeWaypoint = waypointsAdapter.getActiveWaypoint();

                waypointIndex = Integer.parseInt(activeTag);

                if (activeWaypoint != null) {
                    activeWaypoint.title = addressLine;
                    activeWaypoint.lat = lat;
                    activeWaypoint.lon = lng;
                    activeWaypoint.country = countryCode;
                    activeWaypoint.state = stateCode;
                    notifyWaypointsList();
                    run.setWaypoints(waypointsAdapter.getList().toArray(new Run.Waypoint[0]));
                }

                if (run.getStartingPointLatitude() != 0 && run.getEndingPointLatitude() != 0) {
                    showFinishButton();
                }

            }



        }
        // The field texts are refreshed from the Run whichever branch ran.
        setFieldValues();

        // With both ends set, the full route is requested and framed; otherwise only the markers
        // are redrawn and the camera moves to the new point.
        if (run.getStartingPointLatitude() != 0 && run.getEndingPointLatitude() != 0) {
            drawPath(waypointIndex);
        } else {
            refreshMarkers();
            zoomMapToLocation(latLng);
        }
        // Editing of this point is finished, so the active tag is cleared both here and in the
        // adapter.
        activeTag = null;
        waypointsAdapter.setActiveField(null);

        // In search mode, requesting focus lets the focus listener select the next field and keep
        // the search open; in map mode selectField is called directly so the user keeps picking on
        // the map.
        if (editField != null) {
            if (isSearchMode) {
                editField.requestFocus();
            } else {
                selectField(editField);
            }
        } else {
            // With no next field, focus goes to the dummy view and every field is deactivated.
            binding.dummy.requestFocus();
            deactivateAllFields();
        }
    }

    /**
     * Copies the names from the Run into the two fields; an empty name leaves whatever text the
     * field already shows.
     */
    private void setFieldValues() {
        if(run == null) {
            return;
        }
        if(!TextUtils.isEmpty(run.getStartingPointName())) {
            binding.runStartingPoint.setText(run.getStartingPointName());
        }
        if(!TextUtils.isEmpty(run.getEndingPointName())) {
            binding.runDestination.setText(run.getEndingPointName());
        }
    }

    /**
     * A route option box is checked only when its flag is exactly 1; null or any other value
     * leaves the box as it is.
     */
    private void setSettingsValues() {
        if(run.getAvoidHighways() != null && run.getAvoidHighways() == 1) {
            binding.routeOption1.setChecked(true);
        }
        if(run.getAvoidTolls() != null && run.getAvoidTolls() == 1) {
            binding.routeOption2.setChecked(true);
        }
        if(run.getAvoidFerries() != null && run.getAvoidFerries() == 1) {
            binding.routeOption3.setChecked(true);
        }
    }

    /**
     * Loads the Run's waypoints into the adapter as a new ArrayList, because the list from
     * Arrays.asList cannot grow and the adapter adds waypoints to its list.
     */
    private void setWaypoints() {
        if (run == null) {
            return;
        }
        if (run.getWaypoints() != null && run.getWaypoints().length > 0) {
            if (waypointsAdapter != null) {
                waypointsAdapter.setList(new ArrayList<Run.Waypoint>(Arrays.asList(run.getWaypoints())));
                notifyWaypointsList();
            }
        }
        // Captured waypoints get their own adapter, linked to the waypoints adapter; afterwards
        // the Run's waypoint array is re-read from the waypoints adapter list.
        if (run.getCapturedWaypoints() != null) {
            if(waypointsAdapter != null) {
                capturedWaypointsAdapter = new CapturedWaypointsAdapter(context, run.getCapturedWaypoints(), waypointsAdapter);
                waypointsAdapter.setCapturedWaypointsAdapter(capturedWaypointsAdapter);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                binding.capturedWaypoints.setAdapter(capturedWaypointsAdapter);
                binding.capturedWaypoints.setLayoutManager(mLayoutManager);
                notifyWaypointsList();
                capturedWaypointsAdapter.notifyDataSetChanged();
                run.setWaypoints(waypointsAdapter.getList().toArray(new Run.Waypoint[0]));
            }
        }
    }

    /**
     * Marks the plan complete so the confirm button saves; in search mode the search view is
     * closed so the button is visible.
     */
    private void showFinishButton() {
        binding.layoutPlanRoutButtons.setVisibility(View.VISIBLE);
        binding.btnConfirm.setText(txtFinish);
        isPlanCompleted = true;
        if(isSearchMode) {
            hideSearchView();
        }
    }

    /**
     * Returns to picking and relabels the button for the active point. It reads activeTag, so
     * callers must set it first.
     */
    private void hideFinishButton() {
        setConfirmButtonText();
        isPlanCompleted = false;
        if(isSearchMode) {
            binding.layoutPlanRoutButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Treats any tag other than start or destination as a waypoint.
     */
    private void setConfirmButtonText() {
        if(activeTag.equals(START_PIN_TAG)) {
            binding.btnConfirm.setText(context.getString(R.string.btn_run_route_confirm_start));
        } else if(activeTag.equals(END_PIN_TAG)) {
            binding.btnConfirm.setText(context.getString(R.string.btn_run_route_confirm_destination));
        } else {
            binding.btnConfirm.setText(context.getString(R.string.btn_run_route_confirm_waypoint));
        }
    }

    /**
     * Draws the route with no waypoint to roll back if routing fails.
     */
    private void drawPath() {
        drawPath(null);
    }

    /**
     * Frames the start and destination at once, then requests the routed path through MyPath with
     * the Run's waypoints and avoid options; the callback below replaces the drawn route when the
     * path arrives. If either end is unset, only the markers are refreshed.
     */
    private void drawPath(Integer waypointIndex) {
        // Need map, run starting and ending points.
        if (map == null || run == null) {
            return;
        }
        if (run.getStartingPointLatitude() == 0 || run.getEndingPointLatitude() == 0) {
            refreshMarkers();
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(run.getStartingPointLatitude(), run.getStartingPointLongitude()));
        builder.include(new LatLng(run.getEndingPointLatitude(), run.getEndingPointLongitude()));
        // Moves the camera immediately so the whole span is visible while the path loads; the
        // padding of 100 is converted by MyConverter.toPixels.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), MyConverter.toPixels(context, 100)));

        MyPath myPath = new MyPath(context, MyServerParams.getConnection(),
                run.getStartingPointLatitude(), run.getStartingPointLongitude(),
                run.getEndingPointLatitude(), run.getEndingPointLongitude(), run.realWaypointsAsLocations());

        myPath.setMap(map);
        myPath.setApiKey(MyServerParams.getInstance().getConfigValue("google_api_key"));
        myPath.setAvoids(run.avoidsList());

        myPath.getPathAndHandleIt(new MyPath.OnPathDetailsLoaded() {
            @Override
            public boolean beforeRecalculation() {
                return true;
            }

            @Override
            public void updateTimeAndDistance(double distanceLeft, long timeLeft, double distanceToFirstWaypoint, long timeToFirstWaypoint) {
            }

            @Override
            public void changeNavigation(String maneuver, String instructions, double distance, double bearing) {
            }

            @Override
            public void onPathLoaded(PolylineOptions routeAhead, PolylineOptions routeBehind) {
                if (run == null) {
                    run = new Run();
                }

                boolean isValid = false;

                if (polylines != null && polylines.size()>0) {
                    for(Polyline polyline : polylines)  {
                        polyline.remove();
                    }
                    polylines.clear();
                }

                // A zero distance means no route could be built. The user is alerted and, when the
                // request came from editing a waypoint, that waypoint's data is cleared in the
                // adapter; the old route lines are already removed and the Run keeps its previous
                // distance.
                if (myPath.getPathDistance() == 0) {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.run_map_route_cannot_be_charted_error));

                    if(waypointsAdapter != null && waypointIndex != null) {
                        waypointsAdapter.clearWaypointData(waypointIndex);
                    }
                    return;
                }

                // Stores the distance and duration on the Run; saveRout refuses a Run whose
                // distance is null or not positive.
                run.setDistance(myPath.getPathDistance());
                run.setDuration(myPath.getPathDuration());
                refreshMarkers();

                removePolylines();
                // Collects bounds from every route point and captured waypoint, with isValid
                // recording whether anything was added, because building empty LatLngBounds throws
                // IllegalStateException.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                if (routeAhead != null && routeAhead.getPoints() != null && routeAhead.getPoints().size()>0) {
                    routeAhead.color(ContextCompat.getColor(context, R.color.appGreen));
                    routeAhead.width(20);
                    polylines.add(map.addPolyline(routeAhead));
                    for (LatLng latLng : routeAhead.getPoints()) {
                        builder.include(latLng);
                    }
                    isValid = true;
                }
                if (routeBehind != null && routeBehind.getPoints() != null && routeBehind.getPoints().size()>0) {
                    routeBehind.color(ContextCompat.getColor(context, R.color.appGreen));
                    routeBehind.width(20);
                    polylines.add(map.addPolyline(routeBehind));
                    for (LatLng latLng : routeBehind.getPoints()) {
                        builder.include(latLng);
                    }
                    isValid = true;
                }

                if(capturedWaypointsAdapter != null && capturedWaypointsAdapter.getCapturedList() != null) {
                    for(Run.Waypoint waypoint : capturedWaypointsAdapter.getCapturedList()) {
                        builder.include(new LatLng(waypoint.lat, waypoint.lon));
                        isValid = true;
                    }
                }

                // Reads each leg's duration in seconds, but shows only the first leg's time, next
                // to the start point. A leg without a duration is logged and skipped.
                JSONArray legArray = myPath.getLegs();

                for (int i = 0; i < legArray.length(); i++) {
                    try {
                        JSONObject leg = (JSONObject) legArray.get(i);
                        JSONObject duration = leg.getJSONObject("duration");
                        long timeInSeconds = duration.getLong("value");
                        String createdAtTimeText = getDurationToHours(timeInSeconds);
                        if (i == 0) {
                            binding.startPointTime.setText(createdAtTimeText);
                        }
                        Log.d("kek", "kekw");
                    } catch (JSONException e) {
                        Log.d("chat pack er", e.toString());
                    }
                }

                // Passes the legs to the adapter for its per-waypoint times, then builds the
                // summary: 3900 seconds and a distance of 12.34 give "1" + h_text + " 5 " +
                // min_text + " (12.3 " + unit + ")".
                waypointsAdapter.updateListWithLegs(legArray);
                notifyWaypointsList();
                String distanceTime = getDurationToHours(run.getDuration()) + " (" + getDistance() + " " + getDistanceUnit() + ")";
                binding.timeDistanceText.setText(distanceTime);
                // The animated fit to the full route waits for the first map load and needs at
                // least one included point.
                if (isValid && mapLoaded) {
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), MyConverter.toPixels(context, 100)));
                }
            }

            @Override
            public void onPathError(String errorMessage) {
            }
        });
    }

    /**
     * Splits seconds into whole hours and the remaining whole minutes, dropping the seconds. 3900
     * gives 1 hour and 65 - 60 = 5 minutes, shown as "1" + h_text + " 5 " + min_text, while 2700
     * gives 0 hours, so only "45 " + min_text. Zero returns "N/A", and 30 seconds shows 0 minutes.
     * The fixed "en" locale keeps the digits Western.
     */
    public String getDurationToHours(long durationInSeconds) {
        if (durationInSeconds == 0) {
            return "N/A";
        }
        long hours = TimeUnit.SECONDS.toHours(durationInSeconds);
        long minutes = TimeUnit.SECONDS.toMinutes(durationInSeconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(durationInSeconds));
        if (hours == 0) {
            return  String.format(new Locale("en"),"%d", minutes) + " " + context.getString(R.string.min_text);
        }
        return String.format(new Locale("en"),"%d", hours) + context.getString(R.string.h_text) + " " + String.format(new Locale("en"),"%d", minutes) + " " + context.getString(R.string.min_text);
    }

    /**
     * Formats the Run's distance with one decimal, converting with MyConverter.kmToMiles when the
     * user's unit setting is US. The "en" locale forces a dot separator, so 12.345 becomes "12.3";
     * a null run or distance gives "N/A".
     */
    private String getDistance() {
        if (run == null || run.getDistance() == null) {
            return "N/A";
        }
        return String.format(new Locale("en"), "%.1f", MyUnits.isDistanceUs(context)? MyConverter.kmToMiles(run.getDistance()) : run.getDistance());
    }

    /**
     * Gives the unit label that matches getDistance, taken from the settings strings in lower
     * case.
     */
    private String getDistanceUnit() {
        return MyUnits.isDistanceUs(context) ? context.getString(R.string.user_settings_distance_mi).toLowerCase() :
                context.getString(R.string.user_settings_distance_km).toLowerCase();
    }

    /**
     * Rebuilds every marker from scratch: start and destination icons, red letter icons for
     * planned waypoints and blue letter icons for captured ones. It adds to map, so the map must
     * already be set; a null run leaves the existing markers in place.
     */
    private void refreshMarkers() {
        if (run == null) {
            return;
        }
        if (markers != null) {
            for (Marker marker : markers) {
                marker.remove();
            }
        }
        markers.clear();

        // A coordinate of 0 counts as unset, so no start marker is drawn for it.
        if (run.getStartingPointLatitude() != 0 && run.getStartingPointLongitude() != 0) {
            LatLng latlng = new LatLng(run.getStartingPointLatitude(), run.getStartingPointLongitude());
            MarkerOptions options = new MarkerOptions()
                    .position(latlng)
                    .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, context.getString(R.string.run_route_start), false).makeIcon()));

            markers.add(map.addMarker(options));
        }

        if (run.getEndingPointLatitude() != 0 && run.getEndingPointLatitude() != 0) {
            LatLng latlng = new LatLng(run.getEndingPointLatitude(), run.getEndingPointLongitude());
            MarkerOptions options = new MarkerOptions()
                    .position(latlng)
                    .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, context.getString(R.string.run_route_destination), false).makeIcon()));
            markers.add(map.addMarker(options));
        }

        if (run.getWaypoints() != null) {
            for (Run.Waypoint waypoint : run.getWaypoints()) {
                LatLng latlng = new LatLng(waypoint.lat, waypoint.lon);

                // Run.getWaypointLetter turns ordLetter into the displayed letter, the same call
                // that labels the center pin for an active waypoint.
                String letter = Run.getWaypointLetter(waypoint.ordLetter);
                MarkerOptions options = new MarkerOptions()
                        .position(latlng)
                        .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, letter, "red").makeIcon()));
                markers.add(map.addMarker(options));
            }
        }

        if(capturedWaypointsAdapter != null && capturedWaypointsAdapter.getCapturedList() != null) {
            for (Run.Waypoint waypoint : capturedWaypointsAdapter.getCapturedList()) {
                LatLng latlng = new LatLng(waypoint.lat, waypoint.lon);

                String capturedLetter = Run.getWaypointLetter(waypoint.ordLetter);
                MarkerOptions options = new MarkerOptions()
                        .position(latlng)
                        .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, capturedLetter, "blue").makeIcon()));
                markers.add(map.addMarker(options));
            }
        }
    }

    /**
     * Removes and forgets the planned route lines; the GPX track lines are kept in
     * actualRoutePolylines and are not affected.
     */
    private void removePolylines() {
        if (polylines != null) {
            for (Polyline polyline : polylines) {
                polyline.remove();
            }
            polylines.clear();
        }
    }

    /**
     * Registers a start or destination field: it joins the list that deactivateAllFields walks and
     * gets the shared focus listener and its own search text watcher.
     */
    private void bindPickerToAnElement(EditText editText) {
        if (fields != null) {
            fields.add(editText);
        }
        editText.setOnFocusChangeListener(getPointFieldFocusChangedListener());
        editText.addTextChangedListener(getFieldTextWatcher(editText));
    }

    /**
     * Visually deactivates the start and destination fields and the active waypoint row, and
     * removes the back-to-map buttons; activeTag itself is left untouched.
     */
    private void deactivateAllFields() {

        hideBackOnMapButtons();

        if (fields != null) {
            for (EditText field : fields) {
                field.setActivated(false);
            }
        }
        if (waypointsAdapter != null) {
            if (waypointsAdapter.getActiveField() != null) {
                waypointsAdapter.setActiveField(null);
            }
        }
    }

    /**
     * Moving focus onto the dummy view makes the focused field lose focus, which restores its
     * stored value through the focus listener; the keyboard is then hidden.
     */
    private void clearFocusToFields() {
        binding.dummy.requestFocus();
        MyUX.hideKeyboard(getActivity(context));
    }

    /**
     * Runs a debounced place autocomplete. Each call cancels the pending request and schedules a
     * new one DELAY ms later, so typing "Park" quickly sends a single request, for "Park", and its
     * results replace the places adapter list.
     */
    private void searchPlace(String searchText) {
        ResponseHandler placesLoaded = response -> {
            try {
                JSONObject obj = new JSONObject(response);
                JSONArray array = obj.getJSONArray("predictions");

                placesAdapter.setList(array);
                placesAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                Log.d("places error ", e.toString());
            }
        };

        // A cancelled Timer cannot take new tasks, so a fresh one is created each time.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's background thread, so the request is posted to the
                // UI thread, using the current location to bias results. Without a location, or
                // with empty text, nothing is requested.
                if(currentLocation != null) {
                    ServerConnection connection = MyServerParams.getConnection();
                    ((Activity) context).runOnUiThread(()-> {
                        if(!searchText.isEmpty()) {
                            MyPlaces.loadAutocompletePlaces(connection, context, MyServerParams.getInstance().getConfigValue("google_api_key"),
                                    searchText, currentLocation.getLatitude(), currentLocation.getLongitude(), placesLoaded);
                        }
                    });
                }
            }
        }, DELAY);
    }

    //===========Full path===========//
    private void loadGpxFile() {
        // Fetches the recorded GPX track for the run, preferring its own gpxFileUrl over the
        // logbook one, converts the XML to JSON and keeps the trkpt points under gpx, trk and
        // trkseg. Nothing happens without a run or with an empty URL, and a track of another shape
        // is only logged.
        if(run == null) {
            return;
        }
        String stringUrl;
        if (run.getGpxFileUrl() != null) {
            stringUrl = run.getGpxFileUrl();
        } else {
            stringUrl = run.getLogbookRunGpxFileUrl();
        }
        if (!TextUtils.isEmpty(stringUrl)) {
            MyServerParams.getConnection().getFromUrl(context, stringUrl, data -> {
                XmlToJson xmlToJson = new XmlToJson.Builder(data).build();
                JSONObject jsonObject = xmlToJson.toJson();
                Log.d("xml json", jsonObject.toString());
                JSONArray pointsArray = null;
                try {
                    pointsArray = jsonObject.getJSONObject("gpx").getJSONObject("trk").getJSONObject("trkseg").getJSONArray("trkpt");
                    // A track needs at least two points to be offered; the show switch appears
                    // only for logged-in users.
                    if (pointsArray != null && pointsArray.length() > 1) {
                        if(Auth.getInstance().isLogged()) {
                            binding.showActualRoute.setVisibility(View.VISIBLE);
                        }
                        actualRouteCoords = new ArrayList<>();
                        for (int i=0; i < pointsArray.length(); i++) {
                            JSONObject pointObject = pointsArray.getJSONObject(i);
                            LatLng latLng = new LatLng(pointObject.getDouble("lat"), pointObject.getDouble("lon"));
                            actualRouteCoords.add(latLng);
                        }
                        // For a free run, the track is drawn at once and the switch is checked and
                        // disabled so it cannot be hidden.
                        if (isFreeRun) {
                            showActualPath();
                            binding.showActualRouteSwitch.setChecked(true);
                            binding.showActualRouteSwitch.setEnabled(false);
                        }
                    }
                } catch (JSONException e) {
                    Log.d("gpx error", e.toString());
                }
            });
        }
    }

    /**
     * Draws the GPX track as one or more polylines, starting a new one wherever two consecutive
     * points are more than actualRouteMaxDistance apart so that gaps in the recording are not
     * bridged. For points A, B and C where only B to C exceeds the limit, the result is a line A
     * to B and a separate segment starting at C. Each call starts a new actualRoutePolylines list.
     */
    private void showActualPath() {
        if(actualRouteCoords != null && actualRouteCoords.size() > 1) {
            PolylineOptions polylineOptions =  new PolylineOptions();
            polylineOptions.color(Color.parseColor("#8A2BE2"));
            polylineOptions.width(10);

            LatLng prevLatLng = null;

            actualRoutePolylines = new ArrayList<>();

            for (LatLng latLng : actualRouteCoords) {
                if(prevLatLng != null && latLng != null) {
                    double distance = MyLocation.calculateDistance(prevLatLng.latitude, prevLatLng.longitude,
                            latLng.latitude, latLng.longitude);
                    if(distance > actualRouteMaxDistance) {
                        // Adds the finished segment to the map only if it has points, then starts
                        // a fresh one with the same color and width.
                        if (polylineOptions != null && polylineOptions.getPoints() != null && polylineOptions.getPoints().size()>0) {
                            actualRoutePolylines.add(map.addPolyline(polylineOptions));
                        }
                        polylineOptions =  new PolylineOptions();
                        polylineOptions.color(Color.parseColor("#8A2BE2"));
                        polylineOptions.width(10);
                    }
                }
                polylineOptions.add(latLng);
                prevLatLng = latLng;
            }
            if (polylineOptions != null && polylineOptions.getPoints() != null && polylineOptions.getPoints().size()>0) {
                actualRoutePolylines.add(map.addPolyline(polylineOptions));
            }
        }

    }

    /**
     * Removes the drawn GPX segments but keeps actualRouteCoords, so the track can be shown again.
     */
    private void hideActualPath() {
        if(actualRoutePolylines != null) {
            for (Polyline polyline : actualRoutePolylines) {
                polyline.remove();
            }
            actualRoutePolylines.clear();
        }
    }

    //===========Commands===========//

    private void saveRout() {
        // Validates in order and stops at the first failure with an alert: start set, destination
        // set, a routed distance above 0, no more than Run.WAYPOINTS_LIMIT waypoints, and no
        // waypoint with a zero latitude or longitude. On success the Run is serialized to JSON as
        // "runObject" and the activity finishes.
        if (run == null) {
            run = new Run();
        }
        if (run.getStartingPointLatitude() == 0) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.run_map_route_cannot_be_charted_error));
            return;
        }
        if (run.getEndingPointLatitude() == 0) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_run_destination));
            return;
        }
        if (run.getDistance() == null || run.getDistance() <= 0) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_run_route_not_valid));
            return;
        }

        if(waypointsAdapter != null && waypointsAdapter.getList() != null) {
            if(waypointsAdapter.getList().size() > Run.WAYPOINTS_LIMIT) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_waypoints_limit));
                return;
            }
            boolean hasError = false;
            for(Run.Waypoint waypoint : waypointsAdapter.getList()) {
                // A waypoint counts as empty if either coordinate is 0; the first one found turns
                // on the adapter's empty-field error display.
                if (( waypoint.lat == 0 || waypoint.lon == 0)) {
                    waypointsAdapter.setShowEmptyError(true);
                    hasError = true;
                    break;
                }
            }
            if(hasError) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_run_waypoint_required));
                notifyWaypointsList();
                return;
            }
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("runObject", Run.toJson(run) );
        // An activity embedded in a parent activity sets the result on the parent rather than on
        // itself.
        if (context instanceof Activity) {
            if (((Activity)context).getParent() == null) {
                ((Activity)context).setResult(Activity.RESULT_OK, returnIntent);
            } else {
                ((Activity)context).getParent().setResult(Activity.RESULT_OK, returnIntent);
            }
            ((Activity) context).finish();
        }
    }

    /**
     * RecyclerView throws if it is notified while it is computing a layout, so the refresh is
     * skipped in that case.
     */
    private void notifyWaypointsList() {
        if (waypointsAdapter != null && !binding.waypoints.isComputingLayout()) {
            waypointsAdapter.notifyDataSetChanged();
        }
    }
    //===========Waypoints commands===========//

    private void showPinOnMap() {
        // Shows the center pin for the active point: the start image by default, the destination
        // image for END_PIN_TAG, and for an in-range waypoint index a marker bitmap with its
        // letter. The confirm buttons appear only outside search mode.
        binding.moveMapContainer.setVisibility(View.VISIBLE);

        binding.centerPin.setImageResource( R.drawable.ic_pin_start);
        if(activeTag != null && activeTag.equals(END_PIN_TAG)) {
            binding.centerPin.setImageResource( R.drawable.ic_pin_ended);
        } else if(activeTag != null && TextUtils.isDigitsOnly(activeTag)) {
            int activeWaypointIndex = Integer.parseInt(activeTag);

            if(waypointsAdapter != null && waypointsAdapter.getList() != null && activeWaypointIndex < waypointsAdapter.getList().size()) {
                Run.Waypoint activeWaypoint = waypointsAdapter.getList().get(activeWaypointIndex);
                if(activeWaypoint.ordLetter != null ){
                    binding.centerPin.setImageBitmap(MapUtils.createWaypointMarker(context, Run.getWaypointLetter(activeWaypoint.ordLetter), false));
                }
            }
        }

        if(!isSearchMode) {
            binding.layoutPlanRoutButtons.setVisibility(View.VISIBLE);
        }

        binding.centerPin.setVisibility(View.VISIBLE);

        hideBackOnMapButtons();
    }

    /**
     * Enters search mode by showing the suggestions list and hiding the confirm buttons.
     * isSearchMode is set before showPinOnMap so that the buttons stay hidden.
     */
    private void showSearchView() {
        binding.layoutSearchPlaces.setVisibility(View.VISIBLE);
        binding.layoutPlanRoutSearchTopBar.setVisibility(View.VISIBLE);
        isSearchMode = true;
        binding.layoutPlanRoutButtons.setVisibility(View.GONE);

        showPinOnMap();
        adjustSearchView();
        hideCancelButtons();
        showBackOnMapButton();
    }

    /**
     * Leaves search mode with the confirm buttons visible and the keyboard closed.
     */
    private void hideSearchView() {
        binding.layoutSearchPlaces.setVisibility(View.GONE);
        binding.layoutPlanRoutSearchTopBar.setVisibility(View.VISIBLE);
        binding.layoutPlanRoutButtons.setVisibility(View.VISIBLE);
        isSearchMode = false;

        MyUX.hideKeyboard(getActivity(context));
    }

    /**
     * Shows the back-to-map button inside the active start or destination field and widens the
     * field's left padding to 30 to make room; waypoint tags show nothing. activeTag must not be
     * null here.
     */
    private void showBackOnMapButton() {
        if (activeTag.equals(START_PIN_TAG)) {
            binding.btnBackOnMapStart.setVisibility(View.VISIBLE);
            binding.runStartingPoint.setPadding( Utils.toPixels(context.getResources(), 30f), 0,Utils.toPixels(context.getResources(), 30f), 0);
        } else if(activeTag.equals(END_PIN_TAG)) {
            binding.btnBackOnMapDestination.setVisibility(View.VISIBLE);
            binding.runDestination.setPadding( Utils.toPixels(context.getResources(), 30f), 0,Utils.toPixels(context.getResources(), 30f), 0);
        }
    }

    /**
     * Hides both back-to-map buttons and returns the left padding of both fields to 10.
     */
    private void hideBackOnMapButtons() {
        binding.btnBackOnMapStart.setVisibility(View.GONE);
        binding.btnBackOnMapDestination.setVisibility(View.GONE);
        binding.runStartingPoint.setPadding( Utils.toPixels(context.getResources(), 10f), 0,Utils.toPixels(context.getResources(), 30f), 0);
        binding.runDestination.setPadding( Utils.toPixels(context.getResources(), 10f), 0,Utils.toPixels(context.getResources(), 30f), 0);
    }

    /**
     * Restores the field text from the Run, discarding whatever was typed as a search; waypoint
     * tags are not handled here.
     */
    private void revertValue(String tag) {
        if(tag.equals(START_PIN_TAG)) {
            binding.runStartingPoint.setText(run.getStartingPointName());
        } else if(tag.equals(END_PIN_TAG)) {
            binding.runDestination.setText(run.getEndingPointName());
        }
    }

    private void showCancelButtonIfNeeded() {
        if(activeTag == null) {
            return;
        } else if(activeTag.equals(START_PIN_TAG)) {
        } else if (activeTag.equals(END_PIN_TAG)) {
        }
    }
    //===========commands===========//

    public void selectField(EditText selectedEditField) {
        // Makes the given field the one the pin edits. Switching to a waypoint row from another
        // point marks that row active in the adapter and moves focus off the text so the row
        // refreshes; switching from a waypoint to start or destination refreshes the list to clear
        // the old row.
        deactivateAllFields();

        if(activeTag != null && !activeTag.equals(selectedEditField.getTag()) && TextUtils.isDigitsOnly(selectedEditField.getTag().toString()) && waypointsAdapter != null) {
            waypointsAdapter.setActiveField(Integer.parseInt(selectedEditField.getTag().toString()));
            binding.dummy.requestFocus();
            notifyWaypointsList();
        }
        else if(activeTag != null && TextUtils.isDigitsOnly(activeTag) && !TextUtils.isDigitsOnly(selectedEditField.getTag().toString())) {
            notifyWaypointsList();
        }

        selectedEditField.setActivated(true);
        InputMethodManager imm =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(selectedEditField, InputMethodManager.SHOW_IMPLICIT);
        // activeTag is set before hideFinishButton and showPinOnMap, because both read it.
        activeTag = (String) selectedEditField.getTag();

        hideFinishButton();

        showPinOnMap();

        // Fires the field's click listener, if it has one, as if the user had tapped it.
        selectedEditField.callOnClick();
    }

    /**
     * Hides the pin, then reverse-geocodes the point with a progress bar showing and passes the
     * address to setLocation; with a null point only the pin is hidden.
     */
    private void selectLocation(LatLng latLng, String addressLine) {
        binding.centerPin.setVisibility(View.GONE);
        binding.moveMapContainer.setVisibility(View.GONE);

        if (latLng != null) {
            // Get complete address
            final MyProgressBar pbar = new MyCustomProgressBar(context);
            pbar.show();

            MyLocation.getLocationInfoAsync(context, latLng.latitude, latLng.longitude, address -> {
                pbar.hide();
                setLocation(address, addressLine, latLng.latitude, latLng.longitude);
            });
        }

    }

    //===========Methods for other fragments===========//
    public void adjustSearchView() {
        // Places the suggestions list below the top bar with a top margin of 70 + 87 = 157, or 227
        // when waypoints exist, converted by MyConverter.toPixels.
        int defaultHeight = MyConverter.toPixels(context, 70+87);

        int height = defaultHeight;

        if(waypointsAdapter.getList().size() != 0) {
            height = MyConverter.toPixels(context, 70+87+70);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)binding.layoutSearchPlaces.getLayoutParams();;

        params.setMargins(0, height, 0, 0);

        binding.layoutSearchPlaces.setLayoutParams(params);
    }

    //===========clicks===========//
    public View.OnClickListener getOnBackPressed() {
        // Asks for confirmation before going back only after a map location has been confirmed
        // (isDataChanged); leaving calls the activity's onBackPressed.
        return v -> {
            if (isDataChanged) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getString(R.string.run_create_back_button_warning));

                builder.setPositiveButton(context.getString(R.string.btn_leave), (dialog, id) -> {
                    getActivity(context).onBackPressed();
                    dialog.dismiss();
                });

                builder.setNegativeButton(context.getString(R.string.button_continue), (dialog, id) -> {
                    dialog.dismiss();
                });

                AlertDialog alert = builder.create();
                alert.show();
            } else {
                getActivity(context).onBackPressed();
            }
        };
    }

    /**
     * Returns to map mode: hides the suggestions, clears focus from the fields (which restores
     * their stored text), shows the pin for the active point and hides its clear button.
     */
    public View.OnClickListener onSetOnMapClick() {
        return v -> {
            binding.layoutPlanRoutSearchTopBar.setVisibility(View.VISIBLE);
            binding.layoutSearchPlaces.setVisibility(View.GONE);
            isSearchMode = false;
            clearFocusToFields();
            showPinOnMap();
            hideClearBtn();
            showCancelButtonIfNeeded();
            notifyWaypointsList();
        };
    }

    /**
     * Works like onSetOnMapClick, but if the active point already had a stored value it is
     * reverted and editing ends; a point without one stays active so the user can still place it
     * with the pin.
     */
    public View.OnClickListener onBackBtnClick() {
        return v -> {
            binding.layoutPlanRoutSearchTopBar.setVisibility(View.VISIBLE);
            binding.layoutSearchPlaces.setVisibility(View.GONE);
            isSearchMode = false;
            clearFocusToFields();
            showPinOnMap();
            hideClearBtn();
            if(activeTag != null) {
                if(activeTag.equals(END_PIN_TAG)) {
                    if(!TextUtils.isEmpty(run.getEndingPointName())) {
                        revertButtonClicked();
                    }
                } else if(activeTag.equals(START_PIN_TAG)) {
                    if(!TextUtils.isEmpty(run.getStartingPointName())) {
                        revertButtonClicked();
                    }
                } else {
                    // Any tag other than start or destination is parsed as a waypoint index.
                    int activeWaypointIndex = Integer.parseInt(activeTag);

                    if(waypointsAdapter != null && waypointsAdapter.getList() != null && activeWaypointIndex < waypointsAdapter.getList().size()) {
                        Run.Waypoint prepopulatedWaypoint = waypointsAdapter.getList().get(activeWaypointIndex);

                        if (!TextUtils.isEmpty(prepopulatedWaypoint.title)) {
                            revertButtonClicked();
                        }
                    }
                }
            }
            showCancelButtonIfNeeded();
            notifyWaypointsList();
        };
    }

    /**
     * Acts as the main confirm button: it saves once the plan is complete, and otherwise stores
     * the point under the map center for the active tag. With no active tag or no map it does
     * nothing.
     */
    public View.OnClickListener getChooseLocationClick() {
        return v -> {
            if (isPlanCompleted) {
                saveRout();
            } else if (activeTag != null && map != null) {
                selectLocation(map.getCameraPosition().target, null);
                isDataChanged = true;
                hideCancelButtons();
            }
        };
    }

    public View.OnClickListener getSettingsClicked() {
        return v -> binding.layoutRunPlanSettings.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the top bar by comparing the button label with txtHide: it either collapses the bar
     * and shows the open label, or restores the height and the hide label.
     */
    public View.OnClickListener hideBtnClicked() {
        return v -> {
            if(binding.hideBtn.getText().equals(txtHide)) {
                binding.hideBtn.setText(context.getString(R.string.run_plan_open_text).toUpperCase());
                hideWaypointsView();
            } else {
                binding.hideBtn.setText(txtHide);
                updateScrollViewHeight();
            }
        };
    }

    /**
     * Each checkbox change copies all three avoid options into the Run as 1 or 0, but only when
     * the map and run exist, and swaps the Close button for Save; the path is redrawn only when
     * Save is pressed.
     */
    public View.OnClickListener getCheckboxClickListener() {
        return v -> {
            binding.btnRunPlanSaveSettings.setVisibility(View.VISIBLE);
            binding.btnRunPlanCloseSettings.setVisibility(View.GONE);
            if(map != null && run != null) {
                run.setAvoidHighways(binding.routeOption1.isChecked() ? 1 : 0);
                run.setAvoidTolls(binding.routeOption2.isChecked() ? 1 : 0);
                run.setAvoidFerries(binding.routeOption3.isChecked() ? 1 : 0);
            }
        };
    }

    public View.OnClickListener getCloseSettingsClicked() {
        return v -> binding.layoutRunPlanSettings.setVisibility(View.GONE);
    }

    /**
     * Closes the panel and redraws the route so the new avoid options take effect.
     */
    public View.OnClickListener getSaveSettingsClicked() {
        return v -> {
            binding.layoutRunPlanSettings.setVisibility(View.GONE);
            binding.btnRunPlanSaveSettings.setVisibility(View.GONE);
            binding.btnRunPlanCloseSettings.setVisibility(View.VISIBLE);
            drawPath();
        };
    }

    //===========Waypoint clicks===========//

    public View.OnClickListener getAddWaypointClick() {
        // Blocks adding a waypoint for logged-in non-premium users when the remote config marks
        // the feature premium, when a waypoint is still empty, or when the list already holds
        // Run.WAYPOINTS_LIMIT entries. Otherwise an empty waypoint is appended and the layout is
        // resized for it.
        return v -> {
            if(Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium() && FirebaseConfigManager.getInstance().isAddWaypointPremium()){
                String popupText = context.getString(R.string.error_run_premium_waypoints_add);
                if (context != null) {
                    Payment.getInstance().premiumUserPopup(context, popupText, "AddWaypoint", "ReviewPremium_AddWaypoint");
                }
                return;
            }
            if (waypointsAdapter != null) {
                if(waypointsAdapter.checkEmptyWaypoint()) {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_waypoint_has_empty_one));
                    return;
                }
                waypointsAdapter.setShowEmptyError(false);
                if(waypointsAdapter.getList() != null && waypointsAdapter.getList().size() >= Run.WAYPOINTS_LIMIT) {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_waypoints_limit));
                } else {
                    waypointsAdapter.setActiveField(null);
                    deactivateAllFields();
                    waypointsAdapter.addWaypoint(new Run.Waypoint());
                    notifyWaypointsList();
                    updateScrollViewHeight();
                    adjustSearchView();
                    hideCancelButtons();
                }
            }
        };
    }

    /**
     * Toggles the GPX track from the switch. Logged-in users without premium get the switch turned
     * back off and a premium prompt instead, while other users toggle it freely.
     */
    public View.OnClickListener getShowActualRouteClick() {
        return v -> {
            if(map != null && (v instanceof Switch)) {
                Switch sw = (Switch) v;
                if(Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()){
                    sw.setChecked(false);
                    if(context != null) {
                        Payment.getInstance().premiumUserPopup(context, "With WolfPack Premium, you can see the actual path you took on your last run in order to plan your new trip!", "ActualRoute", null);
                    }
                } else {
                    if (sw.isChecked()) {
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
     * Cancels editing of the active point: its field text goes back to the stored value, the pin
     * hides, and Finish returns if both ends are set.
     */
    public View.OnClickListener getRevertButtonClicked() {
        return v -> {
            hideCancelButtons();
            revertValue(activeTag);
            activeTag = null;
            binding.dummy.requestFocus();
            deactivateAllFields();
            binding.centerPin.setVisibility(View.GONE);
            binding.moveMapContainer.setVisibility(View.GONE);

            if(run != null && run.getStartingPointLatitude() != 0 && run.getEndingPointLatitude() != 0) {
                showFinishButton();
            }
            notifyWaypointsList();
        };
    }

    /**
     * Runs the same steps as getRevertButtonClicked, for use inside onBackBtnClick.
     */
    private void revertButtonClicked() {
        hideCancelButtons();
        revertValue(activeTag);
        activeTag = null;
        binding.dummy.requestFocus();
        deactivateAllFields();
        binding.centerPin.setVisibility(View.GONE);
        binding.moveMapContainer.setVisibility(View.GONE);

        if(run != null && run.getStartingPointLatitude() != 0 && run.getEndingPointLatitude() != 0) {
            showFinishButton();
        }
        notifyWaypointsList();
    }

    //===========listeners===========//

    private View.OnFocusChangeListener getPointFieldFocusChangedListener() {
        // When a field gains focus, it is selected and search mode opens (or, if search is already
        // open, only the back button shows), along with the clear button. When a field loses
        // focus, its stored text is restored, so typed search text never stays in a field.
        return (v, isOn) -> {
            if (v instanceof EditText) {
                if (v.hasFocus()) {
                    selectField((EditText) v);
                    if(!isSearchMode) {
                        showSearchView();
                    } else {
                        showBackOnMapButton();
                    }
                    showClearBtn();
                } else {
                    revertValue(v.getTag().toString());
                }
            }
        };
    }

    /**
     * Shows only one clear button, for the active start or destination field, and makes the other
     * invisible.
     */
    private void showClearBtn() {
        if(activeTag != null) {
            if(activeTag.equals(END_PIN_TAG)) {
                binding.btnRunDestinationClear.setVisibility(View.VISIBLE);
                binding.btnRunStartingPointClear.setVisibility(View.INVISIBLE);
            } else if(activeTag.equals(START_PIN_TAG)) {
                binding.btnRunDestinationClear.setVisibility(View.INVISIBLE);
                binding.btnRunStartingPointClear.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the clear button of the active start or destination field; waypoint tags are ignored.
     */
    private void hideClearBtn() {
        if(activeTag != null) {
            if(activeTag.equals(END_PIN_TAG)) {
                binding.btnRunDestinationClear.setVisibility(View.INVISIBLE);
            } else if(activeTag.equals(START_PIN_TAG)) {
                binding.btnRunStartingPointClear.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Empties the field and re-selects it. A field that already has focus gets selectField
     * directly, because focusing it again would not fire the focus listener.
     */
    private View.OnClickListener getPointFieldClearClick(EditText editText) {
        return v -> {
            editText.getText().clear();
            if(editText.hasFocus()) {
                selectField(editText);
            } else {
                editText.requestFocus();
            }
        };
    }

    private TextWatcher getFieldTextWatcher(final EditText et) {
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // Searches only while the field has focus, so setText calls from setFieldValues and
            // revertValue do not start searches.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(et.hasFocus()) {
                    searchPlace(et.getText().toString());
                }
            }
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void hideCancelButtons() {
    }
}
