/*
 * Declares the typed binding for the fragment_motorcycle layout. It exposes the share icon, the
 * name field, the photo, the onboarding block and its text, the vehicle list and the scroll
 * container as final fields, and it holds a @Bindable MotorcycleViewModel. Every inflate or bind
 * overload that lacks a component argument adds DataBindingUtil's default component and calls the
 * component-taking form. That form calls inflateInternal or the base bind with
 * R.layout.fragment_motorcycle. The concrete FragmentMotorcycleBindingImpl supplies setData and
 * fills these fields from its mapped view array.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.MotorcycleViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields are views that callers use directly. Some are also written by binding expressions in the
 * subclass, and others, such as rvVehicles, are only located by id.
 */
public abstract class FragmentMotorcycleBinding extends ViewDataBinding {
  /**
   * None of these fields is null after construction, because the subclass passes each one from its
   * mapBindings array.
   */
  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final AppCompatTextView motorcycleName;

  @NonNull
  public final CircleImageView motorcyclePhoto;

  @NonNull
  public final LinearLayout onboardingBottomBlock;

  @NonNull
  public final TextView onboardingText;

  @NonNull
  public final RecyclerView rvVehicles;

  @NonNull
  public final NestedScrollView scrollBlock;

  /**
   * The current model, or null. Only the subclass's setData writes it.
   */
  @Bindable
  protected MotorcycleViewModel mData;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   * FragmentMotorcycleBindingImpl passes 1. The seven views follow in the order the subclass
   * supplies them.
   */
  protected FragmentMotorcycleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonShare, AppCompatTextView motorcycleName, CircleImageView motorcyclePhoto,
      LinearLayout onboardingBottomBlock, TextView onboardingText, RecyclerView rvVehicles,
      NestedScrollView scrollBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonShare = buttonShare;
    this.motorcycleName = motorcycleName;
    this.motorcyclePhoto = motorcyclePhoto;
    this.onboardingBottomBlock = onboardingBottomBlock;
    this.onboardingText = onboardingText;
    this.rvVehicles = rvVehicles;
    this.scrollBlock = scrollBlock;
  }

  /**
   * Implementations must register the model for change callbacks, store it and request a rebind.
   */
  public abstract void setData(@Nullable MotorcycleViewModel data);

  @Nullable
  public MotorcycleViewModel getData() {
    return mData;
  }

  /**
   * The three-argument inflate supplies the default component to the four-argument form.
   */
  @NonNull
  public static FragmentMotorcycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_motorcycle, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMotorcycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_motorcycle and returns the binding created for it. The root is attached to
    // root only if attachToRoot is true.
    return ViewDataBinding.<FragmentMotorcycleBinding>inflateInternal(inflater, R.layout.fragment_motorcycle, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent. The caller attaches the root view itself.
   */
  @NonNull
  public static FragmentMotorcycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_motorcycle, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMotorcycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<FragmentMotorcycleBinding>inflateInternal(inflater, R.layout.fragment_motorcycle, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentMotorcycleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMotorcycleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from fragment_motorcycle.
    return (FragmentMotorcycleBinding)bind(component, view, R.layout.fragment_motorcycle);
  }
}
