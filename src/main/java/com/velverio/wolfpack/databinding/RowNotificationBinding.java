/*
 * Declares the typed binding for the row_notification layout. It exposes the profile image, the
 * user block and the request text view, holds a NotificationItemViewModel and a View variable, and
 * offers static inflate and bind methods that create or attach an instance through the
 * data-binding library. Setting the variables is left to the subclass, which decides how a change
 * leads to a rebind.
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

/**
 * Abstract base class for generated binding implementation for {@link RowNotificationBinding}.
 */
public abstract class RowNotificationBinding extends ViewDataBinding {
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    @NonNull
    public final android.widget.LinearLayout requestUserBlock;
    @NonNull
    public final android.widget.TextView txtRequestText;
    // variables
    @Bindable
    protected com.velverio.wolfpack.vm.lists.NotificationItemViewModel mData;
    @Bindable
    protected android.view.View mView;

    /**
     * Takes views already resolved by the subclass; _localFieldCount is the number of observable
     * slots the subclass may register.
     */
    protected RowNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView profileImage
        , android.widget.LinearLayout requestUserBlock
        , android.widget.TextView txtRequestText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = profileImage;
        this.requestUserBlock = requestUserBlock;
        this.txtRequestText = txtRequestText;
    }

    /**
     * An implementation must store the model in mData so getData returns it, and schedule the
     * refresh of the views.
     */
    public abstract void setData(@Nullable com.velverio.wolfpack.vm.lists.NotificationItemViewModel Data);

    @Nullable
    public com.velverio.wolfpack.vm.lists.NotificationItemViewModel getData() {
        return mData;
    }

    public abstract void setView(@Nullable android.view.View View);

    @Nullable
    public android.view.View getView() {
        return mView;
    }

    /**
     * Uses the default binding component; root supplies layout parameters and receives the row
     * only when attachToRoot is true.
     */
    @NonNull
    public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RowNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_notification, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the row is unattached and gets no parent layout parameters.
     */
    @NonNull
    public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (RowNotificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_notification, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from row_notification instead of inflating a new one.
     */
    @NonNull
    public static RowNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowNotificationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RowNotificationBinding)bind(bindingComponent, view, R.layout.row_notification);
    }
}
