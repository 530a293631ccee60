/*
 * Declares typed references to the views of the run-route layout, from the start and destination
 * rows and the waypoint container to the distance and duration texts, the route map image and the
 * show-route controls, plus the model field mData. This class only stores the views handed to its
 * constructor and offers inflate and bind entry points for the content_run_route layout. Binding a
 * RunRouteViewModel to these views is left to a subclass through setData.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunRouteViewModel;

public abstract class ContentRunRouteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout destinationPointContainer;

  @NonNull
  public final ImageView destinationWaypointDescription;

  @NonNull
  public final LinearLayout fieldsBlock;

  @NonNull
  public final ImageView imgEndingPointDot;

  @NonNull
  public final ImageView imgStartingPointDot;

  @NonNull
  public final NestedScrollView layoutRouteDetails;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout mapBlock;

  @NonNull
  public final ImageView routeMapImage;

  @NonNull
  public final FrameLayout routeMapImageBlock;

  @NonNull
  public final AppCompatTextView runDestination;

  @NonNull
  public final AppCompatTextView runStartingPoint;

  @NonNull
  public final Switch showActualRoute;

  @NonNull
  public final TextView showRouteButton;

  @NonNull
  public final FrameLayout startPointContainer;

  @NonNull
  public final ImageView startWaypointDescription;

  @NonNull
  public final AppCompatTextView startingPointDuration;

  @NonNull
  public final TextView timeDistanceText;

  @NonNull
  public final TextView txtRunCreatedWith;

  @NonNull
  public final TextView txtRunDistance;

  @NonNull
  public final TextView txtRunDistanceTitle;

  @NonNull
  public final TextView txtRunDistanceUnit;

  @NonNull
  public final TextView txtRunDuration;

  @NonNull
  public final TextView txtRunDurationTitle;

  @NonNull
  public final TextView txtRunDurationUnit;

  @NonNull
  public final LinearLayout waypointsContainer;

  /**
   * Null until setData runs; getData returns it as it is, so callers must handle null.
   */
  @Bindable
  protected RunRouteViewModel mData;

  /**
   * Each view argument is stored unchanged in a final field, so the references stay fixed for the
   * life of the binding; _localFieldCount goes to the superclass, which reserves that many
   * observable slots.
   */
  protected ContentRunRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout destinationPointContainer, ImageView destinationWaypointDescription,
      LinearLayout fieldsBlock, ImageView imgEndingPointDot, ImageView imgStartingPointDot,
      NestedScrollView layoutRouteDetails, LinearLayout linearLayout, LinearLayout linearLayout2,
      LinearLayout mapBlock, ImageView routeMapImage, FrameLayout routeMapImageBlock,
      AppCompatTextView runDestination, AppCompatTextView runStartingPoint, Switch showActualRoute,
      TextView showRouteButton, FrameLayout startPointContainer,
      ImageView startWaypointDescription, AppCompatTextView startingPointDuration,
      TextView timeDistanceText, TextView txtRunCreatedWith, TextView txtRunDistance,
      TextView txtRunDistanceTitle, TextView txtRunDistanceUnit, TextView txtRunDuration,
      TextView txtRunDurationTitle, TextView txtRunDurationUnit, LinearLayout waypointsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destinationPointContainer = destinationPointContainer;
    this.destinationWaypointDescription = destinationWaypointDescription;
    this.fieldsBlock = fieldsBlock;
    this.imgEndingPointDot = imgEndingPointDot;
    this.imgStartingPointDot = imgStartingPointDot;
    this.layoutRouteDetails = layoutRouteDetails;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.mapBlock = mapBlock;
    this.routeMapImage = routeMapImage;
    this.routeMapImageBlock = routeMapImageBlock;
    this.runDestination = runDestination;
    this.runStartingPoint = runStartingPoint;
    this.showActualRoute = showActualRoute;
    this.showRouteButton = showRouteButton;
    this.startPointContainer = startPointContainer;
    this.startWaypointDescription = startWaypointDescription;
    this.startingPointDuration = startingPointDuration;
    this.timeDistanceText = timeDistanceText;
    this.txtRunCreatedWith = txtRunCreatedWith;
    this.txtRunDistance = txtRunDistance;
    this.txtRunDistanceTitle = txtRunDistanceTitle;
    this.txtRunDistanceUnit = txtRunDistanceUnit;
    this.txtRunDuration = txtRunDuration;
    this.txtRunDurationTitle = txtRunDurationTitle;
    this.txtRunDurationUnit = txtRunDurationUnit;
    this.waypointsContainer = waypointsContainer;
  }

  /**
   * Abstract: the binding class that the mapper builds for this layout implements it.
   */
  public abstract void setData(@Nullable RunRouteViewModel data);

  @Nullable
  public RunRouteViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentRunRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates content_run_route under root; attachToRoot decides whether the view is added to
    // root or root only supplies layout parameters.
    return ViewDataBinding.<ContentRunRouteBinding>inflateInternal(inflater, R.layout.content_run_route, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRunRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is not attached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<ContentRunRouteBinding>inflateInternal(inflater, R.layout.content_run_route, null, false, component);
  }

  public static ContentRunRouteBinding bind(@NonNull View view) {
    // For a view that was already inflated from content_run_route; it uses the default component,
    // as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentRunRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the binding mapper choose the binding class for that layout
    // before the result is cast.
    return (ContentRunRouteBinding)bind(component, view, R.layout.content_run_route);
  }
}
