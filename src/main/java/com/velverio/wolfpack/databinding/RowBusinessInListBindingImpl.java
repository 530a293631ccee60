/*
 * Binds a BusinessInListViewModel to a list row by writing its business type, name and address
 * into three text views. setData registers the model in observed slot 0 and marks it dirty.
 * Property notifications from the model arrive through onFieldChange and onChangeData, which set
 * one bit per property in mDirtyFlags. executeBindings later takes and clears those bits under the
 * object lock and rewrites only the text views whose mask matches, so the bit layout in the flag
 * mapping at the bottom must agree across all of these methods.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class RowBusinessInListBindingImpl extends RowBusinessInListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon has no binding expression, so it is found by id and placed in slot 4 of the
        // bindings array, after the tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.icon, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public RowBusinessInListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 passed to mapBindings is the length of the bindings array, one slot for each view
        // the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowBusinessInListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the model registered in
        // setData and is the only case onFieldChange handles.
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
        // Clearing the tags that mapBindings used to find the views and tagging the root lets this
        // binding be found from its root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every text mask (0x13, 0x15, 0x19), so after this reset the
                // next executeBindings rewrites all three text views.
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
        // Only variable id 24 belongs to this layout; any other id returns false and changes
        // nothing.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.BusinessInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.rows.BusinessInListViewModel Data) {
        // Registering in slot 0 moves observation to the new model, so only its notifications
        // reach onFieldChange; a null model leaves nothing observed.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        // Bit 0x1 is in all three masks, so replacing the model refreshes every text view on the
        // requested rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.rows.BusinessInListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.BusinessInListViewModel Data, int fieldId) {
        // Field id 0 sets the same bit as replacing the model, so all texts refresh; ids 15, 14
        // and 13 each set one property bit. Returning false for any other id reports that nothing
        // in this row depends on it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a notification arriving while views
        // are being written sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.rows.BusinessInListViewModel data = mData;
        java.lang.String dataBusinessAddress = null;
        java.lang.String dataBusinessType = null;
        java.lang.String dataBusinessName = null;

        // Mask 0x19 combines the model, businessAddress and full invalidation bits. For example,
        // if only businessName changed, dirtyFlags is 0x4, only the 0x15 tests pass, and only
        // mboundView2 is rewritten. With a null model every selected text view is set to null.
        if ((dirtyFlags & 0x19L) != 0) {
                // read data.businessAddress
                dataBusinessAddress = ((data != null) ? data.getBusinessAddress() : null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
                // read data.businessType
                dataBusinessType = ((data != null) ? data.getBusinessType() : null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
                // read data.businessName
                dataBusinessName = ((data != null) ? data.getBusinessName() : null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataBusinessType);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataBusinessName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataBusinessAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.businessType
        flag 2 (0x4L): data.businessName
        flag 3 (0x8L): data.businessAddress
        flag 4 (0x10L): null
    flag mapping end*/
}
