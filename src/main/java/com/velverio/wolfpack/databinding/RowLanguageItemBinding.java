/*
 * Declares the typed binding for the row_language_item layout. It holds a LanguageInListViewModel
 * and a View variable but no view fields, because the implementation keeps its bound views
 * private. Static inflate and bind methods create or attach an instance through the data-binding
 * library; subclasses implement the setters.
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
 * Abstract base class for generated binding implementation for {@link RowLanguageItemBinding}.
 */
public abstract class RowLanguageItemBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.velverio.wolfpack.vm.rows.LanguageInListViewModel mData;
    @Bindable
    protected android.view.View mView;

    /**
     * No views are passed up, so callers reach the row's views only through the binding's root.
     */
    protected RowLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * An implementation must store the model in mData so getData returns it, and schedule the
     * refresh.
     */
    public abstract void setData(@Nullable com.velverio.wolfpack.vm.rows.LanguageInListViewModel Data);

    @Nullable
    public com.velverio.wolfpack.vm.rows.LanguageInListViewModel getData() {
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
    public static RowLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RowLanguageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_language_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the row is unattached and gets no parent layout parameters.
     */
    @NonNull
    public static RowLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (RowLanguageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_language_item, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from row_language_item.
     */
    @NonNull
    public static RowLanguageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowLanguageItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RowLanguageItemBinding)bind(bindingComponent, view, R.layout.row_language_item);
    }
}
