/*
 * Declares the abstract binding for the content_payment_splash_new layout, reusing the same
 * PaymentSplashViewModel and view variables as the payment splash binding but exposing a smaller
 * set of named views. The static inflate and bind methods create or attach the binding by the
 * content_payment_splash_new layout id, and the overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). A subclass implements setData and setView and controls
 * when values reach the views.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.PaymentSplashViewModel;

public abstract class ContentPaymentSplashNewBinding extends ViewDataBinding {
    @Bindable
    protected PaymentSplashViewModel mData;

    /**
     * Holds whatever setView stores; getView returns it or null if it was never set.
     */
    @Bindable
    protected View mView;
    @NonNull
    public final FrameLayout annualContainer;
    @NonNull
    public final FrameLayout monthlyContainer;
    @NonNull
    public final TextView subscribeButton;
    @NonNull
    public final LinearLayout subscriptionBlock;
    @NonNull
    public final TextView subscriptionText;
    @NonNull
    public final FrameLayout weekContainer;

    /**
     * Stores the six views once; the local field count is passed to the base class as the number
     * of observer slots.
     */
    protected ContentPaymentSplashNewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout annualContainer, FrameLayout monthlyContainer, TextView subscribeButton, LinearLayout subscriptionBlock, TextView subscriptionText, FrameLayout weekContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.annualContainer = annualContainer;
        this.monthlyContainer = monthlyContainer;
        this.subscribeButton = subscribeButton;
        this.subscriptionBlock = subscriptionBlock;
        this.subscriptionText = subscriptionText;
        this.weekContainer = weekContainer;
    }

    public abstract void setData(PaymentSplashViewModel data);

    public abstract void setView(View view);

    /**
     * Getter for mData
     *
     * @return the bound {@link PaymentSplashViewModel}
     */
    public PaymentSplashViewModel getData() {
        return mData;
    }

    public View getView() {
        return mView;
    }


    public static ContentPaymentSplashNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentPaymentSplashNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params and the hierarchy is not added
        // to it.
        return (ContentPaymentSplashNewBinding) ViewDataBinding.<ContentPaymentSplashNewBinding>inflateInternal(inflater, R.layout.content_payment_splash_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentPaymentSplashNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentPaymentSplashNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root view gets no parent layout params.
        return (ContentPaymentSplashNewBinding) ViewDataBinding.<ContentPaymentSplashNewBinding>inflateInternal(inflater, R.layout.content_payment_splash_new, null, false, bindingComponent);
    }

    @NonNull
    public static ContentPaymentSplashNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentPaymentSplashNewBinding bind(@NonNull View view,
                                                      @Nullable Object bindingComponent) {
        // The cast assumes the view is the root of a content_payment_splash_new hierarchy.
        return (ContentPaymentSplashNewBinding) bind(bindingComponent, view, R.layout.content_payment_splash_new);
    }
}
