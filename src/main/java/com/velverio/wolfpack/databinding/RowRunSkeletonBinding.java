/*
 * Declares the typed binding for the row_run_skeleton layout. It holds the frame and linear layout
 * views of a placeholder run row and the bound SkeletonInListViewModel. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.row_run_skeleton, and every bind overload
 * ends in ViewDataBinding.bind with that id. setData is left to a subclass such as
 * RowRunSkeletonBindingImpl, which stores the model and colours the row from it.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.SkeletonInListViewModel;

public abstract class RowRunSkeletonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout favoriteIcon;

  @NonNull
  public final FrameLayout packPhoto;

  @NonNull
  public final LinearLayout runBlock;

  @NonNull
  public final FrameLayout runButton;

  /**
   * Model for the placeholder row. It is null until the subclass setData stores one.
   */
  @Bindable
  protected SkeletonInListViewModel mData;

  /**
   * Views come pre-located from the inflated layout. _localFieldCount tells the superclass how
   * many observables the subclass watches.
   */
  protected RowRunSkeletonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout favoriteIcon, FrameLayout packPhoto, LinearLayout runBlock,
      FrameLayout runButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteIcon = favoriteIcon;
    this.packPhoto = packPhoto;
    this.runBlock = runBlock;
    this.runButton = runButton;
  }

  public abstract void setData(@Nullable SkeletonInListViewModel data);

  @Nullable
  public SkeletonInListViewModel getData() {
    return mData;
  }

  @NonNull
  public static RowRunSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowRunSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowRunSkeletonBinding>inflateInternal(inflater, R.layout.row_run_skeleton, root, attachToRoot, component);
  }

  @NonNull
  public static RowRunSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowRunSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller owns placement of getRoot().
    return ViewDataBinding.<RowRunSkeletonBinding>inflateInternal(inflater, R.layout.row_run_skeleton, null, false, component);
  }

  public static RowRunSkeletonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowRunSkeletonBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from row_run_skeleton. The general ViewDataBinding result is
    // cast to this type.
    return (RowRunSkeletonBinding)bind(component, view, R.layout.row_run_skeleton);
  }
}
