/*
 * Shows a list of events near a chosen location, within a chosen radius and between two optional
 * dates, and reloads it whenever one of these filters changes. The constructor wires the date
 * fields, the location field, the radius spinner and the swipe gesture to one shared reload
 * routine, loadEvents, which queries only once a location and a radius are both known. The
 * location comes either from a picker result passed in through onActivityResult or from a one-off
 * network location fix started by onToCurrentLocationClick. That fix is limited to 20 seconds and
 * guarded by a flag so only one fix runs at a time.
 */
package com.velverio.wolfpack.vm.lists;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velverio.pscinfra.lib.picker.MyEditTextDatePicker;
import com.velverio.pscinfra.lib.picker.MyEditTextLocationPicker;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.pscinfra.lib.spinner.MyDynamicSpinner;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.EventRecyclerAdapter;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.cyclefish.EventList;
import com.velverio.wolfpack.databinding.FragmentEventsBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventsViewModel extends RecyclerViewViewModel {

    /**
     * Receives each loaded event page; its items are replaced wholesale on every successful load.
     */
    private EventRecyclerAdapter adapter;
    private FragmentEventsBinding binding;
    private Context context;
    private Fragment fragment;
    private MyEditTextDatePicker startDate;
    private MyEditTextDatePicker endDate;
    private MyDynamicSpinner radiusListDynamicSpinner;
    private MyEditTextLocationPicker locationPicker;
    /**
     * Default spinner selections; each must appear in the list built by getRadiusListValues for
     * its unit system ("100" in the miles list, "200" in the km list).
     */
    private static final String BUSINESS_DEFAULT_RADIUS_OF_MILES = "100";
    private static final String BUSINESS_DEFAULT_RADIUS_OF_KM = "200";
    private LocationManager locationManager;
    private ProgressDialog progressDialog;
    /**
     * True while a current-location request is pending; it blocks a second request until a fix
     * arrives or the 20-second timeout fires.
     */
    private boolean loadingCurrentLocation;


    public EventsViewModel(Fragment fragment, FragmentEventsBinding binding) {
        this.fragment = fragment;
        context = fragment.getContext();
        this.binding = binding;
        adapter = new EventRecyclerAdapter(context);

        startDate = new MyEditTextDatePicker(binding.idStartDate);
        endDate = new MyEditTextDatePicker(binding.idEndDate);

        // One watcher shared by both date fields and the location field, so a change to any of
        // them triggers a full reload.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                loadEvents();
            }
        };


        binding.idStartDate.addTextChangedListener(watcher);
        binding.idEndDate.addTextChangedListener(watcher);
        binding.filterLocation.addTextChangedListener(watcher);

        MyCustomProgressBar progressBar = new MyCustomProgressBar(context);

        radiusListDynamicSpinner = new MyDynamicSpinner(binding.idRadius, getRadiusListValues(), R.layout.spinner_placeholder_public_radius, R.layout.spinner_row);
        // The spinner's values are plain numbers in the user's own unit, so the default is picked
        // by the same unit check that builds the list.
        radiusListDynamicSpinner.setValue(MyUnits.isDistanceUs(context) ? BUSINESS_DEFAULT_RADIUS_OF_MILES : BUSINESS_DEFAULT_RADIUS_OF_KM);
        locationPicker = new MyEditTextLocationPicker(fragment, binding.filterLocation, progressBar);

        radiusListDynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadEvents();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is cleared at once because loadEvents gives no completion
                // signal back to this layout.
                binding.swipeRefreshLayout.setRefreshing(false);
                loadEvents();
            }
        });

    }

    @Override
    protected RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * Reads the current filters and requests events only when latitude, longitude and radius are
     * all non-zero, so a cleared or unset location or an empty spinner makes this a no-op. For
     * example, a radius of "100" in miles is converted to km by MyConverter and then truncated by
     * the int cast; a converted value of 160.9 would be sent as 160. An end date of 0 means no end
     * date was chosen and becomes Long.MAX_VALUE, so the range is open-ended.
     */
    private void loadEvents() {
        double currentLat = 0.0, currentLong = 0.0;
        double currentDistance = 0.0;

        if (locationPicker != null) {
            currentLat = locationPicker.getLatitude();
        }

        if (locationPicker != null) {
            currentLong = locationPicker.getLongitude();
        }

        String res = "";
        if (radiusListDynamicSpinner != null) {
            res = radiusListDynamicSpinner.getSelectedValue();
        }

        // An empty selection leaves the distance at 0.0, which the guard below treats as no
        // radius.
        if (!TextUtils.isEmpty(res)) {
            currentDistance = Double.valueOf(res);
        }

        if (currentLat != 0.0 && currentLong != 0.0 && currentDistance != 0.0) {

            if (MyUnits.isDistanceUs(context)) {
                currentDistance = MyConverter.milesToKm(currentDistance);
            }

            EventList.loadEvents(context, (int) currentDistance, currentLat, currentLong,
                    startDate.getDate(), endDate.getDate() == 0 ? Long.MAX_VALUE : endDate.getDate(),
                    new EventList.DataLoadCompleted() {
                        @Override
                        public void onLoad(EventList list) {
                            // The result replaces the adapter's items; there is no error branch,
                            // so a failed load leaves the old list showing.
                            adapter.setItems(list.getData());
                        }
                    });


        }
    }

    /**
     * Builds the spinner entries as maps with "key" holding the bare number and "value" holding
     * the label, using the US list in miles or the metric list in km. For example, in metric mode
     * "50" yields key "50" and value "50 km".
     */
    private List<Map<String, String>> getRadiusListValues() {

        String[] distances = {"25", "50", "100", "400"};

        if (!MyUnits.isDistanceUs(context)) {
            distances = new String[]{"50", "100", "200", "600"};
        }

        List<Map<String, String>> list = new ArrayList<>();
        for (String distance : distances) {
            Map<String, String> tmpMap = new HashMap<>();
            String metric = distance.compareTo("1") == 0 ? context.getString(R.string.distance_mile) : context.getString(R.string.distance_miles);

            if (!MyUnits.isDistanceUs(context)) {
                metric = "km";
            }

            tmpMap.put("key", distance);
            tmpMap.put("value", distance + " " + metric);
            list.add(tmpMap);
        }
        return list;
    }

    /**
     * Requests one network-based location fix and uses it as the location filter. Coordinates and
     * display name are cleared first so that loadEvents stops querying and the fix is accepted by
     * the listener's empty-name check. If the user sets a place before the fix arrives, the fix is
     * discarded but updates are still stopped.
     */
    public View.OnClickListener onToCurrentLocationClick() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!MyServerParams.getInstance().hasInternet()) {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                } else {

                    // Created on the click's thread and used for the timeout; the success path
                    // clears its callbacks so the timeout does not fire after a fix has been
                    // found.
                    final Handler handler = new Handler();
                    locationPicker.setCoords(0d, 0d);
                    locationPicker.setDisplayName("");
                    locationPicker.updateDisplay();

                    // Skips starting a second request while one is pending or its progress dialog
                    // is still showing.
                    if (!loadingCurrentLocation && (progressDialog == null || !progressDialog.isShowing())) {
                        loadingCurrentLocation = true;
                        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.progress_retriving_location));
                        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        locationPicker.setCoords(0d, 0d);

                        final LocationListener locationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {

                                if (location != null && locationPicker != null) {

                                    // Only fills in the fix when no name has been set since the
                                    // request began, then dismisses the dialog and reloads with
                                    // the new coordinates.
                                    if (TextUtils.isEmpty(locationPicker.getDisplayName())) {
                                        locationPicker.setCoords(location.getLatitude(), location.getLongitude());
                                        locationPicker.setDisplayName(location.getLatitude() + ", " + location.getLongitude());
                                        locationPicker.updateDisplay();
                                        progressDialog.dismiss();

                                        loadEvents();
                                    }

                                    // Stops further updates after the first non-null fix, whether
                                    // or not it was used.
                                    try {
                                        locationManager.removeUpdates(this);
                                    } catch (Exception ex) {
                                        Log.d("stop getting loc", ex.toString());
                                    }

                                    loadingCurrentLocation = false;
                                    progressDialog.dismiss();


                                    if (handler != null) {
                                        handler.removeCallbacksAndMessages(null);
                                    }
                                }
                            }

                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {
                            }

                            @Override
                            public void onProviderEnabled(String provider) {
                            }

                            @Override
                            public void onProviderDisabled(String s) {

                            }
                        };

                        try {
                            // A minimum time and distance of 0 ask for updates as soon as the
                            // network provider has them; a missing location permission is only
                            // logged, and the timeout below then reports the failure.
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                        } catch (SecurityException ex) {
                            Log.d("request loc", ex.toString());
                        }

                        // Stop the update if it hasn't finished within 20 seconds
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Runs only if no fix arrived in time: stops updates, releases the
                                // guard flag, closes the dialog and tells the user the location
                                // could not be found.
                                if (locationManager != null) {
                                    try {
                                        locationManager.removeUpdates(locationListener);
                                    } catch (Exception ex) {
                                        Log.d("stop getting loc", ex.toString());
                                    }

                                    loadingCurrentLocation = false;
                                    progressDialog.dismiss();
                                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.public_runs_location_retrive_error));
                                }
                            }
                        }, 20 * 1000);
                    }
                }
            }
        };
    }

    /**
     * Replaces both pickers so their stored dates are reset, then clears the fields; each setText
     * fires the shared watcher, so the list reloads with open dates.
     */
    public View.OnClickListener clearDatesClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDate = new MyEditTextDatePicker(binding.idStartDate);
                endDate = new MyEditTextDatePicker(binding.idEndDate);
                binding.idStartDate.setText("");
                binding.idEndDate.setText("");
            }
        };
    }

    /**
     * Does nothing when the context is not an Activity.
     */
    public View.OnClickListener onBackButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        };
    }

    /**
     * Forwards results from the picker's location screen so the picker can store the chosen place.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("location res", "received");
        if (locationPicker != null) {
            locationPicker.onActivityResult(requestCode, resultCode, data);
        }
    }
}
