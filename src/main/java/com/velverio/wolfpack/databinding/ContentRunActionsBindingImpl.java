/*
 * Binds a RunActionsViewModel to the run actions layout by copying its txtChooseLocation string
 * into the TextView at slot 1. setData registers the model as observed slot 0, sets dirty bit 0x1
 * and requests a rebind. Model changes reported with field id 0 set the same bit, and
 * invalidateAll sets bit 0x2. executeBindings clears the flags under the lock and, when mask 0x3
 * matches, writes the text, using null when no model is set. The RecyclerView is only exposed to
 * callers and gets no bound value here.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.RunActionsViewModel;

public class ContentRunActionsBindingImpl extends ContentRunActionsBinding  {

    //No includes, so always null
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * recyclerHappyView is found by id into slot 2 of 3; mapBindings fills the FrameLayout and
     * TextView at slots 0 and 1 without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerHappyView, 2);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    //Every flag dirty until the first bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentRunActionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // 3 slots; the private constructor reads indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContentRunActionsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent,
            view,
            1,
            (RecyclerView) bindings[2]
        );

        // Clears the tags on the two located views before recording the binding on the root.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);

        invalidateAll();
    }


    /**
     * Mark all fields dirty, requesting a rebind
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 & 0x3 = 2, so the next pass writes the text even without a model change.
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
        // Accepts id 24 only, returning false for any other id.
        if (24 == varId) {
            setData((RunActionsViewModel) variable);
        }
        else {
            variableSet = false;
        }

		return variableSet;
	}

    @Override
    public void setData(@Nullable RunActionsViewModel data) {
        // Registering slot 0 lets model property changes reach onFieldChange.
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
                return onChangeData((RunActionsViewModel) object, fieldId);
        }
        return false;
    }

    //CALLBACK
    private boolean onChangeData(@Nullable RunActionsViewModel object, int fieldId) {
        // Field id 0 marks the model dirty; other ids return false and cause no rebind.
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
            // Clearing inside the lock means a change arriving while binding sets new bits and
            // starts another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String txtChooseLocation = null;
        RunActionsViewModel data = this.mData;

            // The field is read directly, not through a getter, each time mask 0x3 matches; for
            // example, after setData(null) the flags 0x1 still match and the text becomes null.
            if ((dirtyFlags & 0x3) != 0 && data != null)
            {
                txtChooseLocation = data.txtChooseLocation;
            }

            //Binding behavior

            if ((dirtyFlags & 0x3) != 0)
            {
                // Runs for either bit, so a missing model writes null to the TextView.
                TextViewBindingAdapter.setText(this.mboundView1, txtChooseLocation);
            }

    }
}
