/*
 * Maps the view tree into seven slots, keeps the six unnamed views as private fields, and
 * registers the model as observed field 0. Through that registration, property notifications reach
 * onChangeData. Each change ORs a bit into mDirtyFlags under the object lock, and requestRebind
 * schedules executeBindings. executeBindings snapshots and clears the bits, calls only the getters
 * whose masks overlap the snapshot, and then writes only the matching views. Bit 0 (a new model)
 * and bit 6 (full invalidation) are part of every mask, so either one refreshes every view.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binds a BusinessEventDetailsViewModel to the business or event details layout. Name,
 * description, address and the two bindable listeners have dirty bits of their own; the URL
 * listener is reread only when the model is replaced.
 */
public class ActivityBusinessEventDetailsBindingImpl extends ActivityBusinessEventDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view with an id but no expression is looked up by id into slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.desc_image, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityBusinessEventDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7. Views carrying binding tags go into slots 0 to 5, and
        // the desc_image id goes into slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessEventDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 = data.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The lookup tag on each bound view is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root, so a later lookup from that view returns it.
        setRootTag(root);
        // Starts with only bit 6 set, so the first pass writes every view even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 6 (0x40) is already in every mask in
                // executeBindings, so keeping other bits would change nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change awaits executeBindings, which is the only place the flags are
            // cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the data variable's id. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.BusinessEventDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.BusinessEventDetailsViewModel Data) {
        // Moves the observer from the previous model to the new one in slot 0. A null model only
        // detaches it.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0 is in every mask, so any new model rereads every getter. With null, every text
            // and listener becomes null.
            mDirtyFlags |= 0x1L;
        }
        // Announces the data property change to listeners of this binding before the rebind is
        // scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed. The boolean tells the base whether to schedule a
                // rebind.
                return onChangeData((com.velverio.wolfpack.vm.BusinessEventDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.BusinessEventDetailsViewModel Data, int fieldId) {
        // Id 0 means the model reported all properties changed, and it is handled like a new
        // model. Unknown ids return false and schedule nothing.
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 77) { // name
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 26) { // desc
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) { // address
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) { // addressClickEvent
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 93) { // planRunHereClick
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a change arriving during the pass sets
        // fresh bits and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        com.velverio.wolfpack.vm.BusinessEventDetailsViewModel data = mData;
        java.lang.String dataDesc = null;
        java.lang.String dataAddress = null;
        android.view.View.OnClickListener dataAddressClickEvent = null;
        android.view.View.OnClickListener dataPlanRunHereClick = null;
        android.view.View.OnClickListener dataGotoUrlEvent = null;

        // 0x7f covers all seven bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {

            // gotoUrlEvent has no bit of its own. Its mask 0x41 holds only bits 0 and 6, so a
            // notification for that property alone is ignored.
            if ((dirtyFlags & 0x41L) != 0) {

                    // With no model every local stays null, so each selected view gets null text
                    // or no listener.
                    if (data != null) {
                        // read data.gotoUrlEvent
                        dataGotoUrlEvent = data.getGotoUrlEvent();
                    }
            }

            if ((dirtyFlags & 0x43L) != 0) {

                    if (data != null) {
                        // read data.name
                        dataName = data.getName();
                    }
            }

            if ((dirtyFlags & 0x45L) != 0) {

                    if (data != null) {
                        // read data.desc
                        dataDesc = data.getDesc();
                    }
            }

            if ((dirtyFlags & 0x49L) != 0) {

                    if (data != null) {
                        // read data.address
                        dataAddress = data.getAddress();
                    }
            }

            if ((dirtyFlags & 0x51L) != 0) {

                    if (data != null) {
                        // read data.addressClickEvent
                        dataAddressClickEvent = data.getAddressClickEvent();
                    }
            }

            if ((dirtyFlags & 0x61L) != 0) {

                    if (data != null) {
                        // read data.planRunHereClick
                        dataPlanRunHereClick = data.getPlanRunHereClick();
                    }
            }
        }
        // Each view is written under the same mask its value was read under, so a skipped read
        // never overwrites a view with the null default.
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataDesc);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataAddress);
        }
        // The address view takes its text under 0x49 and its click listener under 0x51, so each
        // updates independently.
        if ((dirtyFlags & 0x51L) != 0) {

            this.mboundView3.setOnClickListener(dataAddressClickEvent);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView4.setOnClickListener(dataPlanRunHereClick);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The view in slot 5 receives only the URL listener.
            this.mboundView5.setOnClickListener(dataGotoUrlEvent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.name
        flag 2 (0x4L): data.desc
        flag 3 (0x8L): data.address
        flag 4 (0x10L): data.addressClickEvent
        flag 5 (0x20L): data.planRunHereClick
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
