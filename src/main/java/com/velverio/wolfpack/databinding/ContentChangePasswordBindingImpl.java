/*
 * Pushes ChangePasswordViewModel values into the change-password form: the three password hints,
 * plus the forgot-password link's text and click listener. setData stores the model, registers it
 * for change notifications and sets the data bit; a model notification with field id 0 sets the
 * same bit through onFieldChange and onChangeData. Either path ends in a rebind request.
 * executeBindings later reads and clears the dirty bits, copies the model's fields into locals and
 * writes them into the views. invalidateAll sets the full-rebind bit, so every view is refreshed
 * even without a data change.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.velverio.wolfpack.vm.ChangePasswordViewModel;

@SuppressWarnings("unchecked")
public class ContentChangePasswordBindingImpl extends ContentChangePasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts and no views looked up by id, so every bound view in this layout is
    // found by its tag.
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Container views that carry binding tags but are never written to in executeBindings; they are
   * captured so their tags can be cleared.
   */
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextInputLayout mboundView1;
  @NonNull
  private final TextInputLayout mboundView3;
  @NonNull
  private final TextInputLayout mboundView5;

  // 0x1: data changed, 0x2: full rebind
  private long mDirtyFlags = -1;

  public ContentChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's hierarchy and fills an array of 8 slots, one per tagged view,
    // so the private constructor can pick views by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ContentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the single observed slot used by updateRegistration(0, ...);
    // slots 7, 4, 2 and 6 become the link and the new, old and verify fields.
    super(bindingComponent, root, 1
        , (TextView) bindings[7]
        , (AppCompatEditText) bindings[4]
        , (AppCompatEditText) bindings[2]
        , (AppCompatEditText) bindings[6]
        );
    // The binding tags are only needed by mapBindings, so each is cleared once its view has been
    // captured.
    this.forgotPasswordLink.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextInputLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (TextInputLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (TextInputLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.newPassword.setTag(null);
    this.oldPassword.setTag(null);
    this.verifyPassword.setTag(null);
    // setRootTag links the root view to this binding. invalidateAll then replaces the initial -1
    // with 0x2, so only the full-rebind bit is pending.
    setRootTag(root);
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
        // The flags start at -1 and are reset to 0 only at the start of executeBindings, so this
        // reports true until a bind pass has run.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 24 is accepted; any other id returns false, so the caller knows this layout has no
    // such variable.
    if (24 == variableId) {
      setData((ChangePasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable ChangePasswordViewModel Data) {
    // Slot 0 is the one observed slot, and this call replaces any earlier registration there, so
    // notifications from the new model arrive in onFieldChange with localFieldId 0.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding learn that its data property changed; requestRebind then schedules
    // executeBindings rather than updating the views right away.
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((ChangePasswordViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(ChangePasswordViewModel Data, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets the data bit; a notification for any other field id returns false and
      // triggers no rebind.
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
    // The flags are copied and cleared under the lock, so a setData or notification that arrives
    // during the pass sets fresh bits and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // data
    ChangePasswordViewModel myDataNullable = mData;
    // data.onForgotPasswordClick()
    View.OnClickListener myDataForgotPasswordClick = null;
    // data.txtNewPasswordHint
    String myDataTxtNewPasswordHint = null;
    // data.txtForgotPassword
    String myDataTxtForgotPassword = null;
    // data.txtOldPasswordHint
    String myDataTxtOldPasswordHint = null;
    // data.txtVerifyHint
    String myDataTxtVerifyHint = null;

    // Mask 0x3 covers both the data bit and the full-rebind bit. For example, after setData alone
    // the flags are 0x1, and 0x1 & 0x3 = 1, so the values are read.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null model every local stays null, so the link loses its listener and text and all
      // three hints are cleared.
      if (myDataNullable != null) {
        myDataTxtVerifyHint = myDataNullable.txtVerifyHint;
        myDataTxtNewPasswordHint = myDataNullable.txtNewPasswordHint;
        myDataTxtForgotPassword = myDataNullable.txtForgotPassword;
        // onForgotPasswordClick is called on each pass, and the listener it returns at that moment
        // is the one attached.
        myDataForgotPasswordClick = myDataNullable.onForgotPasswordClick();
        myDataTxtOldPasswordHint = myDataNullable.txtOldPasswordHint;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.forgotPasswordLink.setOnClickListener(myDataForgotPasswordClick);
      TextViewBindingAdapter.setText(this.forgotPasswordLink, myDataTxtForgotPassword);
      this.newPassword.setHint(myDataTxtNewPasswordHint);
      this.oldPassword.setHint(myDataTxtOldPasswordHint);
      this.verifyPassword.setHint(myDataTxtVerifyHint);
    }
  }
}
