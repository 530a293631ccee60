/*
 * Shows user info through a view model, keeping both the inflated view and the view model for the
 * fragment's lifetime. A later onCreateView returns the same view instead of inflating again. The
 * stored visibility flag is passed to the view model only while the content is first built.
 */
package com.velverio.wolfpack.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.FragmentUserDetailsInfoBinding;
import com.velverio.wolfpack.vm.UserDetailsInfoViewModel;

public class UserDetailsInfoFragment extends Fragment {
    private UserDetailsInfoViewModel vm;
    private View fragmentContent;
    private boolean isInfoVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentUserDetailsInfoBinding mBinding;
        // Only the first call inflates and binds. Later calls return the cached view with its
        // binding and view model state intact.
        if(fragmentContent == null){
            fragmentContent = inflater.inflate(R.layout.fragment_user_details_info, container, false);
            mBinding = DataBindingUtil.bind(fragmentContent);
            //предотвращаем переинициализацию vm при пересоздании вью
            if(vm == null)
                vm = new UserDetailsInfoViewModel(this, mBinding);
            mBinding.setData(vm);
            vm.setIsInfoVisible(isInfoVisible);
        }
        return fragmentContent;
    }

    public UserDetailsInfoViewModel getViewModel(){
        return vm;
    }

    public void setInfoVisible(boolean isInfoVisible){
        this.isInfoVisible = isInfoVisible;


    }
}
