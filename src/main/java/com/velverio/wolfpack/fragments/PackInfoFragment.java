/*
 * Shows a pack's details and its runs. The first onCreateView inflates and keeps the view, creates
 * a PackInfoViewModel, loads the pack from a PackDetailedActivity host when one is available, and
 * attaches a list view model for that pack's runs. Visibility from setUserVisibleHint drives a
 * single analytics report, sent from onCreateView or setUserVisibleHint, whichever first finds a
 * view model.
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
import com.velverio.wolfpack.activities.PackDetailedActivity;
import com.velverio.wolfpack.databinding.FragmentPackInfoBinding;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.vm.PackInfoViewModel;
import com.velverio.wolfpack.vm.lists.RunsInPackInfoRecyclerViewModel;

public class PackInfoFragment extends Fragment {

    private PackInfoViewModel vm;

    private View fragmentContent;
    private FragmentPackInfoBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflation and loading happen once; later calls return the kept view without reloading.
        if(fragmentContent == null){
            fragmentContent = inflater.inflate(R.layout.fragment_pack_info, container, false);
            binding = DataBindingUtil.bind(fragmentContent);
            if(vm == null){
                vm = new PackInfoViewModel(this, binding);
                if (getActivity() instanceof PackDetailedActivity) {
                    Pack pack = ((PackDetailedActivity) getActivity()).getPack();
                    if (pack != null) {
                        vm.loadDetails(pack);
                    }
                }
            }

            binding.setData(vm);
            loadPackRuns();
        }

        if(isVisible){
            reportToGoogle();
        }

        return fragmentContent;
    }

    /**
     * Does nothing until the view model holds a pack. Otherwise each call makes a new list view
     * model that loads the runs for the pack's id and replaces the one bound to the layout. It
     * needs binding, so call it only after onCreateView.
     */
    public void loadPackRuns(){
        if (vm.getPack() != null) {
            RunsInPackInfoRecyclerViewModel rvm = new RunsInPackInfoRecyclerViewModel(this, binding);
            rvm.loadData(vm.getPack().getId());
            binding.setRecycler(rvm);
        }
    }

    public PackInfoViewModel getVm() {
        return vm;
    }

    /**
     * Lets onCreateView send the report when the page was shown before the view model existed.
     */
    private boolean isVisible = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;

        if(isVisibleToUser && this.vm != null){
            reportToGoogle();
        }
    }

    /**
     * Makes sure "__PackInfo" is sent at most once per instance.
     */
    private boolean googleReported = false;
    public void reportToGoogle(){
        if(googleReported){
            return;
        }

        vm.sendToAnalytics( "__PackInfo");
        googleReported = true;

        Log.d("google", "pack info reported");
    }
}
