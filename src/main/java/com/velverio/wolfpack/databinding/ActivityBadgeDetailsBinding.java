/*
 * Abstract binding for activity_badge_details that holds the photo ImageView and the @Bindable
 * data variable, while a concrete subclass implements setData and writes the bound texts. The
 * inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and bind wraps a
 * root view that is already inflated; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.velverio.wolfpack.vm.BadgeDetailsViewModel;

/**
 * Binding for activity_badge_details: the badge photo, filled from code, and the badge title, date
 * and description bound to the BadgeDetailsViewModel data variable.
 */
public abstract class ActivityBadgeDetailsBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass maps for the image's id; no
   * binding expression writes to it.
   */
  @NonNull
  public final ImageView imgBadgeDetailsPhoto;

  @Bindable
  protected BadgeDetailsViewModel mData;

  protected ActivityBadgeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBadgeDetailsPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBadgeDetailsPhoto = imgBadgeDetailsPhoto;
  }

  public abstract void setData(@Nullable BadgeDetailsViewModel data);

  @Nullable
  public BadgeDetailsViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityBadgeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBadgeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBadgeDetailsBinding>inflateInternal(inflater, R.layout.activity_badge_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBadgeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBadgeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root view is not attached anywhere, so the caller must add
    // binding.getRoot() to its window or container.
    return ViewDataBinding.<ActivityBadgeDetailsBinding>inflateInternal(inflater, R.layout.activity_badge_details, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_badge_details layout.
   */
  @NonNull
  public static ActivityBadgeDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBadgeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind creates the binding class registered for the
    // activity_badge_details layout id.
    return (ActivityBadgeDetailsBinding)bind(component, view, R.layout.activity_badge_details);
  }
}
