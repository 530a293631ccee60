/*
 * Shows the how-to video screen through HelperVideoViewModel. It inflates and binds once and
 * returns the same view on later onCreateView calls. Like the FAQ screen, it sends one analytics
 * view when visible, calling reportToGoogle from both onCreateView and setUserVisibleHint, with
 * googleReported blocking repeats.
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
import com.velverio.wolfpack.activities.HowItWorksActivity;
import com.velverio.wolfpack.databinding.FragmentHelperVideoBinding;
import com.velverio.wolfpack.vm.HelperVideoViewModel;

public class HelperVideoFragment extends Fragment {

    /**
     * Cached root view; non-null means the layout and binding already exist.
     */
    private View fragmentContent;
    private HelperVideoViewModel vm;
    private boolean isVisible = false;
    private boolean googleReported = false;

    public HelperVideoFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(fragmentContent == null) {
            fragmentContent = inflater.inflate(R.layout.fragment_helper_video, container, false);
            FragmentHelperVideoBinding binding = DataBindingUtil.bind(fragmentContent);
            // Keeps an existing view model instead of replacing it.
            if(vm == null) {
                vm = new HelperVideoViewModel(this, binding);
            }
            binding.setData(vm);
        }

        // Covers a visibility hint that arrived before the view existed.
        if(isVisible) {
            reportToGoogle();
        }

        return fragmentContent;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        if(isVisibleToUser) {
            reportToGoogle();
        }
    }

    /**
     * Reports "__HowToScreen" once per fragment instance, only inside HowItWorksActivity. The flag
     * is set whatever the host, once attached.
     */
    public void reportToGoogle(){
        // While detached, the method returns before setting the flag, so a later call can retry.
        if(googleReported || getActivity() == null)
            return;
        if(getActivity() instanceof HowItWorksActivity) {
            ((HowItWorksActivity) getActivity()).getViewModel().sendToAnalytics("__HowToScreen");
        }
        googleReported = true;
        Log.d("google","faq reported");
    }
}
