/*
 * Base type for content_business_waypoint: it exposes the RecyclerView and Spinner as final fields
 * and keeps two bindable variables, a BusinessWaypointViewModel and a TemplateViewModel. The
 * subclass constructor passes the two views in, and its setters fill mData and mTData. The static
 * inflate and bind overloads without a component pass DataBindingUtil's default component on to
 * the deprecated overloads. Those overloads inflate or bind R.layout.content_business_waypoint
 * through ViewDataBinding.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.TemplateViewModel;
import com.velverio.wolfpack.vm.lists.BusinessWaypointViewModel;

/**
 * Binding for content_business_waypoint: the business list and the type spinner, with two
 * variables, the BusinessWaypointViewModel data and the TemplateViewModel tData.
 */
public abstract class ContentBusinessWaypointBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner typeSpinner;

  @Bindable
  protected BusinessWaypointViewModel mData;

  @Bindable
  protected TemplateViewModel mTData;

  protected ContentBusinessWaypointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, Spinner typeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.typeSpinner = typeSpinner;
  }

  public abstract void setData(@Nullable BusinessWaypointViewModel data);

  @Nullable
  public BusinessWaypointViewModel getData() {
    return mData;
  }

  public abstract void setTData(@Nullable TemplateViewModel tData);

  @Nullable
  public TemplateViewModel getTData() {
    return mTData;
  }

  @NonNull
  public static ContentBusinessWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBusinessWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root as well as
    // being returned inside the binding.
    return ViewDataBinding.<ContentBusinessWaypointBinding>inflateInternal(inflater, R.layout.content_business_waypoint, root, attachToRoot, component);
  }

  @NonNull
  public static ContentBusinessWaypointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBusinessWaypointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentBusinessWaypointBinding>inflateInternal(inflater, R.layout.content_business_waypoint, null, false, component);
  }

  /**
   * The view must be the root of an inflated content_business_waypoint layout.
   */
  @NonNull
  public static ContentBusinessWaypointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBusinessWaypointBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentBusinessWaypointBinding)bind(component, view, R.layout.content_business_waypoint);
  }
}
