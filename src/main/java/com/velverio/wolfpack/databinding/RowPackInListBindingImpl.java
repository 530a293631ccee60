/*
 * Finds the pack row's views once, then copies values from a PackInListViewModel into the name,
 * description, photo background and row click listener. All state sits in one long of dirty bits
 * guarded by synchronized(this). Bit 0x1 means a new model, 0x2 the pack name, 0x4 the
 * description, and 0x8 a full invalidate. setData and model change events (slot 0, via
 * onFieldChange) set bits and request a rebind. executeBindings later takes and clears the bits
 * and writes only the views those bits cover.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.rows.PackInListViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class RowPackInListBindingImpl extends RowPackInListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids to binding-array indexes 8 to 14 so mapBindings can find those views by
        // id; indexes 0 to 7 are found through tags instead, index 0 being the root SwipeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_pack_item_delete, 8);
        sViewsWithIds.put(R.id.btn_pack_item_leave, 9);
        sViewsWithIds.put(R.id.btn_pack_chat, 10);
        sViewsWithIds.put(R.id.txt_pack_item_user_count, 11);
        sViewsWithIds.put(R.id.upper_layout, 12);
        sViewsWithIds.put(R.id.pack_public_id, 13);
        sViewsWithIds.put(R.id.favorite_icon, 14);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView1;

    @NonNull
    private final LinearLayout mboundView2;

    public RowPackInListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array: one slot for each index 0 to 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RowPackInListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indexes must line up with the base constructor's parameter order, e.g.
        // bindings[10] is the chat button and bindings[0] the root swipe layout; 1 reserves local
        // slot 0 for the model.
        super(bindingComponent, root, 1
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (CircleImageView) bindings[5]
            , (TextView) bindings[13]
            , (SwipeLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[12]
            );
        // Clears the tags that mapBindings used to locate these views, so they no longer carry
        // binding markers.
        this.layoutPackItem.setTag(null);
        // Views at indexes 1 and 2 have no public field; only their tags are cleared here.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.packBlock.setTag(null);
        this.packPhoto.setTag(null);
        this.swipeLayoutPacks.setTag(null);
        this.txtPackDescription.setTag(null);
        this.txtPackName.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so views receive model values, or null-model defaults,
        // without waiting for setData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags; 0x8 alone matches every mask in executeBindings
            // (0xb, 0x9, 0xd), so every bound view is rewritten.
            mDirtyFlags = 0x8L;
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
        // 24 is the only id routed to setData; other ids return false so the caller knows the
        // variable was not taken.
        if (24 == variableId) {
            setData((PackInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable PackInListViewModel Data) {
        // Drops the observer on the previous model and observes this one in slot 0, so its
        // property changes reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // With flags 0x1, the checks 0x1 & 0xb, 0x1 & 0x9 and 0x1 & 0xd are all nonzero, so
            // the next pass refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot; any other slot returns false and triggers no
                // rebind.
                return onChangeData((PackInListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(PackInListViewModel ViewModel, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind.
            return true;
        }
        // pack name changed
        else if (fieldId == 86) {
            synchronized(this) {
                    // 0x2 & 0xb is nonzero but 0x2 & 0x9 and 0x2 & 0xd are zero, so the next pass
                    // rewrites only the name text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // pack description changed
        else if (fieldId == 85) {
            synchronized(this) {
                    // Bit 0x4 matches only mask 0xd, so only the description text is rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id of the model is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means bits set by changes during this
            // pass are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String packName = null;
        // Reads mData once so every value in this pass comes from the same model even if setData
        // runs meanwhile.
        com.velverio.wolfpack.vm.rows.PackInListViewModel data = mData;
        android.view.View.OnClickListener dataOnDetailedClick = null;
        java.lang.String packDescription = null;
        android.graphics.drawable.Drawable dataHasNewMessagesRedRborderDrawableCircleGreyTransparentDrawableCircle = null;
        java.lang.Boolean dataHasNewMessages = null;
        java.lang.Boolean dataHasNewMessagesBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    if (data != null) {
                        // read data.packName
                        packName = data.getPackName();
                    }
            }
            if ((dirtyFlags & 0x9L) != 0) {

                    // With a null model the listener stays null and hasNewMessages stays null,
                    // which safeUnbox turns into false, so the photo gets the grey transparent
                    // circle instead of the red border.
                    if (data != null) {
                        // read data.hasNewMessages
                        dataHasNewMessages = data.hasNewMessages();
                        // read data.onDetailedClick
                        dataOnDetailedClick = data.onDetailedClick();
                    }


                    // read safeUnbox(data.hasNewMessages)
                    dataHasNewMessagesBoolean = androidx.databinding.ViewDataBinding.safeUnbox(dataHasNewMessages);
                if((dirtyFlags & 0x9L) != 0) {
                    if(dataHasNewMessagesBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read safeUnbox(data.hasNewMessages) ? R.drawable.circle_red_border_red : R.drawable.circle_grey_transparent
                    dataHasNewMessagesRedRborderDrawableCircleGreyTransparentDrawableCircle = ((dataHasNewMessagesBoolean) ? (getDrawableFromResource(packPhoto, R.drawable.circle_red_border_red)) : (getDrawableFromResource(packPhoto, R.drawable.circle_grey_transparent)));
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (data != null) {
                        // read data.packDescription
                        packDescription = data.getPackDescription();
                    }
            }
        }
        // Listener and photo background depend only on bits 0x1 and 0x8; a null listener removes
        // any earlier one.
        if ((dirtyFlags & 0x9L) != 0) {

            this.layoutPackItem.setOnClickListener(dataOnDetailedClick);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.packPhoto, dataHasNewMessagesRedRborderDrawableCircleGreyTransparentDrawableCircle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPackDescription, packDescription);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPackName, packName);
        }
    }
}
