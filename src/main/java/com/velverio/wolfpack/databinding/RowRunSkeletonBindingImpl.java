/*
 * Implements the skeleton-row binding. The bound SkeletonInListViewModel is watched in observable
 * slot 0, and executeBindings paints runBlock's background from the model's rowBackground colour.
 * setData and property callbacks only set bits in mDirtyFlags and request a rebind. Bit 0x1 marks
 * a new or fully changed model, 0x2 a rowBackground change and 0x4 a full invalidation. Any of
 * these bits triggers the single background write.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.SkeletonInListViewModel;

public class RowRunSkeletonBindingImpl extends RowRunSkeletonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three placeholder frames have ids but no expressions. They sit in slots 1 to 3 and
        // are never written here.
        sViewsWithIds.put(R.id.pack_photo, 1);
        sViewsWithIds.put(R.id.favorite_icon, 2);
        sViewsWithIds.put(R.id.run_button, 3);
    }

    public RowRunSkeletonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root runBlock at 0 and the three frames after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowRunSkeletonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (FrameLayout) bindings[3]
            );
        // runBlock is the only view with a bound expression, so it is the only tag to clear.
        this.runBlock.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed. 0x4 lies inside the single 0x7 mask, so the background is
                // set on the first pass.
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
        // Variable id 24 is routed to setData, and other ids return false.
        if (24 == variableId) {
            setData((SkeletonInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable SkeletonInListViewModel Data) {
        // Moves observable slot 0 to the new model so its changes reach onFieldChange, and stops
        // listening to the previous one.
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
    private boolean onChangeData(SkeletonInListViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Id 107 sets 0x2. Because executeBindings tests only 0x7, this still repaints the
        // background.
        if (fieldId == 107) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during the pass are kept for the
            // next one.
            mDirtyFlags = 0;
        }
        // Stays 0 when the model is null.
        int dataRowBackground = 0;
        SkeletonInListViewModel data = mData;

        if ((dirtyFlags & 0x7L) != 0) {


            if (data != null) {
                // read data.rowBackground
                dataRowBackground = data.getRowBackground();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Wraps the colour integer in a drawable. With a null model the colour value passed is
            // 0.
            ViewBindingAdapter.setBackground(this.runBlock, Converters.convertColorToDrawable(dataRowBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.rowBackground
        flag 2 (0x4L): null
    flag mapping end*/
}
