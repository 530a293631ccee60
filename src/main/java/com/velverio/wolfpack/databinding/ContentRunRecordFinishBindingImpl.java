/*
 * Connects the run-finish layout to a RunRecordFinishViewModel: button labels and click listeners,
 * label texts, the name field's hint and its maximum length all come from the model. Changes are
 * tracked as bits in mDirtyFlags, and executeBindings tests them with two masks, so a lettersCnt
 * change on its own updates only the length limit. setData and observer callbacks only set bits
 * and request a rebind; the views change later, in executeBindings.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class ContentRunRecordFinishBindingImpl extends ContentRunRecordFinishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // map_container is found by id and goes into slot 10, the last of the eleven slots that
        // mapBindings fills.
        sViewsWithIds.put(com.velverio.wolfpack.R.id.map_container, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentRunRecordFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContentRunRecordFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the scroll view root and slot 1 its inner layout; both are kept in the private
        // fields below because no public field holds them.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            );
        // Clears the tags that mapBindings used to locate each view, before the root is tagged
        // with this binding.
        this.btnBack.setTag(null);
        this.btnDiscard.setTag(null);
        this.btnSave.setTag(null);
        this.lblCreatedBy.setTag(null);
        this.lblName.setTag(null);
        this.lblRouteTitle.setTag(null);
        this.lblRunName.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.runName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x4, which both masks in executeBindings include,
                // so every view is rebound on the next pass.
                mDirtyFlags = 0x4L;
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
        // Only variable id 24 is handled; any other id returns false and changes nothing.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.RunRecordFinishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.RunRecordFinishViewModel Data) {
        // Moves the observer in slot 0 to the new model, so its change callbacks arrive in
        // onFieldChange with localFieldId 0.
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
                return onChangeData((com.velverio.wolfpack.vm.RunRecordFinishViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.RunRecordFinishViewModel Data, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole model changed, so it sets the same bit as setData and the
            // next pass rebinds everything.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A change to field 64 sets only 0x2, so the next pass refreshes the length limit and
            // leaves texts and listeners alone; any other field id returns false and schedules
            // nothing.
            case 64: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Snapshot and clear under the lock, so a change that arrives while views update sets
            // fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataLettersCnt = 0;
        com.velverio.wolfpack.vm.RunRecordFinishViewModel data = mData;
        java.lang.String dataTxtBack = null;
        java.lang.String dataTxtNameLabel = null;
        java.lang.String dataTxtDiscard = null;
        java.lang.String dataTxtCreateByWolfPack = null;
        android.view.View.OnClickListener dataGetSaveClickedAndroidViewViewOnClickListenerDataGetSaveClickedCallNullInt = null;
        java.lang.String dataTxtSave = null;
        android.view.View.OnClickListener dataGetDiscardClickedAndroidViewViewOnClickListenerDataGetDiscardClickedCallNullInt = null;
        java.lang.String dataTxtRunNameHint = null;
        java.lang.String dataTxtRunRecordingNameTitle = null;
        java.lang.String dataTxtRunRecordingRoutePreviewTitle = null;
        android.view.View.OnClickListener dataGetBackClickedAndroidViewViewOnClickListenerDataGetBackClickedCallNullInt = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // lettersCnt is read whenever any bit is set, because setMaxLength below runs on
                // the 0x7 mask; with a null model it stays 0.
                if (data != null) {
                    // read data.lettersCnt
                    dataLettersCnt = data.getLettersCnt();
                }
                // Example: after a field-64 change, dirtyFlags is 0x2; 0x2 & 0x7 is nonzero, so
                // lettersCnt is read, while 0x2 & 0x5 is 0, so no text or listener below is read
                // or set.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (data != null) {
                            // read data.txtBack
                            dataTxtBack = data.txtBack;
                            // read data.txtNameLabel
                            dataTxtNameLabel = data.txtNameLabel;
                            // read data.txtDiscard
                            dataTxtDiscard = data.txtDiscard;
                            // read data.txtCreateByWolfPack
                            dataTxtCreateByWolfPack = data.txtCreateByWolfPack;
                            // read data::getSaveClicked()
                            dataGetSaveClickedAndroidViewViewOnClickListenerDataGetSaveClickedCallNullInt = data.getSaveClicked();
                            // read data.txtSave
                            dataTxtSave = data.txtSave;
                            // read data::getDiscardClicked()
                            dataGetDiscardClickedAndroidViewViewOnClickListenerDataGetDiscardClickedCallNullInt = data.getDiscardClicked();
                            // read data.txtRunNameHint
                            dataTxtRunNameHint = data.txtRunNameHint;
                            // read data.txtRunRecordingNameTitle
                            dataTxtRunRecordingNameTitle = data.txtRunRecordingNameTitle;
                            // read data.txtRunRecordingRoutePreviewTitle
                            dataTxtRunRecordingRoutePreviewTitle = data.txtRunRecordingRoutePreviewTitle;
                            // read data::getBackClicked()
                            dataGetBackClickedAndroidViewViewOnClickListenerDataGetBackClickedCallNullInt = data.getBackClicked();
                        }
                }
        }
        // With a null model these calls clear each text, the hint and each click listener, because
        // every local kept its null start value.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnBack, dataTxtBack);
            this.btnBack.setOnClickListener(dataGetBackClickedAndroidViewViewOnClickListenerDataGetBackClickedCallNullInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDiscard, dataTxtDiscard);
            this.btnDiscard.setOnClickListener(dataGetDiscardClickedAndroidViewViewOnClickListenerDataGetDiscardClickedCallNullInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSave, dataTxtSave);
            this.btnSave.setOnClickListener(dataGetSaveClickedAndroidViewViewOnClickListenerDataGetSaveClickedCallNullInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblCreatedBy, dataTxtCreateByWolfPack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblName, dataTxtNameLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblRouteTitle, dataTxtRunRecordingRoutePreviewTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblRunName, dataTxtRunRecordingNameTitle);
            // The hint is set directly on the field rather than through an adapter.
            this.runName.setHint(dataTxtRunNameHint);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied on any dirty bit, so a model swap or invalidateAll also refreshes the limit;
            // with no model, the value passed is 0.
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
