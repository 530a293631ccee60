/*
 * Exposes the three route-option checkboxes of the block_route_options layout, plus static helpers
 * that inflate or bind it through the data binding library. The library returns the concrete
 * subclass for that layout, which finds the checkboxes and passes them in order to the protected
 * constructor. Helpers without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public abstract class BlockRouteOptionsBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.CheckBox routeOption1;
  @NonNull
  public final android.widget.CheckBox routeOption2;
  @NonNull
  public final android.widget.CheckBox routeOption3;

 /**
  * Stores the checkboxes in parameter order: first as routeOption1, second as routeOption2, third
  * as routeOption3. _localFieldCount goes to the base class.
  */
 protected BlockRouteOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
          , android.widget.CheckBox routeOption1, android.widget.CheckBox routeOption2, android.widget.CheckBox routeOption3
      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.routeOption1 = routeOption1;
        this.routeOption2 = routeOption2;
        this.routeOption3 = routeOption3;
  }
  @NonNull
  public static BlockRouteOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BlockRouteOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library creates the binding registered for block_route_options.
    return (BlockRouteOptionsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.block_route_options, root, attachToRoot, component);
  }
  @NonNull
  public static BlockRouteOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and no attachment, so the caller places the view.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BlockRouteOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (BlockRouteOptionsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.block_route_options, null, false, component);
  }
  @NonNull
  public static BlockRouteOptionsBinding bind(@NonNull View view) {
    // Expects a view inflated from block_route_options, and uses the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BlockRouteOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the block_route_options layout id and casts it to this type.
    return (BlockRouteOptionsBinding)bind(component, view, R.layout.block_route_options);
  }
}
