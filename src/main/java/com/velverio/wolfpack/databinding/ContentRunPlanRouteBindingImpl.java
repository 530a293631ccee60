/*
 * Connects the content_run_plan_route layout to a RunPlanRouteViewModel. It looks up the layout's
 * views once, keeps the ones that carry bound values, and on each rebind copies the model's
 * labels, hints and click listeners onto them. setData and change notifications from the model
 * only raise bits in mDirtyFlags and ask for a rebind. executeBindings later reads and clears
 * those bits under the object's lock and applies every binding in one pass. The constructor ends
 * with invalidateAll, so the first pass runs even before any model is set; in that case every
 * bound text, hint and listener is set to null.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentRunPlanRouteBindingImpl extends ContentRunPlanRouteBinding {

    /**
     * No included sub-layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that take part in no binding expression to their slots in the bindings
     * array. Slots 28 to 44 come from this table, and since 44 is the highest slot, the array
     * needs the 45 entries requested in the public constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.map_block, 28);
        sViewsWithIds.put(R.id.center_pin, 29);
        sViewsWithIds.put(R.id.layout_plan_rout_search_top_bar, 30);
        sViewsWithIds.put(R.id.fields_block, 31);
        sViewsWithIds.put(R.id.dummy, 32);
        sViewsWithIds.put(R.id.img_starting_point_dot, 33);
        sViewsWithIds.put(R.id.btn_run_starting_point_clear, 34);
        sViewsWithIds.put(R.id.start_point_time, 35);
        sViewsWithIds.put(R.id.waypoints, 36);
        sViewsWithIds.put(R.id.img_ending_point_dot, 37);
        sViewsWithIds.put(R.id.btn_run_destination_clear, 38);
        sViewsWithIds.put(R.id.captured_waypoints, 39);
        sViewsWithIds.put(R.id.time_distance_text, 40);
        sViewsWithIds.put(R.id.move_map_container, 41);
        sViewsWithIds.put(R.id.layout_search_places, 42);
        sViewsWithIds.put(R.id.rv_places, 43);
        sViewsWithIds.put(R.id.layout_plan_rout_buttons, 44);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Like mboundView0, each of these views is taken from the bindings slot named by its suffix,
     * so mboundView10 is bindings[10]. They receive text or click listeners in executeBindings but
     * are not exposed outside this class.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.FrameLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the root view's hierarchy once and returns an array of 45 views, indexed
     * through the layout tags and sViewsWithIds. The private constructor then unpacks that array.
     */
    public ContentRunPlanRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Hands 36 views to the superclass by array slot and keeps the rest in the mboundView fields.
     * The 1 passed to super is the number of observed objects, which matches the single slot 0
     * used by updateRegistration in setData. Each cast must match both the view type at that slot
     * and the superclass constructor's parameter order; otherwise construction fails with a
     * ClassCastException, or a field holds the wrong view of the same type.
     */
    private ContentRunPlanRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.ImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.core.widget.NestedScrollView) bindings[30]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[18]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.Switch) bindings[22]
            , (android.widget.Switch) bindings[23]
            , (android.widget.Switch) bindings[24]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.Switch) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            );
        // Each bound view has its tag cleared once it is stored, so no view keeps the tag it was
        // located by. The public fields can be used here only because super has just assigned
        // them.
        this.btnAddWaypoint.setTag(null);
        this.btnBackOnMapDestination.setTag(null);
        this.btnBackOnMapStart.setTag(null);
        this.btnConfirm.setTag(null);
        this.btnDiscardRoute.setTag(null);
        this.btnPlanRouteSettings.setTag(null);
        this.btnRunPlanCloseSettings.setTag(null);
        this.btnRunPlanSaveSettings.setTag(null);
        this.hideBtn.setTag(null);
        this.layoutRunPlanSettings.setTag(null);
        this.lblPlanRouteSettingsTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.routeOption1.setTag(null);
        this.routeOption2.setTag(null);
        this.routeOption3.setTag(null);
        this.runDestination.setTag(null);
        this.runStartingPoint.setTag(null);
        this.showActualRoute.setTag(null);
        this.showActualRouteSwitch.setTag(null);
        this.txtChooseFromWaypoints.setTag(null);
        // setRootTag marks the root view so this binding can be looked up from it later.
        // invalidateAll then schedules the first full binding pass.
        setRootTag(root);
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
        boolean variableSet = true;
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.RunPlanRouteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model as observed object 0 before storing it, so later notifications from it
     * reach onFieldChange with localFieldId 0. It then raises flag 0 and requests a rebind, so the
     * new model's values reach the views on the next executeBindings, not during this call.
     */
    public void setData(@Nullable com.velverio.wolfpack.vm.RunPlanRouteViewModel Data) {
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
                return onChangeData((com.velverio.wolfpack.vm.RunPlanRouteViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Treats only field id 0 from the model as relevant and marks flag 0, the same bit setData
     * uses, so the whole view set is re-read. Notifications for any other single field id return
     * false, so properties announced that way do not reach the views.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.RunPlanRouteViewModel Data, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values start as null, so when the model is null every text, hint and listener below
        // is reset to null instead of keeping an earlier model's values.
        java.lang.String dataTxtMoveMap = null;
        java.lang.String dataTxtRouteOption3Text = null;
        android.view.View.OnClickListener dataOnBackPressed = null;
        android.view.View.OnClickListener dataShowActualRouteClick = null;
        com.velverio.wolfpack.vm.RunPlanRouteViewModel data = mData;
        java.lang.String dataTxtSelectOnMap = null;
        android.view.View.OnClickListener dataChooseLocationClick = null;
        android.view.View.OnClickListener dataCloseSettingsClicked = null;
        android.view.View.OnClickListener dataOnMapClick = null;
        java.lang.String dataTxtHide = null;
        java.lang.String dataTxtChooseFromWaypoints = null;
        java.lang.String dataTxtTotalRun = null;
        android.view.View.OnClickListener dataSettingsClicked = null;
        java.lang.String dataTxtMapLayers = null;
        java.lang.String dataTxtRouteOptionsTitle = null;
        android.view.View.OnClickListener dataBackBtnClick = null;
        java.lang.String dataTxtRouteOption1Text = null;
        java.lang.String dataTxtRouteOption2Text = null;
        java.lang.String dataTxtRunPlanRouteDestinationHint = null;
        android.view.View.OnClickListener dataHideBtnClick = null;
        android.view.View.OnClickListener dataCheckboxClickListener = null;
        java.lang.String dataTxtRunPlanRouteActualRout = null;
        java.lang.String dataTxtRunPlanRouteStartingPointHint = null;
        java.lang.String dataTxtRoutePreferencesTitle = null;
        java.lang.String dataTxtDiscardRoute = null;
        android.view.View.OnClickListener dataAddWaypointClick = null;
        android.view.View.OnClickListener dataSaveSettingsClicked = null;

        // Mask 0x3 covers flag 0 (model set or changed) and flag 1 (full invalidate). For example,
        // after construction the bits are 0x2, and 0x2 & 0x3 is 0x2, so the model is read here and
        // every view below is updated.
        if ((dirtyFlags & 0x3L) != 0) {



                    // Fields are read directly and listeners through method calls, once per pass,
                    // so the views get whatever the model holds at the moment of the rebind.
                    if (data != null) {
                        // read data.txtMoveMap
                        dataTxtMoveMap = data.txtMoveMap;
                        // read data.txtRouteOption3Text
                        dataTxtRouteOption3Text = data.txtRouteOption3Text;
                        // read data.txtSelectOnMap
                        dataTxtSelectOnMap = data.txtSelectOnMap;
                        // read data.getOnBackPressed()
                        dataOnBackPressed = data.getOnBackPressed();
                        // read data.getShowActualRouteClick()
                        dataShowActualRouteClick = data.getShowActualRouteClick();
                        // read data.txtHide
                        dataTxtHide = data.txtHide;
                        // read data.txtRunPlanRouteStartingPointHint
                        dataTxtRunPlanRouteStartingPointHint = data.txtRunPlanRouteStartingPointHint;
                        // read data.getChooseLocationClick()
                        dataChooseLocationClick = data.getChooseLocationClick();
                        // read data.getCloseSettingsClicked()
                        dataCloseSettingsClicked = data.getCloseSettingsClicked();
                        // read data.txtTotalRun
                        dataTxtTotalRun = data.txtTotalRun;
                        // read data.txtChooseFromWaypoints
                        dataTxtChooseFromWaypoints = data.txtChooseFromWaypoints;
                        // read data.getSettingsClicked()
                        dataSettingsClicked = data.getSettingsClicked();
                        // read data.hideBtnClicked()
                        dataHideBtnClick = data.hideBtnClicked();
                        // read data.txtRunPlanRouteDestinationHint
                        dataTxtRunPlanRouteDestinationHint = data.txtRunPlanRouteDestinationHint;
                        // read data.txtRoutePreferencesTitle
                        dataTxtRoutePreferencesTitle = data.txtRoutePreferencesTitle;
                        // read data.txtMapLayers
                        dataTxtMapLayers = data.txtMapLayers;
                        // read data.onSetOnMapClick()
                        dataOnMapClick = data.onSetOnMapClick();
                        // read data.txtRouteOption1Text
                        dataTxtRouteOption1Text = data.txtRouteOption1Text;
                        // read data.txtDiscardRoute
                        dataTxtDiscardRoute = data.txtDiscardRoute;
                        // read data.txtRouteOptionsTitle
                        dataTxtRouteOptionsTitle = data.txtRouteOptionsTitle;
                        // read data.onBackBtnClick()
                        dataBackBtnClick = data.onBackBtnClick();
                        // read data.txtRunPlanRouteActualRout
                        dataTxtRunPlanRouteActualRout = data.txtRunPlanRouteActualRout;
                        // read data.txtRouteOption2Text
                        dataTxtRouteOption2Text = data.txtRouteOption2Text;
                        // read data.getCheckboxClickListener()
                        dataCheckboxClickListener = data.getCheckboxClickListener();
                        // read data.getSaveSettingsClicked()
                        dataSaveSettingsClicked = data.getSaveSettingsClicked();
                        // read data.getAddWaypointClick()
                        dataAddWaypointClick = data.getAddWaypointClick();
                    }
        }
        // Uses the same mask as the read above, so views are written exactly when the values were
        // read. Some views share one listener: both back-on-map buttons get onBackBtnClick(), and
        // the three route options get the checkbox listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnAddWaypoint.setOnClickListener(dataAddWaypointClick);
            this.btnBackOnMapDestination.setOnClickListener(dataBackBtnClick);
            this.btnBackOnMapStart.setOnClickListener(dataBackBtnClick);
            this.btnConfirm.setOnClickListener(dataChooseLocationClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDiscardRoute, dataTxtDiscardRoute);
            this.btnDiscardRoute.setOnClickListener(dataOnBackPressed);
            this.btnPlanRouteSettings.setOnClickListener(dataSettingsClicked);
            this.btnRunPlanCloseSettings.setOnClickListener(dataCloseSettingsClicked);
            this.btnRunPlanSaveSettings.setOnClickListener(dataSaveSettingsClicked);
            this.hideBtn.setOnClickListener(dataHideBtnClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hideBtn, dataTxtHide);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblPlanRouteSettingsTitle, dataTxtRoutePreferencesTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dataTxtMoveMap);
            this.mboundView12.setOnClickListener(dataOnMapClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, dataTxtSelectOnMap);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, dataTxtRouteOptionsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, dataTxtMapLayers);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataTxtTotalRun);
            this.routeOption1.setOnClickListener(dataCheckboxClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeOption1, dataTxtRouteOption1Text);
            this.routeOption2.setOnClickListener(dataCheckboxClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeOption2, dataTxtRouteOption2Text);
            this.routeOption3.setOnClickListener(dataCheckboxClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeOption3, dataTxtRouteOption3Text);
            // The two place fields and txtChooseFromWaypoints get their strings as hints, not as
            // text. A hint shows only while a field is empty, so binding never overwrites what the
            // user has typed.
            this.runDestination.setHint(dataTxtRunPlanRouteDestinationHint);
            this.runStartingPoint.setHint(dataTxtRunPlanRouteStartingPointHint);
            this.showActualRouteSwitch.setOnClickListener(dataShowActualRouteClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showActualRouteSwitch, dataTxtRunPlanRouteActualRout);
            this.txtChooseFromWaypoints.setHint(dataTxtChooseFromWaypoints);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
