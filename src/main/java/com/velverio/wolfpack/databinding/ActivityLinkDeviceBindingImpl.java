/*
 * Binds two click listeners from a LinkDeviceViewModel: one on the Button at slot 1 and one on the
 * session row. The constructor maps six view slots, clears their binding tags and calls
 * invalidateAll. setData and a whole-model change notice set dirty bit 0x1, and invalidateAll sets
 * 0x2. executeBindings copies and clears the flags under the lock. If either bit was set, it reads
 * both listeners and sets them. A null model clears both listeners.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binds the link button and the session row listeners of a LinkDeviceViewModel. Both are reread
 * only when the model is replaced or everything is invalidated.
 */
public class ActivityLinkDeviceBindingImpl extends ActivityLinkDeviceBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression are looked up by id into slots 3 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.browser_icon, 3);
        sViewsWithIds.put(R.id.browser_name, 4);
        sViewsWithIds.put(R.id.session_activity, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the inviteWithSmsButtonClick listener.
     */
    @NonNull
    private final android.widget.Button mboundView1;

    public ActivityLinkDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root LinearLayout, 1 the Button, 2 sessionContainer, and 3 to 5 are
        // looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLinkDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 = data.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Once these views are held in fields, their mapping tags are cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.sessionContainer.setTag(null);
        // Tags the root with this binding, so a later bind on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x2, which the 0x3 masks in executeBindings cover.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until the first pass, because the flags start as all ones.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 24 is data; any other id returns false.
        boolean variableSet = true;
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.LinkDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.LinkDeviceViewModel Data) {
        // Moves the observer on local field 0 to Data. The method then marks 0x1, notifies
        // listeners of variable 24 and schedules a rebind.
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
                return onChangeData((com.velverio.wolfpack.vm.LinkDeviceViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning all properties changed, triggers a rebind. Other property ids return
     * false, because neither listener depends on a bindable property.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.LinkDeviceViewModel Data, int fieldId) {
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so bits set during the pass stay for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener dataInviteWithSmsButtonClick = null;
        com.velverio.wolfpack.vm.LinkDeviceViewModel data = mData;
        android.view.View.OnClickListener dataOnSessionClick = null;

        // 0x3 covers new data (0x1) and invalidate-all (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // Both listeners come from method calls, so each pass asks the model again.
                if (data != null) {
                    // read data::inviteWithSmsButtonClick
                    dataInviteWithSmsButtonClick = data.inviteWithSmsButtonClick();
                    // read data::onSessionClick
                    dataOnSessionClick = data.onSessionClick();
                }
        }
        // With a null model both listeners are set to null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(dataInviteWithSmsButtonClick);
            this.sessionContainer.setOnClickListener(dataOnSessionClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
