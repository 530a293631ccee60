/*
 * Maps a RunInListViewModel onto the row_run_in_list views: click listeners, label strings, date,
 * description, user count, distance and duration texts, and the visibility of the chat block and
 * bookmark marker. mDirtyFlags records what must be redrawn, with 0x1 for a new or wholly changed
 * model, 0x200 for full invalidation, and bits 0x4 to 0x100 for single properties reported through
 * onChangeData. executeBindings takes and clears the flags under the lock, reads from the model
 * only the values whose masks match, then writes them to views in a second phase. Every mask
 * includes 0x1 and 0x200, so a new model or invalidateAll refreshes everything.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.RunInListViewModel;

public class RowRunInListBindingImpl extends RowRunInListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 24 to 31 of the bindings array; slots 0 to 23 are filled
        // otherwise and are the ones whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout_runs, 24);
        sViewsWithIds.put(R.id.layout_run_item_bookmark, 25);
        sViewsWithIds.put(R.id.favorite_icon, 26);
        sViewsWithIds.put(R.id.pack_photo, 27);
        sViewsWithIds.put(R.id.pack_name, 28);
        sViewsWithIds.put(R.id.run_button_image, 29);
        sViewsWithIds.put(R.id.run_button_text, 30);
        sViewsWithIds.put(R.id.run_button_image_2, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowRunInListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns 32 slots for the private constructor to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private RowRunInListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order: chatMsgBlock comes from slot 22 and
        // viewRunBookmarked from slot 4, so a renumbered layout needs the matching index here.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (com.daimajia.swipe.SwipeLayout) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // setTag(null) runs on exactly the views in slots 0 to 23, the root included; the
        // id-mapped views in slots 24 to 31 keep their tags.
        this.chatMsgBlock.setTag(null);
        this.imgRunMap.setTag(null);
        this.layoutRunItem.setTag(null);
        this.layoutRunItemChat.setTag(null);
        this.layoutRunItemDistance.setTag(null);
        this.layoutRunItemDuration.setTag(null);
        this.layoutRunItemMap.setTag(null);
        this.layoutRunItemSeparator.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.runBlock.setTag(null);
        this.runButton.setTag(null);
        this.runButton2.setTag(null);
        this.runButtonText2.setTag(null);
        this.txtBookmark.setTag(null);
        this.txtRunItemDistance.setTag(null);
        this.txtRunItemDistanceLabel.setTag(null);
        this.txtRunItemDistanceUnit.setTag(null);
        this.txtRunItemDuration.setTag(null);
        this.txtRunItemDurationLabel.setTag(null);
        this.txtRunItemDurationUnit.setTag(null);
        this.txtRunsItemDate.setTag(null);
        this.txtRunsItemDescription.setTag(null);
        this.txtRunsItemUserCount.setTag(null);
        this.viewRunBookmarked.setTag(null);
        setRootTag(root);
        // Scheduled last, because executeBindings writes to most of the fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 alone forces a full redraw because every mask in executeBindings contains
                // it; for example 0x200 & 0x241 is nonzero, so the distance text is reread.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 24 and 168 are the generated ids of the "data" and "view" variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, telling the caller the variable was not applied to this
        // layout.
        boolean variableSet = true;
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.RunInListViewModel) variable);
        }
        else if (168 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable RunInListViewModel Value) {
        // Slot 0 moves its observation to the new model, dropping the old one; a null Value just
        // stops observing.
        updateRegistration(0, Value);
        this.mData = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to the data variable.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setView(@Nullable View Value) {
        // Store only: no dirty bit is set, so it never triggers a redraw.
        this.mView = Value;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, holding the model registered by setData.
                return onChangeData((com.velverio.wolfpack.vm.rows.RunInListViewModel) object, fieldId);
        }
        return false;
    }

    // maps the generated property ids of the view model to dirty flags; 0 means every property
    private boolean onChangeData(RunInListViewModel data, int fieldId) {
        // A whole-model notification sets 0x1, which every mask contains, so the full row is
        // reread.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Other property ids report no change; listeners and label strings in the 0x201 group
        // change only with a new model or full invalidation.
        return false;
    }

    @Override
    protected void executeBindings() {

        android.view.View.OnClickListener dataOnChatButtonClick = null;
        java.lang.String dataTxtPlanRun = null;
        android.view.View.OnClickListener dataOnViewButtonClick = null;
        android.view.View.OnClickListener dataOnRunAgainButtonClick = null;
        java.lang.String dataTxtKM = null;
        android.view.View.OnClickListener dataOnRunButtonClick = null;
        java.lang.String dataTxtDistance = null;
        java.lang.String dataTxtDuration = null;
        java.lang.String dataTxtH = null;
        // Every read below goes through this local, so a null model leaves all values at their
        // defaults: null texts and listeners, chat block GONE and bookmark marker INVISIBLE.
        com.velverio.wolfpack.vm.rows.RunInListViewModel data = mData;
        java.lang.String dataTxtBookmark = null;
        boolean favouriteVisible = false;
        int dataChatButtonVisibleViewVISIBLEViewGONE = 0;
        int favouriteVisibleViewVISIBLEViewINVISIBLE = 0;

        long dirtyFlags = 0;
        // Copy and clear happen in one locked step, so a notification arriving while views are
        // written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataRunDate = null;
        java.lang.String dataDistance = null;
        java.lang.String dataRunUsersCnt = null;
        java.lang.String dataRunDescription = null;
        boolean chatButtonVisible = false;
        java.lang.String dataDurationToHours = null;

        // 0x3fd is the union of every mask below, so the read phase is skipped when no relevant
        // bit is set.
        if ((dirtyFlags & 0x3fdL) != 0) {

            // 0x201 holds the listeners and fixed label strings; they are read only for a new
            // model or full invalidation.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (data != null) {
                        // read data.onViewButtonClick()
                        dataOnViewButtonClick = data.onViewButtonClick();
                        // read data.txtDistance
                        dataTxtDistance = data.txtDistance;
                        // read data.txtPlanRun
                        dataTxtPlanRun = data.txtPlanRun;
                        // read data.txtKM
                        dataTxtKM = data.txtKM;
                        // read data.onRunAgainButtonClick()
                        dataOnRunAgainButtonClick = data.onRunAgainButtonClick();
                        // read data.onRunButtonClick()
                        dataOnRunButtonClick = data.onRunButtonClick();
                        // read data.txtDuration
                        dataTxtDuration = data.txtDuration;
                        // read data.txtH
                        dataTxtH = data.txtH;
                        // read data.onChatButtonClick()
                        dataOnChatButtonClick = data.onChatButtonClick();
                        // read data.txtBookmark
                        dataTxtBookmark = data.txtBookmark;
                    }
            }
            // With a null model chatButtonVisible stays false, so the chat block becomes GONE.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (data != null) {
                        // read data.chatButtonVisible
                        chatButtonVisible = data.isChatButtonVisible();
                    }
                if((dirtyFlags & 0x301L) != 0) {
                    if(chatButtonVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read chatButtonVisible ? View.VISIBLE : View.GONE
                    dataChatButtonVisibleViewVISIBLEViewGONE = ((chatButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The bookmark marker uses INVISIBLE when false, so its space in the row is kept.
            if ((dirtyFlags & 0x205L) != 0) {

                    if (data != null) {
                        // read data.favouriteVisible
                        favouriteVisible = data.isFavouriteVisible();
                    }
                if((dirtyFlags & 0x205L) != 0) {
                    if(favouriteVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read favouriteVisible ? View.VISIBLE : View.INVISIBLE
                    favouriteVisibleViewVISIBLEViewINVISIBLE = ((favouriteVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Duration text comes from getDurationToHours, not from a raw field.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (data != null) {
                        // read data.getDurationToHours()
                        dataDurationToHours = data.getDurationToHours();
                    }

            }
            if ((dirtyFlags & 0x209L) != 0) {

                    if (data != null) {
                        // read data.runUsersCnt
                        dataRunUsersCnt = data.getRunUsersCnt();
                    }

            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (data != null) {
                        // read data.runDescription
                        dataRunDescription = data.getRunDescription();
                    }

            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (data != null) {
                        // read data.distance
                        dataDistance = data.getDistance();
                    }

            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (data != null) {
                        // read data.runDate
                        dataRunDate = data.getRunDate();
                    }

            }
        }

            // The apply phase repeats the read-phase masks, so each view is written only when the
            // value it shows was reread in this pass.
            if ((dirtyFlags & 0x201L) != 0) {

                this.chatMsgBlock.setOnClickListener(dataOnChatButtonClick);
                this.imgRunMap.setOnClickListener(dataOnViewButtonClick);
                // layoutRunItem, imgRunMap and the distance and duration blocks all get the same
                // onViewButtonClick listener.
                this.layoutRunItem.setOnClickListener(dataOnViewButtonClick);
                this.layoutRunItemDistance.setOnClickListener(dataOnViewButtonClick);
                this.layoutRunItemDuration.setOnClickListener(dataOnViewButtonClick);
                this.runButton.setOnClickListener(dataOnRunButtonClick);
                this.runButton2.setOnClickListener(dataOnRunAgainButtonClick);
                // TextViewBindingAdapter.setText leaves the view alone when the new text equals
                // the current one, so repeated passes avoid needless relayouts.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runButtonText2, dataTxtPlanRun);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBookmark, dataTxtBookmark);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunItemDistanceLabel, dataTxtDistance);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunItemDistanceUnit, dataTxtKM);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunItemDurationLabel, dataTxtDuration);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunItemDurationUnit, dataTxtH);
            }
            if ((dirtyFlags & 0x301L) != 0) {

                // Takes VISIBLE or GONE as computed from isChatButtonVisible in the read phase.
                this.layoutRunItemChat.setVisibility(dataChatButtonVisibleViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x241L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunItemDistance, dataDistance);
            }
            if ((dirtyFlags & 0x281L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunItemDuration, dataDurationToHours);
            }
            if ((dirtyFlags & 0x221L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunsItemDate, dataRunDate);
            }
            if ((dirtyFlags & 0x211L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunsItemDescription, dataRunDescription);
            }
            if ((dirtyFlags & 0x209L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunsItemUserCount, dataRunUsersCnt);
            }
            if ((dirtyFlags & 0x205L) != 0) {

                // Takes VISIBLE or INVISIBLE as computed from isFavouriteVisible in the read
                // phase.
                this.viewRunBookmarked.setVisibility(favouriteVisibleViewVISIBLEViewINVISIBLE);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
