/*
 * Exposes the change-password content layout as typed view fields plus one ChangePasswordViewModel
 * variable. Callers obtain an instance through an inflate overload or bind, then hand it a view
 * model through setData, which the concrete subclass implements; getData reads back whatever was
 * last stored in mData. Each inflate or bind overload without a component argument forwards to its
 * deprecated twin with the default binding component, and that twin names
 * R.layout.content_change_password.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.ChangePasswordViewModel;

public abstract class ContentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgotPasswordLink;

  @NonNull
  public final AppCompatEditText newPassword;

  @NonNull
  public final AppCompatEditText oldPassword;

  @NonNull
  public final AppCompatEditText verifyPassword;

  /**
   * Holds the latest model given to setData and stays null until then; the subclass reads it when
   * pushing values into the views.
   */
  @Bindable
  protected ChangePasswordViewModel mData;

  protected ContentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView forgotPasswordLink, AppCompatEditText newPassword, AppCompatEditText oldPassword,
      AppCompatEditText verifyPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordLink = forgotPasswordLink;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.verifyPassword = verifyPassword;
  }

  public abstract void setData(@Nullable ChangePasswordViewModel data);

  @Nullable
  public ChangePasswordViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and returns it as this binding type; attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.<ContentChangePasswordBinding>inflateInternal(inflater, R.layout.content_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the inflated view is left detached, so the caller
    // must add it to a parent itself.
    return ViewDataBinding.<ContentChangePasswordBinding>inflateInternal(inflater, R.layout.content_change_password, null, false, component);
  }

  public static ContentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view already inflated from the change-password layout and casts
    // the result to this type.
    return (ContentChangePasswordBinding)bind(component, view, R.layout.content_change_password);
  }
}
