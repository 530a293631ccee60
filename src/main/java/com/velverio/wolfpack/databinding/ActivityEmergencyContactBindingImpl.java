/*
 * Binds the emergency contact screen's layout. It finds the root and four nested LinearLayouts by
 * binding tag and four TextViews by id, and hands the TextViews to the base binding. It keeps one
 * dirty-flag word, which invalidateAll, onChangeData and executeBindings share and touch only
 * under the object's lock. executeBindings only clears that word, so no view is ever filled from
 * the view model, and setData only stores the model.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ActivityEmergencyContactBindingImpl extends ActivityEmergencyContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 4 are left for views
        // found by their binding tags, which is why mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ec_contact_name, 5);
        sViewsWithIds.put(R.id.ec_contact_email, 6);
        sViewsWithIds.put(R.id.ec_contact_phone, 7);
        sViewsWithIds.put(R.id.ec_info, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public ActivityEmergencyContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEmergencyContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order, not slot order (6, 5, 7,
        // 8). The 1 is the number of observed local fields, which onFieldChange reaches as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker that was used to locate the view, so the root and
        // nested layouts keep no leftover binding tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks a full refresh, so a rebind is pending as soon as the binding is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-refresh bit. Plain assignment rather than OR also drops
                // the all-ones starting value of the field.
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
        // Returns true only for variable id 24. Any other id leaves the binding untouched and
        // reports false, so a caller can tell the variable was not taken.
        boolean variableSet = true;
        // 24: id of the "data" variable
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.EmergencyContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.EmergencyContactViewModel Data) {
        // Only stores the reference. No listener is registered and no flag is set, which matches
        // executeBindings reading nothing from the model.
        this.mData = Data;
    }

    /**
     * Routes change events for local field 0 to onChangeData. Any other slot returns false,
     * meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.EmergencyContactViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.EmergencyContactViewModel localData, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps the bits already pending, and the true result tells the base class
                    // a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind, so hasPendingBindings turns false
            // afterwards while no view changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
