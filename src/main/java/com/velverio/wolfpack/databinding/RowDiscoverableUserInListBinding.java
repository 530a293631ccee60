/*
 * Declares the views and two bindable variables, a DiscoverableUserInListViewModel and a View, for
 * a row of the row_discoverable_user_in_list layout, and offers static ways to inflate that layout
 * or bind a view already inflated from it. setData and setView are abstract, so a concrete
 * subclass decides how the model reaches these views and when they refresh. Overloads without a
 * component pass the default component from DataBindingUtil.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.DiscoverableUserInListViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowDiscoverableUserInListBinding extends ViewDataBinding {
  /**
   * Public final view fields, set once in the constructor, so callers can reach each part of the
   * row, including the request button's container, icon and title, directly.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final LinearLayout requestBtn;

  @NonNull
  public final ImageView requestBtnIc;

  @NonNull
  public final TextView requestBtnTitle;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView txtUserId;

  @NonNull
  public final TextView txtUserName;

  /**
   * Holds the model last passed to setData; getData returns it, and it is null until one is set.
   */
  @Bindable
  protected DiscoverableUserInListViewModel mData;

  /**
   * Holds the view last passed to setView and is returned by getView.
   */
  @Bindable
  protected View mView;

  /**
   * The subclass passes each view already cast from its bindings array, in this parameter order,
   * plus the number of observed slots for the base class.
   */
  protected RowDiscoverableUserInListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView profileImage, LinearLayout requestBtn,
      ImageView requestBtnIc, TextView requestBtnTitle, LinearLayout row, TextView txtUserId,
      TextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.requestBtn = requestBtn;
    this.requestBtnIc = requestBtnIc;
    this.requestBtnTitle = requestBtnTitle;
    this.row = row;
    this.txtUserId = txtUserId;
    this.txtUserName = txtUserName;
  }

  public abstract void setData(@Nullable DiscoverableUserInListViewModel data);

  @Nullable
  public DiscoverableUserInListViewModel getData() {
    return mData;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static RowDiscoverableUserInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDiscoverableUserInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Giving root with attachToRoot false applies the parent's layout parameters without adding
    // the row to it.
    return ViewDataBinding.<RowDiscoverableUserInListBinding>inflateInternal(inflater, R.layout.row_discoverable_user_in_list, root, attachToRoot, component);
  }

  @NonNull
  public static RowDiscoverableUserInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDiscoverableUserInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the row is inflated without parent layout parameters.
    return ViewDataBinding.<RowDiscoverableUserInListBinding>inflateInternal(inflater, R.layout.row_discoverable_user_in_list, null, false, component);
  }

  @NonNull
  public static RowDiscoverableUserInListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDiscoverableUserInListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from row_discoverable_user_in_list, the layout id passed to
    // bind.
    return (RowDiscoverableUserInListBinding)bind(component, view, R.layout.row_discoverable_user_in_list);
  }
}
