/*
 * Shows motorcycle details through a view model built from this fragment and its binding. The
 * inflated view is cached, so repeated onCreateView calls return the same view and create the view
 * model only once.
 */
package com.velverio.wolfpack.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.FragmentUserDetailsMotorcycleBinding;
import com.velverio.wolfpack.vm.UserDetailsMotorcycleViewModel;

public class UserDetailsMotorcycleFragment extends Fragment {
    private UserDetailsMotorcycleViewModel vm;
    private View fragmentContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls skip this block, so the binding set
        // up here stays tied to that first view.
        if(fragmentContent == null){
            fragmentContent = inflater.inflate(R.layout.fragment_user_details_motorcycle, container, false);
            FragmentUserDetailsMotorcycleBinding mBinding = DataBindingUtil.bind(fragmentContent);
            //предотвращаем переинициализацию vm при пересоздании вью
            if(vm == null)
                vm = new UserDetailsMotorcycleViewModel(this, mBinding);
            mBinding.setData(vm);
        }
        return fragmentContent;
    }

    public UserDetailsMotorcycleViewModel getViewModel(){
        return vm;
    }

}
