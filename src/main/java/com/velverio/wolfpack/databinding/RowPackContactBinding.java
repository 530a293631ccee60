/*
 * Declares the row_pack_contact binding: final references to the row's six views, the bindable
 * view and PackContactViewModel variables, and static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.row_pack_contact, and each bind overload ends in
 * the library's bind for that layout. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The setters are abstract, and the concrete subclass
 * supplies the dirty tracking that refreshes the views.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.PackContactViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowPackContactBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contactItem;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final CheckBox userChecked;

  @NonNull
  public final ImageView wolfpackLogo;

  @Bindable
  protected View mView;

  @Bindable
  protected PackContactViewModel mData;

  /**
   * The subclass passes views already found in the inflated hierarchy; they are stored once and
   * never reassigned. _localFieldCount is the number of observables the subclass may watch.
   */
  protected RowPackContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contactItem, CircleImageView profileImage, TextView txtContact,
      TextView txtUserName, CheckBox userChecked, ImageView wolfpackLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactItem = contactItem;
    this.profileImage = profileImage;
    this.txtContact = txtContact;
    this.txtUserName = txtUserName;
    this.userChecked = userChecked;
    this.wolfpackLogo = wolfpackLogo;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    // Returns what setView stored, or null if setView was never called.
    return mView;
  }

  public abstract void setData(@Nullable PackContactViewModel data);

  @Nullable
  public PackContactViewModel getData() {
    // Returns the model last passed to setData, or null.
    return mData;
  }

  @NonNull
  public static RowPackContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPackContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowPackContactBinding>inflateInternal(inflater, R.layout.row_pack_contact, root, attachToRoot, component);
  }

  @NonNull
  public static RowPackContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPackContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back unattached.
    return ViewDataBinding.<RowPackContactBinding>inflateInternal(inflater, R.layout.row_pack_contact, null, false, component);
  }

  @NonNull
  public static RowPackContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPackContactBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a row_pack_contact layout.
    return (RowPackContactBinding)bind(component, view, R.layout.row_pack_contact);
  }
}
