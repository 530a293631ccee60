/*
 * Finds the ten views of the navigation layout, passes nine to the parent and keeps the root
 * FrameLayout. It also keeps dirty-flag bookkeeping for one model slot. setData only stores the
 * TemplateViewModel, and executeBindings reads nothing from it and just clears the flags. Bit 0x1
 * is set from onChangeData for slot 0 and bit 0x2 by invalidateAll, and hasPendingBindings reports
 * either bit.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

public class NavigationBindingImpl extends NavigationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // All nine non-root views are found by id, in slots 1 to 9. Slot 0 is the root.
        sViewsWithIds.put(R.id.drop_down_menu, 1);
        sViewsWithIds.put(R.id.drop_down_menu_header, 2);
        sViewsWithIds.put(R.id.drop_down_menu_header_image, 3);
        sViewsWithIds.put(R.id.pencil_black_icon, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.nickname, 6);
        sViewsWithIds.put(R.id.userId, 7);
        sViewsWithIds.put(R.id.settings_img, 8);
        sViewsWithIds.put(R.id.menu_list, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundFrameLayout;

    public NavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the bindings array size, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, giving one observable slot, slot 0, which onFieldChange
        // routes to onChangeData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ListView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.mboundFrameLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with bit 0x2 and schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 24 is accepted, with its value cast to TemplateViewModel, and every other id
        // returns false.
        boolean variableSet = true;
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.TemplateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.TemplateViewModel Data) {
        // Stores the reference only; the dirty flags stay as they are and no rebind is requested.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 with fieldId 0 sets bit 0x1 and returns true. Any other slot or field id returns
        // false and leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.TemplateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.TemplateViewModel Data, int fieldId) {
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
        // Clears every dirty bit under the lock, and no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
            }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
