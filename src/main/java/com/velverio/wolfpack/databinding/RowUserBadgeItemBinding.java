/*
 * Declares what callers see of the badge row binding: a final reference to the logo ImageView, the
 * model held in mData, and static factories that either inflate row_user_badge_item or attach to a
 * root that is already inflated. Each factory without a component argument forwards to its
 * deprecated twin with DataBindingUtil's default component. The twin hands the layout id to the
 * ViewDataBinding base, which creates the concrete binding for that id. setData is left abstract
 * so the implementation can register the model and schedule a rebind.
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
import com.velverio.wolfpack.vm.rows.BadgeInListViewModel;

/**
 * Binding for row_user_badge_item, one badge of the horizontal badges list. The logo is loaded
 * from code; the BadgeInListViewModel is the data variable.
 */
public abstract class RowUserBadgeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBadgeLogo;

  @Bindable
  protected BadgeInListViewModel mData;

  protected RowUserBadgeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBadgeLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBadgeLogo = imgBadgeLogo;
  }

  /**
   * Null is accepted, so a row can be left without a model.
   */
  public abstract void setData(@Nullable BadgeInListViewModel data);

  @Nullable
  public BadgeInListViewModel getData() {
    // Returns whatever setData stored last, or null before the first call.
    return mData;
  }

  @NonNull
  public static RowUserBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowUserBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding tied to it; attachToRoot decides
    // whether the new view is added to root or root only supplies layout params.
    return ViewDataBinding.<RowUserBadgeItemBinding>inflateInternal(inflater, R.layout.row_user_badge_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowUserBadgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowUserBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached and gets no parent layout params.
    return ViewDataBinding.<RowUserBadgeItemBinding>inflateInternal(inflater, R.layout.row_user_badge_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated row_user_badge_item layout.
   */
  @NonNull
  public static RowUserBadgeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowUserBadgeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by this layout id; the cast relies on that id mapping to
    // this class.
    return (RowUserBadgeItemBinding)bind(component, view, R.layout.row_user_badge_item);
  }
}
