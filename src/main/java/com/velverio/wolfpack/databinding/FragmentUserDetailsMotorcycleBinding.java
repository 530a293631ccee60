/*
 * Declares the public views and the bindable model of the motorcycle details layout, plus static
 * factories that build this binding from fragment_user_details_motorcycle. inflate creates new
 * views from the layout, and bind wraps a view tree that already exists. The overloads that take
 * no component pass DataBindingUtil.getDefaultComponent(). setData is left to a subclass, which
 * has to store the model in mData and keep the views in step with it.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.UserDetailsMotorcycleViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentUserDetailsMotorcycleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView motorcycleName;

  @NonNull
  public final CircleImageView motorcyclePhoto;

  @NonNull
  public final RecyclerView rvVehicles;

  @NonNull
  public final NestedScrollView scrollBlock;

  /**
   * Written by the subclass's setData; getData returns it as stored, which may be null.
   */
  @Bindable
  protected UserDetailsMotorcycleViewModel mData;

  /**
   * The subclass supplies the views already cast from its mapped layout, and they are stored
   * unchanged.
   */
  protected FragmentUserDetailsMotorcycleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView motorcycleName, CircleImageView motorcyclePhoto,
      RecyclerView rvVehicles, NestedScrollView scrollBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.motorcycleName = motorcycleName;
    this.motorcyclePhoto = motorcyclePhoto;
    this.rvVehicles = rvVehicles;
    this.scrollBlock = scrollBlock;
  }

  public abstract void setData(@Nullable UserDetailsMotorcycleViewModel data);

  @Nullable
  public UserDetailsMotorcycleViewModel getData() {
    return mData;
  }

  @NonNull
  public static FragmentUserDetailsMotorcycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that callers do not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailsMotorcycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new views are not added to root, which then supplies only layout
    // parameters.
    return ViewDataBinding.<FragmentUserDetailsMotorcycleBinding>inflateInternal(inflater, R.layout.fragment_user_details_motorcycle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserDetailsMotorcycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailsMotorcycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the result is a view tree attached to nothing.
    return ViewDataBinding.<FragmentUserDetailsMotorcycleBinding>inflateInternal(inflater, R.layout.fragment_user_details_motorcycle, null, false, component);
  }

  public static FragmentUserDetailsMotorcycleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserDetailsMotorcycleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to come from this same layout.
    return (FragmentUserDetailsMotorcycleBinding)bind(component, view, R.layout.fragment_user_details_motorcycle);
  }
}
