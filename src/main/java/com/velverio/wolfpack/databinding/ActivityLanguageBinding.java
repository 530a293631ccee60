/*
 * Gives typed access to the search field, its cancel view and the language list, plus the data
 * variable, and creates bindings from the language layout. The overloads without a component
 * forward the default binding component to the deprecated ones. Those pass the layout id to the
 * ViewDataBinding base to build the concrete subclass.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.LanguageViewModel;

/**
 * Binding for activity_language: the search field, its cancel button and the language list, with
 * the LanguageViewModel as the data variable.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
  /**
   * Its text and click listener are set from the model by the Impl.
   */
  @NonNull
  public final TextView btnSearchLanguageCancel;

  /**
   * Only its hint is written by the Impl. Its typed text is not bound.
   */
  @NonNull
  public final EditText etSearchLanguage;

  /**
   * Found by id with no expression, so this binding never sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvLanguages;

  @Bindable
  protected LanguageViewModel mData;

  /**
   * The Impl passes views from slots 2, 1 and 3 in this parameter order, with 1 observed field.
   */
  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSearchLanguageCancel, EditText etSearchLanguage, RecyclerView rvLanguages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearchLanguageCancel = btnSearchLanguageCancel;
    this.etSearchLanguage = etSearchLanguage;
    this.rvLanguages = rvLanguages;
  }

  public abstract void setData(@Nullable LanguageViewModel data);

  @Nullable
  public LanguageViewModel getData() {
    // Null until setData is called, and null again after setData(null).
    return mData;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. A null root gives the layout no
    // parent parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_language layout.
   */
  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the base maps this layout id to this binding type.
    return (ActivityLanguageBinding)bind(component, view, R.layout.activity_language);
  }
}
