/*
 * Shows the run library list backed by a RunLibraryRecyclerViewModel, which is built anew on each
 * view creation. Visibility arrives through setUserVisibleHint and can come before the view
 * exists, so isVisible remembers it and onCreateView runs onTabDisplayed once the model is ready.
 * Results from the filter screen set country, state, city and the distance bounds on the view
 * model, then reload the data.
 */
package com.velverio.wolfpack.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RunsListActivity;
import com.velverio.wolfpack.activities.SliderActivity;
import com.velverio.wolfpack.databinding.FragmentRunLibraryBinding;
import com.velverio.wolfpack.vm.lists.RunLibraryRecyclerViewModel;

public class RunLibraryFragment extends Fragment {
    private RunLibraryRecyclerViewModel vm;
    private boolean isVisible = false;
    private boolean googleReported = false;

    public RunLibraryFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_library, container, false);
        FragmentRunLibraryBinding frb = DataBindingUtil.bind(view);
        vm = new RunLibraryRecyclerViewModel(this, frb);
        frb.setData(vm);

        // Covers a tab that was marked visible before its view existed.
        if (isVisible)
            onTabDisplayed();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisible = isVisibleToUser;

        // This can run before onCreateView, while vm is still null; onTabDisplayed does not touch
        // vm.
        if (isVisibleToUser)
            onTabDisplayed();
    }

    /**
     * Header buttons are cleared on every display. Analytics is sent only when the host is a
     * RunsListActivity, and the flag is set only then, so a later display retries it.
     */
    public void onTabDisplayed() {
        if (getActivity() instanceof SliderActivity) {
            ((SliderActivity) getActivity()).removeAllHeaderRightButtons();
        }

        if (googleReported) return;

        if (getActivity() instanceof RunsListActivity) {
            ((RunsListActivity) getActivity()).getViewModel().sendToAnalytics("RunsListRunLibrary");
            googleReported = true;
            Log.d("google", "run library reported");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results that carry the filter request code and RESULT_OK are handled; any other
        // result keeps the current filter.
        if(requestCode == RunLibraryRecyclerViewModel.RUN_LIBRARY_FILTER_CODE){
            if(resultCode == Activity.RESULT_OK) {
                vm.setSelectedCountry(data.getStringExtra("country"));
                vm.setSelectedState(data.getStringExtra("state"));
                vm.setSelectedCity(data.getStringExtra("city"));

                // The distances arrive as strings. A missing extra clears the bound with null,
                // while a present one goes through Integer.parseInt, so "10" becomes 10 and a
                // non-numeric string throws NumberFormatException.
                String minDistance = data.getStringExtra("minDistance");
                String maxDistance = data.getStringExtra("maxDistance");

                if(minDistance != null){
                    vm.setMinDistance(Integer.parseInt(minDistance));
                }else{
                    vm.setMinDistance(null);
                }if(maxDistance != null){
                    vm.setMaxDistance(Integer.parseInt(maxDistance));
                }else{
                    vm.setMaxDistance(null);
                }

                // Every setter runs before this call, so the filter view update and the reload see
                // the whole new filter.
                vm.updateFilterViewAndLoadData(true);
            }
        }

    }
}
