/*
 * Maps the language layout into four slots: the root, the search field, the cancel text view, and
 * the list found by id. Setting a model or a full invalidation raises a bit inside the single 0x3
 * mask. executeBindings then reads two public fields of the model and asks it for the cancel
 * listener, writing the cancel text, its listener and the search hint in one step. A null model
 * writes null to all three.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binds the search hint, the cancel text and the cancel listener of a LanguageViewModel. The list
 * itself is set up from code.
 */
public class ActivityLanguageBindingImpl extends ActivityLanguageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view with an id but no expression is looked up by id into slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_languages, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 is the root, 1 the search field, 2 the cancel view, and 3 the rv_languages
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 = data.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Both bound views are public parent fields, so their lookup tags are cleared through
        // those fields.
        this.btnSearchLanguageCancel.setTag(null);
        this.etSearchLanguage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation and matches the 0x3 mask, so the first pass
                // writes all three values.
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
            setData((com.velverio.wolfpack.vm.LanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.LanguageViewModel Data) {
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
                return onChangeData((com.velverio.wolfpack.vm.LanguageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.LanguageViewModel Data, int fieldId) {
        // Only the all-properties id counts. Notifications for single properties return false and
        // schedule nothing.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTxtSearchHint = null;
        com.velverio.wolfpack.vm.LanguageViewModel data = mData;
        java.lang.String dataTxtCancel = null;
        android.view.View.OnClickListener dataOnSearchCancelClicked = null;

        // Every pass with a dirty bit calls onSearchCancelClicked() afresh, so the listener is
        // rebuilt on each model change.
        if ((dirtyFlags & 0x3L) != 0) {

                // txtSearchHint and txtCancel are plain fields with no notification of their own.
                // New values show only after setData or a whole-model notification.
                if (data != null) {
                    // read data.txtSearchHint
                    dataTxtSearchHint = data.txtSearchHint;
                    // read data.txtCancel
                    dataTxtCancel = data.txtCancel;
                    // read data::onSearchCancelClicked
                    dataOnSearchCancelClicked = data.onSearchCancelClicked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSearchLanguageCancel, dataTxtCancel);
            this.btnSearchLanguageCancel.setOnClickListener(dataOnSearchCancelClicked);
            // With a null model the hint is set to null, which removes it.
            this.etSearchLanguage.setHint(dataTxtSearchHint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
