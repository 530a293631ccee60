/*
 * Gives typed access to the views of the run-confirmation layout and holds the RunConfirmViewModel
 * they are bound to. The static inflate methods create the views from
 * R.layout.content_run_confirm, while bind picks them up from views already inflated from that
 * layout. Both return a concrete subclass that fills the fields and implements setData. The
 * overloads without a component argument delegate to the component overloads, passing
 * DataBindingUtil's default component.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunConfirmViewModel;

public abstract class ContentRunConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout mapBlock;

  @NonNull
  public final Button runSaveButton;

  /**
   * Null until setData is called; getData returns whatever was last set.
   */
  @Bindable
  protected RunConfirmViewModel mData;

  /**
   * Views are passed by position, so the parameter order decides which view ends up in which
   * field.
   */
  protected ContentRunConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, LinearLayout mapBlock, Button runSaveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.mapBlock = mapBlock;
    this.runSaveButton = runSaveButton;
  }

  public abstract void setData(@Nullable RunConfirmViewModel data);

  @Nullable
  public RunConfirmViewModel getData() {
    return mData;
  }

  @NonNull
  public static ContentRunConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentRunConfirmBinding>inflateInternal(inflater, R.layout.content_run_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ContentRunConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentRunConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root view has no parent and
    // the caller must add it to a hierarchy itself.
    return ViewDataBinding.<ContentRunConfirmBinding>inflateInternal(inflater, R.layout.content_run_confirm, null, false, component);
  }

  public static ContentRunConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentRunConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout.
    return (ContentRunConfirmBinding)bind(component, view, R.layout.content_run_confirm);
  }
}
