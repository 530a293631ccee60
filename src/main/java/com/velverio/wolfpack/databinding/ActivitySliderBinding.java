/*
 * Base type for the slider screen's binding. It exposes the id-bearing views of
 * R.layout.activity_slider, including the DrawerLayout, NavigationView and bottom tab buttons, as
 * final fields. It also holds two bindable variables, a TemplateViewModel and a View, which the
 * subclass's setters store. The static inflate and bind factories create or attach a binding for
 * that layout.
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

public abstract class ActivitySliderBinding extends ViewDataBinding {

  @NonNull
  public final RadioButton btnMainTabHome;

  @NonNull
  public final ImageView btnMainTabMenu;

  @NonNull
  public final RadioButton btnMainTabProfile;

  @NonNull
  public final RadioButton btnMainTabSettings;

  @NonNull
  public final LinearLayout enlargedImageBlock;

  @NonNull
  public final ImageView enlargedPhoto;

  @NonNull
  public final LinearLayout fullContent;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final LinearLayout mainBlock;

  @NonNull
  public final DrawerLayout mainDrawer;

  @NonNull
  public final NavigationView nv;

  @NonNull
  public final LinearLayout overlayer;

  /**
   * Stored by the subclass's setData and returned by getData; null until set.
   */
  @Bindable
  protected TemplateViewModel mData;

  /**
   * Stored by the subclass's setView and returned by getView; null until set.
   */
  @Bindable
  protected View mView;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. Each view is
   * assigned once, so every field is final.
   */
  protected ActivitySliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton btnMainTabHome, ImageView btnMainTabMenu, RadioButton btnMainTabProfile,
      RadioButton btnMainTabSettings, LinearLayout enlargedImageBlock, ImageView enlargedPhoto,
      LinearLayout fullContent, LinearLayout layoutBottomBar, LinearLayout mainBlock,
      DrawerLayout mainDrawer, NavigationView nv, LinearLayout overlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMainTabHome = btnMainTabHome;
    this.btnMainTabMenu = btnMainTabMenu;
    this.btnMainTabProfile = btnMainTabProfile;
    this.btnMainTabSettings = btnMainTabSettings;
    this.enlargedImageBlock = enlargedImageBlock;
    this.enlargedPhoto = enlargedPhoto;
    this.fullContent = fullContent;
    this.layoutBottomBar = layoutBottomBar;
    this.mainBlock = mainBlock;
    this.mainDrawer = mainDrawer;
    this.nv = nv;
    this.overlayer = overlayer;
  }

  /**
   * Implementations store the model in mData and decide what gets refreshed.
   */
  public abstract void setData(@Nullable TemplateViewModel Data);

  @Nullable
  public TemplateViewModel getData() {
    return mData;
  }

  /**
   * Implementations store the view in mView.
   */
  public abstract void setView(@Nullable View View);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is filled in, leading to the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_slider; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivitySliderBinding>inflateInternal(inflater, R.layout.activity_slider, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must place the returned root view itself.
    return ViewDataBinding.<ActivitySliderBinding>inflateInternal(inflater, R.layout.activity_slider, null, false, component);
  }

  public static ActivitySliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySliderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only for a view from activity_slider.
    return (ActivitySliderBinding)bind(component, view, R.layout.activity_slider);
  }
}
