/*
 * Gives typed access to the views of the run limit dialog: a description text, a payment row, and
 * an invite row with its label. Static factories inflate block_runs_out_of_limit or bind a view
 * already inflated from it, and those without a component pass DataBindingUtil's default one.
 * There are no bindable variables and no setters, so filling the texts and handling taps on the
 * rows stays with the caller.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Holds the views of the block_runs_out_of_limit dialog: its description, the payment row and the
 * invite row with its label. It has no variables; texts and listeners are set from code.
 */
public abstract class BlockRunsOutOfLimitBinding extends ViewDataBinding {
  /**
   * This label is kept apart from inviteRow so its text can change without rebuilding the row.
   */
  @NonNull
  public final TextView inviteLabel;

  @NonNull
  public final LinearLayout inviteRow;

  /**
   * A LinearLayout rather than a button, so taps are handled by whatever listener the caller sets
   * on the row.
   */
  @NonNull
  public final LinearLayout paymentRow;

  /**
   * Holds the dialog's explanatory text; nothing here sets it.
   */
  @NonNull
  public final TextView windowDescription;

  protected BlockRunsOutOfLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView inviteLabel, LinearLayout inviteRow, LinearLayout paymentRow,
      TextView windowDescription) {
    // The parent keeps the root view and the number of observable fields; the views are then
    // stored in final fields, so they cannot be replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteLabel = inviteLabel;
    this.inviteRow = inviteRow;
    this.paymentRow = paymentRow;
    this.windowDescription = windowDescription;
  }

  @NonNull
  public static BlockRunsOutOfLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockRunsOutOfLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the dialog content is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<BlockRunsOutOfLimitBinding>inflateInternal(inflater, R.layout.block_runs_out_of_limit, root, attachToRoot, component);
  }

  @NonNull
  public static BlockRunsOutOfLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockRunsOutOfLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, which suits content handed to a dialog that adds it itself.
    return ViewDataBinding.<BlockRunsOutOfLimitBinding>inflateInternal(inflater, R.layout.block_runs_out_of_limit, null, false, component);
  }

  /**
   * The view must be the root of an inflated block_runs_out_of_limit layout.
   */
  @NonNull
  public static BlockRunsOutOfLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockRunsOutOfLimitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from block_runs_out_of_limit.
    return (BlockRunsOutOfLimitBinding)bind(component, view, R.layout.block_runs_out_of_limit);
  }
}
