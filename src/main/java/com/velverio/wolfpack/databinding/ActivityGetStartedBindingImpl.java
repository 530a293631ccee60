/*
 * Implements the get-started binding, whose only child with bindings is an included
 * layout_login_buttons layout held as a nested binding. The data view-model is registered at slot
 * 0. Whenever it is replaced or reports a whole-object change, executeBindings forwards it to the
 * nested binding and then executes the nested binding in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each reach into the nested binding as well. The View
 * variable is only stored and drives no binding.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.GetStartedViewModel;

public class ActivityGetStartedBindingImpl extends ActivityGetStartedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  private final LayoutLoginButtonsBinding layoutLoginButtons;

  private long mDirtyFlags = -1L;

  static {
    // Registers one include on the root view at index 0, so the layout_login_buttons layout goes
    // into slot 1 of the two-slot bindings array.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
        new String[] {"layout_login_buttons"},
        new int[] {1},
        new int[] {R.layout.layout_login_buttons});
    sViewsWithIds = null;
  }

  public ActivityGetStartedBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivityGetStartedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        );
    // Marks the included binding as contained by this one, so its pending work is carried out from
    // here through executeBindingsOn.
    this.layoutLoginButtons = (LayoutLoginButtonsBinding) bindings[1];
    setContainedBinding(this.layoutLoginButtons);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit; executeBindings checks it together with the data bit 0x1
        // through the mask 0x5.
        mDirtyFlags = 4L;
    }
    // Invalidates the nested binding too, so its views refresh on the same pass.
    layoutLoginButtons.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout also counts, even when this binding's own mask is clear.
    if (layoutLoginButtons.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 168 and 24 map to the view and data setters; any other id returns false.
    if (168 == variableId) {
      setView((View) variable);
    }
    else if (24 == variableId) {
      setData((GetStartedViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setView(@Nullable View View) {
    // Stores the value without marking anything dirty or requesting a rebind.
    this.mView = View;
  }

  public void setData(@Nullable GetStartedViewModel Data) {
    // Registers the model at slot 0 so that whole-object changes come back through onFieldChange.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the included layout observes with the same lifecycle.
    layoutLoginButtons.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((GetStartedViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeData(GetStartedViewModel Data, int fieldId) {
    // Only fieldId 0, a whole-object change, sets the data bit; other property ids return false.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GetStartedViewModel data = mData;

    // 0x5 combines the data bit and the full-refresh bit. Example: after setData the mask is 0x1,
    // so the nested binding receives the new model even when it is null.
    if ((dirtyFlags & 0x5L) != 0) {
        this.layoutLoginButtons.setData(data);
    }
    // Runs the nested binding's pending work on every pass, whether or not this binding's own bits
    // were set.
    executeBindingsOn(layoutLoginButtons);
  }
}
