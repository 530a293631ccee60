/*
 * Runs the on-run map navigation screen. After the login check it asks for fine and coarse
 * location and leaves all map and menu setup to a permission handler. That handler loads the run
 * and direction into the RunMapViewModel and inflates the on-run menu as an overlay with its own
 * OnRunMenuViewModel linked to the map view model. It then sets the handled flag. Resume and pause
 * touch both view models' broadcast receivers only once that flag is set, since the menu view
 * model does not exist before then.
 */
package com.velverio.wolfpack.activities;

import android.Manifest;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentRunMapBinding;
import com.velverio.wolfpack.databinding.MenuOnRunBinding;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.vm.OnRunMenuViewModel;
import com.velverio.wolfpack.vm.RunMapViewModel;

public class RunMapActivity extends StandardActivity  {

    private ContentRunMapBinding binding;
    private OnRunMenuViewModel menuVM;

    private MyPermissions myPermissions;
    private MyPermissions.EventHandler permissionsHandler;

    /**
     * False until the permission handler has run; it guards the lifecycle callbacks that use
     * menuVM.
     */
    boolean handled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_run_map, null, false);
        setContentView(binding.getRoot());

        vm = new RunMapViewModel(this, binding);
        if (vm.redirectIfNotLogged()) return;

        mBinding.setData(vm);
        binding.setData((RunMapViewModel) vm);
        requestPermission();
    }

    private void requestPermission() {
        permissionsHandler = new MyPermissions.EventHandler() {
            @Override
            public void handle() {
                handled = true;
                String json = getIntent().getStringExtra("runObject");
                // When these extras are absent, direction defaults to going to the starting point
                // and waypointId defaults to 0.
                int direction = getIntent().getIntExtra("direction", RunTopic.GOTO_STARTING_POINT);
                int waypointId = getIntent().getIntExtra("waypointId", 0);
                ((RunMapViewModel) vm).loadDetails(json, direction, waypointId);

                MenuOnRunBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.menu_on_run, null, false);
                setOverlayerView(binding.getRoot());
                menuVM = new OnRunMenuViewModel(RunMapActivity.this, binding);
                // The menu view model gets the map view model, and the map view model gets the
                // menu binding, so each can reach the other.
                menuVM.setRunMapViewModel((RunMapViewModel) vm);
                menuVM.loadDetails(json);

                binding.setData(menuVM);
                ((RunMapViewModel) vm).setMenuBinding(binding);
                vm.sendToAnalytics("__RunNavigationScreen");
            }
        };

        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        // The handler is given to doIfHasPermissions, and onRequestPermissionsResult forwards
        // permission results to this same object.
        myPermissions = new MyPermissions(this, permissions);
        myPermissions.doIfHasPermissions(permissionsHandler);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!handled) return;
        ((RunMapViewModel)vm).registerBroadcastReceiver();
        menuVM.registerBroadcastReceiver();

        // Once the receivers are registered again, settings are reapplied and the geofence is
        // redrawn on every resume.
        if (vm != null && vm instanceof RunMapViewModel) {
            ((RunMapViewModel) vm).onSettingsLoaded();
            ((RunMapViewModel) vm).drawGeofence();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!handled) return;
        ((RunMapViewModel)vm).unregisterBroadcastReceiver();
        menuVM.unregisterBroadcastReceiver();
    }

    @Override
    public void onBackPressed() {
        // The menu may consume the back key; otherwise the activity finishes directly instead of
        // using the default back handling.
        if (menuVM == null || !menuVM.onBackPressed()) {
            finish();
        }
    }

    public OnRunMenuViewModel getMenuVM() {
        return menuVM;
    }

    public void showRunMenu() {
        ((RunMapViewModel)vm).showRunMenu();
    }

    public void hideBigRadar() {
        if (vm == null) return;
        ((RunMapViewModel)vm).hideBigRadar();
    }
}
