/*
 * Binds the notifications content layout to a NotificationsRecyclerViewModel through the same
 * dirty-flag cycle as the friends screen. setRecycler, or a change notice from the registered
 * model, sets bit 0x1 and requests a rebind. executeBindings then reads the friend-requests text
 * and the click listener and hands the model to the recycler view. The flags are shared between
 * the setters and the rebind and are read or written only while holding the lock on this binding.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.recycler.ViewModelBindings;
import com.velverio.wolfpack.R;

public class ContentNotificationsBindingImpl extends ContentNotificationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // friendCount and swipeRefreshLayout carry no expressions, so they get fixed slots 4 and
        // 5, which the constructor casts to those fields.
        sViewsWithIds.put(R.id.friendCount, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ContentNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5. Slot 0 is the root LinearLayout, passed on as friendsScreen.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContentNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        // Clears the tag each view carried while mapBindings located it.
        this.friendsRecyclerView.setTag(null);
        this.friendsScreen.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // After this call mDirtyFlags is 0x2, so the first pass writes all bound views even though
        // no model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bit; since executeBindings tests 0x3, either bit still
                // causes a full rewrite.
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
        // Accepts only id 102, the id setRecycler announces. Every other id returns false and
        // leaves the binding unchanged.
        if (102 == variableId) {
            setRecycler((com.velverio.wolfpack.vm.lists.NotificationsRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecycler(@Nullable com.velverio.wolfpack.vm.lists.NotificationsRecyclerViewModel Recycler) {
        // Slot 0 is the only local field, matching the count of 1 passed to the base constructor.
        updateRegistration(0, Recycler);
        this.mRecycler = Recycler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        // Schedules executeBindings for later, so repeated sets collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecycler((com.velverio.wolfpack.vm.lists.NotificationsRecyclerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecycler(com.velverio.wolfpack.vm.lists.NotificationsRecyclerViewModel Recycler, int fieldId) {
        // Field id 0 is the only change that dirties the binding; other property ids are ignored
        // and return false.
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
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock, so a set arriving during this pass marks the flags
            // again instead of being dropped.
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.lists.NotificationsRecyclerViewModel recycler = mRecycler;
        java.lang.String recyclerTxtFriendRequests = null;
        android.view.View.OnClickListener recyclerOnFriendsRequestsClickAndroidViewViewOnClickListenerNull = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, the text and the listener stay null and are written as null
                // below.
                if (recycler != null) {
                    // read recycler.txtFriendRequests
                    recyclerTxtFriendRequests = recycler.txtFriendRequests;
                    // read recycler.onFriendsRequestsClick()
                    recyclerOnFriendsRequestsClickAndroidViewViewOnClickListenerNull = recycler.onFriendsRequestsClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewModelBindings.setRecyclerViewViewModel(this.friendsRecyclerView, recycler);
            // The FrameLayout in slot 1 takes the listener returned by onFriendsRequestsClick().
            this.mboundView1.setOnClickListener(recyclerOnFriendsRequestsClickAndroidViewViewOnClickListenerNull);
            // The TextView in slot 2 shows txtFriendRequests.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, recyclerTxtFriendRequests);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recycler
        flag 1 (0x2L): null
    flag mapping end*/
}
