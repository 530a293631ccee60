/*
 * Declares the binding type for the help video layout: a handle to the video tile image, the data
 * variable, and static entry points. These inflate fragment_helper_video or attach to a view
 * inflated from it. Overloads without a component pass DataBindingUtil's default component on to
 * the deprecated ones. FragmentHelperVideoBindingImpl reads nothing from the model, so only
 * callers draw the tile, through this handle.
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
import com.velverio.wolfpack.vm.HelperVideoViewModel;

/**
 * Binding for fragment_helper_video: the help video tile, drawn from code, with the
 * HelperVideoViewModel as the data variable.
 */
public abstract class FragmentHelperVideoBinding extends ViewDataBinding {
  /**
   * Plain view handle that nothing in the binding writes to.
   */
  @NonNull
  public final ImageView videoTile;

  /**
   * Null until setData runs, and getData returns it unchanged.
   */
  @Bindable
  protected HelperVideoViewModel mData;

  /**
   * The tile comes from id lookup slot 1 of the subclass.
   */
  protected FragmentHelperVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView videoTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoTile = videoTile;
  }

  public abstract void setData(@Nullable HelperVideoViewModel data);

  @Nullable
  public HelperVideoViewModel getData() {
    return mData;
  }

  /**
   * attachToRoot only takes effect when root is non-null, as with LayoutInflater.
   */
  @NonNull
  public static FragmentHelperVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelperVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelperVideoBinding>inflateInternal(inflater, R.layout.fragment_helper_video, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the caller adds the returned root view.
   */
  @NonNull
  public static FragmentHelperVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelperVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHelperVideoBinding>inflateInternal(inflater, R.layout.fragment_helper_video, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_helper_video layout.
   */
  @NonNull
  public static FragmentHelperVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelperVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding made for fragment_helper_video, so the view must come from that layout.
    return (FragmentHelperVideoBinding)bind(component, view, R.layout.fragment_helper_video);
  }
}
