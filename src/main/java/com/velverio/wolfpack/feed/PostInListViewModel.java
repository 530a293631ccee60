/*
 * List-item view model for a Post. Setting the item stores it and notifies bindings; the
 * more-click listener only sends another change notification.
 */
package com.velverio.wolfpack.feed;

import android.view.View;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;

public class PostInListViewModel extends ItemViewModel<Post> {

    private Post post;

    @Override
    public void setItem(Post item) {
        this.post = item;
        notifyChange();
    }

    public View.OnClickListener onMoreClick() {
        return v -> {
            notifyChange();
        };
    }
}
