/*
 * Drives the user settings screen: it fills the form from stored settings and the saved home
 * address, tracks edits to enable the save action, and writes the form back. The constructor
 * builds the message rows and spinners, then loadSettings loads settings from the server when
 * online or from local storage otherwise. Its callback calls loadValues to populate the widgets
 * and setFormFilled to start change tracking. Saving runs updateHomeAddress and updateSettings,
 * which copy widget state into the UserSettings object and either post it or store it locally.
 * Place pickers report back through onActivityResult, which reverse-geocodes the picked
 * coordinates into a pending city or home address that the next save uses.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.pscinfra.lib.spinner.MyDynamicSpinner;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.pscinfra.utils.MyTimer;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.ChoosePlaceActivity;
import com.velverio.wolfpack.activities.PaymentSplashActivity;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentUserSettingsBinding;
import com.velverio.wolfpack.databinding.RowUserSettingsMessageBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.user.UserHomeAddress;
import com.velverio.wolfpack.user.UserSettings;
import com.velverio.wolfpack.util.FirebaseConfigManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherited members supply context, myFragment, getActivity, addRightActionButton,
 * sendEventToAnalytics and the data-binding notify methods. The class keeps the screen binding and
 * updates many views directly, not only through bindable getters.
 */
public class UserSettingsViewModel extends TemplateViewModel {

    private final String TAG = "UserSettingsViewModel";
    private ContentUserSettingsBinding binding;

    /**
     * One EditText per message row, in the order addMessageField added them. When loading, index i
     * reads setting key MESSAGE_(i+1), but saving packs non-empty entries together (see
     * updateSettings).
     */
    private List<EditText> messageFields = new ArrayList<>();

    /**
     * False until 500 ms after settings are loaded (setFormFilled). Every change listener enables
     * the save button only when this is true, so edits seen before then leave save disabled.
     */
    private boolean formFilled;
    /**
     * Toolbar action created by showSaveButton. enableSaveButton and disableSaveButton dereference
     * it, so they must not run before the constructor reaches showSaveButton.
     */
    private TextView btnSave;

    /**
     * Taken from Auth.getUserSettings() in the load callbacks and changed by updateSettings
     * through changeItemValue. It stays null until a load callback finds settings; updateSettings
     * and loadRadarRadiusValues check for that.
     */
    private UserSettings userSettings;

    //preferences
    private MyDynamicSpinner distanceFormat;
    /**
     * Like distanceFormat, built from UserSettings' default list for its kind, both in the
     * constructor and in updatePickers. Its selected value is saved as TIME_FORMAT.
     */
    private MyDynamicSpinner timeFormat;

    //radar settings
    private MyDynamicSpinner radarRadius;

    //inject Layout strings
    public String txtUserSettingsAutomaticRecenterText;
    /**
     * All the public txt* fields stay null until setStrings runs at the end of the constructor.
     * configureHomeAddressText reads txtUserSettingsSetHomeText as its placeholder.
     */
    public String txtUserSettingsCaptureWayPointsText;
    public String txtUserSettingsCityPlaceHolder;
    public String txtUserSettingsDiscoverableCheckboxText;
    public String txtUserSettingsEnableUIHintsText;
    public String txtUserSettingsEULALinkText;
    public String txtUserSettingsFormatLabelText;
    public String txtUserSettingsPaymentDueDateLabelText;
    public String txtUserSettingsPaymentLinkLabelText;
    public String txtUserSettingsManageSubscriptions;
    public String txtUserSettingsPaymentStatusLabelText;
    public String txtUserSettingsRadarRadiusLabelText;
    public String txtUserSettingsRouteText;
    public String txtUserSettingsRouteOption1Text;
    public String txtUserSettingsRouteOption2Text;
    public String txtUserSettingsRouteOption3Text;
    public String txtUserSettingsRunMsg;
    public String txtUserSettingsShowFeaturesHintText;
    public String txtUserSettingsSocialTitle;
    public String txtUserSettingsSubscriptionDetailsLinkText;
    public String txtUserSettingsWolfpackText;
    public String txtUserSettingsOfflineMapsText;
    public String txtUserSettingsOfflineMapsCheckText;
    public String txtUserSettingsOfflineMapsQUANText;
    public String txtUserSettingsSetHomeText;

    public String txtSmoothNavigationText;

    /**
     * Request codes for ChoosePlaceActivity. onActivityResult compares against them to tell a city
     * pick from a home address pick, so the two must stay distinct.
     */
    private static int PLACE_PICKER_REQUEST = 1008;
    private static int PLACE_PICKER_HOME_REQUEST = 1009;

    private final double DISCOVERABILITY_MAP_RADIUS = 1000;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Geocoded address of the last city picked while discoverable. updateSettings copies its
     * coordinates, country and state into the settings, and unchecking discoverability resets it
     * to null.
     */
    private Address choosenAddress = null;
    /**
     * Home address as currently known. It is read from the local copy or the server in
     * loadSettings and replaced from the server response after updateHomeAddress. Whether it is
     * null decides which id the next home update sends.
     */
    private UserHomeAddress homeAddress = null;
    /**
     * Pending home address picked on this screen and not yet sent. updateHomeAddress does nothing
     * while it is null and clears it once a response carries an address.
     */
    private UserHomeAddress choosenHomeAddress = null;

    /**
     * Screen-level progress bar created in the constructor; the handler in
     * getLocationInfoFromGoogle hides it.
     */
    private MyProgressBar myProgressBar;
    private boolean loadingCompleted = false;

    /**
     * Order matters here. Spinners and message rows are created before loadSettings, because its
     * callback fills them through loadValues. showSaveButton creates the button that the change
     * listeners later enable.
     */
    public UserSettingsViewModel(Context context, ContentUserSettingsBinding binding, Fragment fragment) {
        super(context, fragment);

        this.binding = binding;
        myProgressBar = new MyCustomProgressBar(context);

        // Remote config uses default fetch settings and in-app defaults from the
        // remote_config_defaults XML. A flag read without a successful fetch therefore falls back
        // to those defaults.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Starts an async fetch; the smooth navigation row's visibility is set only when the fetch
        // completes.
        fetchSmoothNavigation();

        // Starts with the offline map count disabled and empty. loadValues re-enables and fills it
        // when the stored OFFLINE_MAPS value is not "0".
        checkAllowOfflineMaps(false);
        binding.offlineMapsQuan.addTextChangedListener(this.getOfflineMapsQuanWatcher());
        ViewGroup msgContainer = binding.msgContainer;
        // Creates four message rows. addMessageField stores each EditText at its index, so
        // messageFields.get(i) corresponds to MESSAGE_(i+1).
        for (int i=0; i<4; i++) {
            msgContainer.addView(addMessageField(i));
        }

        //preferneces
        distanceFormat = new MyDynamicSpinner(
                binding.distanceFormat,
                UserSettings.getDefaultValuesList(context, "distance"),
                R.layout.spinner_placeholder_distance_format,
                R.layout.spinner_row_align_start
        );

        // Default value lists come from UserSettings. loadValues applies the stored
        // DISTANCE_FORMAT and TIME_FORMAT values later with setValue.
        timeFormat = new MyDynamicSpinner(
                binding.timeFormat,
                UserSettings.getDefaultValuesList(context, "time"),
                R.layout.spinner_placeholder_time_format,
                R.layout.spinner_row_align_start
        );

        // Asynchronous; its callback fills the form, so the widgets above must already exist.
        loadSettings();

        // Logged-in non-premium users get the payment link; everyone else, including logged-out
        // users, gets the manage subscription link. updateLayout recomputes the payment link
        // visibility once settings load.
        if (Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()) {
            binding.paymentLink.setVisibility(View.VISIBLE);
        }else {
            binding.manageSubscription.setVisibility(View.VISIBLE);
        }

        //application version
        binding.versionField.setText(getVersionName());

        // count accepted invitations
        countAccepts(context);

        // Creates the save button in its disabled state. It is enabled only by the change
        // listeners once formFilled is true, or by a place picker result.
        this.showSaveButton();
        this.setStrings();
    }

    /**
     * Posts an empty request to the accepted invitations count endpoint. For logged-in non-premium
     * users it then writes a quota message into acceptedCounts, chosen by the integer at
     * result.data[0].
     */
    public void countAccepts(Context context){
        ResponseHandler handler = json -> {
            MyResponse response = new MyResponse(json);
            if (response.succeed()) {
                try {

                    // MyResponse only decides success; the raw json is parsed again here to reach
                    // result.data.
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject resultobject = jsonObject.getJSONObject("result");
                    JSONArray data = resultobject.getJSONArray("data");
                    // Example: a count of 3 selects user_settings_disc_limit_left2, 0 selects
                    // user_settings_disc_limit_left5, and 7 selects
                    // error_user_settings_disc_limit. A negative count matches no branch and
                    // leaves the text as it was.
                    int acceptedCount = data.getInt(0);
                    // Premium or logged-out users get no message; the text view keeps whatever it
                    // already shows.
                    if(Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()){
                        if(acceptedCount >= 5) {
                            binding.acceptedCounts.setText(context.getString(R.string.error_user_settings_disc_limit));
                        }
                        //send text user to upgrade to premium
                        if (acceptedCount == 4) {
                            binding.acceptedCounts.setText(context.getString(R.string.user_settings_disc_limit_left1));

                        } if (acceptedCount == 3) {
                            binding.acceptedCounts.setText(context.getString(R.string.user_settings_disc_limit_left2));
                        }
                        if (acceptedCount == 2) {
                            binding.acceptedCounts.setText(context.getString(R.string.user_settings_disc_limit_left3));
                        }
                        if (acceptedCount == 1 ) {
                            binding.acceptedCounts.setText(context.getString(R.string.user_settings_disc_limit_left4));
                        }
                        if(acceptedCount == 0) {
                            binding.acceptedCounts.setText(context.getString(R.string.user_settings_disc_limit_left5));
                        }
                    }
                } catch (JSONException e) {
                    // A body without result.data, or whose first element cannot be read as an int,
                    // is only printed; the text is left unchanged.
                    e.printStackTrace();
                }
            } else {
                // Any unsuccessful response shows a short fixed toast instead of the server's
                // error text.
                Toast.makeText(context, "not success" , Toast.LENGTH_SHORT).show();
            }
        };

        JSONObject params = new JSONObject();
        MyServerParams.getConnection().post(context,
                "users/discoverables/basic/sent/accepted/invitations/count",
                MyRequest.dataRequestObject(params), handler);
    }

    /**
     * Fetches and activates remote config, then sets the smooth navigation row visibility from the
     * active value.
     */
    private void fetchSmoothNavigation () {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // The container is configured whether or not the fetch succeeded. After a
                        // failure the flag comes from previously activated values or the XML
                        // defaults.
                        task.isSuccessful();

                        configureSmoothNavigationContainer();
                    }
                });
    }

    private void configureSmoothNavigationContainer() {
        // FirebaseRemoteConfig.getBoolean returns false when the key has neither an active nor a
        // default value, and false hides the row.
        Boolean routeSmoothingAvailable = Boolean.valueOf(mFirebaseRemoteConfig.getBoolean("route_smoothing_available"));
        if (routeSmoothingAvailable) {
            binding.smoothNavigationContainer.setVisibility(View.VISIBLE);
        }else {
            binding.smoothNavigationContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs two independent async loads: the home address, with the local copy first and the server
     * second, and the settings, from the server when online or local storage otherwise. The smooth
     * navigation checkbox is set synchronously from shared preferences.
     */
    private void loadSettings() {
        //load home addresses
        ResponseHandler homeAddressHandler = new ResponseHandler() {
            @Override
            public void handle(String json) {
                // A null body is treated as no server address. The label then shows the
                // placeholder, or the address already known.
                if (json == null) {
                    configureHomeAddressText();
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);

                        JSONObject resultObject = jsonObject.getJSONObject("result");
                        JSONArray dataArray = resultObject.getJSONArray("data");

                        // Only the first element of result.data is used; an empty array leaves
                        // homeAddress as it was.
                        if (dataArray != null && dataArray.length() > 0) {
                            JSONObject dataObject = dataArray.getJSONObject(0);

                            homeAddress = new UserHomeAddress();
                            homeAddress.setId(dataObject.getInt("id"));
                            homeAddress.setLat(dataObject.getDouble("latitude"));
                            homeAddress.setLon(dataObject.getDouble("longitude"));
                            homeAddress.setName(dataObject.getString("addressName"));

                            // Caches the address as Jackson JSON under the homeAddress preference
                            // key. If serialization fails, result stays null and that null is what
                            // is passed to writeString.
                            MySharedPreferences ms = new MySharedPreferences(context);
                            ObjectMapper mapper = new ObjectMapper();
                            String result= null;

                            try {
                                result = mapper.writeValueAsString(homeAddress);
                            } catch (JsonProcessingException e) {

                            }
                            ms.writeString("homeAddress", result);
                        }

                        configureHomeAddressText();
                    }catch (JSONException | NullPointerException ex) {
                        // Missing keys, wrong value types and null objects all fall back to
                        // showing whatever home address is already known.
                        configureHomeAddressText();
                    }
                }
            }
        };

        ResponseHandler savedAddressHandler = new ResponseHandler() {
            @Override
            public void handle(String json) {
                if (json == null) {
                    // With no locally saved address, the home addresses are requested from the
                    // server and handled by homeAddressHandler.
                    Auth.getInstance().getUser().loadHomeAddresses(context, homeAddressHandler);
                }else {
                    ObjectMapper mapper = new ObjectMapper();

                    try {
                        // Expects the saved address as Jackson JSON of UserHomeAddress. A parse
                        // error is only printed, and the label is not updated.
                        homeAddress = mapper.readValue(json, UserHomeAddress.class);
                        configureHomeAddressText();
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    } catch (JsonMappingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Auth.getInstance().getSavedUserHomeAddress(context, savedAddressHandler);

        // Both branches use the same callback. It does nothing when Auth still has no settings,
        // which leaves userSettings null, so a later save shows the unknown-error alert.
        if (MyServerParams.getInstance().hasInternet()) {
            UserSettings.loadUserSettings(context, () -> {
                if (Auth.getInstance().getUserSettings() != null) {
                    userSettings = Auth.getInstance().getUserSettings();
                    loadValues();
                    // Change tracking starts 500 ms after loadValues, so text and selection
                    // callbacks caused by filling the widgets find formFilled still false.
                    setFormFilled();
                    updateLayout();
                }
            });
        } else {
            UserSettings.loadUserSettingsFromLocal(context, () -> {
                if (Auth.getInstance().getUserSettings() != null) {
                    userSettings = Auth.getInstance().getUserSettings();
                    loadValues();
                    setFormFilled();
                    updateLayout();
                }
            });
        }

        MySharedPreferences ms = new MySharedPreferences(context);
        // Read straight from preferences rather than from userSettings. The save click writes it
        // back under the same smoothAnimation key.
        boolean smoothAnimation = MySharedPreferences.getBool(context, "smoothAnimation");

        binding.smoothNavigation.setChecked(smoothAnimation);

    }

    /**
     * Copies userSettings into the widgets; userSettings must be non-null. Checkboxes are only
     * ever set to true here, never cleared, so a repeat call from updatePickers does not uncheck a
     * box that the stored value turns off.
     */
    private void loadValues() {
        Map<String, String> mapSettings = userSettings.toMap();

        //offline maps
        String offlineMaps;

        // A missing OFFLINE_MAPS counts as "0", which leaves the checkbox and the disabled field
        // as the constructor set them. Any other string, for example "3", checks the box, enables
        // the field and shows 3.
        if (mapSettings.get("OFFLINE_MAPS") != null) {
            offlineMaps = mapSettings.get("OFFLINE_MAPS");
        } else {
            offlineMaps = "0";
        }

        if (offlineMaps.compareTo("0") != 0) {
            binding.allowOfflineMaps.setChecked(true);
            binding.offlineMapsQuan.setEnabled(true);
            binding.offlineMapsQuan.setText(offlineMaps);
        }

        //messages
        for(int inc=0; inc<messageFields.size(); inc++) {
            String mkey = "MESSAGE_" + (inc + 1);
            if (mapSettings.containsKey(mkey)) {
                EditText ft = messageFields.get(inc);
                ft.setText(mapSettings.get(mkey));
            }
        }

        //route options switches
        if (mapSettings.get("HIGHWAYS") != null && mapSettings.get("HIGHWAYS").compareTo("1") == 0) {
            binding.routeOption1.setChecked(true);
        }

        if (mapSettings.get("TOLLS") != null && mapSettings.get("TOLLS").compareTo("1") == 0) {
            binding.routeOption2.setChecked(true);
        }

        if (mapSettings.get("FERRIES") != null && mapSettings.get("FERRIES").compareTo("1") == 0) {
            binding.routeOption3.setChecked(true);
        }

        if (mapSettings.get("CAPTURE_WAYPOINTS") != null && mapSettings.get("CAPTURE_WAYPOINTS").compareTo("1") == 0) {
            binding.captureWaypoints.setChecked(true);
        }

        if (mapSettings.get("UI_HINTS") != null && mapSettings.get("UI_HINTS").compareTo("1") == 0) {
            binding.uiHints.setChecked(true);
        }

        if (mapSettings.get("AUTOMATIC_RECENTER") != null && mapSettings.get("AUTOMATIC_RECENTER").compareTo("1") == 0) {
            binding.automaticRecenter.setChecked(true);
        }

        //preferences
        if (distanceFormat != null && mapSettings.get("DISTANCE_FORMAT") != null) {
            distanceFormat.setValue(mapSettings.get("DISTANCE_FORMAT"));
        } else if (distanceFormat != null) {
            binding.distanceFormat.setSelection(1);
        }

        if (timeFormat != null && mapSettings.get("TIME_FORMAT") != null) {
            timeFormat.setValue(mapSettings.get("TIME_FORMAT"));
        } else if (timeFormat != null) {
            binding.timeFormat.setSelection(1);
        }

        //social settings
        if (mapSettings.get("DISCOVERABILITY") != null && mapSettings.get("DISCOVERABILITY").compareTo("1") == 0) {
            binding.isDiscoverable.setChecked(true);
        }

        // A blank or missing city leaves the field's current text.
        if (!TextUtils.isEmpty(mapSettings.get("DISCOVERABILITY_CITY"))) {
            binding.discoverableCity.setText(mapSettings.get("DISCOVERABILITY_CITY"));
        }
        //set home address
        configureHomeAddressText();

        //radar radius
        loadRadarRadiusValues(mapSettings.get("RADAR_RADIUS"));

        // Listeners are attached 500 ms after the values above are set, the same delay
        // setFormFilled uses.
        MyTimer.executeWithDelay(() -> {
            distanceFormat.setOnItemSelectedListener(getSelectboxChangedListener());
            timeFormat.setOnItemSelectedListener(getSelectboxChangedListener());
        }, 500);
    }

    /**
     * Shows the placeholder when no home address is known. Otherwise it shows the localized home
     * label, ": " and the name, for example label + ": Elm Street, Canada".
     */
    private void configureHomeAddressText() {
        if (homeAddress == null) {
            binding.discoverableHome.setText(txtUserSettingsSetHomeText);
        }else {
            String homeAddressText = context.getString(R.string.user_settings_home_text_android) + ": " + homeAddress.getName();
            binding.discoverableHome.setText(homeAddressText);
        }
    }

    /**
     * Builds four radius options. Their keys are the same in both unit systems ("0.8", "1.5",
     * "3.0", "8.0") and only the labels differ. Metric labels show the key as kilometres, while US
     * labels show 0.5, 1, 2 and 5 miles, so a stored RADAR_RADIUS still matches after a unit
     * switch. Returns early until settings are loaded.
     */
    private void loadRadarRadiusValues(String selectedRadarRadius) {
        if (userSettings == null) {
            return;
        }

        // Each option is a map with a "key" and a display "value" string for MyDynamicSpinner.
        List<Map<String, String>> items = new ArrayList<>();

        if (MyUnits.isDistanceUs(context)) {
            Map<String, String> tightRadius = new HashMap<>();
            tightRadius.put("value", (context.getString(R.string.radius_text) + " - " + context.getString(R.string.tight_radar_radius_text) + " (0.5 " + context.getString(R.string.mi_text) + ")"));
            tightRadius.put("key", "0.8");

            Map<String, String> standardRadius = new HashMap<>();
            standardRadius.put("value", (context.getString(R.string.radius_text) + " - " + context.getString(R.string.standart_radar_radius_text) + " (1 " + context.getString(R.string.mi_text) + ")"));
            standardRadius.put("key", "1.5");

            Map<String, String> expandedRadius = new HashMap<>();
            expandedRadius.put("value", (context.getString(R.string.radius_text) + " - " + context.getString(R.string.expanded_radar_radius_text) + " (2 " + context.getString(R.string.mi_text) + ")"));
            expandedRadius.put("key", "3.0");

            Map<String, String> wideRadius = new HashMap<>();
            wideRadius.put("value", (context.getString(R.string.radius_text) + " - " + context.getString(R.string.wide_radar_radius_text) + " (5 " + context.getString(R.string.mi_text) + ")"));
            wideRadius.put("key", "8.0");

            items.add(tightRadius);
            items.add(standardRadius);
            items.add(expandedRadius);
            items.add(wideRadius);
        } else {
            Map<String, String> tightRadius = new HashMap<>();
            tightRadius.put("value", (context.getString(R.string.radius_text) + " - " + context.getString(R.string.tight_radar_radius_text) + " (0.8 " + context.getString(R.string.km_text) + ")"));
            tightRadius.put("key", "0.8");

            Map<String, String> standardRadius = new HashMap<>();
            standardRadius.put("value", (context.getString(R.string.radius_text) + " - " + context.getString(R.string.standart_radar_radius_text) + " (1.5 " + context.getString(R.string.km_text) + ")"));
            standardRadius.put("key", "1.5");

            Map<String, String> expandedRadius = new HashMap<>();
            expandedRadius.put("value", (context.getString(R.string.radius_text) + " - " + context.getString(R.string.expanded_radar_radius_text) + " (3 " + context.getString(R.string.km_text) + ")"));
            expandedRadius.put("key", "3.0");

            Map<String, String> wideRadius = new HashMap<>();
            wideRadius.put("value", (context.getString(R.string.radius_text) + " - " + context.getString(R.string.wide_radar_radius_text) + " (8 " + context.getString(R.string.km_text) + ")"));
            wideRadius.put("key", "8.0");

            items.add(tightRadius);
            items.add(standardRadius);
            items.add(expandedRadius);
            items.add(wideRadius);
        }

        radarRadius = new MyDynamicSpinner(
                binding.radarRadius,
                items,
                R.layout.spinner_placeholder_radar_radius,
                R.layout.spinner_row_align_start
        );

        // A missing or empty stored radius leaves the spinner on whatever MyDynamicSpinner selects
        // by default.
        if (!TextUtils.isEmpty(selectedRadarRadius)) {
            radarRadius.setValue(selectedRadarRadius);
        }

        // Same 500 ms delay as the format spinners before selection changes are tracked.
        MyTimer.executeWithDelay(() -> radarRadius.setOnItemSelectedListener(getSelectboxChangedListener()), 500);
    }

    /**
     * Resolves every txt* field from string resources. The constructor calls it last, after the
     * asynchronous loads have been started.
     */
    public void setStrings() {
        this.txtUserSettingsAutomaticRecenterText = context.getString(R.string.user_settings_automatic_recenter);
        this.txtUserSettingsCaptureWayPointsText = context.getString(R.string.user_settings_capture_waypoints);
        this.txtUserSettingsCityPlaceHolder = context.getString(R.string.user_settings_city_placeholder);
        this.txtUserSettingsDiscoverableCheckboxText = context.getString(R.string.user_settings_discoverable_checkbox);
        this.txtUserSettingsEnableUIHintsText = context.getString(R.string.user_settings_enable_ui_hints);
        this.txtUserSettingsEULALinkText = context.getString(R.string.user_settings_terms_and_conditions_link);
        this.txtUserSettingsFormatLabelText = context.getString(R.string.user_settings_format_label);
        this.txtUserSettingsPaymentDueDateLabelText = context.getString(R.string.user_settings_payment_due_date_label);
        this.txtUserSettingsPaymentLinkLabelText = context.getString(R.string.user_settings_payment_link_label);
        this.txtUserSettingsManageSubscriptions = context.getString(R.string.btn_manage_subscription_text);
        this.txtUserSettingsPaymentStatusLabelText = context.getString(R.string.user_settings_payment_status_label);
        this.txtUserSettingsRadarRadiusLabelText = context.getString(R.string.user_settings_navigation_label);
        this.txtUserSettingsRouteOption1Text = context.getString(R.string.user_settings_route_option_1);
        this.txtUserSettingsRouteOption2Text = context.getString(R.string.user_settings_route_option_2);
        this.txtUserSettingsRouteOption3Text = context.getString(R.string.user_settings_route_option_3);
        this.txtUserSettingsRouteText = context.getString(R.string.user_settings_route);
        this.txtUserSettingsRunMsg = context.getString(R.string.user_settings_run_msg);
        this.txtUserSettingsShowFeaturesHintText = context.getString(R.string.user_settings_show_feature_hints);
        this.txtUserSettingsSocialTitle = context.getString(R.string.find_new_users_screen_social_features_title);
        this.txtUserSettingsSubscriptionDetailsLinkText = context.getString(R.string.user_settings_subscription_details_link);
        this.txtUserSettingsWolfpackText = context.getString(R.string.user_settings_wolfpack_text);
        this.txtUserSettingsOfflineMapsText = context.getString(R.string.user_settings_offline_maps);
        this.txtUserSettingsOfflineMapsCheckText = context.getString(R.string.user_settings_offline_maps_check);
        this.txtUserSettingsOfflineMapsQUANText = context.getString(R.string.user_settings_offline_map_quan);
        this.txtUserSettingsSetHomeText = context.getString(R.string.user_settings_set_home_placeholder);

        this.txtSmoothNavigationText = context.getString(R.string.settings_route_smoothing_text);
    }

    /**
     * Listener for the offline maps checkbox; it passes the box's new checked state to
     * checkAllowOfflineMaps.
     */
    public View.OnClickListener onAllowOfflineCheck() {
        return v -> {
            CheckBox ch = (CheckBox) v;
            checkAllowOfflineMaps(ch.isChecked());
        };
    }

    /**
     * Enables the quantity field only while offline maps are allowed; unchecking also clears the
     * typed count.
     */
    public void checkAllowOfflineMaps(boolean isChecked) {
        binding.offlineMapsQuan.setEnabled(isChecked);

        if (!isChecked) {
            binding.offlineMapsQuan.setText("");
        }
    }

    /**
     * Puts an error on the field when the count is outside 1 to 5: "7" or "0" shows the error, "3"
     * does not. It only marks the field; updateSettings makes its own 0-to-5 range check when
     * saving.
     */
    public TextWatcher getOfflineMapsQuanWatcher() {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    int offlineMapsCount = Integer.parseInt(s.toString());
                    if (offlineMapsCount < 1 || offlineMapsCount > 5) {
                        binding.offlineMapsQuan.setError(context.getString(R.string.user_settings_offline_map_quan_error));
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
    }

    /**
     * Inflates one message row, sets its hint, wires the change listener that enables save, and
     * records its EditText at the given index. The first two rows use dedicated hint strings.
     * Later rows get the run message label and a 1-based number, so index 2 gets label + " 3".
     */
    private View addMessageField(int index) {
        RowUserSettingsMessageBinding rBinding = DataBindingUtil.inflate(((Activity)context).getLayoutInflater(), R.layout.row_user_settings_message, null, false);

        if (index == 0) {
            //set hint
            rBinding.message.setHint(context.getString(R.string.run_menu_message_1001));
        } else if (index == 1) {
            //set hint
            rBinding.message.setHint(context.getString(R.string.run_menu_message_1002));
        } else {
            //set hint
            rBinding.message.setHint(context.getString(R.string.user_settings_run_msg_label) + " " + (index+1));
        }

        rBinding.message.addTextChangedListener(getTextChangedListener());

        // Touching a field makes it focusable again, undoing removeFocusFromTextFields after a
        // save. Returning false lets normal touch handling continue.
        rBinding.message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rBinding.message.setFocusableInTouchMode(true);
                return false;
            }
        });

        // Tag and content description use the 0-based index, so the third row is message_2 even
        // though it loads MESSAGE_3.
        rBinding.message.setTag("message_"+index);
        rBinding.message.setContentDescription("message_"+index);
        // add(index, ...) needs the rows created in ascending order from 0, as the constructor's
        // loop does. A gap would make ArrayList throw IndexOutOfBoundsException.
        messageFields.add(index, rBinding.message);

        return rBinding.getRoot();
    }

    /**
     * Called before each save so no message field keeps focus; the touch listener in
     * addMessageField makes a field focusable again.
     */
    private void removeFocusFromTextFields() {
        for (EditText ft : messageFields) {
            ft.setFocusable(false);
        }
    }

    /**
     * Saves in a fixed order: hide the keyboard, send any pending home address, validate and save
     * the settings, then store the smooth navigation flag. The preference write runs even when
     * updateSettings returns early on a validation error.
     */
    private View.OnClickListener onSaveButtonClick() {
        return (v) -> {
            MyProgressBar pb = new MyCustomProgressBar(context);
            // Returns without saving when the progress bar reports that it is visible.
            if (pb.isVisible()) {
                //process is running
                return;
            }

            if (context instanceof Activity) {
                MyUX.hideKeyboard((Activity) context);
            }

            updateHomeAddress();
            updateSettings();

            //my shared preferences - smooth animation
            MySharedPreferences ms = new MySharedPreferences(context);
            MySharedPreferences.setBool(context, "smoothAnimation", binding.smoothNavigation.isChecked());
        };
    }

    /**
     * Sends the pending home address, if there is one. The id of the known homeAddress is passed
     * with the new coordinates and name, or null when none is known. The response handler rebuilds
     * homeAddress from result.data[0], caches it and clears the pending choice.
     */
    private void updateHomeAddress () {
        ResponseHandler handler = json -> {
            if (json == null) {
                configureHomeAddressText();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    JSONObject resultObject = jsonObject.getJSONObject("result");
                    JSONArray dataArray = resultObject.getJSONArray("data");

                    if (dataArray != null && dataArray.length() > 0) {
                        JSONObject dataObject = dataArray.getJSONObject(0);

                        homeAddress = new UserHomeAddress();
                        homeAddress.setId(dataObject.getInt("id"));
                        homeAddress.setLat(dataObject.getDouble("latitude"));
                        homeAddress.setLon(dataObject.getDouble("longitude"));
                        homeAddress.setName(dataObject.getString("addressName"));

                        MySharedPreferences ms = new MySharedPreferences(context);
                        ObjectMapper mapper = new ObjectMapper();
                        String result= null;

                        try {
                            result = mapper.writeValueAsString(homeAddress);
                        } catch (JsonProcessingException e) {

                        }

                        // The pending choice is cleared only when the response carries an address.
                        // After a null, empty or malformed response it stays pending and is sent
                        // again on the next save.
                        choosenHomeAddress = null;
                        ms.writeString("homeAddress", result);
                    }

                    configureHomeAddressText();
                } catch (JSONException | NullPointerException ex) {
                    configureHomeAddressText();
                }
            }
        };

        // Nothing has been picked since the last successful update, so no request is made.
        if (choosenHomeAddress == null) {
            return;
        }

        if (homeAddress != null) {
            try {
                Auth.getInstance().getUser().updateHomeAddress(
                        homeAddress.getId(),
                        choosenHomeAddress.getLat(),
                        choosenHomeAddress.getLon(),
                        choosenHomeAddress.getName(),
                        context,
                        handler
                );
            } catch (JSONException e) {
                // A JSONException while building the request is only logged, and the pending
                // address stays set.
                Log.d("Json exception", e.getMessage());
            }
        } else {
            try {
                Auth.getInstance().getUser().updateHomeAddress(
                        null,
                        choosenHomeAddress.getLat(),
                        choosenHomeAddress.getLon(),
                        choosenHomeAddress.getName(),
                        context,
                        handler
                );
            } catch (JSONException e) {
                Log.d("Json exception", e.getMessage());
            }
        }
    }

    /**
     * Copies every widget into userSettings through changeItemValue, then saves. Three failures
     * show an alert and return before any message, route or social value changes: settings not
     * loaded, offline maps checked with no count, or a count outside 0 to 5.
     */
    private void updateSettings () {
        if (userSettings == null) {
            MyAlert.alertSuccessWin(context, "", (context.getString(R.string.error_unknown) + "::"));
            return;
        }
        // With offline maps unchecked, "0" is saved whatever the field holds.
        String offlineMaps = "0";

        if (binding.allowOfflineMaps.isChecked()) {
            if (TextUtils.isEmpty(binding.offlineMapsQuan.getText())) {
                //error
                MyAlert.alertSuccessWin(context, "", (context.getString(R.string.error_user_settings_offline_map_cnt)));
                return;
            }

            offlineMaps = binding.offlineMapsQuan.getText().toString();
        }

        // Example: "5" is stored as OFFLINE_MAPS, while "6" shows the form error alert and nothing
        // further is changed.
        if(Integer.parseInt(offlineMaps) >= 0 && Integer.parseInt(offlineMaps) <= 5) {
            userSettings.changeItemValue("OFFLINE_MAPS", offlineMaps);
        } else {
            //error
            MyAlert.alertSuccessWin(context, "", (context.getString(R.string.error_form_common)));
            return;
        }

        // Non-empty messages are packed into consecutive keys, and the first two keys fall back to
        // hints. With fields ["", "", "Hi", ""]: field 0 gives MESSAGE_1 = its hint, field 1 gives
        // MESSAGE_2 = its hint, field 2 gives MESSAGE_3 = "Hi", field 3 is skipped, and the reset
        // loop sets MESSAGE_4 = "".
        int mcounter = 0;
        for (EditText ft : messageFields) {
            String messageDef = "";
            if (ft.getText() != null) {
                messageDef = ft.getText().toString().trim();
            }

            // The fallback uses the hint of the field being read, not of the key's slot. With
            // ["A", "", "", "B"] the result is MESSAGE_1 = "A", MESSAGE_2 = the hint of field 1,
            // MESSAGE_3 = "B" and MESSAGE_4 = "".
            if (mcounter < 2 && TextUtils.isEmpty(messageDef)) {
                //set default
                mcounter++;
                userSettings.changeItemValue("MESSAGE_" + mcounter, ft.getHint().toString());
            } else  if (!TextUtils.isEmpty(messageDef)) {
                mcounter++;
                userSettings.changeItemValue("MESSAGE_" + mcounter, messageDef);
            }
        }

        // Blanks every key after the last one written, so messages from an earlier save do not
        // linger.
        if (mcounter < messageFields.size()) {
            //reset others
            while (mcounter < messageFields.size()) {
                mcounter++;
                userSettings.changeItemValue("MESSAGE_" + mcounter, "");
            }
        }

        //route options

        userSettings.changeItemValue("HIGHWAYS", binding.routeOption1.isChecked() ? "1" : "0");
        // Like HIGHWAYS for routeOption1, routeOption2 feeds TOLLS and routeOption3 feeds FERRIES.
        // The keys must match the ones loadValues reads.
        userSettings.changeItemValue("TOLLS", binding.routeOption2.isChecked() ? "1" : "0");
        userSettings.changeItemValue("FERRIES", binding.routeOption3.isChecked() ? "1" : "0");

        //radar radius
        userSettings.changeItemValue("RADAR_RADIUS", (radarRadius != null && radarRadius.getSelectedValue() != null) ? radarRadius.getSelectedValue() : "");

        //capture waypoints
        userSettings.changeItemValue("CAPTURE_WAYPOINTS", binding.captureWaypoints.isChecked() ? "1" : "0");

        //UI hints
        userSettings.changeItemValue("UI_HINTS", binding.uiHints.isChecked() ? "1" : "0");

        //automatic recenter
        userSettings.changeItemValue("AUTOMATIC_RECENTER", binding.automaticRecenter.isChecked() ? "1" : "0");

        //preferences
        userSettings.changeItemValue("DISTANCE_FORMAT", distanceFormat != null ? distanceFormat.getSelectedValue() : "");
        // A null spinner saves an empty string. Otherwise the selected value is saved, and
        // loadValues restores it later with setValue.
        userSettings.changeItemValue("TIME_FORMAT", timeFormat != null ? timeFormat.getSelectedValue() : "");

        //social settings
        if (binding.isDiscoverable.isChecked()) {
            // When checked, the trimmed city text is saved. The location keys are overwritten only
            // when choosenAddress is set, that is, after a city pick on this screen with no
            // uncheck since; otherwise their previous values stay.
            userSettings.changeItemValue("DISCOVERABILITY", "1");
            userSettings.changeItemValue("DISCOVERABILITY_CITY", binding.discoverableCity.getText().toString().trim());

            if (choosenAddress != null) {
                userSettings.changeItemValue("DISCOVERABILITY_LATITUDE", "" + choosenAddress.getLatitude());
                userSettings.changeItemValue("DISCOVERABILITY_LONGITUDE", "" + choosenAddress.getLongitude());
                userSettings.changeItemValue("DISCOVERABILITY_COUNTRY", choosenAddress.getCountryName());
                // State is the geocoder's admin area only for US addresses. Any other country
                // code, or a missing one, saves an empty state.
                userSettings.changeItemValue("DISCOVERABILITY_STATE",
                        (choosenAddress.getCountryCode() != null &&
                                choosenAddress.getCountryCode().equals("US")) ? choosenAddress.getAdminArea() : "");
            }
        } else {
            // When unchecked, all six discoverability keys are cleared.
            userSettings.changeItemValue("DISCOVERABILITY", "0");
            userSettings.changeItemValue("DISCOVERABILITY_CITY", "");
            userSettings.changeItemValue("DISCOVERABILITY_LATITUDE", "");
            userSettings.changeItemValue("DISCOVERABILITY_LONGITUDE", "");
            userSettings.changeItemValue("DISCOVERABILITY_COUNTRY", "");
            userSettings.changeItemValue("DISCOVERABILITY_STATE", "");
        }

        // Online, the settings are posted and committed to Auth only on success. Offline, they are
        // committed to Auth at once and the to-update flag is set to "1".
        if (MyServerParams.getInstance().hasInternet()) {
            ResponseHandler handler = json -> {
                MyResponse response = new MyResponse(json);
                if(response.succeed()){

                    Auth.getInstance().setUserSettings(context, userSettings);

                    Toast.makeText(context, context.getString(R.string.user_settings_success_msg), Toast.LENGTH_SHORT).show();

                    // Rebuilds the radar spinner while keeping the current selection, so the
                    // labels are recomputed from MyUnits.isDistanceUs after the save.
                    if (radarRadius != null) {
                        loadRadarRadiusValues(radarRadius.getSelectedValue());
                    }

                    // Only a successful online save disables the button; a server failure leaves
                    // it enabled for another try.
                    disableSaveButton();

                } else {
                    // On server rejection nothing is committed to Auth, but the in-memory
                    // userSettings object already holds the edited values.
                    MyAlert.alertSuccessWin(context, "", response.getError(context));
                }
            };

            removeFocusFromTextFields();
            UserSettings.saveUserSettings(context, userSettings, handler);
        } else {
            removeFocusFromTextFields();

            Auth.getInstance().setUserSettings(context, userSettings);
            Auth.getInstance().setUserSettingsToUpdate(context, "1");
            Toast.makeText(context, context.getString(R.string.user_settings_success_msg), Toast.LENGTH_SHORT).show();

            if (radarRadius != null) {
                loadRadarRadiusValues(radarRadius.getSelectedValue());
            }
        }
    }

    /**
     * Opens the payment splash screen; the buttonValue extra tells it the screen was opened from
     * Settings.
     */
    public View.OnClickListener onPaymentLinkClick() {
        return (v) -> {
            Intent myIntent = new Intent(context, PaymentSplashActivity.class);
            myIntent.putExtra("buttonValue", "Settings");
            context.startActivity(myIntent);
        };
    }

    /**
     * Opens the store's subscription management page with ACTION_VIEW, handled by whichever app
     * claims that URL.
     */
    public View.OnClickListener onManageSubscriptionClick() {
        return (v) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
            context.startActivity(intent);
        };
    }

    /**
     * Capture waypoints is premium-only only when the remote config flag says so. A non-premium
     * user who checks it has it unchecked again and sees the premium popup. The checkbox listener
     * still runs afterwards, so save is enabled either way once formFilled is true.
     */
    public View.OnClickListener onCaptureWaypointsClick() {
        return (v) -> {
            if (Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium() && binding.captureWaypoints.isChecked() &&
                    FirebaseConfigManager.getInstance().isCaptureWaypointPremium()) {
                binding.captureWaypoints.setChecked(false);
                Payment.getInstance().premiumUserPopup(context, (context.getString(R.string.error_capture_waypoints_premium)), "CaptureWaypoint", null);
            }
            getCheckboxClickListener().onClick(v);
        };
    }

    /**
     * Checking discoverability shows the city field and opens the city picker at once. Unchecking
     * hides the field and drops the picked address, and updateSettings then clears the stored
     * location.
     */
    public View.OnClickListener onMakeDiscoverableClick() {
        return (v) -> {
            getCheckboxClickListener().onClick(v);

            if (binding.isDiscoverable.isChecked()) {
                binding.discoverableCity.setVisibility(View.VISIBLE);
                onEnterCityClick().onClick(v);
            } else {
                choosenAddress = null;
                binding.discoverableCity.setVisibility(View.GONE);
            }

        };
    }

    /**
     * Opens ChoosePlaceActivity for a city, but only while discoverable and with GPS enabled. The
     * result arrives in onActivityResult under PLACE_PICKER_REQUEST.
     */
    public View.OnClickListener onEnterCityClick() {
        return (v) -> {
            if (!binding.isDiscoverable.isChecked()) {
                return;
            }

            LocationManager locationManager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );

            // ask the user to enable GPS if it is off
            if ( !locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
                buildAlertMessageNoGps();
                return;
            }

            if  (context instanceof Activity) {
                // The view is disabled for 2000 ms, so repeated taps within that time cannot start
                // more pickers.
                v.setEnabled(false);

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    v.setEnabled(true);
                    Log.d("resend 1", "enabledin1" + v.isEnabled());
                }, 2000);

                try {
                    Intent placePickIntent=new Intent(getActivity(context), ChoosePlaceActivity.class);
                    // Started through myFragment with the request code that onActivityResult
                    // matches; any exception is only logged.
                    myFragment.startActivityForResult(placePickIntent, PLACE_PICKER_REQUEST);
                } catch (Exception e) {
                    Log.d(TAG, "Place Picker Err: " + e.toString());
                }
            }

        };
    }

    /**
     * Same flow as onEnterCityClick for the home address, without the discoverability check, and
     * reported under PLACE_PICKER_HOME_REQUEST.
     */
    public View.OnClickListener onEnterHomeAddressClick() {
        return (v) -> {
            LocationManager locationManager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );

            // ask the user to enable GPS if it is off
            if ( !locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
                buildAlertMessageNoGps();
                return;
            }

            if  (context instanceof Activity) {
                v.setEnabled(false);

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    v.setEnabled(true);
                    Log.d("resend 1", "enabledin1" + v.isEnabled());
                }, 2000);

                try {
                    Intent placePickIntent=new Intent(getActivity(context), ChoosePlaceActivity.class);
                    myFragment.startActivityForResult(placePickIntent, PLACE_PICKER_HOME_REQUEST);
                } catch (Exception e) {
                    Log.d(TAG, "Place Picker Err: " + e.toString());
                }
            }

        };
    }
    /**
     * Asks data binding to re-read the two payment properties, then sets visibility. Logged-in
     * premium users see the due date and no payment link; everyone else sees the reverse.
     */
    public void updateLayout() {
        this.notifyPropertyChanged(89); // paymentDueDate
        this.notifyPropertyChanged(90); // paymentStatus

        int paymentLinkVisibility = ((Auth.getInstance().isLogged() && Auth.getInstance().getUser().userPremium())) ? View.GONE : View.VISIBLE;
        binding.paymentLink.setVisibility(paymentLinkVisibility);

        int paymentDueDateVisibility = ((Auth.getInstance().isLogged() && Auth.getInstance().getUser().userPremium())) ? View.VISIBLE : View.GONE;
        binding.paymentDueDateBlock.setVisibility(paymentDueDateVisibility);
    }

    /**
     * Returns the discoverable checkbox state and calls notifyChange, which asks the binding to
     * refresh all of its properties.
     */
    @Bindable
    public boolean isSocial() {
        boolean isChecked = binding.isDiscoverable.isChecked();
        this.notifyChange();

        return isChecked;
    }

    /**
     * Returns the splash version label plus the installed versionName, or null when the package
     * lookup fails.
     */
    @Bindable
    public String getVersionName() {
        try {
            return context.getString(R.string.splash_version) + " " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("version err", e.toString());
        }

        return null;
    }

    /**
     * Empty when logged out. Account type 1 maps to basic, 2 to premium, and any other value, 0
     * included, to trial.
     */
    @Bindable
    public String getPaymentStatus() {
        String status = "";
        if (Auth.getInstance().isLogged()) {

            int accType = Auth.getInstance().getUser().getUserAccountType();

            switch (accType) {
                case 1:
                    status += context.getString(R.string.payment_status_basic);
                    break;
                case 2:
                    status += context.getString(R.string.payment_status_premium);
                    break;
                default:
                    status += context.getString(R.string.payment_status_trial);
                    break;
            }
        }

        return status;
    }

    /**
     * The argument is ignored; this only makes the binding call getPaymentStatus again.
     */
    public void setPaymentStatus(String accNumber) {
        this.notifyPropertyChanged(90); // paymentStatus
    }

    /**
     * A zero end date means none is known and gives an empty string; otherwise MyConverter formats
     * the timestamp.
     */
    @Bindable
    public String getPaymentDueDate() {
        String pdd = "";
        if (Auth.getInstance().isLogged() && Auth.getInstance().getUser().getPaidPeriodEndDate() != 0) {
            pdd = MyConverter.timestampToDateMM(Auth.getInstance().getUser().getPaidPeriodEndDate());
        }

        return pdd;
    }

    @Bindable
    public boolean isUserPremium() {
        boolean isPremium = (Auth.getInstance().isLogged() && Auth.getInstance().getUser().userPremium());
        return isPremium;
    }

    /**
     * The argument is ignored; this only makes the binding call getPaymentDueDate again.
     */
    public void setPaymentDueDate(String dueDate) {
        this.notifyPropertyChanged(89); // paymentDueDate
    }

    /**
     * Loads the terms text from the server and shows the first data string as HTML in a WebView
     * dialog with one OK button. A failed response shows the server's error in an alert.
     */
    public View.OnClickListener onEULAClick() {
        return (v) -> {
            ResponseHandler handler = new ResponseHandler() {
                @Override
                public void handle(String json) {
                    MyResponse response = new MyResponse(json);
                    if (response.succeed()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        WebView wv = new WebView(context);
                        wv.loadData(response.getDataFirstString(), "text/html; charset=utf-8", null);
                        builder.setView(wv);
                        builder.setPositiveButton(context.getString(R.string.ok_text), (dialog, which) -> {
                            dialog.dismiss();
                        });
                        // display dialog
                        builder.create().show();
                    } else {
                        MyAlert.alertSuccessWin(context, "", response.getError(context));
                    }
                }
            };

            User.loadEULAText(context, handler);
        };
    }

    /**
     * Same dialog flow as onEULAClick, but with the subscription details text.
     */
    public View.OnClickListener onSubscriptionDetailsClick() {
        return (v) -> {
            ResponseHandler handler = new ResponseHandler() {
                @Override
                public void handle(String json) {
                    MyResponse response = new MyResponse(json);
                    if (response.succeed()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        WebView wv = new WebView(context);
                        wv.loadData(response.getDataFirstString(), "text/html; charset=utf-8", null);
                        builder.setView(wv);
                        builder.setPositiveButton(context.getString(R.string.ok_text), (dialog, which) -> {
                            dialog.dismiss();
                        });
                        // display dialog
                        builder.create().show();
                    } else {
                        MyAlert.alertSuccessWin(context, "", response.getError(context));
                    }
                }
            };

            User.loadSubscriptionDetailsText(context, handler);
        };
    }

    /**
     * Shared by all message fields. Any edit enables save once formFilled is true; edits before
     * that, such as loadValues filling stored messages, leave save disabled.
     */
    private TextWatcher getTextChangedListener() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (formFilled) {
                    enableSaveButton();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        };
    }

    /**
     * Sends an analytics event naming the spinner that changed, found by comparing parent with
     * each binding, then enables save when formFilled is true.
     */
    private AdapterView.OnItemSelectedListener getSelectboxChangedListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (parent == binding.radarRadius) {
                    sendEventToAnalytics("Interface", "Btn_RadarRadSetting");
                }

                if (parent == binding.distanceFormat) {
                    sendEventToAnalytics("Interface", "Btn_DistanceUnitsSetting");
                }

                if (parent == binding.timeFormat) {
                    sendEventToAnalytics("Interface", "Btn_TimeUnitsSetting");
                }

                if (formFilled) {
                    setFormFilled();
                    enableSaveButton();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    /**
     * Also called by onCaptureWaypointsClick and onMakeDiscoverableClick; it only enables save
     * once formFilled is true.
     */
    public View.OnClickListener getCheckboxClickListener(){
        return v-> {
            if (formFilled) {

                enableSaveButton();
            }
        };
    }

    /**
     * Non-cancelable dialog: OK opens the system location source settings and Cancel dismisses it.
     */
    private void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder( context );
        builder.setMessage(context.getString(R.string.common_gps_warning_msg))
                .setCancelable( false )
                .setPositiveButton( context.getString(R.string.ok_text), ( dialog, id )-> {
                    Intent myIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    context.startActivity(myIntent);
                } )
                .setNegativeButton( context.getString(R.string.button_cancel), ( dialog, id )-> dialog.cancel() );
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * addRightActionButton returns the TextView kept as btnSave, which starts disabled until an
     * edit or a pick.
     */
    public void showSaveButton(){
        btnSave = addRightActionButton(context.getString(R.string.save_button_text), onSaveButtonClick());
        disableSaveButton();
    }

    /**
     * Recreates both format spinners from fresh default lists and refills the form. userSettings
     * must already be loaded, because loadValues calls userSettings.toMap() without a null check.
     * Boxes that are already checked stay checked.
     */
    public void updatePickers() {
        this.distanceFormat = new MyDynamicSpinner(
                binding.distanceFormat,
                UserSettings.getDefaultValuesList(context, "distance"),
                R.layout.spinner_placeholder_distance_format,
                R.layout.spinner_row_align_start
        );

        this.timeFormat = new MyDynamicSpinner(
                binding.timeFormat,
                UserSettings.getDefaultValuesList(context, "time"),
                R.layout.spinner_placeholder_time_format,
                R.layout.spinner_row_align_start
        );

        loadValues();
    }

    /**
     * Enabled state and text colour change together: appBlue marks the button active and fontGrey
     * inactive.
     */
    private void enableSaveButton() {
        btnSave.setEnabled(true);
        btnSave.setTextColor(ContextCompat.getColor(context, R.color.appBlue));
    }

    private void disableSaveButton() {
        btnSave.setEnabled(false);
        btnSave.setTextColor(ContextCompat.getColor(context, R.color.fontGrey));
    }

    /**
     * Sets formFilled on the MyTimer callback 500 ms later, not at once; until then the change
     * listeners ignore edits.
     */
    private void setFormFilled() {
        MyTimer.executeWithDelay(()-> formFilled = true, 500);
    }

    /**
     * Handles both place picker results. Each reads the lat, lng and name extras and treats a zero
     * latitude or longitude as no location, so lat 0.0 with any lng is skipped. Otherwise it
     * reverse-geocodes with MyLocation.getLocationInfoAsync before updating the form.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PLACE_PICKER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {
                    // Save is enabled as soon as a result arrives, even if the coordinates are
                    // then skipped or geocoding finds nothing.
                    enableSaveButton();

                    double lat = data.getDoubleExtra("lat", 0);
                    double lng = data.getDoubleExtra("lng", 0);
                    String name = data.getStringExtra("name");

                    if (lat != 0 && lng != 0) {
                        MyProgressBar myProgressBar = new MyCustomProgressBar(context);
                        myProgressBar.show();

                        MyLocation.getLocationInfoAsync(context, lat, lng, (choosenAddress)-> {
                            myProgressBar.hide();

                            // With an empty locality the picker's name is shown as the city;
                            // otherwise the geocoded locality is shown. Either way the full
                            // Address is kept for updateSettings. A null Address shows the
                            // city-not-found alert and keeps the previous choice.
                            if (choosenAddress != null && TextUtils.isEmpty(choosenAddress.getLocality())) {
                                binding.discoverableCity.setText(name);
                                this.choosenAddress = choosenAddress;
                            } else if (choosenAddress != null && !TextUtils.isEmpty(choosenAddress.getLocality())) {
                                binding.discoverableCity.setText(choosenAddress.getLocality());
                                this.choosenAddress = choosenAddress;
                            } else {
                                MyAlert.alertSuccessWin(context, "", (context.getString(R.string.error_user_settings_discoverable_city_not_found)));
                            }
                        });
                    }
                }
            }
        } else if (requestCode == PLACE_PICKER_HOME_REQUEST) {

            if (resultCode == Activity.RESULT_OK) {

                if (data != null) {
                    enableSaveButton();

                    double lat = data.getDoubleExtra("lat", 0);
                    double lng = data.getDoubleExtra("lng", 0);
                    String name = data.getStringExtra("name");
                    // Coordinates are set now. The name is filled once geocoding returns, and only
                    // then does the object become choosenHomeAddress.
                    UserHomeAddress homeAddressTemp = new UserHomeAddress();
                    homeAddressTemp.setLat(lat);
                    homeAddressTemp.setLon(lng);

                    if (lat != 0 && lng != 0) {
                        MyProgressBar myProgressBar = new MyCustomProgressBar(context);
                        myProgressBar.show();

                        MyLocation.getLocationInfoAsync(context, lat, lng, (addressName)-> {
                            if (addressName != null) {
                                // The name is the street, locality and country joined with ", ",
                                // leaving out parts the geocoder did not return.
                                // It becomes the pending home address and is sent on the next
                                // save.
                                String homeAddressName = joinAddressParts(addressName.getThoroughfare(), addressName.getLocality(), addressName.getCountryName());
                                // The label is the home text, ": " and the joined name, for
                                // example label + ": Elm Street, Canada".
                                String homeAddressText = context.getString(R.string.user_settings_home_text_android) + ": " + homeAddressName;
                                myProgressBar.hide();
                                homeAddressTemp.setName(homeAddressName);

                                if (addressName != null && TextUtils.isEmpty(addressName.getLocality())) {
                                    binding.discoverableHome.setText(homeAddressText);
                                    this.choosenHomeAddress = homeAddressTemp;
                                } else if (addressName != null && !TextUtils.isEmpty(addressName.getLocality())) {
                                    binding.discoverableHome.setText(homeAddressText);
                                    this.choosenHomeAddress = homeAddressTemp;
                                } else {
                                    MyAlert.alertSuccessWin(context, "", (context.getString(R.string.error_user_settings_discoverable_city_not_found)));
                                }
                            } else {
                                // When the device geocoder returns no Address, the web geocoding
                                // request in getLocationInfoFromGoogle supplies the name and sets
                                // the pending address instead.
                                getLocationInfoFromGoogle(context, lat, lng, homeAddressTemp);
                            }

                        });
                    }
                }
            }
        }
    }

    /**
     * Joins the non-empty parts with ", ", skipping null and empty ones. ("Elm Street", null,
     * "Canada") gives "Elm Street, Canada", and all-empty input gives "".
     */
    private static String joinAddressParts(String... parts) {
        List<String> present = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                present.add(part);
            }
        }
        return TextUtils.join(", ", present);
    }

    /**
     * Reverse-geocodes through the Google Geocoding web API and uses results[0].formatted_address
     * as the home address name. The base URL can be overridden with the wolfpack.google system
     * property.
     */
    private void getLocationInfoFromGoogle(Context context, double lat, double lng, UserHomeAddress homeAddressTemp) {
        String placeUrl = System.getProperty("wolfpack.google", "https://maps.googleapis.com/") + "maps/api/geocode/json?latlng=" + lat + "," + lng + "&key=" + "YOUR_GOOGLE_MAPS_API_KEY";

        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void handle(String json) {
                myProgressBar.hide();
                // A null body, an empty results array or malformed JSON all show the
                // city-not-found alert and leave choosenHomeAddress unchanged.
                if (json == null) {
                    MyAlert.alertSuccessWin(context, "", (context.getString(R.string.error_user_settings_discoverable_city_not_found)));
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(json);

                        JSONArray resultObject = jsonObject.getJSONArray("results");

                        if (resultObject != null && resultObject.length() > 0) {
                            JSONObject addressObject = resultObject.getJSONObject(0);

                            String formattedAddress = addressObject.getString("formatted_address");

                            homeAddressTemp.setName(formattedAddress);

                            // Unlike the device geocoder path, the label here shows the formatted
                            // address alone, without the home label prefix.
                            binding.discoverableHome.setText(formattedAddress);

                            choosenHomeAddress = homeAddressTemp;
                        } else {
                            MyAlert.alertSuccessWin(context, "", (context.getString(R.string.error_user_settings_discoverable_city_not_found)));
                        }

                    } catch (JSONException ex) {
                        MyAlert.alertSuccessWin(context, "", (context.getString(R.string.error_user_settings_discoverable_city_not_found)));
                    } catch (NullPointerException ex) {
                        MyAlert.alertSuccessWin(context, "", (context.getString(R.string.error_user_settings_discoverable_city_not_found)));
                    }
                }
            }
        };

        // Sends a GET through the app's connection helper; the handler treats a null body as
        // failure.
        MyServerParams.getConnection().getFromUrl(context, placeUrl, handler);
    }
}
