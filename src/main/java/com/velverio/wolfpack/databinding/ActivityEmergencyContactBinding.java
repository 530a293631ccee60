/*
 * Gives typed access to the activity_emergency_contact layout. It has four final TextView fields,
 * a protected mData holding an EmergencyContactViewModel, and static inflate and bind methods.
 * Those methods pass R.layout.activity_emergency_contact to ViewDataBinding. A subclass supplies
 * setData; callers get an instance from inflate or bind and then call setData.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.EmergencyContactViewModel;

public abstract class ActivityEmergencyContactBinding extends ViewDataBinding {
  @NonNull
  public final TextView ecContactEmail;

  @NonNull
  public final TextView ecContactName;

  @NonNull
  public final TextView ecContactPhone;

  @NonNull
  public final TextView ecInfo;

  @Bindable
  protected EmergencyContactViewModel mData;

  /**
   * The arguments arrive in the same order as the fields are declared; _localFieldCount is the
   * number of observable objects the subclass tracks.
   */
  protected ActivityEmergencyContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ecContactEmail, TextView ecContactName,
      TextView ecContactPhone, TextView ecInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ecContactEmail = ecContactEmail;
    this.ecContactName = ecContactName;
    this.ecContactPhone = ecContactPhone;
    this.ecInfo = ecInfo;
  }

  /**
   * The subclass implements this; until it is called, getData returns null.
   */
  public abstract void setData(@Nullable EmergencyContactViewModel data);

  @Nullable
  public EmergencyContactViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmergencyContactBinding>inflateInternal(inflater, R.layout.activity_emergency_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller has to place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmergencyContactBinding>inflateInternal(inflater, R.layout.activity_emergency_contact, null, false, component);
  }

  public static ActivityEmergencyContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects view to be the root of activity_emergency_contact; component may be null, and the cast
   * narrows the general ViewDataBinding result.
   */
  @Deprecated
  public static ActivityEmergencyContactBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEmergencyContactBinding)bind(component, view, R.layout.activity_emergency_contact);
  }
}
