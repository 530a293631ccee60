/*
 * Keeps the emergency info form in step with an EmergencyInfoViewModel. setEmergency registers the
 * model and marks flag 0, and onChangeEmergency turns each property-change event into a single
 * dirty bit. executeBindings then copies only the parts whose bits are set into the text fields,
 * hints, max lengths, counter, privacy switch and button. The dirty word is shared by these
 * methods and touched only inside synchronized(this). Flag 9 (0x200) is the full-refresh bit set
 * by invalidateAll; every mask in executeBindings includes it and flag 0, so either one rewrites
 * every bound view.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ActivityEmergencyInfoBindingImpl extends ActivityEmergencyInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the three views with ids sit in slots 15 to 17. Slots 0 to 14 hold views located by
        // binding tag, for 18 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_bottom_block, 15);
        sViewsWithIds.put(R.id.scroll_block, 16);
        sViewsWithIds.put(R.id.layout_emergency_info_container, 17);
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
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView6;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView8;

    public ActivityEmergencyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 18 slots, one past the highest slot index, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityEmergencyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's field order: email from slot 7, info 13,
        // name 5, phone 11, country code 9 and privacy switch 14, then container 17, bottom block
        // 15, welcome text 3 and scroll block 16.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.Switch) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            );
        // Tags are cleared only on views found by tag; slots 15 to 17 were found by id, so their
        // tags are left alone.
        this.emergencyEmail.setTag(null);
        this.emergencyInfo.setTag(null);
        this.emergencyName.setTag(null);
        this.emergencyPhone.setTag(null);
        this.emergencyPhoneCountryCode.setTag(null);
        this.emergencyPrivacy.setTag(null);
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
        // Sets the full-refresh bit so the first executeBindings writes every view. If no model is
        // set by then, each view takes its default value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment to 0x200 replaces the all-ones starting value instead of adding
                // to it.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the full-refresh bit that the constructor leaves
        // until the first rebind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 44 is accepted. Passing an object of another type under that id makes
        // the cast throw ClassCastException.
        boolean variableSet = true;
        // 44: id of the "emergency" variable
        if (44 == variableId) {
            setEmergency((com.velverio.wolfpack.vm.EmergencyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmergency(@Nullable com.velverio.wolfpack.vm.EmergencyInfoViewModel Emergency) {
        // Moves the listener for local field 0 from the old model to the new one, so later
        // property changes on the new model reach onFieldChange.
        updateRegistration(0, Emergency);
        this.mEmergency = Emergency;
        synchronized(this) {
            // Uses flag 0 rather than a full refresh. Every executeBindings mask includes 0x1, so
            // a new model still redraws all views while bit 9 stays clear.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its emergency property changed, then schedules the
        // rebind that applies flag 0.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * Only local field 0 is observed; events for any other slot are ignored by returning false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmergency((com.velverio.wolfpack.vm.EmergencyInfoViewModel) object, fieldId);
        }
        return false;
    }
    // maps property ids of the view model to dirty flags, see the flag mapping below
    private boolean onChangeEmergency(com.velverio.wolfpack.vm.EmergencyInfoViewModel localEmergency, int fieldId) {
        // Each known property id sets one bit from the flag mapping. For example, id 36 sets 0x4
        // (emergency.ecName), which matches only the 0x205 mask, so only the name field's text is
        // rewritten. Id 0 means the whole model changed. An unknown id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 64) {
            // Id 64 sets 0x2, which through the 0x203 mask resets the max length of the email,
            // name and phone fields.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 96) {
            // 0x100 feeds only the 0x301 mask, which re-reads privateEmergency and sets the
            // switch's checked state.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing under the lock means a change that lands while views are being
        // written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the model once into a local keeps the whole pass on one model even if
        // setEmergency runs meanwhile.
        com.velverio.wolfpack.vm.EmergencyInfoViewModel emergency = mEmergency;
        // These defaults stand when emergency is null: null strings and listeners, 0 for both
        // lengths, and an unchecked switch. They are still written to the views.
        java.lang.Boolean emergencyPrivateEmergency = null;
        java.lang.String emergencyEmailAndroidStringTxtEmailHint = null;
        java.lang.String emergencyInfoGetEcInfo = null;
        int lettersCntForDescription = 0;
        int lettersCnt = 0;
        java.lang.String emergencyNameAndroidStringTxtNameHint = null;
        java.lang.String emergencyEmailGetEcEmail = null;
        java.lang.String emergencyNameGetEcName = null;
        boolean emergencyPrivacyChecked = false;
        java.lang.String emergencyInfoAndroidStringTxtInfoHint = null;
        android.view.View.OnClickListener emergencyOnPrivateEmergencyClick = null;
        android.view.View.OnClickListener emergencyOnBoardingButtonClick = null;
        java.lang.String emergencyPhoneAndroidStringTxtPhoneHint = null;
        java.lang.String mboundView10AndroidStringTxtPhoneSeparator = null;
        java.lang.String emergencyPrivacyAndroidStringTxtHideEmergencyInfo = null;
        java.lang.String emergencyPhoneGetEcPhone = null;
        java.lang.String mboundView1AndroidStringBtnNextText = null;
        java.lang.String onboardingTextAndroidStringTxtWelcomeEmergency = null;
        java.lang.String emergencyPhoneCountryCodeGetEcPhoneCountryCode = null;

        // 0x3ff covers all ten flags, so every read is skipped when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x281L) != 0) {
                    if (emergency != null) {
                        // read emergency.ecInfo
                        emergencyInfoGetEcInfo = emergency.getEcInfo();
                    }
            }
            // Hints, labels and click listeners are read only for a new model or a full refresh
            // (mask 0x201), because no property id maps to them. Later changes to them are
            // therefore not picked up until setEmergency or invalidateAll.
            if ((dirtyFlags & 0x201L) != 0) {
                    if (emergency != null) {
                        // read emergency.txtEmailHint
                        emergencyEmailAndroidStringTxtEmailHint = emergency.txtEmailHint;
                        // read emergency.btnNextText
                        mboundView1AndroidStringBtnNextText = emergency.btnNextText;
                        // read emergency.txtHideEmergencyInfo
                        emergencyPrivacyAndroidStringTxtHideEmergencyInfo = emergency.txtHideEmergencyInfo;
                        // read emergency.txtWelcomeEmergency
                        onboardingTextAndroidStringTxtWelcomeEmergency = emergency.txtWelcomeEmergency;
                        // read emergency.txtPhoneSeparator
                        mboundView10AndroidStringTxtPhoneSeparator = emergency.txtPhoneSeparator;
                        // read emergency.txtInfoHint
                        emergencyInfoAndroidStringTxtInfoHint = emergency.txtInfoHint;
                        // read emergency.txtNameHint
                        emergencyNameAndroidStringTxtNameHint = emergency.txtNameHint;
                    }


                    if (emergency != null) {
                        // read emergency.onPrivateEmergencyClick()
                        emergencyOnPrivateEmergencyClick = emergency.onPrivateEmergencyClick();
                    }
                if (emergency != null) {
                    // read emergency.txtPhoneHint
                    emergencyPhoneAndroidStringTxtPhoneHint = emergency.txtPhoneHint;
                }
                if (emergency != null) {
                    // read emergency.onBoardingButtonClick()
                    emergencyOnBoardingButtonClick = emergency.onBoardingButtonClick();
                }
            }
            // Mask 0x205 means flags 0, 2 and 9: a new model, an ecName change or a full refresh.
            if ((dirtyFlags & 0x205L) != 0) {
                    if (emergency != null) {
                        // read emergency.ecName
                        emergencyNameGetEcName = emergency.getEcName();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                    if (emergency != null) {
                        // read emergency.letters_cnt_for_description
                        lettersCntForDescription = emergency.getLettersCntForDescription();
                    }
            }
            // The unboxing sits outside the null check, so a missing model also yields an
            // unchecked switch.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (emergency != null) {
                        // read emergency.privateEmergency
                        emergencyPrivateEmergency = emergency.getPrivateEmergency();
                    }
                    // a missing value counts as false
                    emergencyPrivacyChecked = ViewDataBinding.safeUnbox(emergencyPrivateEmergency);
            }
            if ((dirtyFlags & 0x221L) != 0) {
                    if (emergency != null) {
                        // read emergency.ecPhone
                        emergencyPhoneGetEcPhone = emergency.getEcPhone();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                    if (emergency != null) {
                        // read emergency.ecPhoneCountryCode
                        emergencyPhoneCountryCodeGetEcPhoneCountryCode = emergency.getEcPhoneCountryCode();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                    if (emergency != null) {
                        // read emergency.ecEmail
                        emergencyEmailGetEcEmail = emergency.getEcEmail();
                    }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                    if (emergency != null) {
                        // read emergency.letters_cnt
                        lettersCnt = emergency.getLettersCnt();
                    }
            }
        }
        // Each write group uses the same mask as its read, so a view is only written with a value
        // read in this same pass.
        if ((dirtyFlags & 0x201L) != 0) {

            this.emergencyEmail.setHint(emergencyEmailAndroidStringTxtEmailHint);
            this.emergencyInfo.setHint(emergencyInfoAndroidStringTxtInfoHint);
            this.emergencyName.setHint(emergencyNameAndroidStringTxtNameHint);
            this.emergencyPhone.setHint(emergencyPhoneAndroidStringTxtPhoneHint);
            this.emergencyPrivacy.setOnClickListener(emergencyOnPrivateEmergencyClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyPrivacy, emergencyPrivacyAndroidStringTxtHideEmergencyInfo);
            this.mboundView1.setOnClickListener(emergencyOnBoardingButtonClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringBtnNextText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, mboundView10AndroidStringTxtPhoneSeparator);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingText, onboardingTextAndroidStringTxtWelcomeEmergency);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // One count limits the email, name and phone fields; with no model it stays 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.emergencyEmail, lettersCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.emergencyName, lettersCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.emergencyPhone, lettersCnt);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // TextViewBindingAdapter.setText skips writing when the new text equals the current
            // text, so echoing a typed value back does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyEmail, emergencyEmailGetEcEmail);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.emergencyInfo, lettersCntForDescription);
            // The same limit is given to the TextInputLayout in slot 12 as its counter maximum, so
            // the counter shown and the length enforced agree.
            this.mboundView12.setCounterMaxLength(lettersCntForDescription);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyInfo, emergencyInfoGetEcInfo);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyName, emergencyNameGetEcName);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyPhone, emergencyPhoneGetEcPhone);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emergencyPhoneCountryCode, emergencyPhoneCountryCodeGetEcPhoneCountryCode);
            // The country code is written as both text and hint, so the bound value still shows as
            // a hint if the field is cleared.
            this.emergencyPhoneCountryCode.setHint(emergencyPhoneCountryCodeGetEcPhoneCountryCode);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Runs on flags 0, 8 or 9 (mask 0x301). It only mirrors privateEmergency; taps go to
            // the click listener set in the 0x201 group.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.emergencyPrivacy, emergencyPrivacyChecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emergency
        flag 1 (0x2L): emergency.letters_cnt
        flag 2 (0x4L): emergency.ecName
        flag 3 (0x8L): emergency.ecEmail
        flag 4 (0x10L): emergency.ecPhoneCountryCode
        flag 5 (0x20L): emergency.ecPhone
        flag 6 (0x40L): emergency.letters_cnt_for_description
        flag 7 (0x80L): emergency.ecInfo
        flag 8 (0x100L): emergency.privateEmergency
        flag 9 (0x200L): null
    flag mapping end*/
}
