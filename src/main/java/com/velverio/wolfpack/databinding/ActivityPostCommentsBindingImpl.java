/*
 * Binds the post comments screen to two observed models. A recycler model drives the comment list
 * and the send button, and a data model supplies the back button's click listener. Each setter
 * registers its model as a local field and sets its own dirty bit. executeBindings then updates
 * only the views tied to the bits that are set, using the same lock-guarded dirty word. Property
 * changes inside either model cause a rebind only when they are reported for the whole object.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.vm.PostCommentsViewModel;
import com.velverio.wolfpack.vm.lists.PostCommentsRecyclerViewModel;

public class ActivityPostCommentsBindingImpl extends ActivityPostCommentsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts here, so mapBindings receives null for them.
        sIncludes = null;
        // Views with an id but no expressions take slots 5 to 11 after the bound views in 0 to 4,
        // which gives the 12-slot array used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velverio.wolfpack.R.id.profile_image_header, 5);
        sViewsWithIds.put(com.velverio.wolfpack.R.id.post_data_container, 6);
        sViewsWithIds.put(com.velverio.wolfpack.R.id.creator_name, 7);
        sViewsWithIds.put(com.velverio.wolfpack.R.id.created_date, 8);
        sViewsWithIds.put(com.velverio.wolfpack.R.id.swipeRefreshLayout, 9);
        sViewsWithIds.put(com.velverio.wolfpack.R.id.profile_image, 10);
        sViewsWithIds.put(com.velverio.wolfpack.R.id.new_message, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityPostCommentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPostCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: recycler as 0 and data as 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it appears in both masks, 0x5 and 0x6, so the
                // next pass refreshes every view.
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
        // 102 selects recycler and 24 selects data; any other id returns false without changing
        // anything.
        if (102 == variableId) {
            setRecycler((PostCommentsRecyclerViewModel) variable);
        }
        else if (24 == variableId) {
            setData((PostCommentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecycler(@Nullable PostCommentsRecyclerViewModel Recycler) {
        // Swaps the object observed in slot 0, so changes to the old recycler model stop arriving
        // here.
        updateRegistration(0, Recycler);
        this.mRecycler = Recycler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public void setData(@Nullable PostCommentsViewModel Data) {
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
                return onChangeRecycler((PostCommentsRecyclerViewModel) object, fieldId);
            case 1 :
                return onChangeData((PostCommentsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecycler(PostCommentsRecyclerViewModel Recycler, int fieldId) {
        // Only a whole-object change (field id 0) is acted on; a change to a single property of
        // the recycler model returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(PostCommentsViewModel Data, int fieldId) {
        // As with the recycler, only field id 0 sets the data bit; other ids return false.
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
        // Takes and clears the flags together under the lock, so changes made during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostCommentsRecyclerViewModel recycler = mRecycler;
        android.view.View.OnClickListener PostCommentsRecyclerViewModelOnSendButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener dataOnBackButtonClickAndroidViewViewOnClickListener = null;
        PostCommentsViewModel data = mData;

        // Example: after setData alone the flags are 0x2, so 0x2 & 0x5 is zero and the list and
        // send button are left alone, while 0x2 & 0x6 is nonzero and the back listener is
        // refreshed.
        if ((dirtyFlags & 0x5L) != 0) {

                if (recycler != null) {
                    // read recycler::onSendButtonClick
                    PostCommentsRecyclerViewModelOnSendButtonClickAndroidViewViewOnClickListener = recycler.onSendButtonClick();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    // read data::onBackButtonClick
                    dataOnBackButtonClickAndroidViewViewOnClickListener = data.onBackButtonClick();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The image in slot 1 receives the back-button listener; a null data model clears it.
            this.mboundView1.setOnClickListener(dataOnBackButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The list and the send button both follow the recycler model; a null model is passed
            // to setRecyclerViewViewModel as it is and clears the send listener.
            com.velverio.pscinfra.lib.recycler.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, recycler);
            this.sendButton.setOnClickListener(PostCommentsRecyclerViewModelOnSendButtonClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recycler
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
