/*
 * Declares the two Buttons and the LoginBaseViewModel slot for the login buttons layout. It also
 * provides static inflate and bind helpers that build a binding for layout_login_buttons, while a
 * concrete subclass must implement setData.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.LoginBaseViewModel;

public abstract class LayoutLoginButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoginBlue;

  @NonNull
  public final Button btnLoginRed;

  /**
   * It is protected, so only subclasses write it. getData returns it exactly as stored, which is
   * null until setData runs.
   */
  @Bindable
  protected LoginBaseViewModel mData;

  /**
   * Receives buttons that have already been located. _localFieldCount is the number of observables
   * the subclass can watch.
   */
  protected LayoutLoginButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLoginBlue, Button btnLoginRed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginBlue = btnLoginBlue;
    this.btnLoginRed = btnLoginRed;
  }

  public abstract void setData(@Nullable LoginBaseViewModel data);

  @Nullable
  public LoginBaseViewModel getData() {
    return mData;
  }

  @NonNull
  public static LayoutLoginButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. root and attachToRoot behave as they do in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static LayoutLoginButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginButtonsBinding>inflateInternal(inflater, R.layout.layout_login_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoginButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static LayoutLoginButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to the
    // hierarchy itself.
    return ViewDataBinding.<LayoutLoginButtonsBinding>inflateInternal(inflater, R.layout.layout_login_buttons, null, false, component);
  }

  public static LayoutLoginButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static LayoutLoginButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The cast only holds if that view came from
    // layout_login_buttons.
    return (LayoutLoginButtonsBinding)bind(component, view, R.layout.layout_login_buttons);
  }
}
