/*
 * Holds references to the four text buttons and the root frame of the create-runs options layout,
 * plus static inflate and bind helpers. Each helper goes through the data binding library with
 * R.layout.block_create_runs_options, and the library returns the concrete subclass. That subclass
 * locates the views and passes them to the protected constructor. Helpers without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public abstract class BlockCreateRunsOptionsBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView btnCloseOptions;
  @NonNull
  public final android.widget.TextView btnFindRun;
  @NonNull
  public final android.widget.TextView btnPlanRun;
  @NonNull
  public final android.widget.TextView btnTrackRun;
  @NonNull
  public final android.widget.FrameLayout layoutCreateRunOptions;

 /**
  * Stores each view passed in by the subclass. _localFieldCount is the number of observable slots
  * the base class reserves.
  */
 protected BlockCreateRunsOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
          , android.widget.TextView btnCloseOptions, android.widget.TextView btnFindRun, android.widget.TextView btnPlanRun, android.widget.TextView btnTrackRun, android.widget.FrameLayout layoutCreateRunOptions
      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCloseOptions = btnCloseOptions;
        this.btnFindRun = btnFindRun;
        this.btnPlanRun = btnPlanRun;
        this.btnTrackRun = btnTrackRun;
        this.layoutCreateRunOptions = layoutCreateRunOptions;
  }
  @NonNull
  public static BlockCreateRunsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BlockCreateRunsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library creates the binding registered for
    // block_create_runs_options.
    return (BlockCreateRunsOptionsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.block_create_runs_options, root, attachToRoot, component);
  }
  @NonNull
  public static BlockCreateRunsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null root and attachToRoot false, so the caller attaches the returned root view
    // itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BlockCreateRunsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (BlockCreateRunsOptionsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.block_create_runs_options, null, false, component);
  }
  @NonNull
  public static BlockCreateRunsOptionsBinding bind(@NonNull View view) {
    // Expects a view inflated from block_create_runs_options, and uses the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static BlockCreateRunsOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlockCreateRunsOptionsBinding)bind(component, view, R.layout.block_create_runs_options);
  }
}
