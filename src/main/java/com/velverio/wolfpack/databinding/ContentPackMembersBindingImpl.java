/*
 * Connects a pack-members view model to a search and invite screen. It uses the same dirty-flag
 * scheme as the other bindings: the setters and change callbacks set bits in mDirtyFlags under
 * synchronized(this), and executeBindings takes a snapshot of those bits, clears them and updates
 * the views. Only the data model drives the views. The friends model is stored and has a change
 * handler, but none of the views here read it.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentPackMembersBindingImpl extends ContentPackMembersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4–7 hold views that have an id but no binding expression; slots 0–3 are found by
        // their tags.
        sViewsWithIds.put(R.id.search_block, 4);
        sViewsWithIds.put(R.id.rv_pack_users, 5);
        sViewsWithIds.put(R.id.contacts_screen, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootBlock;

    public ContentPackMembersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, so the indices below must lie in 0..7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContentPackMembersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 for friends and slot 1 for data, which matches the switch
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.btnInvitePeopleAdd.setTag(null);
        this.contactsSearchField.setTag(null);
        this.rootBlock = (android.widget.LinearLayout) bindings[0];
        this.rootBlock.setTag(null);
        this.txtSearchLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) is inside the 0x6 mask, so this one bit refreshes every bound view.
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
        // 51: friends, 24: data
        if (51 == variableId) {
            setFriends((com.velverio.wolfpack.vm.lists.PackFriendsRecyclerViewModel) variable);
        }
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.PackMembersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; it does not register for changes or set a dirty bit, so calling
     * it alone triggers no rebind.
     */
    public void setFriends(@Nullable com.velverio.wolfpack.vm.lists.PackFriendsRecyclerViewModel Friends) {
        this.mFriends = Friends;
    }
    public void setData(@Nullable com.velverio.wolfpack.vm.PackMembersViewModel Data) {
        // Observes the new model in slot 1 and stops observing the model set before it.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is routed to the friends handler and slot 1 to the data handler.
        switch (localFieldId) {
            case 0 :
                return onChangeFriends((com.velverio.wolfpack.vm.lists.PackFriendsRecyclerViewModel) object, fieldId);
            case 1 :
                return onChangeData((com.velverio.wolfpack.vm.PackMembersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriends(com.velverio.wolfpack.vm.lists.PackFriendsRecyclerViewModel Friends, int fieldId) {
        // Reacts only to an all-properties change (id 0) by setting 0x1; that bit lies outside the
        // 0x6 mask, so no view is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.PackMembersViewModel Data, int fieldId) {
        // Any property change is treated as a whole-model change only when the id is 0; specific
        // property ids return false and do not refresh the views.
        if (fieldId == 0) {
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
        // Snapshot and clear under the lock, so that changes arriving during the update schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.PackMembersViewModel Data = mData;
        android.view.View.OnClickListener dataOnInviteUserClickedData = null;
        java.lang.String dataTxtSearchResults = null;
        java.lang.String dataTxtUserSearchHint = null;

        // 0x6 = flags 1 and 2: a new data model or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model the hint, listener and label all stay null, which clears them
                // on the views.
                if (Data != null) {
                    // read data.txtUserSearchHint
                    dataTxtUserSearchHint = Data.txtUserSearchHint;
                    // read data.onInviteUserClicked()
                    dataOnInviteUserClickedData = Data.onInviteUserClicked();
                    // read data.txtSearchResults
                    dataTxtSearchResults = Data.txtSearchResults;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Replaces the invite button's click listener each time, so a null model leaves the
            // button without a listener.
            this.btnInvitePeopleAdd.setOnClickListener(dataOnInviteUserClickedData);
            this.contactsSearchField.setHint((java.lang.CharSequence)dataTxtUserSearchHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSearchLabel, dataTxtSearchResults);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friends
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
