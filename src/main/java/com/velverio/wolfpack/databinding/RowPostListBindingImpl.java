/*
 * Concrete binding for the feed post row. It maps thirteen id-bearing views to slots 1 to 13,
 * keeps the root LinearLayout in slot 0, and passes the views to the base fields. A dirty-flag
 * word under this object's lock records pending work. setData stores the model, and
 * executeBindings clears the flags without writing to any view.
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

public class RowPostListBindingImpl extends RowPostListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow layout order, from the profile image at 1 to the liked text at 13.
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.post_data_container, 2);
        sViewsWithIds.put(R.id.creator_name, 3);
        sViewsWithIds.put(R.id.created_date, 4);
        sViewsWithIds.put(R.id.menu_btn, 5);
        sViewsWithIds.put(R.id.post_image, 6);
        sViewsWithIds.put(R.id.post_title, 7);
        sViewsWithIds.put(R.id.post_description, 8);
        sViewsWithIds.put(R.id.more_btn, 9);
        sViewsWithIds.put(R.id.like_image, 10);
        sViewsWithIds.put(R.id.comments_image, 11);
        sViewsWithIds.put(R.id.post_comments_count, 12);
        sViewsWithIds.put(R.id.liked_text, 13);
    }

    /**
     * The root layout has no public field; it is held only so that its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    // state
    private long mDirtyFlags = -1L;

    public RowPostListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover the root at index 0 and the thirteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RowPostListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the base constructor's alphabetical order. For example,
        // comments_image comes from slot 11 and profile_image from slot 1, so a new view needs
        // both a slot and a matching position here.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set and requests a pass, so hasPendingBindings returns true until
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
            // Only id 24 is handled; other ids return false, and a value of the wrong type fails
            // the cast.
            setData((com.velverio.wolfpack.feed.PostInListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.feed.PostInListViewModel Data) {
        // Stores the reference without registering it for change notifications.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeData((com.velverio.wolfpack.feed.PostInListViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeData(com.velverio.wolfpack.feed.PostInListViewModel data, int fieldId) {
        // Field id 0 sets bit 0x1; every other id is ignored and returns false.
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
        // Zeroing under the lock is the whole pass and clears the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
/* flag mapping
        flag 0 (0x1L): data
    flag mapping end*/
}
