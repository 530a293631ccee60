/*
 * Exposes the slider layout's two id-bearing LinearLayouts and a bindable TemplateViewModel.
 * inflate builds the tree from R.layout.fragment_slider, bind attaches to a tree already built
 * from it, and the concrete subclass implements setData.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.TemplateViewModel;

@SuppressWarnings("ALL")
public abstract class FragmentSliderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout fullContent;
    @NonNull
    public final LinearLayout overlayer;
    /**
     * Holds the last model given to setData, or null before any call; getData returns it
     * unchanged.
     */
    @Nullable
    @Bindable
    protected TemplateViewModel mData;
    /**
     * _localFieldCount is the number of observable slots the base class reserves for change
     * tracking; the subclass passes 1.
     */
    protected FragmentSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout fullContent, LinearLayout overlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fullContent = fullContent;
        this.overlayer = overlayer;
    }

    public abstract void setData(@Nullable TemplateViewModel Data);

    @Nullable
    public TemplateViewModel getData() {
        return mData;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the new tree stays
     * detached.
     */
    @NonNull
    public static FragmentSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSliderBinding>inflateInternal(inflater, R.layout.fragment_slider, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent container, so the returned root is detached and gets no layout
     * parameters from a parent.
     */
    @NonNull
    public static FragmentSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentSliderBinding>inflateInternal(inflater, R.layout.fragment_slider, null, false, component);
    }

    public static FragmentSliderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSliderBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSliderBinding)bind(component, view, R.layout.fragment_slider);
    }
}
