/*
 * Lists the user's friends through a MyFriendsRecyclerViewModel bound to the layout, clears focus
 * from the search field and titles the screen FRIENDS.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentMyFriendsBinding;
import com.velverio.wolfpack.vm.lists.MyFriendsRecyclerViewModel;

public class MyFriendsActivity extends StandardActivity {

    private MyFriendsRecyclerViewModel rvm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContentMyFriendsBinding activityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_my_friends, null, false);
        activityBinding.friendsSearchField.clearFocus();

        View view = activityBinding.getRoot();
        setContentView(view);

        rvm = new MyFriendsRecyclerViewModel(this, activityBinding);
        activityBinding.setFriends(rvm);
        rvm.loadList();

        setTitle("FRIENDS");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads each time the screen returns to the foreground; on first start this follows the
        // load already done in onCreate, so the list loads twice.
        rvm.loadList();
    }

}
