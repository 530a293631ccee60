/*
 * Holds final references to each exposed view of the user details experience layout, plus the
 * bindable view model, and offers static factories that either inflate that layout or attach to a
 * root that is already inflated. Each inflate and bind overload without a component forwards to
 * the overload that takes one, passing the default component from DataBindingUtil. Those overloads
 * hand the fixed layout id to ViewDataBinding. A subclass must implement setData, and setting the
 * model is what starts a refresh of the views.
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
import com.velverio.wolfpack.vm.UserDetailsExperienceViewModel;

/**
 * Binding for fragment_user_details_experience, the experience tab of the user details screen. It
 * has the views of content_trip_data: map and activity titles, the trip counters, the year chooser
 * and chart, and the badges list, with the UserDetailsExperienceViewModel as the data variable.
 */
public abstract class FragmentUserDetailsExperienceBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it refers to the same view
   * object for the whole life of the binding.
   */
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

  /**
   * Written by the subclass's setData and returned by getData. The binding pass also reads it. It
   * is null until a model is set.
   */
  @Bindable
  protected UserDetailsExperienceViewModel mData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to keep. Every other argument
   * is a view, stored in the field of the same name.
   */
  protected FragmentUserDetailsExperienceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout badgesBlock, LinearLayout btnChooseYear,
      ImageView buttonShare, TextView currentPackMembersCnt, TextView friendCount,
      NestedScrollView layoutStatContainer, TextView longestRun, TextView packsCnt,
      Spinner runsChartYearPicker, TextView runsStartedCnt, RecyclerView rvStatsBadges,
      LineChart statsChart, TextView totalDistance, TextView txtCurrentYear,
      TextView txtStatActivityTitle, TextView txtStatActivityTitle2, TextView txtStatMapTitle,
      TextView txtStatTrophiesTitle, TextView txtTripDataFriendsCount,
      TextView txtTripDataLongestRun, TextView txtTripDataMembersInCurrentPack,
      TextView txtTripDataPacksCount, TextView txtTripDataRunsStarted,
      TextView txtTripDataTotalDistance, TextView txtTripDataUniqueFellowRiders,
      TextView uniqueFellowRidersCnt) {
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

  /**
   * Implementations store the model in mData and mark it dirty. Passing null makes the next pass
   * clear the texts and remove the click listeners.
   */
  public abstract void setData(@Nullable UserDetailsExperienceViewModel data);

  /**
   * Returns whatever setData last stored. Calling it does not trigger a rebind.
   */
  @Nullable
  public UserDetailsExperienceViewModel getData() {
    return mData;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated layout is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentUserDetailsExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailsExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding cast to this class.
    return ViewDataBinding.<FragmentUserDetailsExperienceBinding>inflateInternal(inflater, R.layout.fragment_user_details_experience, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentUserDetailsExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailsExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserDetailsExperienceBinding>inflateInternal(inflater, R.layout.fragment_user_details_experience, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_user_details_experience layout.
   */
  @NonNull
  public static FragmentUserDetailsExperienceBinding bind(@NonNull View view) {
    // Forwards to the two-argument bind with the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailsExperienceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or creates the binding for this view and layout id. The cast assumes
    // the id belongs to this class's layout.
    return (FragmentUserDetailsExperienceBinding)bind(component, view, R.layout.fragment_user_details_experience);
  }
}
