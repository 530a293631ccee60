/*
 * Declares the binding type for the row_event_in_list layout. It holds the bound
 * EventInListViewModel in mData and offers static factories that inflate or bind that layout. It
 * exposes no view fields, so callers reach the views only through the root, and the concrete
 * subclass supplies setData.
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
import com.velverio.wolfpack.vm.rows.EventInListViewModel;

public abstract class RowEventInListBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected EventInListViewModel mData;

  protected RowEventInListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model in mData, registers it for change callbacks and requests a
   * rebind; getData returns whatever was last set.
   */
  public abstract void setData(@Nullable EventInListViewModel Data);

  public EventInListViewModel getData() {
    return mData;
  }

  @NonNull
  public static RowEventInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component; the deprecated overloads let a caller pass
    // one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RowEventInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowEventInListBinding>inflateInternal(inflater, R.layout.row_event_in_list, root, attachToRoot, component);
  }
  @NonNull
  public static RowEventInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RowEventInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<RowEventInListBinding>inflateInternal(inflater, R.layout.row_event_in_list, null, false, component);
  }
  public static RowEventInListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static RowEventInListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of this layout and narrows it
    // to this type.
    return (RowEventInListBinding)bind(component, view, R.layout.row_event_in_list);
  }
}
