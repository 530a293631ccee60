/*
 * Declares the typed handle for a friend row in a pack list: ten public view references fixed at
 * construction, among them a SwipeLayout, mute and unfriend controls, a selection checkbox and a
 * CircleImageView. It also holds two bindable variables, a PackFriendInListViewModel and a View.
 * Instances come from the static inflate and bind factories for row_friend_in_list. A concrete
 * subclass implements setData and setView and pushes the model's values onto these views. getData
 * and getView return the last stored values, or null before any set.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.PackFriendInListViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RowFriendInListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout checkboxContainer;

  @NonNull
  public final LinearLayout contactItem;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView txtFriendName;

  @NonNull
  public final Button unfriendButton;

  @NonNull
  public final CheckBox userChecked;

  @NonNull
  public final ImageView viewRunBookmarked;

  /**
   * Holds the model last passed to setData; it is null until set, and the subclass reads it on
   * each rebind.
   */
  @Bindable
  protected PackFriendInListViewModel mData;

  @Bindable
  protected View mView;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so a subclass must pass
   * each cast view in exactly this position or fields get the wrong views.
   */
  protected RowFriendInListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout checkboxContainer, LinearLayout contactItem, ImageView muteButton,
      LinearLayout parent, CircleImageView profileImage, SwipeLayout swipeLayout,
      TextView txtFriendName, Button unfriendButton, CheckBox userChecked,
      ImageView viewRunBookmarked) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxContainer = checkboxContainer;
    this.contactItem = contactItem;
    this.muteButton = muteButton;
    this.parent = parent;
    this.profileImage = profileImage;
    this.swipeLayout = swipeLayout;
    this.txtFriendName = txtFriendName;
    this.unfriendButton = unfriendButton;
    this.userChecked = userChecked;
    this.viewRunBookmarked = viewRunBookmarked;
  }

  public abstract void setData(@Nullable PackFriendInListViewModel data);

  @Nullable
  public PackFriendInListViewModel getData() {
    return mData;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static RowFriendInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFriendInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; the caller must add the
    // returned row to its parent.
    return ViewDataBinding.<RowFriendInListBinding>inflateInternal(inflater, R.layout.row_friend_in_list, root, attachToRoot, component);
  }

  @NonNull
  public static RowFriendInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFriendInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the row root's layout_ attributes are not resolved against any
    // container.
    return ViewDataBinding.<RowFriendInListBinding>inflateInternal(inflater, R.layout.row_friend_in_list, null, false, component);
  }

  @NonNull
  public static RowFriendInListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFriendInListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a row_friend_in_list layout.
    return (RowFriendInListBinding)bind(component, view, R.layout.row_friend_in_list);
  }
}
