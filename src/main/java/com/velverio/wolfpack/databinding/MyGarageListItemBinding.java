/*
 * Declares the six views of one garage list item and the static factories that create or look up a
 * binding for R.layout.my_garage_list_item. Each factory goes through a data-binding component:
 * the short overloads fetch the default component and forward to the deprecated overloads that
 * take one explicitly. No bindable variable is declared, so the binding only hands out the view
 * references.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

public abstract class MyGarageListItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout editButton;
    @NonNull
    public final android.widget.TextView editButtonText;
    @NonNull
    public final android.widget.ImageView motorcycleImage;
    @NonNull
    public final android.widget.TextView motorcycleModel;
    @NonNull
    public final android.widget.TextView motorcycleName;
    @NonNull
    public final android.widget.ImageView shareIc;

    /**
     * Each view reference is final and set once here, and subclasses must pass the views they
     * located in this parameter order.
     */
    protected MyGarageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout editButton
        , android.widget.TextView editButtonText
        , android.widget.ImageView motorcycleImage
        , android.widget.TextView motorcycleModel
        , android.widget.TextView motorcycleName
        , android.widget.ImageView shareIc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editButton = editButton;
        this.editButtonText = editButtonText;
        this.motorcycleImage = motorcycleImage;
        this.motorcycleModel = motorcycleModel;
        this.motorcycleName = motorcycleName;
        this.shareIc = shareIc;
    }

    /**
     * With attachToRoot true, the inflated view is added to root. With false, root only supplies
     * layout params, and a null root supplies none.
     */
    public static MyGarageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MyGarageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the two-argument variant below, and both inflate
        // R.layout.my_garage_list_item with the given component.
        return androidx.databinding.ViewDataBinding.<MyGarageListItemBinding>inflateInternal(inflater, R.layout.my_garage_list_item, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and without attaching, so the caller must add the root view to a
     * container itself.
     */
    public static MyGarageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MyGarageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<MyGarageListItemBinding>inflateInternal(inflater, R.layout.my_garage_list_item, null, false, component);
    }
    /**
     * view must be the root of an already inflated my_garage_list_item layout, and the binding for
     * it is returned.
     */
    public static MyGarageListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MyGarageListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MyGarageListItemBinding)bind(component, view, R.layout.my_garage_list_item);
    }
}
