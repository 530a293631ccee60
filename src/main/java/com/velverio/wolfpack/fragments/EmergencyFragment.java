/*
 * Binds the emergency-contact layout to an EmergencyViewModel. It picks the onboarding flow or the
 * normal editing flow from the host activity's onboarding intent extra. During onboarding, leaving
 * the page, when visibility goes from true to false, copies the form into the logged-in user's
 * emergency contact. The save-button state lives in vm.hasChangedData, which enableSaveButton and
 * disableSaveButton set.
 */
package com.velverio.wolfpack.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.FragmentEmergencyBinding;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.EmergencyContact;
import com.velverio.wolfpack.vm.EmergencyViewModel;

/**
 * User profile fragment connecting the {@link EmergencyViewModel}.
 */
public class EmergencyFragment extends Fragment {

    private EmergencyViewModel vm;
    private ProfileMainFragment mainFragment;

    /**
     * Last visibility hint, kept so the visible-to-hidden change can be detected.
     */
    private boolean visible = false;
    private boolean onboarding = false;

    public EmergencyFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //init fragment and bind view model to layout
        View view = inflater.inflate(R.layout.fragment_emergency, container, false);
        FragmentEmergencyBinding binding = DataBindingUtil.bind(view);
        vm = new EmergencyViewModel(this, view, binding);
        binding.setEmergency(vm);

        // Defaults to false, which means the normal flow with input listeners rather than the
        // onboarding display.
        onboarding = getActivity().getIntent().getBooleanExtra("onboarding", false);
        if(onboarding) {
            vm.showOnboarding();
        } else {
            vm.setListenersForInputs();
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser){
            MyUX.hideKeyboard(getActivity());
        }

        // Saves only on the true-to-false change, such as swiping away from this page during
        // onboarding. A null vm, meaning a hint before onCreateView, skips the save. The contact
        // is stored only for a logged-in user and only when the form yields one.
        if(onboarding && this.visible && !isVisibleToUser){
            if(vm != null){
                EmergencyContact emcontact = vm.updateFromForm(false);
                if(emcontact != null){
                    if(Auth.getInstance().isLogged()){
                        Auth.getInstance().getUser().setEmergencyContact(emcontact);
                    }
                }
                vm.clearFocusFromFields();
            }
        }

        // Updated last so that the check above compares against the previous value.
        this.visible = isVisibleToUser;
    }


    public EmergencyViewModel getVm() {
        return vm;
    }

    /**
     * Needs vm, so call it only after onCreateView.
     */
    public void fragmentActivated() {
        if (vm.hasChangedData) {
            enableSaveButton();
        } else {
            disableSaveButton();
        }
    }

    public void setParentFragment(ProfileMainFragment f) {
        this.mainFragment = f;
    }

    public void enableSaveButton() {
        vm.hasChangedData = true;
    }

    public void disableSaveButton() {
        vm.hasChangedData = false;
    }
}
