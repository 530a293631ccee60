/*
 * Implements the in-pack run row binding. It watches the bound RunInPackInfoViewModel in
 * observable slot 0, records what changed as bits in mDirtyFlags, and in executeBindings copies
 * the model's country, description, user count and click listener into the views. setData and
 * property callbacks only set bits and request a rebind. executeBindings later takes and clears
 * the bits under the object lock and writes only the views whose mask overlaps them. Bit 0x1 means
 * the whole model, bits 0x2 to 0x8 mean single properties, and 0x10 means a full invalidation.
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
import com.velverio.wolfpack.vm.rows.RunInPackInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowRunInPackInfoBindingImpl extends RowRunInPackInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get fixed slots 5 and 6 of the bindings
        // array. Slots 0 to 4 hold the tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pack_photo, 5);
        sViewsWithIds.put(R.id.txt_runs_item_date, 6);
    }

    public RowRunInPackInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy and fills a 7-element array with one slot per
        // view, numbered 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowRunInPackInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the model. The array indices
        // here must match the slots mapBindings assigned; for example, slot 3 is runCountry and
        // slot 4 is runName.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (CircleImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.layoutRunItem.setTag(null);
        this.runCountry.setTag(null);
        this.runName.setTag(null);
        this.runRow.setTag(null);
        this.txtRunsItemUserCount.setTag(null);
        setRootTag(root);
        // Schedules the first pass even if setData is never called. In that case every text is set
        // to null and the click listener is removed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x10 alone is enough. Every mask in
                // executeBindings (0x11, 0x13, 0x15, 0x19) includes it, so all four bound views
                // are refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 24 is known here, and it routes to setData. Any other id returns false,
        // so the caller can tell the variable was not accepted.
        if (24 == variableId) {
            setData((RunInPackInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable RunInPackInfoViewModel Data) {
        // Moves observable slot 0 from the old model to the new one. Later property changes on
        // this model arrive in onFieldChange with localFieldId 0, and the previous model no longer
        // affects this row.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 stands for the whole model, so every bound view is rewritten on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding itself that variable 24 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((RunInPackInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(RunInPackInfoViewModel Data, int fieldId) {
        // Field id 0 signals that all properties may have changed, and it is handled like a new
        // model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each known property id sets its own bit. For example, id 119 sets 0x2, and in
        // executeBindings 0x2 matches only the 0x13 mask. So only the user count text is reread
        // and rewritten, and the other views keep their values.
        if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unknown property ids return false, which leaves the dirty bits unchanged and asks for no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the field under the lock. A change that arrives while
            // views are being written then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String runUsersCntData = null;
        View.OnClickListener dataViewClick = null;
        String runDateData = null;
        String dataRunCountry = null;
        RunInPackInfoViewModel data = mData;

        // 0x1f is the union of all five bits; if none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Country is reread when the model (0x1), its runCountry property (0x4) or a full
            // invalidation (0x10) is flagged. With a null model the value stays null and the text
            // is cleared.
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (data != null) {
                        // read data.runCountry
                        dataRunCountry = data.getRunCountry();
                    }
            }
            // 0x19 covers the model, runDescription (0x8) and invalidation. The description read
            // here is what the runName view receives below.
            if (((dirtyFlags & 0x19L) != 0)) {
                    if (data != null) {
                        // read data.runDescription
                        runDateData = data.getRunDescription();
                    }
            }
            // 0x11 contains no property bit. The click listener is therefore reread only for a new
            // model, an all-fields change or an invalidation.
            if (((dirtyFlags & 0x11L) != 0)) {
                    if (data != null) {
                        // read data.viewClick
                        dataViewClick = data.getViewClick();
                    }
            }
            // 0x13 combines the model and invalidation bits with 0x2, which runUsersCnt changes
            // set.
            if (((dirtyFlags & 0x13L) != 0)) {
                    if (data != null) {
                        // read data.runUsersCnt
                        runUsersCntData = data.getRunUsersCnt();
                    }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // A null listener, which comes from a null model, removes any earlier click handler
            // from the item layout.
            this.layoutRunItem.setOnClickListener(dataViewClick);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.runCountry, dataRunCountry);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.runName, runDateData);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAdapter.setText(this.txtRunsItemUserCount, runUsersCntData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.runUsersCnt
        flag 2 (0x4L): data.runCountry
        flag 3 (0x8L): data.runDescription
        flag 4 (0x10L): null
    flag mapping end*/
}
