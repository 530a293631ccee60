/*
 * Binds a LoginBaseViewModel to two buttons, setting each button's text and click listener from
 * four model fields. Each field has its own dirty bit, so a change notice for one field re-reads
 * and re-applies only that field. Replacing the model (0x1) or calling invalidateAll (0x20) redoes
 * all four. setData registers the model and sets 0x1, onChangeData maps property ids to bits, and
 * executeBindings takes a snapshot of the bits under lock before touching any view.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutLoginButtonsBindingImpl extends LayoutLoginButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutLoginButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are involved: the root container at index 0, the red button at 1 and the
        // blue button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLoginButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 goes to btnLoginBlue and index 1 to btnLoginRed, following the superclass
        // parameter order. Swapping them would swap the buttons' texts and listeners.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.btnLoginBlue.setTag(null);
        this.btnLoginRed.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After this call mDirtyFlags is 0x20, so the first pass sets all four attributes, to null
        // if no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x29, 0x23, 0x31 and 0x25), so it
                // refreshes all four attributes.
                mDirtyFlags = 0x20L;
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
        // 24: data
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.LoginBaseViewModel) variable);
        }
        else {
            // Any id other than data is ignored and reported back as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.LoginBaseViewModel Data) {
        // Unhooks the previous model and observes the new one in slot 0. A null model leaves
        // nothing observed.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 appears in all four masks, so a new model rewrites both texts and both
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.LoginBaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * According to the flag mapping below, ids 139, 84, 138 and 83 stand for txtForRedButton,
     * onRedButtonClicked, txtForBlueButton and onBlueButtonClicked, each with its own bit.
     * Returning true makes the framework schedule a rebind.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.LoginBaseViewModel Data, int fieldId) {
        // 0: whole object changed; other ids are the bound properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other property ids do not affect these buttons and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together, so a notice that arrives during the pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTxtForBlueButton = null;
        java.lang.String dataTxtForRedButton = null;
        android.view.View.OnClickListener dataOnBlueButtonClicked = null;
        android.view.View.OnClickListener dataOnRedButtonClicked = null;
        com.velverio.wolfpack.vm.LoginBaseViewModel dataJavaLangObjectNullData = mData;

        // 0x3f covers all six bits. With no model, every value stays null.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (dataJavaLangObjectNullData != null) {
                    // Example: after a notice for txtForBlueButton alone, dirtyFlags is 0x8. 0x8 &
                    // 0x29 is non-zero, while 0x23, 0x31 and 0x25 all give zero, so only the blue
                    // text is read here and applied below.
                    if ((dirtyFlags & 0x29L) != 0) {
                        dataTxtForBlueButton = dataJavaLangObjectNullData.txtForBlueButton;
                    }
                    if ((dirtyFlags & 0x23L) != 0) {
                        dataTxtForRedButton = dataJavaLangObjectNullData.txtForRedButton;
                    }
                    if ((dirtyFlags & 0x31L) != 0) {
                        dataOnBlueButtonClicked = dataJavaLangObjectNullData.onBlueButtonClicked;
                    }
                    if ((dirtyFlags & 0x25L) != 0) {
                        dataOnRedButtonClicked = dataJavaLangObjectNullData.onRedButtonClicked;
                    }
                }
        }

        // Each write uses the same mask as its read above, so a value is written only if it was
        // just read, or left null because there is no model.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnLoginBlue, dataTxtForBlueButton);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null listener, which is what a missing model gives, removes any earlier click
            // handler from the button.
            this.btnLoginBlue.setOnClickListener(dataOnBlueButtonClicked);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnLoginRed, dataTxtForRedButton);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.btnLoginRed.setOnClickListener(dataOnRedButtonClicked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.txtForRedButton
        flag 2 (0x4L): data.onRedButtonClicked
        flag 3 (0x8L): data.txtForBlueButton
        flag 4 (0x10L): data.onBlueButtonClicked
        flag 5 (0x20L): null
     flag mapping end*/
}
