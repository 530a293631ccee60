/*
 * Connects a BadgeDetailsViewModel to the badge details views through a long of dirty bits. The
 * constructor maps the five views into slots, then calls invalidateAll, which sets bit 4 and
 * requests a rebind. setData observes the model as local field 0 and sets bit 0, and onChangeData
 * turns a property id into its bit. executeBindings then takes the bits, reads only the getters
 * those bits need and writes the matching TextViews.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binds a BadgeDetailsViewModel to the badge details layout. The title, date and description each
 * have a dirty bit of their own, so a property change rewrites only its TextView.
 */
public class ActivityBadgeDetailsBindingImpl extends ActivityBadgeDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view with an id but no expression is looked up by id into slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_badge_details_photo, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityBadgeDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: the root LinearLayout at 0, the title, date and description TextViews
        // at 1 to 3, and the photo at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBadgeDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 = data.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The view tags were only needed so mapBindings could find these views; they are cleared
        // once the views are stored in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, so a later bind(root) returns this instance rather
        // than mapping the views again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is part of all three text masks (0x13, 0x15, 0x19), so this single bit
                // makes the next pass rewrite every text, even before any model is set.
                mDirtyFlags = 0x10L;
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
        // 24 is the data variable's id; any other id returns false, which tells the caller that
        // this layout has no such variable.
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.BadgeDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.BadgeDetailsViewModel Data) {
        // Moves the observation in local field 0 to the new model, so only that model's property
        // changes reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0 is in every text mask, so swapping models rewrites all three TextViews.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.BadgeDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.BadgeDetailsViewModel Data, int fieldId) {
        // A field id of 0 means every property changed, so it is treated like a new model.
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 131) { // title
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) { // date
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 27) { // description
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and causes another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.velverio.wolfpack.vm.BadgeDetailsViewModel data = mData;
        java.lang.String dataDate = null;
        java.lang.String dataDescription = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x13 is bits 4, 1 and 0. For example, a title-only change sets 0x2, which matches
            // this mask but not 0x15 or 0x19, so only the title getter runs.
            if ((dirtyFlags & 0x13L) != 0) {

                    // With a null model the value stays null, and that null is passed to setText
                    // below.
                    if (data != null) {
                        // read data.title
                        dataTitle = data.getTitle();
                    }
            }

            if ((dirtyFlags & 0x15L) != 0) {

                    if (data != null) {
                        // read data.date
                        dataDate = data.getDate();
                    }
            }

            if ((dirtyFlags & 0x19L) != 0) {

                    if (data != null) {
                        // read data.description
                        dataDescription = data.getDescription();
                    }
            }
        }
        // Each TextView is written under the same mask as its read, so a view is written only when
        // its value was read in this pass.
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataDate);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.title
        flag 2 (0x4L): data.date
        flag 3 (0x8L): data.description
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
