/*
 * Backs the run create and edit screen. One of four modes, chosen from the intent extras, sets the
 * title and analytics name, and the view model is then seeded from whichever extras are present.
 * An existing run, a plan-run-here location and a run to duplicate are each checked separately, so
 * more than one can apply in one launch. Activity results go to the view model, whose receiver is
 * registered on resume and unregistered on pause.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentRunManagementBinding;
import com.velverio.wolfpack.vm.RunManagementViewModel;

public class RunManagementActivity extends StandardActivity {

    /**
     * Declared with the concrete view model type so its methods are called without casts.
     */
    private RunManagementViewModel vm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContentRunManagementBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_run_management, null, false);
        setContentView(binding.getRoot());

        vm = new RunManagementViewModel(this, binding);
        // Here the data is bound before the login check rather than after it.
        binding.setData(vm);

        if (vm.redirectIfNotLogged()) return;

        // Checked in order, first match wins: runObject means edit, then the runLibrary flag, then
        // duplicateRun, else a new run. An intent with runLibrary true and a duplicateRun JSON
        // therefore gets the run library title.
        String screenName;
        if (getIntent().getStringExtra("runObject") != null) {
            vm.setTitle(getString(R.string.run_edit_activity_title));
            screenName = "__EditRunScreen";
        } else if (getIntent().getBooleanExtra("runLibrary", false)) {
            vm.setTitle(getString(R.string.run_library_plan_activity_title));
            screenName = "__CopyRunFromRunLibraryScreen";
        } else if (getIntent().getStringExtra("duplicateRun") != null) {
            vm.setTitle(getString(R.string.run_copy_activity_title));
            screenName = "__CopyRunFromLogbookScreen";
        } else {
            vm.setTitle(getString(R.string.run_create_activity_title));
            screenName = "__CreateNewRunScreen";
        }
        vm.sendToAnalytics(screenName);

        String json = getIntent().getStringExtra("runObject");
        if (!TextUtils.isEmpty(json)) {
            vm.loadExistingRun(json);
        }

        double latPlanRunHere = getIntent().getDoubleExtra("planRunHereLat", 0);
        double lonPlanRunHere = getIntent().getDoubleExtra("planRunHereLon", 0);
        String addressPlanRunHere = getIntent().getStringExtra("planRunHereAddress");

        // Missing coordinates default to 0, so the location is applied only when both coordinates
        // are nonzero and an address is present.
        if (latPlanRunHere != 0 && lonPlanRunHere != 0 && addressPlanRunHere != null) {
            vm.planRunHere(latPlanRunHere, lonPlanRunHere, addressPlanRunHere);
        }

        String jsonToDuplicate = getIntent().getStringExtra("duplicateRun");
        Boolean comeFromComingUp = getIntent().getBooleanExtra("fromComingUp", false);
        if (!TextUtils.isEmpty(jsonToDuplicate)) {
            // The runLibrary and fromComingUp flags are passed along with the JSON, each false
            // when its extra is absent.
            vm.loadRunForDuplicate(jsonToDuplicate, getIntent().getBooleanExtra("runLibrary", false),
                    comeFromComingUp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        vm.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (vm != null) {
            vm.unregisterReceiver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (vm != null) {
            vm.registerReceiver();
        }
    }
}
