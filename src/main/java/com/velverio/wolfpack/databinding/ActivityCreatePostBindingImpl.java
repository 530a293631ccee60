/*
 * Concrete binding for the create-post layout. It copies two hint strings and a delete-click
 * listener from CreatePostViewModel into the views. setData and model change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits
 * under the lock, clears them, and reads and applies the model when the model bit or the
 * full-invalidate bit is set. The constructor finds every view in a single mapBindings pass and
 * ends with invalidateAll, so the first rebind always applies values.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ActivityCreatePostBindingImpl extends ActivityCreatePostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Unbound views that the base class still exposes are found by id. Each is mapped to its
        // slot in the bindings array: slots 5 to 11 follow the bound views in 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_placeholder, 5);
        sViewsWithIds.put(R.id.selected_image_container, 6);
        sViewsWithIds.put(R.id.selected_image, 7);
        sViewsWithIds.put(R.id.cropImageBlock, 8);
        sViewsWithIds.put(R.id.cropImageView, 9);
        sViewsWithIds.put(R.id.cropImageButton, 10);
        sViewsWithIds.put(R.id.cancelCropButton, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ActivityCreatePostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 12 covers slots 0 to 11, so every index the private constructor reads
        // exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCreatePostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives ViewDataBinding one observable slot, slot 0, which setData uses for the
        // model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.Button) bindings[10]
            , (com.theartofdev.edmodo.cropper.CropImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Bound views have their tags cleared once mapBindings has placed them in the array.
        this.rootFrame.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.postDescription.setTag(null);
        this.postHeadline.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the hints and listener are applied on the first rebind even
        // if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in a bit. Bit 0x2 alone is enough, because
                // executeBindings tests the 0x3 mask, which includes it.
                mDirtyFlags = 0x2L;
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
        // Only id 24, the same id setData notifies, is accepted. Any other id returns false,
        // telling the caller the variable is not part of this layout.
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.CreatePostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.CreatePostViewModel Data) {
        // Moves the observer in slot 0 from the previous model to this one, so onFieldChange hears
        // only from the current model.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Example: with the flags at 0 after a bind, this makes them 0x1, which passes the 0x3
            // test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.CreatePostViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the model bit. Any other field id returns false, so no rebind follows
     * from it.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.CreatePostViewModel Data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setData that arrives during this bind
            // sets fresh bits, which a later rebind picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataHeaderHint = null;
        android.view.View.OnClickListener dataOnDeleteImageBtnClickAndroidViewViewOnClickListener = null;
        com.velverio.wolfpack.vm.CreatePostViewModel data = mData;
        java.lang.String dataDescriptionHint = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three locals stay null. The hints are then cleared and the
                // click listener on mboundView4 is removed.
                if (data != null) {
                    // read data.headerHint
                    dataHeaderHint = data.headerHint;
                    // read data::onDeleteImageBtnClick
                    dataOnDeleteImageBtnClickAndroidViewViewOnClickListener = data.onDeleteImageBtnClick();
                    // read data.descriptionHint
                    dataDescriptionHint = data.descriptionHint;
                }
        }
        // Same mask as above, so values read from the model are always applied to the views in the
        // same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView4.setOnClickListener(dataOnDeleteImageBtnClickAndroidViewViewOnClickListener);
            this.postDescription.setHint(dataDescriptionHint);
            this.postHeadline.setHint(dataHeaderHint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
