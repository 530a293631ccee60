/*
 * Declares the binding type for the fragment_runs_community layout. It holds the bindable
 * RunsCommunityViewModel in mData. Its static inflate and bind factories all end in the library's
 * inflateInternal or bind with this layout id. Subclasses implement setData to store the model and
 * schedule a rebind.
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
import com.velverio.wolfpack.vm.RunsCommunityViewModel;

public abstract class FragmentRunsCommunityBinding extends ViewDataBinding {


  @Nullable
  public RunsCommunityViewModel getData() {
    return mData;
  }

  public abstract void setData(@Nullable RunsCommunityViewModel Data);

  /**
   * _localFieldCount tells the base class how many observable slots to allocate for
   * updateRegistration.
   */
  protected FragmentRunsCommunityBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                         int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
                    @Bindable
                    protected RunsCommunityViewModel mData;

  /**
   * Uses the component set as default through DataBindingUtil, which is null if none was set.
   */
  @NonNull
  public static FragmentRunsCommunityBinding inflate(
   @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRunsCommunityBinding inflate(
   @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRunsCommunityBinding>inflateInternal(inflater, R.layout.fragment_runs_community, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no parent layout params.
   */
  @NonNull
  public static FragmentRunsCommunityBinding inflate(
   @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRunsCommunityBinding inflate(
   @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRunsCommunityBinding>inflateInternal(inflater, R.layout.fragment_runs_community, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_runs_community instead of inflating a new one.
   */
  @NonNull
  public static FragmentRunsCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentRunsCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRunsCommunityBinding)bind(component, view, R.layout.fragment_runs_community);
  }
}
