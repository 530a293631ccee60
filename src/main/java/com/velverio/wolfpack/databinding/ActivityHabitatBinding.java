/*
 * Declares the typed handle for the activity_habitat layout. It exposes the description TextView
 * and the habitats RecyclerView as fields set once at construction, plus bindable HabitatViewModel
 * and View variables. The inflate and bind overloads that omit the component fetch the default one
 * and pass it on. The overloads that take a component inflate or bind R.layout.activity_habitat
 * and cast the result to this type. The subclass supplies the setters, and the getters return the
 * stored fields.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.HabitatViewModel;

public abstract class ActivityHabitatBinding extends ViewDataBinding {
  @NonNull
  public final TextView habitatViewDescription;

  @NonNull
  public final RecyclerView rvHabitats;

  /**
   * Holds the model whose description text the subclass copies into habitatViewDescription.
   */
  @Bindable
  protected HabitatViewModel mData;

  @Bindable
  protected View mView;

  /**
   * The views arrive already located in the inflated hierarchy; only the slot count goes to the
   * superclass.
   */
  protected ActivityHabitatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView habitatViewDescription, RecyclerView rvHabitats) {
    super(_bindingComponent, _root, _localFieldCount);
    this.habitatViewDescription = habitatViewDescription;
    this.rvHabitats = rvHabitats;
  }

  public abstract void setData(@Nullable HabitatViewModel data);

  @Nullable
  public HabitatViewModel getData() {
    return mData;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivityHabitatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHabitatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the layout is added to root, otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityHabitatBinding>inflateInternal(inflater, R.layout.activity_habitat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHabitatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHabitatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityHabitatBinding>inflateInternal(inflater, R.layout.activity_habitat, null, false, component);
  }

  @NonNull
  public static ActivityHabitatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHabitatBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_habitat using the given component.
    return (ActivityHabitatBinding)bind(component, view, R.layout.activity_habitat);
  }
}
