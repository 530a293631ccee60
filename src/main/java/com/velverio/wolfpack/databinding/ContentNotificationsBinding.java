/*
 * Typed handle for the notifications layout, holding its views and a
 * NotificationsRecyclerViewModel. The static inflate and bind methods pass
 * R.layout.content_notifications to the data binding runtime, which builds the concrete subclass.
 * Callers inflate or bind first, then call setRecycler, which that subclass implements.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.lists.NotificationsRecyclerViewModel;

public abstract class ContentNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView friendCount;

  @NonNull
  public final RecyclerView friendsRecyclerView;

  @NonNull
  public final LinearLayout friendsScreen;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Written by the subclass's setRecycler; getRecycler returns it as is, so it is null until a
   * model is set.
   */
  @Bindable
  protected NotificationsRecyclerViewModel mRecycler;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may register;
   * ContentNotificationsBindingImpl passes 1.
   */
  protected ContentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView friendCount, RecyclerView friendsRecyclerView, LinearLayout friendsScreen,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendCount = friendCount;
    this.friendsRecyclerView = friendsRecyclerView;
    this.friendsScreen = friendsScreen;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setRecycler(@Nullable NotificationsRecyclerViewModel recycler);

  @Nullable
  public NotificationsRecyclerViewModel getRecycler() {
    return mRecycler;
  }

  @NonNull
  public static ContentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: when attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ContentNotificationsBinding>inflateInternal(inflater, R.layout.content_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ContentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return ViewDataBinding.<ContentNotificationsBinding>inflateInternal(inflater, R.layout.content_notifications, null, false, component);
  }

  @NonNull
  public static ContentNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds or fetches the binding for a view already inflated from content_notifications, then
    // casts it to this type.
    return (ContentNotificationsBinding)bind(component, view, R.layout.content_notifications);
  }
}
