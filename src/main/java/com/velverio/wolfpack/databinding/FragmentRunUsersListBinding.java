/*
 * Declares the binding for the run participants screen: final view fields, two bindable variables
 * and static factories. A subclass constructor passes in views that are already found, and they
 * are never reassigned. inflate creates the layout and the binding together, while bind attaches a
 * binding to a view already inflated from that layout. setData and setView are left to the
 * subclass, and the getters return the protected fields mData and mView.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.swipe.SwipeLayout;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.lists.RunUsersRecyclerViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_run_users_list: the current user row with its RSVP controls, the RSVP
 * choices, the friends row and the participants list, with the RunUsersRecyclerViewModel as the
 * data variable and a plain View variable.
 */
public abstract class FragmentRunUsersListBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never changed.
   */
  @NonNull
  public final TextView btnRsvp;

  @NonNull
  public final LinearLayout btnRsvpBlue;

  @NonNull
  public final ImageView icRsvp;

  @NonNull
  public final ImageView icRsvpMaybe;

  @NonNull
  public final ImageView icRsvpNo;

  @NonNull
  public final ImageView icRsvpYes;

  @NonNull
  public final LinearLayout layoutCurrentUser;

  @NonNull
  public final LinearLayout layoutRsvp;

  @NonNull
  public final LinearLayout layoutRsvpFriends;

  @NonNull
  public final LinearLayout layoutRsvpMaybe;

  @NonNull
  public final LinearLayout layoutRsvpNo;

  @NonNull
  public final LinearLayout layoutRsvpYes;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeLayout swipeLayoutRsvpUser;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtCurrentGuestCount;

  @NonNull
  public final TextView txtFriends;

  @NonNull
  public final TextView txtRsvp;

  @NonNull
  public final TextView txtRsvpGuestCount;

  @NonNull
  public final TextView txtRsvpMaybe;

  @NonNull
  public final TextView txtRsvpNa;

  @NonNull
  public final TextView txtRsvpNo;

  @NonNull
  public final TextView txtRsvpYes;

  @NonNull
  public final TextView txtUserId;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtUserSettingsRouteLabel;

  @NonNull
  public final TextView txtUserStatus;

  /**
   * Model for the data variable. getData returns this reference as is, or null if none was stored.
   */
  @Bindable
  protected RunUsersRecyclerViewModel mData;

  /**
   * Holds the last value passed to setView; nothing is rebound when it changes.
   */
  @Bindable
  protected View mView;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its set of observed objects from it.
   * Every other argument is stored in the field of the same name.
   */
  protected FragmentRunUsersListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRsvp, LinearLayout btnRsvpBlue, ImageView icRsvp, ImageView icRsvpMaybe,
      ImageView icRsvpNo, ImageView icRsvpYes, LinearLayout layoutCurrentUser,
      LinearLayout layoutRsvp, LinearLayout layoutRsvpFriends, LinearLayout layoutRsvpMaybe,
      LinearLayout layoutRsvpNo, LinearLayout layoutRsvpYes, CircleImageView profileImage,
      RecyclerView recyclerView, SwipeLayout swipeLayoutRsvpUser,
      SwipeRefreshLayout swipeRefreshLayout, TextView txtCurrentGuestCount, TextView txtFriends,
      TextView txtRsvp, TextView txtRsvpGuestCount, TextView txtRsvpMaybe, TextView txtRsvpNa,
      TextView txtRsvpNo, TextView txtRsvpYes, TextView txtUserId, TextView txtUserName,
      TextView txtUserSettingsRouteLabel, TextView txtUserStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRsvp = btnRsvp;
    this.btnRsvpBlue = btnRsvpBlue;
    this.icRsvp = icRsvp;
    this.icRsvpMaybe = icRsvpMaybe;
    this.icRsvpNo = icRsvpNo;
    this.icRsvpYes = icRsvpYes;
    this.layoutCurrentUser = layoutCurrentUser;
    this.layoutRsvp = layoutRsvp;
    this.layoutRsvpFriends = layoutRsvpFriends;
    this.layoutRsvpMaybe = layoutRsvpMaybe;
    this.layoutRsvpNo = layoutRsvpNo;
    this.layoutRsvpYes = layoutRsvpYes;
    this.profileImage = profileImage;
    this.recyclerView = recyclerView;
    this.swipeLayoutRsvpUser = swipeLayoutRsvpUser;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtCurrentGuestCount = txtCurrentGuestCount;
    this.txtFriends = txtFriends;
    this.txtRsvp = txtRsvp;
    this.txtRsvpGuestCount = txtRsvpGuestCount;
    this.txtRsvpMaybe = txtRsvpMaybe;
    this.txtRsvpNa = txtRsvpNa;
    this.txtRsvpNo = txtRsvpNo;
    this.txtRsvpYes = txtRsvpYes;
    this.txtUserId = txtUserId;
    this.txtUserName = txtUserName;
    this.txtUserSettingsRouteLabel = txtUserSettingsRouteLabel;
    this.txtUserStatus = txtUserStatus;
  }

  /**
   * Left to the concrete subclass to store and bind the model.
   */
  public abstract void setData(@Nullable RunUsersRecyclerViewModel data);

  @Nullable
  public RunUsersRecyclerViewModel getData() {
    return mData;
  }

  /**
   * Left to the concrete subclass, and getView reads mView.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Uses the default component, which stays null unless one was set through DataBindingUtil. The
   * inflated root takes layout params from root and is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentRunUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRunUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_run_users_list and returns the binding that the data binding mapper
    // creates for that layout.
    return ViewDataBinding.<FragmentRunUsersListBinding>inflateInternal(inflater, R.layout.fragment_run_users_list, root, attachToRoot, component);
  }

  /**
   * With no parent the root's layout attributes from the XML are not applied, as with
   * LayoutInflater.inflate(id, null).
   */
  @NonNull
  public static FragmentRunUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRunUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRunUsersListBinding>inflateInternal(inflater, R.layout.fragment_run_users_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_run_users_list layout.
   */
  @NonNull
  public static FragmentRunUsersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRunUsersListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id from the view, and the cast assumes it is this
    // binding type.
    return (FragmentRunUsersListBinding)bind(component, view, R.layout.fragment_run_users_list);
  }
}
