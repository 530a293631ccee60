/*
 * Declares the view fields and factory methods for a comment row bound to a
 * PostCommentInListViewModel, leaving setData to the concrete subclass. The inflate overloads
 * without a component pass the default binding component to the deprecated overloads, which
 * inflate R.layout.row_post_comment. bind instead attaches to a view already inflated from that
 * layout. Callers keep the returned binding to reach the views and the model.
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

public abstract class RowPostCommentBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView commentText;
    @NonNull
    public final android.widget.TextView createdDate;
    @NonNull
    public final android.widget.LinearLayout parent;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    /**
     * Holds the model last passed to setData; getData returns it, or null before any call.
     */
    @Bindable
    protected PostCommentInListViewModel mData;

    /**
     * _localFieldCount tells the base class how many observable fields it may register.
     */
    protected RowPostCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView commentText
            , android.widget.TextView createdDate
            , android.widget.LinearLayout parent
            , de.hdodenhof.circleimageview.CircleImageView profileImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentText = commentText;
        this.createdDate = createdDate;
        this.parent = parent;
        this.profileImage = profileImage;
    }

    /**
     * When root is given and attachToRoot is false, the row takes the parent's layout parameters
     * without being added to it.
     */
    public static RowPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowPostCommentBinding>inflateInternal(inflater, R.layout.row_post_comment, root, attachToRoot, component);
    }

    public static RowPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the row is inflated unattached and without parent layout
        // parameters.
        return ViewDataBinding.<RowPostCommentBinding>inflateInternal(inflater, R.layout.row_post_comment, null, false, component);
    }

    public static RowPostCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowPostCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from row_post_comment, since bind
        // looks up the binding for that layout id.
        return (RowPostCommentBinding) bind(component, view, R.layout.row_post_comment);
    }

    public abstract void setData(@Nullable com.velverio.wolfpack.vm.lists.PostCommentInListViewModel Data);

    @Nullable
    public PostCommentInListViewModel getData() {
        return mData;
    }
}
