/*
 * Holds typed references to the nine views of the waypoint description layout, plus the static
 * entry points that create them. inflate builds R.layout.activity_waypoint_description through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Either way, the
 * data binding library returns the concrete subclass, whose constructor passes the views it
 * located up to this constructor. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public abstract class ActivityWaypointDescriptionBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.LinearLayout categoryContainer;
  @NonNull
  public final android.widget.ImageView categoryIc;
  @NonNull
  public final android.widget.TextView categoryName;
  @NonNull
  public final android.widget.ImageView imgWaypointsDot;
  @NonNull
  public final android.widget.TextView letter;
  @NonNull
  public final android.widget.TextView txtWaypointDescription;
  @NonNull
  public final android.widget.TextView waypointName;
  @NonNull
  public final android.widget.ImageView waypointPicture;
  @NonNull
  public final android.widget.TextView waypointTitle;

 /**
  * Subclasses call this with views already found in the inflated tree, and each is stored once in
  * a final field. _localFieldCount sets how many observable slots the base class keeps.
  */
 protected ActivityWaypointDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
          , android.widget.LinearLayout categoryContainer, android.widget.ImageView categoryIc, android.widget.TextView categoryName, android.widget.ImageView imgWaypointsDot, android.widget.TextView letter, android.widget.TextView txtWaypointDescription, android.widget.TextView waypointName, android.widget.ImageView waypointPicture, android.widget.TextView waypointTitle
      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryContainer = categoryContainer;
        this.categoryIc = categoryIc;
        this.categoryName = categoryName;
        this.imgWaypointsDot = imgWaypointsDot;
        this.letter = letter;
        this.txtWaypointDescription = txtWaypointDescription;
        this.waypointName = waypointName;
        this.waypointPicture = waypointPicture;
        this.waypointTitle = waypointTitle;
  }
  /**
   * Follows LayoutInflater rules: root, when given, supplies layout parameters, and attachToRoot
   * decides whether the new view is added to it.
   */
  @NonNull
  public static ActivityWaypointDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWaypointDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library builds the binding class registered for this layout
    // resource.
    return (ActivityWaypointDescriptionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_waypoint_description, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityWaypointDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and false, so the view gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWaypointDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityWaypointDescriptionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_waypoint_description, null, false, component);
  }
  @NonNull
  public static ActivityWaypointDescriptionBinding bind(@NonNull View view) {
    // Wraps a view inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWaypointDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the activity_waypoint_description layout id and casts it to this
    // type.
    return (ActivityWaypointDescriptionBinding)bind(component, view, R.layout.activity_waypoint_description);
  }
}
