/*
 * Binds the login screen's views to a LoginViewModel and keeps them in step with it. Setting the
 * model through setLogin or setVariable registers it as observed field 0 and sets a dirty bit.
 * Change callbacks from the model arrive in onFieldChange, which sets one bit per property.
 * executeBindings later reads only the properties whose bits are set and pushes them into hints,
 * texts and click listeners. The dirty word is shared by these paths and is only read or written
 * under the object's lock. An included buttons layout is held as a child binding that is
 * invalidated, rebound and given the lifecycle owner along with this one.
 */
package com.velverio.wolfpack.databinding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.vm.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Room for 11 bindings, indices 0 to 10; the view at index 1 holds the included buttons
        // layout, whose binding lands at index 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_login_buttons"},
            new int[] {9},
            new int[] {com.velverio.wolfpack.R.layout.layout_login_buttons});
        // Views that have an id but no expressions; progress_circle is placed in slot 10 so the
        // constructor can hand it to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velverio.wolfpack.R.id.progress_circle, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.velverio.wolfpack.databinding.LayoutLoginButtonsBinding mboundView11;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the login model, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags the bound views carried while mapBindings located them.
        this.eulaLink.setTag(null);
        this.forgotPasswordLink.setTag(null);
        this.loginEmail.setTag(null);
        this.loginPassword.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.velverio.wolfpack.databinding.LayoutLoginButtonsBinding) bindings[9];
        // Registers the included buttons binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.registerLink.setTag(null);
        this.txtByLogin.setTag(null);
        this.txtNotRegistered.setTag(null);
        setRootTag(root);
        // Starts with every binding dirty so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the invalidate-all bit; every mask in executeBindings includes it, so
                // each branch runs on the next pass, and the included layout is invalidated as
                // well.
                mDirtyFlags = 0x100L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending for this binding.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 67 is the variable id of login; any other id changes nothing and returns false.
        if (67 == variableId) {
            setLogin((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogin(@Nullable LoginViewModel Login) {
        // updateRegistration stops observing the previous model and observes this one as local
        // field 0, so its later property changes reach onFieldChange.
        updateRegistration(0, Login);
        this.mLogin = Login;
        synchronized(this) {
            // Bit 0 marks the model itself as replaced, which makes executeBindings refresh every
            // property and the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here; any other id is not handled and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLogin((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLogin(LoginViewModel Login, int fieldId) {
        // Field id 0 reports a change to the whole model and sets the same bit as replacing it;
        // each other id sets the bit of one property, as listed in the flag mapping. Returning
        // true lets a rebind be scheduled, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String txtPasswordHint = null;
        Spanned txtEndUserAgreement = null;
        java.lang.String txtAllReadyRegistered = null;
        android.view.View.OnClickListener loginViewModelOnEULAClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener loginViewModelOnForgotPasswordClickAndroidViewViewOnClickListener = null;
        java.lang.String txtByLogging = null;
        android.view.View.OnClickListener loginViewModelOnClickRegisterAndroidViewViewOnClickListener = null;
        java.lang.String txtEmailHint = null;
        java.lang.String txtForgotPassword = null;
        Spanned txtRegister = null;
        // Reads the model once; if it is null every local stays null, and the views below receive
        // null hints, texts and listeners.
        LoginViewModel loginViewModel = mLogin;

        // 0x1ff covers all nine flag bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is the property's own bit plus bit 0 (model replaced) and bit 8
            // (invalidate all); here 0x105 is 0x100 | 0x4 | 0x1, so a txtPasswordHint change alone
            // rereads only this field.
            if (((dirtyFlags & 0x105L) != 0)) {
                    if (loginViewModel != null) {
                        // read login.txtPasswordHint
                        txtPasswordHint = loginViewModel.txtPasswordHint;
                    }
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                    if (loginViewModel != null) {
                        // read login.txtNotRegistered
                        txtAllReadyRegistered = loginViewModel.txtNotRegistered;
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                    if (loginViewModel != null) {
                        // read login.txtEndUserAgreement
                        txtEndUserAgreement = loginViewModel.txtEndUserAgreement;
                    }
            }
            if (((dirtyFlags & 0x103L) != 0)) {
                    if (loginViewModel != null) {
                        // read login.txtEmailHint
                        txtEmailHint = loginViewModel.txtEmailHint;
                    }
            }
            // 0x101 has no property bit, so the listeners are fetched only when the model is
            // replaced or everything is invalidated, not when a text property changes.
            if (((dirtyFlags & 0x101L) != 0)) {

                    if (loginViewModel != null) {
                        // read login::onEULAClick
                        loginViewModelOnEULAClickAndroidViewViewOnClickListener = loginViewModel.onEULAClick();
                        // read login::onForgotPasswordClick
                        loginViewModelOnForgotPasswordClickAndroidViewViewOnClickListener = loginViewModel.onForgotPasswordClick();
                        // read login::onClickRegister
                        loginViewModelOnClickRegisterAndroidViewViewOnClickListener = loginViewModel.onClickRegister();
                    }
            }
            // Example: a txtRegister change sets 0x20; 0x20 & 0x121 is nonzero, so this read runs,
            // while 0x20 & 0x101 is zero, so the click listeners are left alone.
            if (((dirtyFlags & 0x121L) != 0)) {
                    if (loginViewModel != null) {
                        // read login.txtRegister
                        txtRegister = loginViewModel.txtRegister;
                    }
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                    if (loginViewModel != null) {
                        // read login.txtByLogging
                        txtByLogging = loginViewModel.txtByLogging;
                    }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                    if (loginViewModel != null) {
                        // read login.txtForgotPassword
                        txtForgotPassword = loginViewModel.txtForgotPassword;
                    }
            }
        }
        // The included layout gets the same model through setData whenever the model itself
        // changes.
        if ((dirtyFlags & 0x101L) != 0) {

            this.eulaLink.setOnClickListener(loginViewModelOnEULAClickAndroidViewViewOnClickListener);
            this.forgotPasswordLink.setOnClickListener(loginViewModelOnForgotPasswordClickAndroidViewViewOnClickListener);
            this.mboundView11.setData(loginViewModel);
            this.registerLink.setOnClickListener(loginViewModelOnClickRegisterAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eulaLink, txtEndUserAgreement);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgotPasswordLink, txtForgotPassword);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            this.loginEmail.setHint(txtEmailHint);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.loginPassword.setHint(txtPasswordHint);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerLink, txtRegister);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtByLogin, txtByLogging);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNotRegistered, txtAllReadyRegistered);
        }
        // Runs the included layout's pending bindings after this layout's own, within the same
        // pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): login
        flag 1 (0x2L): login.txtEmailHint
        flag 2 (0x4L): login.txtPasswordHint
        flag 3 (0x8L): login.txtForgotPassword
        flag 4 (0x10L): login.txtNotRegistered
        flag 5 (0x20L): login.txtRegister
        flag 6 (0x40L): login.txtByLogging
        flag 7 (0x80L): login.txtEndUserAgreement
        flag 8 (0x100L): null
    flag mapping end*/
}
