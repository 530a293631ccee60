/*
 * Declares the typed binding for the row_habitat_item layout. It exposes the layout's image and
 * two text views, holds a HabitatInListViewModel and a View variable, and offers static inflate
 * and bind methods that build or attach an instance through the data-binding library. Subclasses
 * implement the setters and decide how a change leads to a rebind.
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
 * Abstract base class for generated binding implementation for {@link RowHabitatItemBinding}.
 */
public abstract class RowHabitatItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView habitatImage;
    @NonNull
    public final android.widget.TextView habitatText;
    @NonNull
    public final android.widget.TextView habitatTitle;
    // variables
    @Bindable
    protected com.velverio.wolfpack.vm.rows.HabitatInListViewModel mData;
    @Bindable
    protected android.view.View mView;

    /**
     * Takes views already resolved by the subclass; _localFieldCount is the number of observable
     * slots the subclass may register.
     */
    protected RowHabitatItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView habitatImage
        , android.widget.TextView habitatText
        , android.widget.TextView habitatTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.habitatImage = habitatImage;
        this.habitatText = habitatText;
        this.habitatTitle = habitatTitle;
    }

    /**
     * An implementation must store the model in mData so getData returns it, and schedule the
     * refresh of the views.
     */
    public abstract void setData(@Nullable com.velverio.wolfpack.vm.rows.HabitatInListViewModel Data);

    @Nullable
    public com.velverio.wolfpack.vm.rows.HabitatInListViewModel getData() {
        return mData;
    }

    public abstract void setView(@Nullable android.view.View View);

    @Nullable
    public android.view.View getView() {
        return mView;
    }

    /**
     * Uses the application's default binding component; root supplies layout parameters, and the
     * row is added to it only when attachToRoot is true.
     */
    @NonNull
    public static RowHabitatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowHabitatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RowHabitatItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_habitat_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the row is neither attached nor given parent layout parameters.
     */
    @NonNull
    public static RowHabitatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowHabitatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (RowHabitatItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_habitat_item, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from row_habitat_item instead of inflating a new one.
     */
    @NonNull
    public static RowHabitatItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowHabitatItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RowHabitatItemBinding)bind(bindingComponent, view, R.layout.row_habitat_item);
    }
}
