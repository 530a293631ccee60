/*
 * Binds a habitat row to a HabitatInListViewModel, writing its title and description into two text
 * views and its click listener onto the root layout. Dirty state is a bit mask: 0x1 for a new
 * model or an all-properties change, 0x4 for invalidateAll. executeBindings runs its single
 * read-and-write group when either bit is set. Changes to single properties are ignored, so the
 * row refreshes only on setData, invalidateAll or a change reported as id 0.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Generated binding implementation for {@link RowHabitatItemBinding}.
 */
public class RowHabitatItemBindingImpl extends RowHabitatItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is mapped by id, into slot 3 of the four-entry array; it receives no
        // bound value.
        sViewsWithIds.put(R.id.habitatImage, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public RowHabitatItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowHabitatItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the image, slot 2 the description view, slot 1 the title view; slot 0, the
        // root, is kept below as mboundView0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.habitatText.setTag(null);
        this.habitatTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first pass so the views are filled even before a model is set; with none they
        // get null text and no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x5 mask, so a full invalidation rewrites every bound view.
                mDirtyFlags = 0x4L;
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
            setData((com.velverio.wolfpack.vm.rows.HabitatInListViewModel) variable);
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

    public void setData(@Nullable com.velverio.wolfpack.vm.rows.HabitatInListViewModel Data) {
        // Registers the model as local field 0, replacing any earlier one, so its change events
        // reach onFieldChange.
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
                return onChangeData((com.velverio.wolfpack.vm.rows.HabitatInListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.HabitatInListViewModel Data, int fieldId) {
        // Only id 0 (all properties changed) marks the row dirty; a change to any single property
        // returns false and leaves the views as they are.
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
            // Snapshot and clear under the lock, so changes during this pass set bits for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        android.view.View.OnClickListener dataViewHabitatClick = null;
        java.lang.String dataDescription = null;
        com.velverio.wolfpack.vm.rows.HabitatInListViewModel data = mData;

        // Example: setData(model) leaves 0x1, and 0x1 & 0x5 is nonzero, so title, description and
        // listener are read; after invalidateAll the mask matches through 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model all three stay null, clearing both texts and the listener.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.getViewHabitatClick()
                    dataViewHabitatClick = data.getViewHabitatClick();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.habitatText, dataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.habitatTitle, dataTitle);
            // The whole row is the click target.
            this.mboundView0.setOnClickListener(dataViewHabitatClick);
        }
    }
}
