/*
 * Declares the binding for the menu_on_run layout. It has a final field for each of 28 views and a
 * bindable OnRunMenuViewModel slot, mData. Subclasses pass the views they mapped from the layout
 * to the constructor and implement setData; getData only returns what mData holds. The static
 * inflate and bind overloads obtain the concrete binding through ViewDataBinding, keyed by
 * R.layout.menu_on_run. The short overloads supply DataBindingUtil.getDefaultComponent() and the
 * deprecated ones take the component from the caller.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.OnRunMenuViewModel;

/**
 * Binding for menu_on_run, the overlay menu shown during a run: the run menu with its option
 * buttons, the skip and leave menu, the message chooser and the message popup, with the
 * OnRunMenuViewModel as the data variable.
 */
public abstract class MenuOnRunBinding extends ViewDataBinding {
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  /**
   * Despite the button prefix, this and the other button* fields of type LinearLayout are
   * containers; only buttonClose and button1 to button4 are Button instances.
   */
  @NonNull
  public final LinearLayout buttonCaptureWaypoint;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final LinearLayout buttonGoHome;

  @NonNull
  public final LinearLayout buttonMessages;

  @NonNull
  public final LinearLayout buttonOpenLeaveMenu;

  @NonNull
  public final LinearLayout buttonOptions;

  @NonNull
  public final LinearLayout buttonSkip;

  @NonNull
  public final FrameLayout captureWaypointsBlock;

  /**
   * Typed as a plain View because it is only used as a divider, with no text or click role visible
   * here.
   */
  @NonNull
  public final View goHomeSeparator;

  @NonNull
  public final LinearLayout menuChooser;

  @NonNull
  public final LinearLayout menuSkipAndLeave;

  @NonNull
  public final LinearLayout messagePopup;

  @NonNull
  public final TextView navMenuTitle;

  @NonNull
  public final LinearLayout onRunMenu;

  @NonNull
  public final TextView onRunMessage;

  @NonNull
  public final TextView onRunMsgFrom;

  @NonNull
  public final LinearLayout runMenu;

  @NonNull
  public final TextView textCaptureWaypoint;

  @NonNull
  public final TextView textGoHome;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textOpenLeaveMenu;

  @NonNull
  public final TextView textOptions;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final TextView txtPremiumOnly;

  /**
   * Holds the model that getData returns; it is protected so the implementing subclass can assign
   * it.
   */
  @Bindable
  protected OnRunMenuViewModel mData;

  /**
   * Arguments follow the field order. Many share a type, so passing two same-typed views in
   * swapped order still compiles but binds the wrong view.
   */
  protected MenuOnRunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button1, Button button2, Button button3, Button button4,
      LinearLayout buttonCaptureWaypoint, Button buttonClose, LinearLayout buttonGoHome,
      LinearLayout buttonMessages, LinearLayout buttonOpenLeaveMenu, LinearLayout buttonOptions,
      LinearLayout buttonSkip, FrameLayout captureWaypointsBlock, View goHomeSeparator,
      LinearLayout menuChooser, LinearLayout menuSkipAndLeave, LinearLayout messagePopup,
      TextView navMenuTitle, LinearLayout onRunMenu, TextView onRunMessage, TextView onRunMsgFrom,
      LinearLayout runMenu, TextView textCaptureWaypoint, TextView textGoHome, TextView textMessage,
      TextView textOpenLeaveMenu, TextView textOptions, TextView textSkip,
      TextView txtPremiumOnly) {
    // The base class sizes its table of observed objects from _localFieldCount before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.buttonCaptureWaypoint = buttonCaptureWaypoint;
    this.buttonClose = buttonClose;
    this.buttonGoHome = buttonGoHome;
    this.buttonMessages = buttonMessages;
    this.buttonOpenLeaveMenu = buttonOpenLeaveMenu;
    this.buttonOptions = buttonOptions;
    this.buttonSkip = buttonSkip;
    this.captureWaypointsBlock = captureWaypointsBlock;
    this.goHomeSeparator = goHomeSeparator;
    this.menuChooser = menuChooser;
    this.menuSkipAndLeave = menuSkipAndLeave;
    this.messagePopup = messagePopup;
    this.navMenuTitle = navMenuTitle;
    this.onRunMenu = onRunMenu;
    this.onRunMessage = onRunMessage;
    this.onRunMsgFrom = onRunMsgFrom;
    this.runMenu = runMenu;
    this.textCaptureWaypoint = textCaptureWaypoint;
    this.textGoHome = textGoHome;
    this.textMessage = textMessage;
    this.textOpenLeaveMenu = textOpenLeaveMenu;
    this.textOptions = textOptions;
    this.textSkip = textSkip;
    this.txtPremiumOnly = txtPremiumOnly;
  }

  /**
   * Abstract so the concrete binding decides how storing the model marks bindings dirty and
   * requests a rebind.
   */
  public abstract void setData(@Nullable OnRunMenuViewModel data);

  @Nullable
  public OnRunMenuViewModel getData() {
    // Returns null while no model is stored in mData.
    return mData;
  }

  @NonNull
  public static MenuOnRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuOnRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for this layout id. When attachToRoot is false, root
    // only lends layout params.
    return ViewDataBinding.<MenuOnRunBinding>inflateInternal(inflater, R.layout.menu_on_run, root, attachToRoot, component);
  }

  @NonNull
  public static MenuOnRunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuOnRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no layout params from a container.
    return ViewDataBinding.<MenuOnRunBinding>inflateInternal(inflater, R.layout.menu_on_run, null, false, component);
  }

  /**
   * The view must be the root of an inflated menu_on_run layout.
   */
  @NonNull
  public static MenuOnRunBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating. The view must already come from menu_on_run, as
    // noted above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuOnRunBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view belonging to menu_on_run. A view from another layout does not
    // yield this binding type.
    return (MenuOnRunBinding)bind(component, view, R.layout.menu_on_run);
  }
}
