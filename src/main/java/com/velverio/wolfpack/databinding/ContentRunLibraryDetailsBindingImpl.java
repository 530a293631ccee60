/*
 * Binds a RunLibraryDetailsViewModel to the run library details layout. Five texts come from
 * observable properties, three labels and the route-button text come from plain model fields, and
 * three click listeners come from model methods. Each observable property has its own dirty bit:
 * 0x2 runName, 0x4 runCountry, 0x8 runDistance, 0x10 startingPointName and 0x20 endingPointName.
 * Bit 0x1 means the model was replaced or changed as a whole, and 0x40 means a full invalidation.
 * executeBindings takes and clears these bits, then re-reads and reapplies only the groups whose
 * mask matches, so a single property change updates a single view.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentRunLibraryDetailsBindingImpl extends ContentRunLibraryDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no bound values, so they only fill slots 12 to 14 of the
        // bindings array.
        sViewsWithIds.put(R.id.run_row, 12);
        sViewsWithIds.put(R.id.waypoints_block, 13);
        sViewsWithIds.put(R.id.waypoints_list, 14);
    }
    /**
     * The mboundView fields hold views that have bound values but no id. Slot 5 is the
     * LinearLayout clicked for the starting location, slot 9 the one clicked for the destination,
     * and slot 8 the waypoints label.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Begins with all bits set; the constructor's invalidateAll then sets it to exactly 0x40.
     */
    private long mDirtyFlags = -1L;

    public ContentRunLibraryDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 is the root FrameLayout kept as runManagementCont, 1 to 11 are views
        // with bound values, and 12 to 14 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ContentRunLibraryDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, is reserved for the model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            );
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.runCountry.setTag(null);
        this.runDestination.setTag(null);
        this.runDistance.setTag(null);
        this.runManagementCont.setTag(null);
        this.runName.setTag(null);
        this.runStartingPoint.setTag(null);
        this.txtDestinationPoint.setTag(null);
        this.txtStartingPoint.setTag(null);
        this.viewRouteButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Only variable id 24, the one setData announces through notifyPropertyChanged, is
        // accepted; every other id returns false without touching the binding.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.RunLibraryDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.RunLibraryDetailsViewModel Data) {
        // Registering in slot 0 means every change event from this model reaches onFieldChange as
        // localFieldId 0; passing null drops the observation.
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
                return onChangeData((com.velverio.wolfpack.vm.RunLibraryDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.RunLibraryDetailsViewModel Data, int fieldId) {
        // Field id 0 is the whole-object notification and sets the same bit as replacing the
        // model, so it refreshes every view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and zeroing them in one locked step lets changes that arrive
            // mid-binding queue a new pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataEndingPointName = null;
        java.lang.String dataTxtViewRouteMap = null;
        java.lang.String dataTxtWayPointsLabel = null;
        java.lang.String dataTxtStartingPointLabel = null;
        android.view.View.OnClickListener dataOnStartingLocationClick = null;
        com.velverio.wolfpack.vm.RunLibraryDetailsViewModel data = mData;
        java.lang.String dataTxtDestinationLabel = null;
        android.view.View.OnClickListener dataOnDestinationClick = null;
        java.lang.String dataRunDistance = null;
        java.lang.CharSequence dataRunName = null;
        android.view.View.OnClickListener dataOnGotoRouteClick = null;
        java.lang.String dataStartingPointName = null;
        java.lang.CharSequence dataRunCountry = null;

        // 0x7f is the union of all seven bits, so an empty snapshot skips every read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask combines one property bit with 0x1 and 0x40. For 0x61 = 0x40 | 0x20 | 0x1,
            // the destination name is re-read on a new model, on a full invalidation or on an
            // endingPointName change.
            if ((dirtyFlags & 0x61L) != 0) {

                    // With a null model every value stays null, so the later setText calls clear
                    // the texts and the setOnClickListener calls remove the listeners.
                    if (data != null) {
                        // read data.endingPointName
                        dataEndingPointName = data.getEndingPointName();
                    }
            }
            // Labels, route text and listeners have no bit of their own, so they refresh only on
            // 0x1 or 0x40; a change to those fields alone is not picked up unless the whole model
            // is notified.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (data != null) {
                        // read data.txtViewRouteMap
                        dataTxtViewRouteMap = data.txtViewRouteMap;
                        // read data.txtWayPointsLabel
                        dataTxtWayPointsLabel = data.txtWayPointsLabel;
                        // read data.txtStartingPointLabel
                        dataTxtStartingPointLabel = data.txtStartingPointLabel;
                        // read data.onStartingLocationClick()
                        dataOnStartingLocationClick = data.onStartingLocationClick();
                        // read data.txtDestinationLabel
                        dataTxtDestinationLabel = data.txtDestinationLabel;
                        // read data.onDestinationClick()
                        dataOnDestinationClick = data.onDestinationClick();
                        // read data.onGotoRouteClick()
                        dataOnGotoRouteClick = data.onGotoRouteClick();
                    }
            }
            // For example, a runDistance change sets only 0x8. Because 0x49 & 0x8 is nonzero,
            // runDistance is re-read, while 0x41 & 0x8 is zero, so the labels and listeners are
            // left as they are.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (data != null) {
                        // read data.runDistance
                        dataRunDistance = data.getRunDistance();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (data != null) {
                        // read data.runName
                        dataRunName = data.getRunName();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (data != null) {
                        // read data.startingPointName
                        dataStartingPointName = data.getStartingPointName();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (data != null) {
                        // read data.runCountry
                        dataRunCountry = data.getRunCountry();
                    }
            }
        }
        // Views are written in the same mask groups as the reads, so a view is only written when
        // its value was just re-read.
        if ((dirtyFlags & 0x41L) != 0) {

            this.mboundView5.setOnClickListener(((android.view.View.OnClickListener) (dataOnStartingLocationClick)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataTxtWayPointsLabel);
            this.mboundView9.setOnClickListener(((android.view.View.OnClickListener) (dataOnDestinationClick)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDestinationPoint, dataTxtDestinationLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStartingPoint, dataTxtStartingPointLabel);
            this.viewRouteButton.setOnClickListener(((android.view.View.OnClickListener) (dataOnGotoRouteClick)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewRouteButton, dataTxtViewRouteMap);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runCountry, dataRunCountry);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runDestination, dataEndingPointName);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runDistance, dataRunDistance);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runName, dataRunName);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.runStartingPoint, dataStartingPointName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): runName
        flag 2 (0x4L): runCountry
        flag 3 (0x8L): runDistance
        flag 4 (0x10L): startingPointName
        flag 5 (0x20L): endingPointName
        flag 6 (0x40L): null
    flag mapping end*/
}
