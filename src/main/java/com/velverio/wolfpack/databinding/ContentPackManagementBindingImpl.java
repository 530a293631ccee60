/*
 * Connects a pack-management view model to the views of a pack-management screen and keeps them in
 * step with it. The constructor locates the views, hands them to the parent binding and schedules
 * a first full pass. setData and the change callbacks only set bits in mDirtyFlags, which is
 * guarded by synchronized(this). executeBindings later takes a snapshot of those bits and clears
 * them. For each dirty group it reads the model and pushes the values into the views, so several
 * changes that arrive close together end up in one pass.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentPackManagementBindingImpl extends ContentPackManagementBinding {

    /**
     * Null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array; slots 17–27 hold views that have an id
     * but no binding expression, while slots 0–16 are found by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_bottom_block, 17);
        sViewsWithIds.put(R.id.scroll_block, 18);
        sViewsWithIds.put(R.id.pack_photo, 19);
        sViewsWithIds.put(R.id.rv_pack_users, 20);
        sViewsWithIds.put(R.id.txt_edit_pack_text_count, 21);
        sViewsWithIds.put(R.id.onboarding_top_block, 22);
        sViewsWithIds.put(R.id.public_pack_id, 23);
        sViewsWithIds.put(R.id.cropImageBlock, 24);
        sViewsWithIds.put(R.id.cropImageView, 25);
        sViewsWithIds.put(R.id.cropImageButton, 26);
        sViewsWithIds.put(R.id.cancelCropButton, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.Button skipButton;
    @NonNull
    private final android.widget.LinearLayout block16;
    @NonNull
    private final android.widget.LinearLayout block2;
    @NonNull
    private final android.widget.LinearLayout block3;
    @NonNull
    private final android.widget.LinearLayout block5;

    public ContentPackManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the size of the bindings array, so the indices used below must all lie in 0..27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ContentPackManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects (only data, in slot 0); each bindings index must
        // match the parent constructor's parameter in order, or the cast will fail or the wrong
        // view will be wired.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[27]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.Button) bindings[26]
            , (com.theartofdev.edmodo.cropper.CropImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[19]
            , (com.velverio.pscinfra.lib.form.MyFormattedEditText) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ScrollView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag that mapBindings used to locate each view bound by an expression.
        this.btnAddPeople.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.skipButton = (android.widget.Button) bindings[1];
        this.skipButton.setTag(null);
        this.block16 = (android.widget.LinearLayout) bindings[16];
        this.block16.setTag(null);
        this.block2 = (android.widget.LinearLayout) bindings[2];
        this.block2.setTag(null);
        this.block3 = (android.widget.LinearLayout) bindings[3];
        this.block3.setTag(null);
        this.block5 = (android.widget.LinearLayout) bindings[5];
        this.block5.setTag(null);
        this.packDescription.setTag(null);
        this.packName.setTag(null);
        this.txtAddPeopleLabel.setTag(null);
        this.txtBrowseText.setTag(null);
        this.txtDescriptionLabel.setTag(null);
        this.txtId.setTag(null);
        this.txtMembers.setTag(null);
        this.txtMembersCount.setTag(null);
        this.txtPackId.setTag(null);
        this.txtSearchText.setTag(null);
        // Attaches this binding to the root view so that later bind/getBinding lookups on that
        // view return it.
        setRootTag(root);
        // Schedules the first full binding; until it runs, the views show only their layout
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) is contained in every mask that executeBindings tests (0x11, 0x13,
                // 0x15, 0x19), so this one bit refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any dirty bit is set; the field starts as all ones, so this is true
            // even before the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24: data
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.PackManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.PackManagementViewModel Data) {
        // Moves change observation in slot 0 from the previous model to this one, so onFieldChange
        // fires for the new model's notifications.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Flag 0 (0x1) is in every mask, so replacing the model rebinds all views, as
            // invalidateAll does.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.PackManagementViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into a dirty bit and returns true when a rebind is needed. Id 0 (all
     * properties) maps to flag 0, and 87, 64 and 60 map to flags 1–3 as given in the flag mapping.
     * For example, id 64 sets 0x4, which matches only the 0x15 group, so only packName's max
     * length is recomputed.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.PackManagementViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property id is ignored and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that lands while the views are being
        // updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when Data is null: null texts, hints and
        // listeners, max length 0, block5 VISIBLE and the skip-for-now button text.
        java.lang.String txtPackDescHintData = null;
        java.lang.String txtMembersData = null;
        int dataLettersCnt = 0;
        java.lang.String txtDefaultPackNameData = null;
        java.lang.String txtPackIDData = null;
        java.lang.String txtAddPeopleToPackData = null;
        android.view.View.OnClickListener dataOnBoardingButtonClickData = null;
        com.velverio.wolfpack.vm.PackManagementViewModel Data = mData;
        android.view.View.OnClickListener dataOnUserBrowseClickedData = null;
        boolean isCreateModeInverse = false;
        java.lang.String txtBrowseData = null;
        java.lang.String dataSkipOrNextText = null;
        boolean dataIsPackNameEntered = false;
        java.lang.String txtDescriptionData = null;
        java.lang.String txtUserSearchHintData = null;
        java.lang.String txtMembersCountData = null;
        int isCreateModeViewINVISIBLEViewVISIBLE = 0;
        android.view.View.OnClickListener dataOnDescriptionAreaClickedData = null;
        int dataDescriptionMaxCount = 0;
        java.lang.String txtIDData = null;

        // 0x1f covers flags 0–4; the whole read phase is skipped when none of them is set.
        if ((dirtyFlags & 0x1fL) != 0) {



            // 0x15 = flags 0, 2 and 4: a new model, a lettersCnt change or a full invalidation.
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (Data != null) {
                        // read data.lettersCnt
                        dataLettersCnt = Data.getLettersCnt();
                    }
            }
            // 0x11 = flags 0 and 4 only; these plain fields and listener getters have no flag of
            // their own, so they are re-read only when the whole model is replaced or invalidated.
            if (((dirtyFlags & 0x11L) != 0)) {

                    if (Data != null) {
                        // read data.txtPackDescHint
                        txtPackDescHintData = Data.txtPackDescHint;
                        // read data.txtMembers
                        txtMembersData = Data.txtMembers;
                        // read data.txtDefaultPackName
                        txtDefaultPackNameData = Data.txtDefaultPackName;
                        // read data.txtPackID
                        txtPackIDData = Data.txtPackID;
                        // read data.txtAddPeopleToPack
                        txtAddPeopleToPackData = Data.txtAddPeopleToPack;
                        // read data.txtBrowse
                        txtBrowseData = Data.txtBrowse;
                        // read data.onBoardingButtonClick()
                        dataOnBoardingButtonClickData = Data.onBoardingButtonClick();
                        // read data.txtDescription
                        txtDescriptionData = Data.txtDescription;
                        // read data.onUserBrowseClicked()
                        dataOnUserBrowseClickedData = Data.onUserBrowseClicked();
                        // read data.txtUserSearchHint
                        txtUserSearchHintData = Data.txtUserSearchHint;
                        // read data.txtMembersCount
                        txtMembersCountData = Data.txtMembersCount;
                        // read data.onDescriptionAreaClicked()
                        dataOnDescriptionAreaClickedData = Data.onDescriptionAreaClicked();
                        // read data.descriptionMaxCount
                        dataDescriptionMaxCount = Data.descriptionMaxCount;
                        // read data.txtID
                        txtIDData = Data.txtID;
                    }
            }
            // 0x19 = flags 0, 3 and 4: a new model, an isCreateMode change or a full invalidation.
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (Data != null) {
                        // read data.isCreateMode
                        isCreateModeInverse = Data.getIsCreateMode();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(isCreateModeInverse) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read data.isCreateMode ? View.INVISIBLE : View.VISIBLE
                    isCreateModeViewINVISIBLEViewVISIBLE = (isCreateModeInverse) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            // 0x13 = flags 0, 1 and 4: a new model, an isPackNameEntered change or a full
            // invalidation.
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (Data != null) {
                        // read data.isPackNameEntered()
                        dataIsPackNameEntered = Data.isPackNameEntered();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(dataIsPackNameEntered) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read data.isPackNameEntered() ? @string/button_next_welcome : @string/button_skip_for_now_welcome
                    dataSkipOrNextText = ((dataIsPackNameEntered) ? (skipButton.getResources().getString(R.string.button_next_welcome)) : (skipButton.getResources().getString(R.string.button_skip_for_now_welcome)));
            }
        }
        // The write phase uses the same masks as the read phase, so each view is set only from
        // values that were just read.
        if ((dirtyFlags & 0x11L) != 0) {

            this.btnAddPeople.setOnClickListener(dataOnUserBrowseClickedData);
            this.skipButton.setOnClickListener(dataOnBoardingButtonClickData);
            this.block16.setOnClickListener(dataOnDescriptionAreaClickedData);
            this.packDescription.setHint((java.lang.CharSequence)txtPackDescHintData);
            // Caps the description input at descriptionMaxCount characters.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.packDescription, dataDescriptionMaxCount);
            this.packName.setHint((java.lang.CharSequence)txtDefaultPackNameData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAddPeopleLabel, txtAddPeopleToPackData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBrowseText, txtBrowseData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDescriptionLabel, txtDescriptionData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtId, txtIDData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMembers, txtMembersData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMembersCount, txtMembersCountData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPackId, txtPackIDData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSearchText, txtUserSearchHintData);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Only the button label follows isPackNameEntered; its click listener is set in the
            // 0x11 group.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, dataSkipOrNextText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.block5.setVisibility(isCreateModeViewINVISIBLEViewVISIBLE);
        }
        // Example: if only lettersCnt changed (0x4), this is the only view update that runs,
        // because 0x4 & 0x11 and 0x4 & 0x13 are both 0.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.packName, dataLettersCnt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.isPackNameEntered()
        flag 2 (0x4L): data.lettersCnt
        flag 3 (0x8L): data.isCreateMode
        flag 4 (0x10L): null
        flag 5 (0x20L): data.isPackNameEntered() ? @string/button_next_welcome : @string/button_skip_for_now_welcome
        flag 6 (0x40L): data.isPackNameEntered() ? @string/button_next_welcome : @string/button_skip_for_now_welcome
        flag 7 (0x80L): data.isCreateMode ? View.INVISIBLE : View.VISIBLE
        flag 8 (0x100L): data.isCreateMode ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
