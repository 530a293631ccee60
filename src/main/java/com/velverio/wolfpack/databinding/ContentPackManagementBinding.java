/*
 * Typed handle for the pack management layout. It holds the image-crop controls, the name,
 * description and public id fields, the member list with its labels, and a PackManagementViewModel
 * in mData. The static inflate and bind methods pass R.layout.content_pack_management to the data
 * binding runtime, which builds the concrete subclass and fills each view field through the
 * protected constructor. setData, implemented in that subclass, is how callers attach the model
 * after inflating or binding.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.lib.form.MyFormattedEditText;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.PackManagementViewModel;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContentPackManagementBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so callers reach views such as the
   * crop buttons or rvPackUsers directly, without a lookup.
   */
  @NonNull
  public final LinearLayout btnAddPeople;

  @NonNull
  public final Button cancelCropButton;

  @NonNull
  public final FrameLayout cropImageBlock;

  @NonNull
  public final Button cropImageButton;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout onboardingBottomBlock;

  @NonNull
  public final LinearLayout onboardingTopBlock;

  @NonNull
  public final AppCompatEditText packDescription;

  @NonNull
  public final AppCompatEditText packName;

  @NonNull
  public final CircleImageView packPhoto;

  @NonNull
  public final MyFormattedEditText publicPackId;

  @NonNull
  public final RecyclerView rvPackUsers;

  @NonNull
  public final ScrollView scrollBlock;

  @NonNull
  public final TextView txtAddPeopleLabel;

  @NonNull
  public final TextView txtBrowseText;

  @NonNull
  public final TextView txtDescriptionLabel;

  @NonNull
  public final TextView txtEditPackTextCount;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtMembers;

  @NonNull
  public final TextView txtMembersCount;

  @NonNull
  public final TextView txtPackId;

  @NonNull
  public final TextView txtSearchText;

  /**
   * Null until setData runs; getData returns it as is.
   */
  @Bindable
  protected PackManagementViewModel mData;

  /**
   * Views arrive in the same alphabetical order as the fields. Many parameters share a type, such
   * as TextView, so a subclass that swaps two of them still compiles but wires the wrong views.
   */
  protected ContentPackManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAddPeople, Button cancelCropButton, FrameLayout cropImageBlock,
      Button cropImageButton, CropImageView cropImageView, LinearLayout onboardingBottomBlock,
      LinearLayout onboardingTopBlock, AppCompatEditText packDescription,
      AppCompatEditText packName, CircleImageView packPhoto, MyFormattedEditText publicPackId,
      RecyclerView rvPackUsers, ScrollView scrollBlock, TextView txtAddPeopleLabel,
      TextView txtBrowseText, TextView txtDescriptionLabel, TextView txtEditPackTextCount,
      TextView txtId, TextView txtMembers, TextView txtMembersCount, TextView txtPackId,
      TextView txtSearchText) {
    // The base class receives the bound root and the count of observable objects the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPeople = btnAddPeople;
    this.cancelCropButton = cancelCropButton;
    this.cropImageBlock = cropImageBlock;
    this.cropImageButton = cropImageButton;
    this.cropImageView = cropImageView;
    this.onboardingBottomBlock = onboardingBottomBlock;
    this.onboardingTopBlock = onboardingTopBlock;
    this.packDescription = packDescription;
    this.packName = packName;
    this.packPhoto = packPhoto;
    this.publicPackId = publicPackId;
    this.rvPackUsers = rvPackUsers;
    this.scrollBlock = scrollBlock;
    this.txtAddPeopleLabel = txtAddPeopleLabel;
    this.txtBrowseText = txtBrowseText;
    this.txtDescriptionLabel = txtDescriptionLabel;
    this.txtEditPackTextCount = txtEditPackTextCount;
    this.txtId = txtId;
    this.txtMembers = txtMembers;
    this.txtMembersCount = txtMembersCount;
    this.txtPackId = txtPackId;
    this.txtSearchText = txtSearchText;
  }

  public abstract void setData(@Nullable PackManagementViewModel data);

  @Nullable
  public PackManagementViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentPackManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPackManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, as LayoutInflater does.
    return ViewDataBinding.<ContentPackManagementBinding>inflateInternal(inflater, R.layout.content_pack_management, root, attachToRoot, component);
  }

  @NonNull
  public static ContentPackManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPackManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so adding the root view to a container is left
    // to the caller.
    return ViewDataBinding.<ContentPackManagementBinding>inflateInternal(inflater, R.layout.content_pack_management, null, false, component);
  }

  @NonNull
  public static ContentPackManagementBinding bind(@NonNull View view) {
    // Binds a view already inflated from content_pack_management, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPackManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime builds or returns the binding tied to this layout id, and the result is cast to
    // this type.
    return (ContentPackManagementBinding)bind(component, view, R.layout.content_pack_management);
  }
}
