/*
 * Shows a pack's members. The first onCreateView inflates and keeps the view, binds a
 * PackUsersViewModel and a PackUsersRecyclerViewModel, and loads the members from the pack of a
 * PackDetailedActivity host when there is one. setUserVisibleHint records visibility and sends one
 * "__PackPeople" analytics event once the view model exists.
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
import com.velverio.wolfpack.databinding.FragmentPackUsersBinding;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.vm.PackUsersViewModel;
import com.velverio.wolfpack.vm.lists.PackUsersRecyclerViewModel;

public class PackUsersFragment extends Fragment {

    private PackUsersViewModel vm;
    private PackUsersRecyclerViewModel rvm;

    private View fragmentContent;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the kept view and existing list, so members are not reloaded when the
        // pager asks for the view again.
        if(fragmentContent == null){
            fragmentContent = inflater.inflate(R.layout.fragment_pack_users, container, false);
            FragmentPackUsersBinding binding = DataBindingUtil.bind(fragmentContent);
            if(vm == null){
                vm = new PackUsersViewModel(this, binding);
            }
            binding.setData(vm);
            // The list view model is created only together with the view, while vm is kept if it
            // already existed.
            rvm = new PackUsersRecyclerViewModel(this, binding);
            binding.setRecycler(rvm);

            if(getActivity() instanceof PackDetailedActivity){
                Pack pack = ((PackDetailedActivity) getActivity()).getPack();
                if(pack != null){
                    rvm.loadData(pack);
                }
            }
        }

        if(isVisible){
            reportToGoogle();
        }

        return fragmentContent;
    }

    /**
     * Lets onCreateView send the report when the page was shown before vm was created.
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

    /**
     * Returns the list view model rather than vm; it is null before the first onCreateView.
     */
    public PackUsersRecyclerViewModel getVm() {
        return rvm;
    }

    /**
     * Set after the first send, so "__PackPeople" goes out once per instance.
     */
    private boolean googleReported = false;

    public void reportToGoogle() {
        if (googleReported) {
            return;
        }

        vm.sendToAnalytics("__PackPeople");
        googleReported = true;

        Log.d("google", "pack users reported");
    }
}
