/*
 * Binds an FAQ category row to an FAQInListViewModel: the category name goes into categoryName,
 * and a click listener from the model goes onto the root layout. setData and model property
 * changes set bits in mDirtyFlags. executeBindings clears those bits under the lock and reapplies
 * only what they cover, and invalidateAll in the constructor starts the first full pass.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RowFaqItemBindingImpl extends RowFaqItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public RowFaqItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout and 1 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowFaqItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the text, and slot 0, the root, are passed in the order the superclass
        // constructor takes them.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.categoryName.setTag(null);
        this.layoutFaqCategory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit, and both masks, 0x7 and 0x5, include it.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.FAQInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.rows.FAQInListViewModel Data) {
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
                return onChangeData((com.velverio.wolfpack.vm.rows.FAQInListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property 0 (the whole model) sets 0x1 and property 16 sets 0x2; anything else returns false
     * and triggers no rebind.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.FAQInListViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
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
        java.lang.CharSequence dataCategoryName = null;
        com.velverio.wolfpack.vm.rows.FAQInListViewModel data = mData;
        android.view.View.OnClickListener dataOnRowClick = null;

        // With a null model both locals stay null, so the text is set to null and the click
        // listener is cleared.
        if ((dirtyFlags & 0x7L) != 0) {


            // Example: fieldId 16 sets only 0x2, and 0x2 & 0x5 is zero, so onRowClick is not
            // called again and the listener stays; only the text is refreshed.
            if (((dirtyFlags & 0x5L) != 0)) {

                    if (data != null) {
                        // read data.onRowClick()
                        dataOnRowClick = data.onRowClick();
                    }
            }


                // Read for any bit in 0x7, the same mask that guards the setText below.
                if (data != null) {
                    // read data.categoryName
                    dataCategoryName = data.getCategoryName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryName, dataCategoryName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // onRowClick() is called once per new model or invalidation, and its result replaces
            // the root's listener.
            this.layoutFaqCategory.setOnClickListener(dataOnRowClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.categoryName
        flag 2 (0x4L): null
    flag mapping end*/
}
