/*
 * Declares the views of the home side menu and two bindable variables, a HomeContainerViewModel
 * and a View, along with static factories that create this binding from layout_home_menu. The menu
 * is made of LinearLayout rows and TextView labels, including a user-name label and a language
 * label. The setters for both variables are abstract; a subclass stores the values in mData and
 * mView, and getData and getView return them. inflate builds new views and bind wraps an existing
 * tree, and the overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.HomeContainerViewModel;

public abstract class LayoutHomeMenuBinding extends ViewDataBinding {
  /**
   * The row fields are final and non-null, and they are fixed for the life of the binding.
   */
  @NonNull
  public final LinearLayout layoutHomeMenuVerify;

  @NonNull
  public final LinearLayout layoutMenuFeedback;

  @NonNull
  public final LinearLayout layoutMenuGetPremiumHome;

  @NonNull
  public final LinearLayout layoutMenuHabitats;

  @NonNull
  public final LinearLayout layoutMenuHowTo;

  @NonNull
  public final LinearLayout layoutMenuInvite;

  @NonNull
  public final LinearLayout layoutMenuLanguage;

  @NonNull
  public final LinearLayout layoutMenuLinkDevice;

  @NonNull
  public final LinearLayout layoutMenuLogout;

  @NonNull
  public final LinearLayout layoutMenuWhatsNew;

  @NonNull
  public final TextView txtMenuFeedback;

  @NonNull
  public final TextView txtMenuGetPremium;

  @NonNull
  public final TextView txtMenuHabitat;

  @NonNull
  public final TextView txtMenuHowTo;

  @NonNull
  public final TextView txtMenuInvite;

  @NonNull
  public final TextView txtMenuLogOut;

  @NonNull
  public final TextView txtMenuUserName;

  /**
   * The verify label pairs with the layoutHomeMenuVerify row.
   */
  @NonNull
  public final TextView txtMenuVerify;

  @NonNull
  public final TextView txtMenuWhatsNew;

  @NonNull
  public final TextView txtSidebarLanguageHome;

  /**
   * Written by a subclass's setData; getData returns it as stored, which may be null.
   */
  @Bindable
  protected HomeContainerViewModel mData;

  /**
   * A second bindable variable, written by a subclass's setView and read through getView.
   */
  @Bindable
  protected View mView;

  /**
   * Stores the twenty views in argument order; callers pass them already cast from the mapped
   * layout.
   */
  protected LayoutHomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutHomeMenuVerify, LinearLayout layoutMenuFeedback,
      LinearLayout layoutMenuGetPremiumHome, LinearLayout layoutMenuHabitats,
      LinearLayout layoutMenuHowTo, LinearLayout layoutMenuInvite, LinearLayout layoutMenuLanguage,
      LinearLayout layoutMenuLinkDevice, LinearLayout layoutMenuLogout,
      LinearLayout layoutMenuWhatsNew, TextView txtMenuFeedback, TextView txtMenuGetPremium,
      TextView txtMenuHabitat, TextView txtMenuHowTo, TextView txtMenuInvite,
      TextView txtMenuLogOut, TextView txtMenuUserName, TextView txtMenuVerify,
      TextView txtMenuWhatsNew, TextView txtSidebarLanguageHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHomeMenuVerify = layoutHomeMenuVerify;
    this.layoutMenuFeedback = layoutMenuFeedback;
    this.layoutMenuGetPremiumHome = layoutMenuGetPremiumHome;
    this.layoutMenuHabitats = layoutMenuHabitats;
    this.layoutMenuHowTo = layoutMenuHowTo;
    this.layoutMenuInvite = layoutMenuInvite;
    this.layoutMenuLanguage = layoutMenuLanguage;
    this.layoutMenuLinkDevice = layoutMenuLinkDevice;
    this.layoutMenuLogout = layoutMenuLogout;
    this.layoutMenuWhatsNew = layoutMenuWhatsNew;
    this.txtMenuFeedback = txtMenuFeedback;
    this.txtMenuGetPremium = txtMenuGetPremium;
    this.txtMenuHabitat = txtMenuHabitat;
    this.txtMenuHowTo = txtMenuHowTo;
    this.txtMenuInvite = txtMenuInvite;
    this.txtMenuLogOut = txtMenuLogOut;
    this.txtMenuUserName = txtMenuUserName;
    this.txtMenuVerify = txtMenuVerify;
    this.txtMenuWhatsNew = txtMenuWhatsNew;
    this.txtSidebarLanguageHome = txtSidebarLanguageHome;
  }

  public abstract void setData(@Nullable HomeContainerViewModel data);

  public abstract void setView(@Nullable View view);

  @Nullable
  public HomeContainerViewModel getData() {
    return mData;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this form needs only the inflater, parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the menu is inflated without being added to root, which then
    // supplies only layout parameters.
    return ViewDataBinding.<LayoutHomeMenuBinding>inflateInternal(inflater, R.layout.layout_home_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the overload below, a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false: the menu's views come back unattached.
    return ViewDataBinding.<LayoutHomeMenuBinding>inflateInternal(inflater, R.layout.layout_home_menu, null, false, component);
  }

  public static LayoutHomeMenuBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from layout_home_menu.
    return (LayoutHomeMenuBinding)bind(component, view, R.layout.layout_home_menu);
  }
}
