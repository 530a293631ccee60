/*
 * Declares the typed view references and the view-model slot for the content_manage_vehicle
 * layout, plus static factories that produce a concrete binding for it. Each inflate overload
 * without a component argument forwards to its sibling with DataBindingUtil's default component,
 * and that sibling hands the layout resource to ViewDataBinding.inflateInternal. bind works the
 * same way for a view that is already inflated. The concrete subclass supplies setData and stores
 * the model in mData, which getData returns. The view fields are final and set once by the
 * constructor.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ContentManageVehicleBinding extends ViewDataBinding {

    /**
     * Every view field is public, final and marked non-null, and is filled once in the constructor
     * from the views the subclass casts out of its bindings array.
     */
    @NonNull
    public final android.widget.TextView buttonDelete;
    @NonNull
    public final android.widget.Button cancelCropButton;
    @NonNull
    public final android.widget.FrameLayout cropImageBlock;
    @NonNull
    public final android.widget.Button cropImageButton;
    @NonNull
    public final com.theartofdev.edmodo.cropper.CropImageView cropImageView;
    @NonNull
    public final android.widget.Spinner motorcycleMake;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText motorcycleMakeOther;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout motorcycleMakeOtherContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText motorcycleModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText motorcycleName;
    @NonNull
    public final android.widget.ImageView motorcyclePhoto;
    @NonNull
    public final android.widget.Spinner motorcycleType;
    @NonNull
    public final android.widget.Spinner motorcycleYear;
    @NonNull
    public final android.widget.TextView onboardingText;
    @NonNull
    public final android.widget.TextView requestBtnTitle;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollBlock;
    @Bindable
    protected com.velverio.wolfpack.vm.ManageVehicleViewModel mData;

    /**
     * _localFieldCount tells the base class how many observed slots to reserve, and
     * ContentManageVehicleBindingImpl passes 1. The view arguments must come in the declared
     * order, since each one is stored in the same-named field.
     */
    protected ContentManageVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView buttonDelete
        , android.widget.Button cancelCropButton
        , android.widget.FrameLayout cropImageBlock
        , android.widget.Button cropImageButton
        , com.theartofdev.edmodo.cropper.CropImageView cropImageView
        , android.widget.Spinner motorcycleMake
        , androidx.appcompat.widget.AppCompatEditText motorcycleMakeOther
        , com.google.android.material.textfield.TextInputLayout motorcycleMakeOtherContainer
        , androidx.appcompat.widget.AppCompatEditText motorcycleModel
        , androidx.appcompat.widget.AppCompatEditText motorcycleName
        , android.widget.ImageView motorcyclePhoto
        , android.widget.Spinner motorcycleType
        , android.widget.Spinner motorcycleYear
        , android.widget.TextView onboardingText
        , android.widget.TextView requestBtnTitle
        , androidx.core.widget.NestedScrollView scrollBlock
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDelete = buttonDelete;
        this.cancelCropButton = cancelCropButton;
        this.cropImageBlock = cropImageBlock;
        this.cropImageButton = cropImageButton;
        this.cropImageView = cropImageView;
        this.motorcycleMake = motorcycleMake;
        this.motorcycleMakeOther = motorcycleMakeOther;
        this.motorcycleMakeOtherContainer = motorcycleMakeOtherContainer;
        this.motorcycleModel = motorcycleModel;
        this.motorcycleName = motorcycleName;
        this.motorcyclePhoto = motorcyclePhoto;
        this.motorcycleType = motorcycleType;
        this.motorcycleYear = motorcycleYear;
        this.onboardingText = onboardingText;
        this.requestBtnTitle = requestBtnTitle;
        this.scrollBlock = scrollBlock;
    }

    /**
     * ContentManageVehicleBindingImpl implements this by registering the model for change
     * tracking, storing it in mData and requesting a rebind.
     */
    public abstract void setData(@Nullable com.velverio.wolfpack.vm.ManageVehicleViewModel Data);

    @Nullable
    public com.velverio.wolfpack.vm.ManageVehicleViewModel getData() {
        return mData;
    }

    @NonNull
    public static ContentManageVehicleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Example: inflate(inflater, parent, false) returns a binding whose root view is not yet
        // attached to parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Although marked deprecated, this is where every inflate call with a parent ends up.
     */
    @Deprecated
    @NonNull
    public static ContentManageVehicleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return ViewDataBinding.<ContentManageVehicleBinding>inflateInternal(inflater, com.velverio.wolfpack.R.layout.content_manage_vehicle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentManageVehicleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContentManageVehicleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view is not attached
        // to any parent.
        return ViewDataBinding.<ContentManageVehicleBinding>inflateInternal(inflater, com.velverio.wolfpack.R.layout.content_manage_vehicle, null, false, bindingComponent);
    }
    @NonNull
    public static ContentManageVehicleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContentManageVehicleBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // The layout id tells the superclass which binding to build for the view, and the result
        // is cast to this type.
        return (ContentManageVehicleBinding)bind(bindingComponent, view, com.velverio.wolfpack.R.layout.content_manage_vehicle);
    }
}
