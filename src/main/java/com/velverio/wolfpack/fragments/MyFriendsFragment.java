/*
 * Shows the user's friends list. onCreateView binds a MyFriendsRecyclerViewModel to the layout and
 * starts loading the list at once, and resume and pause are passed on so the view model follows
 * the fragment's lifecycle.
 */
package com.velverio.wolfpack.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentMyFriendsBinding;
import com.velverio.wolfpack.vm.lists.MyFriendsRecyclerViewModel;

public class MyFriendsFragment extends Fragment {

    private MyFriendsRecyclerViewModel rvm;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.content_my_friends, container, false);
        ContentMyFriendsBinding binding = DataBindingUtil.bind(result);
        rvm = new MyFriendsRecyclerViewModel(getContext(), binding);
        binding.setFriends(rvm);
        rvm.loadList();

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        // rvm is set only in onCreateView, hence the null checks here and in onPause.
        if(rvm != null){
            rvm.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(rvm != null){
            rvm.onPause();
        }
    }
}
