/*
 * Abstract binding for the content_friend_requests layout. It keeps the RecyclerView, the
 * LinearLayout screen and the SwipeRefreshLayout as final view fields, and holds one bindable
 * FriendRequestsRecyclerViewModel in mRecycler. Subclasses implement setRecycler, which is where
 * the model reaches the views. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.content_friend_requests, while bind attaches to a view that is already inflated.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.lists.FriendRequestsRecyclerViewModel;

public abstract class ContentFriendRequestsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView friendsRecyclerView;

  @NonNull
  public final LinearLayout friendsScreen;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Written only through the subclass's setRecycler; getRecycler returns it unchanged, so it is
   * null until a model is set.
   */
  @Bindable
  protected FriendRequestsRecyclerViewModel mRecycler;

  /**
   * _localFieldCount tells the base class how many observable slots to track; each view argument
   * is stored in its matching field.
   */
  protected ContentFriendRequestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView friendsRecyclerView, LinearLayout friendsScreen,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendsRecyclerView = friendsRecyclerView;
    this.friendsScreen = friendsScreen;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setRecycler(@Nullable FriendRequestsRecyclerViewModel recycler);

  @Nullable
  public FriendRequestsRecyclerViewModel getRecycler() {
    return mRecycler;
  }

  @NonNull
  public static ContentFriendRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so both overloads inflate the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentFriendRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the result is always built from content_friend_requests
    // whatever the caller passes.
    return (ContentFriendRequestsBinding)ViewDataBinding.<ContentFriendRequestsBinding>inflateInternal(inflater, R.layout.content_friend_requests, root, attachToRoot, component);
  }

  @NonNull
  public static ContentFriendRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentFriendRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false leave the inflated tree detached; the caller must add
    // getRoot() to a parent itself.
    return (ContentFriendRequestsBinding)ViewDataBinding.<ContentFriendRequestsBinding>inflateInternal(inflater, R.layout.content_friend_requests, null, false, component);
  }

  public static ContentFriendRequestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentFriendRequestsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create for a view that was inflated
    // elsewhere.
    return (ContentFriendRequestsBinding)bind(component, view, R.layout.content_friend_requests);
  }
}
