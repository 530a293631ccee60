/*
 * Binds the my-friends content layout to a MyFriendsRecyclerViewModel. The constructor finds the
 * views, clears their tags and marks the whole binding dirty. setFriends, or a change notice from
 * the model, sets a dirty bit and asks for a rebind. executeBindings later reads the model and
 * pushes its adapter, click listener, hint and title into the views. Bit 0x1 of mDirtyFlags tracks
 * the model and bit 0x2 a full invalidation, and every read or write of the flags holds the lock
 * on this binding.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.recycler.ViewModelBindings;
import com.velverio.wolfpack.R;

public class ContentMyFriendsBindingImpl extends ContentMyFriendsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only friends_screen needs an id entry here; mapBindings stores it at index 6, which the
        // constructor passes on as friendsScreen.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.friends_screen, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentMyFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array, indices 0 to 6, one slot per view that the constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContentMyFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag each view carried while mapBindings located it.
        this.btnAddPack.setTag(null);
        this.friendsRecyclerView.setTag(null);
        this.friendsSearchField.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.txtFriendsTitle.setTag(null);
        setRootTag(root);
        // Leaves only the 0x2 bit set, so the first executeBindings writes every bound view while
        // mFriends is still null: no listener, no hint and a null title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is replaced; nothing is lost,
                // because executeBindings treats either bit (mask 0x3) as a full rewrite.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 51 is accepted, the same id that setFriends passes to notifyPropertyChanged. Any
        // other id returns false without changing state.
        if (51 == variableId) {
            setFriends((com.velverio.wolfpack.vm.lists.MyFriendsRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriends(@Nullable com.velverio.wolfpack.vm.lists.MyFriendsRecyclerViewModel Friends) {
        // Registers the model in local slot 0, so its change notices return through onFieldChange
        // with localFieldId 0; passing null drops the registration.
        updateRegistration(0, Friends);
        this.mFriends = Friends;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls fold into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFriends((com.velverio.wolfpack.vm.lists.MyFriendsRecyclerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriends(com.velverio.wolfpack.vm.lists.MyFriendsRecyclerViewModel Friends, int fieldId) {
        // Only field id 0 marks the binding dirty; other property ids return false and cause no
        // rebind.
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
            // Reading and clearing under one lock means a setter racing this pass sets a fresh
            // bit, which then triggers the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.lists.MyFriendsRecyclerViewModel friends = mFriends;
        java.lang.String friendsTxtFriendsSearchHint = null;
        android.view.View.OnClickListener friendsFindOtherConnections = null;
        java.lang.String friendsTxtFriendsResultTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the three locals stay null, so the views below are reset
                // rather than left showing old values.
                if (friends != null) {
                    // read friends.txtFriendsSearchHint
                    friendsTxtFriendsSearchHint = friends.txtFriendsSearchHint;
                    // read friends.findOtherConnections
                    friendsFindOtherConnections = friends.getFindOtherConnections();
                    // read friends.txtFriendsResultTitle
                    friendsTxtFriendsResultTitle = friends.txtFriendsResultTitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The recycler view gets the model itself, even when it is null, through
            // ViewModelBindings.
            ViewModelBindings.setRecyclerViewViewModel(this.friendsRecyclerView, friends);
            this.btnAddPack.setOnClickListener(friendsFindOtherConnections);
            this.friendsSearchField.setHint(friendsTxtFriendsSearchHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFriendsTitle, friendsTxtFriendsResultTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friends
        flag 1 (0x2L): null
    flag mapping end*/
}
