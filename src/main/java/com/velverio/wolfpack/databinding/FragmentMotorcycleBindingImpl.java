/*
 * Keeps the fragment_motorcycle views in step with a MotorcycleViewModel: the ride name with its
 * length limit, the type, make, model and year texts, the hints, the welcome and button texts, and
 * the share and add-vehicle click listeners. setData registers the model in observable slot 0 and
 * marks 0x1 dirty. Property callbacks pass through onFieldChange to onChangeData, which sets one
 * bit per property in mDirtyFlags. executeBindings takes a snapshot of the bits and clears them,
 * reads the getters or fields whose masks overlap, then writes the matching views. The
 * constructor's invalidateAll sets the catch-all bit 0x80, so the first pass fills everything.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class FragmentMotorcycleBindingImpl extends FragmentMotorcycleBinding {

    /**
     * No included layouts, so this stays null for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four id-only views get fixed slots: 11 for the onboarding block, 12 for the scroll
        // container, 13 for the photo and 14 for the vehicle list. That is why mapBindings is
        // asked for 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_bottom_block, 11);
        sViewsWithIds.put(R.id.scroll_block, 12);
        sViewsWithIds.put(R.id.motorcycle_photo, 13);
        sViewsWithIds.put(R.id.rv_vehicles, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    /**
     * mapBindings walks the tree under root and fills a 15-element array. Indexes 0 to 10 are
     * bound views, and 11 to 14 come from the id table.
     */
    public FragmentMotorcycleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMotorcycleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the data variable. The public fields are taken from the array
        // by index: 5 is the share icon, 4 the name, 13 the photo, 11 the block, 2 the text, 14
        // the list and 12 the scroll view.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            );
        // Clears the tag left on each bound view after mapBindings has found it. The views passed
        // only by id are not touched.
        this.buttonShare.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.motorcycleName.setTag(null);
        this.onboardingText.setTag(null);
        // Links the root to this binding, so that a later bind on the same root finds it.
        setRootTag(root);
        // Replaces the all-ones start value with 0x80 and schedules the first pass. Every mask
        // below includes 0x80, so all views are written once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x80 alone already selects every block.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means a change has not yet reached the views.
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
        // 24: data
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.MotorcycleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.MotorcycleViewModel Data) {
        // Moves observable slot 0 to the new model. Callbacks from the previous model stop, and
        // those from the new one arrive with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 is in every mask, so a new model refreshes every bound view, including the hints
            // and listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding's own data property. The view update is scheduled
        // separately by requestRebind.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists. True lets the base class schedule a rebind, and false drops the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.MotorcycleViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each known property id sets the bit that the flag-mapping table gives for that property. For
     * example, field id 64 sets 0x2 (lettersCnt), so the next pass re-reads only getLettersCnt and
     * re-applies the maximum length. Field id 0 sets 0x1, which refreshes everything.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.MotorcycleViewModel Data, int fieldId) {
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
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unknown property id sets no bit and schedules no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so a change made during this pass
            // sets a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence dataMotorcycleType = null;
        java.lang.String dataTxtNextButton = null;
        // Stays 0 when data is null, so setMaxLength then receives 0.
        int dataLettersCnt = 0;
        java.lang.String dataMotorcycleYearHint = null;
        java.lang.CharSequence dataMotorcycleMake = null;
        java.lang.String dataTxtMyRideNameHint = null;
        java.lang.String dataName = null;
        java.lang.String dataMotorcycleTypeHint = null;
        java.lang.CharSequence dataMotorcycleModel = null;
        java.lang.String dataMotorcycleMakeHint = null;
        java.lang.CharSequence dataMotorcycleYear = null;
        java.lang.String dataMotorcycleModelHint = null;
        // The model is read once for the whole pass. A null model leaves every local at null or 0,
        // and those values are written to the views.
        com.velverio.wolfpack.vm.MotorcycleViewModel data = mData;
        android.view.View.OnClickListener dataOnAddVehicleClicked = null;
        java.lang.String dataTxtMotocycleWelcome = null;
        android.view.View.OnClickListener dataShareClick = null;

        // 0xff covers all eight flags. With none set, the model is not read at all.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x83 means lettersCnt (0x2), a model swap (0x1) or invalidateAll (0x80).
            if ((dirtyFlags & 0x83L) != 0) {

                    if (data != null) {
                        // read data.lettersCnt
                        dataLettersCnt = data.getLettersCnt();
                    }
            }
            // 0x81 has no property bit. The hint and label strings are read straight from fields,
            // and the two listeners come from methods. These values change in the views only after
            // setData or invalidateAll, never through a property callback.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (data != null) {
                        // read data.motorcycleYearHint
                        dataMotorcycleYearHint = data.motorcycleYearHint;
                        // read data.motorcycleModelHint
                        dataMotorcycleModelHint = data.motorcycleModelHint;
                        // read data.txtNextButton
                        dataTxtNextButton = data.txtNextButton;
                        // read data.txtMyRideNameHint
                        dataTxtMyRideNameHint = data.txtMyRideNameHint;
                        // read data.motorcycleTypeHint
                        dataMotorcycleTypeHint = data.motorcycleTypeHint;
                        // read data.shareClick
                        dataShareClick = data.getShareClick();
                        // read data.motorcycleMakeHint
                        dataMotorcycleMakeHint = data.motorcycleMakeHint;
                        // read data.txtMotocycleWelcome
                        dataTxtMotocycleWelcome = data.txtMotocycleWelcome;
                        // read data.onAddVehicleClicked
                        dataOnAddVehicleClicked = data.onAddVehicleClicked();
                    }
            }
            // 0x89 means motorcycleType (0x8) or the common bits.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (data != null) {
                        // read data.motorcycleType
                        dataMotorcycleType = data.getMotorcycleType();
                    }
            }
            // 0xc1 means motorcycleYear (0x40) or the common bits.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (data != null) {
                        // read data.motorcycleYear
                        dataMotorcycleYear = data.getMotorcycleYear();
                    }
            }
            // 0x85 means name (0x4) or the common bits.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (data != null) {
                        // read data.name
                        dataName = data.getName();
                    }
            }
            // 0xa1 means motorcycleModel (0x20) or the common bits.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (data != null) {
                        // read data.motorcycleModel
                        dataMotorcycleModel = data.getMotorcycleModel();
                    }
            }
            // 0x91 means motorcycleMake (0x10) or the common bits.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (data != null) {
                        // read data.motorcycleMake
                        dataMotorcycleMake = data.getMotorcycleMake();
                    }
            }
        }
        // Every value read under 0x81 is applied together: the share and add-vehicle listeners,
        // the next-button and welcome texts, and the hints on the year, type, make, model and name
        // fields.
        if ((dirtyFlags & 0x81L) != 0) {

            this.buttonShare.setOnClickListener(dataShareClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTxtNextButton);
            this.mboundView10.setHint(dataMotorcycleYearHint);
            this.mboundView6.setOnClickListener(dataOnAddVehicleClicked);
            this.mboundView7.setHint(dataMotorcycleTypeHint);
            this.mboundView8.setHint(dataMotorcycleMakeHint);
            this.mboundView9.setHint(dataMotorcycleModelHint);
            this.motorcycleName.setHint(dataTxtMyRideNameHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingText, dataTxtMotocycleWelcome);
        }
        // The text blocks below use the same masks as their reads. Each view is written only when
        // its value was read in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dataMotorcycleYear);
        }
        // Type goes to mboundView7, make to mboundView8, model to mboundView9 and year to
        // mboundView10. Each view already has its hint from the 0x81 block.
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataMotorcycleType);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataMotorcycleMake);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataMotorcycleModel);
        }
        // Applies lettersCnt as the name field's maximum length. It runs before the name text is
        // set in the next block.
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.motorcycleName, dataLettersCnt);
        }
        // Writes the ride name into motorcycleName when name (0x4) or a common bit is dirty.
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.motorcycleName, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.lettersCnt
        flag 2 (0x4L): data.name
        flag 3 (0x8L): data.motorcycleType
        flag 4 (0x10L): data.motorcycleMake
        flag 5 (0x20L): data.motorcycleModel
        flag 6 (0x40L): data.motorcycleYear
        flag 7 (0x80L): null
    flag mapping end*/
}
