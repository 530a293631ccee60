/*
 * Shows the users list for a run, backed by a RunUsersRecyclerViewModel that is created on each
 * view creation. The run is set from the host intent's "runObject" JSON when that extra is
 * present, and the list is loaded for a positive "runId". Visibility changes and activation by the
 * host are forwarded to the view model.
 */
package com.velverio.wolfpack.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.FragmentRunUsersListBinding;
import com.velverio.wolfpack.vm.lists.RunUsersRecyclerViewModel;

import java.util.Objects;

public class RunRSVPListFragment extends Fragment {
    private RunUsersRecyclerViewModel vm;

    public RunRSVPListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_users_list, container, false);
        FragmentRunUsersListBinding frb = DataBindingUtil.bind(view);
        vm = new RunUsersRecyclerViewModel(getActivity(), frb, this);

        // requireNonNull throws NullPointerException at once when the fragment has no host
        // activity.
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        String json = intent.getStringExtra("runObject");
        if (json != null)
            vm.setRun(json);

        // load user list
        int runId = getActivity().getIntent().getIntExtra("runId", 0);
        if (runId > 0)
            vm.loadData(runId);

        frb.setData(vm);
        return view;
    }

    public RunUsersRecyclerViewModel getVm() {
        return vm;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has built vm, and in that case it is ignored.
        if (isVisibleToUser && vm != null)
            vm.onTabBecomesVisible();
    }

    public void fragmentActivated() {
        vm.addActionButtons();
    }

}
