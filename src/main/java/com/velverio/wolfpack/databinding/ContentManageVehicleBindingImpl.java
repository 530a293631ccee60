/*
 * Binds a ManageVehicleViewModel to the vehicle-editing layout: labels, hints, the delete button's
 * text and click listener, the maximum length of three text inputs, and the current name and model
 * text. The model is observed at local field 0. onChangeData turns its property notifications into
 * separate dirty bits for the whole object, lettersCnt, name and model, and invalidateAll sets a
 * fifth full-refresh bit. executeBindings takes those bits under the lock and updates only the
 * view groups whose mask matches, so a name change rewrites just the name input. Spinners, the
 * photo, the crop views and the scroll container are located here but never written.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentManageVehicleBindingImpl extends ContentManageVehicleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 17 to 25 are views found by id that no expression writes to. Slots 0 to 16 hold
        // the views whose tags the constructor clears or that it passes to the parent.
        sViewsWithIds.put(R.id.scroll_block, 17);
        sViewsWithIds.put(R.id.motorcycle_photo, 18);
        sViewsWithIds.put(R.id.motorcycle_type, 19);
        sViewsWithIds.put(R.id.motorcycle_make, 20);
        sViewsWithIds.put(R.id.motorcycle_year, 21);
        sViewsWithIds.put(R.id.cropImageBlock, 22);
        sViewsWithIds.put(R.id.cropImageView, 23);
        sViewsWithIds.put(R.id.cropImageButton, 24);
        sViewsWithIds.put(R.id.cancelCropButton, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ContentManageVehicleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 slots cover indices 0 through 25, the highest being 25 for the cancel button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ContentManageVehicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices do not follow the parameter order. Each cast must match the view stored
        // in that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[25]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.Button) bindings[24]
            , (com.theartofdev.edmodo.cropper.CropImageView) bindings[23]
            , (android.widget.Spinner) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            );
        this.buttonDelete.setTag(null);
        // The mboundView fields hold bound views that no public field exposes: the root, the
        // LinearLayout containers and the label TextViews.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.motorcycleMakeOther.setTag(null);
        this.motorcycleMakeOtherContainer.setTag(null);
        this.motorcycleModel.setTag(null);
        this.motorcycleName.setTag(null);
        this.onboardingText.setTag(null);
        this.requestBtnTitle.setTag(null);
        setRootTag(root);
        // Must come after all view fields are assigned, because the rebind it schedules writes to
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Every mask in executeBindings (0x1f, 0x13, 0x19,
                // 0x15, 0x11) includes it, so each bound view is rewritten.
                mDirtyFlags = 0x10L;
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
        // Variable id 24 is the only one recognised, and it is the same id that setData notifies.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.ManageVehicleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.ManageVehicleViewModel Data) {
        // Registers the model at local field 0, so its notifications come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the whole model as replaced, and every mask in executeBindings
            // includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.ManageVehicleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.ManageVehicleViewModel Data, int fieldId) {
        // Field id 0 signals that the whole object changed. The other three ids each map one
        // property to its own bit, per the flag mapping below: 64 to 0x2 (lettersCnt), 77 to 0x4
        // (name) and 69 to 0x8 (model). Any other id returns false and sets no bit.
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
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 69) {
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing together under the lock keeps bits that arrive during this pass
            // for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String dataTxtYear = null;
        java.lang.String modelBindingToInputText = null;
        // These defaults stay in place when data is null, so null strings and a length of 0 are
        // then pushed to the views.
        int dataLettersCnt = 0;
        java.lang.String dataTxtDeleteVehicle = null;
        java.lang.String dataTxtMyRideModelHint = null;
        java.lang.String dataTxtMyRideMakeOtherHint = null;
        java.lang.String dataTxtNickname = null;
        java.lang.String nameBindingToInputText = null;
        java.lang.String dataTxtMyRideNameHint = null;
        android.view.View.OnClickListener dataDeleteClickAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtMotocycleWelcome = null;
        java.lang.String dataTxtChangePhoto = null;
        com.velverio.wolfpack.vm.ManageVehicleViewModel data = mData;
        java.lang.String dataTxtMake = null;
        java.lang.String dataTxtVehicleType = null;
        java.lang.String dataTxtModel = null;

        // 0x1f is the union of all five bits. It gates only the three observed-property reads, and
        // each of those tests a narrower mask.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x13 covers a replaced model, a lettersCnt change or a full refresh. Example:
            // dirtyFlags 0x4 (name only) fails this test, so lettersCnt is not read and the
            // max-length block below is skipped, leaving the current limits as they are.
            if ((dirtyFlags & 0x13L) != 0) {

                if (data != null) {
                    // read data.lettersCnt
                    dataLettersCnt = data.getLettersCnt();
                }
            }
            // 0x19 covers a replaced model, a model property change or a full refresh.
            if ((dirtyFlags & 0x19L) != 0) {

                if (data != null) {
                    // read data.model
                    modelBindingToInputText = data.getModel();
                }
            }
            // 0x15 covers a replaced model, a name change or a full refresh. With dirtyFlags 0x4,
            // 0x4 & 0x15 is 0x4, so the name is reread.
            if ((dirtyFlags & 0x15L) != 0) {

                if (data != null) {
                    // read data.name
                    nameBindingToInputText = data.getName();
                }
            }
        }
        // 0x11 leaves out the three property bits. The labels, hints and delete listener are
        // reread only when the model itself is replaced or a full refresh runs, since onChangeData
        // handles no notification for them.
        if ((dirtyFlags & 0x11L) != 0) {

                if (data != null) {
                    // read data.txtYear
                    dataTxtYear = data.txtYear;
                    // read data.txtDeleteVehicle
                    dataTxtDeleteVehicle = data.txtDeleteVehicle;
                    // read data.txtMyRideModelHint
                    dataTxtMyRideModelHint = data.txtMyRideModelHint;
                    // read data.txtMyRideMakeOtherHint
                    dataTxtMyRideMakeOtherHint = data.txtMyRideMakeOtherHint;
                    // read data.txtNickname
                    dataTxtNickname = data.txtNickname;
                    // read data.txtMyRideNameHint
                    dataTxtMyRideNameHint = data.txtMyRideNameHint;
                    // read data.deleteClick
                    dataDeleteClickAndroidViewViewOnClickListener = data.getDeleteClick();
                    // read data.txtMotocycleWelcome
                    dataTxtMotocycleWelcome = data.txtMotocycleWelcome;
                    // read data.txtMake
                    dataTxtMake = data.txtMake;
                    // read data.txtChangePhoto
                    dataTxtChangePhoto = data.txtChangePhoto;
                    // read data.txtVehicleType
                    dataTxtVehicleType = data.txtVehicleType;
                    // read data.txtModel
                    dataTxtModel = data.txtModel;
                }
        }
        // Uses the same 0x11 mask as the reads above, so these writes always get freshly read
        // values, or nulls for a null model.
        if ((dirtyFlags & 0x11L) != 0) {

            this.buttonDelete.setOnClickListener(dataDeleteClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonDelete, dataTxtDeleteVehicle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, dataTxtModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, dataTxtYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataTxtNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataTxtVehicleType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataTxtMake);
            this.motorcycleMakeOther.setHint(dataTxtMyRideMakeOtherHint);
            this.motorcycleModel.setHint(dataTxtMyRideModelHint);
            this.motorcycleName.setHint(dataTxtMyRideNameHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingText, dataTxtMotocycleWelcome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requestBtnTitle, dataTxtChangePhoto);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // A single lettersCnt value sets the limit for all three inputs alike.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.motorcycleMakeOther, dataLettersCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.motorcycleModel, dataLettersCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.motorcycleName, dataLettersCnt);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A model-property notification (bit 0x8) reaches this write on its own, leaving the
            // name input and all labels untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.motorcycleModel, modelBindingToInputText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Reached by bit 0x4 from field id 77, or by a model replacement or full refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.motorcycleName, nameBindingToInputText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.lettersCnt
        flag 2 (0x4L): data.name
        flag 3 (0x8L): data.model
        flag 4 (0x10L): null
    flag mapping end*/
}
