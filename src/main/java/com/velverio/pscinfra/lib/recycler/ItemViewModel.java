package com.velverio.pscinfra.lib.recycler;

import androidx.databinding.BaseObservable;

/**
 * View model of one row of a RecyclerViewAdapter. The row's binding observes it, and the holder
 * hands it the row's item each time the row is bound.
 *
 * @param <ITEM> the type of the item shown by the row
 */
public abstract class ItemViewModel<ITEM> extends BaseObservable {

    /**
     * Called by ItemViewHolder.setItem with the item of the position being bound. Implementations
     * keep the item and usually call notifyChange so the bound views read it again.
     */
    public abstract void setItem(ITEM item);
}
