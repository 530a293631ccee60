/*
 * Declares the binding for the content_run_map layout: it holds each view from the layout as a
 * final field, keeps the bound RunMapViewModel in mData, and leaves setData to a subclass. The
 * static inflate methods create the layout through ViewDataBinding.inflateInternal, while the bind
 * methods attach to a view that is already inflated. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). A caller obtains an instance through one of these
 * factories and then calls setData; getData returns null until a model is set.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunMapViewModel;

public abstract class ContentRunMapBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and cannot be reassigned afterwards.
   */
  @NonNull
  public final TextView dashTv;

  @NonNull
  public final SwitchCompat distanceSwitch;

  @NonNull
  public final LinearLayout distanceSwitchView;

  @NonNull
  public final TextView downInfoErrorTv;

  @NonNull
  public final LinearLayout downInfoErrorView;

  @NonNull
  public final LinearLayout downInfoView;

  @NonNull
  public final ImageView geofenceCenter;

  @NonNull
  public final FrameLayout geofenceCircle;

  @NonNull
  public final TextView geofenceOutCnt;

  @NonNull
  public final TextView geofenceRadiusSize;

  @NonNull
  public final LinearLayout geofenceTextsBlock;

  @NonNull
  public final ImageView imgNoInternetConnection;

  @NonNull
  public final ImageView imgWaypointsDot;

  @NonNull
  public final TextView instractionsDistanceDimen;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final LinearLayout instructionsContainer;

  @NonNull
  public final TextView instructionsDistanceValue;

  @NonNull
  public final FrameLayout layoutNoInternetConnection;

  @NonNull
  public final TextView lblWaypoint;

  @NonNull
  public final LinearLayout mainInstructions;

  @NonNull
  public final ImageView maneuvre;

  @NonNull
  public final FrameLayout radarFragmentContainer;

  @NonNull
  public final Button recenterButton;

  @NonNull
  public final LinearLayout routeLoadingView;

  @NonNull
  public final LinearLayout skipControl;

  @NonNull
  public final TextView skipControlText;

  @NonNull
  public final ImageView soundButtonAlerts;

  @NonNull
  public final ImageView soundButtonMuted;

  @NonNull
  public final ImageView soundButtonUnmuted;

  @NonNull
  public final LinearLayout soundControlBlock;

  @NonNull
  public final LinearLayout timeLeftContainer;

  @NonNull
  public final TextView timeLeftField;

  @NonNull
  public final TextView txtNoInternetConnection;

  @NonNull
  public final TextView txtOfflineUsersCount;

  /**
   * Protected so the subclass's setData can store the model; it stays null until a model is set.
   */
  @Bindable
  protected RunMapViewModel mData;

  /**
   * _localFieldCount goes to ViewDataBinding and fixes how many observable objects this binding
   * can register. The views arrive already cast by the caller and are stored as given.
   */
  protected ContentRunMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dashTv, SwitchCompat distanceSwitch, LinearLayout distanceSwitchView,
      TextView downInfoErrorTv, LinearLayout downInfoErrorView, LinearLayout downInfoView,
      ImageView geofenceCenter, FrameLayout geofenceCircle, TextView geofenceOutCnt,
      TextView geofenceRadiusSize, LinearLayout geofenceTextsBlock, ImageView imgNoInternetConnection,
      ImageView imgWaypointsDot, TextView instractionsDistanceDimen, TextView instructions,
      LinearLayout instructionsContainer, TextView instructionsDistanceValue,
      FrameLayout layoutNoInternetConnection, TextView lblWaypoint, LinearLayout mainInstructions,
      ImageView maneuvre, FrameLayout radarFragmentContainer, Button recenterButton,
      LinearLayout routeLoadingView, LinearLayout skipControl, TextView skipControlText,
      ImageView soundButtonAlerts, ImageView soundButtonMuted, ImageView soundButtonUnmuted,
      LinearLayout soundControlBlock, LinearLayout timeLeftContainer, TextView timeLeftField,
      TextView txtNoInternetConnection, TextView txtOfflineUsersCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashTv = dashTv;
    this.distanceSwitch = distanceSwitch;
    this.distanceSwitchView = distanceSwitchView;
    this.downInfoErrorTv = downInfoErrorTv;
    this.downInfoErrorView = downInfoErrorView;
    this.downInfoView = downInfoView;
    this.geofenceCenter = geofenceCenter;
    this.geofenceCircle = geofenceCircle;
    this.geofenceOutCnt = geofenceOutCnt;
    this.geofenceRadiusSize = geofenceRadiusSize;
    this.geofenceTextsBlock = geofenceTextsBlock;
    this.imgNoInternetConnection = imgNoInternetConnection;
    this.imgWaypointsDot = imgWaypointsDot;
    this.instractionsDistanceDimen = instractionsDistanceDimen;
    this.instructions = instructions;
    this.instructionsContainer = instructionsContainer;
    this.instructionsDistanceValue = instructionsDistanceValue;
    this.layoutNoInternetConnection = layoutNoInternetConnection;
    this.lblWaypoint = lblWaypoint;
    this.mainInstructions = mainInstructions;
    this.maneuvre = maneuvre;
    this.radarFragmentContainer = radarFragmentContainer;
    this.recenterButton = recenterButton;
    this.routeLoadingView = routeLoadingView;
    this.skipControl = skipControl;
    this.skipControlText = skipControlText;
    this.soundButtonAlerts = soundButtonAlerts;
    this.soundButtonMuted = soundButtonMuted;
    this.soundButtonUnmuted = soundButtonUnmuted;
    this.soundControlBlock = soundControlBlock;
    this.timeLeftContainer = timeLeftContainer;
    this.timeLeftField = timeLeftField;
    this.txtNoInternetConnection = txtNoInternetConnection;
    this.txtOfflineUsersCount = txtOfflineUsersCount;
  }

  public abstract void setData(@Nullable RunMapViewModel data);

  @Nullable
  public RunMapViewModel getData() {
    return mData;
  }

  /**
   * root supplies layout parameters for the inflated root view; with attachToRoot true, the view
   * is also added to root, following LayoutInflater's rules.
   */
  @NonNull
  public static ContentRunMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentRunMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate overloads that take a root end here with the fixed layout id, so the returned
    // binding always belongs to content_run_map.
    return ViewDataBinding.<ContentRunMapBinding>inflateInternal(inflater, R.layout.content_run_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a parent until it is added somewhere.
   */
  @NonNull
  public static ContentRunMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentRunMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentRunMapBinding>inflateInternal(inflater, R.layout.content_run_map, null, false, component);
  }

  /**
   * For a view already inflated from content_run_map, using the default component.
   */
  public static ContentRunMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentRunMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; the fixed layout id
    // matches the view against content_run_map.
    return (ContentRunMapBinding)bind(component, view, R.layout.content_run_map);
  }
}
