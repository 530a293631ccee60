/*
 * Declares the row_pack_friend binding: final references to the nine views a friend row binds to,
 * among them a SwipeLayout with mute and unfriend buttons. It also holds the bindable view and
 * PackFriendInListViewModel variables and static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.row_pack_friend, and each bind overload ends in
 * the library's bind for that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The setters are abstract; the concrete subclass watches
 * the model and updates the views.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.PackFriendInListViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowPackFriendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contactItem;

  @NonNull
  public final Button muteButton;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView txtFriendEmail;

  @NonNull
  public final TextView txtFriendName;

  @NonNull
  public final Button unfriendButton;

  @NonNull
  public final CheckBox userChecked;

  @NonNull
  public final ImageView viewRunBookmarked;

  @Bindable
  protected View mView;

  @Bindable
  protected PackFriendInListViewModel mData;

  /**
   * The views arrive already found in the inflated row and are stored once. _localFieldCount is
   * the number of observables the subclass may watch.
   */
  protected RowPackFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contactItem, Button muteButton, CircleImageView profileImage,
      SwipeLayout swipeLayout, TextView txtFriendEmail, TextView txtFriendName, Button unfriendButton,
      CheckBox userChecked, ImageView viewRunBookmarked) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactItem = contactItem;
    this.muteButton = muteButton;
    this.profileImage = profileImage;
    this.swipeLayout = swipeLayout;
    this.txtFriendEmail = txtFriendEmail;
    this.txtFriendName = txtFriendName;
    this.unfriendButton = unfriendButton;
    this.userChecked = userChecked;
    this.viewRunBookmarked = viewRunBookmarked;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    // Returns what setView stored, or null.
    return mView;
  }

  public abstract void setData(@Nullable PackFriendInListViewModel data);

  @Nullable
  public PackFriendInListViewModel getData() {
    // Returns the model last passed to setData, or null.
    return mData;
  }

  @NonNull
  public static RowPackFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the row to root, while false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPackFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowPackFriendBinding>inflateInternal(inflater, R.layout.row_pack_friend, root, attachToRoot, component);
  }

  @NonNull
  public static RowPackFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPackFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back unattached.
    return ViewDataBinding.<RowPackFriendBinding>inflateInternal(inflater, R.layout.row_pack_friend, null, false, component);
  }

  @NonNull
  public static RowPackFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPackFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a row_pack_friend layout.
    return (RowPackFriendBinding)bind(component, view, R.layout.row_pack_friend);
  }
}
