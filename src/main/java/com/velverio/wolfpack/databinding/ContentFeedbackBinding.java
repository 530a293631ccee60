/*
 * Exposes the feedback content layout as typed fields for the input, the feature spinner and three
 * text views, plus two bindable variables: a FeedbackViewModel and a View. Callers obtain an
 * instance through an inflate overload or bind and supply values through the abstract setData and
 * setView; getData and getView return whatever was last stored. The overloads without a component
 * argument forward the default binding component to their deprecated twins, which name
 * R.layout.content_feedback.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.FeedbackViewModel;

public abstract class ContentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText feedbackContent;

  @NonNull
  public final Spinner feedbackFeature;

  @NonNull
  public final TextView txtFeedbackDescription;

  @NonNull
  public final TextView txtFeedbackLabel;

  @NonNull
  public final TextView txtFeedbackTextCount;

  /**
   * Latest model from setData and null until then; the subclass reads it on each bind pass.
   */
  @Bindable
  protected FeedbackViewModel mData;

  /**
   * Latest value from setView; the concrete subclass stores it without scheduling a rebind.
   */
  @Bindable
  protected View mView;

  protected ContentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText feedbackContent, Spinner feedbackFeature,
      TextView txtFeedbackDescription, TextView txtFeedbackLabel,
      TextView txtFeedbackTextCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackContent = feedbackContent;
    this.feedbackFeature = feedbackFeature;
    this.txtFeedbackDescription = txtFeedbackDescription;
    this.txtFeedbackLabel = txtFeedbackLabel;
    this.txtFeedbackTextCount = txtFeedbackTextCount;
  }

  public abstract void setData(@Nullable FeedbackViewModel data);

  @Nullable
  public FeedbackViewModel getData() {
    return mData;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ContentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and returns it as this binding type; attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.<ContentFeedbackBinding>inflateInternal(inflater, R.layout.content_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ContentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the inflated view stays detached until the caller
    // adds it to a parent.
    return ViewDataBinding.<ContentFeedbackBinding>inflateInternal(inflater, R.layout.content_feedback, null, false, component);
  }

  public static ContentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view already inflated from the feedback layout and casts the
    // result to this type.
    return (ContentFeedbackBinding)bind(component, view, R.layout.content_feedback);
  }
}
