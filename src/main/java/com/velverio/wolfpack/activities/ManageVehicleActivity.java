/*
 * Runs the add-or-edit vehicle screen around a ManageVehicleViewModel. onCreate picks edit or
 * create mode from the intent, then stops early if redirectIfNotLogged returns true, before data
 * binding, input listeners and analytics are set up. Image picker results and permission results
 * are forwarded to the view model, and two public methods let other code set or clear its
 * hasChangedData flag.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentManageVehicleBinding;
import com.velverio.wolfpack.user.Motorcycle;
import com.velverio.wolfpack.vm.ManageVehicleViewModel;

public class ManageVehicleActivity extends StandardActivity {

    public static final int REQUEST_CODE = 600;

    ManageVehicleViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ContentManageVehicleBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_manage_vehicle, null, false);
        View   view    = binding.getRoot();
        setContentView(view);

        vm = new ManageVehicleViewModel(this, binding.getRoot(), binding);

        // An "item" extra holds a motorcycle as JSON, which puts the screen in edit mode with its
        // image and delete button. Without it a new, empty motorcycle is created.
        if (getIntent().hasExtra("item")) {
            vm.motorcycle = Motorcycle.fromJson(getIntent().getStringExtra("item"));
            vm.setImage();
            binding.buttonDelete.setVisibility(View.VISIBLE);
        } else {
            vm.motorcycle = new Motorcycle();
        }
        // Runs in both modes and before the login check, so it happens even when the screen
        // redirects.
        vm.enableSaveButton();

        // On true the method returns at once, leaving the bindings and input listeners unset.
        if (vm.redirectIfNotLogged()) {
            return;
        }

        mBinding.setData(vm);
        binding.setData(vm);
        vm.setListenersForInputs();
        vm.sendToAnalytics("__ManageVehicleScreen");

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        vm.getImagePicker().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Guards against a null view model or image picker; the view model still receives the
        // result when the picker is absent.
        if (vm != null) {
            if (vm.getImagePicker()!=null) {
                vm.getImagePicker().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            vm.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    public void enableSaveButton() {
        vm.hasChangedData = true;
    }

    public void disableSaveButton() {
        vm.hasChangedData = false;
    }

}
