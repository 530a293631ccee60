/*
 * Implements the feed screen binding by recording pending work in a dirty-flag bit mask and
 * applying it on the next rebind pass. Bit 0x1 marks the recycler view-model, bit 0x2 the data
 * view-model, and bit 0x4 a full refresh set by invalidateAll. Setters and change callbacks OR in
 * their bit and request a rebind. executeBindings takes and clears the mask under the lock, then
 * pushes click listeners from the data model and the recycler model into the views, touching each
 * view only when one of its source bits is set.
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
import com.velverio.wolfpack.vm.lists.FeedRecyclerViewModel;
import com.velverio.wolfpack.vm.rows.FeedViewModel;

public class ActivityFeed2BindingImpl extends ActivityFeed2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows the
   * mask to 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps the swipe-refresh view id to slot 4 of the bindings array, so mapBindings can place it
    // by id.
    sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
  }

  public ActivityFeed2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: root frame at 0, recycler at 1, go-top button at 2, add-pack text at 3 and
    // swipe-refresh at 4, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityFeed2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observable slots, matching the registration indexes 0 and 1 used by the
    // two setters.
    super(bindingComponent, root, 2
        , (TextView) bindings[3]
        , (FrameLayout) bindings[2]
        , (RecyclerView) bindings[1]
        , (SwipeRefreshLayout) bindings[4]
        );
    this.btnAddPack.setTag(null);
    this.goTopBtn.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass so the views receive values even if no setter is ever
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-refresh bit 0x4; because executeBindings tests both 0x6 and 0x5, this
        // bit alone drives both the listener and the recycler updates.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit remains set, including one raised by a field callback that has not been
      // bound yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable ids 102 and 24 dispatch to the typed setters; any other id changes nothing and
    // returns false. A value of the wrong type fails the cast with ClassCastException.
    if (102 == variableId) {
      setRecycler((FeedRecyclerViewModel) variable);
    }
    else if (24 == variableId) {
      setData((FeedViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRecycler(@Nullable FeedRecyclerViewModel Recycler) {
    // Registers the new model at slot 0 before storing it, so changes it reports arrive in
    // onFieldChange with localFieldId 0.
    updateRegistration(0, Recycler);
    this.mRecycler = Recycler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that the recycler variable changed; requestRebind then
    // schedules executeBindings.
    notifyPropertyChanged(102);
    super.requestRebind();
  }

  public void setData(@Nullable FeedViewModel Data) {
    updateRegistration(1, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRecycler((FeedRecyclerViewModel) object, fieldId);
      case 1 :
        return onChangeData((FeedViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeRecycler(FeedRecyclerViewModel Recycler, int fieldId) {
    // fieldId 0 stands for a whole-object change, so only that case marks the recycler bit;
    // changes to single properties return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeData(FeedViewModel Data, int fieldId) {
    // As for the recycler, only a whole-object change marks the data bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the mask together under the lock, so a setter running at the same time
      // sets its bit for the next pass instead of having it wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener dataOnCreateBtnClick = null;
    View.OnClickListener dataOnGoTopBtnClick = null;
    FeedRecyclerViewModel recycler = mRecycler;
    FeedViewModel data = mData;

    // 0x6 covers the data bit 0x2 and the full-refresh bit 0x4. When data is null both listeners
    // stay null and the next block clears them on the views. Example: setData alone leaves mask
    // 0x2, so 0x2 & 0x6 is nonzero while 0x2 & 0x5 is zero, which refreshes the listeners but not
    // the recycler.
    if ((dirtyFlags & 0x6L) != 0) {
        if (data != null) {
            // read data.onCreateBtnClick
            dataOnCreateBtnClick = data.onCreateBtnClick();
            // read data.onGoTopBtnClick
            dataOnGoTopBtnClick = data.onGoTopBtnClick();
        }
    }

    if ((dirtyFlags & 0x6L) != 0) {
        this.btnAddPack.setOnClickListener(dataOnCreateBtnClick);
        this.goTopBtn.setOnClickListener(dataOnGoTopBtnClick);
    }
    // 0x5 covers the recycler bit 0x1 and the full-refresh bit 0x4; the adapter receives recycler
    // even when it is null.
    if ((dirtyFlags & 0x5L) != 0) {
        ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, recycler);
    }
  }
}
