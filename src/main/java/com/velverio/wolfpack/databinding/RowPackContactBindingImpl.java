/*
 * Keeps a contact row's name and email text, and the visibility of each, in step with a
 * PackContactViewModel. setData registers the model in observable slot 0 and sets bit 0x1.
 * Property changes come through onFieldChange to onChangeData, which sets 0x4 for contactName, 0x8
 * for nameEmpty, 0x10 for contactEmail and 0x20 for privateProfile; invalidateAll sets 0x40.
 * executeBindings takes and clears mDirtyFlags under the lock and refreshes only the views whose
 * masks meet a set bit. The checkbox, profile image and logo are located but never written here.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class RowPackContactBindingImpl extends RowPackContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 6 are looked up by id; mapBindings fills slots 0 to 3 of the seven from the
        // layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_checked, 4);
        sViewsWithIds.put(R.id.profile_image, 5);
        sViewsWithIds.put(R.id.wolfpack_logo, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowPackContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowPackContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slot 0 is the row's root LinearLayout, kept as mboundView0; slot 1 is contactItem,
        // slot 2 the name text and slot 3 the email text.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        // The bound views' tags are reset to null once the views sit in the bindings array.
        this.contactItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtContact.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        // The first pass therefore runs with every mask true. With no model set yet, both texts
        // become null and both views VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 belongs only to invalidateAll and lies in every mask below.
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
        // 168: view, 24: data
        if (168 == variableId) {
            setView((android.view.View) variable);
        }
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.PackContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // The view is only stored: nothing here reads it, so no flag is set and no rebind follows.
        this.mView = View;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.rows.PackContactViewModel Data) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.rows.PackContactViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.PackContactViewModel Data, int fieldId) {
        // Field 0 sets the same bit as a new model. A true return reports a relevant change;
        // fields not listed return false and set nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // contactName
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // nameEmpty
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // contactEmail
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // privateProfile
        else if (fieldId == 97) {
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
            // Clearing under the lock lets a change flagged during this pass set new bits for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velverio.wolfpack.vm.rows.PackContactViewModel data = mData;
        int dataPrivateProfileViewINVISIBLEViewVISIBLE = 0;
        int dataNameEmptyViewGONEViewVISIBLE = 0;
        java.lang.String dataContactEmail = null;
        java.lang.String dataContactName = null;
        java.lang.Boolean dataPrivateProfile = null;
        boolean dataNameEmpty = false;
        boolean safeUnboxDataPrivateProfile = false;

        // 0x7d is the union of the masks below. Each mask is a property's bit plus 0x1 and 0x40:
        // email 0x51, privateProfile 0x61, name 0x45 and nameEmpty 0x49.
        if ((dirtyFlags & 0x7dL) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {
                if (data != null) {
                    // read data.contactEmail
                    dataContactEmail = data.getContactEmail();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (data != null) {
                    // read data.privateProfile
                    dataPrivateProfile = data.getPrivateProfile();
                }
                // a null privateProfile counts as false
                safeUnboxDataPrivateProfile = ViewDataBinding.safeUnbox(dataPrivateProfile);

                if((dirtyFlags & 0x61L) != 0) {
                    if(safeUnboxDataPrivateProfile) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // true gives INVISIBLE, which keeps the email's space. false, or a null model or
                // value, gives VISIBLE.
                dataPrivateProfileViewINVISIBLEViewVISIBLE = ((safeUnboxDataPrivateProfile) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (data != null) {
                    // read data.contactName
                    dataContactName = data.getContactName();
                }
            }
            // isNameEmpty returns a primitive, so a null model leaves it false and the name
            // VISIBLE. GONE, unlike INVISIBLE, frees the name's space in the row.
            if ((dirtyFlags & 0x49L) != 0) {
                if (data != null) {
                    // read data.nameEmpty
                    dataNameEmpty = data.isNameEmpty();
                }
                if((dirtyFlags & 0x49L) != 0) {
                    if(dataNameEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read data.nameEmpty ? View.GONE : View.VISIBLE
                dataNameEmptyViewGONEViewVISIBLE = ((dataNameEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Worked example: a nameEmpty change sets 0x8. Only 0x49 contains that bit, so the name's
        // visibility is updated while its text (0x45), the email text (0x51) and the email
        // visibility (0x61) stay as they are.
        if ((dirtyFlags & 0x61L) != 0) {

            this.txtContact.setVisibility(dataPrivateProfileViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // txtUserName and txtContact each get two separate updates, one for text and one for
            // visibility, and these run on different bits.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, dataContactName);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.txtUserName.setVisibility(dataNameEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // A null model sets the email text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContact, dataContactEmail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
