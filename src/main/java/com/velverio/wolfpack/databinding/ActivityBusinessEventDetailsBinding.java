/*
 * Gives typed access to the details screen's image view and its one data variable, and creates
 * bindings from the details layout resource. Each inflate or bind overload without a component
 * passes the default binding component to its deprecated twin. That twin hands the layout id to
 * the ViewDataBinding base, which builds the concrete subclass. The subclass implements setData
 * and is the only writer of mData.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.BusinessEventDetailsViewModel;

/**
 * Binding for activity_business_event_details. The type icon is set from code; the name,
 * description, address and the three actions are bound to the BusinessEventDetailsViewModel.
 */
public abstract class ActivityBusinessEventDetailsBinding extends ViewDataBinding {
  /**
   * No expression writes to this view. The Impl finds it by id in slot 6.
   */
  @NonNull
  public final ImageView descImage;

  @Bindable
  protected BusinessEventDetailsViewModel mData;

  /**
   * _localFieldCount tells the base how many observed objects the subclass tracks. The Impl passes
   * 1, for the model.
   */
  protected ActivityBusinessEventDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView descImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descImage = descImage;
  }

  public abstract void setData(@Nullable BusinessEventDetailsViewModel data);

  @Nullable
  public BusinessEventDetailsViewModel getData() {
    // Null until setData is called, and null again after setData(null).
    return mData;
  }

  @NonNull
  public static ActivityBusinessEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. A null root gives the layout no
    // parent parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusinessEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessEventDetailsBinding>inflateInternal(inflater, R.layout.activity_business_event_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusinessEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return ViewDataBinding.<ActivityBusinessEventDetailsBinding>inflateInternal(inflater, R.layout.activity_business_event_details, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_business_event_details layout.
   */
  @NonNull
  public static ActivityBusinessEventDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBusinessEventDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the base maps this layout id to this binding type.
    return (ActivityBusinessEventDetailsBinding)bind(component, view, R.layout.activity_business_event_details);
  }
}
