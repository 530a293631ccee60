package com.velverio.pscinfra.lib.recycler;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base adapter for data bound lists. It keeps the items in a list, and every row is an
 * ItemViewHolder whose ItemViewModel gets the item of its position on bind. Subclasses inflate
 * the row and create its binding and view model in onCreateViewHolder.
 *
 * Rows holding a SwipeLayout can have their open/closed state tracked by mItemManger: the
 * subclass returns the layout's id from getSwipeLayoutResourceId and calls
 * mItemManger.bind(holder.itemView, position) on bind.
 *
 * @param <ITEM> the type of the items listed
 * @param <VM>   the view model of one row
 */
public abstract class RecyclerViewAdapter<ITEM, VM extends ItemViewModel<ITEM>>
        extends RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder<ITEM, VM>>
        implements SwipeAdapterInterface {

    /**
     * The items shown, in order. Subclasses change it directly and notify themselves.
     */
    protected ArrayList<ITEM> items = new ArrayList<>();

    /**
     * Tracks which swipe rows are open.
     */
    protected final SwipeItemManager mItemManger = new SwipeItemManager(this);

    /**
     * Whether rows may be swiped; subclasses read it when binding their swipe layouts.
     */
    private boolean allowSwipe = true;

    /**
     * Hands the item at position to the holder's view model and binds it at once.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<ITEM, VM> holder, int position) {
        holder.setItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list and redraws every row. A null list empties it.
     */
    public void setItems(List<ITEM> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the given items at the end of the list.
     */
    public void addItems(List<ITEM> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<ITEM> getItems() {
        return items;
    }

    /**
     * Redraws every row, on the main thread: called from another thread, the refresh is posted
     * there.
     */
    public void notifyDatasetChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyDataSetChanged();
        } else {
            new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
        }
    }

    public boolean isAllowSwipe() {
        return allowSwipe;
    }

    public void setAllowSwipe(boolean allowSwipe) {
        this.allowSwipe = allowSwipe;
    }

    /**
     * Moves the item at fromPosition to toPosition, shifting the ones between.
     *
     * @return false when a position is out of range
     */
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= items.size() || toPosition >= items.size()) {
            return false;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        mItemManger.closeAllItems();
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Removes the item at position from the list.
     */
    public void onItemDismiss(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        mItemManger.closeAllItems();
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Id of the SwipeLayout inside the row at position. 0, the default, means rows have none.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    /**
     * Single lets only one swipe row be open at a time; Multiple lets any number be.
     */
    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }

    public Attributes.Mode getMode() {
        return mItemManger.getMode();
    }

    /**
     * Holder of one row: its binding and its view model.
     *
     * @param <T>  the type of the item shown by the row
     * @param <VT> the row's view model
     */
    public static class ItemViewHolder<T, VT extends ItemViewModel<T>> extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;
        private final VT viewModel;

        public ItemViewHolder(View itemView, ViewDataBinding binding, VT viewModel) {
            super(itemView);
            this.binding = binding;
            this.viewModel = viewModel;
        }

        /**
         * Pushes the item into the view model and runs the pending bindings, so the row shows it
         * before it is drawn.
         */
        public void setItem(T item) {
            if (viewModel != null) {
                viewModel.setItem(item);
            }
            if (binding != null) {
                binding.executePendingBindings();
            }
        }

        public VT getViewModel() {
            return viewModel;
        }
    }

    /**
     * Remembers which positions have their swipe layout open, and restores that state when a
     * row is bound again. In Single mode opening one row closes the others.
     */
    public static class SwipeItemManager {
        private final SwipeAdapterInterface adapter;
        private Attributes.Mode mode = Attributes.Mode.Single;
        private final Set<Integer> openPositions = new HashSet<>();
        private final Set<SwipeLayout> shownLayouts = new HashSet<>();

        public SwipeItemManager(SwipeAdapterInterface adapter) {
            this.adapter = adapter;
        }

        public Attributes.Mode getMode() {
            return mode;
        }

        public void setMode(Attributes.Mode mode) {
            this.mode = mode;
            openPositions.clear();
            for (SwipeLayout shown : shownLayouts) {
                shown.close();
            }
        }

        /**
         * Attaches the state listener to the row's swipe layout, or moves an attached one to the
         * new position. Rows without the layout are ignored.
         */
        public void bind(View view, int position) {
            int resId = adapter.getSwipeLayoutResourceId(position);
            if (resId == 0) {
                return;
            }
            View found = view.findViewById(resId);
            if (!(found instanceof SwipeLayout)) {
                return;
            }
            SwipeLayout layout = (SwipeLayout) found;
            Object tag = layout.getTag(resId);
            if (tag instanceof PositionListener) {
                ((PositionListener) tag).position = position;
            } else {
                PositionListener listener = new PositionListener(position);
                layout.addSwipeListener(listener);
                layout.addOnLayoutListener(listener);
                layout.setTag(resId, listener);
            }
            shownLayouts.add(layout);
        }

        public boolean isOpen(int position) {
            return openPositions.contains(position);
        }

        public List<Integer> getOpenItems() {
            return new ArrayList<>(openPositions);
        }

        public void closeAllExcept(SwipeLayout layout) {
            for (SwipeLayout shown : shownLayouts) {
                if (shown != layout) {
                    shown.close();
                }
            }
        }

        public void closeAllItems() {
            openPositions.clear();
            for (SwipeLayout shown : shownLayouts) {
                shown.close();
            }
        }

        private class PositionListener extends SimpleSwipeListener implements SwipeLayout.OnLayout {
            private int position;

            PositionListener(int position) {
                this.position = position;
            }

            @Override
            public void onLayout(SwipeLayout layout) {
                if (isOpen(position)) {
                    layout.open(false, false);
                } else {
                    layout.close(false, false);
                }
            }

            @Override
            public void onStartOpen(SwipeLayout layout) {
                if (mode == Attributes.Mode.Single) {
                    closeAllExcept(layout);
                }
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                if (mode == Attributes.Mode.Single) {
                    openPositions.clear();
                }
                openPositions.add(position);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                openPositions.remove(position);
            }
        }
    }
}
