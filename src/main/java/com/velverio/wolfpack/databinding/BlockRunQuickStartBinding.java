/*
 * Gives typed access to the quick start overlay, its countdown text and its two buttons, with
 * static factories that inflate block_run_quick_start or bind to a view already inflated from it.
 * With no variables, the binding only holds view references, so showing the countdown or reacting
 * to the buttons is left to the code that owns the binding. The overloads without a component pass
 * DataBindingUtil's default one and otherwise call the same library methods.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Holds the quick start overlay of block_run_quick_start: its background, the countdown and the
 * two buttons. It has no variables; texts and listeners are set from code.
 */
public abstract class BlockRunQuickStartBinding extends ViewDataBinding {
  @NonNull
  public final Button gotoDestinationButton;

  /**
   * This field is the layout root itself: the subclass fills it from slot 0, the root, and clears
   * its tag after binding.
   */
  @NonNull
  public final FrameLayout layoutGotoRun;

  @NonNull
  public final Button optionsButton;

  /**
   * Not bound to any expression, so its text stays as set in the XML until code changes it.
   */
  @NonNull
  public final TextView txtGotoDestinationTimer;

  /**
   * The subclass passes 0 here, as the layout has no observable fields to watch.
   */
  protected BlockRunQuickStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button gotoDestinationButton, FrameLayout layoutGotoRun, Button optionsButton,
      TextView txtGotoDestinationTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotoDestinationButton = gotoDestinationButton;
    this.layoutGotoRun = layoutGotoRun;
    this.optionsButton = optionsButton;
    this.txtGotoDestinationTimer = txtGotoDestinationTimer;
  }

  @NonNull
  public static BlockRunQuickStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockRunQuickStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing false for attachToRoot with a non-null root gives the overlay that parent's layout
    // parameters without adding it.
    return ViewDataBinding.<BlockRunQuickStartBinding>inflateInternal(inflater, R.layout.block_run_quick_start, root, attachToRoot, component);
  }

  @NonNull
  public static BlockRunQuickStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockRunQuickStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the overlay detached and without a parent's layout parameters.
    return ViewDataBinding.<BlockRunQuickStartBinding>inflateInternal(inflater, R.layout.block_run_quick_start, null, false, component);
  }

  /**
   * The view must be the root of an inflated block_run_quick_start layout.
   */
  @NonNull
  public static BlockRunQuickStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockRunQuickStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when that layout was inflated from block_run_quick_start.
    return (BlockRunQuickStartBinding)bind(component, view, R.layout.block_run_quick_start);
  }
}
