/*
 * Binds a RunDetailsViewModel to the run-details layout and pushes its values into the layout's
 * text views, switches and click targets. The constructor maps 36 views out of the root, clears
 * their lookup tags and requests a full first bind. After that, changes arrive through setData or
 * through property-change callbacks (onFieldChange, then onChangeData). Each one ORs a bit into
 * the 64-bit mDirtyFlags mask under the instance lock and asks for a rebind. executeBindings takes
 * the mask, clears it, reads only the view-model values whose bit, the view-model bit or the
 * invalidate-all bit is set, then writes those values into their views.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velverio.wolfpack.R;

public class FragmentRunDetailsBindingImpl extends FragmentRunDetailsBinding  {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views in this table are found by their id instead of a binding tag and are placed in the
     * given slots 33, 34 and 35. The constructor then hands them to the superclass like every
     * other slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.run_photo, 33);
        sViewsWithIds.put(R.id.img_run_button_details, 34);
        sViewsWithIds.put(R.id.txt_run_details_run, 35);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Each mboundViewN holds the view found in bindings[N]. Only mboundView9 and mboundView13 get
     * click listeners in executeBindings; the rest only have their tags cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks the root's hierarchy and fills an array of 36 slots, indexed 0 to 35.
     * Every index read by the private constructor must be below this count, and 35 is the highest.
     */
    public FragmentRunDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed up is the count of observed objects: just the view model, tracked as local
     * field 0. Each slot is cast to the widget type the superclass expects, in the superclass's
     * parameter order. A layout that puts a different view type in a slot fails here with a
     * ClassCastException.
     */
    private FragmentRunDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.Switch) bindings[30]
            , (android.widget.Switch) bindings[31]
            , (android.widget.Switch) bindings[32]
            , (android.widget.LinearLayout) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to locate bound views leaves each view's tag
        // free for other code. The id-mapped views in slots 33 to 35 were not found by tag.
        this.imgRunDetailsMap.setTag(null);
        this.layoutRunItemMap.setTag(null);
        this.lblDescription.setTag(null);
        this.lblEnd.setTag(null);
        this.lblName.setTag(null);
        this.lblRouteOptions.setTag(null);
        this.lblRunInfo.setTag(null);
        this.lblStart.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.packName.setTag(null);
        this.routeBlock.setTag(null);
        this.routeOption1.setTag(null);
        this.routeOption2.setTag(null);
        this.routeOption3.setTag(null);
        this.runButton.setTag(null);
        this.txtEnd.setTag(null);
        this.txtRunDescription.setTag(null);
        this.txtRunDistance.setTag(null);
        this.txtRunDistanceTitle.setTag(null);
        this.txtRunDistanceUnit.setTag(null);
        this.txtRunDuration.setTag(null);
        this.txtRunDurationTitle.setTag(null);
        this.txtRunDurationUnit.setTag(null);
        this.txtRunName.setTag(null);
        this.txtRunTimeLeft.setTag(null);
        this.txtStart.setTag(null);
        this.txtUsersCount.setTag(null);
        // Stores this binding on the root view so later lookups of the binding for that view
        // return this instance.
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings writes every view, even before
        // setData is called. With no view model, texts are cleared, switches are unchecked and
        // listeners are null.
        invalidateAll();
    }

    /**
     * Assigns the mask instead of ORing into it; any pending per-property bits can be dropped
     * because every test mask in executeBindings also contains 0x2000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * True from the moment any setter or change callback sets a bit until executeBindings takes
     * and clears the mask. This binding has no child bindings to consult.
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
     * Routes only variable id 24 to setData; returning false for any other id tells the caller
     * this layout has no such variable. A value that is not a RunDetailsViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24: "data"
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.RunDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the change listener from the previous view model to this one under
     * local field 0, so only the current model's notifications reach onChangeData. Bit 0 is in
     * every test mask, so a new model refreshes every view. notifyPropertyChanged(24) informs
     * observers of the binding itself, and requestRebind schedules executeBindings.
     */
    public void setData(@Nullable com.velverio.wolfpack.vm.RunDetailsViewModel Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only observed object. A true result means a dirty bit was set, and the
     * base class then schedules a rebind. False means nothing needs redrawing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.RunDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own dirty bit, following the flag mapping at the end of the
     * class; unknown ids return false and cause no rebind. For example, a runTimeLeft change (id
     * 118) sets 0x8. Among the write blocks only the 0x2009 test matches, so only txtRunTimeLeft
     * is rewritten.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.RunDetailsViewModel Data, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // runUsersCnt
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // packName
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // runTimeLeft
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // distance
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // duration
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // runName
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // startDate
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // endDate
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // runNote
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // avoidHighwaysChecked
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // avoidTollsChecked
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // avoidFerriesChecked
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside one lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTxtRunDetailsRouteOption3Text = null;
        java.lang.String dataTxtEnd = null;
        android.view.View.OnClickListener dataOnPackNameClick = null;
        java.lang.String dataTxtRunDescriptionText = null;
        java.lang.String dataTxtDistance = null;
        java.lang.String dataTxtNameLabel = null;
        java.lang.String dataTxtRunInfoTitle = null;
        java.lang.CharSequence dataRunName = null;
        java.lang.String dataTxtKM = null;
        boolean dataIsAvoidHighwaysChecked = false;
        java.lang.String dataTxtRunDetailsRouteOption2Text = null;
        java.lang.String dataTxtStart = null;
        java.lang.String dataDistance = null;
        android.view.View.OnClickListener dataOnGotoRouteClick = null;
        java.lang.String dataTxtRunDetailsRouteText = null;
        boolean dataIsAvoidFerriesChecked = false;
        java.lang.String dataTxtDuration = null;
        // The view model is read once into a local, so a setData during this pass cannot mix
        // values from two models within it.
        com.velverio.wolfpack.vm.RunDetailsViewModel data = mData;
        java.lang.String dataTxtRunDetailsRouteOption1Text = null;
        java.lang.String dataDuration = null;
        java.lang.CharSequence dataEndDate = null;
        java.lang.String dataTxtH = null;
        java.lang.String dataRunUsersCnt = null;
        android.view.View.OnClickListener dataOnRunButtonClick = null;
        java.lang.CharSequence dataRunNote = null;
        java.lang.CharSequence dataStartDate = null;
        boolean dataIsAvoidTollsChecked = false;
        java.lang.CharSequence dataRunTimeLeft = null;
        java.lang.CharSequence dataPackName = null;

        // 0x3fff covers bits 0 through 13, so any dirty bit enters the read phase. Every local
        // keeps its null or false default when its read is skipped or data is null.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // read data == null ? null : data.txtRunDetailsRouteOption3Text
            if ((dirtyFlags & 0x2001L) != 0) {

                    // The plain text fields and click listeners have no bit of their own. They are
                    // reread only under 0x2001, when the view model is set or all properties or
                    // everything are invalidated.
                    if (data != null) {
                        // read data.txtRunDetailsRouteOption3Text
                        dataTxtRunDetailsRouteOption3Text = data.txtRunDetailsRouteOption3Text;
                    }
            }
            // read data == null ? null : data.endDate
            if ((dirtyFlags & 0x2101L) != 0) {

                    // 0x2101 is the endDate bit (0x100) plus the view-model bit (0x1) plus the
                    // invalidate-all bit (0x2000). The other property reads are built the same way
                    // from their own bit.
                    if (data != null) {
                        // read data.endDate
                        dataEndDate = data.getEndDate();
                    }
            }
            // read data == null ? null : data.txtEnd
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.txtEnd
                        dataTxtEnd = data.txtEnd;
                    }
            }
            // read data == null ? null : data.onPackNameClick()
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.onPackNameClick()
                        dataOnPackNameClick = data.onPackNameClick();
                    }
            }
            // read data == null ? null : data.txtRunDescriptionText
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.txtRunDescriptionText
                        dataTxtRunDescriptionText = data.txtRunDescriptionText;
                    }
            }
            // read data == null ? null : data.txtDistance
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.txtDistance
                        dataTxtDistance = data.txtDistance;
                    }
            }
            // read data == null ? null : data.txtNameLabel
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.txtNameLabel
                        dataTxtNameLabel = data.txtNameLabel;
                    }
            }
            // read data == null ? null : data.txtRunInfoTitle
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.txtRunInfoTitle
                        dataTxtRunInfoTitle = data.txtRunInfoTitle;
                    }
            }
            // read data == null ? null : data.runName
            if ((dirtyFlags & 0x2041L) != 0) {

                    if (data != null) {
                        // read data.runName
                        dataRunName = data.getRunName();
                    }
            }
            // read data == null ? null : data.txtKM
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.txtKM
                        dataTxtKM = data.txtKM;
                    }
            }
            // read data == null ? false : data.isAvoidHighwaysChecked
            if ((dirtyFlags & 0x2401L) != 0) {

                    // The three avoid flags are read through boolean getters. With a null model
                    // they stay false, so the switches are written unchecked.
                    if (data != null) {
                        // read data.isAvoidHighwaysChecked
                        dataIsAvoidHighwaysChecked = data.isAvoidHighwaysChecked();
                    }
            }
            // read data == null ? null : data.txtRunDetailsRouteOption2Text
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.txtRunDetailsRouteOption2Text
                        dataTxtRunDetailsRouteOption2Text = data.txtRunDetailsRouteOption2Text;
                    }
            }
            // read data == null ? null : data.txtStart
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.txtStart
                        dataTxtStart = data.txtStart;
                    }
            }
            // read data == null ? null : data.distance
            if ((dirtyFlags & 0x2011L) != 0) {

                    if (data != null) {
                        // read data.distance
                        dataDistance = data.getDistance();
                    }
            }
            // read data == null ? null : data.onGotoRouteClick()
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.onGotoRouteClick()
                        dataOnGotoRouteClick = data.onGotoRouteClick();
                    }
            }
            // read data == null ? null : data.txtRunDetailsRouteText
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.txtRunDetailsRouteText
                        dataTxtRunDetailsRouteText = data.txtRunDetailsRouteText;
                    }
            }
            // read data == null ? false : data.isAvoidFerriesChecked
            if ((dirtyFlags & 0x3001L) != 0) {

                    // 0x3001 combines the ferries bit (0x1000) with bits 0 and 13. Only this read
                    // and its matching write react to an avoidFerriesChecked change.
                    if (data != null) {
                        // read data.isAvoidFerriesChecked
                        dataIsAvoidFerriesChecked = data.isAvoidFerriesChecked();
                    }
            }
            // read data == null ? null : data.txtDuration
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.txtDuration
                        dataTxtDuration = data.txtDuration;
                    }
            }
            // read data == null ? null : data.txtRunDetailsRouteOption1Text
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.txtRunDetailsRouteOption1Text
                        dataTxtRunDetailsRouteOption1Text = data.txtRunDetailsRouteOption1Text;
                    }
            }
            // read data == null ? null : data.duration
            if ((dirtyFlags & 0x2021L) != 0) {

                    if (data != null) {
                        // read data.duration
                        dataDuration = data.getDuration();
                    }
            }
            // read data == null ? null : data.txtH
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.txtH
                        dataTxtH = data.txtH;
                    }
            }
            // read data == null ? null : data.runUsersCnt
            if ((dirtyFlags & 0x2003L) != 0) {

                    // 0x2003 adds the runUsersCnt bit (0x2) to the view-model and invalidate-all
                    // bits. The count arrives as a String, not a number.
                    if (data != null) {
                        // read data.runUsersCnt
                        dataRunUsersCnt = data.getRunUsersCnt();
                    }
            }
            // read data == null ? null : data.onRunButtonClick()
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (data != null) {
                        // read data.onRunButtonClick()
                        dataOnRunButtonClick = data.onRunButtonClick();
                    }
            }
            // read data == null ? null : data.runNote
            if ((dirtyFlags & 0x2201L) != 0) {

                    if (data != null) {
                        // read data.runNote
                        dataRunNote = data.getRunNote();
                    }
            }
            // read data == null ? null : data.startDate
            if ((dirtyFlags & 0x2081L) != 0) {

                    if (data != null) {
                        // read data.startDate
                        dataStartDate = data.getStartDate();
                    }
            }
            // read data == null ? false : data.isAvoidTollsChecked
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (data != null) {
                        // read data.isAvoidTollsChecked
                        dataIsAvoidTollsChecked = data.isAvoidTollsChecked();
                    }
            }
            // read data == null ? null : data.runTimeLeft
            if ((dirtyFlags & 0x2009L) != 0) {

                    if (data != null) {
                        // read data.runTimeLeft
                        dataRunTimeLeft = data.getRunTimeLeft();
                    }
            }
            // read data == null ? null : data.packName
            if ((dirtyFlags & 0x2005L) != 0) {

                    if (data != null) {
                        // read data.packName
                        dataPackName = data.getPackName();
                    }
            }
        }
        // Each write block tests the same mask as the read that filled its local. A view is
        // therefore only written with a value that was actually read in this pass, never with a
        // default left by a skipped read.
        if ((dirtyFlags & 0x2001L) != 0) {

            // The map image and the containers mboundView13 and mboundView9 all receive the same
            // listener, so a tap on any of them runs onGotoRouteClick's handler.
            this.imgRunDetailsMap.setOnClickListener(dataOnGotoRouteClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblDescription, dataTxtRunDescriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblEnd, dataTxtEnd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblName, dataTxtNameLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblRouteOptions, dataTxtRunDetailsRouteText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblRunInfo, dataTxtRunInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblStart, dataTxtStart);
            this.mboundView13.setOnClickListener(dataOnGotoRouteClick);
            this.mboundView9.setOnClickListener(dataOnGotoRouteClick);
            this.packName.setOnClickListener(dataOnPackNameClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeOption1, dataTxtRunDetailsRouteOption1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeOption2, dataTxtRunDetailsRouteOption2Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeOption3, dataTxtRunDetailsRouteOption3Text);
            this.runButton.setOnClickListener(dataOnRunButtonClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunDistanceTitle, dataTxtDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunDistanceUnit, dataTxtKM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunDurationTitle, dataTxtDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunDurationUnit, dataTxtH);
        }
        // The packName text has its own bit (0x4), but its click listener sits in the 0x2001 block
        // above. A packName change therefore updates the text without touching the listener.
        if ((dirtyFlags & 0x2005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packName, dataPackName);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            // Sets routeOption1 checked state from the avoid-highways flag. The adapter skips the
            // call when the view already has that state, which avoids re-firing checked-change
            // listeners for an unchanged value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.routeOption1, dataIsAvoidHighwaysChecked);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            // Example: avoidTollsChecked (id 10) sets 0x800, 0x800 & 0x2801 is non-zero, and
            // routeOption2 is updated while routeOption1 and routeOption3 are left alone.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.routeOption2, dataIsAvoidTollsChecked);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.routeOption3, dataIsAvoidFerriesChecked);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            // endDate and the other dates are CharSequence values, so formatting or styling is
            // done by the view model before they reach the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtEnd, dataEndDate);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunDescription, dataRunNote);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunDistance, dataDistance);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunDuration, dataDuration);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunName, dataRunName);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRunTimeLeft, dataRunTimeLeft);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStart, dataStartDate);
        }
        // Last write block: the member count text is refreshed on a runUsersCnt change (0x2), a
        // new view model (0x1) or full invalidation (0x2000).
        if ((dirtyFlags & 0x2003L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUsersCount, dataRunUsersCnt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.runUsersCnt
        flag 2 (0x4L): data.packName
        flag 3 (0x8L): data.runTimeLeft
        flag 4 (0x10L): data.distance
        flag 5 (0x20L): data.duration
        flag 6 (0x40L): data.runName
        flag 7 (0x80L): data.startDate
        flag 8 (0x100L): data.endDate
        flag 9 (0x200L): data.runNote
        flag 10 (0x400L): data.isAvoidHighwaysChecked
        flag 11 (0x800L): data.isAvoidTollsChecked
        flag 12 (0x1000L): data.isAvoidFerriesChecked
        flag 13 (0x2000L): invalidate all
    flag mapping end*/
}
