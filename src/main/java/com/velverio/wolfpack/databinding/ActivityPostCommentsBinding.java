/*
 * Declares the post comments screen's views and its two bindable models, plus the static entry
 * points that inflate or attach that layout. The inflate and bind overloads without a component
 * pass DataBindingUtil's default component to their deprecated counterparts. Those counterparts
 * hand the activity_post_comments layout id to the base class. The setters are abstract, so a
 * subclass decides how a new recycler or data model is observed and when views refresh, while the
 * getters only return the stored fields.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.PostCommentsViewModel;
import com.velverio.wolfpack.vm.lists.PostCommentsRecyclerViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each view is set once in the constructor and marked non-null; the fields are public so callers
 * can reach the views directly.
 */
public abstract class ActivityPostCommentsBinding extends ViewDataBinding {
  @NonNull
  public final TextView createdDate;

  @NonNull
  public final TextView creatorName;

  @NonNull
  public final EditText newMessage;

  @NonNull
  public final LinearLayout postDataContainer;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final CircleImageView profileImageHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Written by the subclass setters; getRecycler and getData return these fields, which stay null
   * until a model is set.
   */
  @Bindable
  protected PostCommentsRecyclerViewModel mRecycler;

  @Bindable
  protected PostCommentsViewModel mData;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will track.
   */
  protected ActivityPostCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createdDate, TextView creatorName, EditText newMessage,
      LinearLayout postDataContainer, CircleImageView profileImage,
      CircleImageView profileImageHeader, RecyclerView recyclerView, ImageView sendButton,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createdDate = createdDate;
    this.creatorName = creatorName;
    this.newMessage = newMessage;
    this.postDataContainer = postDataContainer;
    this.profileImage = profileImage;
    this.profileImageHeader = profileImageHeader;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setRecycler(@Nullable PostCommentsRecyclerViewModel recycler);

  @Nullable
  public PostCommentsRecyclerViewModel getRecycler() {
    return mRecycler;
  }

  public abstract void setData(@Nullable PostCommentsViewModel data);

  @Nullable
  public PostCommentsViewModel getData() {
    return mData;
  }

  /**
   * With attachToParent true the inflated root is added to parent; parent may be null.
   */
  @NonNull
  public static ActivityPostCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityPostCommentsBinding>inflateInternal(inflater, R.layout.activity_post_comments, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root is neither attached nor sized against a container.
   */
  @NonNull
  public static ActivityPostCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPostCommentsBinding>inflateInternal(inflater, R.layout.activity_post_comments, null, false, component);
  }

  /**
   * Wraps an already inflated activity_post_comments view instead of inflating a new one; the cast
   * holds because the layout id is passed to the base class.
   */
  @NonNull
  public static ActivityPostCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPostCommentsBinding)bind(component, view, R.layout.activity_post_comments);
  }
}
