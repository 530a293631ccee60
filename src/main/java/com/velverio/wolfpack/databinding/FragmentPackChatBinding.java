/*
 * Gives typed, final references to the views of the fragment_pack_chat layout and a bindable slot
 * for the chat screen's PackChatViewModel. Callers get an instance through the static inflate or
 * bind methods, which pass the layout id to ViewDataBinding and cast the result to this type. The
 * concrete subclass supplies the view objects through the protected constructor and implements
 * setData. After creation, setData pushes a model in and getData returns whichever model was last
 * set.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.PackChatViewModel;

public abstract class FragmentPackChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attachImageButton;

  @NonNull
  public final LinearLayout blockingCurtain;

  @NonNull
  public final LinearLayout downloadButton;

  @NonNull
  public final ImageView enlargedPhoto;

  @NonNull
  public final FrameLayout enlargedPhotoBlock;

  @NonNull
  public final FrameLayout mainBlock;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final EditText newMessage;

  @NonNull
  public final ImageView sendButton;

  /**
   * Holds the model last given to setData, or null until then or after setData(null); subclasses
   * write it and getData reads it.
   */
  @Bindable
  protected PackChatViewModel mData;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks for change events;
   * each view argument is stored once here and never reassigned.
   */
  protected FragmentPackChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attachImageButton, LinearLayout blockingCurtain, LinearLayout downloadButton,
      ImageView enlargedPhoto, FrameLayout enlargedPhotoBlock, FrameLayout mainBlock,
      RecyclerView messagesList, EditText newMessage, ImageView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachImageButton = attachImageButton;
    this.blockingCurtain = blockingCurtain;
    this.downloadButton = downloadButton;
    this.enlargedPhoto = enlargedPhoto;
    this.enlargedPhotoBlock = enlargedPhotoBlock;
    this.mainBlock = mainBlock;
    this.messagesList = messagesList;
    this.newMessage = newMessage;
    this.sendButton = sendButton;
  }

  /**
   * Implementations store the model in mData and schedule the views to be refreshed from it; null
   * is accepted.
   */
  public abstract void setData(@Nullable PackChatViewModel data);

  @Nullable
  public PackChatViewModel getData() {
    return mData;
  }

  @NonNull
  public static FragmentPackChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil, so adapters installed
    // there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPackChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentPackChatBinding>inflateInternal(inflater, R.layout.fragment_pack_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPackChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentPackChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentPackChatBinding>inflateInternal(inflater, R.layout.fragment_pack_chat, null, false, component);
  }

  public static FragmentPackChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentPackChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an already inflated fragment_pack_chat layout; the returned
    // binding is cast to this type.
    return (FragmentPackChatBinding)bind(component, view, R.layout.fragment_pack_chat);
  }
}
