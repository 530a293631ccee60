/*
 * Concrete binding for the discoverable-settings layout. It pushes four texts and four click
 * listeners from DiscoverableSettingsViewModel onto the switch, the text views and two clickable
 * containers. Setting the model or receiving a whole-object change from it only marks mDirtyFlags
 * and requests a rebind. executeBindings then snapshots and clears the flags under the lock and
 * applies every value together whenever the 0x3 mask matches. invalidateAll, called at the end of
 * construction, guarantees the first pass runs.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ActivityDiscoverableSettingsBindingImpl extends ActivityDiscoverableSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry no bindings and are located by id into slots 8 to 10. Bound
        // views occupy slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_menu, 8);
        sViewsWithIds.put(R.id.discoverable_city_container, 9);
        sViewsWithIds.put(R.id.discoverable_city_value, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public ActivityDiscoverableSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 array slots, indices 0 to 10, which is exactly the range read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDiscoverableSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, reserved for the model that setData registers.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Switch) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears each bound view's tag once it has been placed in the bindings array.
        this.doneText.setTag(null);
        this.filterTitle.setTag(null);
        this.isDiscoverable.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.stateFilter.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply values, so the texts and listeners become
        // null-cleared even when no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit; the 0x3 test in executeBindings treats it the
                // same as the model bit.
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
        boolean variableSet = true;
        // Accepts only id 24, matching the id setData notifies with. Any other id leaves the
        // binding untouched and returns false.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.DiscoverableSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.DiscoverableSettingsViewModel Data) {
        // Stops observing the old model in slot 0 and starts observing the new one, so later
        // onFieldChange calls come only from it.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Example: flags at 0 become 0x1, which the 0x3 mask accepts on the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every other local field id returns false.
                return onChangeData((com.velverio.wolfpack.vm.DiscoverableSettingsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the model bit. Changes reported with any other field id return false
     * and schedule no rebind.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.DiscoverableSettingsViewModel Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so bits set by a concurrent setData
            // are not lost; they stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.DiscoverableSettingsViewModel data = mData;
        java.lang.String dataTxtDone = null;
        android.view.View.OnClickListener dataDoneClicked = null;
        android.view.View.OnClickListener dataOnEnterCityClick = null;
        java.lang.String dataTxtDicscoverableIn = null;
        android.view.View.OnClickListener dataGetCheckboxClickListener = null;
        java.lang.String dataTxtSocialSettings = null;
        android.view.View.OnClickListener dataCancelClicked = null;
        java.lang.String dataTxtSendAndReceiveInvites = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local stays null. The texts below are then set to null
                // and all four click listeners are removed.
                if (data != null) {
                    // read data.txtDone
                    dataTxtDone = data.txtDone;
                    // read data::doneClicked
                    dataDoneClicked = data.doneClicked();
                    // read data.txtDicscoverableIn
                    dataTxtDicscoverableIn = data.txtDicscoverableIn;
                    // read data::getCheckboxClickListener
                    dataGetCheckboxClickListener = data.getCheckboxClickListener();
                    // read data.txtSocialSettings
                    dataTxtSocialSettings = data.txtSocialSettings;
                    // read data::onEnterCityClick
                    dataOnEnterCityClick = data.onEnterCityClick();
                    // read data.txtSendAndReceiveInvites
                    dataTxtSendAndReceiveInvites = data.txtSendAndReceiveInvites;
                    // read data::cancelClicked
                    dataCancelClicked = data.cancelClicked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Texts go through TextViewBindingAdapter.setText rather than the view directly,
            // including the switch label on isDiscoverable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doneText, dataTxtDone);
            this.doneText.setOnClickListener(dataDoneClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterTitle, dataTxtSocialSettings);
            // isDiscoverable gets a plain click listener, not a checked-change listener, so only
            // user clicks reach the model.
            this.isDiscoverable.setOnClickListener(dataGetCheckboxClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.isDiscoverable, dataTxtSendAndReceiveInvites);
            // mboundView2 and mboundView7 hold no public field; their only role here is receiving
            // the cancel and enter-city listeners.
            this.mboundView2.setOnClickListener(dataCancelClicked);
            this.mboundView7.setOnClickListener(dataOnEnterCityClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateFilter, dataTxtDicscoverableIn);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
