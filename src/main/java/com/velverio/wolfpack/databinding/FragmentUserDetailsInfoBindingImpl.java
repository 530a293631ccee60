/*
 * Binds a user-details info screen to a UserDetailsInfoViewModel. setData registers the model as
 * observed field 0, sets the data bit in mDirtyFlags and requests a rebind; executeBindings later
 * reads the model and writes text and click listeners into the views. Property changes on the
 * model arrive through onFieldChange and onChangeData, which set one bit per property so that only
 * the matching views are refreshed. Every method shares mDirtyFlags and reads or writes it under
 * synchronized(this). The constructor has to finish with invalidateAll so that the first pass
 * fills every view.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

public class FragmentUserDetailsInfoBindingImpl extends FragmentUserDetailsInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11 to 18 of the 19-slot array that mapBindings fills; slots 0 to
        // 10 are the views the constructor later untags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.request_btn_ic, 11);
        sViewsWithIds.put(R.id.request_btn_title, 12);
        sViewsWithIds.put(R.id.profile_image, 13);
        sViewsWithIds.put(R.id.runs_count, 14);
        sViewsWithIds.put(R.id.packs_count, 15);
        sViewsWithIds.put(R.id.garage_list, 16);
        sViewsWithIds.put(R.id.page_indicator_container, 17);
        sViewsWithIds.put(R.id.page_indicator, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    public FragmentUserDetailsInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count and must exceed the highest index read below, which is 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentUserDetailsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the view model is registered, as
        // local field 0 in setData.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (com.hrskrs.instadotlib.InstaDotView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag on each view that carries a binding, once the view has been placed in its
        // field.
        this.contactInformation.setTag(null);
        this.emergencyContact.setTag(null);
        this.fullName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.nickname.setTag(null);
        this.requestBtn.setTag(null);
        this.txtUserId.setTag(null);
        // Comes after every field is assigned, because invalidateAll schedules a pass in which
        // executeBindings touches all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; every mask in executeBindings
                // contains 0x20, so the next pass refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 168 and 24 are the BR ids of the "view" and "data" variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (168 == variableId) {
            setView((android.view.View) variable);
        }
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.UserDetailsInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // false tells the caller that the id names no variable of this layout.
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view; it sets no dirty bit and requests no rebind, and executeBindings
        // never reads it.
        this.mView = View;
    }
    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.UserDetailsInfoViewModel Data) {
        // Registers the model as observed local field 0, so that its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new model refreshes all text and
            // all listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.UserDetailsInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.UserDetailsInfoViewModel Data, int fieldId) {
        // Field id 0 counts as a change to the whole model and sets the same bit as setData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Property ids not listed here are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under one lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence dataFullName = null;
        android.view.View.OnClickListener dataOnInviteClick = null;
        android.view.View.OnClickListener dataEmergencyInformationClick = null;
        android.view.View.OnClickListener dataCopyUserIdClick = null;
        java.lang.CharSequence dataUniqueId = null;
        android.view.View.OnClickListener dataContactInformationClick = null;
        // Every local starts null, so when the model is null each view gets null text and a null
        // listener, which clears what it showed.
        com.velverio.wolfpack.vm.UserDetailsInfoViewModel data = mData;
        java.lang.CharSequence dataNickname = null;

        // 0x3d is the union of the four masks below. If only the nickname bit 0x4 is set, 0x4 &
        // 0x25 is nonzero while 0x4 & 0x21, 0x29 and 0x31 are all zero, so only the nickname is
        // read.
        if ((dirtyFlags & 0x3dL) != 0) {
                // The listeners are re-read only for a new model or a full invalidate, because no
                // property bit belongs to them.
                if ((dirtyFlags & 0x21L) != 0) {

                        if (data != null) {
                            // read data.getEmergencyInformationClick()
                            dataEmergencyInformationClick = data.getEmergencyInformationClick();
                            // read data.getCopyUserIdClick()
                            dataCopyUserIdClick = data.getCopyUserIdClick();
                            // read data.getContactInformationClick()
                            dataContactInformationClick = data.getContactInformationClick();
                            // read data.onInviteClick()
                            dataOnInviteClick = data.onInviteClick();
                        }
                }
                if ((dirtyFlags & 0x29L) != 0) {

                        if (data != null) {
                            // read data.fullName
                            dataFullName = data.getFullName();
                        }
                }
                if ((dirtyFlags & 0x25L) != 0) {

                        if (data != null) {
                            // read data.nickname
                            dataNickname = data.getNickname();
                        }
                }
                if ((dirtyFlags & 0x31L) != 0) {

                        if (data != null) {
                            // read data.getUniqueId()
                            dataUniqueId = data.getUniqueId();
                        }
                }
        }
        // Uses the same masks as the reads above, so each view gets exactly the value read in this
        // pass.
        if ((dirtyFlags & 0x21L) != 0) {

            this.contactInformation.setOnClickListener(dataContactInformationClick);
            this.emergencyContact.setOnClickListener(dataEmergencyInformationClick);
            // The copy-id listener goes on mboundView7, while the id text itself goes to
            // txtUserId.
            this.mboundView7.setOnClickListener(dataCopyUserIdClick);
            this.requestBtn.setOnClickListener(dataOnInviteClick);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullName, dataFullName);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, dataNickname);
        }
        // 0x31 is the unique-id bit 0x10 plus the data and invalidate bits.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserId, dataUniqueId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: data
        0x4L: data.nickname
        0x8L: data.fullName
        0x10L: data.uniqueId
        0x20L: invalidate all
    */
}
