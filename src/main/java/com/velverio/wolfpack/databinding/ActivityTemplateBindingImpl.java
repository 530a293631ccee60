/*
 * Binds a TemplateViewModel to the activity template layout: it sets click listeners on the four
 * main tab buttons, shows or hides the bottom bar and the email verification image, and passes a
 * width for the nv view to TemplateViewModel.setLayoutWidth. setData registers the model under
 * observer slot 0 and sets a dirty bit. onChangeData turns each model property change into a
 * narrower bit. executeBindings copies and clears those bits, then refreshes only the views whose
 * bits are set. The included toolbar and menu bindings are invalidated, checked, given the
 * lifecycle owner and executed together with this one, and the menu binding receives the same
 * model.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ActivityTemplateBindingImpl extends ActivityTemplateBinding  {

    /**
     * Describes the two included layouts, so mapBindings creates their child bindings and stores
     * them in slots 10 and 11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to slots 12 to 14, so mapBindings still
     * finds them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots, indexes 0 to 14, matching the size the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The toolbar include sits inside the view in slot 2, and its binding lands in slot 10,
        // which the constructor reads as mboundView21.
        sIncludes.setIncludes(2, 
            new String[] {"toolbar"},
            new int[] {10},
            new int[] {R.layout.toolbar});
        // The menu include sits inside slot 9, the NavigationView, and its binding lands in slot
        // 11, read as mboundView9.
        sIncludes.setIncludes(9, 
            new String[] {"layout_menu"},
            new int[] {11},
            new int[] {R.layout.layout_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.full_content, 12);
        sViewsWithIds.put(R.id.container, 13);
        sViewsWithIds.put(R.id.overlayer, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Child binding for the included toolbar; its pending work and lifecycle owner follow this
     * binding's.
     */
    @NonNull
    private final com.velverio.wolfpack.databinding.ToolbarBinding mboundView21;
    /**
     * Child binding for the included menu; executeBindings hands it the same model each time the
     * tab listeners are refreshed.
     */
    @NonNull
    private final com.velverio.wolfpack.databinding.LayoutMenuBinding mboundView9;

    /**
     * mapBindings walks the inflated tree under root and returns the 15-slot array that the
     * private constructor unpacks.
     */
    public ActivityTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0 is used, for the model registered
        // in setData.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            );
        // Clears the tag that mapBindings used to match each bound view to its slot.
        this.btnMainTabHome.setTag(null);
        this.btnMainTabMenu.setTag(null);
        this.btnMainTabProfile.setTag(null);
        this.btnMainTabSettings.setTag(null);
        this.imgEmailVerification.setTag(null);
        this.layoutBottomBar.setTag(null);
        this.mainDrawer.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.velverio.wolfpack.databinding.ToolbarBinding) bindings[10];
        setContainedBinding(this.mboundView21);
        this.mboundView9 = (com.velverio.wolfpack.databinding.LayoutMenuBinding) bindings[11];
        setContainedBinding(this.mboundView9);
        this.nv.setTag(null);
        // Stores this binding on the root view, so it can be looked up again from that view.
        setRootTag(root);
        // Sets bit 0x10, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of each mask executeBindings tests (0x11, 0x15, 0x19), so it
                // forces every block to run; it also replaces any bits already set.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so their views are refreshed in the same pass.
        mboundView21.invalidateAll();
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means this layout has work; otherwise each included binding is
            // asked in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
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
            // Ids other than 24 and 168 are reported back as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.TemplateViewModel Data) {
        // Moves observer slot 0 from the previous model to this one, so later property changes
        // arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so a new model refreshes the listeners, the bottom
            // bar and the email image alike.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered. A true result tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.TemplateViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Sets the bit for the changed property, so the next pass touches only its views. Any other
     * field id returns false and causes no rebind.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.TemplateViewModel Data, int fieldId) {
        // field id 0: all properties changed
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
        // affects the email verification bindings
        else if (fieldId == 43) {
            // Example: a change to field 43 alone leaves mDirtyFlags at 0x8. In executeBindings
            // only the two 0x19 blocks match, so only the email image visibility is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a bit set by another thread during this pass
        // stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener dataOnMainTabClickedAndroidViewViewOnClickListener = null;
        // When data is null, every read below is skipped and the defaults apply: the listeners
        // become null, the bottom bar is GONE, the width is read from menuMin and the email image
        // is VISIBLE.
        com.velverio.wolfpack.vm.TemplateViewModel data = mData;
        boolean isBottomMenuVisible = false;
        float layoutBottomBarLayoutWidth = 0f;
        int isBottomMenuVisibleViewVISIBLEViewGONE = 0;
        int isEmailVerifiedViewGONEViewVISIBLE = 0;
        boolean isEmailVerified = false;

        // 0x11 means the model was replaced (0x1) or everything was invalidated (0x10). The click
        // listener is re-read only then, not on single property changes.
        if ((dirtyFlags & 0x11L) != 0) {

                if (data != null) {
                    // read data.onMainTabClicked()
                    dataOnMainTabClickedAndroidViewViewOnClickListener = data.onMainTabClicked();
                }
        }

        // 0x15 adds the bottom-menu property bit 0x4 to the model and invalidate bits.
        if ((dirtyFlags & 0x15L) != 0) {


                    if (data != null) {
                        // read data.isBottomMenuVisible()
                        isBottomMenuVisible = data.isBottomMenuVisible();
                    }
            // Records the chosen branch in local bits only: 0x100 and 0x400 when visible, 0x80 and
            // 0x200 when hidden. These bits never reach mDirtyFlags.
            if((dirtyFlags & 0x15L) != 0) {
                if(isBottomMenuVisible) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read data.isBottomMenuVisible() ? View.VISIBLE : View.GONE
                isBottomMenuVisibleViewVISIBLEViewGONE = ((isBottomMenuVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // Visible sets 0x400 and reads menuMax; hidden sets 0x200 and reads menuMin. So
                // exactly one of these two blocks runs each time. The dimension is read through
                // nv's resources, and getDimension returns pixels.
                if((dirtyFlags & 0x400L) != 0) {

                        // read data.isBottomMenuVisible() ? @dimen/menuMax : @dimen/menuMin
                        layoutBottomBarLayoutWidth = nv.getResources().getDimension(isBottomMenuVisible ? com.velverio.wolfpack.R.dimen.menuMax : com.velverio.wolfpack.R.dimen.menuMin);
                }
                if((dirtyFlags & 0x200L) != 0) {

                        // read data.isBottomMenuVisible() ? @dimen/menuMax : @dimen/menuMin
                        layoutBottomBarLayoutWidth = nv.getResources().getDimension(isBottomMenuVisible ? com.velverio.wolfpack.R.dimen.menuMax : com.velverio.wolfpack.R.dimen.menuMin);
                }
        }
        // 0x19 means the model was replaced, the email-verified property changed (0x8), or
        // everything was invalidated.
        if ((dirtyFlags & 0x19L) != 0) {


                    if (data != null) {
                        // read data.isEmailVerified()
                        isEmailVerified = data.isEmailVerified();
                    }
            if((dirtyFlags & 0x19L) != 0) {
                if(isEmailVerified) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read data.isEmailVerified() ? View.GONE : View.VISIBLE
                isEmailVerifiedViewGONEViewVISIBLE = ((isEmailVerified) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // All four tab buttons share one listener object from the model; a null model sets
            // null and removes any earlier listener.
            this.btnMainTabHome.setOnClickListener(dataOnMainTabClickedAndroidViewViewOnClickListener);
            this.btnMainTabMenu.setOnClickListener(dataOnMainTabClickedAndroidViewViewOnClickListener);
            this.btnMainTabProfile.setOnClickListener(dataOnMainTabClickedAndroidViewViewOnClickListener);
            this.btnMainTabSettings.setOnClickListener(dataOnMainTabClickedAndroidViewViewOnClickListener);
            // The menu include gets the same model, so its own bindings follow it.
            this.mboundView9.setData(data);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.imgEmailVerification.setVisibility(isEmailVerifiedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.layoutBottomBar.setVisibility(isBottomMenuVisibleViewVISIBLEViewGONE);
            // The width goes to the nv view on the same bits as the bottom bar visibility.
            com.velverio.wolfpack.vm.TemplateViewModel.setLayoutWidth(this.nv, layoutBottomBarLayoutWidth);
        }
        // The included bindings run after this layout's own views, each through its own pending
        // pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView9);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
