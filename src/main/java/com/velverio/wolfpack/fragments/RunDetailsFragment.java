/*
 * Builds the run details screen on each view creation and configures a RunDetailsViewModel from
 * extras of the host activity's intent. A "runObject" JSON extra loads the details and action
 * buttons at once, and a positive "runId" also triggers a server load. onResume refreshes the run
 * button, and fragmentActivated re-adds the action buttons.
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
import com.velverio.wolfpack.databinding.FragmentRunDetailsBinding;
import com.velverio.wolfpack.vm.RunDetailsViewModel;

public class RunDetailsFragment extends Fragment {
    private RunDetailsViewModel vm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_details, container, false);
        FragmentRunDetailsBinding rdb = DataBindingUtil.bind(view);
        vm = new RunDetailsViewModel(this, rdb);

        Intent intent = getActivity().getIntent();
        String json = intent.getStringExtra("runObject");
        // isFromPublicRuns is assigned before loadDetails and addActionButtons run.
        if (json != null) {
            vm.isFromPublicRuns = getActivity().getIntent().getBooleanExtra("isFromPublicRuns", false);
            vm.loadDetails(json);
            vm.addActionButtons();
        }

        vm.setTotalGuestCount(getActivity().getIntent().getIntExtra("totalGuestCount", 0));

        int publicRunId = getActivity().getIntent().getIntExtra("publicRunId", 0);
        int runId = getActivity().getIntent().getIntExtra("runId", 0);
        // A positive publicRunId replaces runId for the server load, but only when runId itself is
        // positive. For example, runId 5 with publicRunId 9 loads 9, and runId 0 with publicRunId
        // 9 loads nothing.
        if (runId > 0)
            vm.loadRunFromServer(publicRunId > 0 ? publicRunId : runId);

        rdb.setData(vm);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getVm() != null) {
            vm.setRunButtonView();
            vm.onResume(getContext());
        }
    }

    public RunDetailsViewModel getVm() {
        return vm;
    }

    public void fragmentActivated() {
        vm.addActionButtons();
    }
}
