/*
 * Fills a run list screen from one RunLibraryRecyclerViewModel. Listeners from the model go to two
 * icons and four filter chips, one text view gets the no results text, and the RecyclerView gets
 * the whole model through ViewModelBindings. setData and invalidateAll set a dirty bit and request
 * a rebind. executeBindings takes and clears the bits under the lock, then rewrites every bound
 * view.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binds a RunLibraryRecyclerViewModel: the back and filter buttons, the filter chips, which clear
 * their filter when tapped, the no results text and the list. All of them are reread only when the
 * model is replaced or everything is invalidated.
 */
public class FragmentRunLibraryBindingImpl extends FragmentRunLibraryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression are looked up by id into slots 9 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids only, so their tags stay set, and executeBindings writes no value
        // to any of them.
        sViewsWithIds.put(R.id.filter_container, 9);
        sViewsWithIds.put(R.id.filter_count, 10);
        sViewsWithIds.put(R.id.filter_count_text, 11);
        sViewsWithIds.put(R.id.country_filter_text, 12);
        sViewsWithIds.put(R.id.state_filter_text, 13);
        sViewsWithIds.put(R.id.city_filter_text, 14);
        sViewsWithIds.put(R.id.distance_filter_text, 15);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 16);
        sViewsWithIds.put(R.id.txt_run_label, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    /**
     * mapBindings returns 18 slots, 0 to 17, one more than the highest id slot.
     */
    public FragmentRunLibraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRunLibraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 = data.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // The chips, the no results text and the list are found by tag, so their tags are cleared
        // after capture.
        this.cityFilter.setTag(null);
        this.countryFilter.setTag(null);
        this.distanceFilter.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.noResultsError.setTag(null);
        this.recyclerView.setTag(null);
        this.stateFilter.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so the first pass binds even without setData.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2, dropping a pending data bit. That is harmless since
     * executeBindings tests 0x3 and rereads everything either way.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until a pass clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 24 is the data variable, and a model of another type throws ClassCastException. Other ids
     * return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.lists.RunLibraryRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the observer to the new model, so events from a replaced model are
     * ignored. The bit is set before the rebind is requested, so the scheduled pass sees it.
     */
    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.lists.RunLibraryRecyclerViewModel Data) {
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
                return onChangeData((com.velverio.wolfpack.vm.lists.RunLibraryRecyclerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, all properties, marks data dirty. A change notified only for
     * txtNoResultFound returns false and the old text stays shown.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.lists.RunLibraryRecyclerViewModel Data, int fieldId) {
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits set by another thread after the copy survive for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener dataOnBackButtonClick = null;
        com.velverio.wolfpack.vm.lists.RunLibraryRecyclerViewModel data = mData;
        android.view.View.OnClickListener dataOnFilterButtonClick = null;
        android.view.View.OnClickListener dataDeleteCountryFilterClicked = null;
        android.view.View.OnClickListener dataDeleteStateFilterClicked = null;
        android.view.View.OnClickListener dataDeleteCityFilterClicked = null;
        android.view.View.OnClickListener dataDeleteDistanceFilterClicked = null;
        java.lang.String dataTxtNoResultFound = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every listener local stays null, so the chips and icons lose
                // their listeners and the no results text is cleared.
                if (data != null) {
                    // read data::onBackButtonClick
                    dataOnBackButtonClick = data.onBackButtonClick();
                    // read data::onFilterButtonClick
                    dataOnFilterButtonClick = data.onFilterButtonClick();
                    // read data::deleteCountryFilterClicked
                    dataDeleteCountryFilterClicked = data.deleteCountryFilterClicked();
                    // read data::deleteStateFilterClicked
                    dataDeleteStateFilterClicked = data.deleteStateFilterClicked();
                    // read data::deleteCityFilterClicked
                    dataDeleteCityFilterClicked = data.deleteCityFilterClicked();
                    // read data::deleteDistanceFilterClicked
                    dataDeleteDistanceFilterClicked = data.deleteDistanceFilterClicked();
                    // read data.txtNoResultFound
                    dataTxtNoResultFound = data.txtNoResultFound;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.cityFilter.setOnClickListener(dataDeleteCityFilterClicked);
            this.countryFilter.setOnClickListener(dataDeleteCountryFilterClicked);
            this.distanceFilter.setOnClickListener(dataDeleteDistanceFilterClicked);
            this.mboundView1.setOnClickListener(dataOnBackButtonClick);
            this.mboundView2.setOnClickListener(dataOnFilterButtonClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noResultsError, dataTxtNoResultFound);
            // Receives the model itself, not one of its properties, so the list gets it again on
            // every full pass, and gets null when there is no model.
            com.velverio.pscinfra.lib.recycler.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, data);
            this.stateFilter.setOnClickListener(dataDeleteStateFilterClicked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
