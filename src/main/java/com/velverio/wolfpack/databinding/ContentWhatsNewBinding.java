/*
 * Exposes the what's-new layout, a WebView named messageContainer, together with the
 * WhatsNewViewModel bound to it, and offers static factories that inflate
 * R.layout.content_whats_new or attach to a view already inflated from it. Subclasses supply
 * setData, while getData returns whatever mData holds, which is null until set.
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
import com.velverio.wolfpack.vm.WhatsNewViewModel;

public abstract class ContentWhatsNewBinding extends ViewDataBinding {

    @NonNull
    public final android.webkit.WebView  messageContainer;
    @Bindable
    protected WhatsNewViewModel mData;
    /**
     * _localFieldCount is the number of observed-object slots the subclass uses; the WebView
     * arrives already located.
     */
    protected ContentWhatsNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView messageContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageContainer = messageContainer;
    }
    public abstract void setData(@Nullable WhatsNewViewModel Data);

    @Nullable
    public WhatsNewViewModel getData() {
        return mData;
    }

    /**
     * The parent supplies layout params and, when attachToRoot is true, also receives the inflated
     * view; the default DataBindingComponent is used.
     */
    @NonNull
    public static ContentWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Variant with an explicit component; inflateInternal does the inflation and returns the
     * binding typed for this layout.
     */
    @NonNull
    @Deprecated
    public static ContentWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ContentWhatsNewBinding>inflateInternal(inflater, R.layout.content_whats_new, root, attachToRoot, component);
    }
    /**
     * With no parent the view is inflated detached and without parent layout params.
     */
    @NonNull
    public static ContentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentWhatsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ContentWhatsNewBinding>inflateInternal(inflater, R.layout.content_whats_new, null, false, component);
    }
    /**
     * The view must be the root of a content_whats_new layout; the default component is used.
     */
    public static ContentWhatsNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContentWhatsNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ContentWhatsNewBinding)bind(component, view, R.layout.content_whats_new);
    }
}
