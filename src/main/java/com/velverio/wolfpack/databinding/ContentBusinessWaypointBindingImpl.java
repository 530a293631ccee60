/*
 * Connects a BusinessWaypointViewModel to a cancel text, a done text and the RecyclerView, and
 * also observes a TemplateViewModel. Each setter registers its model as a local field (0 for data,
 * 1 for tData), sets its dirty bit and requests a rebind; whole-object notifications from either
 * model set the same bits. executeBindings takes and clears the flags. When flag 0 or the
 * invalidate-all flag 2 is set, it reads the cancel and done listeners from data and writes them,
 * with the list model, to the views. Flag 1 alone, from tData, changes no view.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binds the cancel and done listeners and the list of a BusinessWaypointViewModel. tData is
 * observed but no view reads it.
 */
public class ContentBusinessWaypointBindingImpl extends ContentBusinessWaypointBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view with an id but no expression is looked up by id into slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.type_spinner, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ContentBusinessWaypointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 3 are tagged bound views and 4 is the spinner, found by its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentBusinessWaypointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 = data, 1 = tData.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Spinner) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The spinner's tag is left alone, since it was found by id rather than by a binding tag.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, inside the 0x5 masks, so the first pass writes both listeners and
                // the list.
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
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.lists.BusinessWaypointViewModel) variable);
        }
        else if (127 == variableId) { // tData
            setTData((com.velverio.wolfpack.vm.TemplateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.lists.BusinessWaypointViewModel Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setTData(@Nullable com.velverio.wolfpack.vm.TemplateViewModel TData) {
        // Observed as local field 1, so its change events arrive as localFieldId 1 in
        // onFieldChange.
        updateRegistration(1, TData);
        this.mTData = TData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.lists.BusinessWaypointViewModel) object, fieldId);
            case 1 :
                return onChangeTData((com.velverio.wolfpack.vm.TemplateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.lists.BusinessWaypointViewModel Data, int fieldId) {
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTData(com.velverio.wolfpack.vm.TemplateViewModel TData, int fieldId) {
        // Sets flag 1 and returns true, which requests a rebind even though no mask in
        // executeBindings tests 0x2, so that pass writes nothing.
        if (fieldId == 0) { // all properties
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
        android.view.View.OnClickListener dataCancelClick = null;
        com.velverio.wolfpack.vm.lists.BusinessWaypointViewModel data = mData;
        android.view.View.OnClickListener dataDoneClick = null;

        // 0x5 is flag 0 (data) or flag 2 (invalidate all); with only 0x2 set the result is zero
        // and both blocks are skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // With no model both listeners stay null, so the writes below remove any earlier
                // listeners and pass a null model to the RecyclerView helper.
                if (data != null) {
                    // read data.cancelClick
                    dataCancelClick = data.getCancelClick();
                    // read data.doneClick
                    dataDoneClick = data.getDoneClick();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setOnClickListener(dataCancelClick);
            this.mboundView2.setOnClickListener(dataDoneClick);
            com.velverio.pscinfra.lib.recycler.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): tData
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
