/*
 * Keeps btnAddPeople's visibility and click listener in step with a PackUsersViewModel, and hands
 * a PackUsersRecyclerViewModel to the RecyclerView. Setters and change callbacks each set one bit
 * in mDirtyFlags: 0x1 for the recycler, 0x2 for the data, 0x4 for an editButtonVisible change, and
 * 0x8 for a full invalidate. executeBindings takes and clears the flags under the lock. It then
 * updates only the outputs whose mask matches, so a change to one model does not rebind the other
 * model's views.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

public class FragmentPackUsersBindingImpl extends FragmentPackUsersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The swipe-refresh layout has an ID but no expression, so it sits in slot 3 only for
        // lookup.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentPackUsersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the recycler view, the add-people frame and the swipe-refresh
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPackUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: the recycler model is field 0 and the data model is field 1.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.btnAddPeople.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8. Each output mask (0xe, 0xa, 0x9) includes 0x8, so a full
                // invalidate refreshes visibility, the listener and the recycler.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 102: "recycler" variable id, 24: "data" variable id
        if (102 == variableId) {
            setRecycler((com.velverio.wolfpack.vm.lists.PackUsersRecyclerViewModel) variable);
        }
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.PackUsersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecycler(@Nullable com.velverio.wolfpack.vm.lists.PackUsersRecyclerViewModel Recycler) {
        // Field 0 observes the recycler model, so its change events arrive in onChangeRecycler.
        updateRegistration(0, Recycler);
        this.mRecycler = Recycler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public void setData(@Nullable com.velverio.wolfpack.vm.PackUsersViewModel Data) {
        // Field 1 observes the data model, so its change events arrive in onChangeData.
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
        switch (localFieldId) {
            case 0 :
                return onChangeRecycler((com.velverio.wolfpack.vm.lists.PackUsersRecyclerViewModel) object, fieldId);
            case 1 :
                return onChangeData((com.velverio.wolfpack.vm.PackUsersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecycler(com.velverio.wolfpack.vm.lists.PackUsersRecyclerViewModel Recycler, int fieldId) {
        switch (fieldId) {
            // 0: any property changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.PackUsersViewModel Data, int fieldId) {
        // An all-properties change sets 0x2, which refreshes both visibility and the click
        // listener. ID 41 sets only 0x4: 0x4 & 0xe is non-zero but 0x4 & 0xa is 0, so only
        // visibility is recomputed. Any other property ID is ignored.
        switch (fieldId) {
            // 0: any property changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // 41: editButtonVisible
            case 41: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.lists.PackUsersRecyclerViewModel recycler = mRecycler;
        android.view.View.OnClickListener dataOpenInviteScreenJavaLangObjectAndroidViewViewOnClickListenerNull = null;
        boolean dataEditButtonVisible = false;
        int dataEditButtonVisibleViewVISIBLEViewGONE = 0;
        com.velverio.wolfpack.vm.PackUsersViewModel data = mData;

        // Mask 0xe covers data, editButtonVisible and invalidate-all. For example, dirty 0x2 gives
        // 0x2 & 0xe = 0x2, so visibility is recomputed.
        if ((dirtyFlags & 0xel) != 0) {


                // With a null model the flag stays false, so the button ends up GONE.
                if (data != null) {
                    // read data.isEditButtonVisible()
                    dataEditButtonVisible = data.isEditButtonVisible();
                }
            if((dirtyFlags & 0xel) != 0) {
                if(dataEditButtonVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read data.isEditButtonVisible() ? View.VISIBLE : View.GONE
                dataEditButtonVisibleViewVISIBLEViewGONE = ((dataEditButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa covers only data and invalidate-all, so the listener is re-read when the model
        // object is swapped, not when editButtonVisible alone changes.
        if ((dirtyFlags & 0xal) != 0) {



                if (data != null) {
                    // read data.openInviteScreen()
                    dataOpenInviteScreenJavaLangObjectAndroidViewViewOnClickListenerNull = data.openInviteScreen();
                }
        }
        if ((dirtyFlags & 0xel) != 0) {

            this.btnAddPeople.setVisibility(dataEditButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xal) != 0) {

            this.btnAddPeople.setOnClickListener(dataOpenInviteScreenJavaLangObjectAndroidViewViewOnClickListenerNull);
        }
        // Mask 0x9 covers recycler and invalidate-all. The recycler model is passed as stored,
        // which may be null.
        if ((dirtyFlags & 0x9l) != 0) {

            com.velverio.pscinfra.lib.recycler.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, recycler);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recycler
        flag 1 (0x2L): data
        flag 2 (0x4L): data.editButtonVisible
        flag 3 (0x8L): null
        flag 4 (0x10L): data.editButtonVisible ? View.VISIBLE : View.GONE
        flag 5 (0x20L): data.editButtonVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
