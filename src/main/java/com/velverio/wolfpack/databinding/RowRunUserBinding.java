/*
 * Declares the typed binding for the row_run_user layout. It has final references to twelve views
 * of a user row, including a SwipeLayout, an RSVP block and an admin Switch. It also has two
 * bindable variables: the RunUserViewModel in mData and a View in mView. The static inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.row_run_user, and the bind
 * overloads end in ViewDataBinding.bind with the same id. A subclass supplies setData and setView,
 * and the getters return only the fields those setters leave behind.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.RunUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowRunUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icRsvp;

  @NonNull
  public final LinearLayout layoutRsvp;

  @NonNull
  public final LinearLayout layoutUserItem;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final SwipeLayout swipeLayoutRunUser;

  @NonNull
  public final TextView txtGuestCount;

  @NonNull
  public final TextView txtRsvp;

  @NonNull
  public final TextView txtRsvpNa;

  @NonNull
  public final TextView txtUserId;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtUserStatusInRun;

  @NonNull
  public final Switch userAdmin;

  /**
   * Model for the user row. It is null until the subclass setData assigns it.
   */
  @Bindable
  protected RunUserViewModel mData;

  /**
   * Second layout variable, a plain View rather than a model. getView returns it directly, and it
   * is null until the subclass sets it.
   */
  @Bindable
  protected View mView;

  /**
   * Receives all twelve views already located in the inflated layout. _localFieldCount tells the
   * superclass how many observables the subclass tracks.
   */
  protected RowRunUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icRsvp, LinearLayout layoutRsvp, LinearLayout layoutUserItem,
      CircleImageView profileImage, SwipeLayout swipeLayoutRunUser, TextView txtGuestCount,
      TextView txtRsvp, TextView txtRsvpNa, TextView txtUserId, TextView txtUserName,
      TextView txtUserStatusInRun, Switch userAdmin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icRsvp = icRsvp;
    this.layoutRsvp = layoutRsvp;
    this.layoutUserItem = layoutUserItem;
    this.profileImage = profileImage;
    this.swipeLayoutRunUser = swipeLayoutRunUser;
    this.txtGuestCount = txtGuestCount;
    this.txtRsvp = txtRsvp;
    this.txtRsvpNa = txtRsvpNa;
    this.txtUserId = txtUserId;
    this.txtUserName = txtUserName;
    this.txtUserStatusInRun = txtUserStatusInRun;
    this.userAdmin = userAdmin;
  }

  public abstract void setData(@Nullable RunUserViewModel data);

  @Nullable
  public RunUserViewModel getData() {
    return mData;
  }

  /**
   * Abstract like setData, so storing the value and any rebinding come from the subclass.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static RowRunUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowRunUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowRunUserBinding>inflateInternal(inflater, R.layout.row_run_user, root, attachToRoot, component);
  }

  @NonNull
  public static RowRunUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowRunUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, leaving the row detached for the caller
    // to place.
    return ViewDataBinding.<RowRunUserBinding>inflateInternal(inflater, R.layout.row_run_user, null, false, component);
  }

  public static RowRunUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowRunUserBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from row_run_user. The general ViewDataBinding result is cast to
    // this type.
    return (RowRunUserBinding)bind(component, view, R.layout.row_run_user);
  }
}
