/*
 * Declares the typed handle for the row_run_action layout: five public view references, a nullable
 * WaypointInListViewModel and a nullable View variable, plus static inflate and bind entry points.
 * Each overload without a component passes DataBindingUtil's default component to its sibling,
 * which hands R.layout.row_run_action to ViewDataBinding. The setters are abstract and a subclass
 * implements them by writing mData and mView; the getters here only read those fields.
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
import com.velverio.wolfpack.vm.rows.WaypointInListViewModel;

public abstract class RowRunActionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutPackItem;
    @NonNull
    public final android.widget.ImageView navigateIcon;
    @NonNull
    public final android.widget.ImageView waypointIcon;
    @NonNull
    public final android.widget.TextView waypointLabel;
    @NonNull
    public final android.widget.TextView waypointName;

    /**
     * Written by the subclass setData, which also observes the model for changes; read back by
     * getData and by each rebind pass.
     */
    @Bindable
    protected WaypointInListViewModel mData;
    /**
     * Stored by setView and returned by getView; no view update in this row depends on it.
     */
    @Bindable
    protected View mView;

    /**
     * _localFieldCount tells the base class how many observable slots to track. The views arrive
     * already looked up from the inflated tree and are kept as final fields, so each stays fixed
     * for the binding's life.
     */
    protected RowRunActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutPackItem
        , android.widget.ImageView navigateIcon
        , android.widget.ImageView waypointIcon
        , android.widget.TextView waypointLabel
        , android.widget.TextView waypointName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutPackItem = layoutPackItem;
        this.navigateIcon = navigateIcon;
        this.waypointIcon = waypointIcon;
        this.waypointLabel = waypointLabel;
        this.waypointName = waypointName;
    }

    public abstract void setData(@Nullable WaypointInListViewModel model);

    @Nullable
    public WaypointInListViewModel getData() {
        return mData;
    }

    public abstract void setView(@Nullable View model);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static RowRunActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowRunActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<RowRunActionBinding>inflateInternal(inflater, R.layout.row_run_action, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowRunActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowRunActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<RowRunActionBinding>inflateInternal(inflater, R.layout.row_run_action, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from row_run_action; the cast in the component form assumes
     * that layout.
     */
    public static RowRunActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowRunActionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RowRunActionBinding)bind(bindingComponent, view, R.layout.row_run_action);
    }
}
