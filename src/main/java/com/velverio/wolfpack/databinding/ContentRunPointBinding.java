/*
 * Declares the binding for the content_run_point layout: it exposes the desc text view and the
 * mapBlock container and holds a RunPointViewModel in mData. Its static inflate and bind factories
 * hand the layout resource to the data binding library, which builds the concrete binding. Callers
 * then pass a model through setData, which the concrete subclass implements.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunPointViewModel;

public abstract class ContentRunPointBinding extends ViewDataBinding {
  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout mapBlock;

  @Bindable
  protected RunPointViewModel mData;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass may register.
   */
  protected ContentRunPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desc, LinearLayout mapBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desc = desc;
    this.mapBlock = mapBlock;
  }

  public abstract void setData(@Nullable RunPointViewModel data);

  @Nullable
  public RunPointViewModel getData() {
    return mData;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated view is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static ContentRunPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentRunPointBinding>inflateInternal(inflater, R.layout.content_run_point, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRunPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<ContentRunPointBinding>inflateInternal(inflater, R.layout.content_run_point, null, false, component);
  }

  /**
   * Binds a view already inflated from content_run_point, using the default component.
   */
  public static ContentRunPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentRunPointBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentRunPointBinding) bind(component, view, R.layout.content_run_point);
  }
}
