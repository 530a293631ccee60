/*
 * Declares the view fields and two bindable variables, a DiscoverableUsersRecyclerViewModel and a
 * View, for the activity_search_discoverable_users layout, along with the static factories that
 * create a binding for it. The inflate overloads and bind resolve the layout through
 * ViewDataBinding. They use the default binding component unless one is passed, and they return a
 * concrete subclass that fills every view field through the protected constructor. The setters for
 * the two variables are abstract, so the subclass decides how a new value marks its state dirty;
 * the getters just return the stored fields.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivitySearchDiscoverableUsersBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout byLocationContent;

  @NonNull
  public final LinearLayout discoverableBlock;

  @NonNull
  public final LinearLayout discoverableContentContainer;

  @NonNull
  public final EditText friendsSearchField;

  @NonNull
  public final ImageView idTabIc;

  @NonNull
  public final TextView idTabTitle;

  @NonNull
  public final View idTabUnderline;

  @NonNull
  public final CircleImageView imgUserPhoto;

  @NonNull
  public final ImageView locationTabIc;

  @NonNull
  public final TextView locationTabTitle;

  @NonNull
  public final View locationTabUnderline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout requestBtn;

  @NonNull
  public final ImageView requestBtnIc;

  @NonNull
  public final TextView requestBtnTitle;

  @NonNull
  public final Spinner runPublicRadius;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout searchMenu;

  @NonNull
  public final RecyclerView searchRv;

  @NonNull
  public final LinearLayout searchedUserContainer;

  @NonNull
  public final TextView txtUserId;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final LinearLayout upperLayout;

  @NonNull
  public final LinearLayout viewSettingsContainer;

  @NonNull
  public final LinearLayout wolfpackIdContent;

  /**
   * Written by the subclass's setRecycler; getRecycler returns it as stored, null until set.
   */
  @Bindable
  protected DiscoverableUsersRecyclerViewModel mRecycler;

  /**
   * Written by the subclass's setView and returned unchanged by getView.
   */
  @Bindable
  protected View mView;

  /**
   * Receives each view already located by the subclass and stores it once; _localFieldCount tells
   * the base class how many observed objects the subclass will register.
   */
  protected ActivitySearchDiscoverableUsersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout byLocationContent, LinearLayout discoverableBlock,
      LinearLayout discoverableContentContainer, EditText friendsSearchField, ImageView idTabIc,
      TextView idTabTitle, View idTabUnderline, CircleImageView imgUserPhoto, ImageView locationTabIc,
      TextView locationTabTitle, View locationTabUnderline, RecyclerView recyclerView,
      LinearLayout requestBtn, ImageView requestBtnIc, TextView requestBtnTitle, Spinner runPublicRadius,
      EditText searchEditText, ImageView searchImage, LinearLayout searchMenu, RecyclerView searchRv,
      LinearLayout searchedUserContainer, TextView txtUserId, TextView txtUserName,
      LinearLayout upperLayout, LinearLayout viewSettingsContainer, LinearLayout wolfpackIdContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.byLocationContent = byLocationContent;
    this.discoverableBlock = discoverableBlock;
    this.discoverableContentContainer = discoverableContentContainer;
    this.friendsSearchField = friendsSearchField;
    this.idTabIc = idTabIc;
    this.idTabTitle = idTabTitle;
    this.idTabUnderline = idTabUnderline;
    this.imgUserPhoto = imgUserPhoto;
    this.locationTabIc = locationTabIc;
    this.locationTabTitle = locationTabTitle;
    this.locationTabUnderline = locationTabUnderline;
    this.recyclerView = recyclerView;
    this.requestBtn = requestBtn;
    this.requestBtnIc = requestBtnIc;
    this.requestBtnTitle = requestBtnTitle;
    this.runPublicRadius = runPublicRadius;
    this.searchEditText = searchEditText;
    this.searchImage = searchImage;
    this.searchMenu = searchMenu;
    this.searchRv = searchRv;
    this.searchedUserContainer = searchedUserContainer;
    this.txtUserId = txtUserId;
    this.txtUserName = txtUserName;
    this.upperLayout = upperLayout;
    this.viewSettingsContainer = viewSettingsContainer;
    this.wolfpackIdContent = wolfpackIdContent;
  }

  /**
   * Implemented by the subclass, which stores the model in mRecycler and decides what must be
   * rebound.
   */
  public abstract void setRecycler(@Nullable DiscoverableUsersRecyclerViewModel recycler);

  @Nullable
  public DiscoverableUsersRecyclerViewModel getRecycler() {
    return mRecycler;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Inflates the layout with root as parent; with attachToRoot false, the returned binding's root
   * is not added to root. Uses the app-wide default component, which may be null.
   */
  @NonNull
  public static ActivitySearchDiscoverableUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the layout id lets inflateInternal build the matching binding,
   * which is then returned as this type.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchDiscoverableUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchDiscoverableUsersBinding>inflateInternal(inflater, R.layout.activity_search_discoverable_users, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchDiscoverableUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDiscoverableUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchDiscoverableUsersBinding>inflateInternal(inflater, R.layout.activity_search_discoverable_users, null, false, component);
  }

  @NonNull
  public static ActivitySearchDiscoverableUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchDiscoverableUsersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding built for this layout id is of this type.
    return (ActivitySearchDiscoverableUsersBinding)bind(component, view, R.layout.activity_search_discoverable_users);
  }
}
