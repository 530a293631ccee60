/*
 * Gives typed, final references to the views of the fragment_pack_info layout and three bindable
 * slots: a runs list model, a View and the PackInfoViewModel. Instances come from the static
 * inflate or bind methods, which pass the layout id to ViewDataBinding and cast the result. The
 * subclass fills the view fields through the protected constructor and implements the three
 * setters. Each getter returns whatever its setter last stored, or null until set.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.PackInfoViewModel;
import com.velverio.wolfpack.vm.lists.RunsInPackInfoRecyclerViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentPackInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView copyInviteLink;

  @NonNull
  public final TextView lblRunInfo;

  @NonNull
  public final TextView packDescription;

  @NonNull
  public final TextView packName;

  @NonNull
  public final CircleImageView packPhoto;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtPackId;

  @NonNull
  public final TextView txtPackIdLabel;

  /**
   * Model for the runs list shown in recyclerView, written by setRecycler.
   */
  @Bindable
  protected RunsInPackInfoRecyclerViewModel mRecycler;

  /**
   * A View supplied by the caller through setView.
   */
  @Bindable
  protected View mView;

  /**
   * Pack details model, written by setData.
   */
  @Bindable
  protected PackInfoViewModel mData;

  /**
   * View arguments arrive in declaration order and are stored once; _localFieldCount tells the
   * base class how many observable slots the subclass uses.
   */
  protected FragmentPackInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView copyInviteLink, TextView lblRunInfo, TextView packDescription, TextView packName,
      CircleImageView packPhoto, RecyclerView recyclerView, TextView txtPackId,
      TextView txtPackIdLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyInviteLink = copyInviteLink;
    this.lblRunInfo = lblRunInfo;
    this.packDescription = packDescription;
    this.packName = packName;
    this.packPhoto = packPhoto;
    this.recyclerView = recyclerView;
    this.txtPackId = txtPackId;
    this.txtPackIdLabel = txtPackIdLabel;
  }

  /**
   * Abstract; the subclass decides which views refresh when this model is set.
   */
  public abstract void setRecycler(@Nullable RunsInPackInfoRecyclerViewModel recycler);

  @Nullable
  public RunsInPackInfoRecyclerViewModel getRecycler() {
    return mRecycler;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setData(@Nullable PackInfoViewModel data);

  @Nullable
  public PackInfoViewModel getData() {
    return mData;
  }

  @NonNull
  public static FragmentPackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentPackInfoBinding>inflateInternal(inflater, R.layout.fragment_pack_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller adds getRoot() to a container.
    return ViewDataBinding.<FragmentPackInfoBinding>inflateInternal(inflater, R.layout.fragment_pack_info, null, false, component);
  }

  public static FragmentPackInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentPackInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated fragment_pack_info layout and casts the binding to this
    // type.
    return (FragmentPackInfoBinding)bind(component, view, R.layout.fragment_pack_info);
  }
}
