/*
 * Gives typed access to the message EditText of row_user_settings_message and builds the binding
 * in two ways: by inflating the layout or by binding a root that is already inflated. The forms
 * that take no component use DataBindingUtil's default component and forward to deprecated
 * overloads, which pass the layout id to ViewDataBinding. There is no model field and no setter,
 * so the text and listeners of the field are handled entirely by the caller.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Holds the message field of row_user_settings_message, one of the run messages in the user
 * settings. It has no variables; hint, tag and listeners are set from code.
 */
public abstract class RowUserSettingsMessageBinding extends ViewDataBinding {
  /**
   * The single view the binding exposes; its content is set only from code.
   */
  @NonNull
  public final EditText message;

  protected RowUserSettingsMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText message) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once and never replaced for the life of the binding.
    this.message = message;
  }

  @NonNull
  public static RowUserSettingsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowUserSettingsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.<RowUserSettingsMessageBinding>inflateInternal(inflater, R.layout.row_user_settings_message, root, attachToRoot, component);
  }

  @NonNull
  public static RowUserSettingsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowUserSettingsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is detached and has no parent layout params.
    return ViewDataBinding.<RowUserSettingsMessageBinding>inflateInternal(inflater, R.layout.row_user_settings_message, null, false, component);
  }

  /**
   * The view must be the root of an inflated row_user_settings_message layout.
   */
  @NonNull
  public static RowUserSettingsMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowUserSettingsMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id; the cast depends on that id mapping to this class.
    return (RowUserSettingsMessageBinding)bind(component, view, R.layout.row_user_settings_message);
  }
}
