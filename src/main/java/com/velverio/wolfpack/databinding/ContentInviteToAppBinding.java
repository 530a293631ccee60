/*
 * Abstract binding for the content_invite_to_app layout. It exposes the SMS invite Button, the
 * QR-code ImageView and the description TextView as final fields, and holds one bindable
 * InviteToAppViewModel in mData. Subclasses implement setData, and getData returns the stored
 * model, or null before one is set. The inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.content_invite_to_app, and bind attaches to a view
 * that is already inflated. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.InviteToAppViewModel;

public abstract class ContentInviteToAppBinding extends ViewDataBinding {
  @NonNull
  public final Button inviteWithSms;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView txtInviteDescription;

  /**
   * Written through the subclass's setData; this class only reads it back.
   */
  @Bindable
  protected InviteToAppViewModel mData;

  /**
   * Each view argument is stored in its matching field; _localFieldCount sets how many observable
   * slots the base class tracks.
   */
  protected ContentInviteToAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button inviteWithSms, ImageView qrCode, TextView txtInviteDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteWithSms = inviteWithSms;
    this.qrCode = qrCode;
    this.txtInviteDescription = txtInviteDescription;
  }

  public abstract void setData(@Nullable InviteToAppViewModel data);

  @Nullable
  public InviteToAppViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentInviteToAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so it inflates exactly like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentInviteToAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id means the result is always content_invite_to_app.
    return (ContentInviteToAppBinding)ViewDataBinding.<ContentInviteToAppBinding>inflateInternal(inflater, R.layout.content_invite_to_app, root, attachToRoot, component);
  }

  @NonNull
  public static ContentInviteToAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentInviteToAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree; the caller must add getRoot() to a parent.
    return (ContentInviteToAppBinding)ViewDataBinding.<ContentInviteToAppBinding>inflateInternal(inflater, R.layout.content_invite_to_app, null, false, component);
  }

  public static ContentInviteToAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentInviteToAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create for the given view.
    return (ContentInviteToAppBinding)bind(component, view, R.layout.content_invite_to_app);
  }
}
