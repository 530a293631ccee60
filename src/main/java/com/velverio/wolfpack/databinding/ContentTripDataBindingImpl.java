/*
 * Binds a TripDataViewModel to the trip statistics layout by copying its titles, counts and year
 * into text views and its two click listeners onto the year and share controls. setData registers
 * the model as observed object 0 and sets dirty bit 0x1. Each change to an observed property
 * travels through onFieldChange to onChangeData, which sets one bit from 0x2 to 0x100 for that
 * property. executeBindings takes and clears the bits under the lock, then reads and writes only
 * the values whose mask matches. invalidateAll sets 0x200, which every mask includes, so the first
 * pass after construction fills every view.
 */
package com.velverio.wolfpack.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentTripDataBindingImpl extends ContentTripDataBinding  {

    
    /**
     * Stays null because this layout passes no included layouts to mapBindings.
     */
    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Views that have only an id and no bound expression go into fixed slots of the bindings
     * array: the chart, year picker, badges block and badges list take slots 24 to 27, which the
     * constructor reads by those same indexes.
     */
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stats_chart, 24);
        sViewsWithIds.put(R.id.runs_chart_year_picker, 25);
        sViewsWithIds.put(R.id.badges_block, 26);
        sViewsWithIds.put(R.id.rv_stats_badges, 27);
    }
    
    
    /**
     * These two layouts sit at slots 15 and 6 and have their tags cleared, but no value is ever
     * written to them in executeBindings.
     */
    private final  android.widget.LinearLayout mboundView15;
    private final  android.widget.LinearLayout mboundView6;
    
    /**
     * Starts as -1, with every bit set, so hasPendingBindings already reports true during
     * construction. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1;
    
    public ContentTripDataBindingImpl(final  androidx.databinding.DataBindingComponent bindingComponent, final  android.view.View root) {
        // The array has 28 slots because 27 is the highest index used, by the badges list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ContentTripDataBindingImpl(final  androidx.databinding.DataBindingComponent bindingComponent, final  android.view.View root, final  Object[] bindings) {
        // The 1 is the number of observed objects, the view model alone at slot 0. The casts must
        // follow the parameter order of the superclass constructor, and slot 0 is the
        // NestedScrollView root.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Spinner) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.github.mikephil.charting.charts.LineChart) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        // Tags are cleared once each view is held in its slot, so the binding markers the layout
        // used for mapBindings do not stay on the views.
        this.btnChooseYear.setTag(null);
        this.buttonShare.setTag(null);
        this.currentPackMembersCnt.setTag(null);
        this.friendCount.setTag(null);
        this.layoutStatContainer.setTag(null);
        this.longestRun.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.packsCnt.setTag(null);
        this.runsStartedCnt.setTag(null);
        this.totalDistance.setTag(null);
        this.txtCurrentYear.setTag(null);
        this.txtStatActivityTitle.setTag(null);
        this.txtStatActivityTitle2.setTag(null);
        this.txtStatMapTitle.setTag(null);
        this.txtStatTrophiesTitle.setTag(null);
        this.txtTripDataFriendsCount.setTag(null);
        this.txtTripDataLongestRun.setTag(null);
        this.txtTripDataMembersInCurrentPack.setTag(null);
        this.txtTripDataPacksCount.setTag(null);
        this.txtTripDataRunsStarted.setTag(null);
        this.txtTripDataTotalDistance.setTag(null);
        this.txtTripDataUniqueFellowRiders.setTag(null);
        this.uniqueFellowRidersCnt.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find the binding again from the
        // view.
        setRootTag(root);
        // Runs last, after every field is assigned, because the rebind it schedules reads those
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, so it replaces any pending bits. Nothing is
                // lost, because 0x200 alone passes every mask in executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one view still shows an older value than the model holds.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 24 ("data") belongs to this layout. Any other id returns false so the caller
        // knows the variable was not taken. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // variable id of "data"
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.TripDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.TripDataViewModel Data) {
        // Moves the property listener in slot 0 from the old model to the new one. With null, the
        // old model is dropped and nothing is observed.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new model refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the "data" variable (id 24) has changed.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object. Any other slot returns false, and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.TripDataViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.TripDataViewModel Data, int fieldId) {
        // Field id 0 means the whole model changed, so it sets the bit that every mask includes. A
        // true return makes the caller request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // currentYear
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // runsStartedCnt
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // totalDistance
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // longestRun
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // friendCount
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // packsCnt
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // currentPackMembersCnt
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // uniqueFellowRidersCnt
        else if (fieldId == 150) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Any other field id, such as the title strings or the click listeners, returns false.
        // Those values reach the views only through 0x1 or 0x200.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A property change that arrives
        // during the pass sets a new bit for the next pass and is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCurrentPackMembersCnt = null;
        java.lang.String txtStatActivityTitle = null;
        java.lang.String txtTripDataUniqueFellowRiders = null;
        java.lang.String txtTripDataRunsStarted = null;
        android.view.View.OnClickListener yearChooserClick = null;
        java.lang.String txtTripDataFriendsCount = null;
        java.lang.String txtStatMapTitle = null;
        java.lang.String txtTripDataLongestRun = null;
        java.lang.String txtTripDataMembersInCurrentPack = null;
        java.lang.String txtStatTrophiesTitle = null;
        java.lang.String txtTripDataTotalDistance = null;
        java.lang.String txtTripDataPacksCount = null;
        java.lang.String dataFriendCount = null;
        java.lang.String dataPacksCnt = null;
        // A local copy means the whole pass reads one model, even if setData runs in between.
        com.velverio.wolfpack.vm.TripDataViewModel data = mData;
        java.lang.String dataCurrentYear = null;
        java.lang.String dataRunsStartedCnt = null;
        android.view.View.OnClickListener shareClick = null;
        java.lang.String dataTotalDistance = null;
        java.lang.String dataUniqueFellowRidersCnt = null;
        java.lang.String dataLongestRun = null;

        // 0x201 means a new or whole model (0x1) or a full refresh (0x200). The title strings and
        // both listeners have no bits of their own, so they are read only here.
        if ((dirtyFlags & 0x201L) != 0) {


                // When the model is null, every local keeps its null default. The apply phase then
                // clears the texts and removes both listeners.
                if (data != null) {
                    // read data.txtStatActivityTitle
                    txtStatActivityTitle = data.txtStatActivityTitle;
                    // read data.txtTripDataUniqueFellowRiders
                    txtTripDataUniqueFellowRiders = data.txtTripDataUniqueFellowRiders;
                    // read data.txtTripDataRunsStarted
                    txtTripDataRunsStarted = data.txtTripDataRunsStarted;
                    // read data.yearChooserClick
                    yearChooserClick = data.getYearChooserClick();
                    // read data.txtTripDataFriendsCount
                    txtTripDataFriendsCount = data.txtTripDataFriendsCount;
                    // read data.txtStatMapTitle
                    txtStatMapTitle = data.txtStatMapTitle;
                    // read data.txtTripDataLongestRun
                    txtTripDataLongestRun = data.txtTripDataLongestRun;
                    // read data.txtTripDataMembersInCurrentPack
                    txtTripDataMembersInCurrentPack = data.txtTripDataMembersInCurrentPack;
                    // read data.txtStatTrophiesTitle
                    txtStatTrophiesTitle = data.txtStatTrophiesTitle;
                    // read data.txtTripDataTotalDistance
                    txtTripDataTotalDistance = data.txtTripDataTotalDistance;
                    // read data.shareClick
                    shareClick = data.getShareClick();
                    // read data.txtTripDataPacksCount
                    txtTripDataPacksCount = data.txtTripDataPacksCount;
                }
        }

        // Example: a friendCount change sets 0x20. Since 0x20 & 0x221 is non-zero, the friend
        // count is read, while 0x20 & 0x203 is zero, so the year is skipped.
        if (((dirtyFlags & 0x221L) != 0)) {


                if (data != null) {
                    // read data.getFriendCount()
                    dataFriendCount = data.getFriendCount();
                }
        }

        if (((dirtyFlags & 0x241L) != 0)) {


                if (data != null) {
                    // read data.getPacksCnt()
                    dataPacksCnt = data.getPacksCnt();
                }
        }

        if (((dirtyFlags & 0x203L) != 0)) {


                if (data != null) {
                    // read data.getCurrentYear()
                    dataCurrentYear = data.getCurrentYear();
                }
        }

        if (((dirtyFlags & 0x205L) != 0)) {


                if (data != null) {
                    // read data.getRunsStartedCnt()
                    dataRunsStartedCnt = data.getRunsStartedCnt();
                }
        }

        if (((dirtyFlags & 0x209L) != 0)) {


                if (data != null) {
                    // read data.getTotalDistance()
                    dataTotalDistance = data.getTotalDistance();
                }
        }

        // 0x301 is 0x100 (uniqueFellowRidersCnt) combined with 0x200 and 0x1, the pattern that
        // every per-property mask follows.
        if (((dirtyFlags & 0x301L) != 0)) {


                if (data != null) {
                    // read data.getUniqueFellowRidersCnt()
                    dataUniqueFellowRidersCnt = data.getUniqueFellowRidersCnt();
                }
        }

        if (((dirtyFlags & 0x211L) != 0)) {


                if (data != null) {
                    // read data.getLongestRun()
                    dataLongestRun = data.getLongestRun();
                }
        }

        if (((dirtyFlags & 0x281L) != 0)) {


                if (data != null) {
                    // read data.getCurrentPackMembersCnt()
                    dataCurrentPackMembersCnt = data.getCurrentPackMembersCnt();
                }
        }

        // The apply phase uses the same masks as the read phase, so each view is written only when
        // its value was just read in this pass.
        if ((dirtyFlags & 0x201L) != 0) {

            // Setting a null listener removes any earlier click handler from the button.
            this.btnChooseYear.setOnClickListener(yearChooserClick);
            this.buttonShare.setOnClickListener(shareClick);
            // TextViewBindingAdapter.setText skips the write when the new text equals what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStatActivityTitle, txtStatActivityTitle);
            // One title value fills two views, so both always show the same activity title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStatActivityTitle2, txtStatActivityTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStatMapTitle, txtStatMapTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStatTrophiesTitle, txtStatTrophiesTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataFriendsCount, txtTripDataFriendsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataLongestRun, txtTripDataLongestRun);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataMembersInCurrentPack, txtTripDataMembersInCurrentPack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataPacksCount, txtTripDataPacksCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataRunsStarted, txtTripDataRunsStarted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataTotalDistance, txtTripDataTotalDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataUniqueFellowRiders, txtTripDataUniqueFellowRiders);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPackMembersCnt, dataCurrentPackMembersCnt);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendCount, dataFriendCount);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.longestRun, dataLongestRun);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packsCnt, dataPacksCnt);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runsStartedCnt, dataRunsStartedCnt);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalDistance, dataTotalDistance);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // This runs when currentYear's bit 0x2 is set, or when 0x1 or 0x200 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCurrentYear, dataCurrentYear);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uniqueFellowRidersCnt, dataUniqueFellowRidersCnt);
        }
    }
}
