/*
 * Connects the run-recording screen layout to a RunRecordViewModel: the record, stop and recenter
 * controls get their click listeners from the model, and the recenter control also gets its text.
 * Setting the model, or a change notification from it, only sets bits in mDirtyFlags and asks for
 * a rebind. Later, executeBindings snapshots and clears those bits under the object lock and
 * pushes the model's values onto the views. The constructor ends with invalidateAll so that the
 * first pass binds every view, including the empty state when no model has been set.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class ContentRunRecordBindingImpl extends ContentRunRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are found by id rather than by binding tag; each value is the view's
        // slot in the array that mapBindings fills.
        sViewsWithIds.put(com.velverio.wolfpack.R.id.instructions_container, 4);
        sViewsWithIds.put(com.velverio.wolfpack.R.id.txt_record_time, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ContentRunRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout, 1 to 3 are views found by their binding tags, and 4 and
        // 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentRunRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views, before setRootTag ties the
        // root to this binding.
        this.btnRecord.setTag(null);
        this.btnStop.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recenterButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending bits are replaced by 0x2 alone, which the 0x3 mask
                // in executeBindings still picks up, so a full pass runs even when no model is
                // set.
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
        // Only variable id 24 is handled; any other id returns false and changes nothing.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.RunRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.RunRecordViewModel Data) {
        // Moves the observer in slot 0 from the old model to the new one, so the new model's
        // callbacks reach onFieldChange with localFieldId 0.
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
                return onChangeData((com.velverio.wolfpack.vm.RunRecordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.RunRecordViewModel Data, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole model changed, so it sets the same bit as setData; other
            // field ids return false because no view here tracks a single property.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives while views update sets
            // fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.RunRecordViewModel data = mData;
        java.lang.String dataTxtRecenter = null;
        android.view.View.OnClickListener dataOnRecordClickedAndroidViewViewOnClickListenerDataOnRecordClickedCallNullInt = null;
        android.view.View.OnClickListener dataOnToMyLocationClickAndroidViewViewOnClickListenerDataOnToMyLocationClickCallNullInt = null;
        android.view.View.OnClickListener dataOnFinishClickedAndroidViewViewOnClickListenerDataOnFinishClickedCallNullInt = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local stays null, so the pass below removes the three
                // click listeners and clears the recenter text.
                if (data != null) {
                    // read data.txtRecenter
                    dataTxtRecenter = data.txtRecenter;
                    // read data::onRecordClicked()
                    dataOnRecordClickedAndroidViewViewOnClickListenerDataOnRecordClickedCallNullInt = data.onRecordClicked();
                    // read data::onFinishClicked()
                    dataOnFinishClickedAndroidViewViewOnClickListenerDataOnFinishClickedCallNullInt = data.onFinishClicked();
                    // read data::onToMyLocationClick()
                    dataOnToMyLocationClickAndroidViewViewOnClickListenerDataOnToMyLocationClickCallNullInt = data.onToMyLocationClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnRecord.setOnClickListener(dataOnRecordClickedAndroidViewViewOnClickListenerDataOnRecordClickedCallNullInt);
            this.btnStop.setOnClickListener(dataOnFinishClickedAndroidViewViewOnClickListenerDataOnFinishClickedCallNullInt);
            this.recenterButton.setOnClickListener(dataOnToMyLocationClickAndroidViewViewOnClickListenerDataOnToMyLocationClickCallNullInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recenterButton, dataTxtRecenter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
