/*
 * Concrete binding for the post details row. It pulls eight id-bearing views plus the root layout
 * out of the inflated hierarchy and hands them to the base fields. Change tracking uses a single
 * dirty-flag word guarded by this object's lock. setData stores the model, and executeBindings
 * clears the flags without writing any view.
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

public class RowPostDetailsBindingImpl extends RowPostDetailsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The eight ids map to slots 1 to 8 in layout order; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.post_image, 1);
        sViewsWithIds.put(R.id.post_title, 2);
        sViewsWithIds.put(R.id.post_description, 3);
        sViewsWithIds.put(R.id.more_btn, 4);
        sViewsWithIds.put(R.id.like_image, 5);
        sViewsWithIds.put(R.id.comments_image, 6);
        sViewsWithIds.put(R.id.post_comments_count, 7);
        sViewsWithIds.put(R.id.liked_text, 8);
    }

    /**
     * The root layout has no public field; it is kept so that its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    // state
    private long mDirtyFlags = -1L;

    public RowPostDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover index 0 and the eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RowPostDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base constructor's alphabetical order. For example,
        // comments_image from slot 6 goes first and post_title from slot 2 goes last.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a pass, so the binding reports pending work until
        // executeBindings runs.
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
            // Only id 24 is accepted; any other id returns false, and a value of the wrong type
            // fails the cast.
            setData((com.velverio.wolfpack.vm.lists.PostCommentInListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.lists.PostCommentInListViewModel Data) {
        // Stores the reference only; the model is not registered for change notifications here.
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
        // Only field id 0 sets bit 0x1; other ids return false.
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
        synchronized (this) {
            // Clearing the flags under the lock ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
/* flag mapping
        flag 0 (0x1L): data
    flag mapping end*/
}
