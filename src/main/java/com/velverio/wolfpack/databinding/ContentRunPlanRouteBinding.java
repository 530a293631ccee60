/*
 * Declares the abstract binding for the content_run_plan_route layout. It holds final references
 * to that layout's views along with the bound RunPlanRouteViewModel, and it provides static
 * factories. The overloads that take no component use DataBindingUtil's default component. Every
 * inflate path ends in inflateInternal with R.layout.content_run_plan_route, and bind attaches to
 * a view tree that has already been inflated. setData is abstract, so a concrete subclass decides
 * how the model reaches the views.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunPlanRouteViewModel;

/**
 * Extends ViewDataBinding, which supplies the rebind scheduling and observation machinery that
 * setData implementations rely on.
 */
public abstract class ContentRunPlanRouteBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnAddWaypoint;

    @NonNull
    public final ImageView btnBackOnMapDestination;

    @NonNull
    public final ImageView btnBackOnMapStart;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnDiscardRoute;

    @NonNull
    public final ImageView btnPlanRouteSettings;

    @NonNull
    public final ImageView btnRunDestinationClear;

    @NonNull
    public final ImageView btnRunPlanCloseSettings;

    @NonNull
    public final TextView btnRunPlanSaveSettings;

    @NonNull
    public final ImageView btnRunStartingPointClear;

    @NonNull
    public final RecyclerView capturedWaypoints;

    @NonNull
    public final ImageView centerPin;

    /**
     * Typed as an editable text field even though its name suggests no role; the layout decides
     * what it does.
     */
    @NonNull
    public final AppCompatEditText dummy;

    @NonNull
    public final LinearLayout fieldsBlock;

    @NonNull
    public final TextView hideBtn;

    @NonNull
    public final ImageView imgEndingPointDot;

    @NonNull
    public final ImageView imgStartingPointDot;

    @NonNull
    public final LinearLayout layoutPlanRoutButtons;

    @NonNull
    public final androidx.core.widget.NestedScrollView layoutPlanRoutSearchTopBar;

    @NonNull
    public final LinearLayout layoutRunPlanSettings;

    @NonNull
    public final LinearLayout layoutSearchPlaces;

    @NonNull
    public final TextView lblPlanRouteSettingsTitle;

    @NonNull
    public final FrameLayout mapBlock;

    @NonNull
    public final FrameLayout moveMapContainer;

    /**
     * The three route options are separate Switch fields, so each one is read or toggled on its
     * own.
     */
    @NonNull
    public final Switch routeOption1;

    @NonNull
    public final Switch routeOption2;

    @NonNull
    public final Switch routeOption3;

    @NonNull
    public final AppCompatEditText runDestination;

    @NonNull
    public final AppCompatEditText runStartingPoint;

    @NonNull
    public final RecyclerView rvPlaces;

    @NonNull
    public final LinearLayout showActualRoute;

    @NonNull
    public final Switch showActualRouteSwitch;

    @NonNull
    public final TextView startPointTime;

    @NonNull
    public final TextView timeDistanceText;

    @NonNull
    public final TextView txtChooseFromWaypoints;

    @NonNull
    public final RecyclerView waypoints;

    /**
     * Marked Bindable so a change of model can be signalled as a property change on this binding;
     * getData returns it as is.
     */
    @Bindable
    protected RunPlanRouteViewModel mData;

    /**
     * Every view parameter is assigned to the matching final field in declaration order. A caller
     * that passes views in the wrong order gets fields pointing at the wrong widgets, with no
     * check here.
     */
    protected ContentRunPlanRouteBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView btnAddWaypoint, ImageView btnBackOnMapDestination,
        ImageView btnBackOnMapStart, Button btnConfirm, Button btnDiscardRoute,
        ImageView btnPlanRouteSettings, ImageView btnRunDestinationClear,
        ImageView btnRunPlanCloseSettings, TextView btnRunPlanSaveSettings,
        ImageView btnRunStartingPointClear, RecyclerView capturedWaypoints,
        ImageView centerPin, AppCompatEditText dummy, LinearLayout fieldsBlock,
        TextView hideBtn, ImageView imgEndingPointDot, ImageView imgStartingPointDot,
        LinearLayout layoutPlanRoutButtons,
        androidx.core.widget.NestedScrollView layoutPlanRoutSearchTopBar,
        LinearLayout layoutRunPlanSettings, LinearLayout layoutSearchPlaces,
        TextView lblPlanRouteSettingsTitle, FrameLayout mapBlock, FrameLayout moveMapContainer,
        Switch routeOption1, Switch routeOption2, Switch routeOption3,
        AppCompatEditText runDestination, AppCompatEditText runStartingPoint,
        RecyclerView rvPlaces, LinearLayout showActualRoute, Switch showActualRouteSwitch,
        TextView startPointTime, TextView timeDistanceText, TextView txtChooseFromWaypoints,
        RecyclerView waypoints) {
        // _localFieldCount tells the base class how many observable slots to reserve for
        // registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddWaypoint = btnAddWaypoint;
        this.btnBackOnMapDestination = btnBackOnMapDestination;
        this.btnBackOnMapStart = btnBackOnMapStart;
        this.btnConfirm = btnConfirm;
        this.btnDiscardRoute = btnDiscardRoute;
        this.btnPlanRouteSettings = btnPlanRouteSettings;
        this.btnRunDestinationClear = btnRunDestinationClear;
        this.btnRunPlanCloseSettings = btnRunPlanCloseSettings;
        this.btnRunPlanSaveSettings = btnRunPlanSaveSettings;
        this.btnRunStartingPointClear = btnRunStartingPointClear;
        this.capturedWaypoints = capturedWaypoints;
        this.centerPin = centerPin;
        this.dummy = dummy;
        this.fieldsBlock = fieldsBlock;
        this.hideBtn = hideBtn;
        this.imgEndingPointDot = imgEndingPointDot;
        this.imgStartingPointDot = imgStartingPointDot;
        this.layoutPlanRoutButtons = layoutPlanRoutButtons;
        this.layoutPlanRoutSearchTopBar = layoutPlanRoutSearchTopBar;
        this.layoutRunPlanSettings = layoutRunPlanSettings;
        this.layoutSearchPlaces = layoutSearchPlaces;
        this.lblPlanRouteSettingsTitle = lblPlanRouteSettingsTitle;
        this.mapBlock = mapBlock;
        this.moveMapContainer = moveMapContainer;
        this.routeOption1 = routeOption1;
        this.routeOption2 = routeOption2;
        this.routeOption3 = routeOption3;
        this.runDestination = runDestination;
        this.runStartingPoint = runStartingPoint;
        this.rvPlaces = rvPlaces;
        this.showActualRoute = showActualRoute;
        this.showActualRouteSwitch = showActualRouteSwitch;
        this.startPointTime = startPointTime;
        this.timeDistanceText = timeDistanceText;
        this.txtChooseFromWaypoints = txtChooseFromWaypoints;
        this.waypoints = waypoints;
    }

    /**
     * Abstract so each concrete binding decides how it registers the model and when it requests a
     * rebind.
     */
    public abstract void setData(@Nullable RunPlanRouteViewModel data);

    @Nullable
    public RunPlanRouteViewModel getData() {
      // Returns null until setData has stored a model.
      return mData;
    }

    @NonNull
    public static ContentRunPlanRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentRunPlanRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Layout id and parent choice are the only inputs; the component lets binding adapters
        // receive a custom DataBindingComponent.
        return ViewDataBinding.<ContentRunPlanRouteBinding>inflateInternal(inflater, R.layout.content_run_plan_route, root, attachToRoot, component);
    }
    @NonNull
    public static ContentRunPlanRouteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentRunPlanRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag here match the no-parent overload above.
        return ViewDataBinding.<ContentRunPlanRouteBinding>inflateInternal(inflater, R.layout.content_run_plan_route, null, false, component);
    }
    @NonNull
    public static ContentRunPlanRouteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentRunPlanRouteBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for the given layout id and casts it to this type.
        return (ContentRunPlanRouteBinding)bind(component, view, R.layout.content_run_plan_route);
    }
}
