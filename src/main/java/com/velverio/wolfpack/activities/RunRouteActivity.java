/*
 * Shows a run's route map. The run id comes from the "runObject" extra, and the view model loads
 * its details before the bindings get the view model, a title and an analytics event. Permission
 * results go to the view model, which may still be unset at that point.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentRunRouteBinding;
import com.velverio.wolfpack.vm.RunRouteViewModel;

public class RunRouteActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ContentRunRouteBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_run_route, null, false);
        setContentView(binding.getRoot());


        vm = new RunRouteViewModel(this, binding);

        if (vm.redirectIfNotLogged()) {
            return;
        }

        // If the extra is missing this is null, and it is passed to `loadDetails` unchanged.
        String runId = getIntent().getStringExtra("runObject");

        ((RunRouteViewModel) vm).loadDetails(runId);

        mBinding.setData(vm);
        binding.setData((RunRouteViewModel) vm);
        vm.setTitle(getString(R.string.preview_route_map_screen_title));
        vm.sendToAnalytics("__RunViewRouteMapScreen");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // `vm` is assigned early in `onCreate`, but this guard keeps the cast from running if it
        // was never set.
        if (vm != null) {
            ((RunRouteViewModel) vm).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
