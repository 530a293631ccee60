/*
 * Declares the typed binding for the fragment_invitation_info layout. It exposes the accept and
 * ignore buttons and the circular profile image as final fields, and it holds the
 * InvitationInfoViewModel in a @Bindable field. Every static inflate or bind overload that lacks a
 * component argument adds DataBindingUtil's default component and passes the call on. The
 * component-taking forms call inflateInternal or the base bind with this layout's id. The abstract
 * setData is implemented by FragmentInvitationInfoBindingImpl, which copies view-model values into
 * the views.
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
import com.velverio.wolfpack.vm.InvitationInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views that callers touch directly, plus the view model. The concrete subclass chooses
 * which mapped views go into these fields.
 */
public abstract class FragmentInvitationInfoBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the array the subclass built with mapBindings, and typed to
   * match the layout.
   */
  @NonNull
  public final Button btnRequestAccept;

  @NonNull
  public final Button btnRequestIgnore;

  @NonNull
  public final CircleImageView profileImage;

  /**
   * The current view model, or null. Only setData in the subclass writes it, and getData reads it
   * back without any side effect.
   */
  @Bindable
  protected InvitationInfoViewModel mData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   * FragmentInvitationInfoBindingImpl passes 1, for the single data variable.
   */
  protected FragmentInvitationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRequestAccept, Button btnRequestIgnore, CircleImageView profileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequestAccept = btnRequestAccept;
    this.btnRequestIgnore = btnRequestIgnore;
    this.profileImage = profileImage;
  }

  /**
   * Implementations must register the model for change callbacks, store it in mData and schedule a
   * rebind.
   */
  public abstract void setData(@Nullable InvitationInfoViewModel data);

  @Nullable
  public InvitationInfoViewModel getData() {
    return mData;
  }

  /**
   * The three-argument inflate uses the default component. It returns a binding whose root is
   * attached to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentInvitationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_invitation_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentInvitationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed through
    // the generic parameter.
    return ViewDataBinding.<FragmentInvitationInfoBinding>inflateInternal(inflater, R.layout.fragment_invitation_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. The caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentInvitationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_invitation_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentInvitationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout parameters of the root are not
    // resolved against any container.
    return ViewDataBinding.<FragmentInvitationInfoBinding>inflateInternal(inflater, R.layout.fragment_invitation_info, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentInvitationInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentInvitationInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up or creates the binding for this layout id. The cast assumes the view
    // really comes from fragment_invitation_info.
    return (FragmentInvitationInfoBinding)bind(component, view, R.layout.fragment_invitation_info);
  }
}
