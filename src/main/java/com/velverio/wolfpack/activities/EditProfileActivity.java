/*
 * Hosts the profile editing screen: it inflates the layout, builds a ProfileViewModel on it, binds
 * that model to both the shared base binding and the screen's own binding, and sets the title. The
 * model's image picker needs the activity's permission and activity results, so both callbacks are
 * forwarded to it. On older platform levels the picker's current photo path is also written into
 * the saved instance state.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.lib.image.MyImagePicker;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityEditProfileBinding;
import com.velverio.wolfpack.vm.ProfileViewModel;

public class EditProfileActivity extends StandardActivity {

    /**
     * Typed as ProfileViewModel, so the image picker calls below need no cast.
     */
    private ProfileViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEditProfileBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_edit_profile, null, false);
        setContentView(binding.getRoot());
        vm = new ProfileViewModel(this,binding);
        mBinding.setData(vm);
        binding.setProfile(vm);
        this.vm.setTitle(getString(R.string.edit_profile_title));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only below API level N (24) is the picker's photo path saved, under the key
        // "takenImagePath"; on N and later nothing extra is added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            if (vm != null) {
                MyImagePicker imagePicker = vm.getImagePicker();
                if (imagePicker != null) {
                    outState.putString("takenImagePath", imagePicker.getmCurrentPhotoPath());
                }
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (vm != null) {
            if (vm.getImagePicker() != null)
                vm.getImagePicker().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Forwards every result to the view model's image picker, whatever its request code.
        vm.getImagePicker().onActivityResult(requestCode, resultCode, imageReturnedIntent);
    }

}
