/*
 * Gives typed access to the row_pack_skeleton layout, exposing its eight views as final fields and
 * holding a SkeletonInListViewModel. The static inflate overloads create a new row and the bind
 * overloads attach to an existing view. The plain overloads pass DataBindingUtil's default
 * component to the deprecated ones. setData is abstract; the Impl in this document stores the
 * model and paints packBlock with its row background.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.SkeletonInListViewModel;

public abstract class RowPackSkeletonBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout arrowRight;

    @NonNull
    public final ImageView buttonArrow;

    @NonNull
    public final LinearLayout chatMsgBlock;

    @NonNull
    public final FrameLayout chatMsgCnt;

    @NonNull
    public final LinearLayout packBlock;

    /**
     * Here packPhoto is a FrameLayout, unlike the CircleImageView of the same name in
     * RowPackInListBinding, so code shared between the two rows cannot treat it as an image.
     */
    @NonNull
    public final FrameLayout packPhoto;

    @NonNull
    public final LinearLayout upperLayout;

    @NonNull
    public final LinearLayout usersContainer;

    /**
     * Observable model property, null until setData runs; getData returns it unchanged.
     */
    @Bindable
    protected SkeletonInListViewModel mData;

    /**
     * Views arrive in this fixed parameter order; the Impl in this document passes 1 as the local
     * field count, for the model.
     */
    protected RowPackSkeletonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout arrowRight, ImageView buttonArrow,
                                     LinearLayout chatMsgBlock, FrameLayout chatMsgCnt,
                                     LinearLayout packBlock, FrameLayout packPhoto,
                                     LinearLayout upperLayout, LinearLayout usersContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowRight = arrowRight;
        this.buttonArrow = buttonArrow;
        this.chatMsgBlock = chatMsgBlock;
        this.chatMsgCnt = chatMsgCnt;
        this.packBlock = packBlock;
        this.packPhoto = packPhoto;
        this.upperLayout = upperLayout;
        this.usersContainer = usersContainer;
    }

    public abstract void setData(@Nullable SkeletonInListViewModel data);

    @Nullable
    public SkeletonInListViewModel getData() {
        return mData;
    }

    @NonNull
    public static RowPackSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot true adds the inflated row to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPackSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        // Inflates R.layout.row_pack_skeleton and passes the component through unchanged.
        return ViewDataBinding.<RowPackSkeletonBinding>inflateInternal(inflater, R.layout.row_pack_skeleton, root, attachToRoot, component);
    }

    @NonNull
    public static RowPackSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so parent layout params apply only once the caller attaches the row.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPackSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // Equivalent to the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<RowPackSkeletonBinding>inflateInternal(inflater, R.layout.row_pack_skeleton, null, false, component);
    }

    @NonNull
    public static RowPackSkeletonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPackSkeletonBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view; the cast assumes it was inflated from row_pack_skeleton.
        return (RowPackSkeletonBinding)bind(component, view, R.layout.row_pack_skeleton);
    }
}
