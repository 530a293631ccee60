/*
 * Binds a PaymentSplashViewModel to a payment splash layout by putting its click listeners on six
 * views. setData registers the model, sets dirty bit 0x1 and requests a rebind. A change event
 * from the model with field id 0 sets the same bit through onFieldChange. invalidateAll, called at
 * the end of construction, sets bit 0x4. executeBindings takes and clears the flags under the
 * lock; when either bit in mask 0x5 is set, it reads the listeners from the model and assigns
 * them, or assigns null when there is no model.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.PaymentSplashViewModel;

public class ContentPaymentSplashNewBindingImpl extends ContentPaymentSplashNewBinding  {

    //No includes, so always null
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the view id of subscription_text to slot 7 of the 8-slot array that mapBindings fills,
     * so that view is found by id; mapBindings fills the remaining slots 0 to 6 from the layout
     * itself.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscription_text, 7);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    //Every flag dirty until the first bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentPaymentSplashNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // The 8 passed to mapBindings is the slot count; every index the private constructor
        // reads, 0 to 7, must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ContentPaymentSplashNewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the local field count, matching the single observed slot 0 that setData
        // registers; bindings indices 2 to 7 are handed to the base class as its public view
        // fields.
        super(bindingComponent,
            view,
            1,
            (FrameLayout) bindings[2],
            (FrameLayout) bindings[3],
            (TextView) bindings[5],
            (LinearLayout) bindings[6],
            (TextView) bindings[7],
            (FrameLayout) bindings[4]
        );

        // Resets the tag to null on each view located for binding; bindings[7], found by id, is
        // not touched here.
        this.annualContainer.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.monthlyContainer.setTag(null);
        this.subscribeButton.setTag(null);
        this.subscriptionBlock.setTag(null);
        this.weekContainer.setTag(null);
        // Records this binding on the root view after all the tags are cleared.
        setRootTag(view);

        // Sets the initial dirty state and schedules the first executeBindings pass.
        invalidateAll();
    }


    /**
     * Mark all fields dirty, requesting a rebind
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x4, and 0x4 & 0x5 = 0x4 is nonzero, so the next pass
            // reassigns every listener even though bit 0x1 is cleared here.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind was requested but executeBindings has not yet taken and
            // cleared them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
	public boolean setVariable(int varId, @Nullable Object variable) {
		boolean variableSet = true;
        // 168 routes to setView and 24 to setData; any other id returns false, telling the caller
        // this layout has no such variable.
        if (168 == varId) {
            setView((View) variable);
        }
        else if (24 == varId) {
            setData((PaymentSplashViewModel) variable);
        }
        else {
            variableSet = false;
        }

		return variableSet;
	}

    @Override
    public void setView(@Nullable View view) {
        // Only stores the view: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads mView.
        this.mView = view;
    }

    @Override
    public void setData(@Nullable PaymentSplashViewModel data) {
        // Registers the model as observed local field 0 before storing it, so its change events
        // reach onFieldChange.
        updateRegistration(0, data);
        this.mData = data;

        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        // Notifies observers of this binding under id 24, the same id setVariable routes to
        // setData.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    //CALLBACK
	@Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only slot 0, the model registered in setData, is handled; a true return tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((PaymentSplashViewModel) object, fieldId);
        }
        return false;
    }

    //CALLBACK
    private boolean onChangeData(@Nullable PaymentSplashViewModel object, int fieldId) {
        // Only field id 0 marks the model dirty; a change reported with any other id returns false
        // and causes no rebind.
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
            // Copies then clears the flags inside the lock, so a change arriving while binding
            // sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PaymentSplashViewModel data = this.mData;

            //UI Elements
        View.OnClickListener _dataYearlyButtonClick = null;
        View.OnClickListener _dataSubscriptionDetailsClick;
        View.OnClickListener _dataWeekButtonClick;
        View.OnClickListener _dataMonthlyButtonClick;
        View.OnClickListener _dataPaymentButtonClick;

            // Mask 0x5 covers the model bit 0x1 and the invalidateAll bit 0x4; for example, flags
            // 0x1 after setData give 0x1 & 0x5 = 1, so the listeners are read from the model. With
            // no model, four listeners are nulled here and the yearly one keeps its null
            // initializer.
            if ((dirtyFlags & 0x5) != 0 && data != null)
            {
                _dataWeekButtonClick = data.getWeekButtonClick();
                _dataSubscriptionDetailsClick = data.getSubscriptionDetailsClick();
                _dataPaymentButtonClick = data.getPaymentButtonClick();
                _dataMonthlyButtonClick = data.getMonthlyButtonClick();
                _dataYearlyButtonClick = data.getYearlyButtonClick();
            }
            else
            {
                _dataWeekButtonClick = null;
                _dataSubscriptionDetailsClick = null;
                _dataPaymentButtonClick = null;
                _dataMonthlyButtonClick = null;
            }

            //Binding behavior

            if ((dirtyFlags & 0x5) != 0)
            {
                // Assigning null when there is no model removes any listener left from an earlier
                // model; mboundView1 and weekContainer both receive the week listener.
                this.annualContainer.setOnClickListener(_dataYearlyButtonClick);
                this.mboundView1.setOnClickListener(_dataWeekButtonClick);
                this.monthlyContainer.setOnClickListener(_dataMonthlyButtonClick);
                this.subscribeButton.setOnClickListener(_dataPaymentButtonClick);
                this.subscriptionBlock.setOnClickListener(_dataSubscriptionDetailsClick);
                this.weekContainer.setOnClickListener(_dataWeekButtonClick);
            }

    }
}
