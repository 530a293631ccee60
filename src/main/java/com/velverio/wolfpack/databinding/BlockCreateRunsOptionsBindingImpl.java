/*
 * Concrete binding for the create-runs options layout, with no variables or bound expressions.
 * mapBindings fills five slots from the id table, and the constructor passes them to the parent.
 * The dirty flag only records whether the first pass is still outstanding.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class BlockCreateRunsOptionsBindingImpl extends BlockCreateRunsOptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The buttons take slots 1 to 4. Slot 0 is the root frame, which gives the size 5 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.btn_find_run, 1);
        sViewsWithIds.put(R.id.btn_track_run, 2);
        sViewsWithIds.put(R.id.btn_plan_run, 3);
        sViewsWithIds.put(R.id.btn_close_options, 4);
    }

    public BlockCreateRunsOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BlockCreateRunsOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters: 4 is close, 1 is find, 3 is plan,
        // 2 is track and 0 is the root frame.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        // The root frame is the public layoutCreateRunOptions field, so its tag is cleared through
        // that field.
        this.layoutCreateRunOptions.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so a first pass is pending after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
