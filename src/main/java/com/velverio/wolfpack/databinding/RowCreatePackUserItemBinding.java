/*
 * Declares the views and two bindable variables, a CreatePackUserInListViewModel and a View, for a
 * row of the row_create_pack_user_item layout, and offers static ways to inflate that layout or
 * bind an already inflated view. A concrete subclass implements setData and setView and decides
 * which fields the model drives; the others are exposed so callers can work with them directly.
 * Overloads without a component pass the default component from DataBindingUtil.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.CreatePackUserInListViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowCreatePackUserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPackUserEditDelete;

  @NonNull
  public final FrameLayout editAvailableIcon;

  @NonNull
  public final CircleImageView imgCreatePackUser;

  /**
   * Its visibility follows the model's isExistingUser value in the concrete binding: INVISIBLE for
   * an existing user, VISIBLE otherwise.
   */
  @NonNull
  public final ImageView imgPackUserEditNewIndicator;

  @NonNull
  public final LinearLayout layoutPackUserEditDetails;

  /**
   * Receives the same user name text as txtUserName.
   */
  @NonNull
  public final TextView txtPackUserEditUserName;

  /**
   * Shows the user's contact text and is made INVISIBLE when the model reports a private profile.
   */
  @NonNull
  public final AppCompatTextView txtUserContact;

  @NonNull
  public final AppCompatTextView txtUserName;

  /**
   * Holds the model last passed to setData; getData returns it, and it is null until one is set.
   */
  @Bindable
  protected CreatePackUserInListViewModel mData;

  /**
   * Stored by setView and returned by getView; nothing in the row's bindings reads it.
   */
  @Bindable
  protected View mView;

  /**
   * The view arguments arrive in the order of the fields above, already cast by the subclass from
   * its bindings array; _localFieldCount tells the base class how many observed slots to keep.
   */
  protected RowCreatePackUserItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnPackUserEditDelete, FrameLayout editAvailableIcon,
      CircleImageView imgCreatePackUser, ImageView imgPackUserEditNewIndicator,
      LinearLayout layoutPackUserEditDetails, TextView txtPackUserEditUserName,
      AppCompatTextView txtUserContact, AppCompatTextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPackUserEditDelete = btnPackUserEditDelete;
    this.editAvailableIcon = editAvailableIcon;
    this.imgCreatePackUser = imgCreatePackUser;
    this.imgPackUserEditNewIndicator = imgPackUserEditNewIndicator;
    this.layoutPackUserEditDetails = layoutPackUserEditDetails;
    this.txtPackUserEditUserName = txtPackUserEditUserName;
    this.txtUserContact = txtUserContact;
    this.txtUserName = txtUserName;
  }

  public abstract void setData(@Nullable CreatePackUserInListViewModel data);

  @Nullable
  public CreatePackUserInListViewModel getData() {
    return mData;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static RowCreatePackUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCreatePackUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Giving root with attachToRoot false lets the parent's layout parameters apply without adding
    // the row to it.
    return ViewDataBinding.<RowCreatePackUserItemBinding>inflateInternal(inflater, R.layout.row_create_pack_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowCreatePackUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCreatePackUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated row has no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<RowCreatePackUserItemBinding>inflateInternal(inflater, R.layout.row_create_pack_user_item, null, false, component);
  }

  @NonNull
  public static RowCreatePackUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCreatePackUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from row_create_pack_user_item, the layout id passed
    // to bind.
    return (RowCreatePackUserItemBinding)bind(component, view, R.layout.row_create_pack_user_item);
  }
}
