/*
 * Binds a CreatePackUserInListViewModel to a row by writing the user name into two text views and
 * the contact into a third, and by setting visibility on the contact text and on an indicator
 * image from two model booleans. setData registers the model in observed slot 0 and marks bit 0x1;
 * invalidateAll sets 0x4. executeBindings clears the flags under the lock and, when either bit is
 * present, reads all four model values in one step and writes all five view updates together.
 * setView only stores its argument and schedules no rebind.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class RowCreatePackUserItemBindingImpl extends RowCreatePackUserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views carry no binding expression, so they are found by id into slots 5 to 8;
        // slots 1 to 4 come from tags on the bound views and slot 0 is the root.
        sViewsWithIds.put(R.id.img_create_pack_user, 5);
        sViewsWithIds.put(R.id.layout_pack_user_edit_details, 6);
        sViewsWithIds.put(R.id.btn_pack_user_edit_delete, 7);
        sViewsWithIds.put(R.id.edit_available_icon, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowCreatePackUserItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the bindings array length, covering slots 0 to 8 that the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowCreatePackUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the abstract constructor's parameter order, not slot order: slot 7 is
        // the delete button, 8 the edit icon frame, 5 the circle image, 1 the indicator, 6 the
        // details layout, 4, 3 and 2 the three text views.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Only the views written by executeBindings had lookup tags, so only they, and the root,
        // are cleared here.
        this.imgPackUserEditNewIndicator.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtPackUserEditUserName.setTag(null);
        this.txtUserContact.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation; it passes the 0x5 test, so every bound view is
                // rewritten on the next pass.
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
        // Id 168 sets the View variable and id 24 the model; any other id returns false.
        if (168 == variableId) {
            setView((android.view.View) variable);
        }
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.rows.CreatePackUserInListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Unlike setData, this neither sets a dirty bit nor requests a rebind, so the views are
        // not refreshed by this call.
        this.mView = View;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.rows.CreatePackUserInListViewModel Data) {
        // The new model replaces the previous one in slot 0, so only its change notifications
        // reach onFieldChange.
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
                return onChangeData((com.velverio.wolfpack.vm.rows.CreatePackUserInListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.rows.CreatePackUserInListViewModel Data, int fieldId) {
        // Only id 0 marks the row dirty; notifications for a single model property return false
        // and leave the views as they are until the next full change or a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets a change during this pass set a bit for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataPrivateProfile = false;
        com.velverio.wolfpack.vm.rows.CreatePackUserInListViewModel data = mData;
        int dataIsExistingUserViewINVISIBLEViewVISIBLE = 0;
        int dataPrivateProfileViewINVISIBLEViewVISIBLE = 0;
        boolean dataIsExistingUser = false;
        java.lang.String dataUserContact = null;
        java.lang.String data_2UserName = null;

        // All reads happen together when 0x1 or 0x4 is set. With a null model both booleans stay
        // false, so both visibilities are VISIBLE and all three texts are set to null.
        if ((dirtyFlags & 0x5L) != 0) {


                if (data != null) {
                    // read data.privateProfile
                    dataPrivateProfile = data.getPrivateProfile();
                    // read data.userContact
                    dataUserContact = data.getUserContact();
                    // read data.isExistingUser
                    dataIsExistingUser = data.getIsExistingUser();
                    // read data.userName
                    data_2UserName = data.getUserName();
                }


                // read data.privateProfile ? View.INVISIBLE : View.VISIBLE
                dataPrivateProfileViewINVISIBLEViewVISIBLE = ((dataPrivateProfile) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read data.isExistingUser ? View.INVISIBLE : View.VISIBLE
                dataIsExistingUserViewINVISIBLEViewVISIBLE = ((dataIsExistingUser) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));


                if ((dirtyFlags & 0x5L) != 0) {
                    if(dataPrivateProfile) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(dataIsExistingUser) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.imgPackUserEditNewIndicator.setVisibility(dataIsExistingUserViewINVISIBLEViewVISIBLE);
            // The same user name goes to txtPackUserEditUserName here and to txtUserName below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPackUserEditUserName, data_2UserName);
            this.txtUserContact.setVisibility(dataPrivateProfileViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserContact, dataUserContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, data_2UserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 2 (0x4L): null
        flag 3 (0x8L): data.isExistingUser is false
        flag 4 (0x10L): data.isExistingUser is true
        flag 5 (0x20L): data.privateProfile is false
        flag 6 (0x40L): data.privateProfile is true
    flag mapping end*/
}
