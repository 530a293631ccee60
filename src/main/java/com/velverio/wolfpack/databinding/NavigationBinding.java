/*
 * Holds the nine views of the navigation layout and a bindable TemplateViewModel reference. It
 * also provides static factories that inflate R.layout.navigation or attach to an existing view of
 * that layout. The short factory overloads fetch the default binding component and forward to the
 * deprecated overloads that take one. The model is written only through the abstract setData that
 * a subclass implements, and getData returns whatever was last stored.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.velverio.wolfpack.R;

public abstract class NavigationBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout dropDownMenu;
    @NonNull
    public final android.widget.LinearLayout dropDownMenuHeader;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView dropDownMenuHeaderImage;
    @NonNull
    public final android.widget.ListView menuList;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView nickname;
    @NonNull
    public final android.widget.ImageView pencilBlackIcon;
    @NonNull
    public final android.widget.ImageView settingsImg;
    @NonNull
    public final android.widget.TextView userId;
    @Bindable
    protected com.velverio.wolfpack.vm.TemplateViewModel mData;

    /**
     * Each view reference is final and assigned once, and the arguments must arrive in this order.
     */
    protected NavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout dropDownMenu
        , android.widget.LinearLayout dropDownMenuHeader
        , de.hdodenhof.circleimageview.CircleImageView dropDownMenuHeaderImage
        , android.widget.ListView menuList
        , android.widget.TextView name
        , android.widget.TextView nickname
        , android.widget.ImageView pencilBlackIcon
        , android.widget.ImageView settingsImg
        , android.widget.TextView userId
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dropDownMenu = dropDownMenu;
        this.dropDownMenuHeader = dropDownMenuHeader;
        this.dropDownMenuHeaderImage = dropDownMenuHeaderImage;
        this.menuList = menuList;
        this.name = name;
        this.nickname = nickname;
        this.pencilBlackIcon = pencilBlackIcon;
        this.settingsImg = settingsImg;
        this.userId = userId;
    }
    /**
     * Implemented by the concrete binding, which in NavigationBindingImpl only stores the
     * reference.
     */
    public abstract void setData(@Nullable com.velverio.wolfpack.vm.TemplateViewModel data);
    @Nullable
    public com.velverio.wolfpack.vm.TemplateViewModel getData() {
        return mData;
    }
    @NonNull
    public static NavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here or in the two-argument variant, each inflating
        // R.layout.navigation with the given component.
        return androidx.databinding.ViewDataBinding.<NavigationBinding>inflateInternal(inflater, R.layout.navigation, root, attachToRoot, component);
    }
    @NonNull
    public static NavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<NavigationBinding>inflateInternal(inflater, R.layout.navigation, null, false, component);
    }
    @NonNull
    public static NavigationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NavigationBinding bind(@NonNull View view, @Nullable Object component) {
        return (NavigationBinding)bind(component, view, R.layout.navigation);
    }
}
