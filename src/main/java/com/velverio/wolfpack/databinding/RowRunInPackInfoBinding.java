/*
 * Declares the typed binding for the row_run_in_pack_info layout. It holds final references to
 * seven views of one run row and the bound RunInPackInfoViewModel, and offers static inflate and
 * bind entry points. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.row_run_in_pack_info. Both bind overloads end in ViewDataBinding.bind with that same
 * layout id. A subclass such as RowRunInPackInfoBindingImpl supplies setData and the logic that
 * copies model values into the views.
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
import com.velverio.wolfpack.vm.rows.RunInPackInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowRunInPackInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRunItem;

  @NonNull
  public final CircleImageView packPhoto;

  @NonNull
  public final TextView runCountry;

  @NonNull
  public final TextView runName;

  @NonNull
  public final LinearLayout runRow;

  @NonNull
  public final TextView txtRunsItemDate;

  @NonNull
  public final TextView txtRunsItemUserCount;

  /**
   * Model currently bound to the row. It stays null until the subclass setData stores it, and
   * getData returns it as is.
   */
  @Bindable
  protected RunInPackInfoViewModel mData;

  /**
   * The views arrive already located in the inflated hierarchy. _localFieldCount tells the
   * superclass how many observable objects the subclass may watch.
   */
  protected RowRunInPackInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRunItem, CircleImageView packPhoto, TextView runCountry,
      TextView runName, LinearLayout runRow, TextView txtRunsItemDate,
      TextView txtRunsItemUserCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRunItem = layoutRunItem;
    this.packPhoto = packPhoto;
    this.runCountry = runCountry;
    this.runName = runName;
    this.runRow = runRow;
    this.txtRunsItemDate = txtRunsItemDate;
    this.txtRunsItemUserCount = txtRunsItemUserCount;
  }

  public abstract void setData(@Nullable RunInPackInfoViewModel data);

  @Nullable
  public RunInPackInfoViewModel getData() {
    return mData;
  }

  @NonNull
  public static RowRunInPackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowRunInPackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowRunInPackInfoBinding>inflateInternal(inflater, R.layout.row_run_in_pack_info, root, attachToRoot, component);
  }

  @NonNull
  public static RowRunInPackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowRunInPackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the row root gets no layout params
    // from a parent and is not added anywhere; the caller must attach getRoot() itself.
    return ViewDataBinding.<RowRunInPackInfoBinding>inflateInternal(inflater, R.layout.row_run_in_pack_info, null, false, component);
  }

  public static RowRunInPackInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowRunInPackInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from row_run_in_pack_info. The superclass lookup returns a
    // general ViewDataBinding, hence the cast.
    return (RowRunInPackInfoBinding)bind(component, view, R.layout.row_run_in_pack_info);
  }
}
