/*
 * Gives typed access to six views of the contact screen plus the data variable, and creates
 * bindings from the contact information layout. The overloads without a component forward the
 * default binding component to the deprecated overloads. Those pass the layout id to the
 * ViewDataBinding base to build the concrete subclass. No layout expression writes these views, so
 * the texts reach them only through these public fields.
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
import com.velverio.wolfpack.vm.ContactInformationViewModel;

/**
 * Binding for activity_contact_information. The contact texts and the state row are filled from
 * code by the ContactInformationViewModel held in the data variable.
 */
public abstract class ActivityContactInformationBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactCountry;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final TextView contactState;

  /**
   * The row holding the state, filled from slot 5, while contactState comes from slot 6.
   */
  @NonNull
  public final LinearLayout stateContainer;

  @Bindable
  protected ContactInformationViewModel mData;

  /**
   * Views arrive in the order country, email, name, phone, state, container. The subclass pulls
   * them from slots 4, 2, 1, 3, 6 and 5 to match this order.
   */
  protected ActivityContactInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contactCountry, TextView contactEmail, TextView contactName,
      TextView contactPhone, TextView contactState, LinearLayout stateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactCountry = contactCountry;
    this.contactEmail = contactEmail;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
    this.contactState = contactState;
    this.stateContainer = stateContainer;
  }

  public abstract void setData(@Nullable ContactInformationViewModel data);

  @Nullable
  public ContactInformationViewModel getData() {
    // Null until setData is called, and null again after setData(null).
    return mData;
  }

  @NonNull
  public static ActivityContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. A null root gives the layout no
    // parent parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContactInformationBinding>inflateInternal(inflater, R.layout.activity_contact_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return ViewDataBinding.<ActivityContactInformationBinding>inflateInternal(inflater, R.layout.activity_contact_information, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_contact_information layout.
   */
  @NonNull
  public static ActivityContactInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the base maps this layout id to this binding type.
    return (ActivityContactInformationBinding)bind(component, view, R.layout.activity_contact_information);
  }
}
