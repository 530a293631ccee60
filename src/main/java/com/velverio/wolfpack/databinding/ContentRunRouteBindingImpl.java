/*
 * Connects a RunRouteViewModel to the run route layout: the constructor resolves all 30 view
 * slots, and the view model's observable properties drive the text and click listeners of
 * showActualRoute and showRouteButton. setData and property-change callbacks only raise bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * lock and reapplies only the views whose mask matches. A full invalidation sets a bit that every
 * mask contains, so the first pass after construction writes every bound value.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentRunRouteBindingImpl extends ContentRunRouteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array that mapBindings fills; slots 5 to 29
     * are found by id, while slots 0 to 4 are not listed here and are taken by the constructor as
     * mboundView0, mboundView1, mboundView4 and the two bound buttons.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map_block, 5);
        sViewsWithIds.put(R.id.route_map_image_block, 6);
        sViewsWithIds.put(R.id.route_map_image, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.txt_run_distance_title, 9);
        sViewsWithIds.put(R.id.txt_run_distance, 10);
        sViewsWithIds.put(R.id.txt_run_distance_unit, 11);
        sViewsWithIds.put(R.id.linearLayout2, 12);
        sViewsWithIds.put(R.id.txt_run_duration_title, 13);
        sViewsWithIds.put(R.id.txt_run_duration, 14);
        sViewsWithIds.put(R.id.txt_run_duration_unit, 15);
        sViewsWithIds.put(R.id.txt_run_created_with, 16);
        sViewsWithIds.put(R.id.layout_route_details, 17);
        sViewsWithIds.put(R.id.fields_block, 18);
        sViewsWithIds.put(R.id.img_starting_point_dot, 19);
        sViewsWithIds.put(R.id.start_point_container, 20);
        sViewsWithIds.put(R.id.run_starting_point, 21);
        sViewsWithIds.put(R.id.start_waypoint_description, 22);
        sViewsWithIds.put(R.id.starting_point_duration, 23);
        sViewsWithIds.put(R.id.waypoints_container, 24);
        sViewsWithIds.put(R.id.img_ending_point_dot, 25);
        sViewsWithIds.put(R.id.destination_point_container, 26);
        sViewsWithIds.put(R.id.run_destination, 27);
        sViewsWithIds.put(R.id.destination_waypoint_description, 28);
        sViewsWithIds.put(R.id.time_distance_text, 29);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView4;

    /**
     * Sizes the array at 30 so it holds slots 0 through 29, the highest being time_distance_text
     * at 29; a view given a higher slot would need this count raised.
     */
    public ContentRunRouteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ContentRunRouteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only one observable is tracked, the view model
        // in local field 0; the casts read the same slots that sViewsWithIds assigns.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[26]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[19]
                , (androidx.core.widget.NestedScrollView) bindings[17]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (android.widget.Switch) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.FrameLayout) bindings[20]
                , (android.widget.ImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[24]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that marked these bound views once the references are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.showActualRoute.setTag(null);
        this.showRouteButton.setTag(null);
        // Ties this binding to the root view.
        setRootTag(root);
        // Forces the first executeBindings pass to write every value even before a view model is
        // set; with no data, the listeners and texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs bit 3 (0x8), which lies inside all three masks checked
                // in executeBindings (0x9, 0xd, 0xb), so this one bit refreshes every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24: the "data" variable id
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.RunRouteViewModel) variable);
        }
        else {
            // Any other id is ignored and reported as not set, so the caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.RunRouteViewModel Data) {
        // Registers a change listener on the new view model as local field 0, replacing the one on
        // any previous model, so its property notifications reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0 lies in every mask, so a new view model refreshes both texts and both
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the data variable, id 24, changed.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the view model registered in setData; other ids return false
        // and schedule no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.RunRouteViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.RunRouteViewModel Data, int fieldId) {
        // Field id 0 stands for a change of the whole object and is handled like a new view model
        // by raising bit 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 106: routeDetailsText
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 116: runPlanRouteActualRoutText
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Returning false for other property ids keeps unrelated changes from scheduling a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so changes arriving while views are
        // updated set new bits and get their own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataRouteDetailsText = null;
        android.view.View.OnClickListener dataOnShowRouteClick = null;
        android.view.View.OnClickListener dataShowActualRouteClick = null;
        java.lang.String dataRunPlanRouteActualRoutText = null;
        // Reads mData once into a local so every value in this pass comes from the same view
        // model.
        com.velverio.wolfpack.vm.RunRouteViewModel data = mData;

        // 0xf covers all four bits; each inner block then calls only the getters whose mask was
        // hit. For example, a routeDetailsText change alone leaves 0x2: 0x2 & 0x9 and 0x2 & 0xd
        // are 0, while 0x2 & 0xb is 2, so only getRouteDetailsText is called and only
        // showRouteButton's text is set.
        if ((dirtyFlags & 0xfL) != 0) {



                // Listeners depend only on the view model itself (bit 0) or a full invalidation
                // (bit 3), never on a property notification.
                if ((dirtyFlags & 0x9L) != 0) {
                        // With a null view model the locals stay null, so the views below get null
                        // listeners and null text.
                        if (data != null) {
                            // read data.onShowRouteClick()
                            dataOnShowRouteClick = data.onShowRouteClick();
                            // read data.getShowActualRouteClick()
                            dataShowActualRouteClick = data.getShowActualRouteClick();
                        }
                }
                // 0xd is bits 0, 2 and 3: a new view model, a runPlanRouteActualRoutText change,
                // or a full invalidation.
                if ((dirtyFlags & 0xdL) != 0) {


                        if (data != null) {
                            // read data.getRunPlanRouteActualRoutText()
                            dataRunPlanRouteActualRoutText = data.getRunPlanRouteActualRoutText();
                        }
                }
                // 0xb is bits 0, 1 and 3, the same rule applied to routeDetailsText.
                if ((dirtyFlags & 0xbL) != 0) {


                        if (data != null) {
                            // read data.getRouteDetailsText()
                            dataRouteDetailsText = data.getRouteDetailsText();
                        }
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Both listeners are replaced together because they share mask 0x9.
            this.showActualRoute.setOnClickListener(dataShowActualRouteClick);
            this.showRouteButton.setOnClickListener(dataOnShowRouteClick);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showActualRoute, dataRunPlanRouteActualRoutText);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showRouteButton, dataRouteDetailsText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.routeDetailsText
        flag 2 (0x4L): data.runPlanRouteActualRoutText
        flag 3 (0x8L): null
    flag mapping end*/
}
