/*
 * Binds the packs list layout to two observable models: a PacksRecyclerViewModel that drives the
 * RecyclerView and a PacksListViewModel that supplies the add button's click listener. Setters and
 * change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * a snapshot of the bits and pushes only the affected values into the views. Bit 0x1 marks the
 * recycler model, 0x2 the data model, and 0x4 a full refresh. The masks 0x5 and 0x6 each include
 * 0x4, so a full invalidate refreshes both.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velverio.pscinfra.lib.recycler.ViewModelBindings;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.PacksListViewModel;
import com.velverio.wolfpack.vm.lists.PacksRecyclerViewModel;

/**
 * DataBinding implementation for {@link ContentPacksListBinding}.
 */
public class ContentPacksListBindingImpl extends ContentPacksListBinding {

  // Include list
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Direct list
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The swipe layout has an id but no binding expression, so it is found by id and stored at
    // array index 3. Indices 0 to 2 are found through their layout tags.
    sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
  }

  // View and view tag
  @NonNull
  private final FrameLayout mboundView0;

  // Stored data
  private long mDirtyFlags = -1;

  /**
   * Constructs a layout from inflation.
   *
   * @param bindingComponent  Binding component (can be null).
   * @param root              The root view of the layout.
   */
  public ContentPacksListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 4 covers indices 0..3, which the private constructor casts to the root and
    // the three views.
    this(bindingComponent, root, ContentPacksListBindingImpl.mapBindings(bindingComponent, root, 4, ContentPacksListBindingImpl.sIncludes, ContentPacksListBindingImpl.sViewsWithIds));
  }

  /**
   * Direct binding.
   *
   * @param bindingComponent  Binding component (can be null).
   * @param root              The root view of the layout.
   */
  private ContentPacksListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root,
                                      @NonNull Object[] bindings) {
    // Local field count 2 reserves observer slots 0 and 1, used by updateRegistration in
    // setRecycler and setData and dispatched in onFieldChange.
    super(bindingComponent,
        root,
        2,
        (TextView) bindings[2], // btnAddPack
        (RecyclerView) bindings[1], // RecyclerView
        (SwipeRefreshLayout) bindings[3]); // SwipeRefreshLayout
    // Clears the tags that mapBindings used to locate these views.
    this.btnAddPack.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);

    // Tag the root view
    setRootTag(root);

    // Invalidate all flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, which drops the individual bits, but 0x4 alone already satisfies
      // both masks in executeBindings.
      this.mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids not matched here return false so the caller knows this binding has no such variable.
    // Each matched id is the one passed to notifyPropertyChanged in its setter.
    if (102 == variableId) {
      setRecycler((PacksRecyclerViewModel) variable);
    } else if (24 == variableId) {
      setData((PacksListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecycler(@Nullable PacksRecyclerViewModel Recycler) {
    // Register for change notifications
    updateRegistration(0, Recycler);
    this.mRecycler = Recycler;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }

    // Notify property change
    notifyPropertyChanged(102);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable PacksListViewModel Data) {
    // Register for change notifications
    updateRegistration(1, Data);
    this.mData = Data;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    }

    // Notify property change
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // The slot number selects the model. Slot 0 is the recycler model registered in
        // setRecycler, and slot 1 is the data model from setData.
        return onChangeRecycler((PacksRecyclerViewModel) object, fieldId);
      case 1:
        return onChangeData((PacksListViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeRecycler(PacksRecyclerViewModel Recycler, int fieldId) {
    // Only field id 0 marks the recycler bit. Any other id returns false and leaves the flags
    // untouched.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeData(PacksListViewModel Data, int fieldId) {
    // Same rule as onChangeRecycler, but it sets the data bit 0x2.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Store data
    long dirtyFlags = 0;
    // Reads and clears under the lock, so a change that arrives during this pass sets fresh bits
    // and triggers another pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }

    // Get data from objects to set into view
    final PacksRecyclerViewModel vmPackRecycler = this.mRecycler;
    View.OnClickListener vmNewButtonClickDataOnNewButtonClick = null;
    final PacksListViewModel vmData = this.mData;

    // Set data flags
    long flagsRecycler = dirtyFlags & 0x5L;
    // Example: after only setData, dirty is 0x2. Then flagsData is 0x2 and flagsRecycler is 0x2 &
    // 0x5 = 0, so the RecyclerView is not rebound.
    long flagsData = dirtyFlags & 0x6L;

    // Store data from vmData if available
    if (flagsData != 0) {
      // With no data model the listener stays null, and the next step removes any earlier click
      // handler.
      if (vmData != null) {
        // read vmData.onNewButtonClick()
        vmNewButtonClickDataOnNewButtonClick = vmData.onNewButtonClick();
      }
    }

    // Set click listener
    if (flagsData != 0) {
      this.btnAddPack.setOnClickListener(vmNewButtonClickDataOnNewButtonClick);
    }

    // Handle Recycler
    if (flagsRecycler != 0) {
      ViewModelBindings.setRecyclerViewViewModel(
          this.recyclerView,
          vmPackRecycler);
    }
  }
}
