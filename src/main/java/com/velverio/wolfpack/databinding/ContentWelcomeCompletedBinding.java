/*
 * Declares the two views of the content_welcome_completed layout and the WelcomeCompletedViewModel
 * variable bound to it, plus static factories that inflate or bind that layout. The constructor
 * stores the looked-up views in final fields, and a subclass implements setData to keep the model
 * in mData. Overloads without a component use DataBindingUtil's default component and forward to
 * the deprecated overloads, which pass R.layout.content_welcome_completed to the ViewDataBinding
 * helpers.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Subclasses supply setData and the bind logic. Callers obtain an instance from inflate or bind.
 */
public abstract class ContentWelcomeCompletedBinding extends ViewDataBinding {

    /**
     * Filled once by the subclass constructor and never reassigned.
     */
    @NonNull
    public final android.widget.FrameLayout buttonRuns;
    @NonNull
    public final TextView onboardingText;

    @Bindable
    protected com.velverio.wolfpack.vm.WelcomeCompletedViewModel mData;

    /**
     * The subclass passes its observed field count and both views, in this order.
     */
    protected ContentWelcomeCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout buttonRuns
        , TextView onboardingText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonRuns = buttonRuns;
        this.onboardingText = onboardingText;
    }
    /**
     * Implemented by the subclass to store and observe the model.
     */
    public abstract void setData(@Nullable com.velverio.wolfpack.vm.WelcomeCompletedViewModel Data);
    @Nullable
    public com.velverio.wolfpack.vm.WelcomeCompletedViewModel getData() {
        return mData;
    }

























    @NonNull
    public static ContentWelcomeCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentWelcomeCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the view is added to root; otherwise root only supplies layout
        // parameters.
        return (ContentWelcomeCompletedBinding)ViewDataBinding.<ContentWelcomeCompletedBinding>inflateInternal(inflater, R.layout.content_welcome_completed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentWelcomeCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which is null unless the app has set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentWelcomeCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller must attach the root view.
        return (ContentWelcomeCompletedBinding)ViewDataBinding.<ContentWelcomeCompletedBinding>inflateInternal(inflater, R.layout.content_welcome_completed, null, false, bindingComponent);
    }
    @NonNull
    public static ContentWelcomeCompletedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentWelcomeCompletedBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from content_welcome_completed.
        return (ContentWelcomeCompletedBinding)bind(bindingComponent, view, R.layout.content_welcome_completed);
    }
}
