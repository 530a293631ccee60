/*
 * Gives typed access to the splash layout's loading line and its view-model variable, with static
 * factories that either inflate the layout or attach to one already inflated. Every factory ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.activity_splash; the overloads without
 * a component pass DataBindingUtil's default one. The subclass implements setData, which stores
 * the model in mData and schedules a rebind.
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
import com.velverio.wolfpack.vm.SplashViewModel;

/**
 * Base binding for activity_splash: the white loading line that the splash animates, and the SplashViewModel data.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final View whiteLine;

  @Bindable
  protected SplashViewModel mData;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View whiteLine) {
    // The count is how many observable fields the subclass watches; the subclass passes 1, the
    // slot for the data model.
    super(_bindingComponent, _root, _localFieldCount);
    this.whiteLine = whiteLine;
  }

  /**
   * The implementation registers the model for change callbacks before storing it, so replacing it
   * drops the old listener.
   */
  public abstract void setData(@Nullable SplashViewModel data);

  @Nullable
  public SplashViewModel getData() {
    // Null until setData is called, because no constructor assigns it.
    return mData;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters in the XML root are not resolved against any container.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated activity_splash layout.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
