/*
 * Binds a friend-request row to a FriendRequestInListViewModel, copying its timestamp, title,
 * button texts, profile click listener and "old" flag into the row's views. setData registers the
 * model as local field 0, so its property-change events come back through onFieldChange, which
 * turns each known property id into a dirty bit. setData and invalidateAll set their own bits and
 * ask for a rebind. executeBindings then takes and clears those bits under the instance lock,
 * reads only the model values whose bit group is set, and writes them to the matching views.
 * setView only stores a reference that no binding reads.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Generated binding implementation for {@link RowFriendRequestBinding}.
 */
public class RowFriendRequestBindingImpl extends RowFriendRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are mapped by id into slots 6 to 8 of the nine-entry array that mapBindings
        // fills; slots 0 to 5 hold the root and the views that receive bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 6);
        sViewsWithIds.put(R.id.ignore_button, 7);
        sViewsWithIds.put(R.id.accept_button, 8);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    // dirty flag
    private long mDirtyFlags = -1L;

    public RowFriendRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowFriendRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single slot 0 that setData
        // registers; the casts hand the array slots to the base class's public view fields.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.requestBtnTitle.setTag(null);
        this.requestUserBlock.setTag(null);
        this.txtRequestText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Queues a first pass so every view is filled even before setData; with no model the texts
        // become null and the block stays visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every group mask used in executeBindings (0x21, 0x25, 0x29,
                // 0x31), so a full invalidation refreshes each view; assigning rather than OR-ing
                // also replaces the all-ones start value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value mDirtyFlags holds before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 168 goes to setView and 24 to setData; any other id returns false, telling
        // the caller this layout has no such variable.
        if (168 == variableId) {
            setView((android.view.View) variable);
        }
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.FriendRequestInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Sets no dirty bit and requests no rebind, since executeBindings never reads mView.
        this.mView = View;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.rows.FriendRequestInListViewModel Data) {
        // Registers this model as local field 0 in place of any earlier one, so its later property
        // changes reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is in every group mask, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 24 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot reports no change.
                return onChangeData((com.velverio.wolfpack.vm.rows.FriendRequestInListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.FriendRequestInListViewModel Data, int fieldId) {
        // Id 0 means the model reported all properties changed, so it takes the same bit as a new
        // model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 131) {
            // Bit 0x4 is tested only by the 0x25 group, so this change re-reads just the title.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 130) {
            // Bit 0x8 is tested only by the 0x29 group, so only the timestamp is re-read.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 82) {
            // Bit 0x10 is tested only by the 0x31 group, so only the visibility of mboundView3 is
            // recomputed.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other ids set no bit, so the button texts and click listener refresh only on a new
        // model, an all-properties change or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTimestamp = null;
        boolean dataIsOld = false;
        java.lang.String dataTxtAcceptButton = null;
        com.velverio.wolfpack.vm.rows.FriendRequestInListViewModel data = mData;
        java.lang.String dataTxtIgnoreButton = null;
        int dataIsOldViewGONEViewVISIBLE = 0;
        android.text.SpannableStringBuilder dataTitle = null;
        android.view.View.OnClickListener dataViewProfileClick = null;

        // 0x3d is the union of bits 0x1, 0x4, 0x8, 0x10 and 0x20. Example: a change with id 130
        // leaves dirtyFlags at 0x8, which matches only 0x29, so just the timestamp is read and
        // written to mboundView2.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                if (data != null) {
                    // read data.timestamp
                    dataTimestamp = data.getTimestamp();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {

                    // These three values share one group and change only with bits 0x1 or 0x20.
                    if (data != null) {
                        // read data.txtAcceptButton
                        dataTxtAcceptButton = data.txtAcceptButton;
                        // read data.txtIgnoreButton
                        dataTxtIgnoreButton = data.txtIgnoreButton;
                        // read data.getViewProfileClick()
                        dataViewProfileClick = data.getViewProfileClick();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                        // With a null model dataIsOld stays false, so the block below is shown.
                        if (data != null) {
                            // read data.isOld
                            dataIsOld = data.isOld();
                        }

                        if ((dirtyFlags & 0x31L) != 0) {
                            if (dataIsOld) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                        // read data.isOld ? View.GONE : View.VISIBLE
                        dataIsOldViewGONEViewVISIBLE = ((dataIsOld) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTimestamp);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // An old request hides mboundView3 with GONE, so it takes no space; otherwise it is
            // VISIBLE.
            this.mboundView3.setVisibility(dataIsOldViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataTxtAcceptButton);
            // The ignore text goes to requestBtnTitle, while the accept text went to mboundView5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requestBtnTitle, dataTxtIgnoreButton);
            // A null model clears the listener on the user block.
            this.requestUserBlock.setOnClickListener(dataViewProfileClick);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The title is a SpannableStringBuilder, so any spans it carries reach the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRequestText, dataTitle);
        }
    }
}
