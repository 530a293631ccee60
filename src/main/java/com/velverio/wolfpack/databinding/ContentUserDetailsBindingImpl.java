/*
 * Binds a UserDetailsViewModel to the user details layout. The invitation answer block is shown
 * only while the model reports an invitation, and the accept and ignore buttons get listeners the
 * model returns. Dirty bits are 0x1 for a new or whole model, 0x4 for the invitation property and
 * 0x8 for a full refresh. setView only stores its value and schedules no rebind.
 */
package com.velverio.wolfpack.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentUserDetailsBindingImpl extends ContentUserDetailsBinding  {

    
    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 and 6 hold the enlarged image block and photo, which have an id but no bound
        // value.
        sViewsWithIds.put(R.id.enlarged_image_block, 5);
        sViewsWithIds.put(R.id.enlarged_photo, 6);
    }
    
    
    /**
     * Held at slot 4 and its tag is cleared, but it is never written to in executeBindings.
     */
    private final  android.widget.LinearLayout mboundView4;
    
    /**
     * Starts as -1, with every bit set, so pending bindings are reported before invalidateAll
     * runs. It is accessed only under synchronized(this).
     */
    private long mDirtyFlags = -1;
    
    public ContentUserDetailsBindingImpl(final  androidx.databinding.DataBindingComponent bindingComponent, final  android.view.View root) {
        // Seven slots, because 6 is the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContentUserDetailsBindingImpl(final  androidx.databinding.DataBindingComponent bindingComponent, final  android.view.View root, final  Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.acceptButton.setTag(null);
        this.ignoreButton.setTag(null);
        this.invitationAnswerBlock.setTag(null);
        this.mainBlock.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in both masks below, 0xd and 0x9, so a full refresh rewrites the
                // visibility and both listeners.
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
        // variable id of "view"
        if (168 == variableId) {
            setView((android.view.View) variable);
        }
        // variable id of "data"
        else if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.UserDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Only stores the value. It sets no dirty bit and requests no rebind, and executeBindings
        // does not read mView.
        this.mView = View;
    }

    public void setData(@Nullable com.velverio.wolfpack.vm.UserDetailsViewModel Data) {
        // Moves the slot 0 listener to the new model. With null, the old model is dropped.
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
                return onChangeData((com.velverio.wolfpack.vm.UserDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.velverio.wolfpack.vm.UserDetailsViewModel Data, int fieldId) {
        // Field id 0 means the whole model changed, so it sets 0x1. A true return asks the caller
        // to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // invitation
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step keeps changes that arrive mid-pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener dataOnIgnoreButtonClick = null;
        int dataInvitationViewVISIBLEViewGONE = 0;
        boolean dataInvitation = false;
        com.velverio.wolfpack.vm.UserDetailsViewModel data = mData;
        android.view.View.OnClickListener dataOnAcceptButtonClick = null;

        // 0xd is 0x1, 0x4 and 0x8 combined: a new model, an invitation change or a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {


                // With a null model, dataInvitation stays false, so the answer block is set to
                // GONE.
                if (data != null) {
                    // read data.invitation
                    dataInvitation = data.isInvitation();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(dataInvitation) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read data.invitation ? View.VISIBLE : View.GONE
                dataInvitationViewVISIBLEViewGONE = ((dataInvitation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // Example: a pass with only 0x4 gives 0x4 & 0x9 == 0, so the two listener methods are
            // not called again.
            if ((dirtyFlags & 0x9L) != 0) {
                if (data != null) {
                    // read data.onIgnoreButtonClick()
                    dataOnIgnoreButtonClick = data.onIgnoreButtonClick();
                    // read data.onAcceptButtonClick()
                    dataOnAcceptButtonClick = data.onAcceptButtonClick();
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null listener, as from a null model, removes any earlier click handler.
            this.acceptButton.setOnClickListener(dataOnAcceptButtonClick);
            this.ignoreButton.setOnClickListener(dataOnIgnoreButtonClick);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.invitationAnswerBlock.setVisibility(dataInvitationViewVISIBLEViewGONE);
        }
    }
}
