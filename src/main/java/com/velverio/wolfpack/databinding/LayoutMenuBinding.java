/*
 * Declares the twenty view fields of a menu layout, ten LinearLayout rows and ten TextViews, plus
 * two bindable variables: a TemplateViewModel and a View. Static inflate and bind helpers create a
 * binding for layout_menu. A concrete subclass must implement setData and setView and must pass
 * the located views to the constructor.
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
import com.velverio.wolfpack.vm.TemplateViewModel;

public abstract class LayoutMenuBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once by the constructor, so these references stay the same
   * for the life of the binding.
   */
  @NonNull
  public final LinearLayout layoutMenuFeedback;

  @NonNull
  public final LinearLayout layoutMenuGetPremium;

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
  public final LinearLayout layoutMenuVerify;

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

  @NonNull
  public final TextView txtMenuVerify;

  @NonNull
  public final TextView txtMenuWhatsNew;

  @NonNull
  public final TextView txtSidebarLanguage;

  /**
   * Only subclasses can write this, since it is protected. getData returns it exactly as stored,
   * which is null until it is set.
   */
  @Bindable
  protected TemplateViewModel mData;

  /**
   * Stored next to the model and returned by getView. Whether changing it updates any view is
   * decided by the subclass's setView.
   */
  @Bindable
  protected View mView;

  /**
   * The parameter order decides which located view ends up in which field. A subclass has to pass
   * ten LinearLayouts and then ten TextViews in exactly this order, or rows and texts get
   * mismatched.
   */
  protected LayoutMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutMenuFeedback, LinearLayout layoutMenuGetPremium,
      LinearLayout layoutMenuHabitats, LinearLayout layoutMenuHowTo, LinearLayout layoutMenuInvite,
      LinearLayout layoutMenuLanguage, LinearLayout layoutMenuLinkDevice,
      LinearLayout layoutMenuLogout, LinearLayout layoutMenuVerify, LinearLayout layoutMenuWhatsNew,
      TextView txtMenuFeedback, TextView txtMenuGetPremium, TextView txtMenuHabitat,
      TextView txtMenuHowTo, TextView txtMenuInvite, TextView txtMenuLogOut,
      TextView txtMenuUserName, TextView txtMenuVerify, TextView txtMenuWhatsNew,
      TextView txtSidebarLanguage) {
    // _localFieldCount sets the number of observable slots a subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMenuFeedback = layoutMenuFeedback;
    this.layoutMenuGetPremium = layoutMenuGetPremium;
    this.layoutMenuHabitats = layoutMenuHabitats;
    this.layoutMenuHowTo = layoutMenuHowTo;
    this.layoutMenuInvite = layoutMenuInvite;
    this.layoutMenuLanguage = layoutMenuLanguage;
    this.layoutMenuLinkDevice = layoutMenuLinkDevice;
    this.layoutMenuLogout = layoutMenuLogout;
    this.layoutMenuVerify = layoutMenuVerify;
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
    this.txtSidebarLanguage = txtSidebarLanguage;
  }

  /**
   * It is abstract, so whether storing a model also triggers view updates depends on the
   * implementing subclass.
   */
  public abstract void setData(@Nullable TemplateViewModel data);

  @Nullable
  public TemplateViewModel getData() {
    return mData;
  }

  /**
   * Also abstract, and each subclass decides whether a new View leads to any rebinding.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The resource id layout_menu fixes which layout this binding inflates.
    return ViewDataBinding.<LayoutMenuBinding>inflateInternal(inflater, R.layout.layout_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() to a view hierarchy itself.
    return ViewDataBinding.<LayoutMenuBinding>inflateInternal(inflater, R.layout.layout_menu, null, false, component);
  }

  public static LayoutMenuBinding bind(@NonNull View view) {
    // Binds to an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static LayoutMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view was inflated from layout_menu.
    return (LayoutMenuBinding)bind(component, view, R.layout.layout_menu);
  }
}
