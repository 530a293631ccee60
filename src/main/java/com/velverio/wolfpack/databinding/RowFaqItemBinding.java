/*
 * Declares the binding type for the row_faq_item layout. It keeps the bound FAQInListViewModel in
 * mData and exposes two views: the category name text and the layout that holds it. Static
 * factories inflate the layout or bind an existing view, and the concrete subclass implements
 * setData.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.FAQInListViewModel;

public abstract class RowFaqItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  @NonNull
  public final LinearLayout layoutFaqCategory;

  // variables
  @Bindable
  protected FAQInListViewModel mData;

  /**
   * Both views arrive already resolved from the concrete constructor's bindings array, and since
   * the fields are final they stay fixed for the binding's lifetime.
   */
  protected RowFaqItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryName, LinearLayout layoutFaqCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.layoutFaqCategory = layoutFaqCategory;
  }

  /**
   * The implementation registers the model for change callbacks, stores it in mData and requests a
   * rebind.
   */
  public abstract void setData(@Nullable FAQInListViewModel Data);

  @Nullable
  public FAQInListViewModel getData() {
    return mData;
  }

  @NonNull
  public static RowFaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RowFaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowFaqItemBinding>inflateInternal(inflater, R.layout.row_faq_item, root, attachToRoot, component);
  }
  @NonNull
  public static RowFaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RowFaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the returned root itself.
    return ViewDataBinding.<RowFaqItemBinding>inflateInternal(inflater, R.layout.row_faq_item, null, false, component);
  }
  public static RowFaqItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static RowFaqItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding looked up or created for view under this layout id.
    return (RowFaqItemBinding)bind(component, view, R.layout.row_faq_item);
  }
}
