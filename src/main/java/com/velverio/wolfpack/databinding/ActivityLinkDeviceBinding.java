/*
 * Gives typed access to the four views of the activity_link_device session row and holds the
 * LinkDeviceViewModel variable. A concrete subclass maps the views and passes them to the
 * constructor. It also implements setData, the only method here that feeds mData. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_link_device. The shorter overloads add DataBindingUtil.getDefaultComponent().
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.LinkDeviceViewModel;

/**
 * Binding for activity_link_device: the linked web session row (browser icon, name and last
 * activity, filled from code) and the LinkDeviceViewModel data variable.
 */
public abstract class ActivityLinkDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView browserIcon;

  @NonNull
  public final TextView browserName;

  @NonNull
  public final TextView sessionActivity;

  /**
   * The only one of these four views with a binding expression: its click listener comes from the
   * view model.
   */
  @NonNull
  public final LinearLayout sessionContainer;

  /**
   * Null until setData runs, and getData returns it as is.
   */
  @Bindable
  protected LinkDeviceViewModel mData;

  /**
   * The subclass passes sessionContainer from slot 2 and the other three views from their id
   * slots, 3 to 5.
   */
  protected ActivityLinkDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView browserIcon, TextView browserName, TextView sessionActivity,
      LinearLayout sessionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browserIcon = browserIcon;
    this.browserName = browserName;
    this.sessionActivity = sessionActivity;
    this.sessionContainer = sessionContainer;
  }

  public abstract void setData(@Nullable LinkDeviceViewModel data);

  @Nullable
  public LinkDeviceViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityLinkDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLinkDeviceBinding>inflateInternal(inflater, R.layout.activity_link_device, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated detached, with attachToRoot false.
   */
  @NonNull
  public static ActivityLinkDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLinkDeviceBinding>inflateInternal(inflater, R.layout.activity_link_device, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_link_device layout.
   */
  @NonNull
  public static ActivityLinkDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view's layout is activity_link_device.
   */
  @NonNull
  @Deprecated
  public static ActivityLinkDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLinkDeviceBinding)bind(component, view, R.layout.activity_link_device);
  }
}
