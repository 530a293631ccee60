/*
 * Declares the run-library layout's binding, exposing its filter rows, the filter count badge, the
 * list inside a swipe-to-refresh container and the no-results text as final view fields, and
 * holding a bindable RunLibraryRecyclerViewModel. Every static factory passes
 * R.layout.fragment_run_library to ViewDataBinding, which builds the concrete binding for that
 * layout. setData is left abstract for that subclass.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.lists.RunLibraryRecyclerViewModel;

/**
 * Binding for the run library fragment layout.
 *
 */
public abstract class FragmentRunLibraryBinding extends ViewDataBinding {

    /**
     * Each filter row is a LinearLayout paired with a TextView for its label: city, country,
     * distance and state.
     */
    @NonNull
    public final LinearLayout cityFilter;
    @NonNull
    public final TextView cityFilterText;
    @NonNull
    public final LinearLayout countryFilter;
    @NonNull
    public final TextView countryFilterText;
    @NonNull
    public final LinearLayout distanceFilter;
    @NonNull
    public final TextView distanceFilterText;
    @NonNull
    public final HorizontalScrollView filterContainer;
    /**
     * filterCount and filterCountText form a badge next to the filter rows. What number it shows
     * is set outside this class.
     */
    @NonNull
    public final FrameLayout filterCount;
    @NonNull
    public final TextView filterCountText;
    @NonNull
    public final TextView noResultsError;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout stateFilter;
    @NonNull
    public final TextView stateFilterText;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView txtRunLabel;
    /**
     * Written by the subclass's setData and returned by getData. It is null until a view model is
     * set.
     */
    @Bindable
    protected RunLibraryRecyclerViewModel mData;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks for change
     * callbacks. The view arguments must arrive in exactly this order, because each is stored in
     * the field of the same position.
     */
    protected FragmentRunLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout cityFilter
        , TextView cityFilterText
        , LinearLayout countryFilter
        , TextView countryFilterText
        , LinearLayout distanceFilter
        , TextView distanceFilterText
        , HorizontalScrollView filterContainer
        , FrameLayout filterCount
        , TextView filterCountText
        , TextView noResultsError
        , RecyclerView recyclerView
        , LinearLayout stateFilter
        , TextView stateFilterText
        , SwipeRefreshLayout swipeRefreshLayout
        , TextView txtRunLabel
    ) {
        // The base constructor must run before the view fields are assigned. It records the root
        // view and sizes the table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cityFilter = cityFilter;
        this.cityFilterText = cityFilterText;
        this.countryFilter = countryFilter;
        this.countryFilterText = countryFilterText;
        this.distanceFilter = distanceFilter;
        this.distanceFilterText = distanceFilterText;
        this.filterContainer = filterContainer;
        this.filterCount = filterCount;
        this.filterCountText = filterCountText;
        this.noResultsError = noResultsError;
        this.recyclerView = recyclerView;
        this.stateFilter = stateFilter;
        this.stateFilterText = stateFilterText;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.txtRunLabel = txtRunLabel;
    }

    /**
     * The subclass stores data into mData, registers for its changes and schedules a rebind.
     */
    public abstract void setData(@Nullable RunLibraryRecyclerViewModel data);

    @Nullable
    public RunLibraryRecyclerViewModel getData() {
        return mData;
    }

    /**
     * Uses the default binding component. root supplies layout parameters for the inflated views,
     * and attachToRoot decides whether the inflated view is also added to root.
     */
    @NonNull
    public static FragmentRunLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Explicit-component overload that the other inflate with a parent delegates to.
     */
    @Deprecated
    @NonNull
    public static FragmentRunLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentRunLibraryBinding>inflateInternal(inflater, R.layout.fragment_run_library, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    public static FragmentRunLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Explicit-component overload that the parentless inflate delegates to.
     */
    @Deprecated
    @NonNull
    public static FragmentRunLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentRunLibraryBinding>inflateInternal(inflater, R.layout.fragment_run_library, null, false, bindingComponent);
    }
    /**
     * Binds to a view that was already inflated, using the default component. The view should be
     * the root of fragment_run_library.
     */
    @NonNull
    public static FragmentRunLibraryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRunLibraryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding class, and the result is cast to this abstract type.
        return (FragmentRunLibraryBinding)bind(bindingComponent, view, R.layout.fragment_run_library);
    }
}
