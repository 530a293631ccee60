/*
 * Connects the payment splash layout to a single observable PaymentSplashViewModel, copying its
 * strings and click listeners into 28 mapped views. The constructor casts the mapped array into
 * the public fields from the parent class and into private fields for unnamed views. Bits in
 * mDirtyFlags track pending work: 0x1 for the data model and 0x4 for a full refresh. setData and
 * change callbacks set bits and request a rebind. executeBindings consumes the bits under a lock
 * and, when the mask 0x5 matches, rewrites every text and listener at once. The view variable is
 * stored without affecting the flags.
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.PaymentSplashViewModel;

public class ContentPaymentSplashBindingImpl extends ContentPaymentSplashBinding {

    /**
     * No included layouts, so every view comes from this layout's own hierarchy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id but no expression go here. detailsPaymentScreen lands at 26 and
        // subscriptionText at 27, and executeBindings never writes to either.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details_payment_screen, 26);
        sViewsWithIds.put(R.id.subscription_text, 27);
    }
    /**
     * The mboundView fields hold views that carry binding expressions but have no id, so they stay
     * private and are reachable only through the array index in their name.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Pending-work bits: 0x1 is set by setData and data-model changes, and 0x4 by invalidateAll.
     */
    private long mDirtyFlags;

    public ContentPaymentSplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 28 covers array indices 0..27, the highest being subscriptionText at 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ContentPaymentSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observer slot, slot 0, used for the data model. The
        // indices pick the public views, for example annualContainer from 9, subscribeButton from
        // 19 and weekContainer from 16.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[20]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.TextView) bindings[27]
                , (android.widget.FrameLayout) bindings[16]
        );
        // Overwritten by invalidateAll at the end of the constructor, which leaves 0x4.
        this.mDirtyFlags = -1;
        // Each setTag(null) removes the layout tag that mapBindings used to find the view.
        this.annualContainer.setTag(null);
        this.billedDetails.setTag(null);
        this.billedMainDetails.setTag(null);
        // Index 0 is the root ScrollView. Clearing its tag before setRootTag lets setRootTag
        // attach this binding instead.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.monthlyContainer.setTag(null);
        this.subscribeButton.setTag(null);
        this.subscribeDetailsButton.setTag(null);
        this.subscribePriceDetails.setTag(null);
        this.subscriptionBlock.setTag(null);
        this.weekContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment replaces any pending 0x1, which is harmless because 0x4 also
            // satisfies the 0x5 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The same id 24 is passed to notifyPropertyChanged in setData. Any id other than 24 or
        // 168 returns false and changes nothing.
        if (24 == variableId) {
            setData((PaymentSplashViewModel) variable);
        } else if (168 == variableId) {
            setView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable PaymentSplashViewModel Data) {
        // Registers the new model in observer slot 0, so its changes reach onFieldChange with
        // localFieldId 0. A null model leaves nothing to observe.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        // Marking the bit before requesting the rebind ensures the scheduled pass sees 0x1.
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference. No bit is set, no property change is sent and no rebind is
        // requested, and executeBindings never reads mView.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other localFieldId returns false.
        switch (localFieldId) {
            case 0:
                return onChangeData((PaymentSplashViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(PaymentSplashViewModel Data, int fieldId) {
        // Only field id 0 sets the data bit and returns true. Other field ids are ignored and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setData racing with this pass leaves 0x1 set for
        // a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null, so when data is null every text below is set to null and every
        // listener is removed.
        java.lang.String dataTxtYear = null;
        java.lang.String dataTxtMonth = null;
        java.lang.String dataTxt599 = null;
        android.view.View.OnClickListener dataYearlyOptionSelectedJavaLangObjectAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener dataWeekOptionSelectedJavaLangObjectAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtSubscribeAnnually = null;
        java.lang.String dataTxtMoreOptions = null;
        java.lang.String dataTxtMonthPrice = null;
        java.lang.String dataTxtTitle = null;
        java.lang.String dataTxtWeek = null;
        java.lang.String dataTxtBilledAnnuallyCancel = null;
        android.view.View.OnClickListener dataMonthlyOptionSelectedJavaLangObjectAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtPremiumTextList5 = null;
        android.view.View.OnClickListener dataGetSubscriptionDetailsClickJavaLangObjectAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtPremiumDescription = null;
        android.view.View.OnClickListener dataGetPaymentButtonClickJavaLangObjectAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtWeekPrice = null;
        java.lang.String dataTxtPremiumTextList1 = null;
        java.lang.String dataTxtPremiumTextList2 = null;
        java.lang.String dataTxtPremiumTextList3 = null;
        // Reads the model once, so a concurrent setData cannot mix values from two models within
        // one pass.
        com.velverio.wolfpack.vm.PaymentSplashViewModel data = mData;
        java.lang.String dataTxtYearPrice = null;
        android.view.View.OnClickListener dataGetMorePurchaseOptionsButtonClickJavaLangObjectAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtPremiumTextList4 = null;
        android.view.View.OnClickListener dataGetBackButtonClickJavaLangObjectAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtPopular = null;


        // Mask 0x5 matches the data bit or the full-refresh bit. Example: after setData, dirty is
        // 0x1 and the fields are read. After invalidateAll, dirty is 0x4 and 0x4 & 0x5 is nonzero,
        // so the same work runs.
        if ((dirtyFlags & 0x5L) != 0) {


            if (data != null) {
                // read data.txtYear
                dataTxtYear = data.txtYear;
                // read data.txtMonth
                dataTxtMonth = data.txtMonth;
                // read data.txt599
                dataTxt599 = data.txt599;
                // read data.yearlyOptionSelected()
                dataYearlyOptionSelectedJavaLangObjectAndroidViewViewOnClickListener = data.yearlyOptionSelected();
                // read data.weekOptionSelected()
                dataWeekOptionSelectedJavaLangObjectAndroidViewViewOnClickListener = data.weekOptionSelected();
                // read data.txtSubscribeAnnually
                dataTxtSubscribeAnnually = data.txtSubscribeAnnually;
                // read data.txtMoreOptions
                dataTxtMoreOptions = data.txtMoreOptions;
                // read data.txtMonthPrice
                dataTxtMonthPrice = data.txtMonthPrice;
                // read data.txtTitle
                dataTxtTitle = data.txtTitle;
                // read data.txtWeek
                dataTxtWeek = data.txtWeek;
                // read data.txtBilledAnnuallyCancel
                dataTxtBilledAnnuallyCancel = data.txtBilledAnnuallyCancel;
                // read data.monthlyOptionSelected()
                dataMonthlyOptionSelectedJavaLangObjectAndroidViewViewOnClickListener = data.monthlyOptionSelected();
                // read data.txtPremiumTextList5
                dataTxtPremiumTextList5 = data.txtPremiumTextList5;
                // read data.getSubscriptionDetailsClick()
                dataGetSubscriptionDetailsClickJavaLangObjectAndroidViewViewOnClickListener = data.getSubscriptionDetailsClick();
                // read data.txtPremiumDescription
                dataTxtPremiumDescription = data.txtPremiumDescription;
                // read data.getPaymentButtonClick()
                dataGetPaymentButtonClickJavaLangObjectAndroidViewViewOnClickListener = data.getPaymentButtonClick();
                // read data.txtWeekPrice
                dataTxtWeekPrice = data.txtWeekPrice;
                // read data.txtPremiumTextList1
                dataTxtPremiumTextList1 = data.txtPremiumTextList1;
                // read data.txtPremiumTextList2
                dataTxtPremiumTextList2 = data.txtPremiumTextList2;
                // read data.txtPremiumTextList3
                dataTxtPremiumTextList3 = data.txtPremiumTextList3;
                // read data.txtYearPrice
                dataTxtYearPrice = data.txtYearPrice;
                // read data.getMorePurchaseOptionsButtonClick()
                dataGetMorePurchaseOptionsButtonClickJavaLangObjectAndroidViewViewOnClickListener = data.getMorePurchaseOptionsButtonClick();
                // read data.txtPremiumTextList4
                dataTxtPremiumTextList4 = data.txtPremiumTextList4;
                // read data.getBackButtonClick()
                dataGetBackButtonClickJavaLangObjectAndroidViewViewOnClickListener = data.getBackButtonClick();
                // read data.txtPopular
                dataTxtPopular = data.txtPopular;
            }
        }
        // Uses the same mask, so the views are written exactly when the values were gathered
        // above.
        if ((dirtyFlags & 0x5L) != 0) {

            this.annualContainer.setOnClickListener(dataYearlyOptionSelectedJavaLangObjectAndroidViewViewOnClickListener);
            // billedDetails and billedMainDetails both show the txtBilledAnnuallyCancel string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billedDetails, dataTxtBilledAnnuallyCancel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billedMainDetails, dataTxtBilledAnnuallyCancel);
            // The ImageView at index 1 carries no text, only the back listener.
            this.mboundView1.setOnClickListener(dataGetBackButtonClickJavaLangObjectAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dataTxtYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, dataTxtYearPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, dataTxtPopular);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, dataTxtMonth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, dataTxtMonthPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, dataTxtWeek);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, dataTxtWeekPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTxtTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, dataTxtMoreOptions);
            // mboundView24 receives both the more-options text and its click listener.
            this.mboundView24.setOnClickListener(dataGetMorePurchaseOptionsButtonClickJavaLangObjectAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataTxtPremiumDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataTxtPremiumTextList1);
            // mboundView5 shows list item 3 and mboundView6 shows list item 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataTxtPremiumTextList3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataTxtPremiumTextList2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataTxtPremiumTextList4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataTxtPremiumTextList5);
            this.monthlyContainer.setOnClickListener(dataMonthlyOptionSelectedJavaLangObjectAndroidViewViewOnClickListener);
            // Both subscribe views share the payment listener and the txtSubscribeAnnually label,
            // so a press on either one runs the same handler.
            this.subscribeButton.setOnClickListener(dataGetPaymentButtonClickJavaLangObjectAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscribeButton, dataTxtSubscribeAnnually);
            this.subscribeDetailsButton.setOnClickListener(dataGetPaymentButtonClickJavaLangObjectAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscribeDetailsButton, dataTxtSubscribeAnnually);
            // subscribePriceDetails takes its text from the model's txt599 field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscribePriceDetails, dataTxt599);
            // Only the listener is set on subscriptionBlock. Its child subscriptionText is never
            // written by this binding.
            this.subscriptionBlock.setOnClickListener(dataGetSubscriptionDetailsClickJavaLangObjectAndroidViewViewOnClickListener);
            this.weekContainer.setOnClickListener(dataWeekOptionSelectedJavaLangObjectAndroidViewViewOnClickListener);
        }
    }
}
