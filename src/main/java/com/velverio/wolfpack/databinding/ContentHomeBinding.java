/*
 * Abstract binding for the content_home layout. It keeps the drawer, the NavigationView, the frame
 * container, three tab RadioButtons, a menu ImageView and a verification-dot ImageView as final
 * fields. It also holds two bindable variables: a plain View in mView and a HomeContainerViewModel
 * in mData. Subclasses implement setView and setData, and the getters return the stored fields as
 * they are. Each inflate and bind overload resolves to R.layout.content_home. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.HomeContainerViewModel;

public abstract class ContentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btnMainTabHome;

  @NonNull
  public final ImageView btnMainTabMenu;

  @NonNull
  public final RadioButton btnMainTabProfile;

  @NonNull
  public final RadioButton btnMainTabSettings;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final DrawerLayout homeMainDrawer;

  @NonNull
  public final ImageView imgVerifyDot;

  @NonNull
  public final NavigationView nv;

  /**
   * Set only through setView; getView returns it, and it is null until set.
   */
  @Bindable
  protected View mView;

  /**
   * The model behind the tabs and the dot; the subclass stores it through setData.
   */
  @Bindable
  protected HomeContainerViewModel mData;

  /**
   * Each view argument is stored in its matching public final field; _localFieldCount sets how
   * many observable slots the base class tracks.
   */
  protected ContentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton btnMainTabHome, ImageView btnMainTabMenu, RadioButton btnMainTabProfile,
      RadioButton btnMainTabSettings, FrameLayout frameContainer, DrawerLayout homeMainDrawer,
      ImageView imgVerifyDot, NavigationView nv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMainTabHome = btnMainTabHome;
    this.btnMainTabMenu = btnMainTabMenu;
    this.btnMainTabProfile = btnMainTabProfile;
    this.btnMainTabSettings = btnMainTabSettings;
    this.frameContainer = frameContainer;
    this.homeMainDrawer = homeMainDrawer;
    this.imgVerifyDot = imgVerifyDot;
    this.nv = nv;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setData(@Nullable HomeContainerViewModel data);

  @Nullable
  public HomeContainerViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this inflates exactly like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id means the result is always content_home.
    return (ContentHomeBinding)ViewDataBinding.<ContentHomeBinding>inflateInternal(inflater, R.layout.content_home, root, attachToRoot, component);
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree; the caller must add getRoot() to a parent.
    return (ContentHomeBinding)ViewDataBinding.<ContentHomeBinding>inflateInternal(inflater, R.layout.content_home, null, false, component);
  }

  public static ContentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated; the layout id picks which binding the component
    // creates for it.
    return (ContentHomeBinding)bind(component, view, R.layout.content_home);
  }
}
