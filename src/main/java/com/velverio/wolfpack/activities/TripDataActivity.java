/*
 * Statistics screen built on StandardActivity. onCreate inflates the trip-data content into the
 * template container, creates a TripDataViewModel bound to both layouts, sets the title and logs
 * an analytics screen event. Later lifecycle callbacks forward permission results and
 * friend-request checks to that view model.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentTripDataBinding;
import com.velverio.wolfpack.vm.TripDataViewModel;

public class TripDataActivity  extends StandardActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // introduce content layout, content layout has separate vm
        ContentTripDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_trip_data, null, false);
        setContentView(binding.getRoot());

        // create content viewModel
        vm = new TripDataViewModel(this, binding);
        // On redirect the layouts never get their data, but vm is already assigned, so onResume
        // still calls checkFriendRequests.
        if (vm.redirectIfNotLogged()) return;

        // add data to containers
        mBinding.setData(vm);
        // The cast is needed because vm is declared as TemplateViewModel in StandardActivity.
        binding.setData((TripDataViewModel)vm);

        vm.setTitle(getString(R.string.txt_stats_title));

        vm.sendToAnalytics("__ExperienceScreen");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (vm != null) {
            ((TripDataViewModel)vm).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vm != null) {
            ((TripDataViewModel)vm).checkFriendRequests();
        }
    }
}
