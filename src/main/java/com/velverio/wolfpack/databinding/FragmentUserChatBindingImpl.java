/*
 * Binds the user chat screen to a UserChatViewModel. Only the message field's hint and the send
 * button's click listener come from the view model; the list, attach button, enlarged-photo views,
 * download button and blocking curtain are handed to the superclass by id. setData registers the
 * model as observed local field 0 and marks flag 0. executeBindings then copies and clears the
 * flags, reads both values from the model when flag 0 or the invalidate-all flag is set, and
 * applies them.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class FragmentUserChatBindingImpl extends FragmentUserChatBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The id-only views take slots 4 to 9; slots 0 to 3 hold the views that are untagged in the
    // constructor.
    sViewsWithIds.put(R.id.messages_list, 4);
    sViewsWithIds.put(R.id.attach_image_button, 5);
    sViewsWithIds.put(R.id.enlarged_photo_block, 6);
    sViewsWithIds.put(R.id.enlarged_photo, 7);
    sViewsWithIds.put(R.id.download_button, 8);
    sViewsWithIds.put(R.id.blocking_curtain, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentUserChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is one past the highest slot, 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentUserChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields: the view model registered at index 0 in
    // setData.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    this.mainBlock.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.newMessage.setTag(null);
    this.sendButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2 is flag 1, which the 0x3 mask includes, so the first pass applies the hint and the
        // listener.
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
      // 24: data
      if (24 == variableId) {
          setData((com.velverio.wolfpack.vm.UserChatViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setData(@Nullable com.velverio.wolfpack.vm.UserChatViewModel Data) {
    // Moves the observer on local field 0 to the new model, so its property changes reach
    // onFieldChange.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
        // Setting flag 0 makes the next executeBindings re-read both values from the new model.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeData((com.velverio.wolfpack.vm.UserChatViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(com.velverio.wolfpack.vm.UserChatViewModel Data, int fieldId) {
    // Only fieldId 0 marks the data dirty; any other property change returns false and leaves the
    // views as they are.
    switch (fieldId) {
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
      // Copying and clearing under the lock means a change that arrives during the pass sets new
      // bits and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.velverio.wolfpack.vm.UserChatViewModel data = mData;
    java.lang.String dataTxtSendMessageHint = null;
    android.view.View.OnClickListener dataOnSendButtonClick = null;

    // 0x3 covers a new model (0x1) and invalidateAll (0x2); either one re-reads both values.
    if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.onSendButtonClick()
                    dataOnSendButtonClick = data.onSendButtonClick();
                    // read data.txtSendMessageHint
                    dataTxtSendMessageHint = data.txtSendMessageHint;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // When data is null, a null hint and a null listener are set, which clears both from the
        // views.
        this.newMessage.setHint(dataTxtSendMessageHint);
        this.sendButton.setOnClickListener(dataOnSendButtonClick);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
