/*
 * Declares the typed handle for a friend request row: six public view references, covering accept
 * and ignore buttons, a profile image, two text views and a user block, fixed at construction. It
 * also holds two bindable variables, a FriendRequestInListViewModel and a View, whose setters a
 * subclass must implement. Callers get an instance from the static inflate or bind factories for
 * the row_friend_request layout and then call setData. getData and getView return the last stored
 * values, or null before any set.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.FriendRequestInListViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowFriendRequestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acceptButton;

  @NonNull
  public final LinearLayout ignoreButton;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView requestBtnTitle;

  @NonNull
  public final LinearLayout requestUserBlock;

  @NonNull
  public final TextView txtRequestText;

  /**
   * Holds the model last passed to setData; it is null until set, and the subclass reads it when
   * it rebinds.
   */
  @Bindable
  protected FriendRequestInListViewModel mData;

  @Bindable
  protected View mView;

  /**
   * Parameters come in alphabetical order of field name, so a subclass must pass each resolved
   * view in exactly this position; _localFieldCount sizes the base class's change tracking.
   */
  protected RowFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout acceptButton, LinearLayout ignoreButton, CircleImageView profileImage,
      TextView requestBtnTitle, LinearLayout requestUserBlock, TextView txtRequestText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.ignoreButton = ignoreButton;
    this.profileImage = profileImage;
    this.requestBtnTitle = requestBtnTitle;
    this.requestUserBlock = requestUserBlock;
    this.txtRequestText = txtRequestText;
  }

  public abstract void setData(@Nullable FriendRequestInListViewModel data);

  @Nullable
  public FriendRequestInListViewModel getData() {
    return mData;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static RowFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; the caller adds the returned
    // row itself.
    return ViewDataBinding.<RowFriendRequestBinding>inflateInternal(inflater, R.layout.row_friend_request, root, attachToRoot, component);
  }

  @NonNull
  public static RowFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the row root's layout_ attributes are not resolved against any
    // container.
    return ViewDataBinding.<RowFriendRequestBinding>inflateInternal(inflater, R.layout.row_friend_request, null, false, component);
  }

  @NonNull
  public static RowFriendRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFriendRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a row_friend_request layout.
    return (RowFriendRequestBinding)bind(component, view, R.layout.row_friend_request);
  }
}
