/*
 * Drives the run library filter screen, which has a menu of run-length, country, state and city
 * filters, and returns the choices to the calling activity. Each click handler opens a sub-panel
 * and raises that panel's flag. The shared clear/done button reads the flag to commit the panel's
 * choice, refresh the summary labels and go back to the menu. Countries and states become display
 * lists headed by the "Any" text, plus maps from lowercase name to code, and those codes drive the
 * city lookup. initialUpdates must run before the state and city pickers can work, because they
 * read those lists and maps.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velverio.pscinfra.lib.location.Countries;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.FilterResultsListAdapter;
import com.velverio.wolfpack.databinding.ActivityLibraryFilterBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.run.RunsList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RunLibraryFilterViewModel extends TemplateViewModel {

    /**
     * Public label fields, filled from string resources by setStrings before anything else reads
     * them.
     */
    public String txtFilters, txtCancel, txtClear, txtSelect, txtRunLength, txtSearch, txtCountry, txtState, txtCity;
    public String txtAny, txtShowResults, txtMinimum, txtMaximum;

    /**
     * Maps a lowercase state display name to its key in Countries.STATE_MAP; null until
     * initialUpdates or loadStates runs.
     */
    private Map<String, String> statesMap = null;
    /**
     * Maps a lowercase country display name to its country key. A key of "US" is the only one that
     * keeps the state filter enabled for a known country. The field is null until a country load
     * calls back, and while it is null every lookup in it is skipped.
     */
    private Map<String, String> countriesMap = null;
    /**
     * Maps a lowercase city name to the city name as loaded; rebuilt on each city load.
     */
    private Map<String, String> citiesMap = null;

    /**
     * Display lists for the three pickers. Each one starts with the Any text, and the states after
     * it are sorted alphabetically.
     */
    private  List<String> statesArr;
    private  List<String> countriesArr;
    private  List<String> citiesArr;

    private ActivityLibraryFilterBinding binding;

    private FilterResultsListAdapter adapter;

    /**
     * Run-length bounds in the unit given by getDistanceFormat; null means there is no bound on
     * that side.
     */
    private Number minimumDistance;
    private Number maximumDistance;

    /**
     * Flags for which sub-panel is showing, each cleared when the clear/done button commits that
     * panel. The button and the search watcher check them in a fixed order, and the first flag
     * that is set decides.
     */
    private boolean distanceFilterIsOpened;
    private boolean countryFilterIsOpened;
    private boolean stateFilterIsOpened;
    private boolean cityFilterIsOpened;

    /**
     * Current picks by display name; null or empty means Any.
     */
    private String selectedCountry, selectedState, selectedCity;

    public RunLibraryFilterViewModel(Context context, ActivityLibraryFilterBinding binding){
        super(context);
        this.binding = binding;
        // This must run first, because the title below reads txtRunLength.
        setStrings();

        // The title is the run-length label followed by the unit in brackets, such as " (mi)" when
        // US distance units are in use.
        String runLengthTitle = txtRunLength + " (" + getDistanceFormat() + ")";
        this.binding.runLengthFilterTitle.setText(runLengthTitle);
        ArrayList<String> items = new ArrayList<>();
        // The adapter starts empty; each picker swaps its own list in when it opens.
        adapter = new FilterResultsListAdapter(items, context);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.binding.recyclerView.setAdapter(adapter);
        adapter.setItems(items);

        // Filters the list of the currently opened filter by the search text
        this.binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the open picker is filtered, by case-insensitive substring, so typing "ger"
                // keeps an entry "Germany". An empty search matches every entry, which brings the
                // full list back. With no picker open, the text is ignored.
                if (countryFilterIsOpened){
                    if (s!=null && !s.equals("")){
                        List<String> filteredArr = new ArrayList<>();
                        for (String value : countriesArr){
                            if (value.toLowerCase().contains(s.toString().toLowerCase())){
                                filteredArr.add(value);
                            }
                        }
                        // The stored pick is handed to the adapter again with every new list.
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        adapter.setSelectedValue(selectedCountry);
                        adapter.setItems(filteredArr);
                    }else{
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        adapter.setSelectedValue(selectedCountry);
                        adapter.setItems(countriesArr);
                    }
                }else if (stateFilterIsOpened){
                    if (s!=null && !s.equals("")){
                        List<String> filteredArr = new ArrayList<>();
                        for (String value : statesArr){
                            if (value.toLowerCase().contains(s.toString().toLowerCase())){
                                filteredArr.add(value);
                            }
                        }
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        adapter.setSelectedValue(selectedState);
                        adapter.setItems(filteredArr);
                    }else{
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        adapter.setSelectedValue(selectedState);
                        adapter.setItems(statesArr);
                    }
                }else if (cityFilterIsOpened){
                    if (s!=null && !s.equals("")){
                        List<String> filteredArr = new ArrayList<>();
                        for (String value : citiesArr){
                            if (value.toLowerCase().contains(s.toString().toLowerCase())){
                                filteredArr.add(value);
                            }
                        }
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        adapter.setSelectedValue(selectedCity);
                        adapter.setItems(filteredArr);
                    }else{
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        adapter.setSelectedValue(selectedCity);
                        adapter.setItems(citiesArr);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    /**
     * Sets the country from outside the screen and refreshes every summary label. Only the country
     * decides whether state and city look enabled, so only this setter recolours them.
     */
    public void setSelectedCountry(String selectedCountry){
        this.selectedCountry = selectedCountry;
        updateFilterValues();
        configureStateAndCityFilterViews();
    }

    public void setSelectedState(String selectedState){
        this.selectedState = selectedState;
        updateFilterValues();
    }

    public void setSelectedCity(String selectedCity){
        this.selectedCity = selectedCity;
        updateFilterValues();
    }

    /**
     * The bound is also written into its edit text, because committing the distance panel reads
     * the bound back from there.
     */
    public void setMinimumDistance(Number minimumDistance) {
        this.minimumDistance = minimumDistance;
        binding.minimumDistanceEt.setText(minimumDistance.toString());
        updateFilterValues();
    }

    public void setMaximumDistance(Number maximumDistance) {
        this.maximumDistance = maximumDistance;
        binding.maximumDistanceEt.setText(maximumDistance.toString());
        updateFilterValues();
    }

    private void setStrings(){
        txtCancel = context.getString(R.string.button_cancel);
        txtFilters = context.getString(R.string.run_library_filters_text);
        txtSelect = context.getString(R.string.run_library_select_text);
        txtClear = context.getString(R.string.run_library_clear_text);

        txtCountry = context.getString(R.string.runs_library_country_hint);
        txtState = context.getString(R.string.runs_library_state_hint);
        txtCity = context.getString(R.string.runs_library_city_hint);
        txtRunLength = context.getString(R.string.run_library_run_length_text);
        txtSearch = context.getString(R.string.txt_search_hint);
        txtAny = context.getString(R.string.run_library_any_text);
        txtShowResults = context.getString(R.string.run_library_show_results_text);
        txtMinimum = context.getString(R.string.run_library_minimum_placeholder);
        txtMaximum = context.getString(R.string.run_library_maximum_placeholder);
    }

    /**
     * Opens the distance panel and relabels the clear button as done, so the next press commits
     * the typed bounds.
     */
    public View.OnClickListener distanceFilterClicked() {
        return v -> {
            binding.filterMenu.setVisibility(View.GONE);
            binding.distanceFilter.setVisibility(View.VISIBLE);
            binding.filterTitle.setText(txtRunLength + " (" + getDistanceFormat() + ")");
            binding.clearText.setText(context.getString(R.string.finish_screen_done_text));
            distanceFilterIsOpened = true;
        };
    }

    /**
     * Leaves the screen with RESULT_CANCELED and an intent that carries no extras.
     */
    public View.OnClickListener cancelClicked() {
        return v -> {
            Intent returnIntent = new Intent();
            ((Activity)context).setResult(Activity.RESULT_CANCELED, returnIntent);
            ((Activity)context).finish();
        };
    }

    /**
     * With a panel open, this button commits that panel; with none open, it clears every filter.
     * The flags are checked in the order distance, country, state, city.
     */
    public View.OnClickListener clearClicked() {
        return v -> {
            binding.filterMenu.setVisibility(View.VISIBLE);
            MyUX.hideKeyboard((Activity) context);
            if (distanceFilterIsOpened){
                this.distanceFilterIsOpened = false;
                // An empty field becomes a null bound, and otherwise the text is read as a whole
                // number. For example, "5" and "" give a minimum of 5 and no maximum, shown as
                // "5-1000+".
                if (!binding.minimumDistanceEt.getText().toString().equals("")){
                    this.minimumDistance = Integer.parseInt(binding.minimumDistanceEt.getText().toString());
                }else{
                    this.minimumDistance = null;
                }
                if (!binding.maximumDistanceEt.getText().toString().equals("")){
                    this.maximumDistance = Integer.parseInt(binding.maximumDistanceEt.getText().toString());
                }else {
                    this.maximumDistance = null;
                }
                updateDistanceFilterValue();
                binding.distanceFilter.setVisibility(View.GONE);
                binding.filterTitle.setText(txtFilters);
                binding.clearText.setText(txtClear);
            }else if (this.countryFilterIsOpened){
                // An empty adapter value means Any and clears the country; otherwise the adapter's
                // value, which may be null, becomes the pick.
                if (adapter.getSelectedValue() !=null && adapter.getSelectedValue().isEmpty()){
                    this.selectedCountry = null;
                }else{
                    // Changing from one country to another resets the city. A first pick, made
                    // when no country was set, keeps the city.
                    if (this.selectedCountry !=null && !this.selectedCountry.equals(adapter.getSelectedValue())){
                        this.selectedCity = null;
                        updateCityFilterValue();
                    }
                    this.selectedCountry = adapter.getSelectedValue();
                }
                String selectedCountry = null;
                if (this.selectedCountry !=null) {
                    selectedCountry = this.selectedCountry.toLowerCase();
                }

                // A known country whose code is not US has no state list, so the state is dropped.
                // A name missing from the map leaves the state as it is.
                if (this.countriesMap != null && this.countriesMap.containsKey(selectedCountry) && !Objects.equals(this.countriesMap.get(selectedCountry), "US")) {
                    this.selectedState = null;
                    updateStateFilterValue();
                }
                updateCountryFilterValue();
                this.countryFilterIsOpened = false;
                binding.recyclerViewContainer.setVisibility(View.GONE);
                binding.distanceFilter.setVisibility(View.GONE);
                binding.filterTitle.setText(txtFilters);
                binding.clearText.setText(txtClear);
                // Clearing the search fires the watcher, but every flag is false by then, so no
                // list is refilled.
                binding.searchEditText.setText("");
                // Cities depend on the new country and state, so they are reloaded before the
                // state and city rows are recoloured.
                loadCities();
                configureStateAndCityFilterViews();
            } else if (this.stateFilterIsOpened){
                if (adapter.getSelectedValue() !=null && adapter.getSelectedValue().isEmpty()){
                    this.selectedState = null;
                }else{
                    this.selectedState = adapter.getSelectedValue();
                }

                updateStateFilterValue();
                this.stateFilterIsOpened = false;
                binding.recyclerViewContainer.setVisibility(View.GONE);
                binding.distanceFilter.setVisibility(View.GONE);
                binding.filterTitle.setText(txtFilters);
                binding.clearText.setText(txtClear);
                binding.searchEditText.setText("");
                // A new state narrows the city lookup, so cities are reloaded; the chosen city is
                // kept.
                loadCities();
            } else if (this.cityFilterIsOpened){
                if (adapter.getSelectedValue() !=null && adapter.getSelectedValue().isEmpty()){
                    this.selectedCity = null;
                }else{
                    this.selectedCity = adapter.getSelectedValue();
                }
                updateCityFilterValue();
                this.cityFilterIsOpened = false;
                binding.recyclerViewContainer.setVisibility(View.GONE);
                binding.distanceFilter.setVisibility(View.GONE);
                binding.filterTitle.setText(txtFilters);
                binding.clearText.setText(txtClear);
                binding.searchEditText.setText("");
            }else {
                // No panel is open: every pick and bound is reset and both distance fields are
                // emptied. The labels then show Any and "0-1000+", and the state and city rows are
                // greyed out.
                clearFilters();
                binding.minimumDistanceEt.setText("");
                binding.maximumDistanceEt.setText("");
                updateFilterValues();
                configureStateAndCityFilterViews();
            }
        };
    }

    public View.OnClickListener countryClicked() {
        // Waits for Countries.loadCountries to call back, then shows countriesArr, the list built
        // by loadCountries or initialUpdates, with the current country marked.
        return v -> Countries.loadCountries(countries -> {
            binding.filterMenu.setVisibility(View.GONE);
            binding.filterTitle.setText(txtCountry);
            binding.clearText.setText(context.getString(R.string.finish_screen_done_text));
            countryFilterIsOpened = true;
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter.setSelectedValue(selectedCountry);
            adapter.setItems(countriesArr);
            binding.recyclerViewContainer.setVisibility(View.VISIBLE);
        });

    }

    public View.OnClickListener stateClicked() {
        return v -> {
            // The state picker opens only after a country is chosen, and not for a known country
            // whose code is other than US.
            if (this.selectedCountry != null && !this.selectedCountry.equals("")) {

                String selected = this.selectedCountry.toLowerCase();
                if (this.countriesMap != null && this.countriesMap.containsKey(selected) && !Objects.equals(this.countriesMap.get(selected), "US")) {
                    return;
                }
                binding.filterMenu.setVisibility(View.GONE);
                binding.filterTitle.setText(txtState);
                binding.clearText.setText(context.getString(R.string.finish_screen_done_text));
                stateFilterIsOpened = true;
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter.setSelectedValue(selectedState);
                adapter.setItems(statesArr);
                binding.recyclerViewContainer.setVisibility(View.VISIBLE);
            }
        };
    }

    public View.OnClickListener cityClicked() {
        return v -> {
            // The city picker also needs citiesArr, which stays null until a country code has led
            // to a completed city load.
            if (this.selectedCountry != null && !this.selectedCountry.equals("") && citiesArr != null) {
                binding.filterMenu.setVisibility(View.GONE);
                binding.filterTitle.setText(txtCity);
                binding.clearText.setText(context.getString(R.string.finish_screen_done_text));
                cityFilterIsOpened = true;
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter.setSelectedValue(selectedCity);
                adapter.setItems(citiesArr);
                binding.recyclerViewContainer.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Only resets the fields; callers refresh the labels and edit texts themselves.
     */
    private void clearFilters() {
        minimumDistance = null;
        maximumDistance = null;
        selectedCountry = null;
        selectedState = null;
        selectedCity = null;
    }

    /**
     * Refreshes all four summary labels; the country step may also null the state and city when no
     * country is set.
     */
    private void updateFilterValues() {
        updateDistanceFilterValue();
        updateCountryFilterValue();
        updateStateFilterValue();
        updateCityFilterValue();
    }

    private void updateDistanceFilterValue() {
        // A missing bound shows as 0 or "1000+", so no bounds gives "0-1000+" and a maximum of 20
        // alone gives "0-20".
        String minimum = (minimumDistance != null) ? minimumDistance.toString():"0";
        String maximum = (maximumDistance != null) ? maximumDistance.toString(): "1000+";
        String text = minimum + "-" + maximum;
        binding.distanceFilterValue.setText(text);
    }

    private void updateCountryFilterValue() {
        // With no country set, state and city cannot hold a value either, so both are cleared and
        // their labels reset to Any.
        if (this.selectedCountry == null || this.selectedCountry.equals("")) {
            binding.countryFilterValue.setText(txtAny);
            this.selectedCity = null;
            this.selectedState = null;
            updateStateFilterValue();
            updateCityFilterValue();
        }else {
            binding.countryFilterValue.setText(this.selectedCountry);
        }
    }

    private void updateStateFilterValue() {
        if (this.selectedState == null || this.selectedState.isEmpty()){
            binding.stateFilterValue.setText(txtAny);
        }else{
            binding.stateFilterValue.setText(this.selectedState);
        }
    }

    private void updateCityFilterValue() {
        if (this.selectedCity == null || this.selectedCity.isEmpty()){
            binding.cityFilterValue.setText(txtAny);
        }else {
            binding.cityFilterValue.setText(this.selectedCity);
        }
    }

    /**
     * Returns "mi" when MyUnits reports US distance units, otherwise "km".
     */
    private String getDistanceFormat(){
        return !MyUnits.isDistanceUs(context)?"km":"mi";
    }

    /**
     * Rebuilds countriesArr and countriesMap from the entries given to the callback, skipping any
     * entry with a null key or value. The list keeps the loader's order after the Any text.
     */
    public void loadCountries() {
        Countries.loadCountries((arr) -> {
            List<String> countriesArr = new ArrayList<>();
            countriesArr.add(context.getString(R.string.run_library_any_text));
            countriesMap = new HashMap<>();
            Map<String, String> countriesMapping = new HashMap<>();
            for(Map<String, String> v:arr) {
                String key = v.get("key");
                String value = v.get("value");

                if (key != null && value != null) {
                    countriesArr.add(value);
                    countriesMap.put(value.toLowerCase(), key);
                    countriesMapping.put(key, value);
                }
            }

            this.countriesArr = new ArrayList<>(countriesArr);
        });

    }

    /**
     * Loads countries, then states, then recolours the state and city rows and loads cities, all
     * inside one callback. The order matters because the recolouring and the city lookup read
     * countriesMap and statesMap, which are built just before.
     */
    public void initialUpdates(){
        Countries.loadCountries((countries) -> {
            List<String> countriesArr = new ArrayList<>();
            countriesArr.add(context.getString(R.string.run_library_any_text));
            countriesMap = new HashMap<>();
            Map<String, String> countriesMapping = new HashMap<>();
            for(Map<String, String> v:countries) {
                String key = v.get("key");
                String value = v.get("value");

                if (key != null && value != null) {
                    countriesArr.add(value);
                    countriesMap.put(value.toLowerCase(), key);
                    countriesMapping.put(key, value);
                }
            }

            this.countriesArr = new ArrayList<>(countriesArr);

            Iterator<Map.Entry<String, String>> it = Countries.STATE_MAP.entrySet().iterator();
            List<String> arr = new ArrayList<>();
            Map<String, String> mapping = new HashMap<>();
            this.statesMap = new HashMap<>();
            while (it.hasNext()){
                Map.Entry<String, String> pair = it.next();
                String key = pair.getKey();
                String value = pair.getValue();
                arr.add(value);
                this.statesMap.put(value.toLowerCase(), key);
                mapping.put(key, value);
            }

            // Sorting comes before Any is inserted at index 0, so Any stays first instead of being
            // sorted in among the states.
            Collections.sort(arr);
            arr.add(0, context.getString(R.string.run_library_any_text));
            this.statesArr = new ArrayList<>(arr);
            configureStateAndCityFilterViews();
            loadCities();
        });
    }

    /**
     * Builds the same state list and map as initialUpdates, without touching countries or cities.
     */
    public void loadStates() {
        Iterator<Map.Entry<String, String>> it = Countries.STATE_MAP.entrySet().iterator();
        List<String> arr = new ArrayList<>();
        Map<String, String> mapping = new HashMap<>();
        this.statesMap = new HashMap<>();
        while (it.hasNext()){
            Map.Entry<String, String> pair = it.next();
            String key = pair.getKey();
            String value = pair.getValue();
            arr.add(value);
            this.statesMap.put(value.toLowerCase(), key);
            mapping.put(key, value);
        }

        Collections.sort(arr);
        arr.add(0, context.getString(R.string.run_library_any_text));
        this.statesArr = new ArrayList<>(arr);
    }

    /**
     * Turns the selected names into codes through the lowercase maps, then asks
     * RunsList.loadRunLibraryPoints for city names. With no country code nothing is requested and
     * citiesArr keeps its previous value; a state with no code is sent as null.
     */
    public void loadCities(){
        String selected = "";
        if (!TextUtils.isEmpty(selectedCountry)){
            selected = selectedCountry.toLowerCase();
        }

        String selectedState = "";
        if (!TextUtils.isEmpty(this.selectedState)){
            selectedState = this.selectedState.toLowerCase();
        }

        String selectedCountryLocale = null;
        String selectedStateLocale = null;

        // Look up the codes for the selected country and state names
        if (!TextUtils.isEmpty(selected) && countriesMap!=null && countriesMap.containsKey(selected)){
            selectedCountryLocale = countriesMap.get(selected);
        }

        if (!TextUtils.isEmpty(selectedState) && statesMap!=null && statesMap.containsKey(selectedState)){
            selectedStateLocale = statesMap.get(selectedState);
        }

        if (!TextUtils.isEmpty(selectedCountryLocale)){
            RunsList.RunLibraryPointsLoader pointsLoader = (cities, error)->{
                // On an error the alert shows it and the city list is left unchanged.
                if(error!=null){
                    MyAlert.alertSuccessWin(context, "", error);
                    return;
                }

                // A null city list still yields a list holding only the Any text.
                List<String> citiesArr = new ArrayList<>();
                citiesArr.add(context.getString(R.string.run_library_any_text));
                this.citiesMap = new HashMap<>();
                if (cities!=null) {
                    for (String city : cities) {
                        citiesArr.add(city);
                        citiesMap.put(city.toLowerCase(), city);
                    }
                }

                this.citiesArr = new ArrayList<>(citiesArr);
            };

            RunsList.loadRunLibraryPoints(context, pointsLoader, selectedCountryLocale, selectedStateLocale);

            new MyCustomProgressBar(context).hide();
        }
    }

    public void updateClearText(String text) {
        binding.clearText.setText(text);
    }

    /**
     * Returns the picks as the extras "country", "state" and "city", any of which may be null. The
     * distance bounds are added as strings only when set, so a minimum of 5 alone gives
     * minDistance "5" and no maxDistance.
     */
    public View.OnClickListener showResultClicked() {
        return v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("country", this.selectedCountry);
            returnIntent.putExtra("state", this.selectedState);
            returnIntent.putExtra("city", this.selectedCity);
            if (this.minimumDistance!=null) {
                returnIntent.putExtra("minDistance", this.minimumDistance.toString());
            }
            if (this.maximumDistance!=null) {
                returnIntent.putExtra("maxDistance", this.maximumDistance.toString());
            }

            ((Activity)context).setResult(Activity.RESULT_OK, returnIntent);
            ((Activity)context).finish();
        };
    }

    /**
     * Greys out the state and city rows while no country is chosen. Once a country is set, the
     * city row is shown active. The state row is active unless the country is known with a code
     * other than US, which matches the check in stateClicked.
     */
    private void configureStateAndCityFilterViews(){
        if (this.selectedCountry == null || this.selectedCountry.equals("")) {
            binding.stateFilterValue.setTextColor(ContextCompat.getColor(context, R.color.backgroundGrey));
            binding.cityFilterValue.setTextColor(ContextCompat.getColor(context, R.color.backgroundGrey));

            binding.cityFilter.setTextColor(ContextCompat.getColor(context, R.color.backgroundGrey));
            binding.stateFilter.setTextColor(ContextCompat.getColor(context, R.color.backgroundGrey));
        }else {
            String selectedCountry = null;
            if (this.selectedCountry !=null) {
                selectedCountry = this.selectedCountry.toLowerCase();
            }

            if (this.countriesMap != null && this.countriesMap.containsKey(selectedCountry) && !Objects.equals(this.countriesMap.get(selectedCountry), "US")) {
                binding.stateFilterValue.setTextColor(ContextCompat.getColor(context, R.color.backgroundGrey));
                binding.stateFilter.setTextColor(ContextCompat.getColor(context, R.color.backgroundGrey));
            }else{
                binding.stateFilterValue.setTextColor(ContextCompat.getColor(context, R.color.appDarkBlue));
                binding.stateFilter.setTextColor(ContextCompat.getColor(context, R.color.colorDarkBlueText));
            }
            binding.cityFilterValue.setTextColor(ContextCompat.getColor(context, R.color.appDarkBlue));
            binding.cityFilter.setTextColor(ContextCompat.getColor(context, R.color.colorDarkBlueText));
        }
    }

}
