/*
 * Declares what callers see of the vehicle row binding: final references to the vehicle photo and
 * the selection mark, the model held in mData, and static factories. The factories either inflate
 * row_vehicle_item or bind a root that is already inflated. Forms without a component argument
 * pass DataBindingUtil's default component to deprecated overloads. Those overloads give the
 * layout id to the ViewDataBinding base, which builds the concrete binding. setData stays abstract
 * so the implementation can observe the model and schedule a rebind.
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
import com.velverio.wolfpack.vm.rows.VehicleInListViewModel;

/**
 * Binding for row_vehicle_item, one vehicle of the horizontal garage list: its photo and the
 * selection mark, both set from code, with the VehicleInListViewModel as the data variable.
 */
public abstract class RowVehicleItemBinding extends ViewDataBinding {
  /**
   * No binding expression writes to this view; whether it shows is up to the owner's code.
   */
  @NonNull
  public final ImageView imgSelectedIndicator;

  /**
   * Holds the vehicle image; it is filled from code, not from the model.
   */
  @NonNull
  public final ImageView imgVehicle;

  @Bindable
  protected VehicleInListViewModel mData;

  protected RowVehicleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSelectedIndicator, ImageView imgVehicle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSelectedIndicator = imgSelectedIndicator;
    this.imgVehicle = imgVehicle;
  }

  /**
   * Null is accepted and leaves the row without a model.
   */
  public abstract void setData(@Nullable VehicleInListViewModel data);

  @Nullable
  public VehicleInListViewModel getData() {
    // Returns the model stored by the latest setData, or null before any call.
    return mData;
  }

  @NonNull
  public static RowVehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot picks whether the view is added to root or root only lends layout params.
    return ViewDataBinding.<RowVehicleItemBinding>inflateInternal(inflater, R.layout.row_vehicle_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowVehicleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root is detached.
    return ViewDataBinding.<RowVehicleItemBinding>inflateInternal(inflater, R.layout.row_vehicle_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated row_vehicle_item layout.
   */
  @NonNull
  public static RowVehicleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVehicleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id resolves to this binding type.
    return (RowVehicleItemBinding)bind(component, view, R.layout.row_vehicle_item);
  }
}
