package com.velverio.pscinfra.lib.recycler;

import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base view model of a screen showing a list. The layout binds it to its RecyclerView through
 * ViewModelBindings.setRecyclerViewViewModel, which calls setupRecyclerView: the view gets the
 * adapter and a layout manager from the subclass, and the scroll position saved at the last
 * detach is restored.
 */
public abstract class RecyclerViewViewModel extends BaseObservable {

    /**
     * The RecyclerView this model was last bound to, null before the first binding.
     */
    protected RecyclerView recyclerView;

    /**
     * The layout manager given to the RecyclerView.
     */
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Layout manager state saved by saveInstanceState, restored on the next setup.
     */
    protected Parcelable instanceState;

    /**
     * The page last asked for by continuous scrolling. Subclasses reset it to 1 when they reload
     * the list from the start.
     */
    protected int currentPage = 1;

    private RecyclerView.OnScrollListener continuousScrollListener;

    /**
     * Called when the end of the list comes near, with the page to load next.
     */
    public interface ContinuousScrollingListner {
        void onLoadMore(int page);
    }

    protected abstract RecyclerViewAdapter getAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Gives the RecyclerView its layout manager and adapter, and restores the saved scroll state.
     */
    public void setupRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        layoutManager = createLayoutManager();
        if (layoutManager != null) {
            if (instanceState != null) {
                layoutManager.onRestoreInstanceState(instanceState);
                instanceState = null;
            }
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setAdapter(getAdapter());
    }

    /**
     * Keeps the layout manager's state (the scroll position), so the next setupRecyclerView
     * shows the list where it was.
     */
    public void saveInstanceState() {
        if (layoutManager != null) {
            instanceState = layoutManager.onSaveInstanceState();
        }
    }

    public Parcelable getInstanceState() {
        return instanceState;
    }

    public void setInstanceState(Parcelable instanceState) {
        this.instanceState = instanceState;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Asks handler for the next page whenever the user scrolls to within one row of the end of
     * the list. currentPage is advanced before the handler runs, and no further page is asked for
     * until the item count has grown. A listener set by an earlier call is replaced. Does
     * nothing before the model is bound to a RecyclerView.
     */
    public void setContinuesScrolling(final ContinuousScrollingListner handler) {
        if (recyclerView == null || handler == null) {
            return;
        }
        if (continuousScrollListener != null) {
            recyclerView.removeOnScrollListener(continuousScrollListener);
        }
        continuousScrollListener = new RecyclerView.OnScrollListener() {
            private static final int VISIBLE_THRESHOLD = 1;
            private int previousTotal = 0;
            private boolean loading = true;

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                if (manager == null) {
                    return;
                }
                int visibleItemCount = view.getChildCount();
                int totalItemCount = manager.getItemCount();
                int firstVisibleItem = 0;
                if (manager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                } else if (manager instanceof GridLayoutManager) {
                    firstVisibleItem = ((GridLayoutManager) manager).findFirstVisibleItemPosition();
                }
                if (totalItemCount < previousTotal) {
                    previousTotal = totalItemCount;
                    loading = totalItemCount == 0;
                }
                if (loading && totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
                if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD) {
                    currentPage++;
                    handler.onLoadMore(currentPage);
                    loading = true;
                }
            }
        };
        recyclerView.addOnScrollListener(continuousScrollListener);
    }
}
