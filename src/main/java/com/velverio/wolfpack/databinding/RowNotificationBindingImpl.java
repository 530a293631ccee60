/*
 * Keeps a notification row's timestamp text, title text and profile-click listener in step with a
 * NotificationItemViewModel. setData registers the model in observable slot 0 and sets dirty bit
 * 0x1. The model's property changes come back through onFieldChange to onChangeData, which sets
 * 0x4 for title and 0x8 for timestamp; invalidateAll sets 0x10. executeBindings then takes and
 * clears mDirtyFlags and updates only the views whose mask meets a set bit. Every access to
 * mDirtyFlags is synchronized on this, because changes can be flagged while a binding pass runs.
 */
package com.velverio.wolfpack.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class RowNotificationBindingImpl extends RowNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only profile_image is looked up by id, into slot 3; mapBindings fills the other slots of
        // the four from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 3);
    }
    @NonNull
    private final android.widget.TextView mboundView2;

    public RowNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root into a four-slot array, which the private constructor unpacks by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the model that setData registers.
        // Array slot 0 is the row's LinearLayout, kept as requestUserBlock, and slot 1 is the
        // title text.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 2 is the timestamp TextView, which has no public field and is kept here instead.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.requestUserBlock.setTag(null);
        this.txtRequestText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view; if setData hasn't been
        // called yet, the texts and the listener are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16L is 0x10, a bit that only invalidateAll sets; it lies in every mask of
                // executeBindings, so all three view updates run.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a change was flagged that executeBindings hasn't consumed
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout doesn't declare, so the caller can tell the variable
        // wasn't applied.
        boolean variableSet = true;
        // 168: view, 24: data
        if (168 == variableId) {
            setView((android.view.View) variable);
        }
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.lists.NotificationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // The view is only stored: no expression here reads it, so no flag is set and no rebind is
        // requested.
        this.mView = View;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.lists.NotificationItemViewModel Data) {
        // Moves the change listener from the previous model to Data, or just drops it when Data is
        // null. Data's later property changes then reach onFieldChange with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.lists.NotificationItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.lists.NotificationItemViewModel Data, int fieldId) {
        // Field 0 sets the same bit as setData, so it refreshes every view. A true return reports
        // a relevant change; fields not listed return false and set nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // title
        else if (fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // timestamp
        else if (fieldId == 130) {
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
            // Taking and clearing under the lock means a change flagged during this pass sets a
            // fresh bit and is bound next time rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTimestamp = null;
        com.velverio.wolfpack.vm.lists.NotificationItemViewModel data = mData;
        SpannableStringBuilder dataTitle = null;
        android.view.View.OnClickListener dataViewProfileClick = null;

        // 0x1d is the union of the masks below (0x10|0x8|0x4|0x1); when none of these bits is set,
        // no getter is called.
        if ((dirtyFlags & 0x1dL) != 0) {

            // Each mask is the property's own bit plus 0x1 and 0x10: 0x19 for timestamp, 0x15 for
            // title and 0x11 for the click listener. The listener therefore has no per-property
            // refresh.
            if ((dirtyFlags & 0x19L) != 0) {
                if (data != null) {
                    // read data.timestamp
                    dataTimestamp = data.getTimestamp();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (data != null) {
                    // read data.viewProfileClick
                    dataViewProfileClick = data.getViewProfileClick();
                }
            }
        }
        // Worked example: a title change sets 0x4. 0x4 & 0x19 and 0x4 & 0x11 are both 0, while 0x4
        // & 0x15 is 0x4, so only the title text is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTimestamp);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // A null model or a null getter result sets a null listener, which removes any earlier
            // one.
            this.requestUserBlock.setOnClickListener(dataViewProfileClick);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRequestText, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
