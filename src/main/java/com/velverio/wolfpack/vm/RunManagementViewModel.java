/*
 * Backs the screen that creates, edits or duplicates a run: it fills the form binding from a run's
 * JSON, sends the run to the route planner screen, draws the planned route on a Google map, checks
 * the form and saves the run to the server. The field run is the object that gets saved, and
 * duplicateRun is the source copied from. Callers construct it, then call loadExistingRun or
 * loadRunForDuplicate, and pass planner results in through onActivityResult. A save waits for a
 * compressed map snapshot whenever the map is shown; after saving, the snapshot is uploaded and
 * the runs list opens. registerReceiver and unregisterReceiver are meant to be called as a pair
 * around the screen's lifetime.
 */
package com.velverio.wolfpack.vm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageGenerator;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.location.MyPath;
import com.velverio.pscinfra.lib.picker.MyEditTextDatePicker;
import com.velverio.pscinfra.lib.picker.MyEditTextDateTimePicker;
import com.velverio.pscinfra.lib.spinner.MyDynamicSpinner;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.pscinfra.utils.MyTimer;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RunPlanRouteActivity;
import com.velverio.wolfpack.activities.RunsListActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentRunManagementBinding;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.lib.map.MapUtils;
import com.velverio.wolfpack.pack.PacksList;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunsList;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.user.UserSettings;
import com.velverio.wolfpack.util.FirebaseConfigManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

public class RunManagementViewModel extends TemplateViewModel implements OnMapReadyCallback {
    private ContentRunManagementBinding binding;
    private Context context;
    /**
     * Request code for the planner screen; onActivityResult only reads results that carry this
     * code and a non-null intent.
     */
    private static final int PLAN_ROUTE_ACTIVITY_CODE = 4090;
    private Run run;
    /**
     * Run being copied when the screen opens in duplicate mode. Whether this is non-null decides
     * whether text and checkbox changes enable the save button, and which server ids a new run
     * links to.
     */
    private Run duplicateRun;
    private boolean duplicateFromRunLibrary;
    private boolean fromComingUp;
    private GoogleMap map;
    private MyDynamicSpinner packsList = null;
    private ProgressDialog progressDialog;
    private int runId = 0;
    /**
     * Set once a route came back from the planner, or once an edited run's map has loaded.
     * checkForm refuses a duplicate with captured waypoints until this is true.
     */
    private boolean routePlanned = false;
    /**
     * Map objects drawn by the last drawPath call, kept so the next redraw can remove them first
     * and not stack duplicates.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    private List<Polyline> polylines = new ArrayList<Polyline>();
    /**
     * Compressed map snapshot taken after the route polyline is drawn. manageRun waits for it
     * whenever the map container is visible.
     */
    private Bitmap screenBitmap;

    public String txtPlanRout;
    public String txtRoutTitle;
    public String txtRunInfoTitle;
    public String txtRunNameHint;
    public String txtRouteOption1Text;
    public String txtRouteOption2Text;
    public String txtRouteOption3Text;
    public String txtDescriptionTitle;
    public String txtRouteOptionsTitle;
    public String txtRunDescHint;
    public String txtRunStartDateHint;
    public String txtRunEndDateHint;
    public String txtCreateByWolfPack;
    public String txtNameLabel;
    public String txtWolfpackLabel;
    public String txtStart;
    public String txtEnd;
    private boolean editing;
    private boolean dataFilled = false;
    private BroadcastReceiver adminRevokeReceiver;
    private boolean planRunHere;
    private MyEditTextDateTimePicker startDate;
    private MyEditTextDatePicker endDate;
    private TextView btnSave;

    /**
     * Size target passed to the image compressor for the map snapshot.
     */
    private static final int SCREEN_IMAGE_SIZE_KB = 1024;
    private static final long ONE_DAY_IN_MILLISECONDS = 86400000L;

    @Override
    @Bindable
    public int getLettersCnt() {
        return MyConfig.LETTERS_CNT;
    }

    /**
     * Upper figure shown in the note counter, for example "42 / 300".
     */
    public int descriptionMaxCount = 300;
    /**
     * Captured waypoints loaded for a duplicate while run is still null. parseMapFromRoutePlanning
     * uses them in place of the planner's list when this list is non-empty.
     */
    List<Run.Waypoint> loadedCapturedWaypoints = new ArrayList<>();

    /**
     * Starts loading the user's packs without waiting for them, wires the date pickers, applies
     * saved route preferences and adds the toolbar buttons. The save button starts disabled.
     */
    public RunManagementViewModel(Context context, ContentRunManagementBinding binding) {
        super(context);

        this.binding = binding;
        this.context = context;
        // The packs arrive later, so this callback reads runId and run as they are at that moment.
        // The spinner is preset and locked only if loadExistingRun has already run by then.
        PacksList.loadByUser(context, packs -> {
            Map<String, String> iPublicRun = new HashMap<>();
            iPublicRun.put("key", "public_run");
            iPublicRun.put("value", context.getString(R.string.run_public_run_title_2));

            Map<String, String> iSoloRun = new HashMap<>();
            iSoloRun.put("key", "solo_run");
            iSoloRun.put("value", context.getString(R.string.run_solo_run_title_2));

            // The spinner lists solo first, then public, then the user's packs. manageRun turns
            // the two fixed keys into flags and parses any other key as a pack id.
            List<Map<String, String>> list = new ArrayList<>();
            list.add(iSoloRun);
            list.add(iPublicRun);

            list.addAll(packs.getKeyValues());

            packsList = new MyDynamicSpinner(binding.runPack, list,
                    R.layout.spinner_placeholder_pack, R.layout.spinner_row);

            // An existing run tied to a pack, or a public one, keeps that audience. The spinner is
            // disabled, dimmed to half opacity and gets no listener, so it cannot be changed.
            if (runId > 0 && run.getPackId() != null) {
                packsList.setValue(run.getPackId().toString());
                binding.runPack.setEnabled(false);
                binding.runPack.setAlpha(0.5f);
            } else if (runId > 0 && run.getIsPublic() != null
                    && run.getIsPublic() == 1) {
                packsList.setValue("public_run");
                binding.runPack.setEnabled(false);
                binding.runPack.setAlpha(0.5f);
            } else {
                if (runId > 0 && run.getIsSolo() != null
                        && run.getIsSolo() == 1) {
                    packsList.setValue("solo_run");
                }

                // Listen for selection changes
                packsList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Position 0 is skipped. For later positions the hint text shows only
                        // while the spinner is enabled, with a separate text for the solo choice.
                        if (position > 0) {
                            if (binding.runPack.isEnabled()) {
                                String editPackText = context.getString(R.string.run_edit_pack_text);
                                String selectedPackValue = packsList.getSelectedValue();
                                if (selectedPackValue != null && selectedPackValue.equals("solo_run")) {
                                    editPackText = context.getString(R.string.run_pack_solo_run_text);
                                }
                                binding.editPackText.setText(editPackText);
                            } else {
                                binding.editPackText.setText("");
                            }
                        }

                        // Choosing a pack counts as a change only in edit or duplicate mode; a new
                        // run instead depends on parseMapFromRoutePlanning to enable saving.
                        if ((editing || duplicateRun != null) && position > 0 && binding.runPack.isEnabled()) {
                            enableSaveButton();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        // do nothing
                    }
                });
            }
        }, false);

        startDate = new MyEditTextDateTimePicker(binding.runStartDate);
        // Uses a 24-hour clock when the app's units are not set to US time.
        if (!MyUnits.isTimeUs(context)) {
            startDate.setIs24HourView(true);
        }
        endDate = new MyEditTextDatePicker(binding.runEndDate);

        binding.runStartDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the end date from falling before the start date. Picking a start after the
                // current end pulls the end forward to the start value.
                if (endDate.getDate() < startDate.getDate()) {
                    endDate.setDate(startDate.getDate());
                }
            }
        });

        loadUserSettings();

        // Asked for at construction because uploadScreenImage saves a local copy of the snapshot
        // only when this permission is held on Android M and later.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        MyPermissions myPermissions = new MyPermissions(context, permissions);
        myPermissions.doIfHasPermissions(() -> {
            Log.d("permission", "granted");
        });

        addActionButtons();
        setStrings();
        setListeners();
    }

    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());

        btnSave = addRightActionButton(context.getString(R.string.save_button_text), onSaveButtonClick());

        disableSaveButton();
    }

    /**
     * Marks the save button active by setting it enabled and coloured blue; disableSaveButton does
     * the reverse in grey.
     */
    private void enableSaveButton() {
        btnSave.setEnabled(true);
        btnSave.setTextColor(ContextCompat.getColor(context, R.color.appBlue));
    }

    private void disableSaveButton() {
        btnSave.setEnabled(false);
        btnSave.setTextColor(ContextCompat.getColor(context, R.color.fontGrey));
    }

    private void setStrings() {
        txtPlanRout = context.getString(R.string.txt_run_management_plan_the_route_text);
        txtRoutTitle = context.getString(R.string.run_details_route_section_title);
        txtRunInfoTitle = context.getString(R.string.txt_run_management_run_info_title);
        txtRunNameHint = context.getString(R.string.txt_run_management_run_name);
        txtRouteOption1Text = context.getString(R.string.user_settings_route_option_1);
        txtRouteOption2Text = context.getString(R.string.user_settings_route_option_2);
        txtRouteOption3Text = context.getString(R.string.user_settings_route_option_3);
        txtRouteOptionsTitle = context.getString(R.string.user_settings_route);
        txtDescriptionTitle = context.getString(R.string.txt_description);
        txtRunDescHint = context.getString(R.string.txt_run_management_description_hint);
        txtRunStartDateHint = context.getString(R.string.txt_run_management_start_date_hint);
        txtRunEndDateHint = context.getString(R.string.txt_run_management_end_date_hint);
        txtCreateByWolfPack = context.getString(R.string.txt_created_by_wolfpack);
        txtNameLabel = context.getString(R.string.run_details_run_info_name_text);
        txtWolfpackLabel = context.getString(R.string.run_management_pack_hint_view);
        txtStart = context.getString(R.string.run_details_run_info_start_date_text);
        txtEnd = context.getString(R.string.run_details_run_info_end_date_text);
    }

    private void setListeners() {
        binding.runName.addTextChangedListener(getEditTextWatcher(binding.runName));
        binding.runNote.addTextChangedListener(getEditTextWatcher(binding.runNote));
        binding.runStartDate.addTextChangedListener(getEditTextWatcher(binding.runStartDate));
        binding.runEndDate.addTextChangedListener(getEditTextWatcher(binding.runEndDate));

        // Pressing Enter in the name field hides the keyboard and, after 100 ms, opens the pack
        // spinner if it is still editable. Returning true consumes the key so no newline is typed.
        binding.runName.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                MyUX.hideKeyboard(getActivity(context));

                new Handler().postDelayed(() -> {
                    if (binding.runPack.isEnabled()) {
                        binding.runPack.performClick();
                    }
                }, 100);

                return true;
            }
            return false;
        });
    }

    /**
     * Fills the form for editing an existing run. If the run was made from a logbook run, the plan
     * button stays disabled until loadCapturedWaypoints finishes, and the logbook run's GPX URL is
     * fetched in the background.
     */
    public void loadExistingRun(String runStr) {
        editing = true;
        this.run = Run.fromJson(runStr);

        // insert data in fields
        if (this.run != null) {
            runId = this.run.getId();

            this.run.setStartDate(this.run.getStartDate());
            this.run.setEndDate(this.run.getEndDate());

            if (this.run.getLogbookRunId() != null && this.run.getLogbookRunId() > 0) {
                binding.planRouteButton.setEnabled(false);

                Run.getById(context, this.run.getLogbookRunId(), new ResponseHandler() {
                    @Override
                    public void handle(String response) {
                        MyResponse myResponse = new MyResponse(response);

                        if (myResponse.succeed()) {
                            Run logbookRun = Run.fromJson(myResponse.getDataStr());
                            if (logbookRun != null && logbookRun.getGpxFileUrl() != null) {
                                RunManagementViewModel.this.run.setLogbookRunGpxFileUrl(logbookRun.getGpxFileUrl());
                            }
                        }
                    }
                });
            }

            // These setText and setDate calls fire the text watchers, but dataFilled is still
            // false here, so filling the form does not enable the save button.
            binding.runName.setText(this.run.getName());
            binding.runNote.setText(this.run.getNote() != null ? this.run.getNote() : "");

            if (this.run.getStartDate() > 0) {
                startDate.setDate(this.run.getStartDate());
            }

            if (this.run.getEndDate() > 0) {
                endDate.setDate(this.run.getEndDate());
            }

            if (this.run.getAvoidHighways() != null && this.run.getAvoidHighways() == 1) {
                binding.routeOption1.setChecked(true);
            }

            if (this.run.getAvoidTolls() != null && this.run.getAvoidTolls() == 1) {
                binding.routeOption2.setChecked(true);
            }

            if (this.run.getAvoidFerries() != null && this.run.getAvoidFerries() == 1) {
                binding.routeOption3.setChecked(true);
            }

            loadRunOtherDetails();

            binding.planRouteButton.setText(context.getString(R.string.txt_run_management_edit_the_route_text));
        }

        // Set only after every field is filled, so later edits by the user are what enable saving.
        dataFilled = true;
    }

    /**
     * Fills the form from a run being copied. A copy from the logbook (not from the run library)
     * keeps the plan button disabled until its captured waypoints load.
     */
    public void loadRunForDuplicate(String runStr, boolean duplicateFromRunLibrary, boolean fromComingUp) {
        this.duplicateRun = Run.fromJson(runStr);
        this.duplicateFromRunLibrary = duplicateFromRunLibrary;
        this.fromComingUp = fromComingUp;

        if (!duplicateFromRunLibrary) { // for run to duplicate from logbook
            binding.planRouteButton.setEnabled(false);
        }

        // insert data in fields
        String copyStr = context.getString(R.string.btn_run_copy);
        // Builds the next copy name. If the name contains the copy label and the text after it is
        // numeric, that number plus one is used; otherwise the count is 1. For example, with label
        // C, "RideC2" becomes "Ride - C#3" and "Ride" becomes "Ride - C#1".
        String runName = duplicateRun.getName();
        if (runName.contains(copyStr)) {
            int copyStrPos = runName.indexOf(copyStr);
            String copyNr = runName.substring(copyStrPos + copyStr.length());
            int nr = 1;
            if (NumberUtils.isNumber(copyNr)) {
                nr = (int) Double.parseDouble(copyNr);
                nr++;
            }
            String title = runName.substring(0, copyStrPos);
            runName = title + " - " + copyStr + "#" + nr;
        } else {
            runName += " - " + copyStr + "#1";
        }

        binding.runName.setText(runName);
        binding.runNote.setText(duplicateRun.getNote() != null ? duplicateRun.getNote() : "");

        if (duplicateRun.getAvoidHighways() != null && duplicateRun.getAvoidHighways() == 1) {
            binding.routeOption1.setChecked(true);
        }

        if (duplicateRun.getAvoidTolls() != null && duplicateRun.getAvoidTolls() == 1) {
            binding.routeOption2.setChecked(true);
        }

        if (duplicateRun.getAvoidFerries() != null && duplicateRun.getAvoidFerries() == 1) {
            binding.routeOption3.setChecked(true);
        }

        loadRunOtherDetails();

        binding.planRouteButton.setText(context.getString(R.string.txt_run_management_edit_the_route_text));

        // The route is fed through the planner-result path after 500 ms, which creates run, copies
        // the route into it, and draws or loads the map.
        MyTimer.executeWithDelay(() -> {
            parseMapFromRoutePlanning(duplicateRun);
        }, 500);
    }

    /**
     * Fetches the full run by id, taken from run first and from duplicateRun otherwise, to get
     * waypoints and point details. For a duplicate, reached flags are cleared so the copy starts
     * fresh. Captured waypoints are requested next, on success only.
     */
    private void loadRunOtherDetails() {
        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse myResponse = new MyResponse(response);
                if (myResponse.succeed()) {
                    Run runDetailed = Run.fromJson(myResponse.getDataStr());
                    if (runDetailed != null) {
                        if (run != null) {
                            run.setWaypoints(runDetailed.getWaypoints());
                            run.setPointDetails(runDetailed.getPointDetails());
                        }
                        if (duplicateRun != null) {
                            duplicateRun.setWaypoints(runDetailed.getWaypoints());
                            duplicateRun.resetWaypoinsReachedStatus();
                        }
                    }
                    loadCapturedWaypoints();

                    if (duplicateRun != null) {
                        duplicateRun.resetCapturedWaypoinsReachedStatus();
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            }
        };

        if (run != null && run.getId() != null) {
            Run.getById(context, run.getId(), responseHandler);
        } else if (duplicateRun != null && duplicateRun.getId() != null) {
            Run.getById(context, duplicateRun.getId(), responseHandler);
        }

        // In edit mode the map is loaded after 500 ms, and the existing route counts as planned.
        if (editing) {
            MyTimer.executeWithDelay(() -> {
                loadMap();
                routePlanned = true;
            }, 500);
        }
    }

    /**
     * Chooses whose captured waypoints to load. An edited run uses its logbook run id, but only
     * when the logged-in user created it. A duplicate from the logbook uses the source run's id.
     * Otherwise the plan button is just enabled.
     */
    private void loadCapturedWaypoints() {
        int runId = 0;
        if (run != null && run.getLogbookRunId() != null && run.getCreatorId() != null
                && Auth.getInstance().isLogged()
                && Auth.getInstance().getUser().getId() == run.getCreatorId().intValue()) {
            runId = run.getLogbookRunId();
        } else if (duplicateRun != null && duplicateRun.getId() != null && !duplicateFromRunLibrary) { // for duplicate run from logbook
            runId = duplicateRun.getId();
        }

        if (runId > 0) {
            // A temporary Run that carries only the id; the handler reads its captured waypoints
            // once the request completes. This local shadows the field, so this.run is used for
            // the field.
            Run run = new Run();
            run.setId(runId);

            ResponseHandler responseHandler = response -> {
                MyResponse myResponse = new MyResponse(response);
                if (myResponse.succeed()) {
                    if (this.run != null) {
                        this.run.setCapturedWaypoints(run.getCapturedWaypoints());
                    } else {
                        // With no run yet, the waypoints are kept aside until
                        // parseMapFromRoutePlanning builds run.
                        loadedCapturedWaypoints = run.getCapturedWaypoints();
                    }

                    binding.planRouteButton.setEnabled(true);
                } else {
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            };

            if (run.getId() != null) {
                run.loadCapturedWaypoints(context, responseHandler);
            }
        } else {
            binding.planRouteButton.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == PLAN_ROUTE_ACTIVITY_CODE && data != null) {
            Run run = Run.fromJson(data.getStringExtra("runObject"));
            parseMapFromRoutePlanning(run);
        }
    }

    /**
     * Copies only route data (end points, places, waypoints, distance, duration, avoid flags, GPX
     * URLs) from the planner's run into this.run, creating it if needed. Name, note, dates and
     * pack choice stay as the form has them. The checkboxes then mirror the planner's avoid flags.
     */
    private void parseMapFromRoutePlanning(Run run) {
        if (this.run == null) {
            this.run = new Run();
        }

        if (run != null) {
            this.run.setStartingPointName(run.getStartingPointName());
            this.run.setStartingPointLatitude(run.getStartingPointLatitude());
            this.run.setStartingPointLongitude(run.getStartingPointLongitude());
            this.run.setStartCountry(run.getStartCountry());
            this.run.setStartState(run.getStartState());
            this.run.setEndingPointName(run.getEndingPointName());
            this.run.setEndingPointLatitude(run.getEndingPointLatitude());
            this.run.setEndingPointLongitude(run.getEndingPointLongitude());
            this.run.setEndCountry(run.getEndCountry());
            this.run.setEndState(run.getEndState());
            this.run.setWaypoints(run.getWaypoints());
            this.run.setCapturedWaypoints(loadedCapturedWaypoints.size() > 0 ? loadedCapturedWaypoints
                    : run.getCapturedWaypoints());
            this.run.setDistance(run.getDistance());
            this.run.setDuration(run.getDuration());
            this.run.setAvoidHighways(run.getAvoidHighways());
            this.run.setAvoidTolls(run.getAvoidTolls());
            this.run.setAvoidFerries(run.getAvoidFerries());
            this.run.setGpxFileUrl(run.getGpxFileUrl());
            this.run.setLogbookRunGpxFileUrl(run.getLogbookRunGpxFileUrl());

            binding.routeOption1.setChecked(this.run.getAvoidHighways() != null &&
                    this.run.getAvoidHighways() == 1);

            binding.routeOption2.setChecked(this.run.getAvoidTolls() != null &&
                    this.run.getAvoidTolls() == 1);

            binding.routeOption3.setChecked(this.run.getAvoidFerries() != null &&
                    this.run.getAvoidFerries() == 1);

            routePlanned = true;

            binding.planRouteButton.setText(context.getString(R.string.txt_run_management_edit_the_route_text));

            // The first route needs the map fragment loaded, which calls onMapReady and then
            // drawPath; later routes redraw on the existing map.
            if (map != null) {
                drawPath();
            } else {
                loadMap();
            }

            enableSaveButton();
        }
    }

    private void loadMap() {
        binding.mapContainer.setVisibility(View.VISIBLE);
        SupportMapFragment mapFragment = (SupportMapFragment) ((AppCompatActivity) context)
                .getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Draws the run, or the duplicate if there is no run. A start or end latitude of exactly 0.0
     * counts as not set, and nothing is drawn. Markers go first and the camera fits them with 35
     * dp padding. The road path is then requested with the run's avoid options.
     */
    private void drawPath() {
        Run runForPath = run != null ? run : duplicateRun;

        if (map != null && runForPath != null) {
            if (runForPath.getStartingPointLatitude() == 0.0d
                    || runForPath.getEndingPointLatitude() == 0.0d) {
                return;
            }

            if (markers != null) {
                for (Marker marker : markers) {
                    marker.remove();
                }

                markers.clear();
            }

            if (polylines != null) {
                for (Polyline polyline : polylines) {
                    polyline.remove();
                }

                polylines.clear();
            }

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // Markers are cleared and rebuilt on every call, since checkbox clicks redraw the
            // route with new avoid options.
            LatLng startingLoc = new LatLng(runForPath.getStartingPointLatitude(), runForPath.getStartingPointLongitude());
            MarkerOptions startMarker = new MarkerOptions().position(startingLoc)
                    .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context,
                            context.getString(R.string.txt_run_management_pin_rout_start), false).makeIcon()));
            markers.add(map.addMarker(startMarker));

            builder.include(startingLoc);

            LatLng endingLoc = new LatLng(runForPath.getEndingPointLatitude(), runForPath.getEndingPointLongitude());
            MarkerOptions endMarker = new MarkerOptions().position(endingLoc)
                    .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context,
                            context.getString(R.string.txt_run_management_pin_rout_destination), false).makeIcon()));
            markers.add(map.addMarker(endMarker));

            builder.include(endingLoc);

            if (runForPath.getWaypoints() != null) {
                for (Run.Waypoint waypoint : runForPath.getWaypoints()) {
                    LatLng waypointLocation = new LatLng(waypoint.lat, waypoint.lon);

                    // Each waypoint marker is labelled with a letter made from its order value.
                    String ord = Run.getWaypointLetter(waypoint.ordLetter);

                    MarkerOptions waypointMarker = new MarkerOptions().position(waypointLocation)
                            .icon(BitmapDescriptorFactory.fromBitmap(MapUtils.getMapIcon(context, ord, false).makeIcon()));
                    markers.add(map.addMarker(waypointMarker));

                    builder.include(waypointLocation);
                }
            }

            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), MyConverter.toPixels(context, 35)));

            MyPath myPath = new MyPath(context, MyServerParams.getConnection(),
                    runForPath.getStartingPointLatitude(), runForPath.getStartingPointLongitude(),
                    runForPath.getEndingPointLatitude(), runForPath.getEndingPointLongitude(), runForPath.waypointsAsLocations());
            myPath.setMap(map);
            myPath.setApiKey(MyServerParams.getInstance().getConfigValue("google_api_key"));
            myPath.setAvoids(runForPath.avoidsList());
            myPath.getPathAndHandleIt(new MyPath.OnPathDetailsLoaded() {
                @Override
                public void onPathLoaded(PolylineOptions primaryLine, PolylineOptions secondaryLine) {
                    // The distance and duration from the path service replace the stored values,
                    // so checkForm's distance test reflects the latest route.
                    double distanceInKm = myPath.getPathDistance();

                    if (run != null) {
                        run.setDistance(distanceInKm);
                        run.setDuration(myPath.getPathDuration());
                    }

                    if (duplicateRun != null) {
                        duplicateRun.setDistance(distanceInKm);
                        duplicateRun.setDuration(myPath.getPathDuration());
                    }

                    if (polylines != null && polylines.size() > 0) {
                        for (Polyline polyline : polylines) {
                            polyline.remove();
                        }

                        polylines.clear();
                    }

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    boolean recalculated = false;

                    if (primaryLine != null && primaryLine.getPoints() != null
                            && primaryLine.getPoints().size() > 0) {
                        recalculated = true;

                        primaryLine.color(ContextCompat.getColor(context, R.color.appGreen));
                        primaryLine.width(20);

                        polylines.add(map.addPolyline(primaryLine));

                        for (LatLng point : primaryLine.getPoints()) {
                            builder.include(point);
                        }
                    }

                    if (secondaryLine != null && secondaryLine.getPoints() != null
                            && secondaryLine.getPoints().size() > 0) {
                        recalculated = true;

                        secondaryLine.color(ContextCompat.getColor(context, R.color.appGreen));
                        secondaryLine.width(20);

                        polylines.add(map.addPolyline(secondaryLine));

                        for (LatLng point : secondaryLine.getPoints()) {
                            builder.include(point);
                        }
                    }

                    // Camera and snapshot updates happen only when at least one polyline has
                    // points. The snapshot is taken after the map finishes loading, so the image
                    // includes the route.
                    if (recalculated) {
                        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), MyConverter.toPixels(context, 35)));

                        map.setOnMapLoadedCallback(() -> {
                            GoogleMap.SnapshotReadyCallback callback = bitmap1 -> {
                                MyImageGenerator.compressImage(bitmap1, SCREEN_IMAGE_SIZE_KB, handledBitmap -> {
                                    screenBitmap = handledBitmap;

                                    // A progress dialog exists only if manageRun was called
                                    // earlier and was waiting for this snapshot. In that case the
                                    // save is resumed here, unless a progress bar is still
                                    // visible.
                                    if (progressDialog != null) {
                                        try {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.hide();
                                            }

                                            MyCustomProgressBar progressBar = new MyCustomProgressBar(context);
                                            if (!progressBar.isVisible()) {
                                                manageRun();
                                            }
                                        } catch (Exception e) {
                                            Log.d("progress err", e.toString());
                                        }
                                    }
                                });
                            };

                            map.snapshot(callback);
                        });
                    }
                }

                @Override
                public void onPathError(String error) {

                }

                @Override
                public boolean beforeRecalculation() {
                    return true;
                }

                public void updateTimeAndDistance(double distanceLeft, long timeLeft,
                                                  double distanceToFirstWaypoint, long timeToFirstWaypoint) {
                    // do nothing
                }

                public void changeNavigation(String maneuver, String instructions, double distance, double bearing) {
                    // do nothing
                }
            });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // The map is a static preview: zoom and scroll gestures are turned off, and drawing waits
        // 500 ms.
        map.getUiSettings().setZoomGesturesEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(false);

        MyTimer.executeWithDelay(() -> {
            drawPath();
        }, 500);
    }

    private View.OnClickListener onSaveButtonClick() {
        return v -> {
            // A visible progress bar means a request is still running, so a repeated tap does
            // nothing.
            MyCustomProgressBar progressBar = new MyCustomProgressBar(context);
            if (progressBar.isVisible()) {
                return;
            }

            manageRun();
        };
    }

    /**
     * Saves the form. A new run created during duplication takes the source's distance and
     * duration, so checkForm's route test can pass. After the form check, the pack choice is
     * mapped to pack id and public/solo flags, and the text, dates and avoid flags are copied from
     * the form.
     */
    private void manageRun() {
        if (run == null) {
            run = new Run();

            if (duplicateRun != null) {
                run.setDistance(duplicateRun.getDistance());
                run.setDuration(duplicateRun.getDuration());
            }
        }

        if (!checkForm()) {
            return;
        }

        String packOption = null;
        if (packsList != null) {
            packOption = packsList.getSelectedValue();
        }
        if (packOption != null && packOption.compareTo("public_run") == 0) {
            run.setPackId(null);
            run.setIsPublic(1);
            run.setIsSolo(0);
        } else if (packOption != null && packOption.compareTo("solo_run") == 0) {
            run.setPackId(null);
            run.setIsPublic(0);
            run.setIsSolo(1);
        } else if (packOption != null) {
            run.setPackId(Integer.parseInt(packOption));
            run.setIsPublic(0);
            run.setIsSolo(0);
        }

        run.setName(binding.runName.getText().toString().trim());
        run.setNote(binding.runNote.getText().toString().trim());

        long startDate = !TextUtils.isEmpty(binding.runStartDate.getText()) ? this.startDate.getDate() : 0;
        // The end date is stored as the picked day plus a day's span less one minute. If the
        // picker returns midnight and DAY_MILLISECONDS is one day, a run ending on the 10th is
        // stored as 23:59 on the 10th. An empty field stores 0.
        long endDate = !TextUtils.isEmpty(binding.runEndDate.getText()) ? this.endDate.getDate() + MyDate.DAY_MILLISECONDS - 60000L : 0;
        run.setStartDate(startDate);
        run.setEndDate(endDate);

        run.setAvoidHighways(binding.routeOption1.isChecked() ? 1 : 0);
        run.setAvoidTolls(binding.routeOption2.isChecked() ? 1 : 0);
        run.setAvoidFerries(binding.routeOption3.isChecked() ? 1 : 0);

        // Non-premium users may not save a run that has waypoints while the remote config flag is
        // on; a premium popup is shown instead.
        if (Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()
                && run.getWaypoints() != null && run.getWaypoints().length > 0
                && FirebaseConfigManager.getInstance().isAddWaypointPremium()) {
            String message = "";
            if (run == null && duplicateRun == null) {
                message = context.getString(R.string.error_run_premium_waypoints_add);
            } else {
                message = context.getString(R.string.error_run_premium_waypoints_manage);
            }
            if (context != null) {
                Payment.getInstance().premiumUserPopup(context, message, "AddWaypoint", "ReviewPremium_AddWaypoint");
            }
            return;
        }

        MyCustomProgressBar progressBar = new MyCustomProgressBar(context);
        if (progressBar.isVisible()) {
            MyAlert.alertSuccessWin(context, "",
                    context.getString(R.string.error_run_confirm_waiting));
            return;
        }

        // With the map visible but no snapshot yet, a dialog is shown and the save stops here. The
        // snapshot callback in drawPath later calls manageRun again.
        if (binding.mapContainer.getVisibility() == View.VISIBLE
                && screenBitmap == null) {
            progressDialog = ProgressDialog.show(context, "",
                    context.getString(R.string.error_run_create_map_loading));
            return;
        }

        // A positive id with a known creator means an update; a null id means a create. A run with
        // an id but no creator matches neither branch.
        if (run != null && run.getId() != null && run.getId() > 0 && run.getCreatorId() != null) {
            ResponseHandler responseHandler = response -> {
                MyResponse myResponse = new MyResponse(response);

                if (myResponse.succeed()) {
                    Intent intent = new Intent(context, RunsListActivity.class);
                    intent.putExtra("runUpdated", true);

                    RunsList.updateRunLocally(context, run);

                    uploadScreenImage(intent);
                } else {
                    String error = myResponse.getError(context);
                    // Server error code 10012 is shown as a message about insufficient privileges,
                    // in place of the server's own text.
                    if (myResponse.getFirstErrorCode() == 10012) {
                        error = context.getString(R.string.error_run_insufficient_privileges);
                    }
                    MyAlert.alertSuccessWin(context, "", error);
                }
            };

            run.update(context, responseHandler);
        } else if (run != null && run.getId() == null) {
            ResponseHandler responseHandler = response -> {
                MyResponse myResponse = new MyResponse(response);

                if (myResponse.succeed()) {
                    try {
                        ObjectMapper mapper = new ObjectMapper();
                        Run lastRun = mapper.readValue(myResponse.getDataStr(), Run.class);

                        if (lastRun != null) {
                            // The id from the server response is needed because uploadScreenImage
                            // attaches the image to run and names the local file by id.
                            run.setId(lastRun.getId());
                        }

                        Intent intent = new Intent(context, RunsListActivity.class);
                        intent.putExtra("runAdded", true);

                        uploadScreenImage(intent);
                    } catch (IOException e) {
                        Log.d("parse run", e.toString());
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            };

            // A new run made from a duplicate links to its source: as a copy when opened from the
            // coming-up list, otherwise as a logbook run.
            if (duplicateRun != null) {
                if (fromComingUp) {
                    run.setCopyRunId(duplicateRun.getId());
                } else {
                    run.setLogbookRunId(duplicateRun.getId());
                }
            }

            run.create(context, responseHandler);
        }
    }

    /**
     * Finishes the screen and opens the runs list with the given flags once the image upload
     * completes, or at once when there is no snapshot. A local JPEG named by run id is also saved
     * when storage permission allows.
     */
    private void uploadScreenImage(Intent intent) {
        ResponseHandler completeHandler = response -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }

            context.startActivity(intent);
        };

        if (screenBitmap != null) {
            MyCustomProgressBar progressBar = new MyCustomProgressBar(context);
            screenBitmap = processingBitmap(screenBitmap);
            run.uploadRunImage(context, screenBitmap, progressBar.getProgressBar(), completeHandler);

            String fileName = "run_route_" + run.getId() + ".jpg";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                MyImageLoader.downloadImage(context, "WolfPack", fileName, screenBitmap, null, null);
            }
        } else {
            completeHandler.handle(null);
        }
    }

    /**
     * Redraws the bitmap onto a new one of the same size. A null config, which Bitmap.getConfig
     * returns for formats it cannot describe, falls back to ARGB_8888.
     */
    private Bitmap processingBitmap(final Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap.Config config;
        config = src.getConfig();

        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        Bitmap out = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(src, 0f, 0f, null);

        return out;
    }

    /**
     * Checks the form and returns whether saving may go on. Each failing field gets an inline
     * error, but the popup names only the first failure. Solo runs may leave either date empty;
     * filled dates are still checked.
     */
    private boolean checkForm() {
        if (run == null) {
            return false;
        }

        boolean textsValid = true;
        String packOption = null;
        if (packsList != null) {
            packOption = packsList.getSelectedValue();
        }
        boolean soloRun = false;
        if (packOption != null && packOption.equals("solo_run")) {
            soloRun = true;
        }

        StringBuilder errorMsg = new StringBuilder();
        String runName = binding.runName.getText() != null ? binding.runName.getText().toString().trim() : "";
        if (TextUtils.isEmpty(runName)) {
            binding.runName.setError(context.getString(R.string.error_run_name));
            textsValid = false;
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg.append(context.getString(R.string.error_run_name));
                errorMsg.append("\n");
            }
        }

        if (!soloRun && TextUtils.isEmpty(binding.runStartDate.getText())) {
            binding.runStartDate.setError(context.getString(R.string.error_run_start_date));
            textsValid = false;

            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg.append(context.getString(R.string.error_run_start_date));
                errorMsg.append("\n");
            }
        } else if (!TextUtils.isEmpty(binding.runStartDate.getText())
                && startDate.getDate() < MyDate.getTodayTimestamp()) {
            binding.runStartDate.setError(context.getString(R.string.error_run_starting_date_old));
            textsValid = false;

            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg.append(context.getString(R.string.error_run_starting_date_old));
                errorMsg.append("\n");
            }
        }

        if (!soloRun && TextUtils.isEmpty(binding.runEndDate.getText())) {
            binding.runEndDate.setError(context.getString(R.string.error_run_end_date));
            textsValid = false;

            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg.append(context.getString(R.string.error_run_end_date));
                errorMsg.append("\n");
            }
        } else if (!TextUtils.isEmpty(binding.runEndDate.getText())
                && startDate.getDate() >= (endDate.getDate() + MyDate.DAY_MILLISECONDS)) {
            binding.runEndDate.setError(context.getString(R.string.error_run_ending_date_old));
            textsValid = false;

            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg.append(context.getString(R.string.error_run_ending_date_old));
                errorMsg.append("\n");
            }
        } else if (!TextUtils.isEmpty(binding.runEndDate.getText())
                && ((endDate.getDate() + ONE_DAY_IN_MILLISECONDS)
                < MyDate.getTodayTimestamp())) {
            binding.runEndDate.setError(context.getString(R.string.error_run_starting_date_in_the_past));
            textsValid = false;

            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg.append(context.getString(R.string.error_run_starting_date_in_the_past));
                errorMsg.append("\n");
            }
        }

        // A route counts as planned only when its distance is positive; this check runs only after
        // all text checks pass.
        if (textsValid && (run.getDistance() == null || run.getDistance() <= 0)) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_run_route_not_valid));
            return false;
        }

        if (textsValid) {
            if (duplicateRun != null && duplicateRun.getCapturedWaypoints() != null
                    && duplicateRun.getCapturedWaypoints().size() > 0
                    && !routePlanned) {
                MyAlert.alertSuccessWin(context, "",
                        context.getString(R.string.error_run_route_needs_to_be_planned));
                return false;
            }
        }

        if (!textsValid && errorMsg.length() > 0) {
            MyAlert.alertSuccessWin(context, "", errorMsg.toString());
        } else if (!textsValid) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_form_common));
        }

        return textsValid;
    }

    /**
     * Goes back to the runs list, unless checkBackPress shows its confirm dialog.
     */
    public View.OnClickListener onBackButtonClick() {
        return v -> {
            if (!checkBackPress()) return;

            if (context instanceof Activity) {
                ((Activity) context).finish();
            }

            Intent intent = new Intent(context, RunsListActivity.class);
            context.startActivity(intent);
        };
    }

    public View.OnClickListener onPlanRouteClick() {
        return v -> {
            Intent intent = new Intent(context, RunPlanRouteActivity.class);

            // Sends the run, or the duplicate, or an empty run, to the planner, with avoid flags
            // taken from the checkboxes. A duplicate's waypoints have their reached and status
            // fields reset first.
            Run dataRun = run != null ? run : duplicateRun != null ? duplicateRun : new Run();
            if (dataRun == duplicateRun && duplicateRun.getWaypoints() != null) {
                for (Run.Waypoint waypoint : duplicateRun.getWaypoints()) {
                    waypoint.reached = 0;
                    waypoint.userToWaypointStatus = 0;
                }
            }

            dataRun.setAvoidHighways(binding.routeOption1.isChecked() ? 1 : 0);
            dataRun.setAvoidTolls(binding.routeOption2.isChecked() ? 1 : 0);
            dataRun.setAvoidFerries(binding.routeOption3.isChecked() ? 1 : 0);

            intent.putExtra("runObject", Run.toJson(dataRun));
            intent.putExtra("planRunHere", planRunHere);
            if (duplicateRun != null) {
                intent.putExtra("isFreeRun", duplicateRun.isFreeRun());
            }

            getActivity(context).startActivityForResult(intent, PLAN_ROUTE_ACTIVITY_CODE);
        };
    }

    /**
     * Applies the user's saved avoid options as checkbox defaults, only for a brand-new run. An
     * edited or duplicated run keeps its own flags.
     */
    private void loadUserSettings() {
        UserSettings.loadUserSettings(context, () -> {
            if (run == null && Auth.getInstance().getUserSettings() != null) {
                List<String> avoids = Auth.getInstance().getUserSettings().getAvoids();

                if (duplicateRun != null || avoids == null) {
                    return;
                }

                if (avoids.contains("highways")) {
                    binding.routeOption1.setChecked(true);
                }

                if (avoids.contains("tolls")) {
                    binding.routeOption2.setChecked(true);
                }

                if (avoids.contains("ferries")) {
                    binding.routeOption3.setChecked(true);
                }
            }
        });
    }

    private TextWatcher getEditTextWatcher(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Edits enable saving only after the form was filled and only in edit or duplicate
                // mode; a new run is enabled by a planned route.
                if (dataFilled && (editing || duplicateRun != null)) {
                    enableSaveButton();
                }

                // Empty fields are drawn at half opacity, filled ones at full.
                if (charSequence.length() > 0) {
                    view.setAlpha(1f);
                } else {
                    view.setAlpha(0.5f);
                }

                if (view.getId() == R.id.run_note) {
                    binding.txtEditRunTextCount
                            .setText(charSequence.length() + " / " + descriptionMaxCount);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //do nothing
            }
        };
    }

    public View.OnClickListener getCheckboxClickListener() {
        return v -> {
            if (editing || duplicateRun != null) {
                enableSaveButton();
            }

            // With a route on the map, a checkbox change updates the run's avoid flags and redraws
            // the route, which also takes a new snapshot.
            if (map != null && run != null) {
                run.setAvoidHighways(binding.routeOption1.isChecked() ? 1 : 0);
                run.setAvoidTolls(binding.routeOption2.isChecked() ? 1 : 0);
                run.setAvoidFerries(binding.routeOption3.isChecked() ? 1 : 0);

                drawPath();
            }
        };
    }

    /**
     * Listens for a broadcast carrying the revoked run's id. When it matches the edited run, the
     * runs list opens flagged as revoked and the screen finishes. A missing extra reads as 0.
     */
    public void registerReceiver() {
        if (adminRevokeReceiver == null) {
            adminRevokeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int runId = intent.getIntExtra("runId", 0);

                    if (run != null && run.getId() != null && run.getId() == runId) {
                        Intent intent1 = new Intent(context, RunsListActivity.class);
                        intent1.putExtra("runAdminRevoked", true);
                        context.startActivity(intent1);

                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }
            };

            context.registerReceiver(adminRevokeReceiver, new IntentFilter("com.velverio.wolfpack.RunAdminRevoked"));
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * that exception is caught and logged.
     */
    public void unregisterReceiver() {
        try {
            if (adminRevokeReceiver != null) {
                context.unregisterReceiver(adminRevokeReceiver);
            }
        } catch (IllegalArgumentException e) {
            Log.d("receiver", e.toString());
        }
    }

    /**
     * Decides whether leaving would discard input. Any selected pack value, any text in the name,
     * date or note fields, or a loaded map counts.
     */
    private boolean isAnyRequiredFieldFilled() {
        String packOption = null;
        if (packsList != null) {
            packOption = packsList.getSelectedValue();
        }
        if (!TextUtils.isEmpty(packOption)) {
            return true;
        }

        if (!TextUtils.isEmpty(binding.runName.getText())) {
            return true;
        }

        if (!TextUtils.isEmpty(binding.runStartDate.getText())) {
            return true;
        }

        if (!TextUtils.isEmpty(binding.runEndDate.getText())) {
            return true;
        }

        if (!TextUtils.isEmpty(binding.runNote.getText())) {
            return true;
        }

        if (map != null) {
            return true;
        }

        return false;
    }

    /**
     * If anything was entered, this shows a leave/continue dialog and returns false so the caller
     * does not navigate. Choosing leave only finishes the screen and does not open the runs list.
     */
    private boolean checkBackPress() {
        if (isAnyRequiredFieldFilled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getString(R.string.run_create_back_button_warning));
            builder.setPositiveButton(context.getString(R.string.btn_leave),
                    (dialogInterface, i) -> {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }

                        dialogInterface.dismiss();
                    });
            builder.setNegativeButton(context.getString(R.string.button_continue), (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });

            AlertDialog dialog = builder.create();
            dialog.show();

            return false;
        }

        return true;
    }

    /**
     * Opens the planner with the end point preset to the given place. Avoid flags come from the
     * user's saved settings, not from the checkboxes. The planRunHere flag stays set for later
     * planner launches.
     */
    public void planRunHere(double lat, double lng, String name) {
        if (run == null) {
            run = new Run();
        }

        planRunHere = true;

        run.setEndingPointLatitude(lat);
        run.setEndingPointLongitude(lng);
        run.setEndingPointName(name);

        Intent intent = new Intent(context, RunPlanRouteActivity.class);

        Run dataRun = run != null ? run : duplicateRun != null ? duplicateRun : new Run();
        if (dataRun == duplicateRun && duplicateRun.getWaypoints() != null) {
            for (Run.Waypoint waypoint : duplicateRun.getWaypoints()) {
                waypoint.reached = 0;
                waypoint.userToWaypointStatus = 0;
            }
        }

        List<String> avoids = Auth.getInstance().getUserSettings().getAvoids();
        dataRun.setAvoidHighways(avoids != null && avoids.contains("highways") ? 1 : 0);
        dataRun.setAvoidTolls(avoids != null && avoids.contains("tolls") ? 1 : 0);
        dataRun.setAvoidFerries(avoids != null && avoids.contains("ferries") ? 1 : 0);

        intent.putExtra("runObject", Run.toJson(dataRun));
        intent.putExtra("planRunHere", planRunHere);

        getActivity(context).startActivityForResult(intent, PLAN_ROUTE_ACTIVITY_CODE);
    }
}
