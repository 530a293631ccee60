/*
 * Keeps a pack member row's three text views in step with a PackUserViewModel: full name, user id,
 * and an owner or member label. setData registers the model as observable slot 0. After that,
 * model property changes reach onFieldChange and set bits in mDirtyFlags, while invalidateAll sets
 * the one bit that refreshes every view. executeBindings later takes and clears those bits under
 * the same lock. It then writes only the views whose mask overlaps them, calling each model getter
 * at most once per pass.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class RowPackUserBindingImpl extends RowPackUserBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions get fixed slots in the bindings array: the delete
     * button takes slot 6 and the profile image takes slot 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_pack_user_delete, 6);
        sViewsWithIds.put(R.id.profile_image, 7);
    }

    /**
     * The layout in slot 1 has no public field; it is held here only so that its tag can be
     * cleared.
     */
    @NonNull
    private final LinearLayout mboundView1;

    // state
    private long mDirtyFlags = -1L;

    public RowPackUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7, must cover every index that the private constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RowPackUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields; only slot 0, the data model, is ever
        // registered.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
                , (com.daimajia.swipe.SwipeLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Each captured view has its tag cleared once it is stored in a field.
        this.mboundView1.setTag(null);
        this.packUserBlock.setTag(null);
        this.swipeLayoutPackUser.setTag(null);
        this.txtPackStatus.setTag(null);
        this.txtUserId.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first pass fills all three text views even before
        // setData is called; the -1 starting value is overwritten here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, dropping partial bits; that is harmless because 0x10
            // is inside every mask executeBindings tests.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one from a model change that has not yet
            // been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 24: data variable id
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.PackUserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.rows.PackUserViewModel Data) {
        // Registering before storing moves change listening from the previous model to the new
        // one; passing null just drops the observation.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its data property changed, then schedules a pass.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count passed to the superclass.
        switch (localFieldId) {
            case 0: {
                return onChangeData((com.velverio.wolfpack.vm.rows.PackUserViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeData(com.velverio.wolfpack.vm.rows.PackUserViewModel data, int fieldId) {
        // Field id 0 means the whole model changed and sets bit 0x1, which every mask includes.
        // Each other id sets a single bit. For example, 157 sets 0x4; a pass holding only 0x4
        // passes just the 0x15 test, so only txtUserId is rewritten. An unknown id returns false
        // and marks nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 155) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 157) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 160) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and zeroing under the lock means changes arriving during the pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these defaults stay in place: the name and id views are set to null,
        // and the status falls to the member text.
        java.lang.String textId = null;
        boolean dataUserPackStatus = false;
        java.lang.String dataUserFullName = null;
        com.velverio.wolfpack.vm.rows.PackUserViewModel data = mData;
        java.lang.String txtPackStatusAndroidStringPackUserListMemberText = null;

        // 0x1f is the union of the three masks below: 0x13 = 0x10|0x2|0x1 for the name, 0x15 =
        // 0x10|0x4|0x1 for the id, and 0x19 = 0x10|0x8|0x1 for the status.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x13L) != 0) {
                if (data != null) {
                    // read data.userFullName
                    dataUserFullName = data.getUserFullName();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (data != null) {
                    // read data.userPackStatus
                    dataUserPackStatus = data.getUserPackStatus();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    // True picks the owner string; false, or a null model, picks the member
                    // string. Both come from the view's own resources.
                    if(dataUserPackStatus) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read dataUserPackStatus ? @string/pack_user_list_owner_text : @string/pack_user_list_member_text
                txtPackStatusAndroidStringPackUserListMemberText = ((dataUserPackStatus) ? (txtPackStatus.getResources().getString(R.string.pack_user_list_owner_text)) : (txtPackStatus.getResources().getString(R.string.pack_user_list_member_text)));
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (data != null) {
                    // read data.userId
                    textId = data.getUserId();
                }
            }
        }

        // Each setText runs under the same mask that read its value, so a view is written only
        // when its source was read in this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPackStatus, txtPackStatusAndroidStringPackUserListMemberText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserId, textId);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, dataUserFullName);
        }
    }
/* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.userFullName
        flag 2 (0x4L): data.userId
        flag 3 (0x8L): data.userPackStatus
        flag 4 (0x10L): null
        flag 5 (0x20L): data.userPackStatus ? @string/pack_user_list_owner_text : @string/pack_user_list_member_text
        flag 6 (0x40L): data.userPackStatus ? @string/pack_user_list_owner_text : @string/pack_user_list_member_text
    flag mapping end*/
}
