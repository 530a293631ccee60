/*
 * An activity, since it extends StandardActivity, that shows the notifications screen. It binds
 * content_notifications to a NotificationsRecyclerViewModel for the list and a
 * NotificationViewModel for the screen. It stops early when the user is not logged in; otherwise
 * it loads details and marks notifications read. Friend-request results refresh the list, and
 * onResume and onPause are passed to the list view model.
 */
package com.velverio.wolfpack.fragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.FriendRequestsActivity;
import com.velverio.wolfpack.activities.StandardActivity;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.databinding.ContentNotificationsBinding;
import com.velverio.wolfpack.vm.NotificationViewModel;
import com.velverio.wolfpack.vm.lists.NotificationsRecyclerViewModel;

public class FeedFragment extends StandardActivity {

    private NotificationsRecyclerViewModel rvm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContentNotificationsBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_notifications, null, false);
        setContentView(binding.getRoot());
        rvm = new NotificationsRecyclerViewModel(this, binding);
        binding.setRecycler(rvm);
        // vm is not declared here, so it is the field inherited from StandardActivity.
        vm = new NotificationViewModel(this, binding);

        // When redirectIfNotLogged returns true, loading and the title are skipped. rvm is already
        // set, so onResume and onPause can still forward to it.
        if(vm.redirectIfNotLogged())
            return;

        rvm.loadDetails();
        rvm.readNotifications();
        setTitle(getString(R.string.home_txt_Notifications));
    }


    /**
     * Result of Activity start for result
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A user-details friend request refreshes only on RESULT_OK, while a result from the
        // friend-requests screen refreshes on any result code.
        if(requestCode == UserDetailsActivity.FRIEND_REQUEST_REQUEST && resultCode == RESULT_OK) {
            //refresh view
            rvm.refreshData();
        }
        if(requestCode == FriendRequestsActivity.UPDATE_FRIENDS_REQUESTS) {
            //refresh view
            rvm.refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // rvm is assigned in onCreate before any early return, so it is non-null here.
        rvm.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        rvm.onPause();
    }

    public NotificationsRecyclerViewModel getRvm() {
        return rvm;
    }
}
