/*
 * Fills a home screen layout from one HomeViewModel: text views get the model's labels and totals,
 * and several tiles, a button and the user id view get click listeners. setData and invalidateAll
 * set a dirty bit and request a rebind. onFieldChange sets the same data bit when the observed
 * model reports an all-properties change. executeBindings later takes and clears the bits under
 * the object lock and writes every bound view in one pass. The dirty flags are the only state
 * shared between callers and that pass.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binds the labels, totals and tile listeners of a HomeViewModel. They are plain fields that the
 * model refreshes with notifyChange, so all of them are reread when the model is replaced or
 * reports a change of every property.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression are looked up by id into slots 16 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_home_user_photo, 16);
        sViewsWithIds.put(R.id.txt_home_user_name, 17);
        sViewsWithIds.put(R.id.txt_home_nickname, 18);
        sViewsWithIds.put(R.id.txt_home_payment_status, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views found by their binding tag are named by slot, so mboundView5 holds bindings[5].
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Gets the trip data listener, and its stats label goes to mboundView11. The badge total and
     * label in mboundView12 and 13 get no listener at all.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the inflated tree and returns 20 entries, slots 0 to 19. The count must
     * exceed the highest slot in sViewsWithIds.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 = data.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            );
        // Each tag-found view has its tag cleared once it is captured. The id-only views at slots
        // 16 to 19 keep theirs.
        this.btnTryPremium.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.txtHomeUserId.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass finds them all and
        // binds even if setData is never called.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so a pending data bit is replaced by 0x2. That is harmless because
     * executeBindings tests 0x3 and rereads everything in either case.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True right after construction (flags 0x2) until the first executeBindings clears the flags.
     * Only this binding's own bits are checked.
     */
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
     * Id 24 is the data variable, and the cast throws ClassCastException for any other type. Any
     * other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the observer from the previous model to this one, and null just
     * drops it, so a replaced model no longer triggers rebinds. The bit is set under the lock
     * before requestRebind, so the scheduled pass sees it.
     */
    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.HomeViewModel Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Local field 0 is the model and no other exists, so any other id returns false and schedules
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.HomeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A single named property does not refresh anything. For example, a change notified only for
     * runsTotal returns false and mboundView5 keeps the old total.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.HomeViewModel Data, int fieldId) {
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing under the lock keeps bits that another thread sets during the pass for
     * the next pass instead of losing them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTxtID = null;
        // Read once so the whole pass uses one model even if setData runs meanwhile.
        com.velverio.wolfpack.vm.HomeViewModel data = mData;
        android.view.View.OnClickListener dataOnUserIdClick = null;
        java.lang.String dataTxtTryPremium = null;
        android.view.View.OnClickListener dataOnGetPremiumClicked = null;
        android.view.View.OnClickListener dataOnRunsClick = null;
        java.lang.String dataRunsTotal = null;
        java.lang.String dataTxtRuns = null;
        android.view.View.OnClickListener dataOnPacksClick = null;
        java.lang.String dataPacksTotal = null;
        java.lang.String dataTxtPacks = null;
        android.view.View.OnClickListener dataOnTripDataClick = null;
        java.lang.String dataTxtStats = null;
        java.lang.String dataBadgesTotal = null;
        java.lang.String dataTxtBadges = null;
        android.view.View.OnClickListener dataOnCommunityClick = null;
        java.lang.String dataTxtCommunity = null;

        // Either bit leads to the same full reread. After setData alone dirtyFlags is 0x1, and 0x1
        // & 0x3 is 1.
        if ((dirtyFlags & 0x3L) != 0) {

                // Fields are read directly, and each listener comes from calling the model on
                // every pass. With a null model every local stays null, so the block below clears
                // the texts and removes the listeners.
                if (data != null) {
                    // read data.txtID
                    dataTxtID = data.txtID;
                    // read data.onUserIdClick
                    dataOnUserIdClick = data.onUserIdClick;
                    // read data.txtTryPremium
                    dataTxtTryPremium = data.txtTryPremium;
                    // read data::onGetPremiumClicked
                    dataOnGetPremiumClicked = data.onGetPremiumClicked();
                    // read data::onRunsClick
                    dataOnRunsClick = data.onRunsClick();
                    // read data.runsTotal
                    dataRunsTotal = data.runsTotal;
                    // read data.txtRuns
                    dataTxtRuns = data.txtRuns;
                    // read data::onPacksClick
                    dataOnPacksClick = data.onPacksClick();
                    // read data.packsTotal
                    dataPacksTotal = data.packsTotal;
                    // read data.txtPacks
                    dataTxtPacks = data.txtPacks;
                    // read data::onTripDataClick
                    dataOnTripDataClick = data.onTripDataClick();
                    // read data.txtStats
                    dataTxtStats = data.txtStats;
                    // read data.badgesTotal
                    dataBadgesTotal = data.badgesTotal;
                    // read data.txtBadges
                    dataTxtBadges = data.txtBadges;
                    // read data::onCommunityClick
                    dataOnCommunityClick = data.onCommunityClick();
                    // read data.txtCommunity
                    dataTxtCommunity = data.txtCommunity;
                }
        }
        // Writes every bound view even when the value is null, so texts and listeners always
        // change together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnTryPremium, dataTxtTryPremium);
            this.btnTryPremium.setOnClickListener(dataOnGetPremiumClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTxtID);
            this.mboundView10.setOnClickListener(dataOnTripDataClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, dataTxtStats);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, dataBadgesTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, dataTxtBadges);
            this.mboundView14.setOnClickListener(dataOnCommunityClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, dataTxtCommunity);
            this.mboundView4.setOnClickListener(dataOnRunsClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataRunsTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataTxtRuns);
            this.mboundView7.setOnClickListener(dataOnPacksClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataPacksTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataTxtPacks);
            this.txtHomeUserId.setOnClickListener(dataOnUserIdClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
