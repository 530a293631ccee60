/*
 * Fills the run list on a pack's info screen. loadData picks a network or a local load of the
 * pack's runs, and both paths hand the resulting array to setItems, which pushes a fresh list into
 * the adapter built in the constructor. Before loading, a logged-in non-premium user who is online
 * also triggers Payment's runs-entered count load, which runs independently of the list load.
 * createLayoutManager supplies a vertical linear layout for the recycler.
 */
package com.velverio.wolfpack.vm.lists;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.wolfpack.adapters.RunInPackInfoAdapter;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.FragmentPackInfoBinding;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunsList;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;

import java.util.ArrayList;
import java.util.Arrays;

public class RunsInPackInfoRecyclerViewModel extends RecyclerViewViewModel {
    private Context context;
    private Fragment fragment;
    private RunInPackInfoAdapter adapter;
    private FragmentPackInfoBinding binding;

    public RunsInPackInfoRecyclerViewModel(Fragment f, FragmentPackInfoBinding binding) {
        // Context is read once from the fragment, so the fragment should be attached when this is
        // built; the adapter is created with that same context.
        this.context = f.getContext();
        this.fragment = f;
        adapter = new RunInPackInfoAdapter(context);
        this.binding = binding;
    }

    public RecyclerViewAdapter getAdapter() {
        return adapter;
    }
    public void setAdapter(RunInPackInfoAdapter adapter) { this.adapter = adapter;    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    public void loadData(int packId) {

        if (Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium()) {
            if (MyServerParams.getInstance().hasInternet()) {
                Payment.getInstance().loadRunsEnteredCnt(context);
            }
        }

        // The same connectivity check picks the source: online uses RunsList.loadList and offline
        // uses loadListFromLocal. Both take identical callbacks, so the adapter fills the same way
        // either way.
        if (MyServerParams.getInstance().hasInternet()) {
            RunsList.loadList(
                context,
                true,
                new RunsList.DataLoadCompleted() {
                    @Override
                    public void onLoad(RunsList runs) {
                        setItems(runs.getData());
                    }
                },
                1,
                packId,
                null,
                true,
                false,
                false
            );
        } else {
            RunsList.loadListFromLocal(
                context,
                true,
                new RunsList.DataLoadCompleted() {
                    @Override
                    public void onLoad(RunsList runs) {
                        setItems(runs.getData());
                    }
                },
                1,
                packId,
                null
            );
        }
    }

    public void setItems(Run[] items) {
        // Copies the array into a new ArrayList so the adapter gets a resizable list rather than
        // the fixed-size view Arrays.asList returns; the array must not be null.
        adapter.setItems(new ArrayList<>(Arrays.asList(items)));
    }
}
