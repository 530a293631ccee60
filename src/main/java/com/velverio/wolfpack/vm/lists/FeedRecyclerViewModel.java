/*
 * Shows a feed of posts, either all posts or only the user's own depending on myPosts, with
 * swipe-to-refresh and paging as the user scrolls. FeedManager owns the list of loaded posts: a
 * full load resets the adapter to that list, while later pages are appended straight to the
 * adapter. Each setItems call also installs a new scroll listener that asks for the next page near
 * the bottom. The listener also shows a go-to-top button while the user scrolls up.
 */
package com.velverio.wolfpack.vm.lists;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.wolfpack.adapters.PostsInFeedListAdapter;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivityFeed2Binding;
import com.velverio.wolfpack.feed.Feed;
import com.velverio.wolfpack.feed.FeedManager;
import com.velverio.wolfpack.feed.Post;

import java.util.ArrayList;

public class FeedRecyclerViewModel extends RecyclerViewViewModel {

    private Context context;
    private PostsInFeedListAdapter adapter;

    private final String TAG = "PacksRecyclerViewModel";
    private Context baseContext;
    private ActivityFeed2Binding binding;
    /**
     * True while any page request is in flight; the scroll listener will not request another page
     * while it is set.
     */
    private boolean listLoading = false;
    private boolean myPosts = false;
    private FeedManager manager;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * The constructor starts with an empty post list so the adapter and scroll listener exist
     * before any data arrives.
     */
    public FeedRecyclerViewModel(Context context, ActivityFeed2Binding binding, boolean myPosts) {
        this.context = context;
        if (context instanceof Activity) {
            baseContext = ((Activity) context).getBaseContext();
        } else {
            baseContext = context;
        }

        this.adapter = new PostsInFeedListAdapter();
        this.binding = binding;

        this.myPosts = myPosts;

        // Add swipe to refresh.
        this.binding.swipeRefreshLayout.setOnRefreshListener(() -> {

            this.binding.swipeRefreshLayout.setRefreshing(false);

            loadData(true, false);

        });

        // Start with an empty post list.
        this.manager = new FeedManager();
        this.manager.setLoadedPosts(new ArrayList<>());

        setItems(this.manager.getLoadedPosts());
    }

    @Override
    public RecyclerViewAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }


    /**
     * Always requests page 0 and, when it completes, replaces the adapter's items with the
     * manager's loaded posts and resets currentPage to 1, so scrolling pages onward from the
     * first. The two flags are passed by swipe-to-refresh but are not read here.
     */
    public void loadData(boolean forceReload, boolean popFromEnd) {

        // Set handler to load data.
        final FeedManager.DataLoadComplated handler = new FeedManager.DataLoadComplated() {

            @Override
            public void onLoad(final Feed result) {

                setItems(manager.getLoadedPosts());

                listLoading = false;
                currentPage = 1;

                notifyChange();
            }

        };

        listLoading = true;
        this.manager.loadPostsForPage(context,
                handler,
                0,
                false,
                myPosts);

    }


    /**
     * Replaces any earlier listener so only one paging listener is attached, and does nothing
     * while recyclerView is still null. Each new listener starts with previousTotal 0 and loading
     * true, so its first scroll with any items simply records the item count.
     */
    @Override
    public void setContinuesScrolling(final ContinuousScrollingListner handler) {
        if (this.recyclerView == null)
            return;

        if (scrollListener != null)
            this.recyclerView.removeOnScrollListener(scrollListener);

        scrollListener = new RecyclerView.OnScrollListener() {
            private int firstVisibleItem, visibleItemCount, totalItemCount;

            private int previousTotal = 0; // The total number of items in the dataset after the last load
            // After a page request this stays true until the item count grows past previousTotal,
            // which stops the same end-of-list position from firing again.
            private boolean loading = true; // True if we are still waiting for the last set of data to load.
            private int visibleThreshold = 1; //"Set the number of minimum items after reaching bottom to call for new items;
            private RecyclerView.LayoutManager myManager;


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = recyclerView.getChildCount();
                myManager = recyclerView.getLayoutManager();
                totalItemCount = myManager.getItemCount();

                if (myManager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) myManager).findFirstVisibleItemPosition();
                } else if (myManager instanceof GridLayoutManager) {
                    firstVisibleItem = ((GridLayoutManager) myManager).findFirstVisibleItemPosition();
                }

                // The go-to-top button is hidden at the top and while scrolling down, and shown
                // only while scrolling up away from the first item.
                if (firstVisibleItem == 0) {
                    binding.goTopBtn
                            .setVisibility(View.GONE);
                } else {
                    if (dy >= 0) {
                        // scroll down
                        binding.goTopBtn
                                .setVisibility(View.GONE);
                    } else {
                        // scroll up
                        binding.goTopBtn
                                .setVisibility(View.VISIBLE);
                    }
                }

                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Fires when the last visible item is within visibleThreshold of the end. For
                // example, with 20 items, 5 visible and the first visible at 14, 20 - 5 = 15 is no
                // more than 14 + 1, so the next page is requested.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && !listLoading) {
                    // End has been reached
                    currentPage++;
                    handler.onLoadMore(currentPage);

                    loading = true;
                }
            }


        };
        this.recyclerView.addOnScrollListener(scrollListener);

    }

    public void updatePostWithPost(Post post, int position) {
        adapter.updatePostWithPost(post, position);
    }

    /**
     * Sets the adapter's items and reinstalls the paging listener; the page callback does nothing
     * when offline.
     */
    public void setItems(ArrayList<Post> items) {
        this.adapter.setItems(items);
        this.setContinuesScrolling(page -> {
            if (MyServerParams.getInstance().hasInternet()) {

                listLoading = true;

                FeedManager.DataLoadComplated handler = new FeedManager.DataLoadComplated() {
                    @Override
                    public void onLoad(Feed results) {
                        listLoading = false;
                        // New pages are appended to the adapter rather than to the manager's list.
                        adapter.addItems(results.getData());

                    }
                };

                // The callback's page numbers start at 2 for the second page, while the manager's
                // start at 0, so page 2 asks for index 1.
                int lastPage = page - 1;
                this.manager.loadPostsForPage(context,
                        handler,
                        lastPage,
                        false,
                        this.myPosts);

            }
        });
    }

    public void updateListView() {
        adapter.notifyDatasetChanged();
    }

    /**
     * Jumps to the first item without animation; recyclerView must already be set.
     */
    public void scrollToFeedTop() {
        this.recyclerView
                .getLayoutManager()
                .scrollToPosition(0);
    }


}
