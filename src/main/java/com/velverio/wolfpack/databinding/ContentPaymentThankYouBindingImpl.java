/*
 * Connects a PaymentThankYouViewModel to the thank-you layout, whose single bound behavior is the
 * click listener on subscribeDetailsButton. setData registers the model as observed slot 0, sets
 * dirty bit 0x1 and requests a rebind. Model change events with field id 0 set the same bit, and
 * invalidateAll sets bit 0x2. executeBindings clears the flags and, when mask 0x3 matches, assigns
 * the model's back-to-wolf-pack listener, or null if no model is set.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.vm.PaymentThankYouViewModel;

public class ContentPaymentThankYouBindingImpl extends ContentPaymentThankYouBinding  {

    //No includes, so always null
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No id-to-slot entries: both of the 2 slots are filled by mapBindings without an id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;

    //Every flag dirty until the first bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentPaymentThankYouBindingImpl(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // 2 slots: slot 0 holds the FrameLayout kept privately and slot 1 the TextView passed up
        // as subscribeDetailsButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ContentPaymentThankYouBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent,
            view,
            1,
            (TextView) bindings[1]
        );

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subscribeDetailsButton.setTag(null);
        setRootTag(view);

        // Sets the first dirty state so the initial executeBindings pass assigns the listener.
        invalidateAll();
    }


    /**
     * Mark all fields dirty, requesting a rebind
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites all bits with 0x2; since 0x2 & 0x3 = 2, the next pass reassigns the
            // listener.
            mDirtyFlags = 2;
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
	public boolean setVariable(int varId, @Nullable Object variable) {
		boolean variableSet = true;
        // Only id 24 is accepted; any other id returns false.
        if (24 == varId) {
            setData((PaymentThankYouViewModel) variable);
        }
        else {
            variableSet = false;
        }

		return variableSet;
	}

    @Override
    public void setData(@Nullable PaymentThankYouViewModel data) {
        // Registers before storing, so change events from this model arrive at onFieldChange under
        // slot 0.
        updateRegistration(0, data);
        this.mData = data;

        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    //CALLBACK
	@Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((PaymentThankYouViewModel) object, fieldId);
        }
        return false;
    }

    //CALLBACK
    private boolean onChangeData(@Nullable PaymentThankYouViewModel object, int fieldId) {
        // Field id 0 marks the model dirty and returns true; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1;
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
            mDirtyFlags = 0;
        }

            //UI Elements
        View.OnClickListener _dataBackToWolfPackClick = null;
        PaymentThankYouViewModel data = this.mData;

            // Bit 0x1 (model set or changed) or bit 0x2 (invalidateAll) triggers the read; for
            // example, flags 0x2 with no model skip the getter and leave the listener null.
            if ((dirtyFlags & 0x3) != 0 && data != null)
            {
                _dataBackToWolfPackClick = data.getBackToWolfPackClick();
            }

            //Binding behavior

            if ((dirtyFlags & 0x3) != 0)
            {
                // A null listener, when there is no model, removes the previous one from the
                // button.
                this.subscribeDetailsButton.setOnClickListener(_dataBackToWolfPackClick);
            }

    }
}
