/*
 * Gives typed access to the views of the run-management layout and holds the
 * RunManagementViewModel they are bound to. The fields cover the text labels, the run name and
 * note editors with a text-count view, the start and end date fields, and a pack spinner with an
 * edit-pack text. They also cover three route-option switches, a route-planning text view, the map
 * container and the scroll container. inflate builds the views from
 * R.layout.content_run_management and bind picks them up from an inflated hierarchy; each returns
 * a concrete subclass that fills these fields and implements setData. Overloads without a
 * component fall back to DataBindingUtil's default component.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunManagementViewModel;

public abstract class ContentRunManagementBinding extends ViewDataBinding {
  @NonNull
  public final TextView editPackText;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblEnd;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblPack;

  @NonNull
  public final TextView lblRouteOptions;

  @NonNull
  public final TextView lblRouteTitle;

  @NonNull
  public final TextView lblRunInfo;

  @NonNull
  public final TextView lblStart;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final TextView planRouteButton;

  @NonNull
  public final Switch routeOption1;

  @NonNull
  public final Switch routeOption2;

  @NonNull
  public final Switch routeOption3;

  /**
   * runStartDate and runEndDate are plain EditText, while runName and runNote are
   * AppCompatEditText, which extends EditText, so all four expose the same text API.
   */
  @NonNull
  public final EditText runEndDate;

  @NonNull
  public final AppCompatEditText runName;

  @NonNull
  public final AppCompatEditText runNote;

  @NonNull
  public final Spinner runPack;

  @NonNull
  public final EditText runStartDate;

  @NonNull
  public final NestedScrollView scrollBlock;

  @NonNull
  public final TextView txtEditRunTextCount;

  /**
   * Null until setData is called; getData returns it as is.
   */
  @Bindable
  protected RunManagementViewModel mData;

  /**
   * Twenty-one views follow the bookkeeping arguments, and each is stored in the field of the same
   * name, so the argument order fixes which view lands in which field.
   */
  protected ContentRunManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView editPackText, TextView lblDescription, TextView lblEnd,
      TextView lblName, TextView lblPack, TextView lblRouteOptions, TextView lblRouteTitle,
      TextView lblRunInfo, TextView lblStart, RelativeLayout mapContainer, TextView planRouteButton,
      Switch routeOption1, Switch routeOption2, Switch routeOption3, EditText runEndDate,
      AppCompatEditText runName, AppCompatEditText runNote, Spinner runPack, EditText runStartDate,
      NestedScrollView scrollBlock, TextView txtEditRunTextCount) {
    // _localFieldCount tells the base class how many observed objects the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.editPackText = editPackText;
    this.lblDescription = lblDescription;
    this.lblEnd = lblEnd;
    this.lblName = lblName;
    this.lblPack = lblPack;
    this.lblRouteOptions = lblRouteOptions;
    this.lblRouteTitle = lblRouteTitle;
    this.lblRunInfo = lblRunInfo;
    this.lblStart = lblStart;
    this.mapContainer = mapContainer;
    this.planRouteButton = planRouteButton;
    this.routeOption1 = routeOption1;
    this.routeOption2 = routeOption2;
    this.routeOption3 = routeOption3;
    this.runEndDate = runEndDate;
    this.runName = runName;
    this.runNote = runNote;
    this.runPack = runPack;
    this.runStartDate = runStartDate;
    this.scrollBlock = scrollBlock;
    this.txtEditRunTextCount = txtEditRunTextCount;
  }

  public abstract void setData(@Nullable RunManagementViewModel data);

  @Nullable
  public RunManagementViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentRunManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false with a non-null root still lets root
    // supply layout parameters.
    return ViewDataBinding.<ContentRunManagementBinding>inflateInternal(inflater, R.layout.content_run_management, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRunManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view is returned unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ContentRunManagementBinding>inflateInternal(inflater, R.layout.content_run_management, null, false, component);
  }

  public static ContentRunManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentRunManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from this same layout.
    return (ContentRunManagementBinding)bind(component, view, R.layout.content_run_management);
  }
}
