/*
 * Copies values from a ProfileViewModel into the edit-profile views and refreshes them when the
 * view model reports changes. The constructor locates the views, clears their binding tags and
 * calls invalidateAll. After that, setProfile or a change event from the view model ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits and
 * writes only the views whose mask matches. mDirtyFlags is the only shared mutable state, and
 * every read or write of it happens under the instance lock.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.ProfileViewModel;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {

    /**
     * Null because this layout registers no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding
     * expression. Slots 20 to 38 are filled through it; slots 0 to 19 hold views reached through
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the index the private constructor reads. For example,
        // R.id.cancelCropButton goes to slot 38, which becomes the first constructor argument,
        // cancelCropButton.
        sViewsWithIds.put(R.id.progress_image, 20);
        sViewsWithIds.put(R.id.onboarding_bottom_block, 21);
        sViewsWithIds.put(R.id.scroll_block, 22);
        sViewsWithIds.put(R.id.profile_photo, 23);
        sViewsWithIds.put(R.id.change_photo_container, 24);
        sViewsWithIds.put(R.id.row_email, 25);
        sViewsWithIds.put(R.id.gender_block, 26);
        sViewsWithIds.put(R.id.profile_gender, 27);
        sViewsWithIds.put(R.id.country_block, 28);
        sViewsWithIds.put(R.id.profile_country, 29);
        sViewsWithIds.put(R.id.state_block, 30);
        sViewsWithIds.put(R.id.profile_state, 31);
        sViewsWithIds.put(R.id.charity_block, 32);
        sViewsWithIds.put(R.id.profile_charity, 33);
        sViewsWithIds.put(R.id.thermometer_block, 34);
        sViewsWithIds.put(R.id.cropImageBlock, 35);
        sViewsWithIds.put(R.id.cropImageView, 36);
        sViewsWithIds.put(R.id.cropImageButton, 37);
        sViewsWithIds.put(R.id.cancelCropButton, 38);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * These views are held only here, not in the base class's public fields; mboundView1 and
     * mboundView15 receive values in executeBindings.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.FrameLayout mboundView16;
    @NonNull
    private final android.widget.FrameLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public ActivityEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the size of the bindings array: one slot for each index from 0 to 38 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the profile is observed, under local
        // field id 0 in setProfile and onFieldChange. Each cast picks a slot from bindings, and
        // the argument order must match the base constructor's parameters.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[38]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.Button) bindings[37]
            , (com.theartofdev.edmodo.cropper.CropImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Spinner) bindings[33]
            , (android.widget.Spinner) bindings[29]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.Spinner) bindings[27]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.Switch) bindings[17]
            , (android.widget.Spinner) bindings[31]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.LinearLayout) bindings[30]
            , (com.velverio.wolfpack.lib.thermometer.ThermometerLayout) bindings[34]
            );
        // Each view found through its layout tag has that tag cleared once it is stored in a
        // field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.google.android.material.textfield.TextInputLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.FrameLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.FrameLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.onboardingText.setTag(null);
        this.profileEmail.setTag(null);
        this.profileEmailText.setTag(null);
        this.profileEmailTextBlock.setTag(null);
        this.profileFirstName.setTag(null);
        this.profileLastName.setTag(null);
        this.profileNickName.setTag(null);
        this.profilePhone.setTag(null);
        this.profilePhoneCountryCode.setTag(null);
        this.profilePrivacy.setTag(null);
        this.requestBtnTitle.setTag(null);
        this.rowChangePassword.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Marks everything dirty so the first pass writes every bound view even before setProfile.
        // With the profile still null, that pass sets null texts, null listeners, a 0 length limit
        // and an unchecked switch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 9 (0x200). Every mask in executeBindings includes that bit, so
                // this one bit makes every block run; assigning rather than ORing loses nothing,
                // because 0x200 already covers all the other bits.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 98 is routed to setProfile. Any other id leaves the binding untouched
        // and returns false, so the caller learns the variable belongs elsewhere. A value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 98: profile
        if (98 == variableId) {
            setProfile((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(@Nullable ProfileViewModel Profile) {
        // Registration slot 0 moves the change listener from any previous view model to this one,
        // so events from the old object stop reaching onFieldChange.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            // Flag 0 appears in every mask, so a new profile rereads all values. That includes the
            // plain txt fields and click listeners, which have no change events of their own.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the profile variable changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the registered profile, is the only one handled. Other ids return false,
        // so no rebind is requested for them.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((ProfileViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a property id from the view model into its dirty bit, following the flag mapping
     * at the end of the class. For example, a userPhone event (161) sets 0x40, so only the blocks
     * masked with 0x241 run. Id 0 means the whole object changed and is treated like setProfile.
     * Unknown ids return false and request no rebind.
     */
    private boolean onChangeProfile(ProfileViewModel Profile, int fieldId) {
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
        else if (fieldId == 97) { // privateProfile
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 161) { // userPhone
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 158) { // userLastName
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 159) { // userNickname
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 162) { // userPhoneCountryCode
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 153) { // userEmail
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 154) { // userFirstName
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileUserNickname = null;
        // Read once into a local so the whole pass works on one view model, even if setProfile
        // runs meanwhile.
        com.velverio.wolfpack.vm.ProfileViewModel profile = mProfile;
        int profileLettersCnt = 0;
        java.lang.String profileTxtNickNameHint = null;
        java.lang.String profileTxtProfileFirstNameHint = null;
        java.lang.String profileUserPhoneCountryCode = null;
        java.lang.String profileTxtChangePhoto = null;
        java.lang.String profileUserFirstName = null;
        java.lang.String profileTxtChangePassword = null;
        java.lang.String profileTxtProfileLastNameHint = null;
        java.lang.String profileUserEmail = null;
        java.lang.String profileUserLastName = null;
        java.lang.String profileTxtCharityDesc = null;
        boolean profilePrivateProfile = false;
        java.lang.String profileUserPhone = null;
        android.view.View.OnClickListener profileOnBoardingButtonClick = null;
        android.view.View.OnClickListener profilePasswordChangeViewOnClickListener = null;
        android.view.View.OnClickListener profileOnEmailClickViewOnClickListener = null;
        android.view.View.OnClickListener profileOnPrivateProfileClickViewOnClickListener = null;
        java.lang.String profileTxtName = null;
        java.lang.String profileTxtPhoneHint = null;
        java.lang.String profileTxtHideProfile = null;
        java.lang.String profileTxtWelcome = null;

        // 0x3ff covers all ten flags, so every read is skipped when nothing is dirty; the locals
        // then keep their null, 0 and false defaults.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Texts, hints and click listeners are read only when the profile is set or everything
            // is invalidated (bits 0 and 9). Later changes to these fields are not observed; they
            // show up only after another setProfile or invalidateAll.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (profile != null) {
                        // read profile.onPasswordChangeClick()
                        profilePasswordChangeViewOnClickListener = profile.onPasswordChangeClick();
                        // read profile.txtChangePhoto
                        profileTxtChangePhoto = profile.txtChangePhoto;
                        // read profile.txtPhoneHint
                        profileTxtPhoneHint = profile.txtPhoneHint;
                        // read profile.onBoardingButtonClick()
                        profileOnBoardingButtonClick = profile.onBoardingButtonClick();
                        // read profile.onEmailClick()
                        profileOnEmailClickViewOnClickListener = profile.onEmailClick();
                        // read profile.txtChangePassword
                        profileTxtChangePassword = profile.txtChangePassword;
                        // read profile.txtHideProfile
                        profileTxtHideProfile = profile.txtHideProfile;
                        // read profile.txtName
                        profileTxtName = profile.txtName;
                        // read profile.onPrivateProfileClick()
                        profileOnPrivateProfileClickViewOnClickListener = profile.onPrivateProfileClick();
                        // read profile.txtWelcome
                        profileTxtWelcome = profile.txtWelcome;
                        // read profile.txtProfileFirstNameHint
                        profileTxtProfileFirstNameHint = profile.txtProfileFirstNameHint;
                        // read profile.txtProfileLastNameHint
                        profileTxtProfileLastNameHint = profile.txtProfileLastNameHint;
                        // read profile.txtCharityDesc
                        profileTxtCharityDesc = profile.txtCharityDesc;
                        // read profile.txtNickNameHint
                        profileTxtNickNameHint = profile.txtNickNameHint;
                    }
            }
            // Each observed property has its own mask: its own flag plus bits 0 and 9. For
            // example, 0x205 is 0x200 | 0x4 | 0x1, so the first name is reread after setProfile,
            // after invalidateAll or after a userFirstName event.
            if ((dirtyFlags & 0x205L) != 0) {

                    if (profile != null) {
                        // read profile.userFirstName
                        profileUserFirstName = profile.getUserFirstName();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (profile != null) {
                        // read profile.userNickname
                        profileUserNickname = profile.getUserNickname();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (profile != null) {
                        // read profile.userPhoneCountryCode
                        profileUserPhoneCountryCode = profile.getUserPhoneCountryCode();
                    }
            }
            if ((dirtyFlags & 0x203L) != 0) {

                    if (profile != null) {
                        // read profile.lettersCnt
                        profileLettersCnt = profile.getLettersCnt();
                    }
            }
            // safeUnbox turns a null Boolean into false, so an unset privateProfile leaves the
            // switch unchecked.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (profile != null) {
                        // read profile.privateProfile
                        profilePrivateProfile = ViewDataBinding.safeUnbox(profile.getPrivateProfile());
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {

                    if (profile != null) {
                        // read profile.userLastName
                        profileUserLastName = profile.getUserLastName();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (profile != null) {
                        // read profile.userPhone
                        profileUserPhone = profile.getUserPhone();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (profile != null) {
                        // read profile.userEmail
                        profileUserEmail = profile.getUserEmail();
                    }
            }
        }
        // length limits go first so that the texts set below are filtered by them
        if ((dirtyFlags & 0x203L) != 0) {

            // One lettersCnt limit is applied to the email, first name, last name, nickname and
            // phone fields; the country code field gets no limit here.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.profileEmail, profileLettersCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.profileFirstName, profileLettersCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.profileLastName, profileLettersCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.profileNickName, profileLettersCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.profilePhone, profileLettersCnt);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileNickName, profileUserNickname);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profilePhone, profileUserPhone);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.profilePrivacy, profilePrivateProfile);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // With a null profile these calls pass null listeners and null texts, which removes
            // the ones set before.
            this.mboundView1.setOnClickListener(profileOnBoardingButtonClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, profileTxtName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, profileTxtCharityDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingText, profileTxtWelcome);
            // profileEmailText gets the email click handler, while profileEmail receives the same
            // address as editable text further down.
            this.profileEmailText.setOnClickListener(profileOnEmailClickViewOnClickListener);
            this.profileFirstName.setHint(profileTxtProfileFirstNameHint);
            this.profileLastName.setHint(profileTxtProfileLastNameHint);
            this.profileNickName.setHint(profileTxtNickNameHint);
            this.profilePhone.setHint(profileTxtPhoneHint);
            // profilePrivacy gets its listener and label here; its checked state comes separately
            // from privateProfile in the 0x301 block.
            this.profilePrivacy.setOnClickListener(profileOnPrivateProfileClickViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profilePrivacy, profileTxtHideProfile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requestBtnTitle, profileTxtChangePhoto);
            this.rowChangePassword.setOnClickListener(profilePasswordChangeViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowChangePassword, profileTxtChangePassword);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // The country code is used both as hint and as text, so the same code reappears as a
            // hint once the user clears the field.
            this.profilePhoneCountryCode.setHint(profileUserPhoneCountryCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profilePhoneCountryCode, profileUserPhoneCountryCode);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // The email goes to both profileEmail and profileEmailText, so both update on a
            // userEmail event (0x10).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileEmail, profileUserEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileEmailText, profileUserEmail);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // Runs on a userFirstName event (0x4), on setProfile or on invalidateAll; the text is
            // set after the maxLength block above it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileFirstName, profileUserFirstName);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileLastName, profileUserLastName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): profile.lettersCnt
        flag 2 (0x4L): profile.userFirstName
        flag 3 (0x8L): profile.userLastName
        flag 4 (0x10L): profile.userEmail
        flag 5 (0x20L): profile.userPhoneCountryCode
        flag 6 (0x40L): profile.userPhone
        flag 7 (0x80L): profile.userNickname
        flag 8 (0x100L): profile.privateProfile
        flag 9 (0x200L): all
    flag mapping end
    */
}
