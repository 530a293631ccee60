/*
 * Implements the stats page binding around one observed field, the StatsUserViewModel. Changes
 * arrive through setData or onChangeData, which OR bits into mDirtyFlags under the object's lock
 * and request a rebind. executeBindings takes and clears the bits in one locked step, reads from
 * the model only the values whose mask matches, and then writes only the matching views. Bit 0
 * stands for the whole model, bits 1 to 8 for single counters and bit 9 for invalidateAll, so each
 * counter mask is 0x201 plus that counter's bit.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Binds a StatsUserViewModel the way ContentTripDataBindingImpl binds its model. Each bindable
 * counter has a dirty bit of its own; the titles and listeners are reread only when the model is
 * replaced or everything is invalidated.
 */
public class StatsUserFragmentBindingImpl extends StatsUserFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression are looked up by id into slots 24 to 27.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 23 hold the views found by their binding tags; these four come after them,
        // are found by id, and none of them is written in executeBindings.
        sViewsWithIds.put(R.id.stats_chart, 24);
        sViewsWithIds.put(R.id.runs_chart_year_picker, 25);
        sViewsWithIds.put(R.id.badges_block, 26);
        sViewsWithIds.put(R.id.rv_stats_badges, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Slots 6 and 15 are containers without a named field; they are kept so their layout tags can
     * be cleared here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    public StatsUserFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 sizes the array for slots 0 to 27: the tagged views plus the four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's parameter order, so slot numbers jump around:
     * badgesBlock is slot 26 and layoutStatContainer, the root, is slot 0.
     */
    private StatsUserFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 = data.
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
        // Tags are cleared only on views that were found by tag; badgesBlock, runsChartYearPicker,
        // rvStatsBadges and statsChart are left as they are.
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
        setRootTag(root);
        // Replaces the all-ones start value with bit 9 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 matches every mask below, so a full pass rereads all model values and
                // writes every bound view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, even when no model has been set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing; a value of another type fails the cast.
        if (24 == variableId) { // data
            setData((com.velverio.wolfpack.vm.StatsUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.StatsUserViewModel Data) {
        // Moves the property listener from the old model to the new one so its callbacks reach
        // onChangeData; null only removes the old listener.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0 is part of every mask, so a new model rereads all values, not only the
            // counters.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the data variable changed.
        notifyPropertyChanged(24);
        // Schedules one pass for this change and any that follow before it runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the model, is the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.StatsUserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.StatsUserViewModel Data, int fieldId) {
        // An all-properties change is treated like a new model. Each known counter sets only its
        // own bit, and an unknown field id returns false, so the base does not rebind.
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) { // currentYear
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 120) { // runsStartedCnt
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 132) { // totalDistance
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 68) { // longestRun
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 50) { // friendCount
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 88) { // packsCnt
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 21) { // currentPackMembersCnt
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 150) { // uniqueFellowRidersCnt
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Reached for field ids the views do not depend on, such as the title fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under one lock means a change arriving during the pass sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener dataYearChooserClick = null;
        // The model is read once into a local so the whole pass works on the same instance.
        com.velverio.wolfpack.vm.StatsUserViewModel data = mData;
        android.view.View.OnClickListener dataShareClick = null;
        java.lang.String dataTxtStatActivityTitle = null;
        java.lang.String dataTxtStatMapTitle = null;
        java.lang.String dataTxtStatTrophiesTitle = null;
        java.lang.String dataTxtTripDataFriendsCount = null;
        java.lang.String dataTxtTripDataLongestRun = null;
        java.lang.String dataTxtTripDataMembersInCurrentPack = null;
        java.lang.String dataTxtTripDataPacksCount = null;
        java.lang.String dataTxtTripDataRunsStarted = null;
        java.lang.String dataTxtTripDataTotalDistance = null;
        java.lang.String dataTxtTripDataUniqueFellowRiders = null;
        java.lang.String dataCurrentYear = null;
        java.lang.String dataRunsStartedCnt = null;
        java.lang.String dataTotalDistance = null;
        java.lang.String dataLongestRun = null;
        java.lang.String dataFriendCount = null;
        java.lang.String dataPacksCnt = null;
        java.lang.String dataCurrentPackMembersCnt = null;
        java.lang.String dataUniqueFellowRidersCnt = null;

        // 0x3ff covers bits 0 to 9, so any pending change enters the read block; when no bit is
        // set every local stays null and no view is written either.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Titles and the two listeners have no bit of their own, so they are reread only on
            // bit 0 or bit 9.
            if ((dirtyFlags & 0x201L) != 0) {

                    // With a null model every local stays null, and the writes below clear the
                    // texts and remove both listeners.
                    if (data != null) {
                        // read data.yearChooserClick
                        dataYearChooserClick = data.getYearChooserClick();
                        // read data.shareClick
                        dataShareClick = data.getShareClick();
                        // read data.txtStatActivityTitle
                        dataTxtStatActivityTitle = data.txtStatActivityTitle;
                        // read data.txtStatMapTitle
                        dataTxtStatMapTitle = data.txtStatMapTitle;
                        // read data.txtStatTrophiesTitle
                        dataTxtStatTrophiesTitle = data.txtStatTrophiesTitle;
                        // read data.txtTripDataFriendsCount
                        dataTxtTripDataFriendsCount = data.txtTripDataFriendsCount;
                        // read data.txtTripDataLongestRun
                        dataTxtTripDataLongestRun = data.txtTripDataLongestRun;
                        // read data.txtTripDataMembersInCurrentPack
                        dataTxtTripDataMembersInCurrentPack = data.txtTripDataMembersInCurrentPack;
                        // read data.txtTripDataPacksCount
                        dataTxtTripDataPacksCount = data.txtTripDataPacksCount;
                        // read data.txtTripDataRunsStarted
                        dataTxtTripDataRunsStarted = data.txtTripDataRunsStarted;
                        // read data.txtTripDataTotalDistance
                        dataTxtTripDataTotalDistance = data.txtTripDataTotalDistance;
                        // read data.txtTripDataUniqueFellowRiders
                        dataTxtTripDataUniqueFellowRiders = data.txtTripDataUniqueFellowRiders;
                    }
            }

            // Example: a currentYear change sets 0x2; 0x2 & 0x203 is nonzero, so the year is read,
            // while 0x2 & 0x201 is zero and the titles are skipped.
            if ((dirtyFlags & 0x203L) != 0) {

                    if (data != null) {
                        // read data.currentYear
                        dataCurrentYear = data.getCurrentYear();
                    }
            }

            // Example: a runsStartedCnt change sets 0x4; only this mask and its matching write at
            // 0x205 see it, so only the runs counter changes.
            if ((dirtyFlags & 0x205L) != 0) {

                    if (data != null) {
                        // read data.runsStartedCnt
                        dataRunsStartedCnt = data.getRunsStartedCnt();
                    }
            }

            if ((dirtyFlags & 0x209L) != 0) {

                    if (data != null) {
                        // read data.totalDistance
                        dataTotalDistance = data.getTotalDistance();
                    }
            }

            if ((dirtyFlags & 0x211L) != 0) {

                    if (data != null) {
                        // read data.longestRun
                        dataLongestRun = data.getLongestRun();
                    }
            }

            if ((dirtyFlags & 0x221L) != 0) {

                    if (data != null) {
                        // read data.friendCount
                        dataFriendCount = data.getFriendCount();
                    }
            }

            if ((dirtyFlags & 0x241L) != 0) {

                    if (data != null) {
                        // read data.packsCnt
                        dataPacksCnt = data.getPacksCnt();
                    }
            }

            if ((dirtyFlags & 0x281L) != 0) {

                    if (data != null) {
                        // read data.currentPackMembersCnt
                        dataCurrentPackMembersCnt = data.getCurrentPackMembersCnt();
                    }
            }

            // Bit 8, 0x100, is the last counter bit; together with bit 9 for invalidate all, the
            // flags fit in ten bits.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (data != null) {
                        // read data.uniqueFellowRidersCnt
                        dataUniqueFellowRidersCnt = data.getUniqueFellowRidersCnt();
                    }
            }
        }
        // The write masks repeat the read masks, so a view is only written in a pass where its
        // value was just read; a view whose mask misses keeps its current text.
        if ((dirtyFlags & 0x201L) != 0) {

            // A null listener from the model removes the one set before.
            this.btnChooseYear.setOnClickListener(dataYearChooserClick);
            this.buttonShare.setOnClickListener(dataShareClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStatActivityTitle, dataTxtStatActivityTitle);
            // The second activity title is given the same string as the first.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStatActivityTitle2, dataTxtStatActivityTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStatMapTitle, dataTxtStatMapTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStatTrophiesTitle, dataTxtStatTrophiesTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataFriendsCount, dataTxtTripDataFriendsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataLongestRun, dataTxtTripDataLongestRun);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataMembersInCurrentPack, dataTxtTripDataMembersInCurrentPack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataPacksCount, dataTxtTripDataPacksCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataRunsStarted, dataTxtTripDataRunsStarted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataTotalDistance, dataTxtTripDataTotalDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTripDataUniqueFellowRiders, dataTxtTripDataUniqueFellowRiders);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPackMembersCnt, dataCurrentPackMembersCnt);
        }
        // Example: a friendCount change gives dirty 0x20, which matches 0x221 here and at the
        // read, but not 0x201, so friendCount is the only view written.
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
        // txtCurrentYear uses bit 1, so a currentYear notice changes only this view.
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCurrentYear, dataCurrentYear);
        }
        // Counter texts come straight from the model's getters; any formatting of the numbers
        // happens in the model.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uniqueFellowRidersCnt, dataUniqueFellowRidersCnt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.currentYear
        flag 2 (0x4L): data.runsStartedCnt
        flag 3 (0x8L): data.totalDistance
        flag 4 (0x10L): data.longestRun
        flag 5 (0x20L): data.friendCount
        flag 6 (0x40L): data.packsCnt
        flag 7 (0x80L): data.currentPackMembersCnt
        flag 8 (0x100L): data.uniqueFellowRidersCnt
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
