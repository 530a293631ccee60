/*
 * Connects a RunMapViewModel to the run-map layout by filling text views and attaching click
 * listeners. It refreshes only the views whose source value changed. setData starts observing the
 * model in local slot 0, and each property change arrives through onFieldChange and onChangeData,
 * which set bits in mDirtyFlags. requestRebind schedules executeBindings, which takes and clears
 * those bits under the instance lock and then applies only the updates whose mask matches. The
 * constructor maps the inflated tree into a 40-slot array, passes 34 views to the superclass and
 * keeps six views for itself.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentRunMapBindingImpl extends ContentRunMapBinding {

    /**
     * Null because this layout pulls in no included layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each listed view id to a fixed slot in the bindings array, so these views can be found
     * by id while the tree is being mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots used here run from 16 to 39, which is why the array passed to mapBindings has
        // 40 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.instructions_container, 16);
        sViewsWithIds.put(R.id.maneuvre, 17);
        sViewsWithIds.put(R.id.main_instructions, 18);
        sViewsWithIds.put(R.id.instructions_distance_value, 19);
        sViewsWithIds.put(R.id.instractions_distance_dimen, 20);
        sViewsWithIds.put(R.id.instructions, 21);
        sViewsWithIds.put(R.id.geofence_out_cnt, 22);
        sViewsWithIds.put(R.id.geofence_texts_block, 23);
        sViewsWithIds.put(R.id.geofence_radius_size_, 24);
        sViewsWithIds.put(R.id.geofence_center, 25);
        sViewsWithIds.put(R.id.sound_control_block, 26);
        sViewsWithIds.put(R.id.skip_control_text, 27);
        sViewsWithIds.put(R.id.time_left_container, 28);
        sViewsWithIds.put(R.id.down_info_error_view, 29);
        sViewsWithIds.put(R.id.down_info_view, 30);
        sViewsWithIds.put(R.id.img_waypoints_dot, 31);
        sViewsWithIds.put(R.id.lbl_waypoint, 32);
        sViewsWithIds.put(R.id.distance_switch, 33);
        sViewsWithIds.put(R.id.radar_fragment_container, 34);
        sViewsWithIds.put(R.id.txt_offline_users_count, 35);
        sViewsWithIds.put(R.id.layout_no_internet_connection, 36);
        sViewsWithIds.put(R.id.img_no_internet_connection, 37);
        sViewsWithIds.put(R.id.txt_no_internet_connection, 38);
        sViewsWithIds.put(R.id.route_loading_view, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ContentRunMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the total slot count; every index cast in the private constructor must be below
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ContentRunMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which matches the single registration slot
        // 0 that setData uses and onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[33]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[35]
            );
        // Clears the view tags that mapBindings used to locate these views, so code that reads
        // tags later does not see those values.
        this.dashTv.setTag(null);
        this.distanceSwitchView.setTag(null);
        this.downInfoErrorTv.setTag(null);
        this.geofenceCircle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.recenterButton.setTag(null);
        this.skipControl.setTag(null);
        this.soundButtonAlerts.setTag(null);
        this.soundButtonMuted.setTag(null);
        this.soundButtonUnmuted.setTag(null);
        this.timeLeftField.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first full bind; without it the views keep their layout defaults until the
        // model changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 4, which every mask tested in executeBindings includes, so the
                // next pass rewrites every bound view. Assigning instead of OR-ing also replaces
                // the all-ones starting value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a property bit from onChangeData that no
            // pass has applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 24 is accepted; any other id leaves the binding unchanged and returns false so
        // the caller knows it was not handled.
        boolean variableSet = true;
        // 24 is the variable id of "data"
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.RunMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.RunMapViewModel Data) {
        // Moves property-change listening to the new model in slot 0, so later changes reach
        // onChangeData.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Flag 0 is part of every mask, so swapping the model refreshes texts, listeners and
            // the three computed values together.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its data variable changed.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; events from any other slot are ignored and return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.RunMapViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised field id sets one bit and returns true, which marks the binding for a
     * rebind. Any other property change returns false and causes no refresh.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.RunMapViewModel Data, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // timeLeft
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // distanceLeft
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // arrivalTime
        else if (fieldId == 7) {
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
        synchronized(this) {
            // Copies and clears the flags under the lock so changes that arrive during the pass
            // set fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGetDistanceLeft = null;
        android.view.View.OnClickListener dataOnUnmutedButtonClick = null;
        android.view.View.OnClickListener dataOnSwitchViewClick = null;
        java.lang.String dataTxtRecenter = null;
        java.lang.String dataTxtSymbolDash = null;
        java.lang.String dataTxtErrorEstimateNotAvailable = null;
        java.lang.CharSequence dataGetTimeLeft = null;
        android.view.View.OnClickListener dataOnMutedButtonClick = null;
        java.lang.String dataGetArrivalTime = null;
        java.lang.String dataTxtMsg = null;
        java.lang.String dataTxtRoutLoading = null;
        android.view.View.OnClickListener dataOnSkipWaypointControlClick = null;
        android.view.View.OnClickListener dataOnMessageControlClick = null;
        // Reads mData once so the whole pass works on the same model even if setData runs at the
        // same time.
        com.velverio.wolfpack.vm.RunMapViewModel data = mData;
        android.view.View.OnClickListener dataOnRadarClick = null;
        android.view.View.OnClickListener dataOnToMyLocationClick = null;
        android.view.View.OnClickListener dataOnAlertsButtonClick = null;

        // 0x1f covers flags 0 to 4, so no model getter is called unless some flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x11 is flag 0 (model replaced) or flag 4 (invalidateAll); the static strings and
            // listeners are read only then. If data is null, every local stays null, so the texts
            // below are cleared and the click listeners removed.
            if (((dirtyFlags & 0x11L) != 0) && (data != null)) {
                // read data.txtRoutLoading
                dataTxtRoutLoading = data.txtRoutLoading;
                // read data.onUnmutedButtonClick()
                dataOnUnmutedButtonClick = data.onUnmutedButtonClick();
                // read data.onSwitchViewClick()
                dataOnSwitchViewClick = data.onSwitchViewClick();
                // read data.txtRecenter
                dataTxtRecenter = data.txtRecenter;
                // read data.txtSymbolDash
                dataTxtSymbolDash = data.txtSymbolDash;
                // read data.txtErrorEstimateNotAvailable
                dataTxtErrorEstimateNotAvailable = data.txtErrorEstimateNotAvailable;
                // read data.onMutedButtonClick()
                dataOnMutedButtonClick = data.onMutedButtonClick();
                // read data.txtMsg
                dataTxtMsg = data.txtMsg;
                // read data.onSkipWaypointControlClick()
                dataOnSkipWaypointControlClick = data.onSkipWaypointControlClick();
                // read data.onMessageControlClick()
                dataOnMessageControlClick = data.onMessageControlClick();
                // read data.onRadarClick()
                dataOnRadarClick = data.onRadarClick();
                // read data.onToMyLocationClick()
                dataOnToMyLocationClick = data.onToMyLocationClick();
                // read data.onAlertsButtonClick()
                dataOnAlertsButtonClick = data.onAlertsButtonClick();
            }


            // 0x13 adds flag 1. For example, a timeLeft change alone sets 0x2: 0x2 & 0x13 is
            // non-zero, so getTimeLeft is read, while 0x2 & 0x11 is 0, so the listeners are left
            // as they are.
            if (((dirtyFlags & 0x13L) != 0) && (data != null)) {
                // read data.getTimeLeft()
                dataGetTimeLeft = data.getTimeLeft();
            }
            // 0x19 adds flag 3 (arrivalTime) to the model and invalidate flags.
            if (((dirtyFlags & 0x19L) != 0) && (data != null)) {
                // read data.getArrivalTime()
                dataGetArrivalTime = data.getArrivalTime();
            }
            // 0x15 adds flag 2 (distanceLeft) to the model and invalidate flags.
            if (((dirtyFlags & 0x15L) != 0) && (data != null)) {
                // read data.getDistanceLeft()
                dataGetDistanceLeft = data.getDistanceLeft();
            }
        }
        // Applies the values read under mask 0x11; recenterButton gets both its listener and its
        // text from this block.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dashTv, dataTxtSymbolDash);
            this.distanceSwitchView.setOnClickListener(dataOnSwitchViewClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downInfoErrorTv, dataTxtErrorEstimateNotAvailable);
            this.geofenceCircle.setOnClickListener(dataOnRadarClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, dataTxtRoutLoading);
            this.mboundView7.setOnClickListener(dataOnMessageControlClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataTxtMsg);
            this.recenterButton.setOnClickListener(dataOnToMyLocationClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recenterButton, dataTxtRecenter);
            this.skipControl.setOnClickListener(dataOnSkipWaypointControlClick);
            this.soundButtonAlerts.setOnClickListener(dataOnAlertsButtonClick);
            this.soundButtonMuted.setOnClickListener(dataOnMutedButtonClick);
            this.soundButtonUnmuted.setOnClickListener(dataOnUnmutedButtonClick);
        }
        // Only mboundView11 depends on distanceLeft, so a distance change touches no other view.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, dataGetDistanceLeft);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, dataGetArrivalTime);
        }
        // timeLeftField receives a CharSequence rather than a String, so styled text from
        // getTimeLeft is kept.
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeLeftField, dataGetTimeLeft);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.timeLeft
        flag 2 (0x4L): data.distanceLeft
        flag 3 (0x8L): data.arrivalTime
        flag 4 (0x10L): null
    flag mapping end*/
}
