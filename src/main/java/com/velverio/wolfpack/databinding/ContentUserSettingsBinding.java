/*
 * Exposes typed references to every view of the content_user_settings layout and two bindable
 * variables, a UserSettingsViewModel and a View, behind static factories that either inflate that
 * layout or attach to an already inflated view. A caller first obtains an instance through inflate
 * or bind, then hands in the variables with setData and setView, which a concrete subclass must
 * implement. The getters only read the protected fields those setters are expected to fill. Each
 * deprecated overload takes an explicit binding component, and each plain overload forwards
 * DataBindingUtil.getDefaultComponent() to it.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.UserSettingsViewModel;

/**
 * Abstract because the two variable setters are left to a subclass; this class owns only the view
 * fields, the variable storage and the factories.
 */
public abstract class ContentUserSettingsBinding extends ViewDataBinding {
  /**
   * Each view field below is final and assigned exactly once in the constructor, so the references
   * stay fixed for the life of the binding.
   */
  @NonNull
  public final TextView acceptedCounts;

  @NonNull
  public final CheckBox allowOfflineMaps;

  @NonNull
  public final Switch automaticRecenter;

  @NonNull
  public final Switch captureWaypoints;

  @NonNull
  public final LinearLayout discoverableBlock;

  @NonNull
  public final EditText discoverableCity;

  @NonNull
  public final EditText discoverableHome;

  @NonNull
  public final Spinner distanceFormat;

  @NonNull
  public final TextView eulaLink;

  @NonNull
  public final LinearLayout formatsBlock;

  @NonNull
  public final Switch isDiscoverable;

  @NonNull
  public final TextView manageSubscription;

  @NonNull
  public final LinearLayout msgContainer;

  @NonNull
  public final LinearLayout offlineMapsBlock;

  @NonNull
  public final EditText offlineMapsQuan;

  @NonNull
  public final LinearLayout paymentDueDateBlock;

  @NonNull
  public final TextView paymentLink;

  @NonNull
  public final Spinner radarRadius;

  @NonNull
  public final LinearLayout radarRadiusBlock;

  @NonNull
  public final LinearLayout routeBlock;

  @NonNull
  public final Switch routeOption1;

  @NonNull
  public final Switch routeOption2;

  @NonNull
  public final Switch routeOption3;

  @NonNull
  public final LinearLayout runMessagesBlock;

  @NonNull
  public final NestedScrollView scrollBlock;

  @NonNull
  public final Switch smoothNavigation;

  @NonNull
  public final LinearLayout smoothNavigationContainer;

  @NonNull
  public final TextView subscriptionDetailsLink;

  @NonNull
  public final Spinner timeFormat;

  @NonNull
  public final TextView txtUserSettingsFormatLabel;

  @NonNull
  public final TextView txtUserSettingsPaymentDueDate;

  @NonNull
  public final TextView txtUserSettingsPaymentDueDateLabel;

  @NonNull
  public final TextView txtUserSettingsPaymentStatus;

  @NonNull
  public final TextView txtUserSettingsPaymentStatusLabel;

  @NonNull
  public final TextView txtUserSettingsRadarRadiusLabel;

  @NonNull
  public final TextView txtUserSettingsRouteLabel;

  @NonNull
  public final TextView txtUserSettingsRunMessagesLabel;

  @NonNull
  public final TextView txtUserSettingsSocialLabel;

  @NonNull
  public final TextView txtUserSettingsWolfpackLabel;

  @NonNull
  public final Switch uiHints;

  @NonNull
  public final LinearLayout versionBlock;

  @NonNull
  public final TextView versionField;

  /**
   * Backing storage for the data variable; protected so a subclass setter can write it, and null
   * until something assigns it.
   */
  @Bindable
  protected UserSettingsViewModel mData;

  /**
   * Backing storage for the view variable, held the same way as mData and equally null until
   * assigned.
   */
  @Bindable
  protected View mView;

  /**
   * Receives the views already located in the inflated hierarchy and stores each into its matching
   * field; the first three arguments go unchanged to ViewDataBinding, where _localFieldCount sizes
   * the set of observable fields the base class tracks.
   */
  protected ContentUserSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acceptedCounts, CheckBox allowOfflineMaps, Switch automaticRecenter,
      Switch captureWaypoints, LinearLayout discoverableBlock, EditText discoverableCity,
      EditText discoverableHome, Spinner distanceFormat, TextView eulaLink,
      LinearLayout formatsBlock, Switch isDiscoverable, TextView manageSubscription,
      LinearLayout msgContainer, LinearLayout offlineMapsBlock, EditText offlineMapsQuan,
      LinearLayout paymentDueDateBlock, TextView paymentLink, Spinner radarRadius,
      LinearLayout radarRadiusBlock, LinearLayout routeBlock, Switch routeOption1,
      Switch routeOption2, Switch routeOption3, LinearLayout runMessagesBlock,
      NestedScrollView scrollBlock, Switch smoothNavigation, LinearLayout smoothNavigationContainer,
      TextView subscriptionDetailsLink, Spinner timeFormat, TextView txtUserSettingsFormatLabel,
      TextView txtUserSettingsPaymentDueDate, TextView txtUserSettingsPaymentDueDateLabel,
      TextView txtUserSettingsPaymentStatus, TextView txtUserSettingsPaymentStatusLabel,
      TextView txtUserSettingsRadarRadiusLabel, TextView txtUserSettingsRouteLabel,
      TextView txtUserSettingsRunMessagesLabel, TextView txtUserSettingsSocialLabel,
      TextView txtUserSettingsWolfpackLabel, Switch uiHints, LinearLayout versionBlock,
      TextView versionField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptedCounts = acceptedCounts;
    this.allowOfflineMaps = allowOfflineMaps;
    this.automaticRecenter = automaticRecenter;
    this.captureWaypoints = captureWaypoints;
    this.discoverableBlock = discoverableBlock;
    this.discoverableCity = discoverableCity;
    this.discoverableHome = discoverableHome;
    this.distanceFormat = distanceFormat;
    this.eulaLink = eulaLink;
    this.formatsBlock = formatsBlock;
    this.isDiscoverable = isDiscoverable;
    this.manageSubscription = manageSubscription;
    this.msgContainer = msgContainer;
    this.offlineMapsBlock = offlineMapsBlock;
    this.offlineMapsQuan = offlineMapsQuan;
    this.paymentDueDateBlock = paymentDueDateBlock;
    this.paymentLink = paymentLink;
    this.radarRadius = radarRadius;
    this.radarRadiusBlock = radarRadiusBlock;
    this.routeBlock = routeBlock;
    this.routeOption1 = routeOption1;
    this.routeOption2 = routeOption2;
    this.routeOption3 = routeOption3;
    this.runMessagesBlock = runMessagesBlock;
    this.scrollBlock = scrollBlock;
    this.smoothNavigation = smoothNavigation;
    this.smoothNavigationContainer = smoothNavigationContainer;
    this.subscriptionDetailsLink = subscriptionDetailsLink;
    this.timeFormat = timeFormat;
    this.txtUserSettingsFormatLabel = txtUserSettingsFormatLabel;
    this.txtUserSettingsPaymentDueDate = txtUserSettingsPaymentDueDate;
    this.txtUserSettingsPaymentDueDateLabel = txtUserSettingsPaymentDueDateLabel;
    this.txtUserSettingsPaymentStatus = txtUserSettingsPaymentStatus;
    this.txtUserSettingsPaymentStatusLabel = txtUserSettingsPaymentStatusLabel;
    this.txtUserSettingsRadarRadiusLabel = txtUserSettingsRadarRadiusLabel;
    this.txtUserSettingsRouteLabel = txtUserSettingsRouteLabel;
    this.txtUserSettingsRunMessagesLabel = txtUserSettingsRunMessagesLabel;
    this.txtUserSettingsSocialLabel = txtUserSettingsSocialLabel;
    this.txtUserSettingsWolfpackLabel = txtUserSettingsWolfpackLabel;
    this.uiHints = uiHints;
    this.versionBlock = versionBlock;
    this.versionField = versionField;
  }

  /**
   * Accepts null, so a caller can clear the model; how the value reaches mData and the views is up
   * to the implementing subclass.
   */
  public abstract void setData(@Nullable UserSettingsViewModel data);

  @Nullable
  public UserSettingsViewModel getData() {
    // Returns the stored field directly, so it reflects only what a subclass has written.
    return mData;
  }

  /**
   * Also nullable; the stored view is available to the layout's binding expressions in the same
   * way as the model.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    // Plain read of mView with no fallback when it is unset.
    return mView;
  }

  /**
   * Variant for inflating under a parent: root supplies layout parameters, and attachToRoot true
   * also adds the new hierarchy to root.
   */
  @NonNull
  public static ContentUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with the default component, so both paths share
    // one inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.content_user_settings and returns the binding typed
    // through the explicit type argument.
    return ViewDataBinding.<ContentUserSettingsBinding>inflateInternal(inflater, R.layout.content_user_settings, root, attachToRoot, component);
  }

  /**
   * Variant for inflating with no parent at all.
   */
  @NonNull
  public static ContentUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the overload it calls fixes root to null and
    // attachToRoot to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view is detached, so the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<ContentUserSettingsBinding>inflateInternal(inflater, R.layout.content_user_settings, null, false, component);
  }

  /**
   * Attaches to a view that was inflated from this layout by other means rather than inflating a
   * new one.
   */
  public static ContentUserSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentUserSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns the base ViewDataBinding type, so the cast narrows it; the layout
    // id ties the lookup to content_user_settings.
    return (ContentUserSettingsBinding)bind(component, view, R.layout.content_user_settings);
  }
}
