/*
 * Declares the typed handle for the activity_full_image_size layout. It exposes the back button,
 * save button and full-screen image as fields fixed at construction, plus one bindable login
 * view-model. The inflate and bind overloads without a component argument fetch the default
 * binding component and hand it to the overloads that take one. Those inflate or bind
 * R.layout.activity_full_image_size and cast the result to this type. The login value is read
 * through getLogin and written only through the subclass setter.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.LoginViewModel;

public abstract class ActivityFullImageSizeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView fullScreenImage;

  /**
   * Storage for the login variable; the getter returns whatever the subclass setter last stored,
   * null before any call.
   */
  @Bindable
  protected LoginViewModel mLogin;

  /**
   * The three views are located by the caller in the inflated hierarchy and stored once; the count
   * is forwarded to the superclass.
   */
  protected ActivityFullImageSizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView btnSave, ImageView fullScreenImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.btnSave = btnSave;
    this.fullScreenImage = fullScreenImage;
  }

  public abstract void setLogin(@Nullable LoginViewModel login);

  @Nullable
  public LoginViewModel getLogin() {
    return mLogin;
  }

  @NonNull
  public static ActivityFullImageSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullImageSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the layout is added to root, otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityFullImageSizeBinding>inflateInternal(inflater, R.layout.activity_full_image_size, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullImageSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullImageSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the returned root carries no parent layout parameters until it is
    // attached.
    return ViewDataBinding.<ActivityFullImageSizeBinding>inflateInternal(inflater, R.layout.activity_full_image_size, null, false, component);
  }

  @NonNull
  public static ActivityFullImageSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullImageSizeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view using the given component and this layout id, then narrows
    // the result to this type.
    return (ActivityFullImageSizeBinding)bind(component, view, R.layout.activity_full_image_size);
  }
}
