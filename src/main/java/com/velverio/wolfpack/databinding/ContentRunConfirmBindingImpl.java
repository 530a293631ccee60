/*
 * Binds a RunConfirmViewModel to the back and save buttons of the run-confirmation layout by
 * installing the click listeners that the model returns. setData and change events from the
 * observed model set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and reapplies both listeners when either bit is set. Bit 0x1 marks a new or
 * changed model and bit 0x2 marks a full invalidation.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentRunConfirmBindingImpl extends ContentRunConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // map_block has an id but no bound values, so it is only looked up into slot 3 of the
        // bindings array.
        sViewsWithIds.put(R.id.map_block, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ContentRunConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root FrameLayout, 1 the save button, 2 the back button and 3 the
        // map block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentRunConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.runSaveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 24 is the same variable id that setData passes to notifyPropertyChanged; any other id is
        // reported as not set.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.RunConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.RunConfirmViewModel Data) {
        // Registers the model in observed slot 0 so that its change events reach onFieldChange as
        // localFieldId 0; a later call replaces the earlier registration.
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
                return onChangeData((com.velverio.wolfpack.vm.RunConfirmViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.RunConfirmViewModel Data, int fieldId) {
        // Field id 0 is the whole-object notification, so it marks the model dirty; other field
        // ids are ignored because no view here reads them.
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
            // Copying and zeroing the flags in one locked step means a change arriving during
            // binding sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener dataOnBackButtonClick = null;
        android.view.View.OnClickListener dataOnConfirmButtonClick = null;
        com.velverio.wolfpack.vm.RunConfirmViewModel data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both listeners stay null, so the setOnClickListener calls
                // below remove any earlier listeners.
                if (data != null) {
                    // read data.onBackButtonClick
                    dataOnBackButtonClick = data.onBackButtonClick();
                    // read data.onConfirmButtonClick
                    dataOnConfirmButtonClick = data.onConfirmButtonClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backButton.setOnClickListener(((android.view.View.OnClickListener) (dataOnBackButtonClick)));
            this.runSaveButton.setOnClickListener(((android.view.View.OnClickListener) (dataOnConfirmButtonClick)));
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
