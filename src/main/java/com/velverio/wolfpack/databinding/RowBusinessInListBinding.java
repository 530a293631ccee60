/*
 * Holds the single icon view of a business list row and a bindable BusinessInListViewModel. It
 * also offers static factories that inflate R.layout.row_business_in_list or bind an existing view
 * of that layout. The short overloads use the default binding component and forward to the
 * deprecated ones that take it explicitly. The model is set only through the abstract setData
 * implemented by a subclass, and is read back through getData.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.BusinessInListViewModel;

public abstract class RowBusinessInListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @Bindable
    protected BusinessInListViewModel mData;

    /**
     * The icon reference is final, and subclasses pass in the view they located.
     */
    protected RowBusinessInListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
    public abstract void setData(@Nullable BusinessInListViewModel data);
    @Nullable
    public BusinessInListViewModel getData() {
        return mData;
    }
    @NonNull
    public static RowBusinessInListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowBusinessInListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the two-argument variant, each inflating
        // R.layout.row_business_in_list with the given component.
        return androidx.databinding.ViewDataBinding.<RowBusinessInListBinding>inflateInternal(inflater, R.layout.row_business_in_list, root, attachToRoot, component);
    }
    @NonNull
    public static RowBusinessInListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowBusinessInListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<RowBusinessInListBinding>inflateInternal(inflater, R.layout.row_business_in_list, null, false, component);
    }
    @NonNull
    public static RowBusinessInListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowBusinessInListBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowBusinessInListBinding)bind(component, view, R.layout.row_business_in_list);
    }
}
