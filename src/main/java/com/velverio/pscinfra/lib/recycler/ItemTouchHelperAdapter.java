package com.velverio.pscinfra.lib.recycler;

/**
 * Adapter side of drag and swipe gestures driven by an ItemTouchHelper callback.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when a dragged row passes over another one.
     *
     * @return true when the item was moved to toPosition
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when the row at position was swiped away or otherwise dismissed.
     */
    void onItemDismiss(int position);
}
