/*
 * View model for a list of businesses filtered by a center point, a radius and a category. The
 * center comes from the location picker, and the radius and category come from two spinners;
 * BusinessList.loadBusinesses returns the matches, which go to the recycler adapter. Edits to the
 * location text, selections in either spinner and swipe-to-refresh each call loadBusinesses, which
 * does nothing until coordinates and a radius are set. The category spinner is built only when the
 * asynchronous type list arrives, so until then the type filter falls back to 0. The
 * current-location button clears the picker and takes the first network location fix, or gives up
 * after 20 seconds.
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

import com.velverio.pscinfra.lib.picker.MyEditTextLocationPicker;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.pscinfra.lib.spinner.MyDynamicSpinner;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.BusinessRecyclerAdapter;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.cyclefish.BusinessList;
import com.velverio.wolfpack.cyclefish.BusinessType;
import com.velverio.wolfpack.cyclefish.BusinessTypeList;
import com.velverio.wolfpack.databinding.FragmentBusinessesBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessesViewModel extends RecyclerViewViewModel {
    /**
     * Radii preselected in the radius spinner, one per unit system. Each is a key in the matching
     * list from getRadiusListValues: 100 is in the miles list and 200 is in the km list.
     */
    private static final String BUSINESS_DEFAULT_RADIUS_OF_MILES = "100";
    private static final String BUSINESS_DEFAULT_RADIUS_OF_KM = "200";

    private Context context;
    private Fragment fragment;
    private BusinessRecyclerAdapter adapter;
    private FragmentBusinessesBinding binding;
    private MyDynamicSpinner radiusListDynamicSpinner, typesListDynamicSpinner;
    private LocationManager locationManager;
    private ProgressDialog progressDialog;

    /**
     * Set while a location request is pending so a repeated tap doesn't register a second listener
     * and timeout. It is cleared by the first fix or by the timeout.
     */
    private boolean loadingCurrentLocation;

    private MyEditTextLocationPicker locationPicker;

    public BusinessesViewModel(Fragment fragment, FragmentBusinessesBinding binding) {
        super();
        this.context = fragment.getContext();
        this.fragment = fragment;
        adapter = new BusinessRecyclerAdapter(context);
        this.binding = binding;

        MyCustomProgressBar progressBar = new MyCustomProgressBar(context);

        // Spinner entries are maps with a "key" and a "value" (the label). getSelectedValue is
        // read back as a numeric key by loadBusinesses.
        radiusListDynamicSpinner = new MyDynamicSpinner(this.binding.businessRadius
                , getRadiusListValues(), R.layout.spinner_placeholder_public_radius, R.layout.spinner_row);
        radiusListDynamicSpinner.setValue(MyUnits.isDistanceUs(context) ? BUSINESS_DEFAULT_RADIUS_OF_MILES : BUSINESS_DEFAULT_RADIUS_OF_KM);

        locationPicker = new MyEditTextLocationPicker(this.fragment, this.binding.filterLocation, progressBar);
        // Only afterTextChanged does any work. Every edit triggers a reload, which is skipped
        // unless the picker holds nonzero coordinates.
        this.binding.filterLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loadBusinesses();
            }
        });

        this.binding.businessRadius.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadBusinesses();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Asynchronous; typesListDynamicSpinner stays null until the callback runs, and
        // loadBusinesses checks for that.
        loadTypes();

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is turned off at once, so it gives no feedback while the
                // reload is in progress.
                binding.swipeRefreshLayout.setRefreshing(false);
                loadBusinesses();
            }
        });
    }

    /**
     * Gathers the filters, treating a missing picker, a missing spinner or an empty selection as
     * 0. A search is issued only when latitude, longitude and radius are all nonzero.
     */
    private void loadBusinesses() {
        double sLatitude = locationPicker != null ? locationPicker.getLatitude() : 0;
        double sLongitude = locationPicker != null ? locationPicker.getLongitude() : 0;
        String radiusPart = radiusListDynamicSpinner != null ? radiusListDynamicSpinner.getSelectedValue() : "";
        String typePart = typesListDynamicSpinner != null ? typesListDynamicSpinner.getSelectedValue() : "";
        // Keys come from getRadiusListValues and loadTypes, so they parse as numbers. The type key
        // is the category id turned into a string.
        double radius = !TextUtils.isEmpty(radiusPart) ? Double.valueOf(radiusPart) : 0;
        int typeId = !TextUtils.isEmpty(typePart) ? Integer.valueOf(typePart) : 0;

        double rangeSearch = radius;
        // A latitude or longitude of exactly 0 counts as unset, because the current-location flow
        // resets the picker to 0, 0.
        if (sLatitude != 0 && sLongitude != 0 && rangeSearch != 0) {
            // In US units the radius is in miles and is converted before the call. The int cast
            // then drops the fraction, so 40.23 is passed as 40.
            if (MyUnits.isDistanceUs(context)) {
                rangeSearch = MyConverter.milesToKm(rangeSearch);
            }
            BusinessList.loadBusinesses(context, typeId, (int)rangeSearch, sLatitude, sLongitude, new BusinessList.DataLoadCompleted() {
                @Override
                public void onLoad(BusinessList data) {
                    // Each completed load replaces the whole list shown by the adapter.
                    adapter.setItems(data.getData());
                }
            });
        }
    }

    /**
     * Builds the category spinner from the loaded types, with an "All" entry first, and wires its
     * selection to reload the list.
     */
    private void loadTypes() {
        BusinessTypeList.loadBusinessTypes(context, new BusinessTypeList.DataLoadCompleted() {
            @Override
            public void onLoad(BusinessTypeList data) {
                List<Map<String, String>> categoryItems = new ArrayList<>();
                BusinessType[] serverItems = data.getData();

                // The "All" entry uses key 0. That is the same typeId loadBusinesses sends when
                // the type spinner doesn't exist yet.
                Map<String, String> map = new HashMap<>();
                map.put("key", "0");
                map.put("value", "All");
                categoryItems.add(map);

                for (BusinessType businessType : serverItems) {
                    map = new HashMap<>();
                    // Concatenating with "" turns the id into the string key that loadBusinesses
                    // later parses with Integer.valueOf.
                    map.put("key", businessType.getCategoryId() + "");
                    map.put("value", businessType.getCategoryName() + "");
                    categoryItems.add(map);
                }

                typesListDynamicSpinner = new MyDynamicSpinner(binding.typeSpinner
                        , categoryItems, R.layout.spinner_placeholder_public_radius, R.layout.spinner_row);
                // Preselects "All", so the first search after the types load has no category set.
                typesListDynamicSpinner.setValue("0");

                binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        loadBusinesses();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });
    }
    
    /**
     * Returns four radius options as key/label maps: 25, 50, 100 and 400 in miles, or 50, 100, 200
     * and 600 in kilometres.
     */
    private List<Map<String, String>> getRadiusListValues() {
        String[] values = {"25", "50", "100", "400"};

        if (!MyUnits.isDistanceUs(context)) {
            values = new String[]{"50", "100", "200", "600"};
        }

        List<Map<String, String>> ret = new ArrayList<>();

        String ending;
        for (String num : values) {
            // The singular unit string is chosen only when the key is exactly "1"; otherwise the
            // plural string is used.
            ending = num.compareTo("1") == 0 ? context.getString(R.string.distance_mile) : context.getString(R.string.distance_miles);
            // Metric labels always end in "km", overriding the mile strings.
            if (!MyUnits.isDistanceUs(context)) {
                ending = "km";
            }

            Map<String, String> map = new HashMap<>();
            map.put("key", num);
            // The key stays the bare number, and the value adds the unit, for example key "50"
            // with label "50 km".
            map.put("value", num + " " + ending);
            ret.add(map);
        }
        return ret;
    }

    /**
     * Returns the handler for the current-location button. It clears the picker, starts network
     * location updates and runs a 20 second timeout alongside them.
     */
    public View.OnClickListener onToCurrentLocationClick(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without internet only an alert is shown; no location request is made, and the
                // picker keeps its contents.
                if (!MyServerParams.getInstance().hasInternet()) {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                }
                else {
                    final Handler handler = new Handler();

                    // Clearing the display name makes the listener's empty-name check pass for the
                    // first fix that arrives.
                    locationPicker.setCoords(0., 0.);
                    locationPicker.setDisplayName("");
                    locationPicker.updateDisplay();

                    // The request starts only when none is pending and no progress dialog is
                    // showing.
                    if (!loadingCurrentLocation && (progressDialog == null ||  !progressDialog.isShowing())) {
                        loadingCurrentLocation = true;
                        progressDialog = ProgressDialog.show(context, "", context.getString(R.string.progress_retriving_location));
                        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        locationPicker.setCoords(0., 0.);

                        final LocationListener locationListener = new LocationListener() {
                            public void onLocationChanged(Location location) {
                                if (location != null) {
                                    if (locationPicker != null) {
                                        // The first fix fills in the coordinates, a "lat, lng"
                                        // display name and triggers a search. A later fix finds
                                        // the name already set and only stops the updates.
                                        if (TextUtils.isEmpty(locationPicker.getDisplayName())) {
                                            locationPicker.setCoords(location.getLatitude(), location.getLongitude());
                                            locationPicker.setDisplayName(location.getLatitude() + ", " + location.getLongitude());
                                            locationPicker.updateDisplay();
                                            progressDialog.dismiss();
                                            loadBusinesses();
                                        }

                                        try {
                                            // Unregisters after the first delivered fix, so at
                                            // most one location is used for each tap.
                                            locationManager.removeUpdates(this);
                                        }
                                        catch (Exception e) {
                                            Log.d("stop getting loc", e.toString());
                                        }

                                        loadingCurrentLocation = false;
                                        progressDialog.dismiss();

                                        if (handler != null) {
                                            // Cancels the pending timeout, so no error alert
                                            // follows a successful fix.
                                            handler.removeCallbacksAndMessages(null);
                                        }
                                    }
                                }
                            }

                            public void onStatusChanged(String provider, int status, Bundle extras) {
                            }

                            public void onProviderEnabled(String provider) {
                            }

                            public void onProviderDisabled(String provider) {
                            }
                        };

                        // Minimum time and distance of 0 ask for fixes as often as the provider
                        // gives them. If location permission is missing, the SecurityException is
                        // only logged, and the timeout below later shows the error alert.
                        try {
                            // fetch coords
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                        }
                        catch (SecurityException e) {
                            Log.d("request loc", e.toString());
                        }

                        // give up after 20 seconds without a location
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // locationManager is assigned before the timeout is posted, so
                                // this branch runs whenever the timeout fires.
                                if (locationManager != null) {
                                    try {
                                        locationManager.removeUpdates(locationListener);
                                    } catch (Exception e) {
                                        Log.d("stop getting loc", e.toString());
                                    }

                                    loadingCurrentLocation = false;
                                    progressDialog.dismiss();
                                    // Runs 20 seconds after the tap unless a fix cancelled the
                                    // callbacks first. It stops listening, hides the dialog and
                                    // reports that no location was found.
                                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.public_runs_location_retrive_error));
                                }
                            }
                        }, 20000);
                    }
                }
            }
        };
    }

    /**
     * Returns a handler that triggers the activity's back navigation when the context is an
     * Activity, and does nothing otherwise.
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
     * The hosting fragment must forward its results here so the location picker can take a place
     * chosen in another screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("location res", "received");
        if (locationPicker != null) {
            locationPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Supplies the adapter that loadBusinesses fills.
     */
    @Override
    protected RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * Lays the businesses out in a vertical list.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }
}
