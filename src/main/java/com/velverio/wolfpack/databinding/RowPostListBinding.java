/*
 * Declares the view fields and typed factories for a feed post row bound to a PostInListViewModel
 * and inflated from R.layout.row_post_list. The row covers the creator's picture, name and date, a
 * menu button, the post content, and the like and comment controls. The concrete subclass
 * implements setData, and getData returns whatever it stored. Overloads without a component pass
 * the default binding component on to the deprecated overloads, which do the inflation.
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
import com.velverio.wolfpack.feed.PostInListViewModel;

public abstract class RowPostListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView commentsImage;
    @NonNull
    public final android.widget.TextView createdDate;
    @NonNull
    public final android.widget.TextView creatorName;
    @NonNull
    public final android.widget.ImageView likeImage;
    @NonNull
    public final android.widget.TextView likedText;
    @NonNull
    public final android.widget.ImageView menuBtn;
    @NonNull
    public final android.widget.TextView moreBtn;
    @NonNull
    public final android.widget.TextView postCommentsCount;
    @NonNull
    public final android.widget.LinearLayout postDataContainer;
    @NonNull
    public final android.widget.TextView postDescription;
    @NonNull
    public final android.widget.ImageView postImage;
    @NonNull
    public final android.widget.TextView postTitle;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    /**
     * Null until setData stores a model; getData hands back this reference unchanged.
     */
    @Bindable
    protected PostInListViewModel mData;

    /**
     * All thirteen views arrive in alphabetical order of field name, so a subclass must pass its
     * slots in exactly this sequence or the casts will fail or fill the wrong fields.
     */
    protected RowPostListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView commentsImage
            , android.widget.TextView createdDate
            , android.widget.TextView creatorName
            , android.widget.ImageView likeImage
            , android.widget.TextView likedText
            , android.widget.ImageView menuBtn
            , android.widget.TextView moreBtn
            , android.widget.TextView postCommentsCount
            , android.widget.LinearLayout postDataContainer
            , android.widget.TextView postDescription
            , android.widget.ImageView postImage
            , android.widget.TextView postTitle
            , de.hdodenhof.circleimageview.CircleImageView profileImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentsImage = commentsImage;
        this.createdDate = createdDate;
        this.creatorName = creatorName;
        this.likeImage = likeImage;
        this.likedText = likedText;
        this.menuBtn = menuBtn;
        this.moreBtn = moreBtn;
        this.postCommentsCount = postCommentsCount;
        this.postDataContainer = postDataContainer;
        this.postDescription = postDescription;
        this.postImage = postImage;
        this.postTitle = postTitle;
        this.profileImage = profileImage;
    }

    /**
     * With a parent and attachToRoot false, the row receives the parent's layout parameters but
     * stays unattached.
     */
    public static RowPostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates row_post_list and returns the binding created for it.
        return ViewDataBinding.<RowPostListBinding>inflateInternal(inflater, R.layout.row_post_list, root, attachToRoot, component);
    }

    public static RowPostListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is inflated detached and without parent layout
        // parameters.
        return ViewDataBinding.<RowPostListBinding>inflateInternal(inflater, R.layout.row_post_list, null, false, component);
    }

    public static RowPostListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowPostListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from row_post_list.
        return (RowPostListBinding) bind(component, view, R.layout.row_post_list);
    }

    /**
     * Implemented by the concrete binding, which decides how the model is stored in mData.
     */
    public abstract void setData(@Nullable com.velverio.wolfpack.feed.PostInListViewModel Data);

    @Nullable
    public PostInListViewModel getData() {
        return mData;
    }
}
