/*
 * Finds the eight skeleton views, observes the model in slot 0, and keeps one long of dirty bits
 * under synchronized(this). A new model or a whole-object change sets 0x1, a row background change
 * sets 0x2, and invalidateAll sets 0x4. executeBindings takes and clears the bits; if any is set,
 * it reads getRowBackground and gives packBlock a color drawable of that value. packBlock is the
 * only view this binding writes to.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.SkeletonInListViewModel;

public class RowPackSkeletonBindingImpl extends RowPackSkeletonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to indexes 1 to 7; index 0 is the root packBlock, located by its tag.
        sViewsWithIds.put(R.id.upper_layout, 1);
        sViewsWithIds.put(R.id.pack_photo, 2);
        sViewsWithIds.put(R.id.users_container, 3);
        sViewsWithIds.put(R.id.chat_msg_block, 4);
        sViewsWithIds.put(R.id.chat_msg_cnt, 5);
        sViewsWithIds.put(R.id.arrow_right, 6);
        sViewsWithIds.put(R.id.button_arrow, 7);
    }

    /**
     * All bits set, so hasPendingBindings reports true until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public RowPackSkeletonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, covering indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowPackSkeletonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order must match the base constructor's parameters, e.g. bindings[6] is arrowRight
        // and bindings[0] the root packBlock.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            );
        // Clears the mapping tag on the root, the only tagged view here.
        this.packBlock.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside mask 0x7, so a full invalidate redraws the background.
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
        // Only id 24 is accepted; anything else returns false.
        if (24 == variableId) {
            setData((SkeletonInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable SkeletonInListViewModel Data) {
        // Moves the observer from the old model to this one in slot 0 so its change events reach
        // onFieldChange.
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
                return onChangeData((SkeletonInListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(SkeletonInListViewModel ViewModel, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // row background changed
        else if (fieldId == 107) {
            synchronized(this) {
                    // Bit 0x2 falls inside mask 0x7, so a change to property 107 redraws the
                    // background.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids do not trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass stay pending for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when the model is null; a color drawable of ARGB 0 is fully transparent, so
        // packBlock shows no fill.
        int rowBackground = 0;
        com.velverio.wolfpack.vm.rows.SkeletonInListViewModel data = mData;

        if ((dirtyFlags & 0x7L) != 0) {
            if (data != null) {
                // read data.rowBackground
                rowBackground = data.getRowBackground();
            }
        }
        // Same mask as the read above: any pending bit both reads and rewrites the background.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.packBlock, androidx.databinding.adapters.Converters.convertColorToDrawable(rowBackground));
        }
    }
}
