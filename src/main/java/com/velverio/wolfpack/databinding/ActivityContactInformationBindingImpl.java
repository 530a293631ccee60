/*
 * Maps the contact layout into seven slots: the root in slot 0 and six id-matched views in slots 1
 * to 6, passed to the parent in its parameter order. The model is still registered as observed
 * field 0. A new model or a whole-model notification therefore sets bit 0 and requests a rebind,
 * and executeBindings then only clears the flags. Notifications for single properties return false
 * and schedule nothing.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Observes the ContactInformationViewModel; no view reads it, so a pass only clears the dirty
 * flags. The contact views are found by id.
 */
public class ActivityContactInformationBindingImpl extends ActivityContactInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression are looked up by id into slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contact_name, 1);
        sViewsWithIds.put(R.id.contact_email, 2);
        sViewsWithIds.put(R.id.contact_phone, 3);
        sViewsWithIds.put(R.id.contact_country, 4);
        sViewsWithIds.put(R.id.state_container, 5);
        sViewsWithIds.put(R.id.contact_state, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityContactInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityContactInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 = data.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is the only bound view whose lookup tag needs clearing here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation. It keeps hasPendingBindings true until the
                // first pass runs.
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
        // 24 is the data variable's id. Any other id returns false.
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.ContactInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.ContactInformationViewModel Data) {
        // Moves the observer from the old model to the new one in slot 0. A null model only
        // detaches it.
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
                return onChangeData((com.velverio.wolfpack.vm.ContactInformationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.ContactInformationViewModel Data, int fieldId) {
        // Only the all-properties id counts. Any specific property id returns false, because no
        // view depends on one.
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
