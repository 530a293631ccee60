/*
 * Declares the view fields and the data variable for the content_trip_data layout, with static
 * entry points that inflate or bind that layout and return a concrete binding. The inflate and
 * bind overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to
 * the component-taking versions, which pass R.layout.content_trip_data to ViewDataBinding. Setting
 * the TripDataViewModel is left abstract, while getData reads back the protected mData field.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.TripDataViewModel;

public abstract class ContentTripDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout badgesBlock;

  @NonNull
  public final LinearLayout btnChooseYear;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final TextView currentPackMembersCnt;

  @NonNull
  public final TextView friendCount;

  @NonNull
  public final NestedScrollView layoutStatContainer;

  @NonNull
  public final TextView longestRun;

  @NonNull
  public final TextView packsCnt;

  @NonNull
  public final Spinner runsChartYearPicker;

  @NonNull
  public final TextView runsStartedCnt;

  @NonNull
  public final RecyclerView rvStatsBadges;

  @NonNull
  public final LineChart statsChart;

  @NonNull
  public final TextView totalDistance;

  @NonNull
  public final TextView txtCurrentYear;

  @NonNull
  public final TextView txtStatActivityTitle;

  @NonNull
  public final TextView txtStatActivityTitle2;

  @NonNull
  public final TextView txtStatMapTitle;

  @NonNull
  public final TextView txtStatTrophiesTitle;

  @NonNull
  public final TextView txtTripDataFriendsCount;

  @NonNull
  public final TextView txtTripDataLongestRun;

  @NonNull
  public final TextView txtTripDataMembersInCurrentPack;

  @NonNull
  public final TextView txtTripDataPacksCount;

  @NonNull
  public final TextView txtTripDataRunsStarted;

  @NonNull
  public final TextView txtTripDataTotalDistance;

  @NonNull
  public final TextView txtTripDataUniqueFellowRiders;

  @NonNull
  public final TextView uniqueFellowRidersCnt;

  @Bindable
  protected TripDataViewModel mData;

  /**
   * Takes views already resolved from the inflated layout; _localFieldCount is handed to
   * ViewDataBinding as the number of observable slots the subclass tracks.
   */
  protected ContentTripDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout badgesBlock, LinearLayout btnChooseYear, ImageView buttonShare,
      TextView currentPackMembersCnt, TextView friendCount, NestedScrollView layoutStatContainer,
      TextView longestRun, TextView packsCnt, Spinner runsChartYearPicker, TextView runsStartedCnt,
      RecyclerView rvStatsBadges, LineChart statsChart, TextView totalDistance,
      TextView txtCurrentYear, TextView txtStatActivityTitle, TextView txtStatActivityTitle2,
      TextView txtStatMapTitle, TextView txtStatTrophiesTitle, TextView txtTripDataFriendsCount,
      TextView txtTripDataLongestRun, TextView txtTripDataMembersInCurrentPack,
      TextView txtTripDataPacksCount, TextView txtTripDataRunsStarted,
      TextView txtTripDataTotalDistance, TextView txtTripDataUniqueFellowRiders,
      TextView uniqueFellowRidersCnt) {
    // The superclass is set up first; the assignments below only store references.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgesBlock = badgesBlock;
    this.btnChooseYear = btnChooseYear;
    this.buttonShare = buttonShare;
    this.currentPackMembersCnt = currentPackMembersCnt;
    this.friendCount = friendCount;
    this.layoutStatContainer = layoutStatContainer;
    this.longestRun = longestRun;
    this.packsCnt = packsCnt;
    this.runsChartYearPicker = runsChartYearPicker;
    this.runsStartedCnt = runsStartedCnt;
    this.rvStatsBadges = rvStatsBadges;
    this.statsChart = statsChart;
    this.totalDistance = totalDistance;
    this.txtCurrentYear = txtCurrentYear;
    this.txtStatActivityTitle = txtStatActivityTitle;
    this.txtStatActivityTitle2 = txtStatActivityTitle2;
    this.txtStatMapTitle = txtStatMapTitle;
    this.txtStatTrophiesTitle = txtStatTrophiesTitle;
    this.txtTripDataFriendsCount = txtTripDataFriendsCount;
    this.txtTripDataLongestRun = txtTripDataLongestRun;
    this.txtTripDataMembersInCurrentPack = txtTripDataMembersInCurrentPack;
    this.txtTripDataPacksCount = txtTripDataPacksCount;
    this.txtTripDataRunsStarted = txtTripDataRunsStarted;
    this.txtTripDataTotalDistance = txtTripDataTotalDistance;
    this.txtTripDataUniqueFellowRiders = txtTripDataUniqueFellowRiders;
    this.uniqueFellowRidersCnt = uniqueFellowRidersCnt;
  }

  public abstract void setData(@Nullable TripDataViewModel data);

  @Nullable
  public TripDataViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentTripDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; with attachToRoot false, root only supplies
    // layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentTripDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.content_trip_data and returns its binding cast to this
    // type.
    return ViewDataBinding.<ContentTripDataBinding>inflateInternal(inflater, R.layout.content_trip_data, root, attachToRoot, component);
  }

  @NonNull
  public static ContentTripDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentTripDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, matching the single-argument overload above.
    return ViewDataBinding.<ContentTripDataBinding>inflateInternal(inflater, R.layout.content_trip_data, null, false, component);
  }

  public static ContentTripDataBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from content_trip_data, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentTripDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from content_trip_data, since the binding is
    // resolved by that layout id.
    return (ContentTripDataBinding)bind(component, view, R.layout.content_trip_data);
  }
}
