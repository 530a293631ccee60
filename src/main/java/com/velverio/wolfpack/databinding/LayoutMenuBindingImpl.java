/*
 * Keeps the side menu's views in step with a TemplateViewModel. A setter or a change notice sets
 * bits in mDirtyFlags under this object's lock and asks for a rebind. executeBindings later takes
 * and clears those bits and rewrites only the views they cover. The constructor fills all 32
 * tagged slots through mapBindings, passes twenty views to the base class, keeps twelve containers
 * itself and then flags everything. setData also registers the model at observed slot 0, so the
 * model's change notices return through onFieldChange and onChangeData, where a notice for field
 * 43 refreshes only the verify item.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a TemplateViewModel to the side menu. Each bit of mDirtyFlags marks one input as
 * changed, and executeBindings touches only the views whose mask bits are set.
 */
public class LayoutMenuBindingImpl extends LayoutMenuBinding  {

    /**
     * Null because the layout includes no other binding layouts and no view is looked up by id
     * alone; every slot is filled from the binding tags that mapBindings reads.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views kept only by this class and not passed to the base constructor; the number in each
     * name is the view's slot in the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public LayoutMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 31 are each taken exactly once below, twelve by the mboundView fields and
        // twenty by the base-class views, so this count must match the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private LayoutMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. The 1 is the
        // number of observed local slots, matching the single slot 0 that setData registers.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            );
        // Each bound view carried a binding tag so mapBindings could find it; once the view is
        // held in a field, the tag is cleared.
        this.layoutMenuFeedback.setTag(null);
        this.layoutMenuGetPremium.setTag(null);
        this.layoutMenuHabitats.setTag(null);
        this.layoutMenuHowTo.setTag(null);
        this.layoutMenuInvite.setTag(null);
        this.layoutMenuLanguage.setTag(null);
        this.layoutMenuLinkDevice.setTag(null);
        this.layoutMenuLogout.setTag(null);
        this.layoutMenuVerify.setTag(null);
        this.layoutMenuWhatsNew.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.txtMenuFeedback.setTag(null);
        this.txtMenuGetPremium.setTag(null);
        this.txtMenuHabitat.setTag(null);
        this.txtMenuHowTo.setTag(null);
        this.txtMenuInvite.setTag(null);
        this.txtMenuLogOut.setTag(null);
        this.txtMenuUserName.setTag(null);
        this.txtMenuVerify.setTag(null);
        this.txtMenuWhatsNew.setTag(null);
        this.txtSidebarLanguage.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass finds no null view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes both the 0x9 and 0xd checks in
                // executeBindings, so every text, listener and visibility is rewritten.
                mDirtyFlags = 0x8L;
        }
        // Schedules a pass rather than binding at once; several changes made before it runs are
        // merged in mDirtyFlags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means another pass is due, including bits set while a pass is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than these two returns false, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 24: data, 168: view
        if (24 == variableId) {
            // A value of the wrong type throws ClassCastException here rather than being ignored.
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
        // Moves the slot-0 change listener onto the new model, so its later notices reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 passes both checks in executeBindings, so a new model refreshes every bound
            // value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stored: no bit is set and no rebind is requested, and executeBindings reads no view
        // variable, so this call alone changes nothing on screen.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.TemplateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.TemplateViewModel Data, int fieldId) {
        // 0: whole object changed, 43: isEmailVerified
        if (fieldId == 0) {
            synchronized(this) {
                    // Same bit as setData, so a whole-object notice refreshes everything.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    // 0x4 alone passes only the 0xd check. The pass rereads isEmailVerified() and
                    // resets the verify item's visibility, leaving texts and listeners as they
                    // were.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other field id is ignored; such a field reaches the views only with the next
        // whole-object notice, setData or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a change arriving during the pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when mData is null: texts and the listener are null, the premium
        // item is GONE and the verify item VISIBLE.
        boolean dataIsPremiumVisible = false;
        java.lang.String dataTxtMenuGetPremium = null;
        boolean dataIsEmailVerifiedJavaLangObjectNullDataIsEmailVerified = false;
        java.lang.String dataTxtMenuHowTo = null;
        java.lang.String dataTxtMenuWhatsNew = null;
        // The model is read once here; the rest of the pass uses this local reference even if
        // setData runs meanwhile.
        com.velverio.wolfpack.vm.TemplateViewModel dataJavaLangObjectNullData = mData;
        java.lang.String dataTxtUserName = null;
        java.lang.String dataTxtMenuInvite = null;
        java.lang.String dataTxtMenuVerify = null;
        java.lang.String dataTxtMenuWolfPackHabitat = null;
        android.view.View.OnClickListener dataOnMenuItemClicked = null;
        java.lang.String dataTxtMenuFeedback = null;
        java.lang.String dataTxtMenuLogOut = null;
        java.lang.String dataTxtMenuLanguage = null;
        int dataIsPremiumVisibleViewVISIBLEViewGONE = 0;
        int dataIsEmailVerifiedViewGONEViewVISIBLE = 0;

        // 0xd is data (0x1), isEmailVerified (0x4) and invalidate-all (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

            // 0x9 leaves out 0x4, so a field-43 notice alone skips rereading the texts, the
            // listener and the premium flag.
            if ((dirtyFlags & 0x9L) != 0) {

                if (dataJavaLangObjectNullData != null) {
                    dataIsPremiumVisible = dataJavaLangObjectNullData.isPremiumVisible;
                    dataTxtMenuGetPremium = dataJavaLangObjectNullData.txtMenuGetPremium;
                    dataTxtMenuHowTo = dataJavaLangObjectNullData.txtMenuHowTo;
                    dataTxtMenuWhatsNew = dataJavaLangObjectNullData.txtMenuWhatsNew;
                    dataTxtUserName = dataJavaLangObjectNullData.txtUserName;
                    dataTxtMenuInvite = dataJavaLangObjectNullData.txtMenuInvite;
                    dataTxtMenuVerify = dataJavaLangObjectNullData.txtMenuVerify;
                    dataTxtMenuWolfPackHabitat = dataJavaLangObjectNullData.txtMenuWolfPackHabitat;
                    dataOnMenuItemClicked = dataJavaLangObjectNullData.onMenuItemClicked;
                    dataTxtMenuFeedback = dataJavaLangObjectNullData.txtMenuFeedback;
                    dataTxtMenuLogOut = dataJavaLangObjectNullData.txtMenuLogOut;
                    dataTxtMenuLanguage = dataJavaLangObjectNullData.txtMenuLanguage;
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(dataIsPremiumVisible) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }

                // Example: isPremiumVisible true gives VISIBLE; false, including a null model,
                // gives GONE, which removes the item from the layout.
                dataIsPremiumVisibleViewVISIBLEViewGONE = dataIsPremiumVisible ? View.VISIBLE : View.GONE;
            }

                // Reread on any of the three bits, since this is the value that field 43 reports.
                if (dataJavaLangObjectNullData != null) {
                    dataIsEmailVerifiedJavaLangObjectNullDataIsEmailVerified = dataJavaLangObjectNullData.isEmailVerified();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(dataIsEmailVerifiedJavaLangObjectNullDataIsEmailVerified) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Inverted: a verified email hides the verify item (GONE), while an unverified one
                // or a null model shows it.
                dataIsEmailVerifiedViewGONEViewVISIBLE = dataIsEmailVerifiedJavaLangObjectNullDataIsEmailVerified ? View.GONE : View.VISIBLE;
        }

        // Texts go through TextViewBindingAdapter.setText, which leaves a TextView untouched when
        // its text is unchanged.
        if((dirtyFlags & 0x9L) != 0) {

            // All ten items share one listener, which must tell them apart by the clicked view; a
            // null model sets null and removes the handler.
            this.layoutMenuFeedback.setOnClickListener(dataOnMenuItemClicked);
            this.layoutMenuGetPremium.setOnClickListener(dataOnMenuItemClicked);
            this.layoutMenuGetPremium.setVisibility(dataIsPremiumVisibleViewVISIBLEViewGONE);
            this.layoutMenuHabitats.setOnClickListener(dataOnMenuItemClicked);
            this.layoutMenuHowTo.setOnClickListener(dataOnMenuItemClicked);
            this.layoutMenuInvite.setOnClickListener(dataOnMenuItemClicked);
            this.layoutMenuLanguage.setOnClickListener(dataOnMenuItemClicked);
            this.layoutMenuLinkDevice.setOnClickListener(dataOnMenuItemClicked);
            this.layoutMenuLogout.setOnClickListener(dataOnMenuItemClicked);
            this.layoutMenuVerify.setOnClickListener(dataOnMenuItemClicked);
            this.layoutMenuWhatsNew.setOnClickListener(dataOnMenuItemClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMenuFeedback, dataTxtMenuFeedback);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMenuGetPremium, dataTxtMenuGetPremium);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMenuHabitat, dataTxtMenuWolfPackHabitat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMenuHowTo, dataTxtMenuHowTo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMenuInvite, dataTxtMenuInvite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMenuLogOut, dataTxtMenuLogOut);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMenuUserName, dataTxtUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMenuVerify, dataTxtMenuVerify);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMenuWhatsNew, dataTxtMenuWhatsNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSidebarLanguage, dataTxtMenuLanguage);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Kept under 0xd, apart from the 0x9 block, so a field-43 notice updates this
                // visibility alone.
                this.layoutMenuVerify.setVisibility(dataIsEmailVerifiedViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 2 (0x4L): data.isEmailVerified()
        flag 3 (0x8L): null
        flag 4 (0x10L): data.isEmailVerified() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): data.isEmailVerified() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): data.isPremiumVisible ? View.VISIBLE : View.GONE
        flag 7 (0x80L): data.isPremiumVisible ? View.VISIBLE : View.GONE
     flag mapping end*/
}
