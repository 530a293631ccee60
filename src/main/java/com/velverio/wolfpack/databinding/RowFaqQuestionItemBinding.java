/*
 * Declares the binding type for the row_faq_question_item layout and keeps the bound
 * FAQQuestionInListViewModel in mData. It exposes five views: the question row with its text and
 * arrow image, and an answer container that holds a WebView. The concrete subclass binds only the
 * text; the other four are just exposed as public final fields. Static factories inflate the
 * layout or bind an existing view.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.FAQQuestionInListViewModel;

public abstract class RowFaqQuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout answerContainerView;

  @NonNull
  public final WebView answerWebView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final LinearLayout questionView;

  // variables
  @Bindable
  protected FAQQuestionInListViewModel mData;

  /**
   * Each field is assigned once from the concrete constructor's casts, so the parameter order must
   * match the slot order used there.
   */
  protected RowFaqQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout answerContainerView, WebView answerWebView, ImageView arrowImg,
      TextView categoryName, LinearLayout questionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerContainerView = answerContainerView;
    this.answerWebView = answerWebView;
    this.arrowImg = arrowImg;
    this.categoryName = categoryName;
    this.questionView = questionView;
  }

  /**
   * The implementation stores the model, registers it for change callbacks and requests a rebind.
   */
  public abstract void setData(@Nullable FAQQuestionInListViewModel Data);

  @Nullable
  public FAQQuestionInListViewModel getData() {
    return mData;
  }

  @NonNull
  public static RowFaqQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RowFaqQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates row_faq_question_item; the one-argument overloads pass a null parent and no
    // attachment.
    return ViewDataBinding.<RowFaqQuestionItemBinding>inflateInternal(inflater, R.layout.row_faq_question_item, root, attachToRoot, component);
  }
  @NonNull
  public static RowFaqQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RowFaqQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowFaqQuestionItemBinding>inflateInternal(inflater, R.layout.row_faq_question_item, null, false, component);
  }
  public static RowFaqQuestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static RowFaqQuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding looked up or created for view under this layout id.
    return (RowFaqQuestionItemBinding)bind(component, view, R.layout.row_faq_question_item);
  }
}
