/*
 * Declares the binding for the content_run_record layout. It exposes the record and stop image
 * buttons, the instructions container, the recenter button and the record-time text view, and
 * holds a RunRecordViewModel in mData for the concrete subclass to bind. The static inflate and
 * bind methods pass the content_run_record resource to the data binding library, which creates the
 * concrete binding; callers then supply a model through setData.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunRecordViewModel;

public abstract class ContentRunRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnRecord;

  @NonNull
  public final AppCompatImageView btnStop;

  @NonNull
  public final LinearLayout instructionsContainer;

  @NonNull
  public final Button recenterButton;

  @NonNull
  public final AppCompatTextView txtRecordTime;

  /**
   * Holds the model handed to setData; getData returns whatever this holds, or null if no model
   * has been set.
   */
  @Bindable
  protected RunRecordViewModel mData;

  /**
   * Stores the five views as public final fields once the base class has been set up with the
   * observed-object count.
   */
  protected ContentRunRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnRecord, AppCompatImageView btnStop,
      LinearLayout instructionsContainer, Button recenterButton,
      AppCompatTextView txtRecordTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecord = btnRecord;
    this.btnStop = btnStop;
    this.instructionsContainer = instructionsContainer;
    this.recenterButton = recenterButton;
    this.txtRecordTime = txtRecordTime;
  }

  public abstract void setData(@Nullable RunRecordViewModel data);

  @Nullable
  public RunRecordViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentRunRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null component argument supplies the binding component; the overloads without it pass
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ContentRunRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentRunRecordBinding>inflateInternal(inflater, R.layout.content_run_record, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRunRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<ContentRunRecordBinding>inflateInternal(inflater, R.layout.content_run_record, null, false, component);
  }

  /**
   * Binds a view already inflated from content_run_record, using the default component.
   */
  public static ContentRunRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentRunRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentRunRecordBinding) bind(component, view, R.layout.content_run_record);
  }
}
