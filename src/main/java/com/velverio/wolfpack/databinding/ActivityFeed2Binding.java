/*
 * Declares the typed handle for the activity_feed2 layout. It holds four view fields set once in
 * the constructor, two bindable view-model slots whose setters a subclass supplies, and static
 * inflate and bind entry points. The overloads without a component argument fetch the default
 * binding component and pass it to the overloads that take one. Those call inflateInternal or the
 * inherited bind with R.layout.activity_feed2, so the result can be cast to this type. The getters
 * only read the protected fields, which only the subclass setters write.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.lists.FeedRecyclerViewModel;
import com.velverio.wolfpack.vm.rows.FeedViewModel;

public abstract class ActivityFeed2Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddPack;

  @NonNull
  public final FrameLayout goTopBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Storage for the recycler variable; getRecycler returns whatever the subclass setter last
   * stored, null before any call.
   */
  @Bindable
  protected FeedRecyclerViewModel mRecycler;

  @Bindable
  protected FeedViewModel mData;

  /**
   * The view references arrive already resolved from the inflated hierarchy; _localFieldCount goes
   * to the superclass as the number of observable slots the subclass tracks.
   */
  protected ActivityFeed2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddPack, FrameLayout goTopBtn, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPack = btnAddPack;
    this.goTopBtn = goTopBtn;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setRecycler(@Nullable FeedRecyclerViewModel recycler);

  @Nullable
  public FeedRecyclerViewModel getRecycler() {
    return mRecycler;
  }

  public abstract void setData(@Nullable FeedViewModel data);

  @Nullable
  public FeedViewModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityFeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; otherwise it behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeed2Binding>inflateInternal(inflater, R.layout.activity_feed2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeed2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view comes back detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityFeed2Binding>inflateInternal(inflater, R.layout.activity_feed2, null, false, component);
  }

  @NonNull
  public static ActivityFeed2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeed2Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view using the given component and this layout id, then narrows
    // the result to this type.
    return (ActivityFeed2Binding)bind(component, view, R.layout.activity_feed2);
  }
}
