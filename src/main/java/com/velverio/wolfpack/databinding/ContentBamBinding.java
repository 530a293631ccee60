/*
 * Base type for the content_bam binding: it keeps the bindable BamViewModel and supplies static
 * factories that inflate or bind R.layout.content_bam. Each overload without a component passes
 * DataBindingUtil's default component on to the deprecated overload that takes one. That overload
 * calls ViewDataBinding.inflateInternal or bind with the layout id, and setData is left to the
 * subclass.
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
import com.velverio.wolfpack.vm.BamViewModel;

/**
 * Binding for content_bam, the road assistance screen. It has no view fields; the BamViewModel
 * data variable supplies the assist button listener.
 */
public abstract class ContentBamBinding extends ViewDataBinding {
  @Bindable
  protected BamViewModel mData;

  protected ContentBamBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable BamViewModel data);

  @Nullable
  public BamViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentBamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root as well as
    // being returned inside the binding.
    return ViewDataBinding.<ContentBamBinding>inflateInternal(inflater, R.layout.content_bam, root, attachToRoot, component);
  }

  @NonNull
  public static ContentBamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached.
    return ViewDataBinding.<ContentBamBinding>inflateInternal(inflater, R.layout.content_bam, null, false, component);
  }

  /**
   * The view must be the root of an inflated content_bam layout.
   */
  @NonNull
  public static ContentBamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBamBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentBamBinding)bind(component, view, R.layout.content_bam);
  }
}
