/*
 * Concrete content_friend_requests binding that passes the FriendRequestsRecyclerViewModel to the
 * RecyclerView. Bits in mDirtyFlags record what changed. setRecycler and whole-object change
 * notices from the observed model set bit 0, and invalidateAll sets bit 1. executeBindings takes a
 * copy of the flags and clears them under the lock, then calls
 * ViewModelBindings.setRecyclerViewViewModel if either bit was set. The flags are synchronized on
 * the binding, so setters can mark changes while a bind pass reads them.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

public class ContentFriendRequestsBindingImpl extends ContentFriendRequestsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only swipeRefreshLayout is found by plain id, at slot 2; slots 0 and 1 are located
        // through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
    }
    // dirty flags: bit 0 = recycler, bit 1 = invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentFriendRequestsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: 0 is the LinearLayout root, 1 the RecyclerView and 2
        // the SwipeRefreshLayout, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentFriendRequestsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which holds the recycler model.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.friendsRecyclerView.setTag(null);
        this.friendsScreen.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so the RecyclerView receives the current model, which is still
        // null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment rather than OR, because bit 1 on its own already makes
                // executeBindings redo everything.
                mDirtyFlags = 0x2L;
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
        // 102: recycler
        if (102 == variableId) {
            setRecycler((com.velverio.wolfpack.vm.lists.FriendRequestsRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecycler(@Nullable com.velverio.wolfpack.vm.lists.FriendRequestsRecyclerViewModel Recycler) {
        // Moves observation in slot 0 to the new model, so that model's change notices reach
        // onFieldChange.
        updateRegistration(0, Recycler);
        this.mRecycler = Recycler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecycler((com.velverio.wolfpack.vm.lists.FriendRequestsRecyclerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecycler(com.velverio.wolfpack.vm.lists.FriendRequestsRecyclerViewModel Recycler, int fieldId) {
        // 0: any property of the object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means a change marked during the bind sets a fresh bit and
            // gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.lists.FriendRequestsRecyclerViewModel recycler = mRecycler;

        // 0x3 covers bits 0 and 1. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so
        // the model is reapplied even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.velverio.pscinfra.lib.recycler.ViewModelBindings.setRecyclerViewViewModel(this.friendsRecyclerView, recycler);
        }
    }
}
