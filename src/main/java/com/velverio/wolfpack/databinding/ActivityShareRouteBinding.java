/*
 * Base type for the share-route screen's binding. It exposes the layout's id-bearing views as
 * final fields and holds the bound ShareRouteViewModel for getData. Its static inflate and bind
 * factories all resolve to R.layout.activity_share_route. Storing the model and refreshing the
 * views is left to the subclass's setData.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.ShareRouteViewModel;

/**
 * Callers get instances only through the static factories, which return the layout's concrete
 * binding.
 */
public abstract class ActivityShareRouteBinding extends ViewDataBinding {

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
  public final Switch showActualRoute;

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

  /**
   * Written by the subclass's setData and read back by getData; it stays null until a model is
   * set.
   */
  @Bindable
  protected ShareRouteViewModel mData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   * Every view is assigned once here, which is why the fields can be final.
   */
  protected ActivityShareRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout mapBlock,
      ImageView routeMapImage, FrameLayout routeMapImageBlock, Switch showActualRoute,
      TextView txtRunCreatedWith, TextView txtRunDistance, TextView txtRunDistanceTitle,
      TextView txtRunDistanceUnit, TextView txtRunDuration, TextView txtRunDurationTitle,
      TextView txtRunDurationUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.mapBlock = mapBlock;
    this.routeMapImage = routeMapImage;
    this.routeMapImageBlock = routeMapImageBlock;
    this.showActualRoute = showActualRoute;
    this.txtRunCreatedWith = txtRunCreatedWith;
    this.txtRunDistance = txtRunDistance;
    this.txtRunDistanceTitle = txtRunDistanceTitle;
    this.txtRunDistanceUnit = txtRunDistanceUnit;
    this.txtRunDuration = txtRunDuration;
    this.txtRunDurationTitle = txtRunDurationTitle;
    this.txtRunDurationUnit = txtRunDurationUnit;
  }

  /**
   * Implementations store the model in mData and schedule a rebind.
   */
  public abstract void setData(@Nullable ShareRouteViewModel Data);

  @Nullable
  public ShareRouteViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityShareRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fill in DataBindingUtil.getDefaultComponent(), so both
    // inflate paths end in the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. root and attachToRoot behave as
    // they do for LayoutInflater: root may supply layout parameters, and the view is added to it
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityShareRouteBinding>inflateInternal(inflater, R.layout.activity_share_route, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<ActivityShareRouteBinding>inflateInternal(inflater, R.layout.activity_share_route, null, false, component);
  }

  public static ActivityShareRouteBinding bind(@NonNull View view) {
    // For a view that is already inflated, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_share_route.
    return (ActivityShareRouteBinding)bind(component, view, R.layout.activity_share_route);
  }
}
