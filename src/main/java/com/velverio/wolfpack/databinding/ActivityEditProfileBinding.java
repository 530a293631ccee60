/*
 * Gives typed access to the activity_edit_profile layout. Final fields hold its views and a
 * protected mProfile holds the ProfileViewModel they display. Static inflate and bind methods
 * create an instance by passing R.layout.activity_edit_profile to ViewDataBinding. A subclass
 * supplies setProfile and the code that copies view-model values into these views. Callers first
 * get an instance from inflate or bind, then call setProfile so the views have data to show.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.lib.thermometer.ThermometerLayout;
import com.velverio.wolfpack.vm.ProfileViewModel;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Abstract because setProfile has no body here, so inflate and bind hand back a concrete subclass
 * chosen by the data-binding library for this layout.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelCropButton;

  @NonNull
  public final ImageView changePhotoContainer;

  @NonNull
  public final LinearLayout charityBlock;

  @NonNull
  public final LinearLayout countryBlock;

  @NonNull
  public final FrameLayout cropImageBlock;

  @NonNull
  public final Button cropImageButton;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout genderBlock;

  @NonNull
  public final LinearLayout onboardingBottomBlock;

  @NonNull
  public final TextView onboardingText;

  @NonNull
  public final Spinner profileCharity;

  @NonNull
  public final Spinner profileCountry;

  @NonNull
  public final AppCompatEditText profileEmail;

  @NonNull
  public final TextView profileEmailText;

  @NonNull
  public final LinearLayout profileEmailTextBlock;

  @NonNull
  public final AppCompatEditText profileFirstName;

  @NonNull
  public final Spinner profileGender;

  @NonNull
  public final AppCompatEditText profileLastName;

  @NonNull
  public final AppCompatEditText profileNickName;

  @NonNull
  public final AppCompatEditText profilePhone;

  @NonNull
  public final AppCompatEditText profilePhoneCountryCode;

  @NonNull
  public final ImageView profilePhoto;

  @NonNull
  public final Switch profilePrivacy;

  @NonNull
  public final Spinner profileState;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View progressImage;

  @NonNull
  public final TextView requestBtnTitle;

  @NonNull
  public final Button rowChangePassword;

  @NonNull
  public final TextInputLayout rowEmail;

  @NonNull
  public final NestedScrollView scrollBlock;

  @NonNull
  public final LinearLayout stateBlock;

  @NonNull
  public final ThermometerLayout thermometerBlock;

  @Bindable
  protected ProfileViewModel mProfile;

  /**
   * Stores each view reference exactly once. The subclass passes them in this exact order, each
   * cast from a slot of its bindings array, so adding or reordering a parameter needs the matching
   * change there. _localFieldCount is the number of observable objects the subclass watches.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelCropButton, ImageView changePhotoContainer, LinearLayout charityBlock,
      LinearLayout countryBlock, FrameLayout cropImageBlock, Button cropImageButton,
      CropImageView cropImageView, LinearLayout genderBlock, LinearLayout onboardingBottomBlock,
      TextView onboardingText, Spinner profileCharity, Spinner profileCountry,
      AppCompatEditText profileEmail, TextView profileEmailText, LinearLayout profileEmailTextBlock,
      AppCompatEditText profileFirstName, Spinner profileGender, AppCompatEditText profileLastName,
      AppCompatEditText profileNickName, AppCompatEditText profilePhone,
      AppCompatEditText profilePhoneCountryCode, ImageView profilePhoto, Switch profilePrivacy,
      Spinner profileState, View progressImage, TextView requestBtnTitle, Button rowChangePassword,
      TextInputLayout rowEmail, NestedScrollView scrollBlock, LinearLayout stateBlock,
      ThermometerLayout thermometerBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelCropButton = cancelCropButton;
    this.changePhotoContainer = changePhotoContainer;
    this.charityBlock = charityBlock;
    this.countryBlock = countryBlock;
    this.cropImageBlock = cropImageBlock;
    this.cropImageButton = cropImageButton;
    this.cropImageView = cropImageView;
    this.genderBlock = genderBlock;
    this.onboardingBottomBlock = onboardingBottomBlock;
    this.onboardingText = onboardingText;
    this.profileCharity = profileCharity;
    this.profileCountry = profileCountry;
    this.profileEmail = profileEmail;
    this.profileEmailText = profileEmailText;
    this.profileEmailTextBlock = profileEmailTextBlock;
    this.profileFirstName = profileFirstName;
    this.profileGender = profileGender;
    this.profileLastName = profileLastName;
    this.profileNickName = profileNickName;
    this.profilePhone = profilePhone;
    this.profilePhoneCountryCode = profilePhoneCountryCode;
    this.profilePhoto = profilePhoto;
    this.profilePrivacy = profilePrivacy;
    this.profileState = profileState;
    this.progressImage = progressImage;
    this.requestBtnTitle = requestBtnTitle;
    this.rowChangePassword = rowChangePassword;
    this.rowEmail = rowEmail;
    this.scrollBlock = scrollBlock;
    this.stateBlock = stateBlock;
    this.thermometerBlock = thermometerBlock;
  }

  /**
   * The subclass registers for the view model's change events here and schedules a rebind; passing
   * null leaves the bound views with null texts and listeners.
   */
  public abstract void setProfile(@Nullable ProfileViewModel profile);

  @Nullable
  public ProfileViewModel getProfile() {
    // Returns null until setProfile has been called.
    return mProfile;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingUtil holds as its default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a container or pass it to
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated; it is expected to be the root of
    // activity_edit_profile.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id and returns the general ViewDataBinding
    // type, hence the cast.
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
