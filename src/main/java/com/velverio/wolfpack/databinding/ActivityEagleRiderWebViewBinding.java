/*
 * Gives typed access to the two views of the activity_eagle_rider_web_view layout, a LinearLayout
 * and a WebView. There is no model variable, so a binding from inflate or bind is just a view
 * holder and needs no further setup call.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public abstract class ActivityEagleRiderWebViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout eagleView;

  @NonNull
  public final WebView webContainer;

  /**
   * Stores the views found by the subclass. The subclass passes 0 for _localFieldCount because
   * nothing observable is bound.
   */
  protected ActivityEagleRiderWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout eagleView, WebView webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eagleView = eagleView;
    this.webContainer = webContainer;
  }

  /**
   * Default component. root receives the layout only when attachToRoot is true.
   */
  @NonNull
  public static ActivityEagleRiderWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component.
   */
  @NonNull
  @Deprecated
  public static ActivityEagleRiderWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEagleRiderWebViewBinding>inflateInternal(inflater, R.layout.activity_eagle_rider_web_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is returned unattached.
   */
  @NonNull
  public static ActivityEagleRiderWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEagleRiderWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEagleRiderWebViewBinding>inflateInternal(inflater, R.layout.activity_eagle_rider_web_view, null, false, component);
  }

  /**
   * Wraps an already inflated view. It must come from activity_eagle_rider_web_view for the cast
   * below to succeed.
   */
  @NonNull
  public static ActivityEagleRiderWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEagleRiderWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEagleRiderWebViewBinding)bind(component, view, R.layout.activity_eagle_rider_web_view);
  }
}
