/*
 * Declares the typed view handles and the data variable for the events layout, plus the static
 * entry points that create a binding for it. The inflate overloads inflate fragment_events, and
 * the bind overloads wrap a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated ones that take it.
 * FragmentEventsBindingImpl fills the five view fields through the constructor and implements
 * setData, which is the only place mData is written.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.lists.EventsViewModel;

/**
 * Binding for fragment_events: the location, date and radius filters and the refresh layout of the
 * events list, with the EventsViewModel as the data variable.
 */
public abstract class FragmentEventsBinding extends ViewDataBinding {
  /**
   * Each handle is final and set once by the constructor, so it points at the same view for the
   * binding's whole lifetime.
   */
  @NonNull
  public final EditText filterLocation;

  @NonNull
  public final EditText idEndDate;

  @NonNull
  public final Spinner idRadius;

  @NonNull
  public final EditText idStartDate;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected EventsViewModel mData;

  /**
   * Views arrive in parameter order, not in layout slot order. Start and end date are both
   * EditText, so swapping those two arguments still compiles but binds the wrong field.
   */
  protected FragmentEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText filterLocation, EditText idEndDate, Spinner idRadius, EditText idStartDate,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterLocation = filterLocation;
    this.idEndDate = idEndDate;
    this.idRadius = idRadius;
    this.idStartDate = idStartDate;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The subclass implements this. It also stores the model in mData and schedules a rebind.
   */
  public abstract void setData(@Nullable EventsViewModel data);

  @Nullable
  public EventsViewModel getData() {
    return mData;
  }

  /**
   * attachToRoot only takes effect when root is non-null, as with LayoutInflater.
   */
  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view.
   */
  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_events layout.
   */
  @NonNull
  public static FragmentEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEventsBinding)bind(component, view, R.layout.fragment_events);
  }
}
