/*
 * Concrete content_home binding that connects a HomeContainerViewModel to the tab buttons, the
 * verification dot and an included layout_home_menu binding. setData and change notices from the
 * observed model set bits in mDirtyFlags. executeBindings copies and clears those bits, then reads
 * isEmailVerified and onHomeMainTabClicked from the model only for the bits that need them. The
 * included menu binding in mboundView7 is kept in step: invalidation, pending checks, lifecycle
 * owner, data and execution are all passed on to it. The View variable is stored but not read
 * during binding.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

public class ContentHomeBindingImpl extends ContentHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Ten slots, matching the mapBindings size. Slot 7, the NavigationView, contains one
        // include, layout_home_menu, whose binding is stored in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(7, 
            new String[] {"layout_home_menu"},
            new int[] {8},
            new int[] {com.velverio.wolfpack.R.layout.layout_home_menu});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // frameContainer is found by id and stored at slot 9; the other views are found through
        // binding tags.
        sViewsWithIds.put(R.id.frameContainer, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The included menu's own binding; this class invalidates, feeds and executes it alongside its
     * own views.
     */
    @NonNull
    private final com.velverio.wolfpack.databinding.LayoutHomeMenuBinding mboundView7;
    // dirty flags: bit 0 = data, bit 2 = data.isEmailVerified, bit 3 = invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, for mData. Bindings slots: 0 drawer, 1 inner LinearLayout,
        // 2 to 4 tabs, 5 menu image, 6 dot, 7 NavigationView, 8 menu binding, 9 frame.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.navigation.NavigationView) bindings[7]
            );
        this.btnMainTabHome.setTag(null);
        this.btnMainTabMenu.setTag(null);
        this.btnMainTabProfile.setTag(null);
        this.btnMainTabSettings.setTag(null);
        this.homeMainDrawer.setTag(null);
        this.imgVerifyDot.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (com.velverio.wolfpack.databinding.LayoutHomeMenuBinding) bindings[8];
        // Registers the menu binding as contained by this one, so the base class treats it as part
        // of this binding.
        setContainedBinding(this.mboundView7);
        this.nv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; it falls inside both masks 0x9 and 0xd in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too; otherwise its views could keep stale values.
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while the menu binding still has an unexecuted bind, even when this
        // binding's own flags are clear.
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 168: view, 24: data
        if (168 == variableId) {
            setView((android.view.View) variable);
        }
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.HomeContainerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view: it sets no dirty bit and requests no rebind, because no binding
        // expression reads it.
        this.mView = View;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.HomeContainerViewModel Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0 is in both 0x9 and 0xd, so replacing the model refreshes the listeners, the
            // menu data and the dot.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The menu binding gets the same owner, so both bindings observe under one lifecycle.
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.HomeContainerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.HomeContainerViewModel Data, int fieldId) {
        // 0: any property of the object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 43: the email verification property changed
        else if (fieldId == 43) {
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
        com.velverio.wolfpack.vm.HomeContainerViewModel data = mData;
        android.view.View.OnClickListener dataOnHomeMainTabClicked1 = null;
        int dataIsEmailVerifiedViewGONEViewVISIBLE3 = 0;
        boolean dataIsEmailVerified = false;

        // 0xd covers bits 0, 2 and 3, and 0x9 covers bits 0 and 3. After a property-43 notice the
        // flags are 0x4: 0x4 & 0xd is nonzero but 0x4 & 0x9 is 0, so the listeners and menu data
        // are left as they are.
        if ((dirtyFlags & 0xdL) != 0) {

                    // read data.isEmailVerified
                    dataIsEmailVerified = false;
                    if ((dirtyFlags & 0xdL) != 0) {
                        if(data != null) {
                            // With a null model this stays false, so the dot ends up VISIBLE.
                            dataIsEmailVerified = data.isEmailVerified();
                        }
                        if((dirtyFlags & 0xdL) != 0) {
                            if(dataIsEmailVerified) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }
                        if((dirtyFlags & 0xdL) != 0) {
                            if(dataIsEmailVerified) {
                                    // A verified email hides the dot; an unverified one shows it.
                                    dataIsEmailVerifiedViewGONEViewVISIBLE3 = android.view.View.GONE;
                            }
                            else {
                                    dataIsEmailVerifiedViewGONEViewVISIBLE3 = android.view.View.VISIBLE;
                            }
                        }
                    }
            if ((dirtyFlags & 0x9L) != 0) {

                    // read data.onHomeMainTabClicked
                    dataOnHomeMainTabClicked1 = (((dirtyFlags & 0x9L) != 0) && (data != null)) ? data.onHomeMainTabClicked : null;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The same listener goes on all four tab views, so the view passed to onClick is the
            // only thing that tells them apart.
            this.btnMainTabHome.setOnClickListener(dataOnHomeMainTabClicked1);
            this.btnMainTabMenu.setOnClickListener(dataOnHomeMainTabClicked1);
            this.btnMainTabProfile.setOnClickListener(dataOnHomeMainTabClicked1);
            this.btnMainTabSettings.setOnClickListener(dataOnHomeMainTabClicked1);
            // The menu binding receives the same model, but only when bit 0 or bit 3 is set.
            this.mboundView7.setData(data);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.imgVerifyDot.setVisibility(dataIsEmailVerifiedViewGONEViewVISIBLE3);
        }
        // Runs the menu binding's pending bind after this one, so the data set above takes effect
        // in the same pass.
        executeBindingsOn(mboundView7);
    }
}
