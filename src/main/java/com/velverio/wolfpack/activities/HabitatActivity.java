/*
 * Shows the habitat screen: it binds a local HabitatViewModel, sets the title, asks the model to
 * fetch its data, and reports "__MyOffersScreen" to analytics.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityHabitatBinding;
import com.velverio.wolfpack.vm.HabitatViewModel;

public class HabitatActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHabitatBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_habitat, null, false);
        setContentView(binding.getRoot());
        // Only a local variable holds the model; after onCreate returns, the binding is its only
        // holder in this class.
        HabitatViewModel vm = new HabitatViewModel(this,binding);
        binding.setData(vm);
        vm.setTitle(getString(R.string.wolfPack_habitat_title));
        vm.getData();
        vm.sendToAnalytics("__MyOffersScreen");
    }
}
