/*
 * Declares the view fields and factory methods for the run-finish layout, with the model held in
 * mData and the binding work left to a subclass's setData. The inflate overloads go through
 * inflateInternal with the content_run_record_finish layout and use the default component when
 * none is passed. The bind overloads wrap a view that has already been inflated from that layout.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunRecordFinishViewModel;

public abstract class ContentRunRecordFinishBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDiscard;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView lblCreatedBy;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblRouteTitle;

  @NonNull
  public final TextView lblRunName;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final AppCompatEditText runName;

  /**
   * Holds the model last passed to setData, which setVariable also reaches; getData reads it back,
   * and it is null until setData runs.
   */
  @Bindable
  protected RunRecordFinishViewModel mData;

  /**
   * Stores the views that were already found in the inflated layout in final fields;
   * _localFieldCount is the number of observable slots the superclass reserves.
   */
  protected ContentRunRecordFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, Button btnDiscard, Button btnSave, TextView lblCreatedBy, TextView lblName,
      TextView lblRouteTitle, TextView lblRunName, RelativeLayout mapContainer,
      AppCompatEditText runName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnDiscard = btnDiscard;
    this.btnSave = btnSave;
    this.lblCreatedBy = lblCreatedBy;
    this.lblName = lblName;
    this.lblRouteTitle = lblRouteTitle;
    this.lblRunName = lblRunName;
    this.mapContainer = mapContainer;
    this.runName = runName;
  }

  /**
   * Abstract so that the concrete binding for this layout can register the model and schedule a
   * rebind.
   */
  public abstract void setData(@Nullable RunRecordFinishViewModel data);

  @Nullable
  public RunRecordFinishViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentRunRecordFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunRecordFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned view itself.
    return ViewDataBinding.<ContentRunRecordFinishBinding>inflateInternal(inflater, R.layout.content_run_record_finish, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRunRecordFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunRecordFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is unattached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<ContentRunRecordFinishBinding>inflateInternal(inflater, R.layout.content_run_record_finish, null, false, component);
  }

  public static ContentRunRecordFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentRunRecordFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to build for this view.
    return (ContentRunRecordFinishBinding)bind(component, view, R.layout.content_run_record_finish);
  }
}
