/*
 * Holds the views of the businesses list screen, namely a back button, a location filter field,
 * radius and type spinners, a current-location icon and a RecyclerView inside a
 * SwipeRefreshLayout, plus the BusinessesViewModel bound to them. The view references are final
 * and set once by the constructor from views a subclass has already located. setData is left to
 * the subclass, while getData returns the stored model. The static inflate and bind methods create
 * the concrete binding for R.layout.fragment_businesses through ViewDataBinding.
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
import com.velverio.wolfpack.vm.lists.BusinessesViewModel;

public abstract class FragmentBusinessesBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button  backButton;
    @NonNull
    public final android.widget.Spinner businessRadius;
    @NonNull
    public final android.widget.LinearLayout businessesFiltersBlock;
    @NonNull
    public final android.widget.EditText filterLocation;
    @NonNull
    public final android.widget.ImageView idToCurrentLocation;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.Spinner typeSpinner;
    @Bindable
    protected BusinessesViewModel mData;
    /**
     * Arguments arrive in field order; _localFieldCount is passed straight through to size the
     * observed-object slots.
     */
    protected FragmentBusinessesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button backButton
        , android.widget.Spinner businessRadius
        , android.widget.LinearLayout businessesFiltersBlock
        , android.widget.EditText filterLocation
        , android.widget.ImageView idToCurrentLocation
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , android.widget.Spinner typeSpinner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.businessRadius = businessRadius;
        this.businessesFiltersBlock = businessesFiltersBlock;
        this.filterLocation = filterLocation;
        this.idToCurrentLocation = idToCurrentLocation;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.typeSpinner = typeSpinner;
    }
    public abstract void setData(@Nullable BusinessesViewModel Data);

    @Nullable
    public BusinessesViewModel getData() {
        return mData;
    }

    /**
     * The parent supplies layout params and, with attachToRoot true, also receives the view;
     * delegates with the default component.
     */
    @NonNull
    public static FragmentBusinessesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Variant with an explicit component; inflateInternal inflates the layout and returns the
     * binding typed for it.
     */
    @NonNull
    @Deprecated
    public static FragmentBusinessesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBusinessesBinding>inflateInternal(inflater, R.layout.fragment_businesses, root, attachToRoot, component);
    }
    /**
     * No parent: the root gets no parent layout params and is not attached anywhere.
     */
    @NonNull
    public static FragmentBusinessesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBusinessesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentBusinessesBinding>inflateInternal(inflater, R.layout.fragment_businesses, null, false, component);
    }
    /**
     * Attaches a binding to a view already inflated from fragment_businesses, using the default
     * component.
     */
    public static FragmentBusinessesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBusinessesBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBusinessesBinding)bind(component, view, R.layout.fragment_businesses);
    }
}
