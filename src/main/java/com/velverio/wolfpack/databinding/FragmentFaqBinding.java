/*
 * Declares the binding type for the FAQ categories layout: the data variable plus static inflate
 * and bind entry points for fragment_faq. Overloads without a component fill in DataBindingUtil's
 * default component. The layout id is fixed in each method, so they serve only that one layout.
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
import com.velverio.wolfpack.vm.lists.FAQRecyclerViewModel;

/**
 * Binding for fragment_faq, the list of FAQ categories. It has no view fields; the list is bound
 * to the FAQRecyclerViewModel data variable.
 */
public abstract class FragmentFaqBinding extends ViewDataBinding {
  /**
   * Stays null until setData runs on the subclass, and getData returns it unchanged.
   */
  @Bindable
  protected FAQRecyclerViewModel mData;

  /**
   * No view is exposed, so only the local field count is passed on.
   */
  protected FragmentFaqBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable FAQRecyclerViewModel data);

  @Nullable
  public FAQRecyclerViewModel getData() {
    return mData;
  }

  /**
   * attachToRoot only takes effect when root is non-null, as with LayoutInflater.
   */
  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFaqBinding>inflateInternal(inflater, R.layout.fragment_faq, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root.
   */
  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFaqBinding>inflateInternal(inflater, R.layout.fragment_faq, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_faq layout.
   */
  @NonNull
  public static FragmentFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaqBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFaqBinding)bind(component, view, R.layout.fragment_faq);
  }
}
