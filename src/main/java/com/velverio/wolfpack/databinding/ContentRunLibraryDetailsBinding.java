/*
 * Gives typed access to the views of the run library details layout and holds the
 * RunLibraryDetailsViewModel they are bound to. These views include the run name, country,
 * distance, starting point and destination texts, the view-route button and the waypoint
 * containers. inflate creates the views from R.layout.content_run_library_details, while bind
 * picks them up from an existing hierarchy. A concrete subclass fills these fields and implements
 * setData. Overloads without a component use DataBindingUtil's default component.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunLibraryDetailsViewModel;

public abstract class ContentRunLibraryDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView runCountry;

  @NonNull
  public final TextView runDestination;

  @NonNull
  public final TextView runDistance;

  @NonNull
  public final FrameLayout runManagementCont;

  @NonNull
  public final TextView runName;

  @NonNull
  public final LinearLayout runRow;

  /**
   * runStartingPoint and runDestination receive the place names, while txtStartingPoint and
   * txtDestinationPoint receive the label text.
   */
  @NonNull
  public final TextView runStartingPoint;

  @NonNull
  public final TextView txtDestinationPoint;

  @NonNull
  public final TextView txtStartingPoint;

  @NonNull
  public final Button viewRouteButton;

  @NonNull
  public final LinearLayout waypointsBlock;

  @NonNull
  public final LinearLayout waypointsList;

  /**
   * Null until setData is called; getData returns it unchanged.
   */
  @Bindable
  protected RunLibraryDetailsViewModel mData;

  /**
   * Each view argument is stored in the field of the same name, so callers that pass views by
   * position must keep this order.
   */
  protected ContentRunLibraryDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView runCountry, TextView runDestination, TextView runDistance,
      FrameLayout runManagementCont, TextView runName, LinearLayout runRow,
      TextView runStartingPoint, TextView txtDestinationPoint, TextView txtStartingPoint,
      Button viewRouteButton, LinearLayout waypointsBlock, LinearLayout waypointsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.runCountry = runCountry;
    this.runDestination = runDestination;
    this.runDistance = runDistance;
    this.runManagementCont = runManagementCont;
    this.runName = runName;
    this.runRow = runRow;
    this.runStartingPoint = runStartingPoint;
    this.txtDestinationPoint = txtDestinationPoint;
    this.txtStartingPoint = txtStartingPoint;
    this.viewRouteButton = viewRouteButton;
    this.waypointsBlock = waypointsBlock;
    this.waypointsList = waypointsList;
  }

  public abstract void setData(@Nullable RunLibraryDetailsViewModel data);

  @Nullable
  public RunLibraryDetailsViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentRunLibraryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunLibraryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ContentRunLibraryDetailsBinding>inflateInternal(inflater, R.layout.content_run_library_details, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRunLibraryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunLibraryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attaching, so the root view comes back without parent layout
    // parameters and must be added by the caller.
    return ViewDataBinding.<ContentRunLibraryDetailsBinding>inflateInternal(inflater, R.layout.content_run_library_details, null, false, component);
  }

  public static ContentRunLibraryDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentRunLibraryDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout.
    return (ContentRunLibraryDetailsBinding)bind(component, view, R.layout.content_run_library_details);
  }
}
