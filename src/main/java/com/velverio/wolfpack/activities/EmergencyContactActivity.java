/*
 * Shows the emergency contact screen for a user passed in as JSON. The model is built and the
 * login check runs before any binding, so a logged-out user is sent away before the screen is
 * filled.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityEmergencyContactBinding;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.vm.EmergencyContactViewModel;

public class EmergencyContactActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        ActivityEmergencyContactBinding binding = DataBindingUtil.inflate(layoutInflater, com.velverio.wolfpack.R.layout.activity_emergency_contact, null, false);
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // The user arrives as a JSON string under "userObject"; without that extra, user stays
        // null and setUser receives null.
        String userJson = intent.getStringExtra("userObject");
        User user = null;

        if(userJson != null)
            user = User.fromJson(userJson);

        vm = new EmergencyContactViewModel(this,binding);

        // When the redirect happens, onCreate stops here, so neither binding gets the model and no
        // title is set.
        if(((EmergencyContactViewModel)vm).redirectIfNotLogged())
            return;

        mBinding.setData(vm);
        binding.setData((EmergencyContactViewModel)vm);
        ((EmergencyContactViewModel)vm).setUser(user);
        this.vm.setTitle(getString(R.string.user_details_emer_contact_section_text));

    }
}
