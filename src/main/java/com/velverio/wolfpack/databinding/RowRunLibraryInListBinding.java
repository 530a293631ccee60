/*
 * Declares the typed binding for the row_run_library_in_list layout. It exposes five views of a
 * run library row and the bound RunLibraryInListViewModel. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.row_run_library_in_list, and the bind overloads
 * reach ViewDataBinding.bind with the same id. The abstract setData is supplied by a subclass such
 * as RowRunLibraryInListBindingImpl, which stores the model in mData and refreshes the views.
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
import com.velverio.wolfpack.vm.rows.RunLibraryInListViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowRunLibraryInListBinding extends ViewDataBinding {
  @NonNull
  public final TextView runCountry;

  @NonNull
  public final TextView runDistance;

  @NonNull
  public final TextView runName;

  @NonNull
  public final LinearLayout runRow;

  @NonNull
  public final CircleImageView runsLibraryPackPhoto;

  /**
   * Model bound to the row. It is null until the subclass setData stores one, and getData returns
   * it unchanged.
   */
  @Bindable
  protected RunLibraryInListViewModel mData;

  /**
   * Receives views already found in the inflated layout. _localFieldCount sets how many observable
   * objects the subclass can track.
   */
  protected RowRunLibraryInListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView runCountry, TextView runDistance, TextView runName, LinearLayout runRow,
      CircleImageView runsLibraryPackPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.runCountry = runCountry;
    this.runDistance = runDistance;
    this.runName = runName;
    this.runRow = runRow;
    this.runsLibraryPackPhoto = runsLibraryPackPhoto;
  }

  public abstract void setData(@Nullable RunLibraryInListViewModel data);

  @Nullable
  public RunLibraryInListViewModel getData() {
    return mData;
  }

  @NonNull
  public static RowRunLibraryInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowRunLibraryInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowRunLibraryInListBinding>inflateInternal(inflater, R.layout.row_run_library_in_list, root, attachToRoot, component);
  }

  @NonNull
  public static RowRunLibraryInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowRunLibraryInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the row detached and without parent layout
    // params, so the caller adds getRoot() where needed.
    return ViewDataBinding.<RowRunLibraryInListBinding>inflateInternal(inflater, R.layout.row_run_library_in_list, null, false, component);
  }

  public static RowRunLibraryInListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowRunLibraryInListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from row_run_library_in_list. The general ViewDataBinding
    // result is cast to this type.
    return (RowRunLibraryInListBinding)bind(component, view, R.layout.row_run_library_in_list);
  }
}
