/*
 * Inflates or attaches the map_watermark layout and returns its MapWatermarkBinding. The inflate
 * and bind paths end in ViewDataBinding calls keyed by R.layout.map_watermark. The short overloads
 * pass DataBindingUtil.getDefaultComponent() as the binding component, and the deprecated ones
 * take the component from the caller.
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
 * Binding for map_watermark, the watermark drawn over shared map images. It has no view fields and
 * no variables.
 */
public abstract class MapWatermarkBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable objects the subclass watches;
   * MapWatermarkBindingImpl passes 0.
   */
  protected MapWatermarkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MapWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the view is not added to
    // it.
    return ViewDataBinding.<MapWatermarkBinding>inflateInternal(inflater, R.layout.map_watermark, root, attachToRoot, component);
  }

  @NonNull
  public static MapWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container.
    return ViewDataBinding.<MapWatermarkBinding>inflateInternal(inflater, R.layout.map_watermark, null, false, component);
  }

  /**
   * The view must be the root of an inflated map_watermark layout.
   */
  @NonNull
  public static MapWatermarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapWatermarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of map_watermark, as the bind(View) note
    // requires.
    return (MapWatermarkBinding)bind(component, view, R.layout.map_watermark);
  }
}
