/*
 * Declares the radar layout binding as callers see it: six id-bearing views as public final fields
 * and the RadarViewModel variable in mData, whose setter a subclass supplies. The static inflate
 * and bind methods all end in ViewDataBinding calls with R.layout.fragment_radar. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RadarViewModel;

public abstract class FragmentRadarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView geofenceCenter;
    @NonNull
    public final com.velverio.pscinfra.lib.layout.SquareLinearLayout geofenceCircle;
    @NonNull
    public final android.widget.CheckBox hideRadarHint;
    @NonNull
    public final android.widget.TextView outOfBoundUsers;
    @NonNull
    public final android.widget.FrameLayout outOfBoundUsersContainer;
    @NonNull
    public final android.widget.LinearLayout radarGrayBg;
    /**
     * Set through setData and read by getData; it is null until a model is set.
     */
    @Bindable
    protected RadarViewModel mData;

    /**
     * Each view field is assigned exactly once here. _localFieldCount tells ViewDataBinding how
     * many observed objects to track.
     */
    protected FragmentRadarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView geofenceCenter
        , com.velverio.pscinfra.lib.layout.SquareLinearLayout geofenceCircle
        , android.widget.CheckBox hideRadarHint
        , android.widget.TextView outOfBoundUsers
        , android.widget.FrameLayout outOfBoundUsersContainer
        , android.widget.LinearLayout radarGrayBg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.geofenceCenter = geofenceCenter;
        this.geofenceCircle = geofenceCircle;
        this.hideRadarHint = hideRadarHint;
        this.outOfBoundUsers = outOfBoundUsers;
        this.outOfBoundUsersContainer = outOfBoundUsersContainer;
        this.radarGrayBg = radarGrayBg;
    }
    public abstract void setData(@Nullable RadarViewModel Data);
    @Nullable
    public RadarViewModel getData() {
        return mData;
    }
    @NonNull
    public static FragmentRadarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; root may be null, in which case
        // nothing is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRadarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRadarBinding>inflateInternal(inflater, R.layout.fragment_radar, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRadarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRadarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<FragmentRadarBinding>inflateInternal(inflater, R.layout.fragment_radar, null, false, component);
    }
    public static FragmentRadarBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRadarBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already inflated from fragment_radar instead of inflating a new one, and
        // casts the result to this type.
        return (FragmentRadarBinding)bind(component, view, R.layout.fragment_radar);
    }
}
