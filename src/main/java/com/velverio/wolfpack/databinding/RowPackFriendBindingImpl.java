/*
 * Keeps a swipeable friend row in step with a PackFriendInListViewModel. It binds the name and
 * email text, the email's visibility, a bookmark icon's visibility, the mute button's top icon and
 * three click listeners. setData registers the model in observable slot 0 and sets bit 0x1.
 * Property changes come through onFieldChange to onChangeData, which sets 0x4 for muteIconId, 0x8
 * archived, 0x10 name, 0x20 email and 0x40 privateProfile; invalidateAll sets 0x80.
 * executeBindings takes and clears mDirtyFlags under the lock and touches only the views whose
 * masks meet a set bit.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class RowPackFriendBindingImpl extends RowPackFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 7 and 8 are looked up by id; mapBindings fills slots 0 to 6 of the nine from the
        // layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_checked, 7);
        sViewsWithIds.put(R.id.profile_image, 8);
    }

    public RowPackFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowPackFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slot 0, the SwipeLayout, is the row's root. Slots 1 and 2 are the mute and
        // unfriend buttons, slot 3 the bookmark image, slot 4 the clickable contactItem, slot 5
        // the name and slot 6 the email text.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (com.daimajia.swipe.SwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.ImageView) bindings[3]
            );
        this.contactItem.setTag(null);
        this.muteButton.setTag(null);
        this.swipeLayout.setTag(null);
        this.txtFriendEmail.setTag(null);
        this.txtFriendName.setTag(null);
        this.unfriendButton.setTag(null);
        this.viewRunBookmarked.setTag(null);
        setRootTag(root);
        // The first pass runs with every mask true. Without a model, the texts become null, the
        // listeners are cleared, the email is VISIBLE, the bookmark is INVISIBLE and the mute
        // button has no icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 belongs only to invalidateAll and lies in every mask.
                mDirtyFlags = 0x80L;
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
        // 24: data, 168: view
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.PackFriendInListViewModel) variable);
        }
        else if (168 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.rows.PackFriendInListViewModel Data) {
        // Moves the change listener from the old model to Data, so Data's notifications reach
        // onFieldChange under slot 0; a null Data just unregisters.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 is in every mask, so a new model refreshes every bound attribute.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        // The view is only stored: no expression here reads it, so nothing is marked dirty.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.rows.PackFriendInListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.PackFriendInListViewModel Data, int fieldId) {
        // Field 0 sets the same bit as a new model. A true return reports a relevant change;
        // fields not listed return false and set nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // muteIconId
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // archived
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // name
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // email
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // privateProfile
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a change flagged mid-pass sets new bits for the next
            // pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataMuteIconId = 0;
        com.velverio.wolfpack.vm.rows.PackFriendInListViewModel data = mData;
        android.view.View.OnClickListener dataRowClickEvent = null;
        java.lang.String dataEmail = null;
        java.lang.String dataName = null;
        int dataPrivateProfileViewINVISIBLEViewVISIBLE = 0;
        boolean dataArchived = false;
        boolean safeUnboxDataPrivateProfile = false;
        android.view.View.OnClickListener dataMuteClickEvent = null;
        int dataArchivedViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean dataPrivateProfile = null;
        android.view.View.OnClickListener dataDeleteClickEvent = null;

        // 0xfd is the union of the masks below. Each mask is a property's bit plus 0x1 and 0x80:
        // muteIconId 0x85, archived 0x89, name 0x91, email 0xa1 and privateProfile 0xc1.
        if ((dirtyFlags & 0xfdL) != 0) {

            if ((dirtyFlags & 0x85L) != 0) {
                if (data != null) {
                    // read data.muteIconId
                    dataMuteIconId = data.getMuteIconId();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (data != null) {
                    // read data.privateProfile
                    dataPrivateProfile = data.getPrivateProfile();
                }
                // a null privateProfile counts as false
                safeUnboxDataPrivateProfile = ViewDataBinding.safeUnbox(dataPrivateProfile);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(safeUnboxDataPrivateProfile) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                dataPrivateProfileViewINVISIBLEViewVISIBLE = ((safeUnboxDataPrivateProfile) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // isArchived returns a primitive, so a null model leaves it false and the bookmark
            // INVISIBLE.
            if((dirtyFlags & 0x89L) != 0) {
                if (data != null) {
                    // read data.archived
                    dataArchived = data.isArchived();
                }
                if((dirtyFlags & 0x89L) != 0) {
                    if(dataArchived) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read data.archived ? View.VISIBLE : View.INVISIBLE
                dataArchivedViewVISIBLEViewINVISIBLE = ((dataArchived) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (data != null) {
                    // read data.email
                    dataEmail = data.getEmail();
                }
            }
            // The mask 0x81 has no per-property bit. The three listeners are therefore re-read
            // only for a new model, a field-0 change or invalidateAll, and other property changes
            // leave them as they are.
            if ((dirtyFlags & 0x81L) != 0) {
                if (data != null) {
                    // read data.deleteClickEvent
                    dataDeleteClickEvent = data.getDeleteClickEvent();
                    // read data.rowClickEvent
                    dataRowClickEvent = data.getRowClickEvent();
                    // read data.muteClickEvent
                    dataMuteClickEvent = data.getMuteClickEvent();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
            }
        }
        // With a null model all three listeners are set to null, which removes any earlier ones.
        if ((dirtyFlags & 0x81L) != 0) {

            this.contactItem.setOnClickListener(dataRowClickEvent);
            this.muteButton.setOnClickListener(dataMuteClickEvent);
            this.unfriendButton.setOnClickListener(dataDeleteClickEvent);
        }
        // Worked example: a muteIconId change sets 0x4. Of the masks here only 0x85 contains that
        // bit, so just the mute button's top drawable is replaced.
        if ((dirtyFlags & 0x85L) != 0) {

            // The int is a drawable resource id. With a null model it is 0, which gives no icon.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.muteButton, dataMuteIconId != 0 ? androidx.core.content.ContextCompat.getDrawable(this.muteButton.getContext(), dataMuteIconId) : null);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFriendEmail, dataEmail);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The email's text (0xa1) and visibility (0xc1) update separately, so a privateProfile
            // change hides or shows the email without re-reading it.
            this.txtFriendEmail.setVisibility(dataPrivateProfileViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFriendName, dataName);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The icon is VISIBLE only when archived; otherwise it is INVISIBLE, so its space
            // stays reserved in the row.
            this.viewRunBookmarked.setVisibility(dataArchivedViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
