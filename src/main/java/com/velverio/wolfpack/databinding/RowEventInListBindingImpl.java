/*
 * Binds an event row to an EventInListViewModel, writing the event date, name and address into
 * three private text views under a LinearLayout root. The model is registered for property changes
 * in local field slot 0. setData and onChangeData turn changes into bits of mDirtyFlags, and
 * executeBindings clears those bits under the lock and rewrites only the text views whose mask
 * overlaps them. The constructor assigns all four views before invalidateAll queues the first full
 * pass.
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

public class RowEventInListBindingImpl extends RowEventInListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view has to be found by resource id, because all four slots hold views that carry
        // binding expressions.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public RowEventInListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3: the root row and the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowEventInListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        // Each view is cast from its slot and then has its tag cleared now that mapping is done.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit and is part of every mask below, so it forces the
                // date, name and address to be rewritten.
                mDirtyFlags = 0x10L;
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

    /**
     * Only id 24 is known here and goes to setData; any other id returns false without using the
     * value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.EventInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.rows.EventInListViewModel Data) {
        // Slot 0 matches the local field count of 1 given to the superclass and the one case
        // handled in onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 is in all three masks, so a new model rewrites all three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.rows.EventInListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps model property ids to bits: 0 sets 0x1, 47 sets 0x2, 77 sets 0x4 and 2 sets 0x8; true
     * makes the base class request a rebind. Example: fieldId 77 sets 0x4, which overlaps only
     * mask 0x15, so only mboundView2 is rewritten with the name.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.EventInListViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock lets a change raised during this pass mark
        // the next pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.rows.EventInListViewModel data = mData;
        java.lang.String dataEventDate = null;
        java.lang.String dataName = null;
        java.lang.String dataAddress = null;

        // 0x1f combines every bit; with a null model each string stays null and setText receives
        // null.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x15L) != 0)) {

                    if (data != null) {
                        // read data.name
                        dataName = data.getName();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (data != null) {
                        // read data.EventDate
                        dataEventDate = data.getEventDate();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (data != null) {
                        // read data.address
                        dataAddress = data.getAddress();
                    }
            }
        }
        // The date goes to mboundView1, the name to mboundView2 and the address to mboundView3,
        // each guarded by its own mask.
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataEventDate);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.EventDate
        flag 2 (0x4L): data.name
        flag 3 (0x8L): data.address
        flag 4 (0x10L): null
    flag mapping end*/
}
