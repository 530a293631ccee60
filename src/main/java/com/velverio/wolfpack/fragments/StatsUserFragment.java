/*
 * Hosts the user stats page with a StatsUserViewModel bound to its layout. The view and the view
 * model are created only on the first onCreateView, and the same view is returned on later calls,
 * so the stats state lasts as long as this fragment instance. getViewModel returns null until the
 * view has first been created.
 */
package com.velverio.wolfpack.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.StatsUserFragmentBinding;
import com.velverio.wolfpack.vm.StatsUserViewModel;

public class StatsUserFragment extends Fragment {
    private View fragmentContent;
    private StatsUserViewModel vm;

    public StatsUserFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentContent == null) {
            fragmentContent = inflater.inflate(R.layout.stats_user_fragment, container, false);
            StatsUserFragmentBinding sufb = DataBindingUtil.bind(fragmentContent);

            if (vm == null)
                vm = new StatsUserViewModel(this, sufb);

            sufb.setData(vm);
        }

        return fragmentContent;
    }

    public StatsUserViewModel getViewModel() {
        return vm;
    }

}
