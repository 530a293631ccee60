/*
 * Declares the registration screen's views and two bindable variables, a RegisterViewModel and a
 * View, plus the static methods that inflate or attach the activity_register layout. Overloads
 * without a component fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads, which pass the layout id to the base class. Setting either variable is left to an
 * abstract setter that a subclass implements. Each getter returns the value last stored, or null
 * before any was set.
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
import com.velverio.wolfpack.vm.RegisterViewModel;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextView eulaLink;

  @NonNull
  public final AppCompatEditText profileEmail;

  @NonNull
  public final AppCompatEditText profileFirstName;

  @NonNull
  public final AppCompatEditText profileLastName;

  @NonNull
  public final AppCompatEditText profilePassword;

  @NonNull
  public final AppCompatEditText profileVerify;

  @NonNull
  public final TextView registerLink;

  @NonNull
  public final TextView txtAlreadyRegistered;

  @NonNull
  public final TextView txtByLogin;

  /**
   * Stored by the subclass's setProfile; null until it is set.
   */
  @Bindable
  protected RegisterViewModel mProfile;

  /**
   * A plain View held as a bindable variable; null until setView is called.
   */
  @Bindable
  protected View mView;

  /**
   * The views arrive already looked up by the subclass and are assigned once; the base class only
   * receives the count of observed fields.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eulaLink, AppCompatEditText profileEmail, AppCompatEditText profileFirstName,
      AppCompatEditText profileLastName, AppCompatEditText profilePassword,
      AppCompatEditText profileVerify, TextView registerLink, TextView txtAlreadyRegistered,
      TextView txtByLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eulaLink = eulaLink;
    this.profileEmail = profileEmail;
    this.profileFirstName = profileFirstName;
    this.profileLastName = profileLastName;
    this.profilePassword = profilePassword;
    this.profileVerify = profileVerify;
    this.registerLink = registerLink;
    this.txtAlreadyRegistered = txtAlreadyRegistered;
    this.txtByLogin = txtByLogin;
  }

  public abstract void setProfile(@Nullable RegisterViewModel profile);

  @Nullable
  public RegisterViewModel getProfile() {
    return mProfile;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * When attachToParent is false, a non-null parent still supplies the root's layout params
   * without the root being added to it.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  /**
   * Expects a view inflated from activity_register, since that layout id is what the base class is
   * asked to bind.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
