/*
 * Declares the view fields for a post details row and typed factories for
 * R.layout.row_post_details. The row covers the post image and text, the like and comment
 * controls, and the counts. Its data type is PostCommentInListViewModel, the same type the comment
 * row uses. The subclass stores the model through setData, and getData returns it. Overloads
 * without a component delegate to the deprecated ones with the default component, which then call
 * inflateInternal.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.lists.PostCommentInListViewModel;

public abstract class RowPostDetailsBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView commentsImage;
    @NonNull
    public final android.widget.ImageView likeImage;
    @NonNull
    public final android.widget.TextView likedText;
    @NonNull
    public final android.widget.TextView moreBtn;
    @NonNull
    public final android.widget.TextView postCommentsCount;
    @NonNull
    public final android.widget.TextView postDescription;
    @NonNull
    public final android.widget.ImageView postImage;
    @NonNull
    public final android.widget.TextView postTitle;
    /**
     * Null until setData is called; getData returns this field as is.
     */
    @Bindable
    protected PostCommentInListViewModel mData;

    /**
     * Views arrive in alphabetical order of field name, not layout order, so the concrete
     * constructor must pass its slots in this sequence.
     */
    protected RowPostDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView commentsImage
            , android.widget.ImageView likeImage
            , android.widget.TextView likedText
            , android.widget.TextView moreBtn
            , android.widget.TextView postCommentsCount
            , android.widget.TextView postDescription
            , android.widget.ImageView postImage
            , android.widget.TextView postTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentsImage = commentsImage;
        this.likeImage = likeImage;
        this.likedText = likedText;
        this.moreBtn = moreBtn;
        this.postCommentsCount = postCommentsCount;
        this.postDescription = postDescription;
        this.postImage = postImage;
        this.postTitle = postTitle;
    }

    /**
     * With a parent and attachToRoot false, the row gets the parent's layout parameters but is not
     * added to it.
     */
    public static RowPostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowPostDetailsBinding>inflateInternal(inflater, R.layout.row_post_details, root, attachToRoot, component);
    }

    public static RowPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no layout parameters are taken from one and nothing is
        // attached.
        return ViewDataBinding.<RowPostDetailsBinding>inflateInternal(inflater, R.layout.row_post_details, null, false, component);
    }

    public static RowPostDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowPostDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from row_post_details, the layout id passed to
        // bind.
        return (RowPostDetailsBinding) bind(component, view, R.layout.row_post_details);
    }

    /**
     * Implemented by the concrete binding; getData only returns what that implementation stored in
     * mData.
     */
    public abstract void setData(@Nullable com.velverio.wolfpack.vm.lists.PostCommentInListViewModel Data);

    @Nullable
    public PostCommentInListViewModel getData() {
        return mData;
    }
}
