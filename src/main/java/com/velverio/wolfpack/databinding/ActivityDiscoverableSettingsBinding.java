/*
 * Exposes the views of the activity_discoverable_settings layout as typed final fields and holds
 * one nullable DiscoverableSettingsViewModel. Instances come from the inflate or bind factories,
 * which pass R.layout.activity_discoverable_settings to ViewDataBinding. setData, implemented in
 * the subclass, is how the model's texts and listeners reach these views.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.DiscoverableSettingsViewModel;

public abstract class ActivityDiscoverableSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout discoverableCityContainer;

  @NonNull
  public final TextView discoverableCityValue;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final FrameLayout filterMenu;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final Switch isDiscoverable;

  @NonNull
  public final TextView stateFilter;

  @Bindable
  protected DiscoverableSettingsViewModel mData;

  /**
   * Only stores the views it is given; the subclass has already found and cast them. The local
   * field count sets how many observable objects the binding can track.
   */
  protected ActivityDiscoverableSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout discoverableCityContainer,
      TextView discoverableCityValue, TextView doneText, FrameLayout filterMenu,
      TextView filterTitle, Switch isDiscoverable, TextView stateFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverableCityContainer = discoverableCityContainer;
    this.discoverableCityValue = discoverableCityValue;
    this.doneText = doneText;
    this.filterMenu = filterMenu;
    this.filterTitle = filterTitle;
    this.isDiscoverable = isDiscoverable;
    this.stateFilter = stateFilter;
  }

  /**
   * The subclass implementation is responsible for assigning mData; getData reads nothing else.
   */
  public abstract void setData(@Nullable DiscoverableSettingsViewModel data);

  @Nullable
  public DiscoverableSettingsViewModel getData() {
    return mData;
  }

  /**
   * Uses the default component. The result is attached to root only if attachToRoot is true.
   */
  @NonNull
  public static ActivityDiscoverableSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that accepts an explicit component in place of the default.
   */
  @NonNull
  @Deprecated
  public static ActivityDiscoverableSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDiscoverableSettingsBinding>inflateInternal(inflater, R.layout.activity_discoverable_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDiscoverableSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated. Inflates without a parent and unattached.
   */
  @NonNull
  @Deprecated
  public static ActivityDiscoverableSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDiscoverableSettingsBinding>inflateInternal(inflater, R.layout.activity_discoverable_settings, null, false, component);
  }

  /**
   * Binds an existing view tree using the default component. The view must come from
   * activity_discoverable_settings for the cast in the overload below to hold.
   */
  @NonNull
  public static ActivityDiscoverableSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiscoverableSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDiscoverableSettingsBinding)bind(component, view, R.layout.activity_discoverable_settings);
  }
}
