/*
 * Opens the run library filter with the caller's current choices. Country, state, city and the
 * distance bounds arrive as string extras and are copied into a RunLibraryFilterViewModel.
 * initialUpdates runs only after all of them are set, and the view model is bound to the layout
 * last.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityLibraryFilterBinding;
import com.velverio.wolfpack.vm.RunLibraryFilterViewModel;

public class LibraryFilter extends AppCompatActivity {

    RunLibraryFilterViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActivityLibraryFilterBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_library_filter, null, false);
        View view = binding.getRoot();
        setContentView(view);

        String countryValue = getIntent().getStringExtra("countryValue");
        String stateValue = getIntent().getStringExtra("stateValue");
        String cityValue = getIntent().getStringExtra("cityValue");
        // Distances arrive as strings and each is parsed only when present; it must be a decimal
        // integer, because Integer.parseInt throws NumberFormatException otherwise (for example
        // "25" becomes 25).
        String minimumDistanceS = getIntent().getStringExtra("minDistance");
        String maximumDistanceS = getIntent().getStringExtra("maxDistance");
        vm = new RunLibraryFilterViewModel(this, binding);
        vm.setSelectedCountry(countryValue);
        vm.setSelectedState(stateValue);
        vm.setSelectedCity(cityValue);
        if (minimumDistanceS!=null){
            vm.setMinimumDistance(Integer.parseInt(minimumDistanceS));
        }
        if (maximumDistanceS != null) {
            vm.setMaximumDistance(Integer.parseInt(maximumDistanceS));
        }
        vm.initialUpdates();

        binding.setData(vm);

    }

    /**
     * Passes a label for the clear button through to the view model.
     */
    public void setTextToClearBtn(String s) {
        vm.updateClearText(s);
    }
}
