/*
 * Binds a RunChatViewModel to the run chat layout: the model's send-message hint goes onto
 * newMessage, and the listener from its onSendButtonClick method goes onto sendButton. setData
 * registers the model as observed slot 0, sets dirty bit 0x1 and requests a rebind. Model changes
 * with field id 0 set the same bit, and invalidateAll sets bit 0x2. executeBindings clears the
 * flags and, when mask 0x3 matches, applies both values, or null for each when no model is set.
 * The other mapped views are only exposed, not bound.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunChatViewModel;

public class ContentRunChatBindingImpl extends ContentRunChatBinding  {

    //No includes, so always null
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Six views are located by id into slots 4 to 9 of the 10; mapBindings fills slots 0 to 3
     * (mainBlock, the inner LinearLayout, the EditText and the send ImageView) without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messages_list, 4);
        sViewsWithIds.put(R.id.attach_image_button, 5);
        sViewsWithIds.put(R.id.enlarged_photo_block, 6);
        sViewsWithIds.put(R.id.enlarged_photo, 7);
        sViewsWithIds.put(R.id.download_button, 8);
        sViewsWithIds.put(R.id.blocking_curtain, 9);
    }

    @NonNull
    private final LinearLayout mboundView1;

    //Every flag dirty until the first bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentRunChatBindingImpl(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // 10 slots; the private constructor reads indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ContentRunChatBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order differs from the base parameter order: attachImageButton is slot 5,
        // blockingCurtain 9, mainBlock 0, newMessage 2 and sendButton 3.
        super(bindingComponent,
            view,
            1,
            (ImageView) bindings[5],
            (LinearLayout) bindings[9],
            (LinearLayout) bindings[8],
            (ImageView) bindings[7],
            (FrameLayout) bindings[6],
            (FrameLayout) bindings[0],
            (RecyclerView) bindings[4],
            (EditText) bindings[2],
            (ImageView) bindings[3]
        );

        this.mainBlock.setTag(null);
        // mboundView1 is kept only to clear its tag; executeBindings never uses it.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.newMessage.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(view);

        invalidateAll();
    }


    /**
     * Mark all fields dirty, requesting a rebind
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 & 0x3 = 2, so the next pass applies the hint and the listener.
            mDirtyFlags = 2;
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
	public boolean setVariable(int varId, @Nullable Object variable) {
		boolean variableSet = true;
        // Only id 24 is recognised; any other id returns false.
        if (24 == varId) {
            setData((RunChatViewModel) variable);
        }
        else {
            variableSet = false;
        }

		return variableSet;
	}

    @Override
    public void setData(@Nullable RunChatViewModel data) {
        // Registration comes first, so the new model's change events reach onFieldChange as slot
        // 0.
        updateRegistration(0, data);
        this.mData = data;

        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    //CALLBACK
	@Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((RunChatViewModel) object, fieldId);
        }
        return false;
    }

    //CALLBACK
    private boolean onChangeData(@Nullable RunChatViewModel object, int fieldId) {
        // Field id 0 marks the model dirty; other ids return false and skip the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1;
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

        RunChatViewModel data = this.mData;
        String txtSendMessageHint = null;

            //UI Elements
        View.OnClickListener _dataOnSendButtonClick;

            // onSendButtonClick() is called again on every pass where mask 0x3 matches; with no
            // model the listener is null and txtSendMessageHint keeps its null initializer.
            if ((dirtyFlags & 0x3) != 0 && data != null)
            {
                _dataOnSendButtonClick = data.onSendButtonClick();
                txtSendMessageHint = data.txtSendMessageHint;
            }
            else
            {
                _dataOnSendButtonClick = null;
            }

            //Binding behavior

            if ((dirtyFlags & 0x3) != 0)
            {
                // A null hint and listener, when no model is set, clear what an earlier model
                // applied.
                this.newMessage.setHint(txtSendMessageHint);
                this.sendButton.setOnClickListener(_dataOnSendButtonClick);
            }

    }
}
