/*
 * Shows a run library entry. It binds a RunLibraryDetailsViewModel and returns early if the view
 * model redirects; otherwise it loads the view model from the runObject JSON extra and reports the
 * screen to analytics.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentRunLibraryDetailsBinding;
import com.velverio.wolfpack.vm.RunLibraryDetailsViewModel;

public class RunLibraryDetailsActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContentRunLibraryDetailsBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_run_library_details, null, false);
        setContentView(binding.getRoot());

        vm = new RunLibraryDetailsViewModel(this, binding);

        if (vm.redirectIfNotLogged()) return;

        // The JSON string goes to the view model as is; a missing extra is passed on as null.
        String json = getIntent().getStringExtra("runObject");
        ((RunLibraryDetailsViewModel)vm).loadDetails(json);

        mBinding.setData(vm);
        binding.setData((RunLibraryDetailsViewModel) vm);
        vm.sendToAnalytics("__RunLibraryDetailsScreen");
    }
}
