/*
 * Binds a BusinessWaypointInListViewModel to a list row by writing its type, name and address into
 * three text views. setData registers the model in observed slot 0 and sets the model bit. Model
 * notifications pass through onFieldChange to onChangeData, which maps each property to its own
 * bit in mDirtyFlags. executeBindings takes and clears the bits under the lock and writes only the
 * texts whose masks match, following the flag mapping at the bottom.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class RowBusinessWaypointInListBindingImpl extends RowBusinessWaypointInListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The radio image has no bound value, so it is looked up by id into slot 4; slots 0 to 3
        // come from the tagged root and text views.
        sViewsWithIds.put(R.id.radio_img, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public RowBusinessWaypointInListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 5 must cover the highest slot cast in the private constructor, which is
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowBusinessWaypointInListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the model, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Clearing the lookup tags and tagging the root finish the view setup before invalidateAll
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is not tied to any property but appears in all three masks, so it forces
                // every text view to be written on the next pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 24 is the only one accepted; for any other the method returns false so the
        // caller knows this layout has no such variable.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.BusinessWaypointInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.rows.BusinessWaypointInListViewModel Data) {
        // Moving the slot 0 registration to the new model stops notifications from the previous
        // model reaching this row.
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
                return onChangeData((com.velverio.wolfpack.vm.rows.BusinessWaypointInListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.BusinessWaypointInListViewModel Data, int fieldId) {
        // Id 0 refreshes everything through the model bit; 149 maps to type (0x2), 77 to name
        // (0x4) and 2 to address (0x8). Unknown ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 149) {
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
        // The flags are swapped out under the lock so notifications during this pass set bits for
        // a later pass rather than being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.rows.BusinessWaypointInListViewModel data = mData;
        java.lang.String dataType = null;
        java.lang.String dataAddress = null;
        java.lang.String dataName = null;

        // Each read runs only when its mask matches, and the write below uses the same mask. For
        // example, a type notification sets 0x2, which matches only 0x13, so only mboundView1 is
        // rewritten; a new model sets 0x1, which matches all three. A null model writes null to
        // each selected text view.
        if ((dirtyFlags & 0x19L) != 0) {
                // read data.address
                dataAddress = ((data != null) ? data.getAddress() : null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
                // read data.type
                dataType = ((data != null) ? data.getType() : null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
                // read data.name
                dataName = ((data != null) ? data.getName() : null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataType);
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
        flag 1 (0x2L): data.type
        flag 2 (0x4L): data.name
        flag 3 (0x8L): data.address
        flag 4 (0x10L): null
    flag mapping end*/
}
