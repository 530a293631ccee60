/*
 * Drives a list of friend requests: loadDetails fetches them through FriendRequestManager, sorts
 * them by the manager's date comparator and hands them to the adapter. The swipe-to-refresh
 * gesture, refreshData and a broadcast receiver all trigger that same reload. The receiver listens
 * for the UpdateFriendRequestsList action and exists only between onResume and onPause, so the
 * host must call those two in pairs. readNotifications separately marks all notifications read and
 * resets the stored notifications count to zero when that succeeds.
 */
package com.velverio.wolfpack.vm.lists;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.FriendRequestsAdapter;
import com.velverio.wolfpack.databinding.ContentFriendRequestsBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.stats.StatsRepository;
import com.velverio.wolfpack.user.FriendRequest;
import com.velverio.wolfpack.user.FriendRequestManager;

import java.util.Collections;
import java.util.List;

public class FriendRequestsRecyclerViewModel extends RecyclerViewViewModel {
    private Context context;
    private ContentFriendRequestsBinding binding;
    private FriendRequestsAdapter adapter;
    /**
     * Null whenever no receiver is registered; onResume and onPause test it so repeated calls
     * neither register twice nor unregister a receiver that is not registered.
     */
    private BroadcastReceiver listUpdateReceiver = null;

    public FriendRequestsRecyclerViewModel(Context context, ContentFriendRequestsBinding binding) {
        this.context = context;
        this.binding = binding;
        adapter = new FriendRequestsAdapter(context);
        this.binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the spinner at once instead of after the load, since the loader callback
                // here gives no completion hook to the gesture.
                binding.swipeRefreshLayout.setRefreshing(false);
                loadDetails();
            }
        });
    }

    public void loadDetails() {
        FriendRequestManager.loadFriendRequests(context, new FriendRequestManager.ListLoader() {
            @Override
            public void onLoad(List<FriendRequest> requests) {
                // A null list keeps the current items and count unchanged.
                if (requests != null) {
                    // Sorts the received list in place before the adapter gets it.
                    Collections.sort(requests, FriendRequestManager.dateComparator);
                    adapter.setItems(requests);
                    // Keeps the adapter's count equal to the number of items just set.
                    adapter.friendsRequestCount = requests.size();
                }
            }

            @Override
            public void onError(String error) {
                // The error text from the manager is not shown; a generic unknown-error string is
                // passed to the alert instead.
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            }
        });
    }

    public void readNotifications() {
        FriendRequestManager.reedAllNotifications(context, new FriendRequestManager.ReadNotificationsLoader() {
            @Override
            public void onLoad(boolean success) {
                if(success){
                    // Only a successful read resets the stored notification count to 0; a false
                    // result leaves it as it was.
                    StatsRepository.saveNotificationsCount(context, 0);
                }
            }

            @Override
            public void onError(String error) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            }
        });
    }

    @Override
    public FriendRequestsAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    public void onResume() {
        if (listUpdateReceiver == null) {
            listUpdateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    loadDetails();
                }
            };
            IntentFilter intentFilter = new IntentFilter("com.velverio.wolfpack.UpdateFriendRequestsList");
            context.registerReceiver(listUpdateReceiver, intentFilter);
        }
    }

    public void onPause() {
        if (listUpdateReceiver != null) {
            context.unregisterReceiver(listUpdateReceiver);
            listUpdateReceiver = null;
        }
    }

    public void refreshData() {
        loadDetails();
    }
}
