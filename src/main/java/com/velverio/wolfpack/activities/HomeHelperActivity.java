/*
 * Shows the home help screen: it binds a HomeHelperViewModel to the base and screen bindings, sets
 * the title, and reports the "__OnboardingEditProfileScreen" event to analytics.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentHomeHelperBinding;
import com.velverio.wolfpack.vm.HomeHelperViewModel;

public class HomeHelperActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentHomeHelperBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_home_helper, null, false);
        setContentView(binding.getRoot());
        vm = new HomeHelperViewModel(this,binding);
        mBinding.setData(vm);
        // The cast is needed because the inherited vm field is not typed as HomeHelperViewModel.
        binding.setData((HomeHelperViewModel)vm);
        this.vm.setTitle(getString(R.string.home_help_title));
        this.vm.sendToAnalytics("__OnboardingEditProfileScreen");
    }
}
