/*
 * Wires three click listeners from a RadarViewModel into the radar layout. The constructor
 * collects seven views through mapBindings, passes six to the superclass, keeps the root frame and
 * marks everything dirty. setData and model change notices set bit 0x1, and invalidateAll sets
 * 0x2. executeBindings takes and clears the flags under the lock; when either bit is set, it reads
 * the three listeners and attaches them.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class FragmentRadarBindingImpl extends FragmentRadarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots 0–3 come from binding tags and slots 4–6 from these ids, so the count 7 below
        // covers slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.out_of_bound_users_container, 4);
        sViewsWithIds.put(R.id.out_of_bound_users, 5);
        sViewsWithIds.put(R.id.geofence_center, 6);
    }
    @NonNull
    private final android.widget.FrameLayout boundFrame0;
    /**
     * All bits are set at start, so hasPendingBindings is true until the first bind clears them.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRadarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRadarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object: the data model at local field id 0. bindings[0] is the only slot
        // not handed to the superclass and is kept as boundFrame0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (com.velverio.pscinfra.lib.layout.SquareLinearLayout) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Tags are cleared only on the tag-bound views; the id-only views in slots 4–6 keep
        // theirs.
        this.geofenceCircle.setTag(null);
        this.hideRadarHint.setTag(null);
        this.boundFrame0 = (android.widget.FrameLayout) bindings[0];
        this.boundFrame0.setTag(null);
        this.radarGrayBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit here. It replaces any pending bits and still passes
                // the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // Only id 24 is accepted; any other id returns false and changes nothing.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.RadarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.RadarViewModel Data) {
        // Shifts the observer at slot 0 to the new model, or drops it when Data is null.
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
                return onChangeData((com.velverio.wolfpack.vm.RadarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.RadarViewModel Data, int fieldId) {
        // Only field id 0, the all-properties id, marks the data dirty; other ids are ignored.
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
        android.view.View.OnClickListener dataOnNavigationIconClick = null;
        android.view.View.OnClickListener dataOnHintCloseClick = null;
        com.velverio.wolfpack.vm.RadarViewModel data = mData;
        android.view.View.OnClickListener dataOnDoNotShowHintClick = null;

        // 0x3 is the data bit 0x1 combined with the invalidate bit 0x2. For example, flags of 0x2
        // after construction give 0x2 & 0x3 = 0x2, so the listeners are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data all three listeners stay null, and the writes below detach any
                // earlier ones.
                if (data != null) {
                    // read data.onNavigationIconClick()
                    dataOnNavigationIconClick = data.onNavigationIconClick();
                    // read data.onHintClose()
                    dataOnHintCloseClick = data.onHintClose();
                    // read data.onDoNotShowHintClick()
                    dataOnDoNotShowHintClick = data.onDoNotShowHintClick();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            this.geofenceCircle.setOnClickListener(dataOnNavigationIconClick);
            // The hint checkbox gets a click listener rather than a checked-change listener, so it
            // reacts to each tap.
            this.hideRadarHint.setOnClickListener(dataOnDoNotShowHintClick);
            this.radarGrayBg.setOnClickListener(dataOnHintCloseClick);
        }
    }
}
