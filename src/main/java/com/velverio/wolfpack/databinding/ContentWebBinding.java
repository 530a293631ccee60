/*
 * Holds the single WebView of the content_web layout and offers static factories that inflate or
 * bind that layout. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads. Those overloads call the ViewDataBinding
 * helpers with R.layout.content_web.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public abstract class ContentWebBinding extends ViewDataBinding {

    /**
     * Filled once by the subclass constructor and never reassigned.
     */
    @NonNull
    public final android.webkit.WebView webContainer;

    /**
     * The subclass passes its number of observed fields and the WebView it looked up from the
     * inflated views.
     */
    protected ContentWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webContainer = webContainer;
    }


























    @NonNull
    public static ContentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return (ContentWebBinding)ViewDataBinding.<ContentWebBinding>inflateInternal(inflater, R.layout.content_web, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which is null unless the app has set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (ContentWebBinding)ViewDataBinding.<ContentWebBinding>inflateInternal(inflater, R.layout.content_web, null, false, bindingComponent);
    }
    @NonNull
    public static ContentWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentWebBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; the cast assumes the view came from content_web.
        return (ContentWebBinding)bind(bindingComponent, view, R.layout.content_web);
    }
}
