/*
 * Maps the pack info layout's views and keeps them in step with two observable models: the runs
 * list model in slot 0 and the PackInfoViewModel in slot 1. Setters and change events each set a
 * bit in mDirtyFlags under the lock on this and request a rebind. executeBindings takes and clears
 * the bits, calls only the model getters whose bits are set and writes only the matching views. A
 * single property event thus refreshes one view, while a new model or invalidateAll refreshes
 * every view fed by that model.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class FragmentPackInfoBindingImpl extends FragmentPackInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only pack_photo is found by id, into slot 9; slots 0 to 8 come from tagged views, whose tags
    // the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pack_photo, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentPackInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentPackInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for recycler and 1 for data.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.copyInviteLink.setTag(null);
    this.lblRunInfo.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.packDescription.setTag(null);
    this.packName.setTag(null);
    this.recyclerView.setTag(null);
    this.txtPackId.setTag(null);
    this.txtPackIdLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 is flag 8; every mask tested in executeBindings contains it, so the next pass
        // writes all bound views.
        mDirtyFlags = 0x100L;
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
    // 102, 168 and 24 are the ids for recycler, view and data; any other id returns false and
    // changes nothing.
    boolean variableSet = true;
      // 102: recycler, 168: view, 24: data
      if (102 == variableId) {
          setRecycler((com.velverio.wolfpack.vm.lists.RunsInPackInfoRecyclerViewModel) variable);
      }
      else if (168 == variableId) {
          setView((android.view.View) variable);
      }
      else if (24 == variableId) {
          setData((com.velverio.wolfpack.vm.PackInfoViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setRecycler(@Nullable com.velverio.wolfpack.vm.lists.RunsInPackInfoRecyclerViewModel Recycler) {
    // Moves the slot 0 listener from the old list model to the new one, and bit 0x1 marks the list
    // dirty.
    updateRegistration(0, Recycler);
    this.mRecycler = Recycler;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(102);
    super.requestRebind();
  }
  public void setView(@Nullable android.view.View View) {
    this.mView = View;
  }
  public void setData(@Nullable com.velverio.wolfpack.vm.PackInfoViewModel Data) {
    // Moves the slot 1 listener to the new pack model, so its property events reach onChangeData.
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
    // Slot 0 events go to onChangeRecycler and slot 1 events to onChangeData; any other slot
    // reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeRecycler((com.velverio.wolfpack.vm.lists.RunsInPackInfoRecyclerViewModel) object, fieldId);
        case 1 :
            return onChangeData((com.velverio.wolfpack.vm.PackInfoViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRecycler(com.velverio.wolfpack.vm.lists.RunsInPackInfoRecyclerViewModel Recycler, int fieldId) {
    // Only a whole-object change, field id 0, on the list model marks it dirty; property events
    // are ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeData(com.velverio.wolfpack.vm.PackInfoViewModel Data, int fieldId) {
    // Id 0 means the whole model changed and sets the data bit 0x2; each listed property id sets
    // its own bit so the next pass rereads only that getter, for example packName (86) sets 0x8;
    // unlisted ids return false and cause no rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
      // packName
      case 86: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
      // publicIdLabel
      case 100: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
      // publicId
      case 99: {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
      }
      // description
      case 27: {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
      }
      // runsTitle
      case 121: {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock; bits set while this pass runs wait for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.velverio.wolfpack.vm.lists.RunsInPackInfoRecyclerViewModel recycler = mRecycler;
    com.velverio.wolfpack.vm.PackInfoViewModel data = mData;
    java.lang.CharSequence dataPackName = null;
    android.view.View.OnClickListener dataCopyInviteLink = null;
    android.view.View.OnClickListener dataCopyPublicIdClick = null;
    java.lang.CharSequence dataPublicIdLabel = null;
    java.lang.CharSequence dataPublicId = null;
    java.lang.CharSequence dataDescription = null;
    java.lang.CharSequence dataRunsTitle = null;

    // 0x1fa holds the data bit, all five property bits and 0x100, but not recycler's 0x1, so a
    // recycler-only change skips every model read.
    if ((dirtyFlags & 0x1faL) != 0) {
        // Example: an event for packName sets 0x8 only; 0x8 & 0x10a is nonzero, while 0x102,
        // 0x112, 0x122, 0x142 and 0x182 all miss, so only getPackName runs. With a null model
        // every local stays null, clearing texts and listeners.
        if ((dirtyFlags & 0x10aL) != 0 && data != null) {
            // read data.packName
            dataPackName = data.getPackName();
        }
        // The two click listeners have no property bit of their own, so they are reread only for a
        // new model or invalidateAll.
        if ((dirtyFlags & 0x102L) != 0 && data != null) {
            // read data.copyInviteLink
            dataCopyInviteLink = data.getCopyInviteLink();
            // read data.copyPublicIdClick
            dataCopyPublicIdClick = data.getCopyPublicIdClick();
        }
        if ((dirtyFlags & 0x112L) != 0 && data != null) {
            // read data.publicIdLabel
            dataPublicIdLabel = data.getPublicIdLabel();
        }
        if ((dirtyFlags & 0x122L) != 0 && data != null) {
            // read data.publicId
            dataPublicId = data.getPublicId();
        }
        if ((dirtyFlags & 0x142L) != 0 && data != null) {
            // read data.description
            dataDescription = data.getDescription();
        }
        if ((dirtyFlags & 0x182L) != 0 && data != null) {
            // read data.runsTitle
            dataRunsTitle = data.getRunsTitle();
        }
    }
    // Both listeners are set together, and a null model removes them.
    if ((dirtyFlags & 0x102L) != 0) {
        this.copyInviteLink.setOnClickListener(dataCopyInviteLink);
        this.txtPackId.setOnClickListener(dataCopyPublicIdClick);
    }
    if ((dirtyFlags & 0x182L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblRunInfo, dataRunsTitle);
    }
    if ((dirtyFlags & 0x142L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packDescription, dataDescription);
    }
    if ((dirtyFlags & 0x10aL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packName, dataPackName);
    }
    // 0x101 is recycler or invalidateAll, so data changes never reach the list.
    if ((dirtyFlags & 0x101L) != 0) {
        com.velverio.pscinfra.lib.recycler.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, recycler);
    }
    if ((dirtyFlags & 0x122L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPackId, dataPublicId);
    }
    if ((dirtyFlags & 0x112L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPackIdLabel, dataPublicIdLabel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): recycler
      flag 1 (0x2L): data
      flag 3 (0x8L): data.packName
      flag 4 (0x10L): data.publicIdLabel
      flag 5 (0x20L): data.publicId
      flag 6 (0x40L): data.description
      flag 7 (0x80L): data.runsTitle
      flag 8 (0x100L): set by invalidateAll
    flag mapping end*/
}
