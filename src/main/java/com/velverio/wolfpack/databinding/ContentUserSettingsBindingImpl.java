/*
 * Binds a UserSettingsViewModel onto the user settings screen. Labels, hints and click listeners
 * come from the view model, a social section is shown or hidden, and the payment status and due
 * date are displayed. The constructor maps the inflated hierarchy into an array of views, hands
 * them to the base class, then marks everything dirty. setData and change notifications from the
 * observed view model set bits in mDirtyFlags and request a rebind. executeBindings later reads
 * and clears those bits and writes only the affected values into the views; after construction
 * every read and write of mDirtyFlags is inside synchronized(this).
 */
package com.velverio.wolfpack.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.vm.UserSettingsViewModel;

public class ContentUserSettingsBindingImpl extends ContentUserSettingsBinding  {

    /**
     * Passed to mapBindings as null, so it is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots in the bindings array to views that are found by id rather than by a binding
        // tag. Their slots, 36 to 46, sit above the tagged views and must stay below the array
        // size of 47 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offline_maps_block, 36);
        sViewsWithIds.put(R.id.offline_maps_quan, 37);
        sViewsWithIds.put(R.id.msg_container, 38);
        sViewsWithIds.put(R.id.accepted_counts, 39);
        sViewsWithIds.put(R.id.radar_radius, 40);
        sViewsWithIds.put(R.id.smooth_navigation_container, 41);
        sViewsWithIds.put(R.id.distance_format, 42);
        sViewsWithIds.put(R.id.time_format, 43);
        sViewsWithIds.put(R.id.version_block, 44);
        sViewsWithIds.put(R.id.payment_due_date_block, 45);
        sViewsWithIds.put(R.id.version_field, 46);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView10 is the section whose visibility follows data.isSocial().
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * mboundView2 shows the same offline-maps text as allowOfflineMaps, and mboundView4 shows the
     * offline-maps quantity text.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    // state
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: resolves the views under root into a 47-slot array and delegates to the
     * private constructor that unpacks it.
     */
    public ContentUserSettingsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the array length and must exceed the highest slot used below, which is 46.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument to super is cast from the slot mapBindings filled for that view, so these
     * indices must match the layout's tags and sViewsWithIds. A mismatched index fails with a
     * ClassCastException or hands the wrong view to the base class.
     */
    private ContentUserSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed object, the view model, which setData
        // registers at slot 0 and onFieldChange dispatches as case 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[39]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.Switch) bindings[16]
            , (android.widget.Switch) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[19]
            , (android.widget.Spinner) bindings[42]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.Switch) bindings[9]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.EditText) bindings[37]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[31]
            , (android.widget.Spinner) bindings[40]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Switch) bindings[22]
            , (android.widget.Switch) bindings[23]
            , (android.widget.Switch) bindings[24]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.Switch) bindings[17]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[35]
            , (android.widget.Spinner) bindings[43]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.Switch) bindings[15]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[46]
            );
        // Clears the tag on each tagged view after mapping. The views reached only through
        // sViewsWithIds are not touched here.
        this.allowOfflineMaps.setTag(null);
        this.automaticRecenter.setTag(null);
        this.captureWaypoints.setTag(null);
        this.discoverableBlock.setTag(null);
        this.discoverableCity.setTag(null);
        this.discoverableHome.setTag(null);
        this.eulaLink.setTag(null);
        this.formatsBlock.setTag(null);
        this.isDiscoverable.setTag(null);
        this.manageSubscription.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.paymentLink.setTag(null);
        this.radarRadiusBlock.setTag(null);
        this.routeBlock.setTag(null);
        this.routeOption1.setTag(null);
        this.routeOption2.setTag(null);
        this.routeOption3.setTag(null);
        this.runMessagesBlock.setTag(null);
        this.scrollBlock.setTag(null);
        this.smoothNavigation.setTag(null);
        this.subscriptionDetailsLink.setTag(null);
        this.txtUserSettingsFormatLabel.setTag(null);
        this.txtUserSettingsPaymentDueDate.setTag(null);
        this.txtUserSettingsPaymentDueDateLabel.setTag(null);
        this.txtUserSettingsPaymentStatus.setTag(null);
        this.txtUserSettingsPaymentStatusLabel.setTag(null);
        this.txtUserSettingsRadarRadiusLabel.setTag(null);
        this.txtUserSettingsRouteLabel.setTag(null);
        this.txtUserSettingsRunMessagesLabel.setTag(null);
        this.txtUserSettingsSocialLabel.setTag(null);
        this.txtUserSettingsWolfpackLabel.setTag(null);
        this.uiHints.setTag(null);
        // Records this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Runs last because it marks every value dirty and requests the first rebind, which needs
        // all of the views above to be assigned.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x20, which also overwrites the initial -1 of mDirtyFlags.
     * Neither setData nor onChangeData sets 0x20, yet every mask tested in executeBindings (0x21,
     * 0x25, 0x29, 0x31) includes it, so the next pass rebinds every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Called after the lock is released, so the rebind request never runs while this object's
        // monitor is held.
        requestRebind();
    }

    /**
     * True while any dirty bit is set: after a change or invalidateAll, until the executeBindings
     * pass that clears mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by variable id: 24 goes to setData and 168 to setView, each through an
     * unchecked cast, so an object of the wrong type throws ClassCastException. Any other id
     * changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setData((UserSettingsViewModel) variable);
        }
        else if (168 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves change listening to the new object so its notifications
     * reach onFieldChange, and bit 0x1 then marks every data-driven block dirty. Passing null
     * still sets the bit, and the next pass clears the texts and listeners and hides the social
     * section.
     */
    @Override
    public void setData(@Nullable UserSettingsViewModel Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding under the same id, 24, that setVariable uses for the
        // view model.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Only stores the view: it sets no dirty bit and requests no rebind, since executeBindings
     * reads nothing from mView.
     */
    @Override
    public void setView(@Nullable View View) {
        this.mView = View;
    }
    /**
     * Receives changes from registered observables. Slot 0 is the only slot and holds the view
     * model, so any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((UserSettingsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the view model into a dirty bit and returns true when one was set,
     * so a rebind follows. Ids that are not listed are ignored.
     */
    private boolean onChangeData(UserSettingsViewModel Data, int fieldId) {
        // Id 0 sets the same bit as a new view model, so every data-driven block reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 122) {
            // Id 122 dirties only the isSocial visibility block (mask 0x25).
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 90) {
            // Id 90 dirties only the payment status text (mask 0x29).
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 89) {
            // Id 89 dirties only the payment due date text (mask 0x31).
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads the needed values from the view model, grouped by dirty
     * mask, then writes them to the views under the same masks. Example: if only property 90
     * changed, the snapshot is 0x8. 0x8 & 0x21, 0x8 & 0x25 and 0x8 & 0x31 are all 0, while 0x8 &
     * 0x29 is 0x8, so only getPaymentStatus is read and only txtUserSettingsPaymentStatus is
     * updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes that arrive while views are
        // being updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from a single view model reference.
        com.velverio.wolfpack.vm.UserSettingsViewModel data = mData;
        java.lang.String dataTxtUserSettingsWolfpackText = null;
        java.lang.String dataTxtUserSettingsRouteText = null;
        java.lang.String dataTxtUserSettingsCityPlaceHolder = null;
        java.lang.String dataTxtUserSettingsDiscoverableCheckboxText = null;
        java.lang.String dataTxtUserSettingsEULALinkText = null;
        java.lang.String dataTxtUserSettingsSocialTitle = null;
        android.view.View.OnClickListener dataOnSubscriptionDetailsClickAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtUserSettingsAutomaticRecenterText = null;
        java.lang.String dataTxtUserSettingsRouteOption2Text = null;
        java.lang.String dataTxtUserSettingsFormatLabelText = null;
        java.lang.String dataTxtUserSettingsPaymentStatusLabelText = null;
        java.lang.String dataTxtUserSettingsRunMsg = null;
        java.lang.String dataTxtUserSettingsSubscriptionDetailsLinkText = null;
        android.view.View.OnClickListener dataOnManageSubscriptionClickAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtUserSettingsRouteOption3Text = null;
        java.lang.String dataTxtUserSettingsPaymentDueDateLabelText = null;
        android.view.View.OnClickListener dataOnPaymentLinkClickAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtUserSettingsRadarRadiusLabelText = null;
        java.lang.String dataTxtUserSettingsOfflineMapsText = null;
        android.view.View.OnClickListener dataOnMakeDiscoverableClickAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtUserSettingsEnableUIHintsText = null;
        android.view.View.OnClickListener dataOnEULAClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener dataOnAllowOfflineCheckAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtUserSettingsManageSubscriptions = null;
        java.lang.String dataTxtUserSettingsCaptureWayPointsText = null;
        java.lang.String dataTxtUserSettingsRouteOption1Text = null;
        java.lang.String dataTxtUserSettingsPaymentLinkLabelText = null;
        android.view.View.OnClickListener dataGetCheckboxClickListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener dataOnCaptureWaypointsClickAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtSmoothNavigationText = null;
        android.view.View.OnClickListener dataOnEnterHomeAddressClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener dataOnEnterCityClickAndroidViewViewOnClickListener = null;
        java.lang.String dataTxtUserSettingsOfflineMapsQUANText = null;
        java.lang.String dataPaymentStatus = null;
        java.lang.String dataPaymentDueDate = null;
        // Each local keeps its default (null, 0 or false) when data is null, and those defaults
        // are what get written to the views.
        int dataIsSocialViewVISIBLEViewGONE = 0;

        // 0x21 covers a new view model (0x1) and invalidateAll (0x20). The labels, hints and
        // listeners have no per-property bit, so they refresh only in those two cases.
        if ((dirtyFlags & 0x21L) != 0) {
                if (data != null) {
                    // read data.txtUserSettingsWolfpackText
                    dataTxtUserSettingsWolfpackText = data.txtUserSettingsWolfpackText;
                    // read data.txtUserSettingsRouteText
                    dataTxtUserSettingsRouteText = data.txtUserSettingsRouteText;
                    // read data.txtUserSettingsCityPlaceHolder
                    dataTxtUserSettingsCityPlaceHolder = data.txtUserSettingsCityPlaceHolder;
                    // read data.txtUserSettingsDiscoverableCheckboxText
                    dataTxtUserSettingsDiscoverableCheckboxText = data.txtUserSettingsDiscoverableCheckboxText;
                    // read data.txtUserSettingsEULALinkText
                    dataTxtUserSettingsEULALinkText = data.txtUserSettingsEULALinkText;
                    // read data.txtUserSettingsSocialTitle
                    dataTxtUserSettingsSocialTitle = data.txtUserSettingsSocialTitle;
                    // read data.onSubscriptionDetailsClick()
                    dataOnSubscriptionDetailsClickAndroidViewViewOnClickListener = data.onSubscriptionDetailsClick();
                    // read data.txtUserSettingsAutomaticRecenterText
                    dataTxtUserSettingsAutomaticRecenterText = data.txtUserSettingsAutomaticRecenterText;
                    // read data.txtUserSettingsRouteOption2Text
                    dataTxtUserSettingsRouteOption2Text = data.txtUserSettingsRouteOption2Text;
                    // read data.txtUserSettingsFormatLabelText
                    dataTxtUserSettingsFormatLabelText = data.txtUserSettingsFormatLabelText;
                    // read data.txtUserSettingsPaymentStatusLabelText
                    dataTxtUserSettingsPaymentStatusLabelText = data.txtUserSettingsPaymentStatusLabelText;
                    // read data.txtUserSettingsRunMsg
                    dataTxtUserSettingsRunMsg = data.txtUserSettingsRunMsg;
                    // read data.txtUserSettingsSubscriptionDetailsLinkText
                    dataTxtUserSettingsSubscriptionDetailsLinkText = data.txtUserSettingsSubscriptionDetailsLinkText;
                    // read data.onManageSubscriptionClick()
                    dataOnManageSubscriptionClickAndroidViewViewOnClickListener = data.onManageSubscriptionClick();
                    // read data.txtUserSettingsRouteOption3Text
                    dataTxtUserSettingsRouteOption3Text = data.txtUserSettingsRouteOption3Text;
                    // read data.txtUserSettingsPaymentDueDateLabelText
                    dataTxtUserSettingsPaymentDueDateLabelText = data.txtUserSettingsPaymentDueDateLabelText;
                    // read data.onPaymentLinkClick()
                    dataOnPaymentLinkClickAndroidViewViewOnClickListener = data.onPaymentLinkClick();
                    // read data.txtUserSettingsRadarRadiusLabelText
                    dataTxtUserSettingsRadarRadiusLabelText = data.txtUserSettingsRadarRadiusLabelText;
                    // read data.txtUserSettingsOfflineMapsText
                    dataTxtUserSettingsOfflineMapsText = data.txtUserSettingsOfflineMapsText;
                    // read data.onMakeDiscoverableClick()
                    dataOnMakeDiscoverableClickAndroidViewViewOnClickListener = data.onMakeDiscoverableClick();
                    // read data.txtUserSettingsEnableUIHintsText
                    dataTxtUserSettingsEnableUIHintsText = data.txtUserSettingsEnableUIHintsText;
                    // read data.onEULAClick()
                    dataOnEULAClickAndroidViewViewOnClickListener = data.onEULAClick();
                    // read data.onAllowOfflineCheck()
                    dataOnAllowOfflineCheckAndroidViewViewOnClickListener = data.onAllowOfflineCheck();
                    // read data.txtUserSettingsManageSubscriptions
                    dataTxtUserSettingsManageSubscriptions = data.txtUserSettingsManageSubscriptions;
                    // read data.txtUserSettingsCaptureWayPointsText
                    dataTxtUserSettingsCaptureWayPointsText = data.txtUserSettingsCaptureWayPointsText;
                    // read data.txtUserSettingsRouteOption1Text
                    dataTxtUserSettingsRouteOption1Text = data.txtUserSettingsRouteOption1Text;
                    // read data.txtUserSettingsPaymentLinkLabelText
                    dataTxtUserSettingsPaymentLinkLabelText = data.txtUserSettingsPaymentLinkLabelText;
                    // read data.getCheckboxClickListener()
                    dataGetCheckboxClickListenerAndroidViewViewOnClickListener = data.getCheckboxClickListener();
                    // read data.onCaptureWaypointsClick()
                    dataOnCaptureWaypointsClickAndroidViewViewOnClickListener = data.onCaptureWaypointsClick();
                    // read data.txtSmoothNavigationText
                    dataTxtSmoothNavigationText = data.txtSmoothNavigationText;
                    // read data.onEnterHomeAddressClick()
                    dataOnEnterHomeAddressClickAndroidViewViewOnClickListener = data.onEnterHomeAddressClick();
                    // read data.onEnterCityClick()
                    dataOnEnterCityClickAndroidViewViewOnClickListener = data.onEnterCityClick();
                    // read data.txtUserSettingsOfflineMapsQUANText
                    dataTxtUserSettingsOfflineMapsQUANText = data.txtUserSettingsOfflineMapsQUANText;
                }
        }
        // 0x29 adds bit 0x8, which is set when property 90 changes.
        if ((dirtyFlags & 0x29L) != 0) {
                if (data != null) {
                    // read data.getPaymentStatus()
                    dataPaymentStatus = data.getPaymentStatus();
                }
        }
        // 0x31 adds bit 0x10, which is set when property 89 changes.
        if ((dirtyFlags & 0x31L) != 0) {
                if (data != null) {
                    // read data.getPaymentDueDate()
                    dataPaymentDueDate = data.getPaymentDueDate();
                }
        }
        // 0x25 adds bit 0x4, which is set when property 122 changes. With data null, isSocial
        // stays false and the section is hidden.
        if ((dirtyFlags & 0x25L) != 0) {
                boolean dataIsSocial = false;
                if (data != null) {
                    // read data.isSocial()
                    dataIsSocial = data.isSocial();
                }
                if (dataIsSocial) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // read data.isSocial() ? View.VISIBLE : View.GONE
                dataIsSocialViewVISIBLEViewGONE = ((dataIsSocial) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Writes the values read under the same 0x21 mask. Listeners are replaced even when
        // unchanged, and a null listener from the view model clears the view's click handler.
        if ((dirtyFlags & 0x21L) != 0) {
            this.allowOfflineMaps.setOnClickListener(dataOnAllowOfflineCheckAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.allowOfflineMaps, dataTxtUserSettingsOfflineMapsText);
            // One listener from getCheckboxClickListener is shared by automaticRecenter, the three
            // route options, smoothNavigation and uiHints.
            this.automaticRecenter.setOnClickListener(dataGetCheckboxClickListenerAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.automaticRecenter, dataTxtUserSettingsAutomaticRecenterText);
            this.captureWaypoints.setOnClickListener(dataOnCaptureWaypointsClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captureWaypoints, dataTxtUserSettingsCaptureWayPointsText);
            // The city field receives its placeholder as a hint, not as text.
            this.discoverableCity.setHint(dataTxtUserSettingsCityPlaceHolder);
            this.discoverableCity.setOnClickListener(dataOnEnterCityClickAndroidViewViewOnClickListener);
            this.discoverableHome.setOnClickListener(dataOnEnterHomeAddressClickAndroidViewViewOnClickListener);
            this.eulaLink.setOnClickListener(dataOnEULAClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eulaLink, dataTxtUserSettingsEULALinkText);
            this.isDiscoverable.setOnClickListener(dataOnMakeDiscoverableClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.isDiscoverable, dataTxtUserSettingsDiscoverableCheckboxText);
            this.manageSubscription.setOnClickListener(dataOnManageSubscriptionClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.manageSubscription, dataTxtUserSettingsManageSubscriptions);
            // mboundView2 reuses the offline-maps text already shown on allowOfflineMaps.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTxtUserSettingsOfflineMapsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataTxtUserSettingsOfflineMapsQUANText);
            this.paymentLink.setOnClickListener(dataOnPaymentLinkClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentLink, dataTxtUserSettingsPaymentLinkLabelText);
            this.routeOption1.setOnClickListener(dataGetCheckboxClickListenerAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeOption1, dataTxtUserSettingsRouteOption1Text);
            this.routeOption2.setOnClickListener(dataGetCheckboxClickListenerAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeOption2, dataTxtUserSettingsRouteOption2Text);
            this.routeOption3.setOnClickListener(dataGetCheckboxClickListenerAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.routeOption3, dataTxtUserSettingsRouteOption3Text);
            this.smoothNavigation.setOnClickListener(dataGetCheckboxClickListenerAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smoothNavigation, dataTxtSmoothNavigationText);
            this.subscriptionDetailsLink.setOnClickListener(dataOnSubscriptionDetailsClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionDetailsLink, dataTxtUserSettingsSubscriptionDetailsLinkText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserSettingsFormatLabel, dataTxtUserSettingsFormatLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserSettingsPaymentDueDateLabel, dataTxtUserSettingsPaymentDueDateLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserSettingsPaymentStatusLabel, dataTxtUserSettingsPaymentStatusLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserSettingsRadarRadiusLabel, dataTxtUserSettingsRadarRadiusLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserSettingsRouteLabel, dataTxtUserSettingsRouteText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserSettingsRunMessagesLabel, dataTxtUserSettingsRunMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserSettingsSocialLabel, dataTxtUserSettingsSocialTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserSettingsWolfpackLabel, dataTxtUserSettingsWolfpackText);
            this.uiHints.setOnClickListener(dataGetCheckboxClickListenerAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uiHints, dataTxtUserSettingsEnableUIHintsText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Uses GONE rather than INVISIBLE, so a hidden social section takes no space in the
            // layout.
            this.mboundView10.setVisibility(dataIsSocialViewVISIBLEViewGONE);
        }
        // The due date and the status each bind under their own mask, so a change to one property
        // leaves the other text untouched.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserSettingsPaymentDueDate, dataPaymentDueDate);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserSettingsPaymentStatus, dataPaymentStatus);
        }
    }
}
