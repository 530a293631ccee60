/*
 * Shows the page for inviting others to a pack. onCreateView binds a new PackMembersNewViewModel
 * and loads it from the host activity's intent. A visibility change triggers one analytics event,
 * reported through the view model of the SliderActivity host.
 */
package com.velverio.wolfpack.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.SliderActivity;
import com.velverio.wolfpack.databinding.FragmentPackMembersNewBinding;
import com.velverio.wolfpack.vm.PackMembersNewViewModel;

public class PackMembersNewFragment extends Fragment {

    private PackMembersNewViewModel vm;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_pack_members_new, container, false);
        FragmentPackMembersNewBinding binding = DataBindingUtil.bind(result);
        vm = new PackMembersNewViewModel(this, binding);
        binding.setData(vm);
        // Needs an attached activity, because the view model reads its inputs from that activity's
        // intent.
        vm.loadData(this.getActivity().getIntent());

        if(isVisible){
            reportToGoogle();
        }

        return result;
    }

    /**
     * Visibility from setUserVisibleHint; it lets onCreateView report when the page was shown
     * before its view model existed.
     */
    private boolean isVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;

        if(isVisibleToUser && vm != null){
            reportToGoogle();
        }
    }

    private boolean googleReported = false;
    public void reportToGoogle() {
        if (googleReported) {
            return;
        }

        // Outside a SliderActivity nothing is sent, yet googleReported is still set, so this
        // instance does not try again.
        if(this.getActivity() instanceof SliderActivity){
            String eventName = "__PackInviteOthers";
            boolean fromOnboarding = this.getActivity().getIntent().getBooleanExtra("onboarding", false);

            // An intent with "onboarding" set to true reports "__OnboardingPackInviteOthers"; any
            // other intent reports "__PackInviteOthers".
            if(fromOnboarding){
                eventName = "__OnboardingPackInviteOthers";
            }

            ((SliderActivity) this.getActivity()).getViewModel().sendToAnalytics(eventName);
        }
        googleReported = true;

        Log.d("google", "pack invite from others tab");
    }
}
