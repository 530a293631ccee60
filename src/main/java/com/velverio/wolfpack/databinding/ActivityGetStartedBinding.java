/*
 * Declares the typed handle for the activity_get_started layout. It has no view fields and carries
 * two bindable variables, a GetStartedViewModel and a plain View. Instances come from the static
 * inflate or bind overloads; those without a component argument use the default binding component.
 * All of them resolve R.layout.activity_get_started and cast the result to this type. The
 * variables are written only by the subclass setters and read back through the getters.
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
import com.velverio.wolfpack.vm.GetStartedViewModel;

public abstract class ActivityGetStartedBinding extends ViewDataBinding {
  @Bindable
  protected GetStartedViewModel mData;

  /**
   * A View supplied as a layout variable, separate from the inflated root that getRoot returns.
   */
  @Bindable
  protected View mView;

  /**
   * Takes no view references; only the observable-slot count is forwarded.
   */
  protected ActivityGetStartedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable GetStartedViewModel data);

  @Nullable
  public GetStartedViewModel getData() {
    return mData;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivityGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates both inflation and creation of the binding object to the base class for this
    // layout id.
    return ViewDataBinding.<ActivityGetStartedBinding>inflateInternal(inflater, R.layout.activity_get_started, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attachment.
    return ViewDataBinding.<ActivityGetStartedBinding>inflateInternal(inflater, R.layout.activity_get_started, null, false, component);
  }

  @NonNull
  public static ActivityGetStartedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetStartedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_get_started and narrows the result to this type.
    return (ActivityGetStartedBinding)bind(component, view, R.layout.activity_get_started);
  }
}
