/*
 * Concrete content_home_helper binding whose only job is to put the listener returned by
 * HomeHelperViewModel.onNextClick() on the button. setData and whole-object change notices set bit
 * 0 of mDirtyFlags, and invalidateAll sets bit 1. executeBindings copies and clears the flags
 * under the lock, then rebinds the listener if either bit was set.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContentHomeHelperBindingImpl extends ContentHomeHelperBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // No included layouts and no views found by plain id: both bound views are located through
        // binding tags.
        sIncludes = null;
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The button that receives the next-click listener.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    // dirty flags: bit 0 = data, bit 1 = invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentHomeHelperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the ScrollView root and 1 is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContentHomeHelperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, for the model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues an initial bind, so the button's listener is set even before any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 1 alone already forces the listener to be rebound.
                mDirtyFlags = 0x2L;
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
        // 24: data
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.HomeHelperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.HomeHelperViewModel Data) {
        // Moves observation in slot 0 to the new model, so its change notices reach onFieldChange.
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
                return onChangeData((com.velverio.wolfpack.vm.HomeHelperViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.HomeHelperViewModel Data, int fieldId) {
        // 0: any property of the object changed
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a change made during the bind set a new bit rather
            // than be lost.
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.HomeHelperViewModel data = mData;
        android.view.View.OnClickListener dataOnNextClick1 = null;

        // 0x3 covers the data bit and the invalidate-all bit; after invalidateAll the flags are
        // 0x2, so this branch runs.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read data.onNextClick()
                    dataOnNextClick1 = ((dirtyFlags & 0x3L) != 0) && (data != null) ? data.onNextClick() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(dataOnNextClick1);
        }
    }
}
