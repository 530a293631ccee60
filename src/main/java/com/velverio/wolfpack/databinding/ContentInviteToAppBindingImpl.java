/*
 * Binds an InviteToAppViewModel to the invite layout, filling the description text, the SMS button
 * label and its click listener. The constructor finds the views once through mapBindings, then
 * invalidateAll marks everything dirty and asks for a rebind. setData and property-change
 * callbacks only set bits in mDirtyFlags under the object's lock. executeBindings later takes and
 * clears those bits in one locked step and pushes the model's values into the views. The QR image
 * view is located by id but never written here.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentInviteToAppBindingImpl extends ContentInviteToAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 3 of the bindings array holds the QR image, which the constructor passes to the
        // parent as its ImageView; it is found by id because no expression targets it.
        sViewsWithIds.put(R.id.qr_code, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContentInviteToAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, are allocated, and the private constructor reads every one of them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContentInviteToAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the view model is observed, at local field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.inviteWithSms.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtInviteDescription.setTag(null);
        setRootTag(root);
        // Must run last, after every view field is assigned, because the rebind it schedules
        // writes to those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 is the full-refresh bit. The 0x3 mask in
                // executeBindings treats it like a model change, so all three view values are
                // reapplied.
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
        // Only variable id 24 is accepted. Any other id returns false, so the caller learns that
        // this layout has no such variable.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.InviteToAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.InviteToAppViewModel Data) {
        // Registers the model for change callbacks at local field 0, which routes its
        // notifications to onFieldChange with localFieldId 0.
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
                return onChangeData((com.velverio.wolfpack.vm.InviteToAppViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.InviteToAppViewModel Data, int fieldId) {
        // Field id 0 means the whole object changed. Any other property notification returns false
        // and sets no bit, since executeBindings reads no single observed property.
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
            // Copying and resetting in one locked step means a change arriving mid-bind sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTxtInviteDesc = null;
        com.velverio.wolfpack.vm.InviteToAppViewModel data = mData;
        java.lang.String dataTxtInviteButtonText = null;
        android.view.View.OnClickListener dataInviteWithSmsButtonClickAndroidViewViewOnClickListener = null;

        // Example: after setData only, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so the three
        // values are reread.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the locals stay null, so the block below clears the listener
                // and both texts.
                if (data != null) {
                    // read data.txtInviteDesc
                    dataTxtInviteDesc = data.txtInviteDesc;
                    // read data.txtInviteButtonText
                    dataTxtInviteButtonText = data.txtInviteButtonText;
                    // read data.inviteWithSmsButtonClick()
                    dataInviteWithSmsButtonClickAndroidViewViewOnClickListener = data.inviteWithSmsButtonClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.inviteWithSms.setOnClickListener(dataInviteWithSmsButtonClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteWithSms, dataTxtInviteButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtInviteDescription, dataTxtInviteDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
