/*
 * Shows the end-of-recording screen. It uses the same login redirect, data binding and
 * location-permission handler as the recording screen, but has no menu overlay. It holds its own
 * `RunRecordFinishViewModel`-typed `vm` field. `RunRecordActivity` waits for this screen's
 * `REQUEST_CODE`, and `onDestroy` clears the view model's data.
 */
package com.velverio.wolfpack.activities;

import android.Manifest;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentRunRecordFinishBinding;
import com.velverio.wolfpack.vm.OnRunMenuViewModel;
import com.velverio.wolfpack.vm.RunRecordFinishViewModel;

public class RunRecordFinishActivity extends StandardActivity {
    /**
     * `RunRecordActivity.onActivityResult` finishes only when a result with this code comes back
     * as `RESULT_OK`.
     */
    public static final int REQUEST_CODE = 224;
    RunRecordFinishViewModel vm;
    OnRunMenuViewModel menuVM;
    boolean handled = false;

    private MyPermissions myPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ContentRunRecordFinishBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_run_record_finish, null, false);
        setContentView(binding.getRoot());


        vm = new RunRecordFinishViewModel(this, binding);

        // When the user is redirected, `requestPermission` is never called, so `myPermissions`
        // stays unset.
        if (vm.redirectIfNotLogged()) {
            return;
        }

        mBinding.setData(vm);
        binding.setData(vm);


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
        myPermissions.doIfHasPermissions(myEventHandler);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs even after an early login redirect, because `vm` is assigned before that check.
        vm.clearData();

    }
}
