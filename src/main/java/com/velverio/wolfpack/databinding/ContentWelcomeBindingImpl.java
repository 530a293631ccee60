/*
 * Binds a WelcomeViewModel to the onboarding layout. Thirteen text views receive the model's
 * strings, and the next button receives both a string and the model's click listener. setData
 * registers the model in observed slot 0, sets dirty bit 0x1 and schedules a rebind; a
 * whole-object notification from the model sets the same bit, and invalidateAll sets 0x2.
 * executeBindings snapshots and clears those bits under the lock, reads every value from the model
 * in one batch and then writes all the views, so each pass refreshes everything rather than just
 * the part that changed.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentWelcomeBindingImpl extends ContentWelcomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The pager, the four wizard containers and the image are mapped by id into slots 15 to
        // 20. Slots 1 to 14 hold the tagged views that receive data, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wizard_pager, 15);
        sViewsWithIds.put(R.id.layout_wizard_1, 16);
        sViewsWithIds.put(R.id.welcome_image, 17);
        sViewsWithIds.put(R.id.layout_wizard_2, 18);
        sViewsWithIds.put(R.id.layout_wizard_3, 19);
        sViewsWithIds.put(R.id.layout_wizard_4, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ContentWelcomeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 21 slots, indices 0 to 20, matching the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ContentWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's field order, not in index order; for example,
        // btnNext comes from slot 14 and welcomeMessage from slot 1. A local field count of 1
        // reserves the one observable slot that setData uses.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            );
        // Only tagged views have their binding tag cleared; the id-only views in slots 15 to 20
        // carry no such tag.
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtOnboardingHomeText1.setTag(null);
        this.txtOnboardingHomeText2.setTag(null);
        this.txtOnboardingHomeText3.setTag(null);
        this.txtOnboardingHomeTitle.setTag(null);
        this.txtOnboardingPackText1.setTag(null);
        this.txtOnboardingPackText2.setTag(null);
        this.txtOnboardingPackTitle.setTag(null);
        this.txtOnboardingRunText1.setTag(null);
        this.txtOnboardingRunText2.setTag(null);
        this.txtOnboardingRunText3.setTag(null);
        this.txtOnboardingRunTitle.setTag(null);
        this.txtOnboardingRunTitle1.setTag(null);
        this.welcomeMessage.setTag(null);
        setRootTag(root);
        // Forces a first bind pass. With no model yet, it empties the texts and clears the button
        // listener.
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
            // True while any dirty bit is set, whether from setData, a model notification or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false so the caller knows this binding did not take the value. A
        // value for id 24 that is not a WelcomeViewModel fails the cast.
        boolean variableSet = true;
        // 24 is the id of the "data" variable
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.WelcomeViewModel Data) {
        // Drops any earlier model from slot 0 and observes the new one, so its notifications
        // arrive through onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that data changed, before the rebind is scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 holds the model registered by setData, and no other slot exists.
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.WelcomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.WelcomeViewModel Data, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the data binding id for a change to the whole object. A notification
            // for one named property returns false and schedules nothing.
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
            // Copying and zeroing the bits in one locked step means a notification during the pass
            // sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTxtOnboardingHomeText3 = null;
        java.lang.String dataTxtOnboardingRunTitle1 = null;
        java.lang.String dataTxtOnboardingHomeText1 = null;
        java.lang.String dataTxtOnboardingHomeText2 = null;
        java.lang.String dataTxtOnboardingRunTitle = null;
        java.lang.String dataTxtOnboardingRunText2 = null;
        java.lang.String dataTxtOnboardingRunText1 = null;
        java.lang.String dataTxtOnboardingRunText3 = null;
        java.lang.String dataBtnNext = null;
        java.lang.String dataTxtOnboardingPackText1 = null;
        android.view.View.OnClickListener dataOnNextButtonClickAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtOnboardingPackText2 = null;
        java.lang.String dataTxtWelcome = null;
        java.lang.String dataTxtOnboardingPackTitle = null;
        // Read once into a local, so the whole pass uses the same model even if setData runs
        // meanwhile.
        com.velverio.wolfpack.vm.WelcomeViewModel data = mData;
        java.lang.String dataTxtOnboardingHomeTitle = null;

        // Mask 0x3 matches either bit: 0x1 after setData or a model change, and 0x2 after
        // invalidateAll. A pass with both bits set does the same work only once.
        if ((dirtyFlags & 0x3L) != 0) {



                // Strings are read straight from public fields of the model, and only the listener
                // comes from a method. With a null model, all of them stay null.
                if (data != null) {
                    // read data.txtHomeText3
                    dataTxtOnboardingHomeText3 = data.txtHomeText3;
                    // read data.txtRunTitle1
                    dataTxtOnboardingRunTitle1 = data.txtRunTitle1;
                    // read data.txtHomeText1
                    dataTxtOnboardingHomeText1 = data.txtHomeText1;
                    // read data.txtHomeText2
                    dataTxtOnboardingHomeText2 = data.txtHomeText2;
                    // read data.txtRunTitle
                    dataTxtOnboardingRunTitle = data.txtRunTitle;
                    // read data.txtRunText2
                    dataTxtOnboardingRunText2 = data.txtRunText2;
                    // read data.txtRunText1
                    dataTxtOnboardingRunText1 = data.txtRunText1;
                    // read data.txtRunText3
                    dataTxtOnboardingRunText3 = data.txtRunText3;
                    // read data.btnNext
                    dataBtnNext = data.btnNext;
                    // read data.txtPackText1
                    dataTxtOnboardingPackText1 = data.txtPackText1;
                    // read data::onNextButtonClick
                    dataOnNextButtonClickAndroidViewViewOnClickListener = data.onNextButtonClick();
                    // read data.txtPackText2
                    dataTxtOnboardingPackText2 = data.txtPackText2;
                    // read data.txtWelcome
                    dataTxtWelcome = data.txtWelcome;
                    // read data.txtPackTitle
                    dataTxtOnboardingPackTitle = data.txtPackTitle;
                    // read data.txtHomeTitle
                    dataTxtOnboardingHomeTitle = data.txtHomeTitle;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener from a null model removes any handler set by an earlier pass.
            this.btnNext.setOnClickListener(dataOnNextButtonClickAndroidViewViewOnClickListener);
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, and a
            // null string shows as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, dataBtnNext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOnboardingHomeText1, dataTxtOnboardingHomeText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOnboardingHomeText2, dataTxtOnboardingHomeText2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOnboardingHomeText3, dataTxtOnboardingHomeText3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOnboardingHomeTitle, dataTxtOnboardingHomeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOnboardingPackText1, dataTxtOnboardingPackText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOnboardingPackText2, dataTxtOnboardingPackText2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOnboardingPackTitle, dataTxtOnboardingPackTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOnboardingRunText1, dataTxtOnboardingRunText1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOnboardingRunText2, dataTxtOnboardingRunText2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOnboardingRunText3, dataTxtOnboardingRunText3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOnboardingRunTitle, dataTxtOnboardingRunTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOnboardingRunTitle1, dataTxtOnboardingRunTitle1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.welcomeMessage, dataTxtWelcome);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
