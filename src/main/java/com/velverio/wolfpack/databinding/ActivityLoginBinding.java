/*
 * Gives typed access to eight views of the activity_login layout and holds the LoginViewModel
 * variable, which is named login rather than data. A concrete subclass maps the views, passes them
 * to the constructor and implements setLogin. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_login. The
 * shorter overloads add DataBindingUtil.getDefaultComponent().
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.LoginViewModel;

/**
 * Base binding for activity_login, with one bindable variable: the LoginViewModel login.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView eulaLink;

  @NonNull
  public final TextView forgotPasswordLink;

  /**
   * Typed as AppCompatEditText, as is loginPassword, so callers get that type without a cast.
   */
  @NonNull
  public final AppCompatEditText loginEmail;

  @NonNull
  public final AppCompatEditText loginPassword;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView registerLink;

  @NonNull
  public final TextView txtByLogin;

  @NonNull
  public final TextView txtNotRegistered;

  /**
   * Null until setLogin runs, and getLogin returns it as is.
   */
  @Bindable
  protected LoginViewModel mLogin;

  /**
   * Each view argument is stored in a final field. _localFieldCount goes to ViewDataBinding to
   * size its table of observed objects.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eulaLink,
      TextView forgotPasswordLink,
      AppCompatEditText loginEmail,
      AppCompatEditText loginPassword,
      ProgressBar progressCircle,
      TextView registerLink,
      TextView txtByLogin,
      TextView txtNotRegistered) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eulaLink = eulaLink;
    this.forgotPasswordLink = forgotPasswordLink;
    this.loginEmail = loginEmail;
    this.loginPassword = loginPassword;
    this.progressCircle = progressCircle;
    this.registerLink = registerLink;
    this.txtByLogin = txtByLogin;
    this.txtNotRegistered = txtNotRegistered;
  }

  /**
   * Implemented by a subclass; this class only reads mLogin back through getLogin.
   */
  public abstract void setLogin(@Nullable LoginViewModel login);

  @Nullable
  public LoginViewModel getLogin() {
    return mLogin;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated detached, with attachToRoot false.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_login layout, because the two-argument
   * overload casts the result to ActivityLoginBinding.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
