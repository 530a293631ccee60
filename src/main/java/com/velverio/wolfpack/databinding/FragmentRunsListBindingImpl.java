/*
 * Connects the runs-list views to the two models. The setters and change callbacks record which
 * model changed as bits in mDirtyFlags: 0x1 for the recycler model, 0x2 for the data model and 0x4
 * for a full refresh. executeBindings later reads those bits and copies click listeners, hints and
 * texts from the models onto the views. The constructor locates all 29 views, clears their lookup
 * tags and calls invalidateAll, so the first pass writes every bound property. Every read or write
 * of mDirtyFlags happens under the instance lock, so a setter's update and the snapshot in
 * executeBindings never interleave.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

@SuppressWarnings("ALL")
public class FragmentRunsListBindingImpl extends FragmentRunsListBinding  {

    /**
     * No included sub-layouts need bindings of their own, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no tag to their slots 19 to 28 in the bindings array; views
     * found by tag take slots 0 to 18.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views that have no id field of their own and are reached only through their binding slot;
     * several of them receive listeners or text in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.FrameLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.FrameLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    static {
        sIncludes = null;
        // For example, the view with id search_rv lands in slot 28, which the private constructor
        // then passes on as searchRv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_image, 19);
        sViewsWithIds.put(R.id.run_public_radius, 20);
        sViewsWithIds.put(R.id.txt_public_runs_title, 21);
        sViewsWithIds.put(R.id.filter_packs_list, 22);
        sViewsWithIds.put(R.id.show_today_runs, 23);
        sViewsWithIds.put(R.id.txt_user_settings_radar_radius_label, 24);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 25);
        sViewsWithIds.put(R.id.btn_add_run, 26);
        sViewsWithIds.put(R.id.search_menu, 27);
        sViewsWithIds.put(R.id.search_rv, 28);
    }

    /**
     * mapBindings walks the tree under root and fills an array of 29 slots. It puts each tagged
     * view at its tag's index and each view listed in sViewsWithIds at its mapped index; the
     * private constructor then casts those slots.
     */
    public FragmentRunsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentRunsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, matching updateRegistration ids 0 and 1 in
        // setRecycler and setData. The casts pair slots with the parent's parameters in order,
        // e.g. slot 26 becomes btnAddRun and slot 5 becomes filterKeyword, so reordering them
        // would bind the wrong view to a field of the same type.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.Spinner) bindings[20]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.Switch) bindings[8]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.Switch) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Switch) bindings[7]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, which leaves
        // each view's tag free for other use.
        this.filterKeyword.setTag(null);
        this.listBlock.setTag(null);
        this.logbookFiltersBlock.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.FrameLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.FrameLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.noPublicRunsNotification.setTag(null);
        this.publicRunFiltersBlock.setTag(null);
        this.recyclerView.setTag(null);
        this.searchEditText.setTag(null);
        this.showAllRuns.setTag(null);
        this.showTodaySwitch.setTag(null);
        this.txtSearchResultTitle.setTag(null);
        this.waypointsAvailable.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Queues the first full pass; without it the views would keep their layout defaults until
        // a model is set.
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it in. That one bit covers both models because executeBindings
     * tests the masks 0x5 and 0x6. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the initial -1, from a setter or change
     * callback until executeBindings clears the flags.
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
     * Dispatches by variable id to the typed setter. The cast is unchecked, so a wrong object type
     * for a known id throws ClassCastException. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding variable ids: 102 = recycler, 24 = data
        if (102 == variableId) {
            setRecycler((com.velverio.wolfpack.vm.lists.RunsRecyclerViewModel) variable);
        }
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.RunsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The steps run in this order: updateRegistration moves change tracking in slot 0 from the
     * previous model to this one (null just drops it); the field is stored; bit 0x1 is set;
     * listeners are told that property 102 changed; and a rebind is scheduled. Passing the same
     * model again still marks the bit and rebinds.
     */
    public void setRecycler(@Nullable com.velverio.wolfpack.vm.lists.RunsRecyclerViewModel Recycler) {
        updateRegistration(0, Recycler);
        this.mRecycler = Recycler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Mirrors setRecycler, using observable slot 1, dirty bit 0x2 and property id 24.
     */
    public void setData(@Nullable com.velverio.wolfpack.vm.RunsListViewModel Data) {
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Runs when a registered model reports a change. localFieldId is the slot given to
     * updateRegistration, 0 for the recycler model and 1 for the data model. Returning true tells
     * the base class a rebind is needed; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecycler((com.velverio.wolfpack.vm.lists.RunsRecyclerViewModel) object, fieldId);
            case 1 :
                return onChangeData((com.velverio.wolfpack.vm.RunsListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which a model sends when it reports that all its properties changed, marks
     * bit 0x1. A change to a single named property returns false and leaves the views untouched.
     */
    private boolean onChangeRecycler(com.velverio.wolfpack.vm.lists.RunsRecyclerViewModel Recycler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeRecycler, but it marks bit 0x2 for the data model.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.RunsListViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and clearing them under the lock means a change that arrives during
        // this pass sets fresh bits and leads to another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTxtSearchResult = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerDataOnNewButtonClickMboundView14AndroidViewViewOnClickListenerNull = null;
        // Both models are read into locals once, so the read phase and the apply phase use the
        // same instances even if a setter runs in between.
        com.velverio.wolfpack.vm.lists.RunsRecyclerViewModel recycler = mRecycler;
        java.lang.String dataTxtRunPublicRunsNotFound = null;
        java.lang.String dataTxtSelectOnMap = null;
        java.lang.String dataTxtRunLogbookShowAllRuns = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerRecyclerOnLogbookWaypointAvailableCheckShowAllRunsAndroidViewViewOnClickListenerNull = null;
        java.lang.String dataTxtCurrentLocation = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerRecyclerOnToCurrentLocationClickMboundView15MboundView0AndroidViewViewOnClickListenerNull = null;
        java.lang.String dataTxtSearchHint = null;
        java.lang.String dataTxtListFilterKeyword = null;
        java.lang.String dataTxtPublicRunsTitle = null;
        java.lang.String dataTxtRunLogbookSavedWaypointAvailable = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerRecyclerShowTodayClickMboundView6AndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerRecyclerOnChooseLocationClickedMboundView17MboundView0AndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerRecyclerSearchTfSelectedSearchEditTextAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerRecyclerLogbookAllRunsCheckShowAllRunsAndroidViewViewOnClickListenerNull = null;
        com.velverio.wolfpack.vm.RunsListViewModel data = mData;

        // Mask 0x5 matches the recycler bit or the full-refresh bit. For example, after setData
        // alone the flags are 0x2, and 0x2 & 0x5 is 0, so the recycler listeners are neither
        // re-read nor re-applied.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null recycler every listener local stays null, so the apply step below
                // removes the click listeners from those views.
                if (recycler != null) {
                    // read recycler::onLogbookWaypointAvailableCheck
                    androidViewViewOnClickListenerRecyclerOnLogbookWaypointAvailableCheckShowAllRunsAndroidViewViewOnClickListenerNull = recycler.onLogbookWaypointAvailableCheck();
                    // read recycler::searchTfSelected
                    androidViewViewOnClickListenerRecyclerSearchTfSelectedSearchEditTextAndroidViewViewOnClickListenerNull = recycler.searchTfSelected();
                    // read recycler::onShowTodayClick
                    androidViewViewOnClickListenerRecyclerShowTodayClickMboundView6AndroidViewViewOnClickListenerNull = recycler.onShowTodayClick();
                    // read recycler::getOnChooseLocationClicked
                    androidViewViewOnClickListenerRecyclerOnChooseLocationClickedMboundView17MboundView0AndroidViewViewOnClickListenerNull = recycler.getOnChooseLocationClicked();
                    // read recycler::onLogbookAllRunsCheck
                    androidViewViewOnClickListenerRecyclerLogbookAllRunsCheckShowAllRunsAndroidViewViewOnClickListenerNull = recycler.onLogbookAllRunsCheck();
                    // read recycler::onToCurrentLocationClick
                    androidViewViewOnClickListenerRecyclerOnToCurrentLocationClickMboundView15MboundView0AndroidViewViewOnClickListenerNull = recycler.onToCurrentLocationClick();
                }
        }
        // Mask 0x6 matches the data bit or the full-refresh bit. For example, flags 0x2 give 0x2 &
        // 0x6 = 0x2, so the texts and the new-button listener are re-read.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null data model, every text, hint and the new-button listener are passed
                // to the views as null.
                if (data != null) {
                    // read data::txtSearchResult
                    dataTxtSearchResult = data.txtSearchResult;
                    // read data::onNewButtonClick
                    androidViewViewOnClickListenerDataOnNewButtonClickMboundView14AndroidViewViewOnClickListenerNull = data.onNewButtonClick();
                    // read data::txtRunPublicRunsNotFound
                    dataTxtRunPublicRunsNotFound = data.txtRunPublicRunsNotFound;
                    // read data::txtSelectOnMap
                    dataTxtSelectOnMap = data.txtSelectOnMap;
                    // read data::txtRunLogbookShowAllRuns
                    dataTxtRunLogbookShowAllRuns = data.txtRunLogbookShowAllRuns;
                    // read data::txtListFilterKeyword
                    dataTxtListFilterKeyword = data.txtListFilterKeyword;
                    // read data::txtCurrentLocation
                    dataTxtCurrentLocation = data.txtCurrentLocation;
                    // read data::txtPublicRunsTitle
                    dataTxtPublicRunsTitle = data.txtPublicRunsTitle;
                    // read data::txtRunLogbookSavedWaypointAvailable
                    dataTxtRunLogbookSavedWaypointAvailable = data.txtRunLogbookSavedWaypointAvailable;
                    // read data::txtSearchHint
                    dataTxtSearchHint = data.txtSearchHint;
                }
        }
        // showAllRuns gets the all-runs handler, waypointsAvailable gets the waypoint handler and
        // showTodaySwitch gets the show-today handler. The recycler model itself goes to
        // ViewModelBindings.setRecyclerViewViewModel for recyclerView.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView15.setOnClickListener(androidViewViewOnClickListenerRecyclerOnToCurrentLocationClickMboundView15MboundView0AndroidViewViewOnClickListenerNull);
            this.mboundView17.setOnClickListener(androidViewViewOnClickListenerRecyclerOnChooseLocationClickedMboundView17MboundView0AndroidViewViewOnClickListenerNull);
            com.velverio.pscinfra.lib.recycler.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, recycler);
            this.searchEditText.setOnClickListener(androidViewViewOnClickListenerRecyclerSearchTfSelectedSearchEditTextAndroidViewViewOnClickListenerNull);
            this.showAllRuns.setOnClickListener(androidViewViewOnClickListenerRecyclerLogbookAllRunsCheckShowAllRunsAndroidViewViewOnClickListenerNull);
            this.showTodaySwitch.setOnClickListener(androidViewViewOnClickListenerRecyclerShowTodayClickMboundView6AndroidViewViewOnClickListenerNull);
            this.waypointsAvailable.setOnClickListener(androidViewViewOnClickListenerRecyclerOnLogbookWaypointAvailableCheckShowAllRunsAndroidViewViewOnClickListenerNull);
        }
        // Hints go to the two edit fields and mboundView14 gets the new-button listener. The other
        // texts go through TextViewBindingAdapter.setText, which skips the write when the new text
        // matches what is already shown.
        if ((dirtyFlags & 0x6L) != 0) {

            this.filterKeyword.setHint(dataTxtListFilterKeyword);
            this.mboundView14.setOnClickListener(androidViewViewOnClickListenerDataOnNewButtonClickMboundView14AndroidViewViewOnClickListenerNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, dataTxtCurrentLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, dataTxtSelectOnMap);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTxtPublicRunsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noPublicRunsNotification, dataTxtRunPublicRunsNotFound);
            this.searchEditText.setHint(dataTxtSearchHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showAllRuns, dataTxtRunLogbookShowAllRuns);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSearchResultTitle, dataTxtSearchResult);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waypointsAvailable, dataTxtRunLogbookSavedWaypointAvailable);
        }
    }
    /* flag mapping
        flag 0 (0x1L): recycler
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
