/*
 * setEmergency registers the view model as observed local field 0, sets flag 0 and requests a
 * rebind. Later property changes come in through onFieldChange, and onChangeEmergency turns each
 * known property id into its own dirty bit. executeBindings copies and clears the bits under the
 * instance lock, reads from the view model only the values whose mask matches, and writes those
 * values to the views under the same masks. Flag 8, set by invalidateAll, and flag 0, set by a new
 * view model, are both part of every mask, so either one refreshes the whole form.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Observes the EmergencyViewModel and pushes its texts, hints, length limits and listener into the
 * views of the emergency contact form. It binds like ActivityEmergencyInfoBindingImpl, without the
 * privacy switch. Dirty bits follow the flag mapping at the end.
 */
public class FragmentEmergencyBindingImpl extends FragmentEmergencyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views with an id and no expressions are listed here, in slots 14 to 16; slots 0 to
        // 13 are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_bottom_block, 14);
        sViewsWithIds.put(R.id.scroll_block, 15);
        sViewsWithIds.put(R.id.layout_emergency_info_container, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView12;
    /**
     * mboundView2, 4, 6 and 8 only have their tags cleared here; executeBindings never writes to
     * them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView6;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView8;

    public FragmentEmergencyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 0 to 13 for bound views and 14 to 16 for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentEmergencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            );
        // Every view taken from slots 0 to 13 has its tag cleared, while the three id-only views
        // from slots 14 to 16 are left as they are.
        this.emergencyEmail.setTag(null);
        this.emergencyInfo.setTag(null);
        this.emergencyName.setTag(null);
        this.emergencyPhone.setTag(null);
        this.emergencyPhoneCountryCode.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (com.google.android.material.textfield.TextInputLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (com.google.android.material.textfield.TextInputLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.onboardingText.setTag(null);
        setRootTag(root);
        // Starts with flag 8 set so every block in the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, which every mask in executeBindings includes, so all views are
                // rebound.
                mDirtyFlags = 0x100L;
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
        // Any id other than 44 returns false, so the caller learns that the variable does not
        // belong to this layout; a non-null value of another type for id 44 fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 44: id of the "emergency" variable
        if (44 == variableId) {
            setEmergency((com.velverio.wolfpack.vm.EmergencyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmergency(@Nullable com.velverio.wolfpack.vm.EmergencyViewModel Emergency) {
        // Moves the observer on local field 0 to the new object, so its later property changes
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Emergency);
        this.mEmergency = Emergency;
        synchronized(this) {
            // Flag 0 alone is enough, because every mask in executeBindings includes 0x1, so a new
            // view model refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding see the change under the same id 44 that setVariable uses.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeEmergency((com.velverio.wolfpack.vm.EmergencyViewModel) object, fieldId);
        }
        return false;
    }
    // maps property ids of the view model to dirty flags, see the flag mapping below
    private boolean onChangeEmergency(com.velverio.wolfpack.vm.EmergencyViewModel Emergency, int fieldId) {
        // Property id 0 is treated like replacing the whole object: it sets flag 0, which every
        // mask contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 64) { // lettersCnt
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) { // ecName
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) { // ecEmail
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 39) { // ecPhoneCountryCode
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 37) { // ecPhone
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 65) { // lettersCntForDescription
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 35) { // ecInfo
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Property ids not listed set no bit and return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing happen in one locked step, so a change that arrives during the rest
        // of the pass sets fresh bits and gets another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so every read in this pass uses the same object
        // even if setEmergency runs meanwhile.
        com.velverio.wolfpack.vm.EmergencyViewModel emergency = mEmergency;
        // These null and 0 defaults are what the views receive when emergency is null, because
        // every read below is skipped in that case.
        java.lang.String emergencyEmailAndroidStringTxtEmailHint = null;
        java.lang.String emergencyInfoGetEcInfo = null;
        int lettersCntForDescription = 0;
        int lettersCnt = 0;
        java.lang.String emergencyNameAndroidStringTxtNameHint = null;
        java.lang.String emergencyEmailGetEcEmail = null;
        java.lang.String emergencyNameGetEcName = null;
        java.lang.String emergencyInfoAndroidStringTxtInfoHint = null;
        android.view.View.OnClickListener emergencyOnBoardingButtonClick = null;
        java.lang.String emergencyPhoneAndroidStringTxtPhoneHint = null;
        java.lang.String mboundView10AndroidStringTxtPhoneSeparator = null;
        java.lang.String emergencyPhoneGetEcPhone = null;
        java.lang.String mboundView1AndroidStringBtnNextText = null;
        java.lang.String onboardingTextAndroidStringTxtWelcomeEmergency = null;
        java.lang.String emergencyPhoneCountryCodeGetEcPhoneCountryCode = null;

        // 0x1ff covers flags 0 to 8, that is, any pending change.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is flags 0, 7 and 8. For example, an ecInfo change sets 0x80, and 0x80 & 0x181
            // = 0x80, so this read and the matching write below run while the blocks for other
            // fields are skipped.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (emergency != null) {
                        // read emergency.ecInfo
                        emergencyInfoGetEcInfo = emergency.getEcInfo();
                    }
            }
            // Hints, labels and the click listener have no flag of their own, so they are re-read
            // only when the whole object or flag 8 is dirty.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (emergency != null) {
                        // read emergency.txtEmailHint
                        emergencyEmailAndroidStringTxtEmailHint = emergency.txtEmailHint;
                        // read emergency.btnNextText
                        mboundView1AndroidStringBtnNextText = emergency.btnNextText;
                        // read emergency.txtWelcomeEmergency
                        onboardingTextAndroidStringTxtWelcomeEmergency = emergency.txtWelcomeEmergency;
                        // read emergency.txtPhoneSeparator
                        mboundView10AndroidStringTxtPhoneSeparator = emergency.txtPhoneSeparator;
                        // read emergency.txtInfoHint
                        emergencyInfoAndroidStringTxtInfoHint = emergency.txtInfoHint;
                        // read emergency.txtNameHint
                        emergencyNameAndroidStringTxtNameHint = emergency.txtNameHint;
                        // read emergency.txtPhoneHint
                        emergencyPhoneAndroidStringTxtPhoneHint = emergency.txtPhoneHint;
                        // read emergency.onBoardingButtonClick()
                        emergencyOnBoardingButtonClick = emergency.onBoardingButtonClick();
                    }
            }
            // 0x105 = 0x1 | 0x4 | 0x100: a new object, an ecName change, or invalidate all.
            if ((dirtyFlags & 0x105L) != 0) {

                    if (emergency != null) {
                        // read emergency.ecName
                        emergencyNameGetEcName = emergency.getEcName();
                    }
            }
            // 0x141 adds flag 6, lettersCntForDescription, to flags 0 and 8; that one value feeds
            // two views below.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (emergency != null) {
                        // read emergency.lettersCntForDescription
                        lettersCntForDescription = emergency.getLettersCntForDescription();
                    }
            }
            // 0x121 adds flag 5, ecPhone, to flags 0 and 8.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (emergency != null) {
                        // read emergency.ecPhone
                        emergencyPhoneGetEcPhone = emergency.getEcPhone();
                    }
            }
            // 0x111 adds flag 4, ecPhoneCountryCode, to flags 0 and 8.
            if ((dirtyFlags & 0x111L) != 0) {

                    if (emergency != null) {
                        // read emergency.ecPhoneCountryCode
                        emergencyPhoneCountryCodeGetEcPhoneCountryCode = emergency.getEcPhoneCountryCode();
                    }
            }
            // 0x109 adds flag 3, ecEmail, to flags 0 and 8.
            if ((dirtyFlags & 0x109L) != 0) {

                    if (emergency != null) {
                        // read emergency.ecEmail
                        emergencyEmailGetEcEmail = emergency.getEcEmail();
                    }
            }
            // lettersCnt is flag 1 (0x2), so 0x103 = 0x1 | 0x2 | 0x100.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (emergency != null) {
                        // read emergency.lettersCnt
                        lettersCnt = emergency.getLettersCnt();
                    }
            }
        }
        // Each write uses the same mask as its read, so every value written was read in this pass;
        // if a write ran without its read, its null or 0 default would overwrite the view.
        if ((dirtyFlags & 0x101L) != 0) {

            this.emergencyEmail.setHint(emergencyEmailAndroidStringTxtEmailHint);
            this.emergencyInfo.setHint(emergencyInfoAndroidStringTxtInfoHint);
            this.emergencyName.setHint(emergencyNameAndroidStringTxtNameHint);
            this.emergencyPhone.setHint(emergencyPhoneAndroidStringTxtPhoneHint);
            this.mboundView1.setOnClickListener(emergencyOnBoardingButtonClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringBtnNextText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, mboundView10AndroidStringTxtPhoneSeparator);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingText, onboardingTextAndroidStringTxtWelcomeEmergency);
        }
        // Runs on a new object, invalidate all, or flag 1. For example, a lettersCnt change alone
        // gives 0x2 & 0x103 = 0x2.
        if ((dirtyFlags & 0x103L) != 0) {

            // One limit, lettersCnt, caps email, name and phone.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.emergencyEmail, lettersCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.emergencyName, lettersCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.emergencyPhone, lettersCnt);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyEmail, emergencyEmailGetEcEmail);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // One value both limits typing in emergencyInfo and sets the counter maximum on its
            // TextInputLayout, which keeps the counter and the limit in step.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.emergencyInfo, lettersCntForDescription);
            this.mboundView12.setCounterMaxLength(lettersCntForDescription);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Only flags 0, 7 and 8 reach this line, so edits to other fields never reset the info
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyInfo, emergencyInfoGetEcInfo);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyName, emergencyNameGetEcName);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyPhone, emergencyPhoneGetEcPhone);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The same value goes into both the text and the hint, so it still shows as a hint
            // after the user clears the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyPhoneCountryCode, emergencyPhoneCountryCodeGetEcPhoneCountryCode);
            this.emergencyPhoneCountryCode.setHint(emergencyPhoneCountryCodeGetEcPhoneCountryCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emergency
        flag 1 (0x2L): emergency.lettersCnt
        flag 2 (0x4L): emergency.ecName
        flag 3 (0x8L): emergency.ecEmail
        flag 4 (0x10L): emergency.ecPhoneCountryCode
        flag 5 (0x20L): emergency.ecPhone
        flag 6 (0x40L): emergency.lettersCntForDescription
        flag 7 (0x80L): emergency.ecInfo
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
