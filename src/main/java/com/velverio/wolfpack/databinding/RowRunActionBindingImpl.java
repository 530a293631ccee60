/*
 * Binds a WaypointInListViewModel to the row_run_action views, with one visible effect: the
 * model's onRowClick listener goes onto layoutPackItem. State lives in mDirtyFlags, where bit 0x1
 * marks a new or wholly changed model and 0x4 marks full invalidation. setData and onChangeData
 * only set bits, and executeBindings later consumes them under the object's lock before touching
 * views, so listener updates are deferred rather than immediate.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.WaypointInListViewModel;

public class RowRunActionBindingImpl extends RowRunActionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 2 to 5 of the array mapBindings returns; slots 0 and 1 are
        // filled otherwise and get setTag(null) in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.waypoint_icon, 2);
        sViewsWithIds.put(R.id.waypoint_label, 3);
        sViewsWithIds.put(R.id.waypoint_name, 4);
        sViewsWithIds.put(R.id.navigate_icon, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowRunActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns six slots, which the private constructor casts
        // into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowRunActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes layoutPackItem and slot 0 the root LinearLayout; one observable slot,
        // index 0, is reserved for the model that setData registers.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.layoutPackItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first rebind is scheduled only after every field is assigned, since executeBindings
        // writes to layoutPackItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x4 alone still passes the 0x5 test in
                // executeBindings, so the click listener is reapplied from the current mData.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 168 and 24 are the generated ids of the "view" and "data" variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (168 == variableId) {
            setView((View) variable);
        }
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.WaypointInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable View Value) {
        // Only stores the view: no flag is set and no rebind requested, so changing it never
        // refreshes the row.
        this.mView = Value;
    }

    public void setData(@Nullable WaypointInListViewModel Value) {
        // Slot 0 moves its observation to the new model, dropping the old one; a null Value just
        // stops observing.
        updateRegistration(0, Value);
        this.mData = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to the data variable.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.rows.WaypointInListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(WaypointInListViewModel data, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                // Only whole-model notifications mark the row dirty; a single-property change
                // returns false and leaves the listener as it is.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        android.view.View.OnClickListener dataOnRowClick = null;

        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so a change arriving during the view
        // updates sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.rows.WaypointInListViewModel data = mData;

        // 0x5 covers a new model (0x1) and full invalidation (0x4); a null model leaves
        // dataOnRowClick null, which clears any earlier listener.
        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.onRowClick()
                    dataOnRowClick = data.onRowClick();
                }

        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.layoutPackItem.setOnClickListener(dataOnRowClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
