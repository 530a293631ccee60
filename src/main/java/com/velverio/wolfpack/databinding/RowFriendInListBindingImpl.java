/*
 * Implements the friend-row binding. It tracks which model properties changed in a bit mask and,
 * on each pass, updates only the views tied to those bits. setData registers the
 * PackFriendInListViewModel for change callbacks and marks the data bit. Property notifications
 * for name, muted and archived each mark their own bit through onFieldChange. executeBindings
 * snapshots and clears the mask under the lock. It then reads the needed getters from the model
 * and applies click listeners, the friend name, and the visibility of two image views. The
 * constructor ends with invalidateAll, so the first pass sets every view.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.PackFriendInListViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowFriendInListBindingImpl extends RowFriendInListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.checkbox_container, 8);
    sViewsWithIds.put(R.id.user_checked, 9);
    sViewsWithIds.put(R.id.profile_image, 10);
  }

  /**
   * The slot-6 image has no id and no public field; its visibility follows data.muted.
   */
  @NonNull
  private final ImageView mboundView6;

  public RowFriendInListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private RowFriendInListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the superclass's alphabetical parameter order, so slot numbers jump around:
    // swipeLayout is slot 0, the root, and profileImage is slot 10.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[8]
        , (LinearLayout) bindings[4]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[3]
        , (CircleImageView) bindings[10]
        , (SwipeLayout) bindings[0]
        , (TextView) bindings[5]
        , (Button) bindings[2]
        , (CheckBox) bindings[9]
        , (ImageView) bindings[7]
        );
    // Clears the tag on every view located by tag (slots 0 to 7); the views located by id at 8 to
    // 10 are left alone.
    this.contactItem.setTag(null);
    this.mboundView6 = (ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.muteButton.setTag(null);
    this.parent.setTag(null);
    this.swipeLayout.setTag(null);
    this.txtFriendName.setTag(null);
    this.unfriendButton.setTag(null);
    this.viewRunBookmarked.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-refresh bit, which every mask in executeBindings includes, so one pass
        // after this updates all bound views.
        mDirtyFlags = 0x20L;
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
    // 168: view, 24: data
    if (168 == variableId) {
      setView((View) variable);
    }
    else if (24 == variableId) {
      setData((PackFriendInListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setView(@Nullable View View) {
    // Only stores the reference; no bit is set, no rebind is requested, and executeBindings never
    // reads mView.
    this.mView = View;
  }
  @Override
  public void setData(@Nullable PackFriendInListViewModel Data) {
    // Moves the slot-0 listener from the old model to this one, so its property notifications
    // reach onChangeData.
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
        return onChangeData((PackFriendInListViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each observed property to its own bit so that a single change redraws only its views. For
   * example, a name change (77) sets 0x4, and the next pass runs only the 0x25 blocks, updating
   * txtFriendName. Unlisted ids return false.
   */
  private boolean onChangeData(PackFriendInListViewModel Data, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // name
    else if (fieldId == 77) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // muted
    else if (fieldId == 76) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // archived
    else if (fieldId == 6) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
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
    com.velverio.wolfpack.vm.rows.PackFriendInListViewModel data = mData;
    java.lang.String dataName = null;
    boolean dataArchived = false;
    android.view.View.OnClickListener dataGetDeleteClickEvent = null;
    boolean dataMuted = false;
    int dataArchivedViewVISIBLEViewINVISIBLE = 0;
    android.view.View.OnClickListener dataGetRowClickEvent = null;
    int dataMutedViewVISIBLEViewINVISIBLE = 0;
    android.view.View.OnClickListener dataGetMuteClickEvent = null;

    // 0x3d is the union of every mask below (0x1, 0x4, 0x8, 0x10, 0x20); a pass with only the view
    // bit 0x2 set reads nothing and touches no view.
    if ((dirtyFlags & 0x3dL) != 0) {


      // The listeners are read only when the whole model changes (0x1) or on a full refresh
      // (0x20); a name, muted or archived notification does not replace them.
      if ((dirtyFlags & 0x21L) != 0) {
        if (data != null) {
          // read data.deleteClickEvent
          dataGetDeleteClickEvent = data.getDeleteClickEvent();
          // read data.rowClickEvent
          dataGetRowClickEvent = data.getRowClickEvent();
          // read data.muteClickEvent
          dataGetMuteClickEvent = data.getMuteClickEvent();
        }
      }
      // 0x29 is data, muted and full refresh. If muted is true, mboundView6 becomes View.VISIBLE;
      // if it is false or the model is null, it becomes View.INVISIBLE, which still keeps its
      // space in the row.
      if ((dirtyFlags & 0x29L) != 0) {


        if (data != null) {
          // read data.muted
          dataMuted = data.isMuted();
        }
        if((dirtyFlags & 0x29L) != 0) {
          if(dataMuted) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x100L;
          }
        }


        // read data.muted ? View.VISIBLE : View.INVISIBLE
        dataMutedViewVISIBLEViewINVISIBLE = ((dataMuted) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
      }
      // 0x31 is data, archived and full refresh; the same true-to-VISIBLE, otherwise-INVISIBLE
      // rule drives viewRunBookmarked.
      if ((dirtyFlags & 0x31L) != 0) {


        if (data != null) {
          // read data.archived
          dataArchived = data.isArchived();
        }
        if((dirtyFlags & 0x31L) != 0) {
          if(dataArchived) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }


        // read data.archived ? View.VISIBLE : View.INVISIBLE
        dataArchivedViewVISIBLEViewINVISIBLE = ((dataArchived) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
      }
      // 0x25 is data, name and full refresh; with a null model dataName stays null.
      if ((dirtyFlags & 0x25L) != 0) {



        if (data != null) {
          // read data.name
          dataName = data.getName();
        }
      }
    }
    // With a null model all three listeners are set to null, which removes the handlers from any
    // previously bound model.
    if ((dirtyFlags & 0x21L) != 0) {
      this.contactItem.setOnClickListener(dataGetRowClickEvent);
      this.muteButton.setOnClickListener(dataGetMuteClickEvent);
      this.unfriendButton.setOnClickListener(dataGetDeleteClickEvent);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      this.mboundView6.setVisibility(dataMutedViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      TextViewBindingAdapter.setText(this.txtFriendName, dataName);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      this.viewRunBookmarked.setVisibility(dataArchivedViewVISIBLEViewINVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): view
      flag 2 (0x4L): name
      flag 3 (0x8L): muted
      flag 4 (0x10L): archived
      flag 5 (0x20L): null
    flag mapping end*/
}
