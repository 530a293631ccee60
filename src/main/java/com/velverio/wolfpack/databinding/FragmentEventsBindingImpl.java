/*
 * Wires the events layout to an EventsViewModel through a two-bit dirty set. setData and
 * whole-model change notices set bit 0, and invalidateAll sets bit 1. Each requested rebind leads
 * to executeBindings, which takes and clears the bits under the lock. If either bit was set, it
 * reads three click listeners from the model and hands the model to the RecyclerView. A null model
 * clears all three listeners. The five filter and refresh views are only looked up by id and are
 * never written here.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binds the back, current location and clear dates listeners and the list of an EventsViewModel.
 * They are reread only when the model is replaced or everything is invalidated.
 */
public class FragmentEventsBindingImpl extends FragmentEventsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression are looked up by id into slots 5 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_location, 5);
        sViewsWithIds.put(R.id.id_start_date, 6);
        sViewsWithIds.put(R.id.id_end_date, 7);
        sViewsWithIds.put(R.id.id_radius, 8);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slots 1 to 4 hold the views that carry expressions: the back button, the image that gets the
     * current location listener, the event list and the clear dates text.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentEventsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 10-slot array. Slots 0 to 4 are the
        // expression views and slots 5 to 9 are the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 = data.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            );
        // Clears the layout tag that each expression view carries. setRootTag then tags the root
        // with this binding, so the binding can be found again from the view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the invalidate-all bit and queues the first pass.
        // This binds the views even if setData is never called; with a null model, the listeners
        // are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 1 alone makes executeBindings redo everything,
                // because its mask covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a pass has been requested but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For any other id, false tells the caller this layout has no such variable. A value of
        // the wrong type throws ClassCastException at the cast.
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.lists.EventsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.lists.EventsViewModel Data) {
        // Moves the change listener from the old model to the new one before storing it, so
        // notices from a replaced model no longer mark this binding dirty.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its data variable changed, then schedules the pass.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, so notices for any other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.lists.EventsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.lists.EventsViewModel Data, int fieldId) {
        // Only a notice for all properties (field id 0) marks the binding dirty. A notice for a
        // single property returns false and leaves the views unchanged.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setData that arrives during
            // the pass sets them again. That starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener dataOnBackButtonClick = null;
        com.velverio.wolfpack.vm.lists.EventsViewModel data = mData;
        android.view.View.OnClickListener dataOnToCurrentLocationClick = null;
        android.view.View.OnClickListener dataClearDatesClick = null;

        // Mask 0x3 tests both bits. For example, after setData alone the flags are 0x1, and 0x1 &
        // 0x3 is nonzero, so the listeners are read again.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no model the three listeners stay null, so the next block removes the click
                // handlers.
                if (data != null) {
                    // read data::onBackButtonClick
                    dataOnBackButtonClick = data.onBackButtonClick();
                    // read data::onToCurrentLocationClick
                    dataOnToCurrentLocationClick = data.onToCurrentLocationClick();
                    // read data::clearDatesClick
                    dataClearDatesClick = data.clearDatesClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every pass fetches each listener anew from the model, so a model that returns a new
            // object each time gives the views a new listener.
            this.mboundView1.setOnClickListener(dataOnBackButtonClick);
            this.mboundView2.setOnClickListener(dataOnToCurrentLocationClick);
            // The model itself, null included, goes to the RecyclerView through the
            // ViewModelBindings helper.
            com.velverio.pscinfra.lib.recycler.ViewModelBindings.setRecyclerViewViewModel(this.mboundView3, data);
            this.mboundView4.setOnClickListener(dataClearDatesClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
