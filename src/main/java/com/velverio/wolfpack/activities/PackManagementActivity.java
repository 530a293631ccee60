/*
 * Runs the create-or-edit pack screen around a PackManagementViewModel configured from the
 * launching intent. onCreate returns early when redirectIfNotLogged returns true; otherwise it
 * binds, fills the view model, may show onboarding, adds action buttons, reports a screen name and
 * may open the member picker at once. Member-picker results are fed back into the view model,
 * while other activity results and permission results go to its image picker. On Android versions
 * below N the camera photo path is saved and restored when the activity is recreated.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.lib.image.MyImagePicker;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentPackManagementBinding;
import com.velverio.wolfpack.vm.PackManagementViewModel;

public class PackManagementActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContentPackManagementBinding activityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_pack_management, null, false);

        View view = activityBinding.getRoot();
        setContentView(view);

        vm = new PackManagementViewModel(this, activityBinding);

        if (vm.redirectIfNotLogged()) {
            return;
        }

        mBinding.setData(vm);
        activityBinding.setData((PackManagementViewModel)vm);
        vm.setTitle(getString(R.string.pack_create_title));
        ((PackManagementViewModel)vm).setByIntent(this.getIntent(), false);
        if (getIntent().getBooleanExtra("onboarding",false)) {
            ((PackManagementViewModel) vm).showOnboarding();
        }
        ((PackManagementViewModel)vm).addActionButtons();
        // A null pack means creation, reported as __OnboardingCreateNewPack when the onboarding
        // extra is true and __CreateNewPack otherwise; a loaded pack reports __EditPack.
        String screenName = "__CreateNewPack";
        if (((PackManagementViewModel)vm).getPack() == null) {
            if (getIntent().getBooleanExtra("onboarding", false)) {
                screenName = "__OnboardingCreateNewPack";
            } else {
                screenName = "__CreateNewPack";
            }
        } else {
            screenName = "__EditPack";
        }
        vm.sendToAnalytics(screenName);
        Log.d("activity","started");

        // openPackEditView in PackDetailedActivity sets this extra to jump straight to adding
        // members.
        if (getIntent().getBooleanExtra("openMembers",false)){
            ((PackManagementViewModel)vm).openAddMembersActivity();
        }

    }

    @Override
    protected void onSaveInstanceState( Bundle outState )
    {
        // The path is saved only below API level N; on newer versions the key is never written, so
        // restore reads null and leaves the picker untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (vm != null) {
                //If user took picture from camera we need to store it's' path in case that the activity is destroyed
                MyImagePicker imagePicker = ((PackManagementViewModel) vm).getImagePicker();
                if (imagePicker != null) {
                    outState.putString("takenImagePath", imagePicker.getmCurrentPhotoPath());
                }
            }
        }
        super.onSaveInstanceState(outState);
        Log.d("activity","saved");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        if (savedInstanceState!=null) {
            String path = savedInstanceState.getString("takenImagePath");
            //Restore the path of a picture taken from camera before the activity was destroyed
            if (vm != null && path !=null) {
                ((PackManagementViewModel) vm).getImagePicker().setmCurrentPhotoPath(path);
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("activity","restored");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((PackManagementViewModel)vm).getImagePicker().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final PackManagementViewModel vm = (PackManagementViewModel) this.vm;
        // A member-picker result is applied, with the second flag true, only on RESULT_OK, so a
        // cancelled picker leaves the form unchanged; every other request code goes to the image
        // picker.
        if (requestCode == PackManagementViewModel.MEMBERS_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                ((PackManagementViewModel)this.vm).setByIntent(data, true);
            }
        } else {
            ((PackManagementViewModel) this.vm).getImagePicker().onActivityResult(requestCode, resultCode, data);
        }
        Log.d("activity","result");
    }

    @Override
    public void onPause(){
        super.onPause();
        Log.d("activity","paused");
    }

    @Override
    public void onResume(){
        super.onResume();
        Log.d("activity","resumed");
    }
}
