/*
 * Exposes the close button and the WebView of the help popup layout, with static inflate and bind
 * helpers that call the data binding library for R.layout.block_help_popup. The library builds the
 * concrete subclass, which finds both views and passes them to the protected constructor. The
 * helpers without a component argument use the default component.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public abstract class BlockHelpPopupBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageView closeButton;
  @NonNull
  public final android.webkit.WebView textContainer;

 /**
  * Stores the two views found by the subclass. _localFieldCount goes to the base class as its
  * number of observable slots.
  */
 protected BlockHelpPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
          , android.widget.ImageView closeButton, android.webkit.WebView textContainer
      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.textContainer = textContainer;
  }
  @NonNull
  public static BlockHelpPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BlockHelpPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BlockHelpPopupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.block_help_popup, root, attachToRoot, component);
  }
  @NonNull
  public static BlockHelpPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BlockHelpPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (BlockHelpPopupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.block_help_popup, null, false, component);
  }
  @NonNull
  public static BlockHelpPopupBinding bind(@NonNull View view) {
    // Expects a view inflated from block_help_popup.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BlockHelpPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the block_help_popup layout id and casts it to this type.
    return (BlockHelpPopupBinding)bind(component, view, R.layout.block_help_popup);
  }
}
