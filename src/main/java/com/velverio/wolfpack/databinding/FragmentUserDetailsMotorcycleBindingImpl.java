/*
 * Binds a motorcycle details screen to a UserDetailsMotorcycleViewModel. setData observes the
 * model as local field 0 and sets the data bit; onChangeData turns each property change into one
 * dirty bit; executeBindings reads the marked values and writes text, hints and the photo's click
 * listener. mDirtyFlags, guarded by synchronized(this), is the only state these methods share.
 * Hints and the listener are read from plain fields and calls with no property bit of their own,
 * so they refresh only for a new model or a full invalidate.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

public class FragmentUserDetailsMotorcycleBindingImpl extends FragmentUserDetailsMotorcycleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is found by id, in slot 9; slots 0 to 8 are the views the
        // constructor untags.
        sViewsWithIds.put(R.id.rv_vehicles, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    public FragmentUserDetailsMotorcycleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: indices 0 to 8 plus slot 9 for the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUserDetailsMotorcycleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes scrollBlock, slot 3 the name field and slot 4 the photo; rvVehicles,
        // found by id, is not passed to setTag(null) below.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.motorcycleName.setTag(null);
        this.motorcyclePhoto.setTag(null);
        this.scrollBlock.setTag(null);
        setRootTag(root);
        // Runs last, since the pass it schedules writes to every view field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask in executeBindings, so a full invalidate refreshes all six
                // text views, every hint and the listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the all-ones starting value included, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 24 is the BR id of the "data" variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.UserDetailsMotorcycleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // false means the id is not this layout's data variable.
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.UserDetailsMotorcycleViewModel Data) {
        // Makes the model's property changes arrive at onFieldChange as local field 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model re-reads every value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.UserDetailsMotorcycleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.UserDetailsMotorcycleViewModel Data, int fieldId) {
        // Field id 0 sets the data bit, which re-reads the whole model just as setData does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unknown property ids are ignored and cause no dirty bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so changes made during the pass set bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataMotorcycleYearHint = null;
        java.lang.CharSequence dataMotorcycleType = null;
        java.lang.String dataMotorcycleModelHint = null;
        java.lang.String dataMotorcycleNameHint = null;
        java.lang.String dataMotorcycleTypeHint = null;
        android.view.View.OnClickListener dataMotorcycleImageClick = null;
        // If the model is null every local stays null, so all text, hints and the listener are
        // cleared.
        com.velverio.wolfpack.vm.UserDetailsMotorcycleViewModel data = mData;
        java.lang.CharSequence dataMotorcycleModel = null;
        java.lang.CharSequence dataMotorcycleName = null;
        java.lang.CharSequence dataMotorcycleYear = null;
        java.lang.CharSequence dataMotorcycleMake = null;
        java.lang.String dataMotorcycleMakeHint = null;

        // 0x7f is the union of the six masks below. A change to the year alone (0x20) matches only
        // 0x61, so only the year is read and then set on mboundView8.
        if ((dirtyFlags & 0x7fL) != 0) {
                // Hints and the listener are covered only by the data and invalidate bits, 0x41.
                if ((dirtyFlags & 0x41L) != 0) {

                        if (data != null) {
                            // read data.motorcycleYearHint
                            dataMotorcycleYearHint = data.motorcycleYearHint;
                            // read data.motorcycleModelHint
                            dataMotorcycleModelHint = data.motorcycleModelHint;
                            // read data.motorcycleNameHint
                            dataMotorcycleNameHint = data.motorcycleNameHint;
                            // read data.motorcycleTypeHint
                            dataMotorcycleTypeHint = data.motorcycleTypeHint;
                            // read data.motorcycleImageClick()
                            dataMotorcycleImageClick = data.motorcycleImageClick();
                            // read data.motorcycleMakeHint
                            dataMotorcycleMakeHint = data.motorcycleMakeHint;
                        }
                }
                if ((dirtyFlags & 0x43L) != 0) {

                        if (data != null) {
                            // read data.getMotorcycleName()
                            dataMotorcycleName = data.getMotorcycleName();
                        }
                }
                if ((dirtyFlags & 0x45L) != 0) {

                        if (data != null) {
                            // read data.getMotorcycleType()
                            dataMotorcycleType = data.getMotorcycleType();
                        }
                }
                // 0x61 is the year bit 0x20 plus the data and invalidate bits.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (data != null) {
                            // read data.getMotorcycleYear()
                            dataMotorcycleYear = data.getMotorcycleYear();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {

                        if (data != null) {
                            // read data.getMotorcycleModel()
                            dataMotorcycleModel = data.getMotorcycleModel();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {

                        if (data != null) {
                            // read data.getMotorcycleMake()
                            dataMotorcycleMake = data.getMotorcycleMake();
                        }
                }
        }
        // The hints go to the same views whose text is set below: mboundView5 type, 6 make, 7
        // model, 8 year, and motorcycleName the name.
        if ((dirtyFlags & 0x41L) != 0) {

            this.mboundView5.setHint(dataMotorcycleTypeHint);
            this.mboundView6.setHint(dataMotorcycleMakeHint);
            this.mboundView7.setHint(dataMotorcycleModelHint);
            this.mboundView8.setHint(dataMotorcycleYearHint);
            this.motorcycleName.setHint(dataMotorcycleNameHint);
            // The photo gets the model's click listener, or null when there is no model.
            this.motorcyclePhoto.setOnClickListener(dataMotorcycleImageClick);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataMotorcycleType);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataMotorcycleMake);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataMotorcycleModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataMotorcycleYear);
        }
        // 0x43 adds the name bit 0x2 to the data and invalidate bits.
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.motorcycleName, dataMotorcycleName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: data
        0x2L: data.motorcycleName
        0x4L: data.motorcycleType
        0x8L: data.motorcycleMake
        0x10L: data.motorcycleModel
        0x20L: data.motorcycleYear
        0x40L: invalidate all
    */
}
