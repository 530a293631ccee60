package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binding for the slider activity layout, the tabbed counterpart of activity_template. It observes
 * one TemplateViewModel as local field 0 and holds two included bindings, toolbar and layout_menu.
 * The bottom bar and the side menu are bound the way ActivityTemplateBindingImpl binds them.
 */
public class ActivitySliderBindingImpl extends ActivitySliderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The bindings array has 16 slots, indices 0 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The view at slot 2 includes the toolbar layout, and its binding is stored in slot 9.
        sIncludes.setIncludes(2, 
            new String[] {"toolbar"},
            new int[] {9},
            new int[] {R.layout.toolbar});
        // The NavigationView at slot 8 includes layout_menu, and its binding is stored in slot 10.
        sIncludes.setIncludes(8, 
            new String[] {"layout_menu"},
            new int[] {10},
            new int[] {R.layout.layout_menu});
        // Views with ids but no expressions take slots 11 to 15, after the include slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.full_content, 11);
        sViewsWithIds.put(R.id.main_block, 12);
        sViewsWithIds.put(R.id.enlarged_image_block, 13);
        sViewsWithIds.put(R.id.enlarged_photo, 14);
        sViewsWithIds.put(R.id.overlayer, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.velverio.wolfpack.databinding.ToolbarBinding mboundView21;
    @NonNull
    private final com.velverio.wolfpack.databinding.LayoutMenuBinding mboundView81;

    public ActivitySliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the view model is observed.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            );
        // These views are already mapped into fields, so their tags are cleared.
        this.btnMainTabHome.setTag(null);
        this.btnMainTabMenu.setTag(null);
        this.btnMainTabProfile.setTag(null);
        this.btnMainTabSettings.setTag(null);
        this.layoutBottomBar.setTag(null);
        this.mainDrawer.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.velverio.wolfpack.databinding.ToolbarBinding) bindings[9];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView21);
        this.mboundView81 = (com.velverio.wolfpack.databinding.LayoutMenuBinding) bindings[10];
        setContainedBinding(this.mboundView81);
        this.nv.setTag(null);
        setRootTag(root);
        // Forces a full first pass so the views show the current view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "everything" bit; both masks in executeBindings include it.
                mDirtyFlags = 0x8L;
        }
        // Included bindings keep their own flags and must be invalidated separately.
        mboundView21.invalidateAll();
        mboundView81.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or either included binding still has changes to apply.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 24 = data, 168 = view
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.TemplateViewModel) variable);
        }
        else if (168 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.TemplateViewModel Data) {
        // Moves the property observer on local field 0 to the new view model.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stored: no expression reads it, so nothing is marked dirty.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layouts use the same lifecycle owner.
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView81.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.TemplateViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to dirty bits: 0 (all) sets 0x1 and 11 (bottomMenuVisible) sets 0x4.
     * Returns true only when a rebind is needed.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.TemplateViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // affects the bottom menu visibility bindings
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener dataOnMainTabClickedAndroidViewViewOnClickListener = null;
        com.velverio.wolfpack.vm.TemplateViewModel data = mData;
        boolean isBottomMenuVisible = false;
        float layoutBottomBarLayoutWidth = 0f;
        int isBottomMenuVisibleViewVISIBLEViewGONE = 0;

        // 0x9 is data replaced (0x1) or invalidate-all (0x8). The click listener is only re-read
        // then.
        if ((dirtyFlags & 0x9L) != 0) {

                if (data != null) {
                    // read data.onMainTabClicked()
                    dataOnMainTabClickedAndroidViewViewOnClickListener = data.onMainTabClicked();
                }
        }

        // 0xd is 0x1 | 0x4 | 0x8: new data, a bottom-menu change, or invalidate-all.
        if ((dirtyFlags & 0xdL) != 0) {


                    if (data != null) {
                        // read data.isBottomMenuVisible()
                        isBottomMenuVisible = data.isBottomMenuVisible();
                    }
            // The branch bits live only in the local copy. True sets 0x80 and false sets 0x40,
            // so exactly one of the two width reads below runs.
            if((dirtyFlags & 0xdL) != 0) {
                if(isBottomMenuVisible) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read data.isBottomMenuVisible() ? View.VISIBLE : View.GONE
                isBottomMenuVisibleViewVISIBLEViewGONE = ((isBottomMenuVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // getDimension returns pixels, read through nv's resources.
                if((dirtyFlags & 0x80L) != 0) {

                        // read data.isBottomMenuVisible() ? @dimen/menuMax : @dimen/menuMin
                        layoutBottomBarLayoutWidth = nv.getResources().getDimension(isBottomMenuVisible ? com.velverio.wolfpack.R.dimen.menuMax : com.velverio.wolfpack.R.dimen.menuMin);
                }
                if((dirtyFlags & 0x40L) != 0) {

                        // read data.isBottomMenuVisible() ? @dimen/menuMax : @dimen/menuMin
                        layoutBottomBarLayoutWidth = nv.getResources().getDimension(isBottomMenuVisible ? com.velverio.wolfpack.R.dimen.menuMax : com.velverio.wolfpack.R.dimen.menuMin);
                }
        }
        // With null data, all four tabs get a null listener, and the menu include gets null.
        if ((dirtyFlags & 0x9L) != 0) {

            this.btnMainTabHome.setOnClickListener(dataOnMainTabClickedAndroidViewViewOnClickListener);
            this.btnMainTabMenu.setOnClickListener(dataOnMainTabClickedAndroidViewViewOnClickListener);
            this.btnMainTabProfile.setOnClickListener(dataOnMainTabClickedAndroidViewViewOnClickListener);
            this.btnMainTabSettings.setOnClickListener(dataOnMainTabClickedAndroidViewViewOnClickListener);
            this.mboundView81.setData(data);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.layoutBottomBar.setVisibility(isBottomMenuVisibleViewVISIBLEViewGONE);
            // The width is applied to nv through the view model's static setter, not to
            // layoutBottomBar.
            com.velverio.wolfpack.vm.TemplateViewModel.setLayoutWidth(this.nv, layoutBottomBarLayoutWidth);
        }
        // Included bindings run after this one, so the menu sees the data set above in the same
        // pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView81);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): view
        flag 2 (0x4L): data.bottomMenuVisible
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): data.isBottomMenuVisible() ? View.VISIBLE : View.GONE is false
        flag 5 (0x20L): data.isBottomMenuVisible() ? View.VISIBLE : View.GONE is true
        flag 6 (0x40L): data.isBottomMenuVisible() ? @dimen/menuMax : @dimen/menuMin is false
        flag 7 (0x80L): data.isBottomMenuVisible() ? @dimen/menuMax : @dimen/menuMin is true
    flag mapping end*/
}
