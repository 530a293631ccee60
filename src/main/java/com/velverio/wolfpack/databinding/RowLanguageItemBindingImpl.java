/*
 * Binds a language row to a LanguageInListViewModel: the original-language name and the language
 * name go into two text views, the selection flag sets an image's visibility, and the model's row
 * listener goes on the root layout. setData registers the model as local field 0, and onChangeData
 * maps each known property id to its own dirty bit. executeBindings snapshots the bits under the
 * lock and updates only the views whose group mask matches, so one changed property touches one
 * view.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated binding implementation for {@link RowLanguageItemBinding}.
 */
public class RowLanguageItemBindingImpl extends RowLanguageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id alone; the four array slots the constructor reads all hold views
        // that receive bound values.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public RowLanguageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowLanguageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the slot setData registers.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every group mask (0x21, 0x25, 0x29, 0x31), so a full invalidation
                // refreshes all four views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the all-ones start value held before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 168 goes to setView and 24 to setData; other ids return false.
        if (168 == variableId) {
            setView((android.view.View) variable);
        }
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.LanguageInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // No dirty bit or rebind, since no binding reads mView.
        this.mView = View;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.rows.LanguageInListViewModel Data) {
        // Registers the model as local field 0, replacing any earlier one.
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
                return onChangeData((com.velverio.wolfpack.vm.rows.LanguageInListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.LanguageInListViewModel Data, int fieldId) {
        // Id 0, all properties changed, takes the same bit as a new model, which every mask
        // includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other ids set no bit, so the row listener changes only on a new model, an all-properties
        // change or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during this pass is kept for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataLanguageNameOrigin = null;
        java.lang.String dataLanguageName = null;
        boolean dataIsSelected = false;
        int dataIsSelectedViewVISIBLEViewINVISIBLE = 0;
        com.velverio.wolfpack.vm.rows.LanguageInListViewModel data = mData;
        android.view.View.OnClickListener dataOnRowClick = null;

        // Example: a change with id 61 leaves 0x10, which matches only 0x31, so only getIsSelected
        // is read and mboundView3's visibility set; texts and listener are untouched.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                        // A null model leaves dataIsSelected false, giving INVISIBLE.
                        if (data != null) {
                            // read data.getIsSelected()
                            dataIsSelected = data.getIsSelected();
                        }

                        if ((dirtyFlags & 0x31L) != 0) {
                            if (dataIsSelected) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                        // read data.isSelected ? View.VISIBLE :View.INVISIBLE
                        dataIsSelectedViewVISIBLEViewINVISIBLE = ((dataIsSelected) ? (android.view.View.VISIBLE) :(android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x21L) != 0) {

                    // onRowClick() is called once per pass with bit 0x1 or 0x20 to obtain the
                    // listener, not once per click.
                    if (data != null) {
                        // read data.onRowClick()
                        dataOnRowClick = data.onRowClick();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    // getLanguageOriginName supplies the value shown in mboundView1.
                    if (data != null) {
                        // read data.languageNameOrigin
                        dataLanguageNameOrigin = data.getLanguageOriginName();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (data != null) {
                        // read data.languageName
                        dataLanguageName = data.getLanguageName();
                    }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The whole row is the click target; a null model clears the listener.
            this.mboundView0.setOnClickListener(dataOnRowClick);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataLanguageNameOrigin);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataLanguageName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // INVISIBLE hides the image but keeps its space, so selected and unselected rows keep
            // the same layout.
            this.mboundView3.setVisibility(dataIsSelectedViewVISIBLEViewINVISIBLE);
        }
    }
}
