/*
 * Declares the typed handle for the filter search result row: three public view references fixed
 * at construction, plus two bindable variables, a FilterSearchResultViewModel and a View, whose
 * setters a subclass must implement. Callers get an instance from the static inflate or bind
 * factories for the row_filter_search_result layout. They then call setData so the concrete
 * subclass can wire the row's click handling. getData and getView return the last stored values,
 * or null before any set.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.FilterSearchResultViewModel;

public abstract class RowFilterSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkbox;

  @NonNull
  public final LinearLayout layoutPackItem;

  @NonNull
  public final TextView searchResult;

  /**
   * Holds the last value passed to setData; it stays null until a caller sets it, and the subclass
   * reads it when it rebinds.
   */
  @Bindable
  protected FilterSearchResultViewModel mData;

  @Bindable
  protected View mView;

  /**
   * Receives views already resolved from the inflated row; _localFieldCount tells the base class
   * how many observable objects may be registered for change tracking.
   */
  protected RowFilterSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkbox, LinearLayout layoutPackItem, TextView searchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.layoutPackItem = layoutPackItem;
    this.searchResult = searchResult;
  }

  public abstract void setData(@Nullable FilterSearchResultViewModel data);

  @Nullable
  public FilterSearchResultViewModel getData() {
    return mData;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static RowFilterSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFilterSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters but the row is not added to
    // it, so the caller must add it.
    return ViewDataBinding.<RowFilterSearchResultBinding>inflateInternal(inflater, R.layout.row_filter_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static RowFilterSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFilterSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the layout_ attributes on the row's root are not resolved against
    // any container.
    return ViewDataBinding.<RowFilterSearchResultBinding>inflateInternal(inflater, R.layout.row_filter_search_result, null, false, component);
  }

  @NonNull
  public static RowFilterSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFilterSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a row_filter_search_result
    // layout.
    return (RowFilterSearchResultBinding)bind(component, view, R.layout.row_filter_search_result);
  }
}
