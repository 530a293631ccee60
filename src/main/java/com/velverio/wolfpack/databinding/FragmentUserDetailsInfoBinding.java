/*
 * Declares typed references to the user details info layout's views, two bindable variables (a
 * UserDetailsInfoViewModel and a View), and static factories that inflate the layout or attach to
 * a root that is already inflated. Each factory without a component forwards to the overload that
 * takes DataBindingUtil's default component, and that overload passes the layout id to
 * ViewDataBinding. A subclass supplies setData and setView.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hrskrs.instadotlib.InstaDotView;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.UserDetailsInfoViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_user_details_info, the info tab of the user details screen: names, public
 * id, counters, the friend request button, the garage pager with its page indicator and the
 * contact and emergency rows, with the UserDetailsInfoViewModel as the data variable and a plain
 * View variable.
 */
public abstract class FragmentUserDetailsInfoBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, from the parameter of the same
   * name.
   */
  @NonNull
  public final FrameLayout contactInformation;

  @NonNull
  public final FrameLayout emergencyContact;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final ViewPager garageList;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView packsCount;

  @NonNull
  public final InstaDotView pageIndicator;

  @NonNull
  public final FrameLayout pageIndicatorContainer;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final LinearLayout requestBtn;

  @NonNull
  public final ImageView requestBtnIc;

  @NonNull
  public final TextView requestBtnTitle;

  @NonNull
  public final TextView runsCount;

  @NonNull
  public final TextView txtUserId;

  /**
   * Stored by the subclass's setData and returned by getData. It is null until a model is set.
   */
  @Bindable
  protected UserDetailsInfoViewModel mData;

  /**
   * Holds the last value passed to setView; nothing is rebound when it changes.
   */
  @Bindable
  protected View mView;

  /**
   * _localFieldCount sets how many observable slots ViewDataBinding keeps. Every other argument is
   * a view, stored in the field of the same name.
   */
  protected FragmentUserDetailsInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contactInformation, FrameLayout emergencyContact,
      TextView fullName, ViewPager garageList, TextView nickname, TextView packsCount,
      InstaDotView pageIndicator, FrameLayout pageIndicatorContainer, CircleImageView profileImage,
      LinearLayout requestBtn, ImageView requestBtnIc, TextView requestBtnTitle, TextView runsCount,
      TextView txtUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactInformation = contactInformation;
    this.emergencyContact = emergencyContact;
    this.fullName = fullName;
    this.garageList = garageList;
    this.nickname = nickname;
    this.packsCount = packsCount;
    this.pageIndicator = pageIndicator;
    this.pageIndicatorContainer = pageIndicatorContainer;
    this.profileImage = profileImage;
    this.requestBtn = requestBtn;
    this.requestBtnIc = requestBtnIc;
    this.requestBtnTitle = requestBtnTitle;
    this.runsCount = runsCount;
    this.txtUserId = txtUserId;
  }

  /**
   * Abstract, so the subclass decides how setting the model marks the views for rebinding.
   */
  public abstract void setData(@Nullable UserDetailsInfoViewModel data);

  @Nullable
  public UserDetailsInfoViewModel getData() {
    return mData;
  }

  /**
   * Abstract like setData. Whatever the subclass stores comes back from getView.
   */
  public abstract void setView(@Nullable View view);

  /**
   * Returns the last stored view, or null if none was set.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding cast to this class.
    return ViewDataBinding.<FragmentUserDetailsInfoBinding>inflateInternal(inflater, R.layout.fragment_user_details_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflated root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserDetailsInfoBinding>inflateInternal(inflater, R.layout.fragment_user_details_info, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_user_details_info layout.
   */
  @NonNull
  public static FragmentUserDetailsInfoBinding bind(@NonNull View view) {
    // Forwards to the two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserDetailsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or creates the binding for this view and layout id. The cast relies
    // on the id belonging to this class's layout.
    return (FragmentUserDetailsInfoBinding)bind(component, view, R.layout.fragment_user_details_info);
  }
}
