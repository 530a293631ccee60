/*
 * Declares the radio image field and the observable data variable for a business waypoint list
 * row, and offers static ways to get a binding: inflating row_business_waypoint_in_list or binding
 * a view already inflated from it. A concrete subclass supplies setData and the rebind logic.
 * Overloads without a component pass the default component from DataBindingUtil.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.BusinessWaypointInListViewModel;

public abstract class RowBusinessWaypointInListBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the radio image, which no binding expression writes to.
   */
  @NonNull
  public final ImageView radioImg;

  /**
   * Holds the model last passed to setData; getData returns it, and it stays null until a model is
   * set.
   */
  @Bindable
  protected BusinessWaypointInListViewModel mData;

  protected RowBusinessWaypointInListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView radioImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioImg = radioImg;
  }

  public abstract void setData(@Nullable BusinessWaypointInListViewModel data);

  @Nullable
  public BusinessWaypointInListViewModel getData() {
    return mData;
  }

  @NonNull
  public static RowBusinessWaypointInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBusinessWaypointInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lets the parent supply layout parameters without adding
    // the view to it.
    return ViewDataBinding.<RowBusinessWaypointInListBinding>inflateInternal(inflater, R.layout.row_business_waypoint_in_list, root, attachToRoot, component);
  }

  @NonNull
  public static RowBusinessWaypointInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBusinessWaypointInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowBusinessWaypointInListBinding>inflateInternal(inflater, R.layout.row_business_waypoint_in_list, null, false, component);
  }

  @NonNull
  public static RowBusinessWaypointInListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowBusinessWaypointInListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from row_business_waypoint_in_list, the
    // layout id given to bind.
    return (RowBusinessWaypointInListBinding)bind(component, view, R.layout.row_business_waypoint_in_list);
  }
}
