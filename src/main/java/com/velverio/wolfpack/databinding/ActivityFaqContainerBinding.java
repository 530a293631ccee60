/*
 * Holds the frame container view and the bindable FAQContainerViewModel for the
 * activity_faq_container layout. It exposes inflate and bind overloads that pass that layout id to
 * the base ViewDataBinding helpers. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, and setData is left to
 * a subclass such as ActivityFaqContainerBindingImpl.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.FAQContainerViewModel;

public abstract class ActivityFaqContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * getData returns this as it is; it stays null until a subclass setter stores a model.
     */
    @Bindable
    protected FAQContainerViewModel mData;

    protected ActivityFaqContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameContainer) {
        // The subclass passes 1 as the observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }

    public abstract void setData(@Nullable FAQContainerViewModel Data);

    @Nullable
    public FAQContainerViewModel getData() {
        return mData;
    }

    @NonNull
    public static ActivityFaqContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default component, so adapters installed through DataBindingUtil
        // apply here too.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFaqContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent false, parent only supplies layout parameters, and the root is
        // returned unattached.
        return ViewDataBinding.<ActivityFaqContainerBinding>inflateInternal(inflater, R.layout.activity_faq_container, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityFaqContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFaqContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root is neither attached nor given layout parameters from a
        // container.
        return ViewDataBinding.<ActivityFaqContainerBinding>inflateInternal(inflater, R.layout.activity_faq_container, null, false, component);
    }

    public static ActivityFaqContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFaqContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is activity_faq_container.
        return (ActivityFaqContainerBinding)bind(component, view, R.layout.activity_faq_container);
    }
}
