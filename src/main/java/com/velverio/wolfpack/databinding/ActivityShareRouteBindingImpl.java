/*
 * Binds the share-route screen to a ShareRouteViewModel. The binding tracks three dirty bits: 0x1
 * when the model is replaced or wholly changed, 0x2 when its route-text property changes, and 0x4
 * for invalidateAll. executeBindings clears the mask under the lock and then applies only the
 * parts the bits call for. The route text on the showActualRoute switch follows any bit, while the
 * switch's click listener is re-read only for 0x1 or 0x4.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.ShareRouteViewModel;

public class ActivityShareRouteBindingImpl extends ActivityShareRouteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 13 come from view ids. Slot 0 is the root and slot 1 the showActualRoute
        // switch, which the constructor also reads.
        sViewsWithIds.put(R.id.map_block, 2);
        sViewsWithIds.put(R.id.route_map_image_block, 3);
        sViewsWithIds.put(R.id.route_map_image, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.txt_run_distance_title, 6);
        sViewsWithIds.put(R.id.txt_run_distance, 7);
        sViewsWithIds.put(R.id.txt_run_distance_unit, 8);
        sViewsWithIds.put(R.id.linearLayout2, 9);
        sViewsWithIds.put(R.id.txt_run_duration_title, 10);
        sViewsWithIds.put(R.id.txt_run_duration, 11);
        sViewsWithIds.put(R.id.txt_run_duration_unit, 12);
        sViewsWithIds.put(R.id.txt_run_created_with, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityShareRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 covers slots 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityShareRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observable slot, slot 0 for the model.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The switch is the one view the bindings write to, so its layout tag is cleared here
        // along with the root's.
        this.showActualRoute.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x4 passes both the 0x5 and 0x7 tests, so the next pass applies the
                // listener and the text.
                mDirtyFlags = 0x4L;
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
        // 24 is the same id setData passes to notifyPropertyChanged. Any other id returns false.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.ShareRouteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable ShareRouteViewModel Data) {
        // Moves the change listener from the old model to the new one; null leaves nothing
        // observed.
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
                return onChangeData((com.velverio.wolfpack.vm.ShareRouteViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(ShareRouteViewModel Data, int fieldId) {
        // Field id 0 means every property changed and sets bit 0x1. 116 is the property id mapped
        // to flag 0x2 below, runPlanRouteActualRoutText. Other property ids return false and cause
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataRunPlanRouteActualRoutText = null;
        com.velverio.wolfpack.vm.ShareRouteViewModel data = mData;
        android.view.View.OnClickListener dataShowActualRouteClick = null;

        // 0x7 tests all three bits; the nested test narrows to 0x5 for the listener.
        if ((dirtyFlags & 0x7L) != 0) {


            // A mask of just 0x2 gives 0x2 & 0x5 = 0, so a text-only change neither re-reads nor
            // reattaches the listener.
            if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.showActualRouteClick
                    dataShowActualRouteClick = data.getShowActualRouteClick();
                }
            }


                // The text is read for any set bit; with a null model it stays null and the switch
                // text is cleared.
                if (data != null) {
                    // read data.runPlanRouteActualRoutText
                    dataRunPlanRouteActualRoutText = data.getRunPlanRouteActualRoutText();
                }
        }
        // Under 0x5, a null model detaches the switch's listener.
        if ((dirtyFlags & 0x5L) != 0) {

            this.showActualRoute.setOnClickListener(dataShowActualRouteClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The bound text is applied to the switch itself.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showActualRoute, dataRunPlanRouteActualRoutText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.runPlanRouteActualRoutText
        flag 2 (0x4L): null
    flag mapping end*/
}
