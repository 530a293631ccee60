/*
 * Declares references to the thirteen views of the profile layout and two bindable variables: a
 * ProfileDetailsViewModel and a ViewGroup. The views include the name and ID texts, counters,
 * photo, garage pager with its dot indicator, and scroll container. Static factories create the
 * binding from R.layout.fragment_profile. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the component overloads, and bind wraps an already
 * inflated view. Subclasses implement setProfile and setView, and the getters return whatever
 * those setters last stored.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hrskrs.instadotlib.InstaDotView;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.ProfileDetailsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView fullName;

  @NonNull
  public final ViewPager garageList;

  @NonNull
  public final CircleImageView imgHomeUserPhoto;

  @NonNull
  public final TextView myFriendsCnt;

  @NonNull
  public final TextView myPostsCnt;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView packsCount;

  @NonNull
  public final InstaDotView pageIndicator;

  @NonNull
  public final FrameLayout pageIndicatorContainer;

  @NonNull
  public final TextView requestBtnTitle;

  @NonNull
  public final TextView runsCount;

  @NonNull
  public final NestedScrollView scrollBlock;

  @NonNull
  public final TextView txtUserId;

  @Bindable
  protected ProfileDetailsViewModel mProfile;

  /**
   * A bound layout variable, distinct from the binding's root view.
   */
  @Bindable
  protected ViewGroup mView;

  /**
   * Subclasses pass each view in here once. _localFieldCount tells the base class how many
   * observable objects the subclass tracks.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fullName, ViewPager garageList, CircleImageView imgHomeUserPhoto,
      TextView myFriendsCnt, TextView myPostsCnt, TextView nickname, TextView packsCount,
      InstaDotView pageIndicator, FrameLayout pageIndicatorContainer, TextView requestBtnTitle,
      TextView runsCount, NestedScrollView scrollBlock, TextView txtUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullName = fullName;
    this.garageList = garageList;
    this.imgHomeUserPhoto = imgHomeUserPhoto;
    this.myFriendsCnt = myFriendsCnt;
    this.myPostsCnt = myPostsCnt;
    this.nickname = nickname;
    this.packsCount = packsCount;
    this.pageIndicator = pageIndicator;
    this.pageIndicatorContainer = pageIndicatorContainer;
    this.requestBtnTitle = requestBtnTitle;
    this.runsCount = runsCount;
    this.scrollBlock = scrollBlock;
    this.txtUserId = txtUserId;
  }

  public abstract void setProfile(@Nullable ProfileDetailsViewModel profile);

  @Nullable
  public ProfileDetailsViewModel getProfile() {
    return mProfile;
  }

  /**
   * Stores the ViewGroup variable that layout expressions can refer to. It does not change the
   * root view.
   */
  public abstract void setView(@Nullable ViewGroup view);

  @Nullable
  public ViewGroup getView() {
    // Returns the bound variable, not the inflated root; getRoot gives the root.
    return mView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The new root is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller places the returned root view itself.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_profile.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
