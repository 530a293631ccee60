/*
 * Binds the runs community screen to a RunsCommunityViewModel through eight views found only by
 * their layout binding tags. setData and property-change callbacks from the observed model set
 * bits in mDirtyFlags. executeBindings clears them and rewrites two clickable rows, their titles
 * and their descriptions. Bit 0 (new model) and bit 3 (invalidate all) appear in every mask, so
 * either refreshes all views, while bits 1 and 2 each refresh one title.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRunsCommunityBindingImpl extends FragmentRunsCommunityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is located through its binding tag, not by resource id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * None of these views has a named field in the base class; executeBindings writes to
     * mboundView1, 2, 3, 5, 6 and 7, while mboundView0 and mboundView4 only have their tags
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * mapBindings fills an 8-slot array whose indexes come from the binding tags in the layout.
     */
    public FragmentRunsCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the observable slot count, matching slot 0 registered in setData; each tag is
     * cleared after lookup so the view's tag is free afterwards.
     */
    private FragmentRunsCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 24 is accepted; any other id returns false, and an object of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.RunsCommunityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Re-registers slot 0 on the new model, or on nothing for null, then sets bit 0 so the next
     * pass rereads every value.
     */
    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.RunsCommunityViewModel Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.RunsCommunityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property 147 sets 0x2 and 145 sets 0x4; id 0 means all properties and sets 0x1 like a new
     * model. Other ids return false, so no rebind is requested.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.RunsCommunityViewModel Data, int fieldId) {
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 147) { // txtRunLibrary
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 145) { // txtPublicRuns
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    /**
     * Snapshots and clears the bits under the lock, so changes made during the pass are kept for
     * the next one. Example: a txtRunLibrary change sets 0x2; 0x2 & 0xb is nonzero but 0x2 & 0x9
     * and 0x2 & 0xd are zero, so only mboundView2's text is reread and written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTxtPublicRunsDescription = null;
        java.lang.String dataTxtRunLibrary = null;
        java.lang.String dataTxtRunLibraryDescription = null;
        java.lang.String dataTxtPublicRuns = null;
        android.view.View.OnClickListener dataPublicRunsClick = null;
        // With a null model all locals stay null, so both click listeners are removed and all four
        // texts cleared.
        com.velverio.wolfpack.vm.RunsCommunityViewModel data = mData;
        android.view.View.OnClickListener dataRunLibraryClick = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Descriptions and click handlers have no property bits, so they refresh only on a new
            // model, an all-properties notice or invalidate all.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (data != null) {
                        // read data.txtPublicRunsDescription
                        dataTxtPublicRunsDescription = data.txtPublicRunsDescription;
                        // read data::getPublicRunsClick
                        dataPublicRunsClick = data.getPublicRunsClick();
                        // read data.txtRunLibraryDescription
                        dataTxtRunLibraryDescription = data.txtRunLibraryDescription;
                        // read data::getRunLibraryClick
                        dataRunLibraryClick = data.getRunLibraryClick();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (data != null) {
                        // read data.txtRunLibrary
                        dataTxtRunLibrary = data.getTxtRunLibrary();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (data != null) {
                        // read data.txtPublicRuns
                        dataTxtPublicRuns = data.getTxtPublicRuns();
                    }
            }
        }
        // mboundView1 gets the run library listener and mboundView5 the public runs listener, with
        // their descriptions going into mboundView3 and mboundView7.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView1.setOnClickListener(dataRunLibraryClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataTxtRunLibraryDescription);
            this.mboundView5.setOnClickListener(dataPublicRunsClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataTxtPublicRunsDescription);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTxtRunLibrary);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataTxtPublicRuns);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL
;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.txtRunLibrary
        flag 2 (0x4L): data.txtPublicRuns
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
