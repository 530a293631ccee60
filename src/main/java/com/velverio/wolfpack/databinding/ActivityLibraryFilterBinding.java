/*
 * Gives typed access to the views of the activity_library_filter layout and holds the
 * RunLibraryFilterViewModel variable for a concrete subclass to bind. The subclass picks each view
 * out of its mapped slot array and passes it to the constructor, which stores it in a final field.
 * The subclass also implements setData, the only method here that feeds mData. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout id. The shorter overloads fill in DataBindingUtil.getDefaultComponent().
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunLibraryFilterViewModel;

/**
 * Binding for activity_library_filter: the filter menu rows, the run length fields and the
 * searchable result list, with the RunLibraryFilterViewModel as the data variable.
 */
public abstract class ActivityLibraryFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityFilter;

  @NonNull
  public final TextView cityFilterValue;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView countryFilterValue;

  @NonNull
  public final LinearLayout distanceFilter;

  @NonNull
  public final TextView distanceFilterValue;

  @NonNull
  public final LinearLayout filterMenu;

  @NonNull
  public final TextView filterTitle;

  /**
   * Only its hint is bound, from the view model's txtMaximum. The value the user types is not
   * bound here.
   */
  @NonNull
  public final EditText maximumDistanceEt;

  @NonNull
  public final EditText minimumDistanceEt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout recyclerViewContainer;

  @NonNull
  public final TextView runLengthFilterTitle;

  /**
   * Only the hint is bound, from txtSearch; the typed text is not.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView stateFilter;

  @NonNull
  public final TextView stateFilterValue;

  /**
   * Null until setData runs, and getData returns it as is, so callers must handle null.
   */
  @Bindable
  protected RunLibraryFilterViewModel mData;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed objects. Each view
   * argument must be the view for the matching id, because the final fields are never reassigned.
   */
  protected ActivityLibraryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityFilter, TextView cityFilterValue, TextView clearText,
      TextView countryFilterValue, LinearLayout distanceFilter, TextView distanceFilterValue,
      LinearLayout filterMenu, TextView filterTitle, EditText maximumDistanceEt,
      EditText minimumDistanceEt, RecyclerView recyclerView, LinearLayout recyclerViewContainer,
      TextView runLengthFilterTitle, EditText searchEditText, TextView stateFilter,
      TextView stateFilterValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityFilter = cityFilter;
    this.cityFilterValue = cityFilterValue;
    this.clearText = clearText;
    this.countryFilterValue = countryFilterValue;
    this.distanceFilter = distanceFilter;
    this.distanceFilterValue = distanceFilterValue;
    this.filterMenu = filterMenu;
    this.filterTitle = filterTitle;
    this.maximumDistanceEt = maximumDistanceEt;
    this.minimumDistanceEt = minimumDistanceEt;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.runLengthFilterTitle = runLengthFilterTitle;
    this.searchEditText = searchEditText;
    this.stateFilter = stateFilter;
    this.stateFilterValue = stateFilterValue;
  }

  /**
   * Implemented by the subclass; the base class only reads mData back through getData.
   */
  public abstract void setData(@Nullable RunLibraryFilterViewModel data);

  @Nullable
  public RunLibraryFilterViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityLibraryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is handed straight to inflateInternal; the three-argument overload
   * passes the default one.
   */
  @NonNull
  @Deprecated
  public static ActivityLibraryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLibraryFilterBinding>inflateInternal(inflater, R.layout.activity_library_filter, root, attachToRoot, component);
  }

  /**
   * With no parent, the root is inflated detached: null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityLibraryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibraryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLibraryFilterBinding>inflateInternal(inflater, R.layout.activity_library_filter, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_library_filter layout.
   */
  @NonNull
  public static ActivityLibraryFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibraryFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is activity_library_filter; the binding returned is the
    // one ViewDataBinding.bind finds or creates for that view.
    return (ActivityLibraryFilterBinding)bind(component, view, R.layout.activity_library_filter);
  }
}
