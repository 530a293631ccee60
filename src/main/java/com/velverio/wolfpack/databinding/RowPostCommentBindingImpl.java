/*
 * Concrete binding for the comment row. It captures the profile image, comment text and date views
 * from the inflated hierarchy. It also keeps a dirty-flag word that marks pending work. setData
 * stores the model in the base field, and executeBindings only clears the flags, writing to no
 * view.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class RowPostCommentBindingImpl extends RowPostCommentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to fixed slots 1 to 3; slot 0 is the root layout, reached without an id entry.
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.comment_text, 2);
        sViewsWithIds.put(R.id.created_date, 3);
    }

    // state
    private long mDirtyFlags = -1L;

    public RowPostCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, one for each view the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RowPostCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        );
        // Only the root layout, which sits in slot 0 rather than in the id table, has its tag
        // cleared.
        this.parent.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2, so hasPendingBindings reports true until
        // the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Any id other than 24 returns false; a value of the wrong type fails the cast.
            setData((com.velverio.wolfpack.vm.lists.PostCommentInListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.lists.PostCommentInListViewModel Data) {
        // Only stores the reference; no updateRegistration call is made.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeData((com.velverio.wolfpack.vm.lists.PostCommentInListViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeData(com.velverio.wolfpack.vm.lists.PostCommentInListViewModel data, int fieldId) {
        // Field id 0 sets bit 0x1; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing under the lock is the whole pass, and it ends the pending state that
        // hasPendingBindings reports.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
/* flag mapping
        flag 0 (0x1L): data
    flag mapping end*/
}
