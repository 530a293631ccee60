/*
 * Drives the notifications screen. loadDetails first fetches friend requests to show their count,
 * then loads page 1 of the notification history into the adapter and installs a scroll listener
 * that requests later pages as the user nears the bottom. Swipe-to-refresh, refreshData, and a
 * broadcast received between onResume and onPause all restart that same chain. Paging is gated by
 * two flags: the listener's own loading flag and the shared listLoading field. Separately,
 * readNotifications marks all notifications read on the server and zeroes the stored notification
 * count.
 */
package com.velverio.wolfpack.vm.lists;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.FriendRequestsActivity;
import com.velverio.wolfpack.adapters.NotificationsAdapter;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentNotificationsBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.stats.StatsRepository;
import com.velverio.wolfpack.user.FriendRequest;
import com.velverio.wolfpack.user.FriendRequestManager;
import com.velverio.wolfpack.user.NotificationItem;

import java.util.List;
import java.util.Locale;

public class NotificationsRecyclerViewModel extends RecyclerViewViewModel {
    /**
     * Filled once from resources by setStrings during construction.
     */
    public String txtFriendRequests;
    /**
     * Set true when a later history page is requested, and false when that page arrives non-null
     * or fails; while true, the scroll listener does not request another page.
     */
    boolean listLoading = false;
    private ContentNotificationsBinding binding;
    /**
     * Non-null exactly while registered, so onResume never registers twice and onPause never
     * unregisters twice.
     */
    private BroadcastReceiver listUpdateReceiver = null;
    /**
     * Kept so the next setContinuesScrolling call can remove the previous listener before adding a
     * new one; otherwise each refresh would stack another listener and fire several page loads per
     * scroll.
     */
    private RecyclerView.OnScrollListener scrollListener = null;
    NotificationsAdapter adapter;
    Context context;

    public NotificationsRecyclerViewModel(Context context, ContentNotificationsBinding binding) {
        this.context = context;
        this.binding = binding;
        setStrings();
        adapter = new NotificationsAdapter(this.context);
        this.binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the reload finishes.
                binding.swipeRefreshLayout.setRefreshing(false);
                loadDetails();
            }
        });
    }

    private void setStrings() {
        txtFriendRequests = context.getString(R.string.notifications_friend_requests_text);
    }

    /**
     * History is loaded only after friend requests load successfully, so a failure there shows a
     * generic alert and leaves the current history and scroll listener untouched.
     */
    public void loadDetails() {
        FriendRequestManager.loadFriendRequests(context, new FriendRequestManager.ListLoader() {
            @Override
            public void onLoad(List<FriendRequest> list) {
                if(list!=null){
                    // Formatted with an English locale so the count uses ASCII digits whatever the
                    // device locale; 3 requests shows "3".
                    binding.friendCount.setText(String.format(new Locale("en"), "%d", list.size()));
                }
                loadHistory();
            }

            @Override
            public void onError(String error) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            }
        });

    }

    public void readNotifications() {

        // Only a true result from the server resets the locally stored notification count to 0; a
        // false result keeps the old count.
        FriendRequestManager.reedAllNotifications(context, new FriendRequestManager.ReadNotificationsLoader() {
            @Override
            public void onLoad(boolean list) {
                if(list)
                    StatsRepository.saveNotificationsCount(context, 0);
            }

            @Override
            public void onError(String error) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            }
        });

    }

    /**
     * Page 1 replaces the adapter contents and resets the inherited currentPage to 1 before a
     * fresh scroll listener is installed; pages fetched later through that listener are appended
     * instead.
     */
    private void loadHistory() {
        FriendRequestManager.loadNotificationsHistory(context, 1, new FriendRequestManager.NotificationsListLoader() {
            @Override
            public void onLoad(List<NotificationItem> list) {
                 if(list!=null){
                     adapter.setItems(list);
                     // historyCount holds the size of the most recent page, not a running total.
                     adapter.historyCount = list.size();
                     currentPage = 1;
                     setContinuesScrolling(currentPageNum -> {
                         // With no connection, no request is made for this page number.
                         if(!MyServerParams.getInstance().hasInternet()){
                             return;
                         }

                         listLoading = true;
                         FriendRequestManager.loadNotificationsHistory(context, currentPageNum, new FriendRequestManager.NotificationsListLoader() {
                             @Override
                             public void onLoad(List<NotificationItem> list) {
                                 if(list==null)
                                     return;

                                 listLoading = false;
                                 adapter.addItems(list);
                                 // Overwritten with this page's size; for example, a page of 10
                                 // after a first page of 20 sets it to 10.
                                 adapter.historyCount = list.size();
                             }

                             @Override
                             public void onError(String error) {
                                 listLoading = false;
                                 MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
                             }
                         });
                     });
                 }
            }

            @Override
            public void onError(String error) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            }
        });
    }

    @Override
    public NotificationsAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * Any broadcast with this action reruns loadDetails, which refreshes both the request count
     * and the history.
     */
    public void onResume() {
        //Create receiver if missing
        if (listUpdateReceiver == null) {
            listUpdateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    //Update all
                    loadDetails();
                }
            };
            IntentFilter iff = new IntentFilter("com.velverio.wolfpack.UpdateFriendRequestsList");
            context.registerReceiver(listUpdateReceiver, iff);
        }
    }

    /**
     * Must be paired with onResume; clearing the field lets the next onResume register a new
     * receiver.
     */
    public void onPause() {
        if (listUpdateReceiver != null) {
            context.unregisterReceiver(listUpdateReceiver);
            listUpdateReceiver = null;
        }
    }

    public void refreshData() {
        loadDetails();
    }

    /**
     * Does nothing while recyclerView is null, so it only takes effect once the list view is
     * attached.
     */
    @Override
    public void  setContinuesScrolling(ContinuousScrollingListner handler) {
        if (recyclerView == null)
            return;

        if (scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);

        scrollListener = new RecyclerView.OnScrollListener() {
            private int previousTotal = 0; // The total number of items in the dataset after the last load
            private boolean loading = true; // True if we are still waiting for the last set of data to load.
            private int visibleThreshold = 1; // The minimum amount of items to have below your current scroll position before loading more.
            private int firstVisibleItem, visibleItemCount, totalItemCount;
            private RecyclerView.LayoutManager myManager;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Counts the child views currently laid out, which approximates the number of
                // visible rows.
                visibleItemCount = recyclerView.getChildCount();
                myManager = recyclerView.getLayoutManager();
                totalItemCount = myManager.getItemCount();

                // GridLayoutManager is a subclass of LinearLayoutManager, so grids are handled by
                // the first branch. Any other manager leaves firstVisibleItem at its previous
                // value, 0 at first.
                if (myManager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) myManager).findFirstVisibleItemPosition();
                } else if (myManager instanceof GridLayoutManager) {
                    firstVisibleItem = ((GridLayoutManager) myManager).findFirstVisibleItemPosition();
                }
                // After each trigger, loading stays true until the item count grows past the total
                // recorded at the last load, so one scroll gesture cannot request the same page
                // twice.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // With 20 items, 8 child views, and first visible position 11: 20 - 8 = 12 and 12
                // <= 11 + 1, so the next page is requested.
                if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                    // End has been reached

                    if(listLoading)
                        return;

                    // Page numbers passed to the handler start at 2, since loadHistory sets
                    // currentPage to 1 first.
                    currentPage++;
                    handler.onLoadMore(currentPage);

                    loading = true;
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

    }

    /**
     * Opens FriendRequestsActivity for a result with the UPDATE_FRIENDS_REQUESTS request code; if
     * the context is not an Activity, the click does nothing.
     */
    public View.OnClickListener onFriendsRequestsClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FriendRequestsActivity.class);
                if(context instanceof Activity){
                    ((Activity)context).startActivityForResult(intent, FriendRequestsActivity.UPDATE_FRIENDS_REQUESTS);
                }
            }
        };
    }
}
