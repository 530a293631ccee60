/*
 * Shows the user's profile details, bound to a ProfileDetailsViewModel created in onCreateView.
 * Two outside events are passed to that view model: a successful return from ManageVehicleActivity
 * reloads the motorcycle data, and permission results go through unchanged.
 */
package com.velverio.wolfpack.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.ManageVehicleActivity;
import com.velverio.wolfpack.databinding.FragmentProfileBinding;
import com.velverio.wolfpack.vm.ProfileDetailsViewModel;

public class ProfileFragment extends Fragment {

    private ProfileDetailsViewModel vm;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_profile, container, false);
        FragmentProfileBinding binding = DataBindingUtil.bind(result);
        vm = new ProfileDetailsViewModel(this, result, binding);
        binding.setProfile(vm);

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the vehicle screen's request code with RESULT_OK reloads the motorcycles; other
        // request codes, including the ones ProfileMainFragment forwards here, cause no reload.
        if(requestCode == ManageVehicleActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK){
            vm.getMotorcyclesData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The garage's share asks for storage access through this fragment.
        vm.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
