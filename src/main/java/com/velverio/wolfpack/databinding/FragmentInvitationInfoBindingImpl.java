/*
 * Shows one invitation: it copies a name, an address, a title, a message, two button labels and
 * two click listeners from an InvitationInfoViewModel into the views of fragment_invitation_info.
 * setData registers the model in observable slot 0 and marks bit 0x1 dirty. After that,
 * property-change callbacks reach onFieldChange and onChangeData, which set one bit per property
 * in mDirtyFlags. executeBindings takes a snapshot of those bits and clears them, reads only the
 * getters whose mask overlaps the snapshot, and writes only the matching views. The constructor
 * must run invalidateAll, which sets the catch-all bit 0x80, so the first pass fills every view.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class FragmentInvitationInfoBindingImpl extends FragmentInvitationInfoBinding {

    /**
     * No included layouts, so this stays null for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are mapped by id to a fixed index of
        // the bindings array. Here profile_image goes to index 9, so the array needs 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings walks the view tree under root and fills a 10-element array. Indexes 0 to 8 come
     * from the bound views, and index 9 comes from the id table above.
     */
    public FragmentInvitationInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentInvitationInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: only the data variable, at local field id 0.
        // Indexes 7, 8 and 9 become the two public buttons and the profile image.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            );
        // Clears the tag that mapBindings used to find each bound view, once the view has been
        // captured.
        this.btnRequestAccept.setTag(null);
        this.btnRequestIgnore.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links the root view to this binding, so that a later bind on the same root can find it.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x80 and schedules the first
        // executeBindings. Every mask in executeBindings includes 0x80, so that first pass updates
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x80 alone already makes every block in
                // executeBindings run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any bit still set means executeBindings has not yet used the latest changes.
     */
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
        // 24: data
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.InvitationInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.InvitationInfoViewModel Data) {
        // Moves observable slot 0 to the new model. Changes from the old model are no longer
        // heard, and changes from the new one arrive in onFieldChange with localFieldId 0. A null
        // model simply leaves the slot empty.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so replacing the model refreshes every view,
            // including the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its own data property changed. This is separate
        // from the view update scheduled next.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists. A true result makes the base class request a rebind, and false means the
     * change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.InvitationInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id of the model to the dirty bit that the flag-mapping table gives for that
     * property. For example, field id 52 sets 0x2 (data.fullName), so the next pass re-reads only
     * getFullName. Field id 0 stands for a change to the whole object and sets 0x1, which
     * refreshes everything.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.InvitationInfoViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unrecognised property id changes no bit and returns false, so no rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the same lock means that a change arriving
            // during this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataInvitationMessage = null;
        java.lang.CharSequence dataAcceptText = null;
        java.lang.CharSequence dataIgnoreText = null;
        java.lang.CharSequence dataFullName = null;
        java.lang.CharSequence dataAddress = null;
        // Reads mData once, so the whole pass works on one model even if setData runs meanwhile.
        // When data is null, every local keeps its null default and the views receive null text
        // and null listeners.
        com.velverio.wolfpack.vm.InvitationInfoViewModel data = mData;
        android.view.View.OnClickListener dataOnIgnoreClicked = null;
        java.lang.String dataInvitationTitle = null;
        android.view.View.OnClickListener dataOnAcceptClicked = null;

        // 0xff covers all eight flags. When none of them is set, no getter is called.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0x91 = 0x80 | 0x10 | 0x1. The message is re-read after invalidateAll, after a model
            // swap or after an invitationMessage change.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (data != null) {
                        // read data.invitationMessage
                        dataInvitationMessage = data.getInvitationMessage();
                    }
            }
            // 0xa1 joins acceptText's bit 0x20 to the common 0x81.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (data != null) {
                        // read data.acceptText
                        dataAcceptText = data.getAcceptText();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (data != null) {
                        // read data.ignoreText
                        dataIgnoreText = data.getIgnoreText();
                    }
            }
            // 0x83 means bit 0x2 (fullName) or the common bits.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (data != null) {
                        // read data.fullName
                        dataFullName = data.getFullName();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (data != null) {
                        // read data.address
                        dataAddress = data.getAddress();
                    }
            }
            // 0x81 contains only the common bits. No property id maps to the listeners, so they
            // are refreshed only by setData or invalidateAll.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (data != null) {
                        // read data.onIgnoreClicked
                        dataOnIgnoreClicked = data.onIgnoreClicked();
                        // read data.onAcceptClicked
                        dataOnAcceptClicked = data.onAcceptClicked();
                    }
            }
            // 0x89 means bit 0x8 (invitationTitle) or the common bits.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (data != null) {
                        // read data.invitationTitle
                        dataInvitationTitle = data.getInvitationTitle();
                    }
            }
        }
        // Each write below uses the same mask as the read that produced its value. A view is
        // written only when its value was actually read in this pass.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRequestAccept, dataAcceptText);
        }
        // Both listeners are set together because both come from the same 0x81 read.
        if ((dirtyFlags & 0x81L) != 0) {

            this.btnRequestAccept.setOnClickListener(dataOnAcceptClicked);
            this.btnRequestIgnore.setOnClickListener(dataOnIgnoreClicked);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRequestIgnore, dataIgnoreText);
        }
        // The full name goes to the first text view, mboundView2, and the address goes to
        // mboundView3.
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataFullName);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataAddress);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataInvitationTitle);
        }
        // The title goes to mboundView5, and the message goes to mboundView6.
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataInvitationMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.fullName
        flag 2 (0x4L): data.address
        flag 3 (0x8L): data.invitationTitle
        flag 4 (0x10L): data.invitationMessage
        flag 5 (0x20L): data.acceptText
        flag 6 (0x40L): data.ignoreText
        flag 7 (0x80L): null
    flag mapping end*/
}
