/*
 * Lists incoming friend requests and notifications. The recycler model owns the list and is
 * created before the login check, so the lifecycle forwards in onResume and onPause always find
 * it. When the user is logged in, details are loaded and notifications marked read. A result from
 * the user details screen refreshes the list.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentFriendRequestsBinding;
import com.velverio.wolfpack.vm.FriendsRequestsViewModel;
import com.velverio.wolfpack.vm.lists.FriendRequestsRecyclerViewModel;

public class FriendRequestsActivity extends StandardActivity {

    private FriendRequestsRecyclerViewModel rvm;
    /**
     * Public request code with the value 90.
     */
    public static final int UPDATE_FRIENDS_REQUESTS = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentFriendRequestsBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_friend_requests,null,false);
        setContentView(binding.getRoot());
        rvm = new FriendRequestsRecyclerViewModel(this, binding);
        binding.setRecycler(rvm);
        vm = new FriendsRequestsViewModel(this,binding);
        // When redirected, loading and reading notifications are skipped and no title is set.
        if(vm.redirectIfNotLogged()) return;
        rvm.loadDetails();
        // Runs after loadDetails in the same onCreate.
        rvm.readNotifications();
        setTitle(getString(R.string.home_txt_Notifications));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the details screen finishes with RESULT_OK for its friend request
        // code; other results are ignored.
        if(requestCode == UserDetailsActivity.FRIEND_REQUEST_REQUEST && resultCode == RESULT_OK){
            rvm.refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        rvm.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        rvm.onPause();
    }

    /**
     * Exposes the recycler model to code holding a reference to this activity.
     */
    public FriendRequestsRecyclerViewModel getRvm() {
        return rvm;
    }
}
