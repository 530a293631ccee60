/*
 * Connects an OnRunMenuViewModel to the on-run menu layout by copying the model's click listeners
 * and label strings onto the layout's buttons, text views and overlay views. The constructor finds
 * 31 views in one pass. It hands most of them to the parent class, keeps three itself, and then
 * marks everything dirty. setData and model change notifications set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the object's lock, and if
 * either bit is set it reapplies every listener and text in one batch. Bit 0x1 means the model
 * changed and bit 0x2 means a full refresh.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

public class MenuOnRunBindingImpl extends MenuOnRunBinding  {

    /**
     * No included sub-layouts, so the view lookup resolves only views that sit directly in this
     * layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array for the views found by id. Slots 26 to 30
        // are filled this way, and mapBindings fills the lower slots from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.go_home_separator, 26);
        sViewsWithIds.put(R.id.nav_menu_title, 27);
        sViewsWithIds.put(R.id.capture_waypoints_block, 28);
        sViewsWithIds.put(R.id.on_run_msg_from, 29);
        sViewsWithIds.put(R.id.on_run_message, 30);
    }
    /**
     * These three views, bindings[1], [2] and [24], are not passed to the parent constructor, so
     * this class holds them and binds them itself.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView24;

    public MenuOnRunBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the bindings array, covering slots 0 to 30, which matches the highest
        // index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private MenuOnRunBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, giving one observable slot, slot 0, which setData uses
        // for the model. The casts must follow the parent constructor's parameter order exactly.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[28]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag of each bound view once it has been located. Only views in slots below 26
        // are cleared; the five found through sViewsWithIds keep their tags.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.buttonCaptureWaypoint.setTag(null);
        this.buttonClose.setTag(null);
        this.buttonGoHome.setTag(null);
        this.buttonMessages.setTag(null);
        this.buttonOpenLeaveMenu.setTag(null);
        this.buttonOptions.setTag(null);
        this.buttonSkip.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.menuChooser.setTag(null);
        this.menuSkipAndLeave.setTag(null);
        this.messagePopup.setTag(null);
        this.onRunMenu.setTag(null);
        this.runMenu.setTag(null);
        this.textCaptureWaypoint.setTag(null);
        this.textGoHome.setTag(null);
        this.textMessage.setTag(null);
        this.textOpenLeaveMenu.setTag(null);
        this.textOptions.setTag(null);
        this.textSkip.setTag(null);
        this.txtPremiumOnly.setTag(null);
        // Ties this binding to the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-refresh bit and schedules the first
        // pass. The views therefore get the model's values, or nulls, even if setData is never
        // called.
        invalidateAll();
    }

    /**
     * Sets only bit 0x2 and drops any pending 0x1. Nothing is lost, because executeBindings treats
     * both bits the same way.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from a setData or change notification until the next executeBindings clears the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 24 is accepted, and its value is cast to OnRunMenuViewModel, so an
        // object of another type throws ClassCastException. Every other id returns false to tell
        // the caller it was ignored.
        boolean variableSet = true;
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.OnRunMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.OnRunMenuViewModel Data) {
        // Registers the model in observable slot 0 so its notifications reach onFieldChange; a
        // null model unregisters the previous one. It then stores the model, sets bit 0x1,
        // notifies property 24 and requests a rebind. With null, the next pass removes all
        // listeners and blanks all texts.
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
        // localFieldId is the slot given to updateRegistration. Slot 0 holds the model, and any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.OnRunMenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.OnRunMenuViewModel Data, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Any other field id leaves the flags
        // unchanged and returns false, so no rebind follows.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock before touching views. A setData that arrives
        // during the view updates then sets fresh bits for another pass instead of having them
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, so with a null model the pass below clears all listeners and
        // texts rather than keeping old ones.
        java.lang.String dataTxtMessages = null;
        java.lang.String dataTxtOptions = null;
        com.velverio.wolfpack.vm.OnRunMenuViewModel data = mData;
        android.view.View.OnClickListener dataMenuItemClick = null;
        android.view.View.OnClickListener dataGetRunMessagesClick = null;
        android.view.View.OnClickListener dataGetLeaveConfirmClick = null;
        java.lang.String dataTxtGoHomeMenuMSGTitle = null;
        java.lang.String dataTxtCaptureWayPoint = null;
        java.lang.String dataTxtRunMenuLeaveRun = null;
        android.view.View.OnClickListener dataRunMenuCloseClick = null;
        java.lang.String dataTxtRunMenuMSGTitle = null;
        java.lang.String dataTxtSkipNextWayPoint = null;
        android.view.View.OnClickListener dataCaptureWaypointClick = null;
        android.view.View.OnClickListener dataGoHomeClick = null;
        android.view.View.OnClickListener dataSkipAndLeaveClick = null;
        java.lang.String dataTxtPremiumOnly = null;
        android.view.View.OnClickListener dataSkipWaypointClick = null;

        // The mask 0x3 covers both bits. After setData alone dirtyFlags is 0x1, and 0x1 & 0x3 = 1,
        // so the model is read; after invalidateAll it is 0x2, and 0x2 & 0x3 = 2, with the same
        // result.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model these reads are skipped and every local stays null.
                if (data != null) {
                    // read data.txtMessages
                    dataTxtMessages = data.txtMessages;
                    // read data.goHomeClick()
                    dataGoHomeClick = data.goHomeClick();
                    // read data.txtOptions
                    dataTxtOptions = data.txtOptions;
                    // read data.txtGoHomeMenuMSGTitle
                    dataTxtGoHomeMenuMSGTitle = data.txtGoHomeMenuMSGTitle;
                    // read data.txtSkipNextWayPoint
                    dataTxtSkipNextWayPoint = data.txtSkipNextWayPoint;
                    // read data.getMenuItemClick()
                    dataMenuItemClick = data.getMenuItemClick();
                    // read data.getLeaveConfirmClick()
                    dataGetLeaveConfirmClick = data.getLeaveConfirmClick();
                    // read data.getCaptureWaypointClick()
                    dataCaptureWaypointClick = data.getCaptureWaypointClick();
                    // read data.txtPremiumOnly
                    dataTxtPremiumOnly = data.txtPremiumOnly;
                    // read data.getSkipAndLeaveClick()
                    dataSkipAndLeaveClick = data.getSkipAndLeaveClick();
                    // read data.getSkipWaypointClick()
                    dataSkipWaypointClick = data.getSkipWaypointClick();
                    // read data.getRunMessagesClick()
                    dataGetRunMessagesClick = data.getRunMessagesClick();
                    // read data.txtRunMenuLeaveRun
                    dataTxtRunMenuLeaveRun = data.txtRunMenuLeaveRun;
                    // read data.txtRunMenuMSGTitle
                    dataTxtRunMenuMSGTitle = data.txtRunMenuMSGTitle;
                    // read data.getRunMenuCloseClick()
                    dataRunMenuCloseClick = data.getRunMenuCloseClick();
                    // read data.txtCaptureWayPoint
                    dataTxtCaptureWayPoint = data.txtCaptureWayPoint;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The four numbered buttons share one listener, so that listener has to tell them
            // apart by the clicked view.
            this.button1.setOnClickListener(dataMenuItemClick);
            this.button2.setOnClickListener(dataMenuItemClick);
            this.button3.setOnClickListener(dataMenuItemClick);
            this.button4.setOnClickListener(dataMenuItemClick);
            this.buttonCaptureWaypoint.setOnClickListener(dataCaptureWaypointClick);
            this.buttonClose.setOnClickListener(dataRunMenuCloseClick);
            this.buttonGoHome.setOnClickListener(dataGoHomeClick);
            this.buttonMessages.setOnClickListener(dataGetRunMessagesClick);
            this.buttonOpenLeaveMenu.setOnClickListener(dataGetLeaveConfirmClick);
            // buttonOptions is wired to the listener returned by getSkipAndLeaveClick.
            this.buttonOptions.setOnClickListener(dataSkipAndLeaveClick);
            this.buttonSkip.setOnClickListener(dataSkipWaypointClick);
            // mboundView1, mboundView2 and messagePopup get the same listener as buttonClose, so a
            // tap on any of them acts like that button.
            this.mboundView1.setOnClickListener(dataRunMenuCloseClick);
            this.mboundView2.setOnClickListener(dataRunMenuCloseClick);
            // The adapter's setText skips the update when the new text equals the current one, so
            // repeated passes do not reset the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, dataTxtRunMenuMSGTitle);
            this.messagePopup.setOnClickListener(dataRunMenuCloseClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCaptureWaypoint, dataTxtCaptureWayPoint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGoHome, dataTxtGoHomeMenuMSGTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessage, dataTxtMessages);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOpenLeaveMenu, dataTxtRunMenuLeaveRun);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOptions, dataTxtOptions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSkip, dataTxtSkipNextWayPoint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPremiumOnly, dataTxtPremiumOnly);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
