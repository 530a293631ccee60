/*
 * Keeps the views of the registration screen in step with a RegisterViewModel held as the profile
 * variable. setProfile registers the model as the one observed object. Each property change the
 * model reports then sets one bit in mDirtyFlags through onChangeProfile. executeBindings later
 * snapshots and clears those bits and rewrites only the hints, texts, click listeners and length
 * limits whose bits are set. The login buttons layout included inside the LinearLayout at slot 6
 * is a child binding at slot 11; it receives the same profile, lifecycle owner and invalidation,
 * and is flushed at the end of each pass.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    /**
     * Describes the layout tree for mapBindings: 12 binding slots in all, with the view at slot 6
     * hosting the included layout_login_buttons layout, whose binding is placed at slot 11.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(6, 
            new String[] {"layout_login_buttons"},
            new int[] {11},
            new int[] {R.layout.layout_login_buttons});
        // Null, so mapBindings has no id-to-slot table to consult; the views are found through the
        // layout's binding tags and the include entry above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Container of the included login buttons; it is kept as a field so its locating tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Child binding of the included layout, driven from this class by invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings.
     */
    @NonNull
    private final com.velverio.wolfpack.databinding.LayoutLoginButtonsBinding mboundView11;

    /**
     * Walks root once to fill a 12-slot array with the views and the child binding, then hands the
     * array to the private constructor.
     */
    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects and matches the single registration slot 0 used
        // by setProfile; the casts rely on the slot order matching the layout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Each bound view's locating tag is cleared now that the view sits in its field.
        this.eulaLink.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView11 = (com.velverio.wolfpack.databinding.LayoutLoginButtonsBinding) bindings[11];
        // Links the child binding to this one so the base class treats it as contained.
        setContainedBinding(this.mboundView11);
        this.profileEmail.setTag(null);
        this.profileFirstName.setTag(null);
        this.profileLastName.setTag(null);
        this.profilePassword.setTag(null);
        this.profileVerify.setTag(null);
        this.registerLink.setTag(null);
        this.txtAlreadyRegistered.setTag(null);
        this.txtByLogin.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind; the all-ones starting value of mDirtyFlags is replaced
        // here with 0x1000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 appears in every mask tested in executeBindings, so the next pass
                // re-reads every profile value and resets every bound view.
                mDirtyFlags = 0x1000L;
        }
        // The child binding is invalidated as well, because executeBindings only passes it the
        // profile and then flushes it.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has any dirty bit, or if the included child has
            // pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two handled, so a caller can tell the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // Id 98 is also the id that setProfile announces through notifyPropertyChanged.
        if (98 == variableId) {
            setProfile((com.velverio.wolfpack.vm.RegisterViewModel) variable);
        }
        else if (168 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable com.velverio.wolfpack.vm.RegisterViewModel Profile) {
        // Moves the property listener from the previous model to Profile in slot 0, so later
        // changes arrive in onFieldChange with localFieldId 0; passing null only stops observing.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1 is in every mask, so setting a model, even the same one again, refreshes
            // every view, both listeners and the child's data.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included child so both bindings observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the profile, is registered; a change from any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.velverio.wolfpack.vm.RegisterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id reported by the model into one dirty bit. fieldId 0 means the whole
     * model changed and sets 0x1, which every update block honours. Each other id sets a single
     * bit that only one block in executeBindings checks; for example, 141 sets 0x10, and only the
     * 0x1011 block rewrites the last name hint. An unknown id returns false and marks nothing
     * dirty.
     */
    private boolean onChangeProfile(com.velverio.wolfpack.vm.RegisterViewModel Profile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a change reported while this pass runs sets fresh
        // bits for the next pass instead of being wiped when this pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on a single model even if mProfile is
        // replaced meanwhile.
        com.velverio.wolfpack.vm.RegisterViewModel profile = mProfile;
        // These locals keep their null or 0 defaults when profile is null, so a cleared model
        // resets hints and texts to null and the length limit to 0;
        // eulaClickListenerAndroidViewViewOnClickListenerNull ends up holding the model's
        // onLoginClicked listener for registerLink.
        android.view.View.OnClickListener eulaClickListenerAndroidViewViewOnClickListenerNull = null;
        java.lang.String profileTxtPasswordHint = null;
        android.text.Spanned profileTxtLogin = null;
        java.lang.String profileTxtFirstNameHint = null;
        int cntLetters = 0;
        java.lang.String profileTxtAlreadyRegistered = null;
        android.view.View.OnClickListener eulaClickListenerAndroidViewViewOnClickListener = null;
        java.lang.String profileTxtEmailHint = null;
        java.lang.String profileTxtByLogging = null;
        android.text.Spanned profileTxtEndUserAgreement = null;
        java.lang.String profileTxtLastNameHint = null;
        java.lang.String profileTxtVerifyHint = null;

        // 0x1ffd covers every bit this pass reacts to. For example, after fieldId 141 only 0x10 is
        // set; 0x10 & 0x1ffd is non-zero, and of the inner tests only 0x1011 matches, so only the
        // last name hint is read.
        if ((dirtyFlags & 0x1ffdL) != 0) {


            if ((dirtyFlags & 0x1101L) != 0) {

                    if (profile != null) {
                        // read profile.txtAlreadyRegistered
                        profileTxtAlreadyRegistered = profile.txtAlreadyRegistered;
                    }
            }
            if ((dirtyFlags & 0x1201L) != 0) {

                    if (profile != null) {
                        // read profile.txtLogin
                        profileTxtLogin = profile.txtLogin;
                    }
            }
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (profile != null) {
                        // read profile.txtByLogging
                        profileTxtByLogging = profile.txtByLogging;
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (profile != null) {
                        // read profile.txtEndUserAgreement
                        profileTxtEndUserAgreement = profile.txtEndUserAgreement;
                    }
            }
            if ((dirtyFlags & 0x1005L) != 0) {

                    if (profile != null) {
                        // read profile.txtFirstNameHint
                        profileTxtFirstNameHint = profile.txtFirstNameHint;
                    }
            }
            // Both listeners, and the profile handed to the child below, depend only on a new
            // model or a full invalidation; onEULAClick is called to build the EULA listener,
            // while onLoginClicked is read as a field.
            if ((dirtyFlags & 0x1001L) != 0) {

                    if (profile != null) {
                        // read profile::onEULAClick
                        eulaClickListenerAndroidViewViewOnClickListener = profile.onEULAClick();
                    }

                    if (profile != null) {
                        // read profile.onLoginClicked
                        eulaClickListenerAndroidViewViewOnClickListenerNull = profile.onLoginClicked;
                    }
            }
            if ((dirtyFlags & 0x1009L) != 0) {

                    if (profile != null) {
                        // read profile.lettersCnt
                        cntLetters = profile.getLettersCnt();
                    }
            }
            if ((dirtyFlags & 0x1041L) != 0) {

                    if (profile != null) {
                        // read profile.txtPasswordHint
                        profileTxtPasswordHint = profile.txtPasswordHint;
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {

                    if (profile != null) {
                        // read profile.txtVerifyHint
                        profileTxtVerifyHint = profile.txtVerifyHint;
                    }
            }
            if ((dirtyFlags & 0x1011L) != 0) {

                    if (profile != null) {
                        // read profile.txtLastNameHint
                        profileTxtLastNameHint = profile.txtLastNameHint;
                    }
            }
            if ((dirtyFlags & 0x1021L) != 0) {

                    if (profile != null) {
                        // read profile.txtEmailHint
                        profileTxtEmailHint = profile.txtEmailHint;
                    }
            }
        }
        // The child gets the model here and is flushed by executeBindingsOn at the end, so it
        // binds against the same model in this pass.
        if ((dirtyFlags & 0x1001L) != 0) {

            this.eulaLink.setOnClickListener(eulaClickListenerAndroidViewViewOnClickListener);
            this.mboundView11.setData(profile);
            this.registerLink.setOnClickListener(eulaClickListenerAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The EULA and other link texts are Spanned values, so they go through the adapter
            // rather than a plain hint setter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eulaLink, profileTxtEndUserAgreement);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            this.profileEmail.setHint(profileTxtEmailHint);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            // All five inputs share one limit from getLettersCnt; for example, a value of 30 caps
            // email, both names, password and verify at 30 characters each.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.profileEmail, cntLetters);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.profileFirstName, cntLetters);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.profileLastName, cntLetters);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.profilePassword, cntLetters);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.profileVerify, cntLetters);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            this.profileFirstName.setHint(profileTxtFirstNameHint);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            this.profileLastName.setHint(profileTxtLastNameHint);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            this.profilePassword.setHint(profileTxtPasswordHint);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.profileVerify.setHint(profileTxtVerifyHint);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerLink, profileTxtLogin);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAlreadyRegistered, profileTxtAlreadyRegistered);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtByLogin, profileTxtByLogging);
        }
        // Runs the child's pending bindings after its data was set above, so both layouts finish
        // in the same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
