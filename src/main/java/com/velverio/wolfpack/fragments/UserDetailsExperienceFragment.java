/*
 * Hosts the user experience details page, binding a UserDetailsExperienceViewModel to its layout.
 * The view and the model are made on the first onCreateView only, and later calls return the
 * cached view, so the model keeps its state while this fragment instance lives. getViewModel
 * returns null until the view has first been created.
 */
package com.velverio.wolfpack.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.FragmentUserDetailsExperienceBinding;
import com.velverio.wolfpack.vm.UserDetailsExperienceViewModel;

public class UserDetailsExperienceFragment extends Fragment {
    private View fragmentContent;
    private UserDetailsExperienceViewModel vm;

    public UserDetailsExperienceFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragmentContent guards creation, so inflating, binding and setData happen once per
        // fragment instance.
        if (fragmentContent == null) {
            fragmentContent = inflater.inflate(R.layout.fragment_user_details_experience, container, false);
            FragmentUserDetailsExperienceBinding fdeb = DataBindingUtil.bind(fragmentContent);

            if (vm == null) {
                vm = new UserDetailsExperienceViewModel(this, fdeb);
            }

            fdeb.setData(vm);
        }

        return fragmentContent;
    }

    public UserDetailsExperienceViewModel getViewModel() {
        return vm;
    }
}
