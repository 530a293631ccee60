/*
 * Gives a typed binding for spinner_placeholder_distance_format, a layout with no views exposed
 * and no variables. The static inflate forms create the layout, with or without a parent, and bind
 * wraps a root that is already inflated. Forms without a component argument forward to deprecated
 * overloads with DataBindingUtil's default component. Those overloads pass the layout id to
 * ViewDataBinding, which returns the concrete binding.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binding for spinner_placeholder_distance_format, the nothing-selected row of the distance format
 * spinner. It has no view fields and no variables.
 */
public abstract class SpinnerPlaceholderDistanceFormatBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; there are no views to store.
   */
  protected SpinnerPlaceholderDistanceFormatBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SpinnerPlaceholderDistanceFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpinnerPlaceholderDistanceFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether root becomes the parent or only supplies layout params.
    return ViewDataBinding.<SpinnerPlaceholderDistanceFormatBinding>inflateInternal(inflater, R.layout.spinner_placeholder_distance_format, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerPlaceholderDistanceFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpinnerPlaceholderDistanceFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned view is detached.
    return ViewDataBinding.<SpinnerPlaceholderDistanceFormatBinding>inflateInternal(inflater, R.layout.spinner_placeholder_distance_format, null, false, component);
  }

  /**
   * The view must be the root of an inflated spinner_placeholder_distance_format layout.
   */
  @NonNull
  public static SpinnerPlaceholderDistanceFormatBinding bind(@NonNull View view) {
    // Uses the default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpinnerPlaceholderDistanceFormatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is returned, which is what makes this cast hold.
    return (SpinnerPlaceholderDistanceFormatBinding)bind(component, view, R.layout.spinner_placeholder_distance_format);
  }
}
