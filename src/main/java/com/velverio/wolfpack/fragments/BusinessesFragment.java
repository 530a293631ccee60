/*
 * Hosts the businesses list. It inflates fragment_businesses, binds it to a BusinessesViewModel
 * created with this fragment, and forwards activity results to that view model.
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
import com.velverio.wolfpack.databinding.FragmentBusinessesBinding;
import com.velverio.wolfpack.vm.lists.BusinessesViewModel;

public class BusinessesFragment extends Fragment {

    private BusinessesViewModel vm;

    public BusinessesFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_businesses, container, false);

        FragmentBusinessesBinding binding = DataBindingUtil.bind(view);
        // A new view model is made on each view inflation, and onActivityResult sends results to
        // whichever one is current.
        vm = new BusinessesViewModel(this, binding);
        binding.setData(vm);

        return view;
    }

    /**
     * Result of Activity start for result
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before onCreateView has run, vm is null, so such results get only the superclass
        // handling and are otherwise dropped.
        if (vm != null) {
            vm.onActivityResult(requestCode, resultCode, data);
        }
    }
}
