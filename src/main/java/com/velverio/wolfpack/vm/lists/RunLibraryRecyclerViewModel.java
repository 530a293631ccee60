/*
 * Drives a run library screen. It holds the location and distance filters, shows them as removable
 * chips on the data-bound fragment layout, and fetches pages of runs from RunsList into a
 * RunLibraryAdapter. Construction loads the country list; its callback builds a
 * lowercase-name-to-code lookup, preselects the logged-in user's country, builds the state lookup
 * and triggers the first page load. loadData turns typed country and state names into codes
 * through those lookups and converts distances to kilometres when the user uses US units. It then
 * either replaces the list for page 1 or appends later pages. The filter setters only store
 * values; chips and the counter change only when configureFilterView runs, as it does in
 * updateFilterViewAndLoadData.
 */
package com.velverio.wolfpack.vm.lists;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.lib.location.Countries;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.BR;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.LibraryFilter;
import com.velverio.wolfpack.activities.RunsListActivity;
import com.velverio.wolfpack.adapters.RunLibraryAdapter;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.FragmentRunLibraryBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunsList;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.UserSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RunLibraryRecyclerViewModel extends RecyclerViewViewModel {

    /**
     * Request code attached to the filter screen launch in onFilterButtonClick, so the result for
     * that launch can be told apart from others.
     */
    public static final int RUN_LIBRARY_FILTER_CODE = 101;

    private Context context;
    private Fragment fragment;
    private RunLibraryAdapter adapter;

    /**
     * Country and state hold display names, not codes; loadData maps them to codes at request
     * time, while the city is sent exactly as stored.
     */
    private String selectedCountry;
    private String selectedState;
    private String selectedCity;
    /**
     * Distances are in the user's display unit, miles or kilometres; null means no bound, and
     * loadData sends 0 in its place.
     */
    private Number minDistance;
    private Number maxDistance;

    /**
     * Public so the layout binding can read them; filled in setStrings, and for the distance pair
     * extended with a unit label by showUnits.
     */
    public String txtCountyPlaceHolder;
    public String txtStatePlaceHolder;
    public String txtCityPlaceHolder;
    public String txtMinDistancePlaceHolder;
    public String txtMaxDistancePlaceHolder;

    public String btnSearch;
    public String txtNoResultFound;
    public String txtRunsTitle;
    public String txtRunLibrary;
    public String txtResults;

    private FragmentRunLibraryBinding binding;

    /**
     * Lowercased display name to code for countries and states. Each stays null until its load
     * step has run, and while it is null loadData reports any typed name as a wrong location.
     */
    private Map<String, String> countriesMap = null;
    private Map<String, String> statesMap = null;
    private Map<String, String> citiesMap = null;

    public RunLibraryRecyclerViewModel(Fragment fragment,
                                       FragmentRunLibraryBinding binding) {
        context = fragment.getContext();
        this.fragment = fragment;
        adapter = new RunLibraryAdapter(context);
        this.binding = binding;
        this.binding.recyclerView.setNestedScrollingEnabled(false);
        // Starts the chain countries, then states, then configureFilterView and loadData(true)
        // inside the countries callback, so the first page request waits for the country list.
        loadCountries();
        // strings must be set before the units are appended to the placeholders
        setStrings();
        checkUnits();
        setListeners();
    }

    public void setSelectedState(String selectedState) {
        this.selectedState = selectedState;
    }

    public void setSelectedCountry(String selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    /**
     * Stores the value without refreshing the chips; call updateFilterViewAndLoadData afterwards
     * to show it and search with it.
     */
    public void setMinDistance(Number minDistance) {
        this.minDistance = minDistance;
        if (minDistance != null) {
            String distanceText = minDistance.toString();
        }
    }

    public void setMaxDistance(Number maxDistance) {
        this.maxDistance = maxDistance;
        if (maxDistance != null) {
            String distanceText = maxDistance.toString();
        }
    }

    @Override
    public RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    public void setAdapter(RunLibraryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Replaces the list with a fresh list built from the array and arms continuous scrolling, so
     * reaching the end requests the next page through loadData(false).
     */
    public void setItems(Run[] items) {
        adapter.setItems(new ArrayList<>(Arrays.asList(items)));
        this.setContinuesScrolling(page -> loadData(false));
    }

    /**
     * Appends the mile or kilometre label to the distance placeholders once settings exist, then
     * tells the binding that every property changed so the hints redraw. It builds on the current
     * text, so setStrings must have run first.
     */
    private void showUnits() {
        if (Auth.getInstance().getUserSettings() == null) {
            return;
        }
        String unitText;
        if (MyUnits.isDistanceUs(context)) {
            unitText = context.getString(R.string.user_settings_distance_mi);
        } else {
            unitText = context.getString(R.string.user_settings_distance_km);
        }

        txtMaxDistancePlaceHolder = txtMaxDistancePlaceHolder + " " + unitText;
        txtMinDistancePlaceHolder = txtMinDistancePlaceHolder + " " + unitText;
        notifyPropertyChanged(BR._all);
    }

    /**
     * Refreshes chips and counter before loading, so the screen shows the same filters the request
     * uses.
     */
    public void updateFilterViewAndLoadData(boolean isFirstPage) {
        configureFilterView();
        loadData(isFirstPage);
    }

    public void loadData(boolean isFirstPage) {
        // With no connection nothing is requested and the list keeps its current contents.
        if (!MyServerParams.getInstance().hasInternet()) {
            return;
        }

        if (isFirstPage) {
            this.currentPage = 1;
        }

        // Captured so the callback knows which page it answers: page 1 replaces the list and
        // toggles the empty message, and any other page appends.
        int pageToLoad = this.currentPage;

        RunsList.DataLoadCompleted dataLoadCompleted = data -> {
            if (pageToLoad == 1) {
                setItems(data.getData());
                if (data.getData() == null || data.getData().length == 0) {
                    binding.noResultsError.setVisibility(View.VISIBLE);
                } else {
                    binding.noResultsError.setVisibility(View.GONE);
                }
            } else {
                if (adapter != null) {
                    adapter.addItems(Arrays.asList(data.getData()));
                }
            }
        };

        String countryId = null;
        String stateId = null;
        String cityId = selectedCity;

        String errorMsg = null;

        if (!TextUtils.isEmpty(selectedCountry) && !TextUtils.isEmpty(selectedCountry.trim())) { //user is searching
            // Lookup keys are lowercased names, so trimming and lowercasing here lets input like "
            // Canada " match the stored key "canada".
            String search = selectedCountry.trim().toLowerCase();

            if (countriesMap == null || !countriesMap.containsKey(search)) {
                errorMsg = context.getString(R.string.error_run_library_wrong_location);
            } else {
                countryId = countriesMap.get(search);
            }
        }

        if (!TextUtils.isEmpty(selectedState) && !TextUtils.isEmpty(selectedState.trim())) { //user is searching
            String search = selectedState.trim().toLowerCase();

            if (statesMap == null || !statesMap.containsKey(search)) {
                errorMsg = context.getString(R.string.error_run_library_wrong_location);
            } else {
                stateId = statesMap.get(search);
            }
        }

        // A country or state missing from its lookup stops the search with one alert; no request
        // is sent and the list stays as it was.
        if (!TextUtils.isEmpty(errorMsg)) {
            MyAlert.alertSuccessWin(context,
                    "",
                    errorMsg);
            return;
        }

        double minDistanceValue = 0;
        if (minDistance != null) {
            minDistanceValue = minDistance.doubleValue();
        }
        double maxDistanceValue = 0;
        if (maxDistance != null) {
            maxDistanceValue = maxDistance.doubleValue();
        }

        // If either bound is set and the user uses US units, both bounds go through milesToKm, so
        // the server receives kilometres. For example, min 3 with max unset sends milesToKm(3) and
        // milesToKm(0).
        if ((minDistanceValue > 0 || maxDistanceValue > 0)
                && MyUnits.isDistanceUs(context)) {

            minDistanceValue = MyConverter.milesToKm(minDistanceValue);
            maxDistanceValue = MyConverter.milesToKm(maxDistanceValue);
        }

        // Sends the captured page, the resolved codes, the raw city and the kilometre bounds; the
        // result arrives in dataLoadCompleted.
        RunsList.loadRunLibrary(
                context,
                dataLoadCompleted,
                pageToLoad,
                countryId,
                stateId,
                cityId,
                minDistanceValue,
                maxDistanceValue);
    }

    /**
     * Builds countriesMap from the loaded key/value entries and skips any entry missing either
     * one. It also builds a code-to-name map, used only to turn the user's country code into the
     * name stored in selectedCountry.
     */
    private void loadCountries() {
        Countries.loadCountries(list -> {
            List<String> list2 = new ArrayList<>();
            countriesMap = new HashMap<>();
            Map<String, String> map1 = new HashMap<>();
            for (Map map : list) {
                String key = (String) map.get("key");
                String value = (String) map.get("value");
                if (key == null || value == null) {
                    continue;
                }
                list2.add(value);
                countriesMap.put(value.toLowerCase(), key);
                map1.put(key, value);
            }

            //get current user's country
            if (Auth.getInstance().isLogged()) {
                String userCountryCode = Auth.getInstance().getUser().getCountryCode();
                if (userCountryCode != null && userCountryCode.length() != 0 && map1.containsKey(userCountryCode)) {
                    selectedCountry = map1.get(userCountryCode);
                }
            }
            // Runs inside the callback so that states, the filter chips and the first load happen
            // only once the country lookup exists.
            loadStates();
        });
    }

    /**
     * Fills statesMap from Countries.STATE_MAP, mapping each lowercased name to its code. It
     * preselects the user's state only when their country code is "US" and their state code is a
     * known key, then shows the filters and loads page 1.
     */
    private void loadStates() {
        Iterator iterator = Countries.STATE_MAP.entrySet().iterator();
        List<String> list = new ArrayList<>();
        statesMap = new HashMap<>();
        Map<String, String> map1 = new HashMap<>();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            list.add(value);
            statesMap.put(value.toLowerCase(), key);
            map1.put(key, value);
        }

        Collections.sort(list);

        //get current users state
        if (Auth.getInstance().isLogged()) {
            String userCountryCode = Auth.getInstance().getUser().getCountryCode();
            if (userCountryCode != null && userCountryCode.length() != 0) {
                if (userCountryCode.equals("US")) {
                    String userStateCode = Auth.getInstance().getUser().getStateCode();
                    if (userStateCode != null && userStateCode.length() > 0) {
                        if (map1.containsKey(userStateCode)) {
                            selectedState = map1.get(userStateCode);
                        }
                    }
                }
            }
        }

        configureFilterView();
        loadData(true);
    }

    /**
     * Shows units at once if settings are already cached; otherwise it loads them and shows units
     * in the callback.
     */
    private void checkUnits() {
        if (Auth.getInstance().getUserSettings() != null) {
            showUnits();
        } else {
            UserSettings.loadUserSettings(context, this::showUnits);
        }
    }

    /**
     * Each chip is shown with its text when its value is non-empty, and hidden with its text
     * cleared otherwise.
     */
    private void configureFilterView() {
        if (selectedCountry != null && !selectedCountry.equals("")) {
            binding.countryFilter.setVisibility(View.VISIBLE);
            binding.countryFilterText.setText(selectedCountry);
        } else {
            binding.countryFilter.setVisibility(View.GONE);
            binding.countryFilterText.setText("");
        }

        if (selectedState != null && !selectedState.equals("")) {
            binding.stateFilter.setVisibility(View.VISIBLE);
            binding.stateFilterText.setText(selectedState);
        } else {
            binding.stateFilter.setVisibility(View.GONE);
            binding.stateFilterText.setText("");
        }

        if (selectedCity != null && !selectedCity.equals("")) {
            binding.cityFilter.setVisibility(View.VISIBLE);
            binding.cityFilterText.setText(selectedCity);
        } else {
            binding.cityFilter.setVisibility(View.GONE);
            binding.cityFilterText.setText("");
        }

        // Missing bounds show as 0 and 1000+, so min 5 with no max reads "5-1000+", and max 10
        // alone reads "0-10".
        String minDistanceText = "0";
        String maxDistanceText = "1000+";
        if (minDistance != null) minDistanceText = minDistance.toString();
        if (maxDistance != null) maxDistanceText = maxDistance.toString();

        if (maxDistance != null || minDistance != null) {
            binding.distanceFilter.setVisibility(View.VISIBLE);
            minDistanceText = minDistanceText + "-" + maxDistanceText;
            binding.distanceFilterText.setText(minDistanceText);
        } else {
            binding.distanceFilter.setVisibility(View.GONE);
            binding.distanceFilterText.setText("");
        }

        // This check tests only for null, so a filter holding an empty string keeps the container
        // visible even though its own chip is hidden.
        if (selectedCountry == null && selectedState == null && selectedCity == null && minDistance == null && maxDistance == null) {
            binding.filterContainer.setVisibility(View.GONE);
        } else {
            binding.filterContainer.setVisibility(View.VISIBLE);
        }

        configureFilterCounter();
    }

    /**
     * Counts active filters with the same rules as the chips, and both distance bounds together
     * count as one; e.g. country, state and a min distance give 3.
     */
    private void configureFilterCounter() {
        int count = 0;

        if (selectedCountry != null && !selectedCountry.equals("")) {
            count++;
        }

        if (selectedState != null && !selectedState.equals("")) {
            count++;
        }

        if (selectedCity != null && !selectedCity.equals("")) {
            count++;
        }

        if (minDistance != null || maxDistance != null) {
            count++;
        }

        if (count == 0) {
            binding.filterCount.setVisibility(View.GONE);
        } else {
            binding.filterCount.setVisibility(View.VISIBLE);
            // A fixed English locale keeps the number in ASCII digits whatever the device
            // language.
            binding.filterCountText.setText(String.format(new Locale("en"), "%d", count));
        }
    }

    private void setListeners() {
        // Hides the spinner at once rather than waiting for the response, then reloads from page 1
        // with the current filters.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            currentPage = 1;
            loadData(true);
        });
    }

    private void setStrings() {
        txtCountyPlaceHolder = context.getString(R.string.runs_library_country_hint);
        txtStatePlaceHolder = context.getString(R.string.runs_library_state_hint);
        txtCityPlaceHolder = context.getString(R.string.runs_library_city_hint);
        txtMinDistancePlaceHolder = context.getString(R.string.runs_library_min_distance_hint);
        txtMaxDistancePlaceHolder = context.getString(R.string.runs_library_max_distance_hint);
        btnSearch = context.getString(R.string.runs_library_search_tint);
        txtNoResultFound = context.getString(R.string.runs_library_no_result_text);
        txtRunsTitle = context.getString(R.string.runs_library_runs_title_text);
        txtRunLibrary = context.getString(R.string.resources_screen_run_library_btn_text);
        txtResults = context.getString(R.string.public_runs_results_text).toUpperCase();
    }

    /*BUTTON LISTENERS*/
    public View.OnClickListener onBackButtonClick() {
        // Acts only when the context is a RunsListActivity, switching it to community tab 1; under
        // any other context the click does nothing.
        return v -> {
            if (context instanceof RunsListActivity) {
                ((RunsListActivity) context).changeCommunityTab(1);
            }
        };
    }

    public View.OnClickListener onFilterButtonClick() {
        return v -> {
            // Passes the current filters as extras. A null distance is left out rather than sent,
            // and distances travel as strings.
            Intent filterActivity = new Intent(context, LibraryFilter.class);
            filterActivity.putExtra("countryValue", selectedCountry);
            filterActivity.putExtra("stateValue", selectedState);
            filterActivity.putExtra("cityValue", selectedCity);

            if (minDistance != null) {
                filterActivity.putExtra("minDistance", minDistance.toString());
            }

            if (maxDistance != null) {
                filterActivity.putExtra("maxDistance", maxDistance.toString());
            }
            fragment.startActivityForResult(filterActivity, RUN_LIBRARY_FILTER_CODE);
        };
    }

    /**
     * Walks the ContextWrapper chain from the given context until it reaches an Activity, and
     * returns null if the chain ends first.
     */
    protected Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * Clearing the country also clears state and city, and clearing the state clears city, so no
     * narrower filter outlives the one it depends on. Each removal refreshes the chips and reloads
     * page 1.
     */
    public View.OnClickListener deleteCountryFilterClicked() {
        return v -> {
            selectedCountry = null;
            selectedState = null;
            selectedCity = null;
            updateFilterViewAndLoadData(true);
        };
    }

    public View.OnClickListener deleteStateFilterClicked() {
        return v -> {
            selectedState = null;
            selectedCity = null;
            updateFilterViewAndLoadData(true);
        };
    }

    public View.OnClickListener deleteCityFilterClicked() {
        return v -> {
            selectedCity = null;
            updateFilterViewAndLoadData(true);
        };
    }

    /**
     * Both bounds are cleared together because the chip shows them as a single range.
     */
    public View.OnClickListener deleteDistanceFilterClicked() {
        return v -> {
            maxDistance = null;
            minDistance = null;
            updateFilterViewAndLoadData(true);
        };
    }
    /*BUTTON LISTENERS*/
}
