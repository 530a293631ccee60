/*
 * Declares the binding for the content_verify_email layout. It holds three buttons and an image
 * view from that layout plus the VerifyEmailViewModel to show. Its static inflate and bind
 * factories obtain the concrete binding through ViewDataBinding, using the default
 * DataBindingComponent unless one is passed.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.VerifyEmailViewModel;

public abstract class ContentVerifyEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCheckEmail;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonResend;

  @NonNull
  public final ImageView videoTile;

  /**
   * Read by getData, which returns null until a model has been stored here.
   */
  @Bindable
  protected VerifyEmailViewModel mData;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may register.
   */
  protected ContentVerifyEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCheckEmail, Button buttonOk, Button buttonResend, ImageView videoTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCheckEmail = buttonCheckEmail;
    this.buttonOk = buttonOk;
    this.buttonResend = buttonResend;
    this.videoTile = videoTile;
  }

  public abstract void setData(@Nullable VerifyEmailViewModel data);

  @Nullable
  public VerifyEmailViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ContentVerifyEmailBinding>inflateInternal(inflater, R.layout.content_verify_email, root, attachToRoot, component);
  }

  @NonNull
  public static ContentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must add the returned root view itself.
    return ViewDataBinding.<ContentVerifyEmailBinding>inflateInternal(inflater, R.layout.content_verify_email, null, false, component);
  }

  @NonNull
  public static ContentVerifyEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static ContentVerifyEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the content_verify_email layout, since the binding is created for
    // that layout id.
    return (ContentVerifyEmailBinding)bind(component, view, R.layout.content_verify_email);
  }
}
