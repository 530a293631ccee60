/*
 * Gives typed, final references to the views of the fragment_pack_members_new layout, namely
 * buttons, text inputs and an onboarding block, plus a bindable slot for PackMembersNewViewModel.
 * Instances come from the static inflate or bind methods, which pass this layout id to
 * ViewDataBinding and cast the result. A subclass supplies the views through the protected
 * constructor and implements setData, and getData returns the model last stored.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.form.MyFormattedEditText;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.PackMembersNewViewModel;

public abstract class FragmentPackMembersNewBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonInviteEmail;

  @NonNull
  public final Button buttonInviteUniqueId;

  @NonNull
  public final EditText memberEmail;

  @NonNull
  public final EditText memberSms;

  /**
   * Typed as MyFormattedEditText from the pscinfra library rather than a plain EditText.
   */
  @NonNull
  public final MyFormattedEditText memberUniqueId;

  @NonNull
  public final FrameLayout onboardingBottomBlock;

  @NonNull
  public final TextView onboardingText;

  /**
   * The model last passed to setData, or null until set.
   */
  @Bindable
  protected PackMembersNewViewModel mData;

  /**
   * Each view is stored once and never reassigned; _localFieldCount is the number of observable
   * slots the subclass tracks.
   */
  protected FragmentPackMembersNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonInviteEmail, Button buttonInviteUniqueId,
      EditText memberEmail, EditText memberSms, MyFormattedEditText memberUniqueId,
      FrameLayout onboardingBottomBlock, TextView onboardingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonInviteEmail = buttonInviteEmail;
    this.buttonInviteUniqueId = buttonInviteUniqueId;
    this.memberEmail = memberEmail;
    this.memberSms = memberSms;
    this.memberUniqueId = memberUniqueId;
    this.onboardingBottomBlock = onboardingBottomBlock;
    this.onboardingText = onboardingText;
  }

  /**
   * Abstract; the subclass chooses which views refresh when a model is set, and null is accepted.
   */
  public abstract void setData(@Nullable PackMembersNewViewModel data);

  @Nullable
  public PackMembersNewViewModel getData() {
    return mData;
  }

  @NonNull
  public static FragmentPackMembersNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPackMembersNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentPackMembersNewBinding>inflateInternal(inflater, R.layout.fragment_pack_members_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPackMembersNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPackMembersNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentPackMembersNewBinding>inflateInternal(inflater, R.layout.fragment_pack_members_new, null, false, component);
  }

  public static FragmentPackMembersNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentPackMembersNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_pack_members_new layout; the binding is
    // cast to this type.
    return (FragmentPackMembersNewBinding)bind(component, view, R.layout.fragment_pack_members_new);
  }
}
