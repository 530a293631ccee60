/*
 * Declares the binding for the content_user_details layout. It exposes six of the layout's views
 * as final fields, holds a UserDetailsViewModel and a View as bindable variables, and offers
 * static inflate and bind factories that build a binding for the layout. Subclasses must supply
 * the two setters.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.UserDetailsViewModel;

public abstract class ContentUserDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final LinearLayout enlargedImageBlock;

  @NonNull
  public final ImageView enlargedPhoto;

  @NonNull
  public final Button ignoreButton;

  @NonNull
  public final LinearLayout invitationAnswerBlock;

  @NonNull
  public final FrameLayout mainBlock;

  /**
   * Set only through the abstract setData. getData returns it as it was last set, which may be
   * null.
   */
  @Bindable
  protected UserDetailsViewModel mData;

  @Bindable
  protected View mView;

  /**
   * The local field count tells the base class how many observable objects the subclass may
   * register.
   */
  protected ContentUserDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, LinearLayout enlargedImageBlock, ImageView enlargedPhoto,
      Button ignoreButton, LinearLayout invitationAnswerBlock, FrameLayout mainBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.enlargedImageBlock = enlargedImageBlock;
    this.enlargedPhoto = enlargedPhoto;
    this.ignoreButton = ignoreButton;
    this.invitationAnswerBlock = invitationAnswerBlock;
    this.mainBlock = mainBlock;
  }

  public abstract void setData(@Nullable UserDetailsViewModel data);

  @Nullable
  public UserDetailsViewModel getData() {
    return mData;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ContentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component that DataBindingUtil has set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.content_user_details into root and returns the binding
    // built for it. attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<ContentUserDetailsBinding>inflateInternal(inflater, R.layout.content_user_details, root, attachToRoot, component);
  }

  @NonNull
  public static ContentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view is left unattached for the caller
    // to place.
    return ViewDataBinding.<ContentUserDetailsBinding>inflateInternal(inflater, R.layout.content_user_details, null, false, component);
  }

  public static ContentUserDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentUserDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout. The cast assumes the view
    // came from R.layout.content_user_details.
    return (ContentUserDetailsBinding)bind(component, view, R.layout.content_user_details);
  }
}
