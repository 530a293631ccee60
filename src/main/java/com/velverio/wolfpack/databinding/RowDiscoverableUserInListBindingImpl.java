/*
 * Binds one discoverable-user row to a DiscoverableUserInListViewModel. The name and city go into
 * two text views, the request button gets an enabled state and a click listener, and the whole row
 * gets a second click listener. setData, or a property-change callback from the registered model,
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the object lock and updates only the views whose mask overlaps them. The constructor
 * fills the bindings array first and then calls invalidateAll, which forces the first full pass.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class RowDiscoverableUserInListBindingImpl extends RowDiscoverableUserInListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without a binding expression are placed by resource id into slots 4 to 6 of the
        // bindings array; slots 0 to 3 hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 4);
        sViewsWithIds.put(R.id.request_btn_ic, 5);
        sViewsWithIds.put(R.id.request_btn_title, 6);
    }

    public RowDiscoverableUserInListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates seven slots, indices 0 to 6, matching the highest slot used in sViewsWithIds
        // and in the casts of the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowDiscoverableUserInListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor. Slot 4 is the profile image, 3 the
        // request button, 5 and 6 its icon and title, 0 the row, 2 the city and 1 the name.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag of each view that has bindings after mapBindings has placed it; the
        // id-mapped profile image, icon and title are not touched.
        this.requestBtn.setTag(null);
        this.row.setTag(null);
        this.txtUserId.setTag(null);
        this.txtUserName.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then marks everything
        // dirty and queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is the invalidate bit, and every mask in
                // executeBindings (0x3d, 0x29, 0x25, 0x21, 0x31) contains it, so this one bit
                // makes every view update.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means executeBindings still has work; the lock keeps this read
        // consistent with writers on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter: 168 goes to setView and 24 to setData. Any other id
     * returns false so the caller knows this layout has no such variable, and the value is
     * ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (168 == variableId) {
            setView((android.view.View) variable);
        }
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.DiscoverableUserInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the view: no dirty bit is set and no rebind is requested, and executeBindings
     * never reads mView.
     */
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.rows.DiscoverableUserInListViewModel Data) {
        // Listens to the new model in local field slot 0, the single slot the superclass was sized
        // for, so its callbacks arrive at onFieldChange case 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 is part of every mask, so replacing the model refreshes all views, including
            // both click listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that variable 24, the id setVariable routes here, has changed.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.rows.DiscoverableUserInListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into its dirty bit: 0 (the whole model) sets 0x1, 52 sets 0x4, 152
     * sets 0x8 and 59 sets 0x10. Returning true lets the base class request a rebind, while
     * unknown ids return false. Example: fieldId 152 sets 0x8, which overlaps only mask 0x29 in
     * executeBindings, so only txtUserId is rewritten with the city.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.DiscoverableUserInListViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 152) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change raised during this pass
        // marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these defaults stay, so both texts are set to null, both listeners
        // become null and the button is disabled.
        java.lang.String dataUserCity = null;
        com.velverio.wolfpack.vm.rows.DiscoverableUserInListViewModel data = mData;
        java.lang.String dataFullName = null;
        android.view.View.OnClickListener dataProfileClickEvent = null;
        android.view.View.OnClickListener dataInviteClickEvent = null;
        boolean dataInviteButtonEnabled = false;

        // 0x3d is the union of all the masks below, so the model is not read at all when no
        // relevant bit is set.
        if ((dirtyFlags & 0x3dL) != 0) {


            if (((dirtyFlags & 0x29L) != 0)) {

                    if (data != null) {
                        // read data.userCity
                        dataUserCity = data.getUserCity();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (data != null) {
                        // read data.fullName
                        dataFullName = data.getFullName();
                    }
            }
            // Mask 0x21 holds only the model and invalidate bits, so the listeners are re-read
            // only when the model is replaced or everything is invalidated, never on a single
            // property change.
            if (((dirtyFlags & 0x21L) != 0)) {

                    if (data != null) {
                        // read data.ProfileClickEvent
                        dataProfileClickEvent = data.getProfileClickEvent();
                        // read data.InviteClickEvent
                        dataInviteClickEvent = data.getInviteClickEvent();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (data != null) {
                        // read data.InviteButtonEnabled
                        dataInviteButtonEnabled = data.isInviteButtonEnabled();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Example: fieldId 59 sets 0x10. 0x10 & 0x31 is nonzero, but 0x10 & 0x29, 0x25 and
            // 0x21 are all zero, so only setEnabled runs.
            this.requestBtn.setEnabled(dataInviteButtonEnabled);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.requestBtn.setOnClickListener(dataInviteClickEvent);
            this.row.setOnClickListener(dataProfileClickEvent);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // txtUserId receives the city string from getUserCity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserId, dataUserCity);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, dataFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 2 (0x4L): data.fullName
        flag 3 (0x8L): data.userCity
        flag 4 (0x10L): data.inviteButtonEnabled
        flag 5 (0x20L): null
    flag mapping end*/
}
