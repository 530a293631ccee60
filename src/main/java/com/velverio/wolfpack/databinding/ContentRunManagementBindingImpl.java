/*
 * Connects a RunManagementViewModel to the run management screen's views. The constructor finds
 * the views through mapBindings, passes them to the superclass, and calls invalidateAll so the
 * first pass writes every value. setData and observed changes on the view model set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and copies
 * labels, hints, click listeners and length limits from the view model onto the views. Only two
 * change signals are handled: a whole-object change refreshes everything, and property id 64
 * refreshes only the name field's length limit.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentRunManagementBindingImpl extends ContentRunManagementBinding {

    /**
     * Stays null, so mapBindings treats the layout as having no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound values get fixed slots 19 to 22 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map_container, 19);
        sViewsWithIds.put(R.id.run_pack, 20);
        sViewsWithIds.put(R.id.edit_pack_text, 21);
        sViewsWithIds.put(R.id.txt_edit_run_text_count, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView12;

    public ContentRunManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array, one slot for each index 0 to 22 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ContentRunManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the view model registered in
        // setData. Each bindings entry is cast to the type the superclass field expects, so a view
        // of another type at that index fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Switch) bindings[14]
            , (android.widget.Switch) bindings[15]
            , (android.widget.Switch) bindings[16]
            , (android.widget.EditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (android.widget.Spinner) bindings[20]
            , (android.widget.EditText) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[22]
            );
        // Clears the layout tags by which mapBindings found these views; the views themselves stay
        // as found.
        this.lblDescription.setTag(null);
        this.lblEnd.setTag(null);
        this.lblName.setTag(null);
        this.lblPack.setTag(null);
        this.lblRouteOptions.setTag(null);
        this.lblRouteTitle.setTag(null);
        this.lblRunInfo.setTag(null);
        this.lblStart.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.planRouteButton.setTag(null);
        this.routeOption1.setTag(null);
        this.routeOption2.setTag(null);
        this.routeOption3.setTag(null);
        this.runEndDate.setTag(null);
        this.runName.setTag(null);
        this.runNote.setTag(null);
        this.runStartDate.setTag(null);
        this.scrollBlock.setTag(null);
        // Stores this binding on the root view, which ties the root back to this binding.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views even before setData
        // is called, writing nulls and zeros if no view model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone passes both the 0x5 and 0x7 tests in
                // executeBindings, so it stands for a full refresh and other pending bits add
                // nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work, including the all-ones start
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the id used for the data variable, the same one passed to notifyPropertyChanged.
        // Any other id returns false, so the caller knows this layout has no such variable. A
        // value that is not a RunManagementViewModel throws ClassCastException.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.RunManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.RunManagementViewModel Data) {
        // Moves the change listener in local slot 0 from the previous view model to this one, so
        // its change events later reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that data changed, then schedules executeBindings; the
        // 0x1 bit makes that pass rewrite every field.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; events from any other slot return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.RunManagementViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.RunManagementViewModel Data, int fieldId) {
        // Field id 0 signals that the whole view model changed and sets the same bit as setData,
        // so everything refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTxtRunInfoTitle = null;
        java.lang.String dataTxtEnd = null;
        android.view.View.OnClickListener dataOnPlanRouteClick = null;
        java.lang.String dataTxtRouteOption2Text = null;
        java.lang.String dataTxtRouteOption1Text = null;
        java.lang.String dataTxtRoutTitle = null;
        java.lang.String dataTxtRunEndDateHint = null;
        int dataLettersCnt = 0;
        java.lang.String dataTxtRouteOptionsTitle = null;
        android.view.View.OnClickListener dataCheckboxClickListener = null;
        int dataDescriptionMaxCount = 0;
        java.lang.String dataTxtNameLabel = null;
        java.lang.String dataTxtStart = null;
        java.lang.String dataTxtRouteOption3Text = null;
        java.lang.String dataTxtDescriptionTitle = null;
        // Read once into a local so the whole pass uses one view model. When it is null, every
        // value below keeps its null or 0 default, and those defaults are what get written to the
        // views.
        com.velverio.wolfpack.vm.RunManagementViewModel data = mData;
        java.lang.String dataTxtRunDescHint = null;
        java.lang.String dataTxtWolfpackLabel = null;
        java.lang.String dataTxtRunNameHint = null;
        java.lang.String dataTxtRunStartDateHint = null;
        java.lang.String dataTxtPlanRout = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 covers setData or a whole-object change (0x1) and invalidateAll (0x4), but not a
            // lettersCnt-only change.
            if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.txtRunInfoTitle
                    dataTxtRunInfoTitle = data.txtRunInfoTitle;
                    // read data.txtEnd
                    dataTxtEnd = data.txtEnd;
                    // read data.onPlanRouteClick()
                    dataOnPlanRouteClick = data.onPlanRouteClick();
                    // read data.txtRouteOption2Text
                    dataTxtRouteOption2Text = data.txtRouteOption2Text;
                    // read data.txtRouteOption1Text
                    dataTxtRouteOption1Text = data.txtRouteOption1Text;
                    // read data.txtRoutTitle
                    dataTxtRoutTitle = data.txtRoutTitle;
                    // read data.txtRunEndDateHint
                    dataTxtRunEndDateHint = data.txtRunEndDateHint;
                    // read data.txtRouteOptionsTitle
                    dataTxtRouteOptionsTitle = data.txtRouteOptionsTitle;
                    // read data.getCheckboxClickListener()
                    dataCheckboxClickListener = data.getCheckboxClickListener();
                    // read data.descriptionMaxCount
                    dataDescriptionMaxCount = data.descriptionMaxCount;
                    // read data.txtNameLabel
                    dataTxtNameLabel = data.txtNameLabel;
                    // read data.txtStart
                    dataTxtStart = data.txtStart;
                    // read data.txtRouteOption3Text
                    dataTxtRouteOption3Text = data.txtRouteOption3Text;
                    // read data.txtDescriptionTitle
                    dataTxtDescriptionTitle = data.txtDescriptionTitle;
                    // read data.txtWolfpackLabel
                    dataTxtWolfpackLabel = data.txtWolfpackLabel;
                    // read data.txtRunDescHint
                    dataTxtRunDescHint = data.txtRunDescHint;
                    // read data.txtRunNameHint
                    dataTxtRunNameHint = data.txtRunNameHint;
                    // read data.txtRunStartDateHint
                    dataTxtRunStartDateHint = data.txtRunStartDateHint;
                    // read data.txtPlanRout
                    dataTxtPlanRout = data.txtPlanRout;
                }
            }

                // Runs for any of the three bits. Example: with dirtyFlags 0x2, 0x2 & 0x5 is 0, so
                // the labels are skipped, but 0x2 & 0x7 is 0x2, so only getLettersCnt is read and
                // applied.
                if (data != null) {
                    // read data.getLettersCnt()
                    dataLettersCnt = data.getLettersCnt();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblDescription, dataTxtDescriptionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblEnd, dataTxtEnd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblName, dataTxtNameLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblPack, dataTxtWolfpackLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblRouteOptions, dataTxtRouteOptionsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblRouteTitle, dataTxtRoutTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblRunInfo, dataTxtRunInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblStart, dataTxtStart);
            this.planRouteButton.setOnClickListener(dataOnPlanRouteClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planRouteButton, dataTxtPlanRout);
            // All three route option switches share the one checkbox listener from the view model.
            this.routeOption1.setOnClickListener(dataCheckboxClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeOption1, dataTxtRouteOption1Text);
            this.routeOption2.setOnClickListener(dataCheckboxClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeOption2, dataTxtRouteOption2Text);
            this.routeOption3.setOnClickListener(dataCheckboxClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeOption3, dataTxtRouteOption3Text);
            this.runEndDate.setHint(dataTxtRunEndDateHint);
            this.runName.setHint(dataTxtRunNameHint);
            this.runNote.setHint(dataTxtRunDescHint);
            // The description limit comes from descriptionMaxCount, so it changes only on a full
            // refresh, unlike the name limit below.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.runNote, dataDescriptionMaxCount);
            this.runStartDate.setHint(dataTxtRunStartDateHint);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied on every pass that has any bit set, since all three flag bits lie inside
            // 0x7.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.runName, dataLettersCnt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.lettersCnt
        flag 2 (0x4L): null
    flag mapping end*/
}
