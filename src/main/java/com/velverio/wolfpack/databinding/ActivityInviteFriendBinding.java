/*
 * Gives typed access to the invitation text field, the send button and the data variable, and
 * creates bindings from the invite layout. The overloads that take no component pass the default
 * one to the deprecated overloads. Those hand the layout id to the ViewDataBinding base, and the
 * Impl then fills these fields from its slot array.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.InviteFriendViewModel;

/**
 * Binding for activity_invite_friend: the invitation text field and the send button, with the
 * InviteFriendViewModel as the data variable.
 */
public abstract class ActivityInviteFriendBinding extends ViewDataBinding {
  /**
   * No expression writes to this field. The Impl finds it by id in slot 3.
   */
  @NonNull
  public final EditText enterInvitation;

  /**
   * Its click listener is set from the model by the Impl through this field.
   */
  @NonNull
  public final Button sendInviteButton;

  @Bindable
  protected InviteFriendViewModel mData;

  /**
   * The Impl passes 1 as _localFieldCount, for the model, with the views from slots 3 and 2.
   */
  protected ActivityInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText enterInvitation, Button sendInviteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterInvitation = enterInvitation;
    this.sendInviteButton = sendInviteButton;
  }

  public abstract void setData(@Nullable InviteFriendViewModel data);

  @Nullable
  public InviteFriendViewModel getData() {
    // Null until setData is called, and null again after setData(null).
    return mData;
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. A null root gives the layout no
    // parent parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteFriendBinding>inflateInternal(inflater, R.layout.activity_invite_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return ViewDataBinding.<ActivityInviteFriendBinding>inflateInternal(inflater, R.layout.activity_invite_friend, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_invite_friend layout.
   */
  @NonNull
  public static ActivityInviteFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the base maps this layout id to this binding type.
    return (ActivityInviteFriendBinding)bind(component, view, R.layout.activity_invite_friend);
  }
}
