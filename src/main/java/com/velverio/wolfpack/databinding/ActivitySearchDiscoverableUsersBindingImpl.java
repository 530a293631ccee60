/*
 * Connects the discoverable-users search screen to a DiscoverableUsersRecyclerViewModel. The
 * constructor maps the inflated layout's views into fields, and a bit mask of dirty flags records
 * which inputs changed. On each rebind, the model's text fields and click listeners are copied
 * onto the views and the model is handed to the results list. setRecycler registers the model for
 * change callbacks and sets bit 0x1, and invalidateAll sets bit 0x4. executeBindings reads and
 * clears the mask under the object lock, then applies everything when either bit is set. setView
 * only stores its argument.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel;

/**
 * Concrete binding behind ActivitySearchDiscoverableUsersBinding; the base class receives the
 * id-bearing views through its constructor, while views with no id are kept in the private
 * mboundView fields here.
 */
public class ActivitySearchDiscoverableUsersBindingImpl extends ActivitySearchDiscoverableUsersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the array that mapBindings fills; the
        // constructor later reads those slots, for example bindings[29] as the search list and
        // bindings[31] as the user photo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_tab_ic, 20);
        sViewsWithIds.put(R.id.id_tab_underline, 21);
        sViewsWithIds.put(R.id.location_tab_ic, 22);
        sViewsWithIds.put(R.id.location_tab_underline, 23);
        sViewsWithIds.put(R.id.by_location_content, 24);
        sViewsWithIds.put(R.id.view_settings_container, 25);
        sViewsWithIds.put(R.id.discoverable_content_container, 26);
        sViewsWithIds.put(R.id.run_public_radius, 27);
        sViewsWithIds.put(R.id.search_menu, 28);
        sViewsWithIds.put(R.id.search_rv, 29);
        sViewsWithIds.put(R.id.searched_user_container, 30);
        sViewsWithIds.put(R.id.img_user_photo, 31);
        sViewsWithIds.put(R.id.upper_layout, 32);
        sViewsWithIds.put(R.id.txt_user_name, 33);
        sViewsWithIds.put(R.id.txt_user_id, 34);
        sViewsWithIds.put(R.id.request_btn_ic, 35);
        sViewsWithIds.put(R.id.request_btn_title, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Takes the listener from onToCurrentLocationClick, while the TextView in slot 13 beside it
     * shows txtCurrentLocation.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Takes the listener from getOnChooseLocationClicked, while the TextView in slot 15 shows
     * txtSelectOnMap.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * The two tab containers in slots 2 and 4 take the id-tab and location-tab click listeners.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * This TextView carries both the txtViewSettings text and the view-settings click listener.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The size 37 covers slots 0 to 36, the highest slot being 36 in sViewsWithIds.
     */
    public ActivitySearchDiscoverableUsersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivitySearchDiscoverableUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observable this binding tracks, the
        // recycler model registered at slot 0. The casts must keep the parameter order of the base
        // constructor, since each slot is assigned to the field in that position.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[21]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[31]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.Spinner) bindings[27]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Each view that mapBindings found through the layout's tags has its tag cleared once the
        // view is stored.
        this.discoverableBlock.setTag(null);
        this.friendsSearchField.setTag(null);
        this.idTabTitle.setTag(null);
        this.locationTabTitle.setTag(null);
        // Slot 0 is the root FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.FrameLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.recyclerView.setTag(null);
        this.requestBtn.setTag(null);
        this.searchEditText.setTag(null);
        this.searchImage.setTag(null);
        this.wolfpackIdContent.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules a first full pass, so the views receive the model's values as soon as a model
        // is set (or nulls if none is).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask rather than OR-ing. Bit 0x4 alone is enough for a full apply
                // because executeBindings tests against 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in the setters and change callbacks, which may run on
        // other threads.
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
        // 102 is the same id setRecycler passes to notifyPropertyChanged. An unknown id returns
        // false so the caller can tell the variable is not part of this layout.
        if (102 == variableId) {
            setRecycler((com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel) variable);
        }
        else if (168 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecycler(@Nullable DiscoverableUsersRecyclerViewModel Recycler) {
        // Moves the change listener at local slot 0 from the previous model to this one. A null
        // argument leaves nothing observed.
        updateRegistration(0, Recycler);
        this.mRecycler = Recycler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new model before the rebind is queued.
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        // Stores the view only: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads mView.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRecycler((com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecycler(DiscoverableUsersRecyclerViewModel Recycler, int fieldId) {
        // Only field id 0, the data-binding id for "all properties", marks the model dirty. Any
        // other property id returns false and leaves the views as they are until the next
        // setRecycler or invalidateAll.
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
        // Snapshotting and clearing the mask under the lock means a change arriving during the
        // apply sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recyclerTxtByLocation = null;
        java.lang.String recyclerTxtSettingsPermissionsTitle = null;
        // The model is read once into a local, so one pass works with a single model even if
        // setRecycler runs meanwhile.
        com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel recycler = mRecycler;
        android.view.View.OnClickListener recyclerOnRequestBtnClickAndroidViewViewOnClickListener = null;
        com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel recyclerOnRequestBtnClick = null;
        android.view.View.OnClickListener recyclerSearchTfSelectedAndroidViewViewOnClickListener = null;
        com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel recyclerOnViewSettingsClick = null;
        android.view.View.OnClickListener recyclerOnViewSettingsClickAndroidViewViewOnClickListener = null;
        com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel recyclerSearchTfSelected = null;
        java.lang.String recyclerTxtSeeSettings = null;
        com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel recyclerOnWolfpackIdTabClick = null;
        android.view.View.OnClickListener recyclerOnWolfpackIdTabClickAndroidViewViewOnClickListener = null;
        java.lang.String recyclerTxtInOrder = null;
        java.lang.String recyclerTxtSelectOnMap = null;
        java.lang.String recyclerTxtSearchByIdHint = null;
        com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel recyclerOnBackBtnClick = null;
        android.view.View.OnClickListener recyclerOnBackBtnClickAndroidViewViewOnClickListener = null;
        com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel recyclerOnLocationTabClick = null;
        android.view.View.OnClickListener recyclerOnLocationTabClickAndroidViewViewOnClickListener = null;
        com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel recyclerOnChooseLocationClicked = null;
        android.view.View.OnClickListener recyclerOnChooseLocationClickedAndroidViewViewOnClickListener = null;
        java.lang.String recyclerTxtWolfpackId = null;
        java.lang.String recyclerTxtCurrentLocation = null;
        com.velverio.wolfpack.vm.lists.DiscoverableUsersRecyclerViewModel recyclerOnToCurrentLocationClick = null;
        android.view.View.OnClickListener recyclerOnToCurrentLocationClickAndroidViewViewOnClickListener = null;

        // 0x5 is bit 0x1 (model replaced or wholly changed) plus bit 0x4 (invalidateAll). For
        // example, right after construction the mask is 0x4, 0x4 & 0x5 = 0x4, so the values are
        // read.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model every local stays null, so the apply step clears texts and
                // hints, detaches the click listeners and passes null to the list helper.
                if (recycler != null) {
                    // read recycler.txtByLocation
                    recyclerTxtByLocation = recycler.txtByLocation;
                    // read recycler::onRequestBtnClick
                    recyclerOnRequestBtnClick = recycler;
                    if (recyclerOnRequestBtnClick != null) {
                        // The listener-returning methods are called again on every pass, so
                        // whatever listener they return at that moment is what the views get.
                        recyclerOnRequestBtnClickAndroidViewViewOnClickListener = recyclerOnRequestBtnClick.onRequestBtnClick();
                    }
                    // read recycler::searchTfSelected
                    recyclerSearchTfSelected = recycler;
                    if (recyclerSearchTfSelected != null) {
                        recyclerSearchTfSelectedAndroidViewViewOnClickListener = recyclerSearchTfSelected.searchTfSelected();
                    }
                    // read recycler::onViewSettingsClick
                    recyclerOnViewSettingsClick = recycler;
                    if (recyclerOnViewSettingsClick != null) {
                        recyclerOnViewSettingsClickAndroidViewViewOnClickListener = recyclerOnViewSettingsClick.onViewSettingsClick();
                    }
                    // read recycler.txtCurrentLocation
                    recyclerTxtCurrentLocation = recycler.txtCurrentLocation;
                    // read recycler.txtViewSettings
                    recyclerTxtSeeSettings = recycler.txtViewSettings;
                    // read recycler::onWolfpackIdTabClick
                    recyclerOnWolfpackIdTabClick = recycler;
                    if (recyclerOnWolfpackIdTabClick != null) {
                        recyclerOnWolfpackIdTabClickAndroidViewViewOnClickListener = recyclerOnWolfpackIdTabClick.onWolfpackIdTabClick();
                    }
                    // read recycler.txtInOrder
                    recyclerTxtInOrder = recycler.txtInOrder;
                    // read recycler.txtSelectOnMap
                    recyclerTxtSelectOnMap = recycler.txtSelectOnMap;
                    // read recycler.txtSearchByIdHint
                    recyclerTxtSearchByIdHint = recycler.txtSearchByIdHint;
                    // read recycler::onBackBtnClick
                    recyclerOnBackBtnClick = recycler;
                    if (recyclerOnBackBtnClick != null) {
                        recyclerOnBackBtnClickAndroidViewViewOnClickListener = recyclerOnBackBtnClick.onBackBtnClick();
                    }
                    // read recycler::onChooseLocationClicked()
                    recyclerOnChooseLocationClicked = recycler;
                    if (recyclerOnChooseLocationClicked != null) {
                        recyclerOnChooseLocationClickedAndroidViewViewOnClickListener = recyclerOnChooseLocationClicked.getOnChooseLocationClicked();
                    }
                    // read recycler.txtTurnOnSocialSettings
                    recyclerTxtSettingsPermissionsTitle = recycler.txtTurnOnSocialSettings;
                    // read recycler.txtWolfpackId
                    recyclerTxtWolfpackId = recycler.txtWolfpackId;
                    // read recycler::onLocationTabClick
                    recyclerOnLocationTabClick = recycler;
                    if (recyclerOnLocationTabClick != null) {
                        recyclerOnLocationTabClickAndroidViewViewOnClickListener = recyclerOnLocationTabClick.onLocationTabClick();
                    }
                    // read recycler::onToCurrentLocationClick
                    recyclerOnToCurrentLocationClick = recycler;
                    if (recyclerOnToCurrentLocationClick != null) {
                        recyclerOnToCurrentLocationClickAndroidViewViewOnClickListener = recyclerOnToCurrentLocationClick.onToCurrentLocationClick();
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The same hint text goes to both friendsSearchField and searchEditText.
            this.friendsSearchField.setHint(recyclerTxtSearchByIdHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idTabTitle, recyclerTxtWolfpackId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationTabTitle, recyclerTxtByLocation);
            this.mboundView12.setOnClickListener(recyclerOnToCurrentLocationClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, recyclerTxtCurrentLocation);
            this.mboundView14.setOnClickListener(recyclerOnChooseLocationClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, recyclerTxtSelectOnMap);
            this.mboundView2.setOnClickListener(recyclerOnWolfpackIdTabClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(recyclerOnLocationTabClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, recyclerTxtSettingsPermissionsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, recyclerTxtInOrder);
            this.mboundView8.setOnClickListener(recyclerOnViewSettingsClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, recyclerTxtSeeSettings);
            // Passes the model, possibly null, to the library helper that drives the RecyclerView
            // in slot 16.
            com.velverio.pscinfra.lib.recycler.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, recycler);
            this.requestBtn.setOnClickListener(recyclerOnRequestBtnClickAndroidViewViewOnClickListener);
            this.searchEditText.setHint(recyclerTxtSearchByIdHint);
            this.searchEditText.setOnClickListener(recyclerSearchTfSelectedAndroidViewViewOnClickListener);
            // searchImage is the view that carries the model's back-button listener.
            this.searchImage.setOnClickListener(recyclerOnBackBtnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recycler
        flag 2 (0x4L): null
    flag mapping end*/
}
