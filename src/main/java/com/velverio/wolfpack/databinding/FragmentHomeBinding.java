/*
 * Declares the binding type for the home layout: handles to the try premium button, the round user
 * photo and four user text views. It also holds the data variable and static entry points that
 * inflate fragment_home or attach to a view already inflated from it. Overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which fix the layout
 * id. The view fields are final and set once by the constructor, so callers fill the user card
 * through these handles.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.HomeViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_home: the user card (photo, names, id and payment status, filled from
 * code), the try premium button and the home tiles, with the HomeViewModel as the data variable.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTryPremium;

  /**
   * A CircleImageView, which shows its image cropped to a circle.
   */
  @NonNull
  public final CircleImageView imgHomeUserPhoto;

  @NonNull
  public final TextView txtHomeNickname;

  @NonNull
  public final TextView txtHomePaymentStatus;

  @NonNull
  public final TextView txtHomeUserId;

  @NonNull
  public final TextView txtHomeUserName;

  /**
   * Null until setData runs, and getData returns it unchanged.
   */
  @Bindable
  protected HomeViewModel mData;

  /**
   * Parameters follow field name order. The four user text views share the type TextView, so
   * swapping arguments still compiles but binds the wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTryPremium, CircleImageView imgHomeUserPhoto, TextView txtHomeNickname,
      TextView txtHomePaymentStatus, TextView txtHomeUserId, TextView txtHomeUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTryPremium = btnTryPremium;
    this.imgHomeUserPhoto = imgHomeUserPhoto;
    this.txtHomeNickname = txtHomeNickname;
    this.txtHomePaymentStatus = txtHomePaymentStatus;
    this.txtHomeUserId = txtHomeUserId;
    this.txtHomeUserName = txtHomeUserName;
  }

  public abstract void setData(@Nullable HomeViewModel data);

  @Nullable
  public HomeViewModel getData() {
    return mData;
  }

  /**
   * attachToRoot only takes effect when root is non-null, as with LayoutInflater.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_home layout.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding made for fragment_home, so the view must come from that layout.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
