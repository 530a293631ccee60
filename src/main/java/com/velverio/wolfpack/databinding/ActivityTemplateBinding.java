/*
 * Gives typed access to the frame shared by the standard screens: the drawer with its navigation
 * view, the three tab radio buttons and the menu image in the bottom bar, the content containers,
 * an overlay layer and an email verification icon. Besides these view references it keeps two
 * bindable variables, a TemplateViewModel and a plain View, each with an abstract setter that a
 * subclass implements and a getter that returns the stored field. Static factories either inflate
 * activity_template or bind an existing root view. The overloads without a component pass
 * DataBindingUtil's default component, so both paths lead to the same library calls.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.TemplateViewModel;

/**
 * Base binding for activity_template, the frame of the standard screens: drawer, toolbar, bottom tabs and the content container. Variables: the TemplateViewModel data and a plain View.
 */
public abstract class ActivityTemplateBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btnMainTabHome;

  /**
   * Unlike the three tab fields, the menu button is an ImageView, so it has no checked state to
   * read or set.
   */
  @NonNull
  public final ImageView btnMainTabMenu;

  @NonNull
  public final RadioButton btnMainTabProfile;

  @NonNull
  public final RadioButton btnMainTabSettings;

  /**
   * Both this and fullContent are LinearLayouts, so views added here stack in one line in the
   * orientation set in the layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout fullContent;

  @NonNull
  public final ImageView imgEmailVerification;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final DrawerLayout mainDrawer;

  @NonNull
  public final NavigationView nv;

  @NonNull
  public final LinearLayout overlayer;

  /**
   * Null until setData runs; the getter returns whatever was last stored, including null.
   */
  @Bindable
  protected TemplateViewModel mData;

  /**
   * A second variable, separate from the model, that binding expressions in the layout can refer
   * to.
   */
  @Bindable
  protected View mView;

  protected ActivityTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton btnMainTabHome,
      ImageView btnMainTabMenu,
      RadioButton btnMainTabProfile,
      RadioButton btnMainTabSettings,
      LinearLayout container,
      LinearLayout fullContent,
      ImageView imgEmailVerification,
      LinearLayout layoutBottomBar,
      DrawerLayout mainDrawer,
      NavigationView nv,
      LinearLayout overlayer) {
    // The parent keeps the root view and the number of observable fields to watch; the view
    // arguments are then kept as final fields, so they never change after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMainTabHome = btnMainTabHome;
    this.btnMainTabMenu = btnMainTabMenu;
    this.btnMainTabProfile = btnMainTabProfile;
    this.btnMainTabSettings = btnMainTabSettings;
    this.container = container;
    this.fullContent = fullContent;
    this.imgEmailVerification = imgEmailVerification;
    this.layoutBottomBar = layoutBottomBar;
    this.mainDrawer = mainDrawer;
    this.nv = nv;
    this.overlayer = overlayer;
  }

  public abstract void setData(@Nullable TemplateViewModel data);

  @Nullable
  public TemplateViewModel getData() {
    return mData;
  }

  /**
   * Like setData, this only takes effect in a subclass; the base class stores nothing itself.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated frame is added to root; when false a non-null root
    // still supplies layout parameters.
    return ViewDataBinding.<ActivityTemplateBinding>inflateInternal(inflater, R.layout.activity_template, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the frame's root comes back unattached for the caller to place, for
    // example as an activity's content view.
    return ViewDataBinding.<ActivityTemplateBinding>inflateInternal(inflater, R.layout.activity_template, null, false, component);
  }

  @NonNull
  public static ActivityTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_template.
    return (ActivityTemplateBinding)bind(component, view, R.layout.activity_template);
  }
}
