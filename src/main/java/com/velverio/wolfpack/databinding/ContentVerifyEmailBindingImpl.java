/*
 * Binds a VerifyEmailViewModel to a scroll layout holding three buttons and an image. setData
 * stores the model, registers it in observed slot 0 and sets dirty bit 0x1; executeBindings later
 * copies the model's three click listeners onto the buttons. The dirty bits are the state these
 * methods share: 0x1 means the model or its whole contents changed, and 0x2 means a full refresh
 * from invalidateAll. Either bit triggers the rebind. Every read and write of the bits happens
 * under the instance lock, so a change that arrives during a bind pass sets a new bit instead of
 * being lost.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentVerifyEmailBindingImpl extends ContentVerifyEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is mapped by id alone, into slot 4 of the bindings array. Slots 0 to 3
        // are found through the layout's binding tags.
        sViewsWithIds.put(R.id.video_tile, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ContentVerifyEmailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root scroll view, the three buttons and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentVerifyEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setData registers the
        // model in.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // The tag was only needed to locate this view, so it is cleared now that the button sits
        // in its slot.
        this.buttonCheckEmail.setTag(null);
        this.buttonOk.setTag(null);
        this.buttonResend.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first bind pass runs even before any model is set. With
        // no model, all three listeners are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether from setData, a model notification or invalidateAll, means
            // a bind pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false so the caller can tell the variable was not taken. A value of
        // the wrong type for id 24 throws ClassCastException at the cast.
        boolean variableSet = true;
        // 24 is the id of the "data" variable
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.VerifyEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.VerifyEmailViewModel Data) {
        // Moves the observer from any old model to the new one in slot 0, so the model's
        // notifications reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the data property changed. The rebind after it is
        // scheduled rather than run at once.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the model, so only its notifications reach onChangeData. Any other
                // slot yields false.
                return onChangeData((com.velverio.wolfpack.vm.VerifyEmailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.VerifyEmailViewModel Data, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the data binding id for a change to the whole object. A notification
            // naming a single property returns false and marks nothing dirty.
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
            // Takes the bits and zeroes them in one locked step, so the pass works on a stable
            // snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener dataOnCheckMyEmailClickAndroidViewViewOnClickListener = null;
        com.velverio.wolfpack.vm.VerifyEmailViewModel data = mData;
        android.view.View.OnClickListener dataOnResendVerificationEmailClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener dataOnOkayClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits: the flags are 0x1 after setData alone and 0x2 after
        // construction, and either gives a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three listeners stay null, so the setters below remove any
                // click handlers set by an earlier pass.
                if (data != null) {
                    // read data::onResendVerificationEmailClick
                    dataOnResendVerificationEmailClickAndroidViewViewOnClickListener = data.onResendVerificationEmailClick();
                    // read data::onCheckMyEmailClick
                    dataOnCheckMyEmailClickAndroidViewViewOnClickListener = data.onCheckMyEmailClick();
                    // read data::onOkayClick
                    dataOnOkayClickAndroidViewViewOnClickListener = data.onOkayClick();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonCheckEmail.setOnClickListener(dataOnCheckMyEmailClickAndroidViewViewOnClickListener);
            this.buttonOk.setOnClickListener(dataOnOkayClickAndroidViewViewOnClickListener);
            this.buttonResend.setOnClickListener(dataOnResendVerificationEmailClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
