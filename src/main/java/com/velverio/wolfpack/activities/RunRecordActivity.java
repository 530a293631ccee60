/*
 * Records a run. It keeps the screen on, binds the recording layout and a run-menu overlay to
 * their view models, and then asks for location permissions. The permission handler sets
 * `handled`. `onResume` and `onPause` check that flag before they register or unregister the
 * broadcast receiver and start or stop the timer, so none of that runs until the handler has
 * fired. Back presses go to the menu first and then close the view. An OK result from the finish
 * screen drops the shared `RunTopic` instance and passes the result back to this screen's caller.
 */
package com.velverio.wolfpack.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentRunRecordBinding;
import com.velverio.wolfpack.databinding.MenuOnRunBinding;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.vm.OnRunMenuViewModel;
import com.velverio.wolfpack.vm.RunRecordViewModel;

public class RunRecordActivity extends StandardActivity {
    /**
     * `RunsListActivity` compares result codes against this value and sends matching results to
     * its run-library page (index 1).
     */
    public static final int REQUEST_CODE = 223;

    private MyPermissions myPermissions;

    OnRunMenuViewModel menuVM;
    /**
     * Set only inside the permission handler; it gates the receiver and timer work in `onResume`
     * and `onPause`.
     */
    boolean handled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ContentRunRecordBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_run_record, null, false);
        setContentView(binding.getRoot());


        vm = new RunRecordViewModel(this, binding);

        // If this returns true, the rest of setup is skipped, so `menuVM` stays null and no
        // permission request is made; `onBackPressed` checks for that null.
        if (vm.redirectIfNotLogged()) {
            return;
        }

        // The base-class binding and this screen's content binding are given the same view model.
        mBinding.setData(vm);
        binding.setData((RunRecordViewModel) vm);
        vm.setTitle(getString(R.string.make_recording_screen_title));

        MenuOnRunBinding menuBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.menu_on_run, null, false);
        setOverlayerView(menuBinding.getRoot());

        menuVM = new OnRunMenuViewModel(this, menuBinding);
        menuVM.setFreeRunUI();
        menuBinding.setData(menuVM);
        ((RunRecordViewModel) vm).setMenuBinding(menuBinding);

        requestPermission();


    }

    /**
     * Marks the screen as ready once the location permissions are granted
     */
    private void requestPermission() {
        MyPermissions.EventHandler myEventHandler = new MyPermissions.EventHandler() {
            @Override
            public void handle() {
                handled = true;
                String runId = getIntent().getStringExtra("runObject");
                vm.sendToAnalytics("__RunNavigationScreen");
            }
        };

        String[] requiredPermissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        myPermissions = new MyPermissions(this, requiredPermissions);
        // The permission helper is stored in a field because `onRequestPermissionsResult` must
        // reach the same instance later.
        myPermissions.doIfHasPermissions(myEventHandler);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the user's answer to the helper that made the request.
        myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();

        if (!handled) return;

        ((RunRecordViewModel) vm).registerBroadcastReceiver();
        ((RunRecordViewModel) vm).startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!handled) return;

        ((RunRecordViewModel) vm).unregisterBroadcastReceiver();
        ((RunRecordViewModel) vm).stopRepeatingTask();
    }

    @Override
    public void onBackPressed() {
        // If the menu consumes the back press, the recording view stays open.
        if (menuVM != null && menuVM.onBackPressed()) {
            return;
        }

        ((RunRecordViewModel) vm).closeView();

    }

    public OnRunMenuViewModel getMenuVM() {
        return menuVM;
    }

    public void showRunMenu() {
        ((RunRecordViewModel) vm).showRunMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must match, so a cancelled finish screen or any other request code leaves
        // this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == RunRecordFinishActivity.REQUEST_CODE) {
            RunTopic.removeInstance();
            setResult(Activity.RESULT_OK, data);
            finish();
        }


    }
}
