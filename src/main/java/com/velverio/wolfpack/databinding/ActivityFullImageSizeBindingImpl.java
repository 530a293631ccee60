/*
 * Implements the full-size image binding. It maps the three id-bearing views into the bindings
 * array and keeps a dirty-flag mask like the other screen bindings. setLogin stores the login
 * model without registering it or requesting a rebind. executeBindings writes nothing to the
 * views; it only clears the pending mask, so after a pass hasPendingBindings reports false.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.LoginViewModel;

public class ActivityFullImageSizeBindingImpl extends ActivityFullImageSizeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Begins with every bit set; invalidateAll in the constructor replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The three ids map to slots 1 to 3 of a four-slot bindings array; slot 0 is the root
    // LinearLayout cast in the private constructor.
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.btn_save, 2);
    sViewsWithIds.put(R.id.full_screen_image, 3);
  }

  public ActivityFullImageSizeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityFullImageSizeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the observable-slot count; the view casts must stay in step with the slot numbers in
    // the static map.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit here, one above the login bit 0x1.
        mDirtyFlags = 2L;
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
    boolean variableSet = true;
    // Only variable id 67 is accepted; other ids return false so callers can tell the variable
    // does not belong to this layout.
    if (67 == variableId) {
      setLogin((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLogin(@Nullable LoginViewModel Login) {
    // Stores the value only; the mask and the rebind schedule are left as they were.
    this.mLogin = Login;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLogin((LoginViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLogin(LoginViewModel Login, int fieldId) {
    // fieldId 0 stands for a whole-object change; only that case marks bit 0x1 and returns true.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the lock makes hasPendingBindings report false once a pass has run.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
