/*
 * Shows the runs community page and reports it to analytics once per fragment instance. isVisible
 * keeps the latest visibility hint, so a hint that arrives before the view model exists is acted
 * on in onCreateView.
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
import com.velverio.wolfpack.databinding.FragmentRunsCommunityBinding;
import com.velverio.wolfpack.vm.RunsCommunityViewModel;

public class RunsCommunityFragment extends Fragment {
    private RunsCommunityViewModel vm;
    private boolean isVisible = false;
    private boolean googleReported = false;

    public RunsCommunityFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_runs_community, container, false);
        FragmentRunsCommunityBinding frcb = DataBindingUtil.bind(view);
        vm = new RunsCommunityViewModel(this);
        frcb.setData(vm);

        if (isVisible)
            onTabDisplayed();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisible = isVisibleToUser;

        // vm is null before onCreateView, and onTabDisplayed calls into vm, so in that case the
        // report waits for view creation.
        if (isVisibleToUser && vm != null)
            onTabDisplayed();
    }

    public void onTabDisplayed() {
        // After the first report, later displays do nothing.
        if (googleReported) return;

        vm.sendToAnalytics("RunsCommunity");
        googleReported = true;
        Log.d("google", "runs community reported");
    }
}
