/*
 * Declares the run-details layout binding as callers see it: 29 views from the layout as public
 * final fields, and a RunDetailsViewModel variable held in mData whose setter a subclass supplies.
 * The protected constructor stores each view once, and the fields never change after that. The
 * static inflate and bind overloads all resolve to ViewDataBinding with
 * R.layout.fragment_run_details. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunDetailsViewModel;

/**
 * Instances come from inflate or bind, since the class is abstract and its constructor protected.
 */
public abstract class FragmentRunDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgRunButtonDetails;
    @NonNull
    public final android.widget.ImageView imgRunDetailsMap;
    @NonNull
    public final android.widget.LinearLayout layoutRunItemMap;
    @NonNull
    public final android.widget.TextView lblDescription;
    @NonNull
    public final android.widget.TextView lblEnd;
    @NonNull
    public final android.widget.TextView lblName;
    @NonNull
    public final android.widget.TextView lblRouteOptions;
    @NonNull
    public final android.widget.TextView lblRunInfo;
    @NonNull
    public final android.widget.TextView lblStart;
    @NonNull
    public final android.widget.TextView packName;
    @NonNull
    public final android.widget.LinearLayout routeBlock;
    /**
     * routeOption1 to routeOption3 are three Switch views of the same type, so they are told apart
     * only by their position in the constructor arguments.
     */
    @NonNull
    public final android.widget.Switch routeOption1;
    @NonNull
    public final android.widget.Switch routeOption2;
    @NonNull
    public final android.widget.Switch routeOption3;
    @NonNull
    public final android.widget.LinearLayout runButton;
    /**
     * Typed as the circleimageview library's CircleImageView, so the view passed for this
     * parameter must be of that class.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView runPhoto;
    @NonNull
    public final android.widget.TextView txtEnd;
    @NonNull
    public final android.widget.TextView txtRunDescription;
    @NonNull
    public final android.widget.TextView txtRunDetailsRun;
    @NonNull
    public final android.widget.TextView txtRunDistance;
    @NonNull
    public final android.widget.TextView txtRunDistanceTitle;
    @NonNull
    public final android.widget.TextView txtRunDistanceUnit;
    @NonNull
    public final android.widget.TextView txtRunDuration;
    @NonNull
    public final android.widget.TextView txtRunDurationTitle;
    @NonNull
    public final android.widget.TextView txtRunDurationUnit;
    @NonNull
    public final android.widget.TextView txtRunName;
    @NonNull
    public final android.widget.TextView txtRunTimeLeft;
    @NonNull
    public final android.widget.TextView txtStart;
    @NonNull
    public final android.widget.TextView txtUsersCount;
    /**
     * Holds the model given to setData; it is null until one is set, and getData returns it
     * unchanged.
     */
    @Bindable
    protected RunDetailsViewModel mData;

    /**
     * Parameters run in alphabetical order of field name. Most are TextView, so swapping two
     * TextView arguments still compiles but binds the wrong view; _localFieldCount tells
     * ViewDataBinding how many observed objects to track.
     */
    protected FragmentRunDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgRunButtonDetails
        , android.widget.ImageView imgRunDetailsMap
        , android.widget.LinearLayout layoutRunItemMap
        , android.widget.TextView lblDescription
        , android.widget.TextView lblEnd
        , android.widget.TextView lblName
        , android.widget.TextView lblRouteOptions
        , android.widget.TextView lblRunInfo
        , android.widget.TextView lblStart
        , android.widget.TextView packName
        , android.widget.LinearLayout routeBlock
        , android.widget.Switch routeOption1
        , android.widget.Switch routeOption2
        , android.widget.Switch routeOption3
        , android.widget.LinearLayout runButton
        , de.hdodenhof.circleimageview.CircleImageView runPhoto
        , android.widget.TextView txtEnd
        , android.widget.TextView txtRunDescription
        , android.widget.TextView txtRunDetailsRun
        , android.widget.TextView txtRunDistance
        , android.widget.TextView txtRunDistanceTitle
        , android.widget.TextView txtRunDistanceUnit
        , android.widget.TextView txtRunDuration
        , android.widget.TextView txtRunDurationTitle
        , android.widget.TextView txtRunDurationUnit
        , android.widget.TextView txtRunName
        , android.widget.TextView txtRunTimeLeft
        , android.widget.TextView txtStart
        , android.widget.TextView txtUsersCount
    ) {
        // The superclass must be set up first. The view fields are final, so each assignment below
        // happens exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgRunButtonDetails = imgRunButtonDetails;
        this.imgRunDetailsMap = imgRunDetailsMap;
        this.layoutRunItemMap = layoutRunItemMap;
        this.lblDescription = lblDescription;
        this.lblEnd = lblEnd;
        this.lblName = lblName;
        this.lblRouteOptions = lblRouteOptions;
        this.lblRunInfo = lblRunInfo;
        this.lblStart = lblStart;
        this.packName = packName;
        this.routeBlock = routeBlock;
        this.routeOption1 = routeOption1;
        this.routeOption2 = routeOption2;
        this.routeOption3 = routeOption3;
        this.runButton = runButton;
        this.runPhoto = runPhoto;
        this.txtEnd = txtEnd;
        this.txtRunDescription = txtRunDescription;
        this.txtRunDetailsRun = txtRunDetailsRun;
        this.txtRunDistance = txtRunDistance;
        this.txtRunDistanceTitle = txtRunDistanceTitle;
        this.txtRunDistanceUnit = txtRunDistanceUnit;
        this.txtRunDuration = txtRunDuration;
        this.txtRunDurationTitle = txtRunDurationTitle;
        this.txtRunDurationUnit = txtRunDurationUnit;
        this.txtRunName = txtRunName;
        this.txtRunTimeLeft = txtRunTimeLeft;
        this.txtStart = txtStart;
        this.txtUsersCount = txtUsersCount;
    }
    /**
     * Left to the subclass, which decides how a new model reaches the views; getData only reads
     * mData.
     */
    public abstract void setData(@Nullable RunDetailsViewModel Data);
    @Nullable
    public RunDetailsViewModel getData() {
        return mData;
    }
    @NonNull
    public static FragmentRunDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRunDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is passed through untyped. inflateInternal inflates
        // fragment_run_details and returns its binding cast to this type.
        return ViewDataBinding.<FragmentRunDetailsBinding>inflateInternal(inflater, R.layout.fragment_run_details, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRunDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same path with no parent: the null root and the false attach flag leave the returned
        // view detached, for the caller to add.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRunDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentRunDetailsBinding>inflateInternal(inflater, R.layout.fragment_run_details, null, false, component);
    }
    public static FragmentRunDetailsBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from fragment_run_details; no new views are created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRunDetailsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The result of the ViewDataBinding lookup is cast to this type.
        return (FragmentRunDetailsBinding)bind(component, view, R.layout.fragment_run_details);
    }
}
