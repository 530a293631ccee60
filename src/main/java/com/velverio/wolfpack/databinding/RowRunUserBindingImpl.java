/*
 * Maps a run participant row from a 12-slot view array and keeps it in step with a
 * RunUserViewModel. setData registers the model as observed object 0 and sets bit 0x1. Property
 * changes on the model arrive in onChangeData, which sets one bit per property. executeBindings
 * takes and clears the flags under the lock, calls only the getters whose masks match, and then
 * writes the views. Each mask joins a property bit with 0x1 (model replaced) and 0x40 (invalidate
 * all).
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binds a RunUserViewModel to a run participant row: name, public id, guest count and its
 * visibility each have a dirty bit of their own; the row listener is reread only when the model is
 * replaced. The RSVP and admin views are set by RunUserAdapter.
 */
public class RowRunUserBindingImpl extends RowRunUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression are looked up by id into slots 5 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 5);
        sViewsWithIds.put(R.id.txt_user_status_in_run, 6);
        sViewsWithIds.put(R.id.layout_rsvp, 7);
        sViewsWithIds.put(R.id.ic_rsvp, 8);
        sViewsWithIds.put(R.id.txt_rsvp, 9);
        sViewsWithIds.put(R.id.txt_rsvp_na, 10);
        sViewsWithIds.put(R.id.user_admin, 11);
    }

    public RowRunUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 to 4 hold the root and the four views with expressions, and 5 to 11 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RowRunUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 = data.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Switch) bindings[11]
            );
        // The five views found by tag during mapping have their tags cleared here.
        this.layoutUserItem.setTag(null);
        this.swipeLayoutRunUser.setTag(null);
        this.txtGuestCount.setTag(null);
        this.txtUserId.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone marks everything stale, because every read mask in executeBindings
                // includes 0x40, so a full pass calls all five getters.
                mDirtyFlags = 0x40L;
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
        // Any id other than 24 or 168 returns false, so the caller learns this binding has no such
        // variable.
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.rows.RunUserViewModel) variable);
        }
        else if (168 == variableId) { // view
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.rows.RunUserViewModel Data) {
        // updateRegistration moves the observer from the previous model to this one in slot 0.
        // Later property changes on it reach onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new model causes all five values to be read
            // again.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the data variable (id 24) changed.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stored: no expression reads it, so nothing is marked dirty.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.rows.RunUserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.RunUserViewModel Data, int fieldId) {
        // fieldId 0 means all properties changed and is treated like a new model. Other listed ids
        // set one bit each. Unknown ids return false, so no rebind is requested.
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 155) { // userFullName
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 157) { // userId
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 156) { // userGuestCount
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 53) { // hasUserGuests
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change during the pass sets
            // fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener dataOnItemClick = null;
        com.velverio.wolfpack.vm.rows.RunUserViewModel data = mData;
        java.lang.String dataUserFullName = null;
        java.lang.String dataUserId = null;
        java.lang.String dataUserGuestCount = null;
        boolean dataHasUserGuests = false;
        int dataHasUserGuestsViewVISIBLEViewINVISIBLE = 0;

        // 0x7d is the union of the five read masks below. Bit 0x2 (view) is left out because no
        // view reads mView.
        if ((dirtyFlags & 0x7dL) != 0) {

            if ((dirtyFlags & 0x41L) != 0) {

                    // With a null model every value keeps its default: a null listener, null text
                    // and false for hasUserGuests, which gives INVISIBLE.
                    if (data != null) {
                        // read data::onItemClick
                        dataOnItemClick = data.onItemClick();
                    }
            }

            if ((dirtyFlags & 0x45L) != 0) {

                    if (data != null) {
                        // read data.userFullName
                        dataUserFullName = data.getUserFullName();
                    }
            }

            if ((dirtyFlags & 0x49L) != 0) {

                    if (data != null) {
                        // read data.userId
                        dataUserId = data.getUserId();
                    }
            }

            // Example: a userGuestCount change sets 0x10. Since 0x10 & 0x51 is nonzero, the guest
            // text is read again. Since 0x10 & 0x61 is zero, its visibility is left alone.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (data != null) {
                        // read data.userGuestCount
                        dataUserGuestCount = data.getUserGuestCount();
                    }
            }

            if ((dirtyFlags & 0x61L) != 0) {

                    if (data != null) {
                        // read data.hasUserGuests
                        dataHasUserGuests = data.getHasUserGuests();
                    }
                    if((dirtyFlags & 0x61L) != 0) {
                        if(dataHasUserGuests) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // read data.hasUserGuests ? View.VISIBLE : View.INVISIBLE
                    dataHasUserGuestsViewVISIBLEViewINVISIBLE = ((dataHasUserGuests) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // The listener is read again only on 0x41, so a property change never replaces it. A null
        // model leaves the row with no listener.
        if ((dirtyFlags & 0x41L) != 0) {

            this.layoutUserItem.setOnClickListener(dataOnItemClick);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the new text equals what is
            // already shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGuestCount, dataUserGuestCount);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.txtGuestCount.setVisibility(dataHasUserGuestsViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserId, dataUserId);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, dataUserFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): view
        flag 2 (0x4L): data.userFullName
        flag 3 (0x8L): data.userId
        flag 4 (0x10L): data.userGuestCount
        flag 5 (0x20L): data.hasUserGuests
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): data.hasUserGuests ? View.VISIBLE : View.INVISIBLE is false
        flag 8 (0x100L): data.hasUserGuests ? View.VISIBLE : View.INVISIBLE is true
    flag mapping end*/
}
