/*
 * Abstract binding for the content_home_helper layout. It exposes no view fields, only one
 * bindable HomeHelperViewModel in mData. Subclasses implement setData, and getData returns
 * whatever was last stored, or null before that. Each inflate overload goes through
 * ViewDataBinding.inflateInternal with R.layout.content_home_helper, while bind attaches to an
 * existing view. Overloads without a component argument use the default component.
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
import com.velverio.wolfpack.vm.HomeHelperViewModel;

public abstract class ContentHomeHelperBinding extends ViewDataBinding {
  @Bindable
  protected HomeHelperViewModel mData;

  /**
   * Only the observable-slot count is passed, since no view is published as a field.
   */
  protected ContentHomeHelperBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable HomeHelperViewModel data);

  @Nullable
  public HomeHelperViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentHomeHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentHomeHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContentHomeHelperBinding)ViewDataBinding.<ContentHomeHelperBinding>inflateInternal(inflater, R.layout.content_home_helper, root, attachToRoot, component);
  }

  @NonNull
  public static ContentHomeHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentHomeHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false leave the tree detached; the caller must attach getRoot().
    return (ContentHomeHelperBinding)ViewDataBinding.<ContentHomeHelperBinding>inflateInternal(inflater, R.layout.content_home_helper, null, false, component);
  }

  public static ContentHomeHelperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentHomeHelperBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the component creates for an already inflated view.
    return (ContentHomeHelperBinding)bind(component, view, R.layout.content_home_helper);
  }
}
