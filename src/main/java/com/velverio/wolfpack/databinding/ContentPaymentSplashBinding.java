/*
 * Declares the typed view references and two bindable variables for the content_payment_splash
 * layout, and provides static entry points that inflate or bind that layout and cast the result to
 * this type. The overloads without a binding component forward to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setData and setView and decides when
 * the views refresh. The public view fields are final and assigned once in the constructor.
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

public abstract class ContentPaymentSplashBinding extends ViewDataBinding {
    /**
     * Observable model whose text and click listeners the subclass copies into the views.
     */
    @Bindable
    protected PaymentSplashViewModel mData;

    /**
     * Plain stored reference; only the setter in a subclass writes it.
     */
    @Bindable
    protected View mView;
    @NonNull
    public final FrameLayout annualContainer;
    @NonNull
    public final TextView billedDetails;
    @NonNull
    public final TextView billedMainDetails;
    @NonNull
    public final LinearLayout detailsPaymentScreen;
    @NonNull
    public final FrameLayout monthlyContainer;
    @NonNull
    public final TextView subscribeButton;
    @NonNull
    public final TextView subscribeDetailsButton;
    @NonNull
    public final TextView subscribePriceDetails;
    @NonNull
    public final LinearLayout subscriptionBlock;
    @NonNull
    public final TextView subscriptionText;
    @NonNull
    public final FrameLayout weekContainer;

    /**
     * The local field count is forwarded unchanged and sets how many observer slots the base class
     * reserves. Each view argument is stored as given.
     */
    protected ContentPaymentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout annualContainer, TextView billedDetails, TextView billedMainDetails, LinearLayout detailsPaymentScreen, FrameLayout monthlyContainer, TextView subscribeButton, TextView subscribeDetailsButton, TextView subscribePriceDetails, LinearLayout subscriptionBlock, TextView subscriptionText, FrameLayout weekContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.annualContainer = annualContainer;
        this.billedDetails = billedDetails;
        this.billedMainDetails = billedMainDetails;
        this.detailsPaymentScreen = detailsPaymentScreen;
        this.monthlyContainer = monthlyContainer;
        this.subscribeButton = subscribeButton;
        this.subscribeDetailsButton = subscribeDetailsButton;
        this.subscribePriceDetails = subscribePriceDetails;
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

    /**
     * Returns whatever setView last stored, or null if it was never called.
     */
    public View getView() {
        return mView;
    }


    /**
     * With attachToRoot true the inflated hierarchy is added to root; root may be null only if
     * attachToRoot is false.
     */
    public static ContentPaymentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentPaymentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal producing the binding registered for this layout id.
        return (ContentPaymentSplashBinding) ViewDataBinding.<ContentPaymentSplashBinding>inflateInternal(inflater, R.layout.content_payment_splash, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentPaymentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentPaymentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ContentPaymentSplashBinding) ViewDataBinding.<ContentPaymentSplashBinding>inflateInternal(inflater, R.layout.content_payment_splash, null, false, bindingComponent);
    }

    @NonNull
    public static ContentPaymentSplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentPaymentSplashBinding bind(@NonNull View view,
                                                   @Nullable Object bindingComponent) {
        return (ContentPaymentSplashBinding) bind(bindingComponent, view, R.layout.content_payment_splash);
    }
}
