/*
 * Declares the typed view references and the two bindable variables of the pack-users layout: a
 * PackUsersViewModel and a PackUsersRecyclerViewModel. It also provides static factories that
 * create a binding by inflating or by wrapping a view. The factories without a component pass
 * DataBindingUtil.getDefaultComponent() to the component overloads, which inflate
 * R.layout.fragment_pack_users through inflateInternal. Subclasses implement setData and
 * setRecycler, and the getters return whatever those setters last stored.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.PackUsersViewModel;
import com.velverio.wolfpack.vm.lists.PackUsersRecyclerViewModel;

public abstract class FragmentPackUsersBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnAddPeople;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected PackUsersViewModel mData;

  @Bindable
  protected PackUsersRecyclerViewModel mRecycler;

  /**
   * Subclasses pass in the views they found in the inflated tree. _localFieldCount is the number
   * of observable objects the subclass tracks.
   */
  protected FragmentPackUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnAddPeople, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPeople = btnAddPeople;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setData(@Nullable PackUsersViewModel data);

  @Nullable
  public PackUsersViewModel getData() {
    return mData;
  }

  public abstract void setRecycler(@Nullable PackUsersRecyclerViewModel recycler);

  @Nullable
  public PackUsersRecyclerViewModel getRecycler() {
    return mRecycler;
  }

  @NonNull
  public static FragmentPackUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The new root view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPackUsersBinding>inflateInternal(inflater, R.layout.fragment_pack_users, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPackUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPackUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentPackUsersBinding>inflateInternal(inflater, R.layout.fragment_pack_users, null, false, component);
  }

  public static FragmentPackUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPackUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_pack_users. The cast assumes the view belongs to
    // that layout.
    return (FragmentPackUsersBinding)bind(component, view, R.layout.fragment_pack_users);
  }
}
