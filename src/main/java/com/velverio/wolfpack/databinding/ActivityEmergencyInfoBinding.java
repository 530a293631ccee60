/*
 * Declares the typed view handles and the bindable emergency view model for the
 * activity_emergency_info layout. It offers inflate and bind entry points that pass that layout id
 * to the base ViewDataBinding helpers. The overloads without a component forward to the deprecated
 * ones with DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or the
 * base bind. A subclass must supply setEmergency; ActivityEmergencyInfoBindingImpl is the one that
 * fills the fields from its bindings array.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.EmergencyInfoViewModel;

public abstract class ActivityEmergencyInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText emergencyEmail;
    @NonNull
    public final AppCompatEditText emergencyInfo;
    @NonNull
    public final AppCompatEditText emergencyName;
    @NonNull
    public final AppCompatEditText emergencyPhone;
    @NonNull
    public final AppCompatEditText emergencyPhoneCountryCode;
    @NonNull
    public final Switch emergencyPrivacy;
    @NonNull
    public final FrameLayout layoutEmergencyInfoContainer;
    @NonNull
    public final LinearLayout onboardingBottomBlock;
    @NonNull
    public final TextView onboardingText;
    @NonNull
    public final NestedScrollView scrollBlock;
    /**
     * Protected and bindable, so the subclass setter can store the model and notify observers.
     * getEmergency returns it as it is, which is null until a model is set.
     */
    @Bindable
    protected EmergencyInfoViewModel mEmergency;

    protected ActivityEmergencyInfoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatEditText emergencyEmail, AppCompatEditText emergencyInfo,
        AppCompatEditText emergencyName, AppCompatEditText emergencyPhone,
        AppCompatEditText emergencyPhoneCountryCode, Switch emergencyPrivacy,
        FrameLayout layoutEmergencyInfoContainer, LinearLayout onboardingBottomBlock,
        TextView onboardingText, NestedScrollView scrollBlock) {
        // _localFieldCount sizes the base's table of observed objects; the subclass passes 1, for
        // the view model.
        super(_bindingComponent, _root, _localFieldCount);
        this.emergencyEmail = emergencyEmail;
        this.emergencyInfo = emergencyInfo;
        this.emergencyName = emergencyName;
        this.emergencyPhone = emergencyPhone;
        this.emergencyPhoneCountryCode = emergencyPhoneCountryCode;
        this.emergencyPrivacy = emergencyPrivacy;
        this.layoutEmergencyInfoContainer = layoutEmergencyInfoContainer;
        this.onboardingBottomBlock = onboardingBottomBlock;
        this.onboardingText = onboardingText;
        this.scrollBlock = scrollBlock;
    }

    /**
     * In ActivityEmergencyInfoBindingImpl this also registers the model for property changes and
     * schedules a rebind.
     */
    public abstract void setEmergency(@Nullable EmergencyInfoViewModel emergency);

    @Nullable
    public EmergencyInfoViewModel getEmergency() {
        return mEmergency;
    }

    @NonNull
    public static ActivityEmergencyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default component, so binding adapters installed through
        // DataBindingUtil apply on this path as well.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEmergencyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // When attachToParent is true, the inflated root is added to parent; when it is false,
        // parent only supplies layout parameters.
        return ViewDataBinding.<ActivityEmergencyInfoBinding>inflateInternal(inflater, R.layout
                .activity_emergency_info, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityEmergencyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEmergencyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and false, the root is neither attached nor given layout parameters
        // from a container.
        return ViewDataBinding.<ActivityEmergencyInfoBinding>inflateInternal(inflater, R.layout.activity_emergency_info, null, false, component);
    }

    public static ActivityEmergencyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEmergencyInfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view's layout is activity_emergency_info, the layout id that the
        // base bind is given.
        return (ActivityEmergencyInfoBinding)bind(component, view, R.layout.activity_emergency_info);
    }
}
