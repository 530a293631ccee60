/*
 * Implements the filter search result row binding by tracking pending work in a bit mask and
 * applying it to the row's click target. setData registers the view model for change callbacks,
 * marks the data bit and schedules a rebind. A change notification from the model marks the same
 * bit through onFieldChange. executeBindings then clears the mask and, if the data bit or the
 * full-refresh bit was set, installs the model's row click listener on layoutPackItem. The mask is
 * read and written only inside blocks synchronized on the binding.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.FilterSearchResultViewModel;

public class RowFilterSearchResultBindingImpl extends RowFilterSearchResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.search_result, 2);
    sViewsWithIds.put(R.id.checkbox, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public RowFilterSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an array of 4 views; slots 0 and 1 are not in sViewsWithIds, so they are
    // located through the layout's binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RowFilterSearchResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 matches the single observable that setData registers at slot 0.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        );
    this.layoutPackItem.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first full pass, so layoutPackItem gets its listener (null until setData) even
    // before any data arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because the full-refresh bit 0x4 covers every binding and no
        // other pending bit needs to be kept.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 168: view, 24: data
    if (168 == variableId) {
      setView((View) variable);
    }
    else if (24 == variableId) {
      setData((FilterSearchResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setView(@Nullable View View) {
    // Only stores the reference: it sets no dirty bit and requests no rebind, and executeBindings
    // never reads mView.
    this.mView = View;
  }
  @Override
  public void setData(@Nullable FilterSearchResultViewModel Data) {
    // Moves the slot-0 change listener from the previous model to this one, so that later
    // notifications from it reach onFieldChange.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((FilterSearchResultViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 counts, and it is handled like a new setData by marking bit 0x1; any other
   * property id returns false and leaves the mask untouched.
   */
  private boolean onChangeData(FilterSearchResultViewModel Data, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and resetting under the lock keeps any change flagged while bindings run for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FilterSearchResultViewModel data = mData;
    android.view.View.OnClickListener dataOnRowClickLayoutPackItemAndroidViewViewOnClickListener = null;

    // 0x5 is data (0x1) plus full refresh (0x4), so the view bit 0x2 alone skips this. With data
    // null the listener stays null and layoutPackItem's listener is cleared.
    if ((dirtyFlags & 0x5L) != 0) {
        if (data != null) {
          // read data.onRowClick
          dataOnRowClickLayoutPackItemAndroidViewViewOnClickListener = data.onRowClick();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.layoutPackItem.setOnClickListener(dataOnRowClickLayoutPackItemAndroidViewViewOnClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): view
      flag 2 (0x4L): null
    flag mapping end*/
}
