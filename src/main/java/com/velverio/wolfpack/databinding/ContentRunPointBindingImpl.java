/*
 * Concrete binding for content_run_point that shows the model's point name in desc and wires the
 * Button in slot 1 to the model's back listener. Dirty bits separate a new or wholly changed model
 * (flag 0), a change of the point name alone (flag 1) and a full invalidate (flag 2).
 * executeBindings uses these bits to refresh only the views each change affects. setData and
 * onFieldChange only raise bits and request a rebind, and the constructor ends with invalidateAll,
 * so the first pass always runs.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentRunPointBindingImpl extends ContentRunPointBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // map_block has no binding expression, so it is placed by id at slot 3, the last of the 4
        // slots mapBindings is asked for.
        sViewsWithIds.put(R.id.map_block, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;

    public ContentRunPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 becomes desc and slot 3 mapBlock in the superclass; slots 0 and 1 stay private here.
     */
    private ContentRunPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.desc.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2 (0x4), which lies inside both masks used by executeBindings
                // (0x7 and 0x5), so the text and the listener are both refreshed.
                mDirtyFlags = 0x4L;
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
        // Only id 24 is accepted; any other id returns false with no effect.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.RunPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.RunPointViewModel Data) {
        // Setting a model raises flag 0, which is in both masks, so the name and the back listener
        // are both re-read on the next pass.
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
                return onChangeData((com.velverio.wolfpack.vm.RunPointViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.RunPointViewModel Data, int fieldId) {
        // Id 0 from the model marks the whole model dirty, while id 94 sets flag 1, which the flag
        // map labels data.pointName. Any other id returns false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.velverio.wolfpack.vm.RunPointViewModel data = mData;
        java.lang.String dataPointName = null;
        android.view.View.OnClickListener dataOnBackButtonClick = null;

        // Worked case: a pointName notification alone gives dirty bits 0x2. Since 0x2 & 0x7 is
        // non-zero, getPointName() is read and desc updated; since 0x2 & 0x5 is 0,
        // onBackButtonClick() is not called and the button keeps its listener.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {
                    if (data != null) {
                        // read data.onBackButtonClick()
                        dataOnBackButtonClick = data.onBackButtonClick();
                    }
                }

                // A null model leaves dataPointName null, which clears desc.
                if (data != null) {
                    // read data.pointName
                    dataPointName = data.getPointName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, dataPointName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setOnClickListener(dataOnBackButtonClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.pointName
        flag 2 (0x4L): null
    flag mapping end*/
}
