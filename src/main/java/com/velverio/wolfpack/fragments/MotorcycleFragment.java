/*
 * Hosts a motorcycle screen bound to a MotorcycleViewModel and forwards to it the events that only
 * a fragment receives. onCreateView builds the view model from the fragment, root view and
 * binding, and starts onboarding when the host activity's intent carries "onboarding" set to true.
 * Permission results are passed on, and a successful return from ManageVehicleActivity makes the
 * view model reload its data. The edit-button methods only flip the view model's hasChangedData
 * flag.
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
import com.velverio.wolfpack.databinding.FragmentMotorcycleBinding;
import com.velverio.wolfpack.vm.MotorcycleViewModel;

public class MotorcycleFragment extends Fragment {

    private MotorcycleViewModel vm;

    public void fragmentActivated() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_motorcycle, container, false);
        FragmentMotorcycleBinding binding = DataBindingUtil.bind(result);
        vm = new MotorcycleViewModel(this, result, binding);
        binding.setData(vm);

        // getBooleanExtra defaults to false, so an intent without the extra skips onboarding.
        if (getActivity().getIntent().getBooleanExtra("onboarding", false)) {
            vm.showOnboarding();
        }

        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results may arrive before onCreateView has created the view model, hence the
        // null check.
        if(vm != null){
            vm.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the vehicle screen's request code together with RESULT_OK triggers a reload; a
        // cancelled edit leaves the shown data as it was.
        if(requestCode == ManageVehicleActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK){
            vm.getData();
        }
    }

    public MotorcycleViewModel getViewModel() {
        return vm;
    }

    public MotorcycleViewModel getVm() {
        return vm;
    }

    private ProfileMainFragment mainFragment;
    public void setParentFragment(ProfileMainFragment fragment) {
        this.mainFragment = fragment;
    }

    /**
     * This method and disableEditButton write through vm, so both need onCreateView to have run
     * first.
     */
    public void enableEditButton() {
        vm.hasChangedData = true;
    }

    public void disableEditButton() {
        vm.hasChangedData = false;
    }
}
