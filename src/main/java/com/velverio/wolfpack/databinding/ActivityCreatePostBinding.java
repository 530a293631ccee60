/*
 * Holds typed references to the views of the activity_create_post layout and one nullable
 * CreatePostViewModel slot. Callers get an instance from one of the inflate or bind factories,
 * each of which hands R.layout.activity_create_post to ViewDataBinding, and then call setData so
 * the model's values reach the views. The view fields are set once in the constructor and never
 * reassigned.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.CreatePostViewModel;
import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class ActivityCreatePostBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelCropButton;

  @NonNull
  public final FrameLayout cropImageBlock;

  @NonNull
  public final Button cropImageButton;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView imagePlaceholder;

  @NonNull
  public final AppCompatEditText postDescription;

  @NonNull
  public final EditText postHeadline;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final FrameLayout selectedImageContainer;

  @Bindable
  protected CreatePostViewModel mData;

  /**
   * Takes views the subclass has already located and only stores them. _localFieldCount is the
   * number of observable slots passed to ViewDataBinding; ActivityCreatePostBindingImpl passes 1,
   * for the model.
   */
  protected ActivityCreatePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelCropButton, FrameLayout cropImageBlock, Button cropImageButton,
      CropImageView cropImageView, ImageView imagePlaceholder, AppCompatEditText postDescription,
      EditText postHeadline, ImageView selectedImage, FrameLayout selectedImageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelCropButton = cancelCropButton;
    this.cropImageBlock = cropImageBlock;
    this.cropImageButton = cropImageButton;
    this.cropImageView = cropImageView;
    this.imagePlaceholder = imagePlaceholder;
    this.postDescription = postDescription;
    this.postHeadline = postHeadline;
    this.selectedImage = selectedImage;
    this.selectedImageContainer = selectedImageContainer;
  }

  /**
   * The subclass must also write the value into mData, because getData returns only that field.
   */
  public abstract void setData(@Nullable CreatePostViewModel data);

  @Nullable
  public CreatePostViewModel getData() {
    return mData;
  }

  /**
   * Uses the default data binding component. The inflated layout is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the extra argument lets a caller supply its own component instead of the
   * default.
   */
  @NonNull
  @Deprecated
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreatePostBinding>inflateInternal(inflater, R.layout.activity_create_post, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so no parent layout params are applied to the
    // root view.
    return ViewDataBinding.<ActivityCreatePostBinding>inflateInternal(inflater, R.layout.activity_create_post, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast in the two-argument bind expects a view
   * inflated from activity_create_post.
   */
  @NonNull
  public static ActivityCreatePostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreatePostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCreatePostBinding)bind(component, view, R.layout.activity_create_post);
  }
}
