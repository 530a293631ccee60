/*
 * Implements the vehicle row binding with one observed local field, the VehicleInListViewModel,
 * and a three-slot view array. Slot 0 is the root FrameLayout, slot 1 the photo and slot 2 the
 * selection mark. setData and the model's callbacks OR bits into mDirtyFlags under the object's
 * lock and request a rebind. executeBindings writes nothing to the views and only resets the
 * flags, so the flags just track whether a pass is due.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Observes the VehicleInListViewModel; no view reads it, so a pass only clears the dirty flags.
 */
public class RowVehicleItemBindingImpl extends RowVehicleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression are looked up by id into slots 1 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids are numbered after the root; the photo gets slot 1 and the selection mark
        // slot 2.
        sViewsWithIds.put(R.id.img_vehicle, 1);
        sViewsWithIds.put(R.id.img_selected_indicator, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RowVehicleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array for the root plus the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The base constructor takes the views in its own parameter order, so slot 2, the selection
     * mark, is passed before slot 1, the photo.
     */
    private RowVehicleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 = data.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag was only needed to locate it, so it is cleared.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so bind can find it later.
        setRootTag(root);
        // Overrides the all-ones start value of the flags with the invalidate-all bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending data bit, since a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that guards every write to the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than data returns false and changes nothing; a wrong value type fails the
        // cast.
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.rows.VehicleInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.rows.VehicleInListViewModel Data) {
        // Moves the property listener to the new model; null only removes the old one.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // OR so a bit that is already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the data variable changed.
        notifyPropertyChanged(24);
        // Schedules one pass rather than binding immediately.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the model, is the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.rows.VehicleInListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.VehicleInListViewModel Data, int fieldId) {
        // Only an all-properties change sets a bit; a single named property returns false and
        // causes no rebind.
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads a variable; the pass only clears the flags.
        synchronized(this) {
            // No view reads the model, so the pass ends after resetting the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
