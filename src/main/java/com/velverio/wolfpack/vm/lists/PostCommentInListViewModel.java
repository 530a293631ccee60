/*
 * Holds one post comment for a list row and calls notifyChange whenever setItem replaces it, so
 * that bound views redraw.
 */
package com.velverio.wolfpack.vm.lists;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.feed.PostComment;

/**
 * Post comment view model
 */
public class PostCommentInListViewModel extends ItemViewModel<PostComment> {

    private PostComment comment;

    public PostCommentInListViewModel() {

    }

    @Override
    public void setItem(PostComment item) {
        this.comment = item;
        notifyChange();
    }
}
