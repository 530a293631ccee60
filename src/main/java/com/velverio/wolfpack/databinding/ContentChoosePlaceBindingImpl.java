/*
 * Pushes ChoosePlaceViewModel values into the choose-place screen: the button and search hints,
 * plus click listeners for cancel, confirm and the search label. setData stores and observes the
 * model, sets dirty bit 0x1 and requests a rebind; a model notification with field id 0 sets the
 * same bit through onFieldChange. executeBindings takes and clears the flags, reads the model into
 * locals and applies them whenever the data bit or the full-rebind bit 0x2 is set. The map
 * container, pin, search panel and places list are only located, never written to.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.ChoosePlaceViewModel;

@SuppressWarnings("unchecked")
public class ContentChoosePlaceBindingImpl extends ContentChoosePlaceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Four views are found by resource id rather than by tag, at array slots 6 to 9; they receive
    // no bound values.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.map_block, 6);
    sViewsWithIds.put(R.id.center_pin, 7);
    sViewsWithIds.put(R.id.layout_search_places, 8);
    sViewsWithIds.put(R.id.rv_places, 9);
  }
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;

  // 0x1: data changed, 0x2: full rebind
  private long mDirtyFlags = -1;

  public ContentChoosePlaceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 10 slots: 0 to 5 for tagged views and 6 to 9 filled from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ContentChoosePlaceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 4 and 5 are the cancel and confirm buttons, 7 the pin, 2 the search field, 8 the
    // search panel, 6 the map container, 9 the list and 3 the search label.
    super(bindingComponent, root, 1
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[7]
        , (AppCompatEditText) bindings[2]
        , (LinearLayout) bindings[8]
        , (FrameLayout) bindings[6]
        , (RecyclerView) bindings[9]
        , (TextView) bindings[3]
        );
    // Only tagged views have their tags cleared; the four views found by id keep whatever tag they
    // already had.
    this.btnCancelSearch.setTag(null);
    this.btnConfirm.setTag(null);
    this.etSearch.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.txtSearch.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with the full-rebind bit 0x2, so the first pass binds every view.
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
        // The flags stay nonzero from construction until executeBindings clears them, so this
        // reports true until the first pass.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 24 is accepted and routed to setData; any other id returns false.
    if (24 == variableId) {
      setData((ChoosePlaceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable ChoosePlaceViewModel Data) {
    // Registers the model in the single observed slot 0, replacing any earlier registration, so
    // its notifications come back through onFieldChange.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers learn the data property changed; requestRebind then schedules executeBindings
    // rather than updating the views immediately.
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((ChoosePlaceViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(ChoosePlaceViewModel Data, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets the data bit; any other field id returns false and schedules nothing.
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
    // The flags are snapshotted and cleared under the lock, so changes that arrive mid-pass set
    // new bits and lead to a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // data.txtSearchHint
    String myDataTxtSearchHint = null;
    // data.getChooseLocationClick()
    View.OnClickListener dataGetChooseLocationClick = null;
    // data.btnCancel
    String myDataBtnCancel = null;
    // data.getOnSearchViewClicked()
    View.OnClickListener dataGetOnSearchViewClicked = null;
    // data.btnSelectLocation
    String myDataBtnSelectLocation = null;
    // data.getOnCancelSearchClicked()
    View.OnClickListener dataGetOnCancelSearchClicked = null;
    // data
    ChoosePlaceViewModel myDataNullable = mData;

    // Mask 0x3 joins the data bit 0x1 and the full-rebind bit 0x2. For example, after
    // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the model is read.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null model all locals stay null, which removes all three click listeners and clears
      // every hint.
      if (myDataNullable != null) {
        myDataBtnSelectLocation = myDataNullable.btnSelectLocation;
        // The three getters are called on each pass, and the listeners they return then are the
        // ones attached.
        dataGetChooseLocationClick = myDataNullable.getChooseLocationClick();
        dataGetOnCancelSearchClicked = myDataNullable.getOnCancelSearchClicked();
        dataGetOnSearchViewClicked = myDataNullable.getOnSearchViewClicked();
        myDataBtnCancel = myDataNullable.btnCancel;
        myDataTxtSearchHint = myDataNullable.txtSearchHint;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The cancel and confirm labels are set as hints, not text, and the same search hint goes to
      // both the edit field and the tappable label.
      this.btnCancelSearch.setHint(myDataBtnCancel);
      this.btnCancelSearch.setOnClickListener(dataGetOnCancelSearchClicked);
      this.btnConfirm.setOnClickListener(dataGetChooseLocationClick);
      this.btnConfirm.setHint(myDataBtnSelectLocation);
      this.etSearch.setHint(myDataTxtSearchHint);
      this.txtSearch.setHint(myDataTxtSearchHint);
      this.txtSearch.setOnClickListener(dataGetOnSearchViewClicked);
    }
  }
}
