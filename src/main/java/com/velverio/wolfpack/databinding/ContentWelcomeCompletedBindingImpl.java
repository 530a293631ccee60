/*
 * Binds the welcome-completed layout, a root FrameLayout holding a text view and a runs button, to
 * a WelcomeCompletedViewModel. setData registers the model as observed slot 0 and marks it dirty,
 * property-change callbacks reach onFieldChange, which turns field ids into dirty bits, and
 * executeBindings later takes and clears those bits and updates only the views they cover. Bits in
 * mDirtyFlags: 0x1 model replaced or all its properties changed, 0x2 packNameEntered changed, 0x4
 * full invalidation. Every read and write of mDirtyFlags holds this instance's lock.
 */
package com.velverio.wolfpack.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

public class ContentWelcomeCompletedBindingImpl extends ContentWelcomeCompletedBinding {

    /**
     * No included layouts and no id-only views, so mapBindings locates every view by its binding
     * tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts as -1, every bit set, so hasPendingBindings reports true from construction;
     * invalidateAll in the constructor then narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public ContentWelcomeCompletedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the inflated tree: 0 the root FrameLayout, 1
        // onboardingText, 2 buttonRuns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentWelcomeCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-object slots; slot 0 is the view model registered in
        // setData.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that were used to locate these views.
        this.buttonRuns.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onboardingText.setTag(null);
        setRootTag(root);
        // Forces a full first pass so the views get their null-model values, the default-pack text
        // and no click listener, even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 24 is the id of the "data" variable
        if (24 == variableId) {
            setData((com.velverio.wolfpack.vm.WelcomeCompletedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.velverio.wolfpack.vm.WelcomeCompletedViewModel Data) {
        // Moves observation in slot 0 to the new model before the field is assigned, so a replaced
        // model's callbacks no longer mark this binding dirty.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces to observers of this binding that its data variable, id 24, changed.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.velverio.wolfpack.vm.WelcomeCompletedViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks for a rebind; ids other than 0 and 87 return false, so changes to other
     * model properties never refresh this layout.
     */
    private boolean onChangeData(com.velverio.wolfpack.vm.WelcomeCompletedViewModel Data, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        // 87 is the id of the packNameEntered property
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock: bits set by a change arriving mid-pass stay in
            // mDirtyFlags and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataPackNameEntered = false;
                java.lang.String androidDefaultStringOnboardingTextTextViewAndroidStringDefaultPackWelcomeWalkthroughFinishedOnboardingTextTextViewAndroidStringWelcomeWalkthroughFinished = null;
        android.view.View.OnClickListener dataOnRunsClickDataOnRunsClickAndroidViewViewOnClickListener = null;
        com.velverio.wolfpack.vm.WelcomeCompletedViewModel data = mData;

        // Any of the three bits recomputes the text. Example: only packNameEntered changed,
        // dirtyFlags 0x2; 0x2 & 0x7 is nonzero so the string is read again, while 0x2 & 0x5 is
        // zero so the click listener is left as it was.
        if ((dirtyFlags & 0x7L) != 0) {



                    // With a null model packNameEntered stays false, so the default-pack string is
                    // chosen.
                    if (data != null) {
                        // read data.packNameEntered
                        dataPackNameEntered = data.isPackNameEntered();
                    }
            if((dirtyFlags & 0x7L) != 0) {
                // Records in the local copy which branch of the conditional was taken: 0x10 for
                // true, 0x8 for false.
                if(dataPackNameEntered) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (data.packNameEntered) ? onboardingText.getResources().getString(R.string.welcome_walkthrough_finished) : onboardingText.getResources().getString(R.string.default_pack_welcome_walkthrough_finished)
                androidDefaultStringOnboardingTextTextViewAndroidStringDefaultPackWelcomeWalkthroughFinishedOnboardingTextTextViewAndroidStringWelcomeWalkthroughFinished = ((dataPackNameEntered) ? (onboardingText.getResources().getString(R.string.welcome_walkthrough_finished)) : (onboardingText.getResources().getString(R.string.default_pack_welcome_walkthrough_finished)));
        }
        // Only a new model or a full invalidation re-reads the listener; packNameEntered changes
        // leave it alone.
        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data::onRunsClick
                    dataOnRunsClickDataOnRunsClickAndroidViewViewOnClickListener = data.onRunsClick();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null model passes a null listener, removing any listener set on an earlier pass.
            this.buttonRuns.setOnClickListener(dataOnRunsClickDataOnRunsClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Goes through the binding adapter rather than calling setText directly; the adapter
            // skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onboardingText, androidDefaultStringOnboardingTextTextViewAndroidStringDefaultPackWelcomeWalkthroughFinishedOnboardingTextTextViewAndroidStringWelcomeWalkthroughFinished);
        }
    }
}
