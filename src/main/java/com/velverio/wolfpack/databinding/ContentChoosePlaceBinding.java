/*
 * Exposes the choose-place content layout as typed fields for its cancel and confirm buttons,
 * search field, search label, center pin, map container, places list and search panel, plus one
 * ChoosePlaceViewModel variable. Callers get an instance through an inflate overload or bind and
 * then supply the model through setData, which the concrete subclass implements; getData returns
 * what was last stored. The overloads without a component argument pass the default binding
 * component to their deprecated counterparts, which name R.layout.content_choose_place.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.ChoosePlaceViewModel;

public abstract class ContentChoosePlaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancelSearch;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The pin, search panel, map container and places list are exposed for callers to drive
   * directly; the subclass never writes bound values to them.
   */
  @NonNull
  public final ImageView centerPin;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LinearLayout layoutSearchPlaces;

  @NonNull
  public final FrameLayout mapBlock;

  @NonNull
  public final RecyclerView rvPlaces;

  @NonNull
  public final TextView txtSearch;

  /**
   * Holds the latest model given to setData and stays null until then; the subclass reads it on
   * each bind pass.
   */
  @Bindable
  protected ChoosePlaceViewModel mData;

  protected ContentChoosePlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancelSearch, TextView btnConfirm, ImageView centerPin,
      AppCompatEditText etSearch, LinearLayout layoutSearchPlaces, FrameLayout mapBlock,
      RecyclerView rvPlaces, TextView txtSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelSearch = btnCancelSearch;
    this.btnConfirm = btnConfirm;
    this.centerPin = centerPin;
    this.etSearch = etSearch;
    this.layoutSearchPlaces = layoutSearchPlaces;
    this.mapBlock = mapBlock;
    this.rvPlaces = rvPlaces;
    this.txtSearch = txtSearch;
  }

  public abstract void setData(@Nullable ChoosePlaceViewModel data);

  @Nullable
  public ChoosePlaceViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentChoosePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentChoosePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and returns it as this binding type; attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.<ContentChoosePlaceBinding>inflateInternal(inflater, R.layout.content_choose_place, root, attachToRoot, component);
  }

  @NonNull
  public static ContentChoosePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentChoosePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the inflated view stays detached, so the caller must
    // add it to a parent.
    return ViewDataBinding.<ContentChoosePlaceBinding>inflateInternal(inflater, R.layout.content_choose_place, null, false, component);
  }

  public static ContentChoosePlaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentChoosePlaceBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view already inflated from the choose-place layout and casts the
    // result to this type.
    return (ContentChoosePlaceBinding)bind(component, view, R.layout.content_choose_place);
  }
}
