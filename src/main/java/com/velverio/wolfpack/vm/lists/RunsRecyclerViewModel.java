/*
 * Backs a tabbed runs list: tab 1 shows coming-up runs, tab 2 is the logbook with pack and keyword
 * filters, and tab 3 lists public runs near a chosen place. customizeTab must set the tab before
 * loadData, because loading branches on it. loadData fetches page 1 from the server when online or
 * from local storage otherwise, and shows a skeleton adapter until the callback arrives. setItems
 * then fills the real adapter and installs a continuous-scrolling callback that fetches later
 * pages with the same filter snapshot. Public runs need coordinates from the current location, the
 * place picker result, or place autocomplete; loadPublicRuns does nothing until both coordinates
 * and a radius are non-zero.
 */
package com.velverio.wolfpack.vm.lists;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.lib.location.MyPlaces;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.pscinfra.lib.spinner.MyDynamicSpinner;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.ChoosePlaceActivity;
import com.velverio.wolfpack.activities.RunRecordActivity;
import com.velverio.wolfpack.adapters.PublicRunsPlacesAdapter;
import com.velverio.wolfpack.adapters.RunInListAdapter;
import com.velverio.wolfpack.adapters.SkeletonAdapter;
import com.velverio.wolfpack.analytics.AnalyticsApplication;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.FragmentRunsListBinding;
import com.velverio.wolfpack.fragments.RunsListFragment;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.lib.help.HelpUtils;
import com.velverio.wolfpack.listeners.PlacesListener;
import com.velverio.wolfpack.pack.PacksList;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.run.RunsList;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.util.RunsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PlacesListener so the PublicRunsPlacesAdapter built in the constructor can report a
 * picked suggestion (onPlaceSelected) and ask for searches (performSearch).
 */
public class RunsRecyclerViewModel extends RecyclerViewViewModel implements PlacesListener {
    /**
     * Holds the real run rows; continuous scrolling appends pages to it.
     */
    private RunInListAdapter adapter;
    /**
     * Non-null only while page 1 is loading; getAdapter returns it in place of the real adapter,
     * and the scroll callback treats non-null as still loading and fetches no extra pages.
     */
    private SkeletonAdapter skeletonAdapter;



    private FragmentRunsListBinding binding;

    /**
     * Minimum gap between filter-driven reloads while a load is in flight, in the units of
     * MyDate.getTodayTimestamp, which refreshFilteredList compares against.
     */
    private static final long INTERVAL_BETWEEN_REFRESHES = 15000;

    /**
     * 1 = coming-up runs, 2 = logbook, 3 = public runs; set by customizeTab and read by almost
     * every method.
     */
    private int tab;
    private Context context;
    /**
     * The Activity's base context; used for server list loads, pack loading and the payment
     * counter, while the fragment context is used for local storage and UI.
     */
    private Context baseContext;
    private Fragment fragment;

    /**
     * Stays null until the logbook packs callback builds the spinner; getFilterPackId returns 0
     * while it is null.
     */
    private MyDynamicSpinner packsList = null;
    private MyDynamicSpinner publicRadiusList;
    /**
     * Filter values captured when loadData starts; reused for every later page and compared in
     * afterListIsLoaded to spot filter changes made during loading.
     */
    private int filterPackId;
    private String filterKeyword;

    private boolean runSwipeHint = false;

    /**
     * True from the start of a server or local list load until its callback; refreshFilteredList
     * and the refresh-list receiver check it to avoid piling up loads.
     */
    private boolean listLoading = false;
    private long lastRefreshTime = 0;
    private boolean remoteLoading;

    private BroadcastReceiver runLeaveReceiver = null;
    private BroadcastReceiver runDeleteReceiver = null;
    private BroadcastReceiver refreshListReceiver = null;

    /**
     * Both defaults must equal a key produced by getPublicRadiusListValues ("10" in the miles
     * list, "20" in the km list) so setValue can select them.
     */
    private static final String PUBLIC_RUNS_DEFAULT_RADIUS_OF_MILES = "10";
    private static final String PUBLIC_RUNS_DEFAULT_RADIUS_OF_KM    = "20"; // aprox. 10 miles
    /**
     * 0.0 means no place chosen; loadPublicRuns returns early while either coordinate is 0.0.
     */
    private double selectedLatitude = 0.0;
    private double selectedLongitude = 0.0;
    /**
     * Set while a current-location request is pending so a second click does not start another
     * listener and dialog.
     */
    private boolean loadingCurrentLocation;
    private PublicRunsPlacesAdapter placesAdapter;
    private ProgressDialog progressDialog;

    private LocationManager locationManager;

    /**
     * Debounce delay in milliseconds for place autocomplete: searchPlace sends a request only
     * after typing has paused this long.
     */
    private static final long DELAY = 500;
    /**
     * Replaced on every searchPlace call, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer = new Timer();

    /**
     * Requires the fragment to be attached to an Activity: requireNonNull throws otherwise. Wires
     * the place-suggestion list, the search field and pull-to-refresh; the runs list itself is not
     * loaded here.
     */
    public RunsRecyclerViewModel(Fragment fragment, FragmentRunsListBinding binding) {
        super();
        context = fragment.getContext();
        baseContext = Objects.requireNonNull(fragment.getActivity()).getBaseContext();
        this.fragment = fragment;
        this.adapter = new RunInListAdapter(context );
        this.binding   = binding;
        placesAdapter = new PublicRunsPlacesAdapter(context, this);
        LinearLayoutManager layoutManager   = new LinearLayoutManager(context);
        binding.searchRv.setAdapter(placesAdapter);
        binding.searchRv.setLayoutManager(layoutManager);

        binding.searchImage.setOnClickListener(onBackBtnClick());

        // Clears the pull indicator at once; loadData then shows skeleton rows instead (tab 3 goes
        // straight to loadPublicRuns), and true lets the server call use its cache.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            super.currentPage = 1;
            loadData(true);
        });

        // Focusing the search field opens the suggestions menu and swaps the icon to the back
        // arrow; onBackBtnClick and hideKeyboard undo both.
        binding.searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused) {
                    binding.searchMenu.setVisibility(View.VISIBLE);
                    binding.searchImage.setImageResource(R.drawable.back_to_map_ic);
                }
            }
        });

        // hideKeyboard makes the field non-focusable, so each touch restores focusability;
        // returning false lets normal touch handling focus the field.
        binding.searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                binding.searchEditText.setFocusableInTouchMode(true);

                return false;
            }
        });
        // The watcher only searches while the field has focus, so setText calls made while it is
        // unfocused do not start an autocomplete request.
        binding.searchEditText.addTextChangedListener(getFieldTextWatcher(binding.searchEditText));

    }

    /**
     * Whichever adapter is returned, callers must call notifyChange after skeletonAdapter changes
     * for the list to switch.
     */
    @Override
    public RecyclerViewAdapter getAdapter() {
        return this.skeletonAdapter == null ? this.adapter : this.skeletonAdapter;
    }
    /**
     * Replaces the real adapter; a non-null skeletonAdapter still takes precedence in getAdapter.
     */
    public void setAdapter(RunInListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * Must run before loadData, since loading and filtering branch on the tab. Non-premium
     * logged-in users on tab 1 also trigger a load of their entered-runs count.
     */
    public void customizeTab(final int tab) {
        this.tab = tab;
        adapter.setComingUp(this.tab == 1);
        if (this.tab == 1 && Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium() ) {
            Payment.getInstance().loadRunsEnteredCnt(baseContext);
        }

        // The radius spinner is built only when publicRadiusList is null, so repeated calls keep
        // one spinner and one selection listener; each new selection reloads public runs from page
        // 1.
        if ( tab == 3) {
            // public runs maps
            ((RunsListFragment)fragment).requestPermission();
            binding.btnAddRun.setVisibility(View.GONE);
            binding.showTodayRuns.setVisibility(View.GONE);
            if ( this.publicRadiusList == null ) {
                binding.publicRunFiltersBlock.setVisibility(View.VISIBLE);
                new MyCustomProgressBar(context);
                this.publicRadiusList = new MyDynamicSpinner(binding.runPublicRadius, getPublicRadiusListValues(), R.layout.spinner_placeholder_public_radius, R.layout.public_spinner_row);
                // Preselects the default radius in the user's distance unit; loadPublicRuns later
                // converts a miles value to km before the request.
                this.publicRadiusList.setValue(MyUnits.isDistanceUs(context) ? PUBLIC_RUNS_DEFAULT_RADIUS_OF_MILES : PUBLIC_RUNS_DEFAULT_RADIUS_OF_KM);
                binding.runPublicRadius.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        loadPublicRuns(1);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            }

        } else if (tab == 2) {
            // logbook tab
            binding.showTodayRuns.setVisibility(View.GONE);
            binding.logbookFiltersBlock.setVisibility(View.VISIBLE);
            binding.btnAddRun.setVisibility(View.GONE);
            // Runs when packs arrive from the server or local storage. Fixed entries come first:
            // key "0" for all packs, "-2" for solo and "-1" for public, then the packs sorted by
            // name. A new selection reloads through refreshFilteredList.
            PacksList.KeyValuesLoader callback = packs -> {
                // Create packs list for filter
                Map<String, String> all = new HashMap<>();
                all.put("key" , "0");
                all.put("value" , context.getString(R.string.run_list_filter_packs_all));
                Map<String, String> solo = new HashMap<>();
                solo.put("key", "-2");
                solo.put("value", context.getString(R.string.run_list_filter_packs_solo));
                Map<String, String> pub = new HashMap<>();
                pub.put("key", "-1");
                pub.put("value", context.getString(R.string.run_list_filter_packs_public));

                List<Map<String, String>> keyValues = new ArrayList<>();
                keyValues.add(all);
                keyValues.add(solo);
                keyValues.add(pub);
                Collections.sort(packs, PacksList.listNameComparator);
                keyValues.addAll(packs);
                this.packsList = new MyDynamicSpinner(binding.filterPacksList, keyValues, R.layout.spinner_placeholder_pack_filter,R.layout.spinner_row);

                this.packsList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        refreshFilteredList();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            };
            // Chooses the pack source once, from connectivity at the time the tab is set up.
            if ( MyServerParams.getInstance().hasInternet()) {
                PacksList.loadLogbookPacks(baseContext, callback);
            } else {
                PacksList.loadLogbookPacksFromLocal(context, callback);
            }
            // Every keyword edit goes through refreshFilteredList, which ignores keywords of one
            // or two characters.
            binding.filterKeyword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    refreshFilteredList();
                }
            });
        }
        // Public runs keep the progress bar; every other tab hides it here.
        if ( tab != 3) {
            MyCustomProgressBar pb = new MyCustomProgressBar(context);
            pb.hide();
        }
    }

    /**
     * Reloads the logbook only (tab 2). A load starts when none is running or the last one began
     * at least INTERVAL_BETWEEN_REFRESHES ago, and the keyword is empty or longer than two
     * characters: "ab" is skipped, while "abc" and "" load. lastRefreshTime moves only when a load
     * actually starts. A change skipped during loading is caught by afterListIsLoaded.
     */
    final void refreshFilteredList() {

        if ( this.tab != 2) return; // logbook only
        String keyword = (!TextUtils.isEmpty(binding.filterKeyword.getText()) ? binding.filterKeyword.getText().toString() : "");
        long currTime = MyDate.getTodayTimestamp();
        // only if the list is not loading or the last refresh is old enough
        if ((!listLoading || lastRefreshTime < (currTime - INTERVAL_BETWEEN_REFRESHES)) && (keyword.length() > 2 || TextUtils.isEmpty(keyword))) {
            loadData();
            lastRefreshTime = currTime;
        }
    }

    /**
     * Default reload without cache; used by the broadcast receivers and onTabBecomesVisible.
     */
    public void loadData() {
        loadData(false);
    }
    /**
     * Always loads page 1 and replaces the list. useCache reaches only the online request. Tab 3
     * is delegated to loadPublicRuns at page 1.
     */
    public void loadData(boolean useCache) {
        boolean comingUp = this.tab == 1;
        if ( this.tab == 3 ) {
            loadPublicRuns(1);
            return;
        }

        super.currentPage = 1;

        // Shows three placeholder rows; notifyChange makes getAdapter's caller pick up the
        // skeleton.
        this.skeletonAdapter = new SkeletonAdapter(2);
        this.skeletonAdapter.setCnt( 3);
        notifyChange();

        // Snapshot the filters: getFilterPackId gives 0 and getFilterKeyword gives null outside
        // tab 2, so other tabs load unfiltered.
        filterPackId = getFilterPackId();
        filterKeyword = getFilterKeyword();
        boolean allRuns = binding.showAllRuns.isChecked();
        boolean waypointsAvailable = binding.waypointsAvailable.isChecked();


        this.listLoading = true;
        remoteLoading = true; // we set this flag to indicate that we are still waiting for server response (if it comes too late we must ignore it on local loading finished)
        HelpUtils.hideEmptyBlock(binding.getRoot());
        if (MyServerParams.getInstance().hasInternet() ) {
            this.listLoading = true;
            // Page 1 server response: clears the skeleton, runs afterListIsLoaded, then replaces
            // the items and saves them locally. The final true passed to saveLocally here
            // contrasts with the false used for later pages.
            RunsList.loadList(this.baseContext, comingUp, runs -> {
                remoteLoading = false;
                HelpUtils.hideOfflineBlock(binding.getRoot());
                // A null result shows the empty block on any tab; an empty array shows it only on
                // tab 1, so an empty logbook shows no empty block.
                if (runs.getData() == null || (runs.getData().length == 0 && this.tab == 1)) {
                    HelpUtils.showEmptyBlock(binding.getRoot());
                }
                this.skeletonAdapter = null;
                this.listLoading = false;
                afterListIsLoaded();
                // On tab 1, if the first run has on-the-run status 1, it becomes the RunTopic run
                // unless one is already set, creating the RunTopic instance first if needed.
                if (  this.tab == 1 && runs.getData() != null && runs.getData().length > 0 && runs.getData()[0].getOnTheRunStatus() != null && runs.getData()[0].getOnTheRunStatus().equals(1)) {
                    if ( RunTopic.getInstance() == null ) {
                        RunTopic.createInstance();
                    }
                    if ( RunTopic.getInstance().getRun() == null) {
                        RunTopic.getInstance().setRun(runs.getData()[0]); // that's a running run
                    }
                }
                setItems(runs.getData());
                RunsList.saveLocally(this.context, runs.getData(), (this.tab == 1 ? true :false), true);

                // With the today switch on, the fresh list is immediately narrowed through
                // sortRunsListByDate.
                if (binding.showTodaySwitch.isChecked()) {
                    sortRunsListByDate(new Date());
                }

                notifyChange();
            }, 1, filterPackId, filterKeyword,allRuns, waypointsAvailable, useCache);
        } else {
            // Offline page 1: the result is dropped if a server response has already cleared
            // remoteLoading. If the result is empty, the skeleton is restored when connectivity
            // returned meanwhile; otherwise the offline block is shown.
            RunsList.loadListFromLocal(this.context, comingUp, runs -> {
                if ( !remoteLoading ) { // local loading returned later than server response
                    return;
                }
                this.skeletonAdapter = null;
                this.listLoading = false;
                afterListIsLoaded();
                setItems(runs.getData());
                if ( runs.getData() == null || runs.getData().length == 0) {
                    if ( MyServerParams.getInstance().hasInternet()) {
                        this.skeletonAdapter = new SkeletonAdapter(2);
                        this.skeletonAdapter.setCnt( 3);
                        HelpUtils.hideOfflineBlock(binding.getRoot());
                    } else {
                        HelpUtils.showOfflineBlock(binding.getRoot());
                    }
                }
                notifyChange();
            }, 1, filterPackId, filterKeyword);
        }
    }

    /**
     * Replaces the adapter's rows with a new list built from the array and reinstalls the scroll
     * callback on every call. The first coming-up list ever shown records a milestone, guarded by
     * a shared-preference flag so it is sent once per install.
     */
    public void setItems(Run[] runs) {
        boolean comingUp = this.tab == 1;
        // track first event for milestones
        if ( comingUp && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Event_FirstRunInList", false) ) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("Event_FirstRunInList", true).apply();
            sendEventToAnalytics( "Milestones", "FirstRunInList");
        }

        if (this.tab == 1 ) {
            if ( this.runSwipeHint ) {
                this.runSwipeHint = false;
            }
        }

        adapter.setItems(new ArrayList<>(Arrays.asList(runs)));
        // p is the page the scroll helper asks for. Tab 3 pages go to loadPublicRuns. Other tabs
        // reuse the filterPackId and filterKeyword captured by the last loadData, so appended
        // pages match page 1 even if the UI filters changed.
        setContinuesScrolling( (p) -> {
               if ( this.tab == 3 ) {
                   loadPublicRuns(p);
                   return;
               }

                if ( this.skeletonAdapter == null){ // only when the list is not loading
                    // load data for continuous scrolling
                    boolean pageComingUp = this.tab == 1;
                    boolean allRuns = binding.showAllRuns.isChecked();
                    boolean waypointsAvailable = binding.waypointsAvailable.isChecked();
                    if (MyServerParams.getInstance().hasInternet()) {
                        this.listLoading = true;
                        // Later server pages are appended and saved with the last flag false,
                        // unlike the page 1 save in loadData.
                        RunsList.loadList(baseContext, pageComingUp, list -> {
                            this.listLoading = false;
                            afterListIsLoaded();
                            if (this.adapter != null) {
                                this.adapter.addItems(new ArrayList<>(Arrays.asList(list.getData())));
                                RunsList.saveLocally(this.context, list.getData(), pageComingUp, false);
                            }
                        }, p, filterPackId, filterKeyword, allRuns, waypointsAvailable, false);
                    } else {
                        this.listLoading = true;
                        RunsList.loadListFromLocal(this.context, pageComingUp, list -> {
                            this.listLoading = false;
                            afterListIsLoaded();
                            if (this.adapter != null) {
                                this.adapter.addItems(new ArrayList<>(Arrays.asList(list.getData())));
                            }
                        }, p, filterPackId, filterKeyword);
                    }
                }
            }
        );
    }

    /**
     * Needs non-zero latitude, longitude and radius; otherwise nothing is requested. Page 1
     * replaces the list and writes the result count into the title, and higher pages are appended.
     */
    private void loadPublicRuns(int page) {
        double lat = this.selectedLatitude;
        double lng = this.selectedLongitude;
        String selectedRadius = (this.publicRadiusList != null ? this.publicRadiusList.getSelectedValue() : "");
        // The radius is the selected spinner key, a plain number such as "25"; no spinner or an
        // empty value gives 0, which stops the load.
        double radius = (!TextUtils.isEmpty(selectedRadius) ? Double.valueOf(selectedRadius) : 0);
        if ( lat == 0.0 || lng == 0.0 || radius == 0.0) return;

        if (MyUnits.isDistanceUs(context)) {
            // The server radius is in km, so a miles value is converted first; a km value is sent
            // unchanged.
            radius =  MyConverter.milesToKm(radius); // km
        }
        RunsList.loadPublicRunsList(context, lat, lng, radius, runs -> {
            if (page == 1 ) {
                // Going through setItems also installs the scroll callback, which for tab 3
                // requests further pages here.
                this.setItems(runs.getData());
                Log.d("size", runs.getData() != null ? runs.getData().length + "!" : "null");
                if (runs.getData() == null || (runs.getData() != null && runs.getData().length == 0)) {
                    // show empty message;
                    binding.txtPublicRunsTitle.setVisibility(View.VISIBLE);
                    // Empty result: the title shows "0" with the results text, and
                    // noPublicRunsNotification is left as it was.
                    binding.txtPublicRunsTitle.setText("0 "+context.getString(R.string.public_runs_results_text).toUpperCase());
                } else { // at least one result
                    this.binding.noPublicRunsNotification.setVisibility(View.GONE);
                    this.binding.txtPublicRunsTitle.setVisibility(View.VISIBLE);
                    // Formats the count with an English locale so the digits do not depend on the
                    // device locale.
                    this.binding.txtPublicRunsTitle.setText(String.format(new Locale("en"), "%d ", runs.getData().length)+context.getString(R.string.public_runs_results_text).toUpperCase());
                }
            } else {
                if ( this.adapter != null ) {
                    this.adapter.addItems(new ArrayList<>(Arrays.asList(runs.getData())));
                }
            }


        }, page);
    }

    /**
     * Both logbook checkboxes only trigger a filtered reload; their states are read by loadData.
     */
    public View.OnClickListener onLogbookAllRunsCheck() {
        return v -> refreshFilteredList();
    }
    public View.OnClickListener onLogbookWaypointAvailableCheck() {
        return v -> refreshFilteredList();
    }

    /**
     * Closes the search menu, then, if online, clears the current place and the field and asks the
     * network provider for a fix, with a 20000 ms timeout. The first fix sets the coordinates,
     * writes "lat, lng" into the field and loads page 1 of public runs.
     */
    public View.OnClickListener onToCurrentLocationClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchMenu.setVisibility(View.GONE);
                hideKeyboard();
                binding.searchImage.setImageResource(R.drawable.places_ic_search);
                if ( !MyServerParams.getInstance().hasInternet()) {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                } else {
                    Handler h = new Handler();
                    selectedLatitude = 0.0;
                    selectedLongitude = 0.0;
                    binding.searchEditText.setText("");
                    // Skip if a lookup is already pending or its dialog is still showing, so a
                    // second tap starts no second listener.
                    if (!loadingCurrentLocation && (progressDialog == null || !progressDialog.isShowing())) {
                        loadingCurrentLocation = true;
                        progressDialog = ProgressDialog.show(context, "",
                                context.getString(R.string.retrieving_location_text));

                        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        selectedLatitude = 0.0;
                        selectedLongitude = 0.0;

                        final LocationListener locListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                // Any non-null fix ends the lookup: updates stop, the flag resets,
                                // the dialog closes, and removeCallbacksAndMessages(null) cancels
                                // the pending timeout so its "not determined" alert never appears.
                                if (location != null) {

                                    if (TextUtils.isEmpty(binding.searchEditText.getText())) { // this prevents resetting city if android issues multiple loc updates where some of them have asynchronic lat/lng

                                        selectedLatitude = location.getLatitude();
                                        selectedLongitude = location.getLongitude();
                                        binding.searchEditText.setText(location.getLatitude() + ", " + location.getLongitude());
                                        progressDialog.dismiss();
                                        loadPublicRuns(1);
                                    }
                                    try {
                                        locationManager.removeUpdates(this);
                                    } catch (Exception ex) {
                                        Log.d("stop getting loc", ex.toString());
                                    }
                                    loadingCurrentLocation = false;
                                    progressDialog.dismiss();
                                    h.removeCallbacksAndMessages(null);
                                }
                            }
                            public void onProviderDisabled(String provider) {
                                // can't get location because provider is disabled
                            }
                            public void onProviderEnabled(String provider) {
                                // provider enabled
                            }

                            public void onStatusChanged(String provider, int status, Bundle extras) {

                            }
                        };
                        // Without location permission a SecurityException is only logged; the
                        // dialog stays until the 20000 ms timeout dismisses it and shows the
                        // alert.
                        try {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
                        } catch (SecurityException e) {
                            Log.d("request loc", e.toString());
                        }
                        // Runs only if no fix arrived first: it stops updates, clears the pending
                        // flag, closes the dialog and tells the user the location could not be
                        // determined.
                        h.postDelayed(() -> {
                            if (locationManager != null) {
                                try {
                                    locationManager.removeUpdates(locListener);
                                } catch (Exception ex) {
                                    Log.d("stop getting loc", ex.toString());
                                }
                                loadingCurrentLocation = false;
                                progressDialog.dismiss();
                                MyAlert.alertSuccessWin(context, "", context.getString(R.string.location_not_determined));
                            }
                        }, 20000);
                    }
                }
            }
        };
    }

    /**
     * Builds radius options as key/value maps: keys are bare numbers (10, 25, 50, 100 in miles, or
     * 20, 50, 100, 200 in km) and values add the unit. The singular mile label is used only for
     * "1", which is not among these options.
     */
    private List<Map<String, String>> getPublicRadiusListValues() {
        String[] options = {"10", "25", "50", "100"};// miles
        if ( !MyUnits.isDistanceUs(context)) {
            options = new String[] {"20", "50", "100", "200"}; // km
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (String val: options) {
            Map<String, String> item = new HashMap<>();
            String suffix = (val.compareTo("1") == 0 ? context.getString(R.string.distance_mile) : context.getString(R.string.distance_miles));
            if ( !MyUnits.isDistanceUs(context)) {
                suffix = "km";
            }
            item.put("key" , val);
            item.put("value" , val+" "+suffix);
            list.add(item);
        }
        return list ;
    }

    /**
     * Returns 0 (all) unless on tab 2 with a numeric selection. The minus sign is stripped only
     * for the digit check, so "-2" passes as "2" and parses to -2 (solo), and "-1" parses to -1
     * (public).
     */
    private int getFilterPackId() {
        if ( this.tab == 2 && this.packsList != null && this.packsList.getSelectedValue() != null){
            String pack = this.packsList.getSelectedValue();
            if ( TextUtils.isDigitsOnly(pack.replace("-", ""))) {
                return Integer.parseInt(pack);
            }
        }
        return 0;
    }
    /**
     * Returns null unless on tab 2 with more than two characters, so "ab" counts as no keyword and
     * "abc" is sent.
     */
    private String getFilterKeyword() {
        if ( this.tab == 2 && binding.filterKeyword.getText() != null && binding.filterKeyword.getText().length() > 2) {
            return binding.filterKeyword.getText().toString();
        }
        return null;
    }

    /**
     * Reloads the logbook list if the filter was changed while the list was loading
     */
    private void afterListIsLoaded() {
        // Called after each list callback has already cleared listLoading, so any reload started
        // from here passes refreshFilteredList's loading check.
        if ( this.tab != 2) return; // logbook only

        int _filterPackId = getFilterPackId();
        String keyword = (!TextUtils.isEmpty(binding.filterKeyword.getText()) ? binding.filterKeyword.getText().toString() : "");

        // Normalizes a null snapshot so it can be compared with the field text: a load started
        // with an empty field followed by an empty field now gives "" equals "", and no reload.
        if ( this.filterKeyword == null) {
            this.filterKeyword = "";
        }
        // refetch data it something in filter has changed
        if ( this.filterPackId != _filterPackId || (!this.filterKeyword.equals(keyword)) && (keyword.length() > 2 || TextUtils.isEmpty(keyword))) {
            // fetch data if packID or keyword has changed, or if there is no keyword anymore
            refreshFilteredList();
        }
    }

    /**
     * Must be forwarded from the fragment. Code 222 reloads with cache. A run-record result
     * reloads and confirms when "saved" is true, shows a discarded toast when neither "saved" nor
     * "savedLocally" is true, and does nothing when only "savedLocally" is true.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 222 ) {
            if (resultCode == Activity.RESULT_OK) {
                // refresh list
                loadData(true);
            }
        } else if (requestCode == RunRecordActivity.REQUEST_CODE ) {
            if (resultCode == Activity.RESULT_OK) {
                if ( data != null) {
                    boolean saveAcked = data.getBooleanExtra("saved", false);
                    boolean savedLocally = data.getBooleanExtra("savedLocally", false);
                    if (saveAcked) {
                        loadData(true);
                        MyAlert.alertSuccessWin(context, "", context.getString(R.string.run_record_saved_pop_up_text));
                    } else if ( !savedLocally ){
                        Toast.makeText(context, context.getString(R.string.run_record_discarded_pop_up_text),  Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Checked separately from the chain above. A picked place sets the coordinates and shows
        // its name, or "lat, lng" when the name is empty, then loads public runs from page 1.
        if (requestCode == PLACE_PICKER_FOR_SEARCH_REQUEST ) {
            if (resultCode == Activity.RESULT_OK ) {
                if (data != null) {
                    double lat = data.getDoubleExtra("lat", 0.0);
                    double lng = data.getDoubleExtra("lng", 0.0);
                    String placeName = data.getStringExtra("placeName");

                    String placeNameToDisplay = lat + ", "+ lng;

                    if ( !TextUtils.isEmpty(placeName)) {
                        placeNameToDisplay = placeName;
                    }
                    this.selectedLatitude = lat;
                    this.selectedLongitude = lng;
                    binding.searchEditText.setText(placeNameToDisplay);
                    loadPublicRuns(1);
                }
            }
        }
    }

    /**
     * Used by getOnChooseLocationClicked to launch the picker and by onActivityResult to recognize
     * its result.
     */
    private static int PLACE_PICKER_FOR_SEARCH_REQUEST = 1008;

    /**
     * Registers broadcast receivers that refresh this list
     */
    public void registerBroadcastReceiver() {
        // refresh the list when a run is left
        this.runLeaveReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadData();
            }
        };
        context.registerReceiver(this.runLeaveReceiver, new IntentFilter("com.velverio.wolfpack.RunLeaveEvent"));

        this.runDeleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadData();
            }
        };
        context.registerReceiver(this.runDeleteReceiver, new IntentFilter("com.velverio.wolfpack.RunDeleteEvent"));

        // listen for refresh list event
        this.refreshListReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ( !listLoading) {
                    loadData();
                }
            }
        };
        context.registerReceiver(this.refreshListReceiver, new IntentFilter("com.velverio.wolfpack.UpdateComingUpRuns"));
    }
    /**
     * Unregisters only the receivers still held and nulls each field, so a second call does
     * nothing.
     */
    public void unregisterBroadcastReceiver() {
        if ( this.runLeaveReceiver != null) {
            context.unregisterReceiver(this.runLeaveReceiver);
            this.runLeaveReceiver = null;
        }
        if ( this.runDeleteReceiver != null) {
            context.unregisterReceiver(this.runDeleteReceiver);
            this.runDeleteReceiver = null;
        }
        if ( this.refreshListReceiver != null) {
            context.unregisterReceiver(this.refreshListReceiver);
            this.refreshListReceiver = null;
        }
    }

    /**
     * Reloads the list when the offline block is shown but internet is available
     */
    public void onTabBecomesVisible() {
        if ( MyServerParams.getInstance().hasInternet() && HelpUtils.isOfflineBlockVisible(binding.getRoot())) {
            loadData();
        }
    }

    /**
     * Helper function to send events to analytics
     * @param category the category for the event
     * @param action the action for the event
     */
    public void sendEventToAnalytics(String category, String action){

        if(context instanceof Activity) {
            ((AnalyticsApplication) ((Activity) context).getApplication()).trackEvent(category, action);
            Log.d("google an event: ", action);
        }
    }

    /* Place picker components */
    private boolean isFromPublicRuns;

    public boolean isFromPublicRuns() {
        return isFromPublicRuns;
    }

    public void setFromPublicRuns(boolean isFromPublicRuns) {
        this.isFromPublicRuns = isFromPublicRuns;
    }

    /**
     * Launches the picker from the fragment so the result reaches the fragment and then
     * onActivityResult with PLACE_PICKER_FOR_SEARCH_REQUEST.
     */
    public View.OnClickListener getOnChooseLocationClicked() {
        return view -> {
            binding.searchMenu.setVisibility(View.GONE);
            hideKeyboard();
            binding.searchImage.setImageResource(R.drawable.places_ic_search);
            Intent intent = new Intent(context, ChoosePlaceActivity.class);
            fragment.startActivityForResult(intent, PLACE_PICKER_FOR_SEARCH_REQUEST);
        };
    }

    public View.OnClickListener searchTfSelected() {
        return  view ->  {
            binding.searchMenu.setVisibility(View.VISIBLE);
            binding.searchImage.setImageResource(R.drawable.back_to_map_ic);
        };
    }

    @Override
    public void onPlaceSelected(String placeId, String placeName) {
        if ( !MyServerParams.getInstance().hasInternet()) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
        } else {
            new Handler();
            selectedLatitude = 0.0;
            selectedLongitude = 0.0;
            binding.searchEditText.setText(placeName);
            ResponseHandler handler = response -> {

                binding.searchMenu.setVisibility(View.GONE);
                hideKeyboard();
                binding.searchImage.setImageResource(R.drawable.places_ic_search);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    if ( jsonObj.getString("status").equals("OK") ){
                        JSONObject result = jsonObj.getJSONObject("result");
                        JSONObject geometry = result.getJSONObject("geometry");
                        JSONObject location = geometry.getJSONObject("location");
                        if (location != null){
                            selectedLatitude = location.getDouble("lat") ;
                            selectedLongitude = location.getDouble("lng");
                        }
                    }
                    loadPublicRuns(1);
                } catch (JSONException e) {
                    Log.d("places error ", e.toString());
                }
            };

            MyPlaces.loadPlaceDetails(MyServerParams.getConnection(), this.context, MyServerParams.getInstance().getConfigValue("google_api_key"), placeId, handler);
        }
    }

    @Override
    public void performSearch(String searchText) {
        searchPlace(searchText);
    }

    /**
     * Each call cancels any pending search and schedules a new one DELAY ms later, so only the
     * last keystroke of a burst sends a request. The task runs on the Timer thread, so the request
     * is posted to the UI thread through the Activity context. Empty text sends nothing, and the
     * suggestions list keeps its previous contents.
     */
    private void searchPlace(final String searchText){
        ResponseHandler handler = response -> {
            try {
                JSONObject jsonObj = new JSONObject(response);
                JSONArray predictions  = jsonObj.getJSONArray("predictions");
                // The "predictions" array from the autocomplete response becomes the adapter's
                // list; a response without it is logged and the list is left unchanged.
                placesAdapter.setList(predictions);
                placesAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                Log.d("places error ", e.toString());
            }
        };
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ServerConnection connection = MyServerParams.getConnection();
                ((Activity) context).runOnUiThread( () -> {
                    if (!searchText.isEmpty() ) {
                        MyPlaces.loadAutocompletePlaces(connection, context, MyServerParams.getInstance().getConfigValue("google_api_key"), searchText, 0.0, 0.0, handler);
                    }
                });
            }
        }, DELAY);
    }

    /**
     * Searches on every change while the given field has focus; the other callbacks are empty.
     */
    private TextWatcher getFieldTextWatcher(EditText et) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (et.hasFocus()){
                    searchPlace(et.getText().toString() );
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }


    /* PUBLIC RUNS MAP */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
        binding.searchEditText.setFocusable(false);
    }

    /**
     * Acts only while the suggestions menu is open: it closes the menu, restores the search icon
     * and hides the keyboard.
     */
    private View.OnClickListener onBackBtnClick() {
        return view -> {
            if ( binding.searchMenu.getVisibility() == View.VISIBLE) {
                // back to map
                binding.searchMenu.setVisibility(View.GONE);
                binding.searchImage.setImageResource(R.drawable.places_ic_search);
                hideKeyboard();
            }
        };
    }

    /**
     * Replaces the list with what RunsUtil.filterRunsListByDate keeps from the adapter's current
     * items for the given date. It goes through setItems, so the scroll callback is reinstalled as
     * well.
     */
    private void sortRunsListByDate(Date date) {
        ArrayList<Run> filteredList = RunsUtil.filterRunsListByDate(adapter.getItems(), date);
        Run[] newList = new Run[filteredList.size()];
        filteredList.toArray(newList);
        setItems(newList);
    }

    /**
     * Switch on narrows the rows already shown. Switch off reloads page 1 with cache, since the
     * narrowing removed rows that only a reload brings back.
     */
    public View.OnClickListener onShowTodayClick() {
        return view -> {
            if (binding.showTodaySwitch.isChecked()) {
                sortRunsListByDate(new Date());
            } else {
                currentPage = 1;
                loadData(true);
            }
        };
    }
}
