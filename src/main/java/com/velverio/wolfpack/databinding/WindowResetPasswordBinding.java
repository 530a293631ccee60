/*
 * Gives typed access to the two EditText fields of window_reset_password, either by inflating that
 * layout or by wrapping an inflated view with bind. Each overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin has
 * ViewDataBinding build the concrete binding for the layout.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Holds the two password fields of window_reset_password, the dialog that sets a new password from
 * a reset link. It has no variables.
 */
public abstract class WindowResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText resetPassword;

  @NonNull
  public final EditText resetPasswordRepeat;

  protected WindowResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText resetPassword, EditText resetPasswordRepeat) {
    // The superclass must be set up before the fields are assigned; the count of watched
    // observable fields comes from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.resetPassword = resetPassword;
    this.resetPasswordRepeat = resetPasswordRepeat;
  }

  @NonNull
  public static WindowResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the returned view is left for the
    // caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowResetPasswordBinding>inflateInternal(inflater, R.layout.window_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static WindowResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned detached and without parent layout params.
    return ViewDataBinding.<WindowResetPasswordBinding>inflateInternal(inflater, R.layout.window_reset_password, null, false, component);
  }

  /**
   * The view must be the root of an inflated window_reset_password layout.
   */
  @NonNull
  public static WindowResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from R.layout.window_reset_password, whose
    // layout id selects the concrete binding.
    return (WindowResetPasswordBinding)bind(component, view, R.layout.window_reset_password);
  }
}
