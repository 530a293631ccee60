/*
 * Implements the habitat screen binding, which copies the description text from the data
 * view-model into the TextView. The RecyclerView is only mapped by id, so the base class field is
 * filled. Pending work is kept in a bit mask, 0x1 for the data model and 0x4 for a full refresh,
 * each set under the lock before a rebind is requested. The data model is registered at slot 0 so
 * that whole-object changes mark it dirty again. The View variable is only stored.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.HabitatViewModel;

public class ActivityHabitatBindingImpl extends ActivityHabitatBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with all bits set until the constructor's invalidateAll sets exactly 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // rv_habitats is placed by id into slot 2; slots 0 and 1 hold the root layout and the
    // description text, whose tags the constructor clears.
    sViewsWithIds.put(R.id.rv_habitats, 2);
  }

  public ActivityHabitatBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityHabitatBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, matching the single registration in setData.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.habitatViewDescription.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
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
    // Ids 168 and 24 go to the view and data setters; other ids return false and change nothing.
    if (168 == variableId) {
      setView((View) variable);
    }
    else if (24 == variableId) {
      setData((HabitatViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setView(@Nullable View View) {
    this.mView = View;
  }

  public void setData(@Nullable HabitatViewModel Data) {
    // Registers before storing, so later whole-object changes from this model reach onChangeData.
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
        return onChangeData((HabitatViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeData(HabitatViewModel Data, int fieldId) {
    // Only fieldId 0, a whole-object change, marks the data bit.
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
    synchronized(this) {
      // The snapshot and the reset happen together under the lock, so a bit set by a concurrent
      // setter survives for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // read data
    HabitatViewModel data = mData;

    String dataTxtHabitatDescription = null;

    // 0x5 covers the data bit 0x1 and the full-refresh bit 0x4. Example: the first pass after
    // construction has mask 0x4, and with data still null the description text is set to null.
    if ((dirtyFlags & 0x5L) != 0) {
        if (data != null) {
            // read data.txtHabitatDescription
            dataTxtHabitatDescription = data.txtHabitatDescription;
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.habitatViewDescription, dataTxtHabitatDescription);
    }
  }
}
