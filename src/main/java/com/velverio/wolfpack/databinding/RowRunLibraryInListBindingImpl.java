/*
 * Implements the library-row binding. The bound RunLibraryInListViewModel is observed in slot 0
 * and changes are noted as bits in mDirtyFlags. executeBindings then writes the model's run name
 * into runName and its row click listener onto runRow. Bit 0x1 marks a new or fully changed model,
 * 0x2 a runName property change and 0x4 a full invalidation. runCountry, runDistance and the photo
 * view are only located here and are never written.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.RunLibraryInListViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowRunLibraryInListBindingImpl extends RowRunLibraryInListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expression take slots 3 to 5. They are reachable through the base
        // fields but are not tied to model values.
        sViewsWithIds.put(R.id.runs_library_pack_photo, 3);
        sViewsWithIds.put(R.id.run_country, 4);
        sViewsWithIds.put(R.id.run_distance, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public RowRunLibraryInListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 2 for tagged views and 3 to 5 for the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowRunLibraryInListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[1]
            , (CircleImageView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.runName.setTag(null);
        this.runRow.setTag(null);
        setRootTag(root);
        // Requests the first pass, so runName and the click listener are written even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough, because both masks in executeBindings (0x7 and
                // 0x5) include it.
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
        // Variable id 24 maps to setData, and any other id is rejected with false.
        if (24 == variableId) {
            setData((RunLibraryInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable RunLibraryInListViewModel Data) {
        // Moves observable slot 0 to the new model so that its property changes reach
        // onFieldChange. Changes on the old model no longer do.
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
                return onChangeData((RunLibraryInListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(RunLibraryInListViewModel Data, int fieldId) {
        // Field id 0 means all properties changed, and it is treated like a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Id 114 sets 0x2, which matches the 0x7 mask but not 0x5. Only the run name is rewritten,
        // and the click listener stays in place.
        if (fieldId == 114) {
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
            // Snapshot and clear under the lock, so changes arriving during the pass set bits for
            // the next one.
            mDirtyFlags = 0;
        }
        CharSequence runNameData = null;
        View.OnClickListener dataRowClick = null;
        RunLibraryInListViewModel data = mData;

        if ((dirtyFlags & 0x7L) != 0) {


            // The click listener is reread only for bit 0x1 or 0x4, never for a single property
            // change.
            if (((dirtyFlags & 0x5L) != 0)) {
                    if (data != null) {
                        // read data.rowClick
                        dataRowClick = data.getRowClick();
                    }
            }
            // Inside the 0x7 block every bit concerns the run name, so no further test is needed.
            // A null model leaves the text null.
            if (data != null) {
                // read data.runName
                runNameData = data.getRunName();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.runName, runNameData);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Null, which comes from a null model, removes any earlier click listener.
            this.runRow.setOnClickListener(dataRowClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.runName
        flag 2 (0x4L): null
    flag mapping end*/
}
