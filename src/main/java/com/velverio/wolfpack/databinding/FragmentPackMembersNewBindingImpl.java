/*
 * Binds a PackMembersNewViewModel to the pack-members invite screen. The constructor maps the
 * inflated view tree into a slot array, passes the typed views to the base binding, and queues a
 * full rebind. setData or setVariable registers the model for change notifications and sets dirty
 * bit 0x1. onFieldChange sets the same bit when the model reports a change to all of its
 * properties. executeBindings takes and clears the dirty bits, then copies three click listeners
 * from the model onto the two invite buttons and the onboarding button. Each read-modify-write of
 * mDirtyFlags runs inside synchronized(this), because setters and change callbacks may run on
 * other threads.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

public class FragmentPackMembersNewBindingImpl extends FragmentPackMembersNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots in the bindings array. Slots 4 to 8 hold views that have an ID but no
     * binding expression, so they are only looked up once.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_bottom_block, 4);
        sViewsWithIds.put(R.id.member_email, 5);
        sViewsWithIds.put(R.id.member_unique_id, 6);
        sViewsWithIds.put(R.id.member_sms, 7);
        sViewsWithIds.put(R.id.onboarding_text, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.Button onboardingButton;

    public FragmentPackMembersNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array: slot 0 is the root, slots 1 to 3 are the bound
        // buttons, and slots 4 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPackMembersNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 means only one observable, the data model, is tracked. The casts
        // pick views by slot, for example slot 2 for the email invite button and slot 6 for the
        // unique-ID input.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (com.velverio.pscinfra.lib.form.MyFormattedEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to find each bound view, so the views carry no
        // leftover tag.
        this.buttonInviteEmail.setTag(null);
        this.buttonInviteUniqueId.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onboardingButton = (android.widget.Button) bindings[1];
        this.onboardingButton.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Queues a first pass even with no model set, so listeners start out null rather than
        // unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped. 0x2 still falls inside the
                // 0x3 mask that executeBindings tests, so all three listeners are refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero flag word means some change has not yet been applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable ID other than 24, which tells the caller this layout has no
     * such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24: "data" variable id
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.PackMembersNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.PackMembersNewViewModel Data) {
        // Moves local field 0 onto the new model, replacing any earlier registration, so the
        // model's property events reach onFieldChange.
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
                return onChangeData((com.velverio.wolfpack.vm.PackMembersNewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.PackMembersNewViewModel Data, int fieldId) {
        // Only field ID 0, meaning every property changed, marks the binding dirty. A change to a
        // single named property returns false and causes no rebind.
        switch (fieldId) {
            // 0: any property changed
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
            // Takes the flags and clears them in one locked step. A change that arrives while
            // views are being updated then sets fresh bits and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.PackMembersNewViewModel data = mData;
        android.view.View.OnClickListener dataOnEmailInviteClickJavaLangObjectAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener dataOnBoardingButtonClickJavaLangObjectAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener dataOnUniqueIdInviteClickJavaLangObjectAndroidViewViewOnClickListenerNull = null;

        // Mask 0x3 covers both the data bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three listeners stay null, so the calls below clear any
                // listener set before.
                if (data != null) {
                    // read data.onEmailInviteClick()
                    dataOnEmailInviteClickJavaLangObjectAndroidViewViewOnClickListenerNull = data.onEmailInviteClick();
                    // read data.onBoardingButtonClick()
                    dataOnBoardingButtonClickJavaLangObjectAndroidViewViewOnClickListenerNull = data.onBoardingButtonClick();
                    // read data.onUniqueIdInviteClick()
                    dataOnUniqueIdInviteClickJavaLangObjectAndroidViewViewOnClickListenerNull = data.onUniqueIdInviteClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonInviteEmail.setOnClickListener(dataOnEmailInviteClickJavaLangObjectAndroidViewViewOnClickListenerNull);
            this.buttonInviteUniqueId.setOnClickListener(dataOnUniqueIdInviteClickJavaLangObjectAndroidViewViewOnClickListenerNull);
            this.onboardingButton.setOnClickListener(dataOnBoardingButtonClickJavaLangObjectAndroidViewViewOnClickListenerNull);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
