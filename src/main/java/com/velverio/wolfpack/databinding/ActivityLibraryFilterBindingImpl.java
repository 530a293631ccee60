/*
 * Wires one RunLibraryFilterViewModel into the filter screen. The constructor maps 24 view slots,
 * clears their binding tags and calls invalidateAll. setData and a whole-object change notice from
 * the model set dirty bit 0x1, and invalidateAll sets 0x2. Each scheduled executeBindings copies
 * and clears the flags under the lock. If either bit was set, it rewrites every bound view in one
 * pass: seven views get text, three edit fields get hints and seven views get click listeners. A
 * null model writes null to all of them.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binds the labels, hints and row listeners of a RunLibraryFilterViewModel. None of them is
 * bindable, so they are reread only when the model is replaced or everything is invalidated. The
 * values shown for each filter are written from code.
 */
public class ActivityLibraryFilterBindingImpl extends ActivityLibraryFilterBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that have an id but no binding expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression are looked up by id into slots 15 to 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_menu, 15);
        sViewsWithIds.put(R.id.run_length_filter_title, 16);
        sViewsWithIds.put(R.id.distance_filter_value, 17);
        sViewsWithIds.put(R.id.country_filter_value, 18);
        sViewsWithIds.put(R.id.state_filter_value, 19);
        sViewsWithIds.put(R.id.city_filter_value, 20);
        sViewsWithIds.put(R.id.distance_filter, 21);
        sViewsWithIds.put(R.id.recycler_view_container, 22);
        sViewsWithIds.put(R.id.recycler_view, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Cancel label at slot 1: its text comes from txtCancel and its listener from cancelClicked.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Show results label at slot 11, with text from txtShowResults and the showResultClicked
     * listener.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Distance row at slot 4: only a click listener is bound, from distanceFilterClicked.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Country row at slot 5. Clicking it runs the countryClicked listener; the label inside it is
     * mboundView6.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * State row at slot 7, with only the stateClicked listener bound.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * City row at slot 9, with only the cityClicked listener bound.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks root and fills an array of 24 slots. Slots 0 to 14 hold views that carry
     * binding expressions, and slots 15 to 23 are found by id through sViewsWithIds.
     */
    public ActivityLibraryFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers must line up with the base constructor's parameter order. For example,
     * cityFilter is slot 10 and cityFilterValue is slot 20. A mismatch would fail the cast or bind
     * the wrong view.
     */
    private ActivityLibraryFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 = data.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            );
        // These views' tags were used to find them during mapping. Once they are held in fields,
        // the tags are cleared.
        this.cityFilter.setTag(null);
        this.clearText.setTag(null);
        this.filterTitle.setTag(null);
        this.maximumDistanceEt.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.minimumDistanceEt.setTag(null);
        this.searchEditText.setTag(null);
        this.stateFilter.setTag(null);
        // Tags the root with this binding, so a later bind on the same view returns this instance.
        setRootTag(root);
        // The flags start as all ones. invalidateAll replaces them with 0x2 and schedules the
        // first pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. 0x2 alone is enough because executeBindings tests the mask 0x3,
     * which covers both 0x1 and 0x2.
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
        // True from construction until the first executeBindings, because the flags start as all
        // ones. It is true again after any setData, invalidateAll or whole-model change notice.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 24 is the data variable. Any other id returns false, telling a generic caller that the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) { // data
            // The cast throws ClassCastException for a value of another type; null passes through
            // and clears the model.
            setData((com.velverio.wolfpack.vm.RunLibraryFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.RunLibraryFilterViewModel Data) {
        // Moves the observer on local field 0 from the previous model to Data.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 24 changed, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Only local field 0, the model, is observed; any other local field id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.RunLibraryFilterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the model reported that all of its properties changed; that marks 0x1 and
     * asks for a rebind. A specific property id returns false and changes nothing, because no
     * expression here reads a bindable property.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.RunLibraryFilterViewModel Data, int fieldId) {
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so a change that arrives during the pass sets new
     * bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTxtCancel = null;
        com.velverio.wolfpack.vm.RunLibraryFilterViewModel data = mData;
        android.view.View.OnClickListener dataCancelClicked = null;
        java.lang.String dataTxtFilters = null;
        java.lang.String dataTxtClear = null;
        android.view.View.OnClickListener dataClearClicked = null;
        android.view.View.OnClickListener dataDistanceFilterClicked = null;
        android.view.View.OnClickListener dataCountryClicked = null;
        java.lang.String dataTxtCountry = null;
        android.view.View.OnClickListener dataStateClicked = null;
        java.lang.String dataTxtState = null;
        android.view.View.OnClickListener dataCityClicked = null;
        java.lang.String dataTxtCity = null;
        java.lang.String dataTxtShowResults = null;
        android.view.View.OnClickListener dataShowResultClicked = null;
        java.lang.String dataTxtMinimum = null;
        java.lang.String dataTxtMaximum = null;
        java.lang.String dataTxtSearch = null;

        // 0x3 means data replaced (0x1) or invalidate-all (0x2). For example, after setData the
        // flags are 0x1, and 0x1 & 0x3 is nonzero. Listeners come from method calls on the model,
        // so each pass asks the model again.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every local stays null.
                if (data != null) {
                    // read data.txtCancel
                    dataTxtCancel = data.txtCancel;
                    // read data::cancelClicked
                    dataCancelClicked = data.cancelClicked();
                    // read data.txtFilters
                    dataTxtFilters = data.txtFilters;
                    // read data.txtClear
                    dataTxtClear = data.txtClear;
                    // read data::clearClicked
                    dataClearClicked = data.clearClicked();
                    // read data::distanceFilterClicked
                    dataDistanceFilterClicked = data.distanceFilterClicked();
                    // read data::countryClicked
                    dataCountryClicked = data.countryClicked();
                    // read data.txtCountry
                    dataTxtCountry = data.txtCountry;
                    // read data::stateClicked
                    dataStateClicked = data.stateClicked();
                    // read data.txtState
                    dataTxtState = data.txtState;
                    // read data::cityClicked
                    dataCityClicked = data.cityClicked();
                    // read data.txtCity
                    dataTxtCity = data.txtCity;
                    // read data.txtShowResults
                    dataTxtShowResults = data.txtShowResults;
                    // read data::showResultClicked
                    dataShowResultClicked = data.showResultClicked();
                    // read data.txtMinimum
                    dataTxtMinimum = data.txtMinimum;
                    // read data.txtMaximum
                    dataTxtMaximum = data.txtMaximum;
                    // read data.txtSearch
                    dataTxtSearch = data.txtSearch;
                }
        }
        // Uses the same test as the read block, so every value read is written. With a null model
        // this clears every text, hint and listener.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText compares with the current text and skips the write
            // when it is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityFilter, dataTxtCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clearText, dataTxtClear);
            this.clearText.setOnClickListener(dataClearClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterTitle, dataTxtFilters);
            // Hints are set with setHint directly; no adapter is involved.
            this.maximumDistanceEt.setHint(dataTxtMaximum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTxtCancel);
            this.mboundView1.setOnClickListener(dataCancelClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, dataTxtShowResults);
            this.mboundView11.setOnClickListener(dataShowResultClicked);
            // The four filter rows only get listeners. Their value labels, such as
            // distanceFilterValue, are not bound here.
            this.mboundView4.setOnClickListener(dataDistanceFilterClicked);
            this.mboundView5.setOnClickListener(dataCountryClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataTxtCountry);
            this.mboundView7.setOnClickListener(dataStateClicked);
            this.mboundView9.setOnClickListener(dataCityClicked);
            this.minimumDistanceEt.setHint(dataTxtMinimum);
            this.searchEditText.setHint(dataTxtSearch);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateFilter, dataTxtState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
