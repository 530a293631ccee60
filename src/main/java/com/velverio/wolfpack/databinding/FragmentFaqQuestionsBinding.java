/*
 * Declares the binding type for the FAQ questions layout: one handle for the title text, the data
 * variable, and static entry points. These inflate fragment_faq_questions or attach to a view
 * already inflated from it. The short overloads use DataBindingUtil's default component and
 * delegate to the deprecated ones that take it. The title is a plain handle, so callers set its
 * text themselves; only the list is fed from the model.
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

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.lists.FAQQuestionsRecyclerViewModel;

/**
 * Binding for fragment_faq_questions: the category title, set from code, above the question list
 * bound to the FAQQuestionsRecyclerViewModel data variable.
 */
public abstract class FragmentFaqQuestionsBinding extends ViewDataBinding {
  /**
   * No expression targets this view, so it shows whatever the caller last set.
   */
  @NonNull
  public final TextView questionTitle;

  /**
   * Null until setData runs, and getData returns it unchanged.
   */
  @Bindable
  protected FAQQuestionsRecyclerViewModel mData;

  /**
   * The title arrives from the id lookup slot filled by the subclass.
   */
  protected FragmentFaqQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView questionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionTitle = questionTitle;
  }

  public abstract void setData(@Nullable FAQQuestionsRecyclerViewModel data);

  @Nullable
  public FAQQuestionsRecyclerViewModel getData() {
    return mData;
  }

  /**
   * attachToRoot only takes effect when root is non-null, as with LayoutInflater.
   */
  @NonNull
  public static FragmentFaqQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaqQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFaqQuestionsBinding>inflateInternal(inflater, R.layout.fragment_faq_questions, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the caller adds the returned root.
   */
  @NonNull
  public static FragmentFaqQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaqQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFaqQuestionsBinding>inflateInternal(inflater, R.layout.fragment_faq_questions, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_faq_questions layout.
   */
  @NonNull
  public static FragmentFaqQuestionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaqQuestionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding made for fragment_faq_questions, so the view must come from that layout.
    return (FragmentFaqQuestionsBinding)bind(component, view, R.layout.fragment_faq_questions);
  }
}
