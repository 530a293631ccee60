/*
 * Holds the views of the emergency contact screen, a scrolling block with name, phone country
 * code, phone, email and info fields, an info container, and an onboarding text with a bottom
 * block, plus the EmergencyViewModel bound under the variable name emergency. The constructor
 * stores views a subclass has already located, and setEmergency is left to that subclass while
 * getEmergency returns the stored model. The static inflate and bind methods build the binding for
 * R.layout.fragment_emergency through ViewDataBinding.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.EmergencyViewModel;

public abstract class FragmentEmergencyBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText emergencyEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText emergencyInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText emergencyName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText emergencyPhone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText emergencyPhoneCountryCode;
    @NonNull
    public final android.widget.FrameLayout layoutEmergencyInfoContainer;
    @NonNull
    public final android.widget.LinearLayout onboardingBottomBlock;
    @NonNull
    public final android.widget.TextView onboardingText;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollBlock;
    /**
     * The variable is named emergency rather than data, so its setter and getter carry that name;
     * null until setEmergency runs.
     */
    @Bindable
    protected EmergencyViewModel mEmergency;
    /**
     * Parameters follow the field declaration order; _localFieldCount goes straight to
     * ViewDataBinding to size the observed-object slots.
     */
    protected FragmentEmergencyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText emergencyEmail
        , androidx.appcompat.widget.AppCompatEditText emergencyInfo
        , androidx.appcompat.widget.AppCompatEditText emergencyName
        , androidx.appcompat.widget.AppCompatEditText emergencyPhone
        , androidx.appcompat.widget.AppCompatEditText emergencyPhoneCountryCode
        , android.widget.FrameLayout layoutEmergencyInfoContainer
        , android.widget.LinearLayout onboardingBottomBlock
        , android.widget.TextView onboardingText
        , androidx.core.widget.NestedScrollView scrollBlock
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emergencyEmail = emergencyEmail;
        this.emergencyInfo = emergencyInfo;
        this.emergencyName = emergencyName;
        this.emergencyPhone = emergencyPhone;
        this.emergencyPhoneCountryCode = emergencyPhoneCountryCode;
        this.layoutEmergencyInfoContainer = layoutEmergencyInfoContainer;
        this.onboardingBottomBlock = onboardingBottomBlock;
        this.onboardingText = onboardingText;
        this.scrollBlock = scrollBlock;
    }
    public abstract void setEmergency(@Nullable EmergencyViewModel Emergency);

    @Nullable
    public EmergencyViewModel getEmergency() {
        return mEmergency;
    }

    /**
     * Inflates using the given parent's layout params, adding the view to it when attachToRoot is
     * true, with the default binding component.
     */
    @NonNull
    public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Variant with an explicit component; inflateInternal does the inflation and returns the
     * binding typed for this layout.
     */
    @NonNull
    @Deprecated
    public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEmergencyBinding>inflateInternal(inflater, R.layout.fragment_emergency, root, attachToRoot, component);
    }
    /**
     * No parent: the view is inflated unattached and without parent layout params, using the
     * default component.
     */
    @NonNull
    public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false for attachToRoot, so the caller must add the returned root
     * view itself.
     */
    @NonNull
    @Deprecated
    public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEmergencyBinding>inflateInternal(inflater, R.layout.fragment_emergency, null, false, component);
    }
    /**
     * Wraps a view already inflated from fragment_emergency, using the default component.
     */
    public static FragmentEmergencyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The binding returned by the base bind call for this layout is cast to this type.
     */
    @Deprecated
    public static FragmentEmergencyBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEmergencyBinding)bind(component, view, R.layout.fragment_emergency);
    }
}
