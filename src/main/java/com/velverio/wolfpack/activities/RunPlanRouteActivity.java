/*
 * Hosts the route planning screen on a plain AppCompatActivity with its own RunPlanRouteViewModel.
 * The view model loads from the whole intent and receives every activity result. Location
 * permission is requested on creation, and the soft keyboard is hidden each time the screen
 * resumes.
 */
package com.velverio.wolfpack.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentRunPlanRouteBinding;
import com.velverio.wolfpack.vm.RunPlanRouteViewModel;

public class RunPlanRouteActivity extends AppCompatActivity {

    /**
     * Public request code for the business waypoint replacement screen; its results, like all
     * others, reach the view model through onActivityResult.
     */
    public static final int BUSINESS_WAYPOINT_REPLACE_ACTIVITY_START_CODE = 7954;
    RunPlanRouteViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ContentRunPlanRouteBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_run_plan_route, null, false);
        setContentView(binding.getRoot());

        vm = new RunPlanRouteViewModel(this, binding);
        // A redirect stops setup before loadDetails, binding, analytics and the permission
        // request.
        if (vm.redirectIfNotLogged()) return;

        vm.loadDetails(getIntent());

        binding.setData(vm);
        vm.sendToAnalytics("__RunPlanARouteScreen");
        requestPermission();
    }

    private void requestPermission() {
        // Only asks for location access; nothing to do once granted
        MyPermissions.EventHandler permissionsHandler = () -> {};

        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        MyPermissions myPermissions = new MyPermissions(this, permissions);
        myPermissions.doIfHasPermissions(permissionsHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        vm.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the keyboard whenever the screen returns to the foreground, including when another
        // activity on top of it finishes.
        MyUX.hideKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
