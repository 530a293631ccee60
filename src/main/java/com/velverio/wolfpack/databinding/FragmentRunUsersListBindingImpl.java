/*
 * Binds a run's user list screen to a RunUsersRecyclerViewModel. The constructor locates 31 views,
 * marks everything dirty and schedules a rebind. setData and change notices from the observed
 * model set bits in mDirtyFlags. executeBindings later takes and clears those bits, reads only the
 * model values whose bits are set, and pushes them into texts, visibilities and click listeners.
 * Every mask in executeBindings includes bit 0 (new model) and bit 8 (invalidate all), so either
 * one refreshes every view.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

public class FragmentRunUsersListBindingImpl extends FragmentRunUsersListBinding  {

    /**
     * No included layouts are merged, so only the view tree and the id table below feed
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, each mapped to its slot, 21 to 30, in
     * the bindings array; the remaining slots are filled from the binding tags in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout_rsvp_user, 21);
        sViewsWithIds.put(R.id.ic_rsvp_yes, 22);
        sViewsWithIds.put(R.id.ic_rsvp_maybe, 23);
        sViewsWithIds.put(R.id.ic_rsvp_no, 24);
        sViewsWithIds.put(R.id.profile_image, 25);
        sViewsWithIds.put(R.id.txt_rsvp_na, 26);
        sViewsWithIds.put(R.id.ic_rsvp, 27);
        sViewsWithIds.put(R.id.txt_rsvp, 28);
        sViewsWithIds.put(R.id.txt_user_settings_route_label, 29);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These containers have no named field in the base class, and executeBindings never writes to
     * any of them, so they are held only so the constructor can clear their tags.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView19;

    /**
     * mapBindings walks root and fills a 31-slot array, indexes 0 to 30, which the private
     * constructor then unpacks.
     */
    public FragmentRunUsersListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type the layout places at that index; a mismatched layout
     * fails here with ClassCastException. The argument 1 is the number of observable local fields,
     * matching the single registration slot 0 used by setData.
     */
    private FragmentRunUsersListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.daimajia.swipe.SwipeLayout) bindings[21]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            );
        // Clearing each tag removes the binding-tag string mapBindings used to find the view,
        // leaving the view's tag free afterwards.
        this.btnRsvp.setTag(null);
        this.btnRsvpBlue.setTag(null);
        this.layoutCurrentUser.setTag(null);
        this.layoutRsvp.setTag(null);
        this.layoutRsvpFriends.setTag(null);
        this.layoutRsvpMaybe.setTag(null);
        this.layoutRsvpNo.setTag(null);
        this.layoutRsvpYes.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView19 = (android.widget.FrameLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.recyclerView.setTag(null);
        this.txtCurrentGuestCount.setTag(null);
        this.txtFriends.setTag(null);
        this.txtRsvpGuestCount.setTag(null);
        this.txtRsvpMaybe.setTag(null);
        this.txtRsvpNo.setTag(null);
        this.txtRsvpYes.setTag(null);
        this.txtUserId.setTag(null);
        this.txtUserName.setTag(null);
        this.txtUserStatus.setTag(null);
        // Stores this binding on the root view so that later lookups of the binding for that view
        // return this instance.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with just the invalidate-all bit and
        // schedules the first executeBindings; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags, since bit 8 alone already matches every mask and so
     * covers any pending bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True between any change or setData call and the next executeBindings, which clears all bits.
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
     * Routes by id: 24 goes to setData and 168 to setView, and a wrongly typed object throws
     * ClassCastException; any other id returns false so the caller knows this layout doesn't
     * declare it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.lists.RunUsersRecyclerViewModel) variable);
        }
        else if (168 == variableId) { // view
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the change listener in slot 0 from the old model to the new one, or
     * drops it for null, so later property changes arrive through onFieldChange; bit 0 then makes
     * every block in executeBindings reread the model.
     */
    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.lists.RunUsersRecyclerViewModel Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Only stores mView; it sets no dirty bit and requests no rebind, and executeBindings never
     * reads it.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    /**
     * Slot 0 is the only registered observable, so any other slot id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.lists.RunUsersRecyclerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property id to its dirty bit and returns true so a rebind is requested; id 0
     * means all properties changed and sets bit 0 like a new model, and unknown ids return false
     * and leave the views alone. Example: a userId change (157) sets 0x80, which with bits 0 and 8
     * clear matches only the 0x181 mask, so only txtUserId is rewritten.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.lists.RunUsersRecyclerViewModel Data, int fieldId) {
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 156) { // userGuestCount
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 53) { // hasUserGuests
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 164) { // userStatusInRun
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 54) { // hasUserStatus
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 22) { // currentUserFullName
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 157) { // userId
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }


    /**
     * Snapshots the dirty bits and clears them under the lock, so a change arriving while views
     * are being updated sets fresh bits for the next pass instead of being lost. Values are
     * gathered into locals first, then written to views in a second pass guarded by the same
     * masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTxtRSVPYes = null;
        android.view.View.OnClickListener dataMaybeButtonClick = null;
        android.view.View.OnClickListener dataRSVPClick = null;
        int dataHasUserStatusViewVISIBLEViewGONE = 0;
        java.lang.String dataUserGuestCount = null;
        java.lang.String dataTxtRSVPNo = null;
        java.lang.String dataCurrentUserFullName = null;
        java.lang.String dataTxtRSVPMaybe = null;
        android.view.View.OnClickListener dataOnShowRSVPViewClicked = null;
        android.view.View.OnClickListener dataOnCreatorRowClick = null;
        java.lang.String dataTxtFriends = null;
        java.lang.String dataUserId = null;
        android.view.View.OnClickListener dataOnNoButtonClick = null;
        java.lang.String dataTxtRSVP = null;
        int dataHasUserGuestsViewVISIBLEViewINVISIBLE = 0;
        android.view.View.OnClickListener dataOnYesButtonClick = null;
        java.lang.String dataUserStatusInRun = null;
        // The model is read once into a local; if it is null every local keeps its default, so
        // texts and listeners are cleared, txtUserStatus becomes GONE and txtCurrentGuestCount
        // INVISIBLE.
        com.velverio.wolfpack.vm.lists.RunUsersRecyclerViewModel data = mData;
        android.view.View.OnClickListener dataOnFriendsAddClick = null;

        // 0x1fd covers bits 0 and 2 through 8, every bit that onChangeData, setData or
        // invalidateAll can set.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // These plain fields and click listeners have no property bits of their own, so they
            // are reread only when the model is replaced, all properties are announced (fieldId 0)
            // or everything is invalidated.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (data != null) {
                        // read data.txtRSVPYes
                        dataTxtRSVPYes = data.txtRSVPYes;
                        // read data::onMaybeButtonClick
                        dataMaybeButtonClick = data.onMaybeButtonClick();
                        // read data::onRSVPClick
                        dataRSVPClick = data.onRSVPClick();
                        // read data::onShowRSVPViewClicked
                        dataOnShowRSVPViewClicked = data.onShowRSVPViewClicked();
                        // read data.txtRSVPNo
                        dataTxtRSVPNo = data.txtRSVPNo;
                        // read data.txtRSVPMaybe
                        dataTxtRSVPMaybe = data.txtRSVPMaybe;
                        // read data.txtRSVPFriends
                        dataTxtFriends = data.txtRSVPFriends;
                        // read data.txtRSVP
                        dataTxtRSVP = data.txtRSVP;
                        // read data::onCreatorRowClick
                        dataOnCreatorRowClick = data.onCreatorRowClick();
                        // read data::onNoButtonClick
                        dataOnNoButtonClick = data.onNoButtonClick();
                        // read data::onYesButtonClick
                        dataOnYesButtonClick = data.onYesButtonClick();
                        // read data::onFriendsAddClick
                        dataOnFriendsAddClick = data.onFriendsAddClick();
                    }
            }
            // GONE takes the status line out of the layout when there is no status, unlike the
            // guest count below, which uses INVISIBLE.
            if ((dirtyFlags & 0x121L) != 0) {

                    boolean dataHasUserStatus = false;
                    if (data != null) {
                        // read data.hasUserStatus
                        dataHasUserStatus = data.getHasUserStatus();
                    }
                        if((dirtyFlags & 0x121L) != 0) {
                            if(dataHasUserStatus) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }
                            // read data.hasUserStatus ? View.VISIBLE : View.GONE
                            dataHasUserStatusViewVISIBLEViewGONE = ((dataHasUserStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The guest count string is read once here and shared by two text views in the write
            // pass.
            if ((dirtyFlags & 0x105L) != 0) {

                    if (data != null) {
                        // read data.userGuestCount
                        dataUserGuestCount = data.getUserGuestCount();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (data != null) {
                        // read data.userId
                        dataUserId = data.getUserId();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (data != null) {
                        // read data.userStatusInRun
                        dataUserStatusInRun = data.getUserStatusInRun();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (data != null) {
                        // read data.currentUserFullName
                        dataCurrentUserFullName = data.getCurrentUserFullName();
                    }
            }
            // INVISIBLE hides the guest count but keeps its space, so neighbouring views don't
            // shift as guests come and go.
            if ((dirtyFlags & 0x109L) != 0) {

                    boolean dataHasUserGuests = false;
                    if (data != null) {
                        // read data.hasUserGuests
                        dataHasUserGuests = data.getHasUserGuests();
                    }
                        if((dirtyFlags & 0x109L) != 0) {
                            if(dataHasUserGuests) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                            // read data.hasUserGuests ? View.VISIBLE : View.INVISIBLE
                            dataHasUserGuestsViewVISIBLEViewINVISIBLE = ((dataHasUserGuests) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // btnRsvpBlue and layoutRsvp share the same show-RSVP listener, and the recycler view is
        // handed the whole model, null included, each time this block runs.
        if ((dirtyFlags & 0x101L) != 0) {

            this.btnRsvp.setOnClickListener(dataRSVPClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRsvp, dataTxtRSVP);
            this.btnRsvpBlue.setOnClickListener(dataOnShowRSVPViewClicked);
            this.layoutCurrentUser.setOnClickListener(dataOnCreatorRowClick);
            this.layoutRsvp.setOnClickListener(dataOnShowRSVPViewClicked);
            this.layoutRsvpFriends.setOnClickListener(dataOnFriendsAddClick);
            this.layoutRsvpMaybe.setOnClickListener(dataMaybeButtonClick);
            this.layoutRsvpNo.setOnClickListener(dataOnNoButtonClick);
            this.layoutRsvpYes.setOnClickListener(dataOnYesButtonClick);
            com.velverio.pscinfra.lib.recycler.ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFriends, dataTxtFriends);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRsvpMaybe, dataTxtRSVPMaybe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRsvpNo, dataTxtRSVPNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRsvpYes, dataTxtRSVPYes);
        }
        // Both guest count views get the same text, but only txtCurrentGuestCount has its
        // visibility tied to hasUserGuests.
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCurrentGuestCount, dataUserGuestCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRsvpGuestCount, dataUserGuestCount);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.txtCurrentGuestCount.setVisibility(dataHasUserGuestsViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserId, dataUserId);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, dataCurrentUserFullName);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserStatus, dataUserStatusInRun);
        }
        // Text and visibility of txtUserStatus have separate masks: a hasUserStatus change alone
        // (0x20) matches 0x121 but not 0x111, so only the visibility is rewritten.
        if ((dirtyFlags & 0x121L) != 0) {

            this.txtUserStatus.setVisibility(dataHasUserStatusViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL
;
    /* flag mapping
        flag 0 (0x1L): data
        flag 2 (0x4L): data.userGuestCount
        flag 3 (0x8L): data.hasUserGuests
        flag 4 (0x10L): data.userStatusInRun
        flag 5 (0x20L): data.hasUserStatus
        flag 6 (0x40L): data.currentUserFullName
        flag 7 (0x80L): data.userId
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): data.hasUserStatus is false
        flag 10 (0x400L): data.hasUserStatus is true
        flag 11 (0x800L): data.hasUserGuests is false
        flag 12 (0x1000L): data.hasUserGuests is true
    flag mapping end*/
}
