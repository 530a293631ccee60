/*
 * Binds the businesses list screen to a BusinessesViewModel: setData observes the model in slot 0,
 * and executeBindings wires the back-button and current-location click listeners and hands the
 * model to the RecyclerView through ViewModelBindings. Dirty bits are 0x1, model replaced or all
 * its properties changed, and 0x2, full invalidation. Both are handled the same way, so every pass
 * rebinds all three views together.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class FragmentBusinessesBindingImpl extends FragmentBusinessesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 8 are found by view id for views with no binding expressions; slots 1 to 3
        // (back button, location icon, list) are found by binding tag and slot 0 is the root,
        // making the 9 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.businesses_filters_block, 4);
        sViewsWithIds.put(R.id.filter_location, 5);
        sViewsWithIds.put(R.id.business_radius, 6);
        sViewsWithIds.put(R.id.type_spinner, 7);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 keeps a pass pending from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentBusinessesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order: [1] backButton, [6] businessRadius, [4] filters block, [5]
        // filterLocation, [2] location icon, [3] recyclerView, [8] swipeRefreshLayout, [7]
        // typeSpinner.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.Spinner) bindings[7]
            );
        // Clears the tags on the tag-located views once they have been found.
        this.backButton.setTag(null);
        this.idToCurrentLocation.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the id of the "data" variable
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.lists.BusinessesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.lists.BusinessesViewModel Data) {
        // Moves observation in slot 0 to the new model before storing it, so callbacks from a
        // replaced model stop marking this binding dirty.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change of the data variable, id 24, to observers of this binding.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.lists.BusinessesViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change, fieldId 0, sets a bit; individual property ids return false, so
     * property notifications alone never rebind this screen.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.lists.BusinessesViewModel Data, int fieldId) {
        // 0 means all properties changed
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
        // Snapshot and reset under the lock, so bits set by a change during the pass trigger
        // another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
                android.view.View.OnClickListener dataOnBackButtonClickDataOnBackButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener dataOnToCurrentLocationClickDataOnToCurrentLocationClickAndroidViewViewOnClickListener = null;
        com.velverio.wolfpack.vm.lists.BusinessesViewModel data = mData;

        // 0x3 covers both bits, so either a new model or an invalidation re-reads both listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both listeners stay null, which removes any click listeners
                // set earlier.
                if (data != null) {
                    // read data::onBackButtonClick
                    dataOnBackButtonClickDataOnBackButtonClickAndroidViewViewOnClickListener = data.onBackButtonClick();
                    // read data::onToCurrentLocationClick
                    dataOnToCurrentLocationClickDataOnToCurrentLocationClickAndroidViewViewOnClickListener = data.onToCurrentLocationClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backButton.setOnClickListener(dataOnBackButtonClickDataOnBackButtonClickAndroidViewViewOnClickListener);
            this.idToCurrentLocation.setOnClickListener(dataOnToCurrentLocationClickDataOnToCurrentLocationClickAndroidViewViewOnClickListener);
            // Receives the model, null included, on every pass that touches the other bindings.
            com.velverio.pscinfra.lib.recycler.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, data);
        }
    }
}
