/*
 * Declares the views of the content_welcome onboarding layout and the WelcomeViewModel variable
 * that drives them, plus static factories that inflate or bind that layout. The constructor
 * receives every view already looked up and stores each one in a final field. Subclasses implement
 * setData, which stores the model in mData and schedules a rebind. Overloads without a component
 * fill in DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.content_welcome to the ViewDataBinding helpers.
 */
package com.velverio.wolfpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velverio.wolfpack.R;

/**
 * Subclasses supply setData and the bind logic. Callers obtain an instance from inflate or bind.
 */
public abstract class ContentWelcomeBinding extends ViewDataBinding {

    /**
     * Once bound, shows text from the model and carries the model's next-button click listener.
     */
    @NonNull
    public final android.widget.Button btnNext;

    @Bindable
    protected com.velverio.wolfpack.vm.WelcomeViewModel mData;
    /**
     * The wizard containers, the image and the pager are exposed for callers to use directly. The
     * binding writes only to the text views and the button.
     */
    @NonNull
    public final android.widget.FrameLayout layoutWizard1;
    @NonNull
    public final android.widget.LinearLayout layoutWizard2;
    @NonNull
    public final android.widget.LinearLayout layoutWizard3;
    @NonNull
    public final android.widget.LinearLayout layoutWizard4;
    /**
     * During a bind pass each onboarding text view receives one string field of the model; a null
     * model leaves them empty.
     */
    @NonNull
    public final TextView txtOnboardingHomeText1;
    @NonNull
    public final TextView txtOnboardingHomeText2;
    @NonNull
    public final TextView txtOnboardingHomeText3;
    @NonNull
    public final TextView txtOnboardingHomeTitle;
    @NonNull
    public final TextView txtOnboardingPackText1;
    @NonNull
    public final TextView txtOnboardingPackText2;
    @NonNull
    public final TextView txtOnboardingPackTitle;
    @NonNull
    public final TextView txtOnboardingRunText1;
    @NonNull
    public final TextView txtOnboardingRunText2;
    @NonNull
    public final TextView txtOnboardingRunText3;
    @NonNull
    public final TextView txtOnboardingRunTitle;
    @NonNull
    public final TextView txtOnboardingRunTitle1;
    @NonNull
    public final android.widget.ImageView welcomeImage;
    @NonNull
    public final TextView welcomeMessage;
    /**
     * Exposed as is; the binding sets no adapter on the pager.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager wizardPager;

    /**
     * The argument order must match the subclass call, which casts each entry of its bindings
     * array to the matching view type.
     */
    protected ContentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnNext
        , android.widget.FrameLayout layoutWizard1
        , android.widget.LinearLayout layoutWizard2
        , android.widget.LinearLayout layoutWizard3
        , android.widget.LinearLayout layoutWizard4
        , TextView txtOnboardingHomeText1
        , TextView txtOnboardingHomeText2
        , TextView txtOnboardingHomeText3
        , TextView txtOnboardingHomeTitle
        , TextView txtOnboardingPackText1
        , TextView txtOnboardingPackText2
        , TextView txtOnboardingPackTitle
        , TextView txtOnboardingRunText1
        , TextView txtOnboardingRunText2
        , TextView txtOnboardingRunText3
        , TextView txtOnboardingRunTitle
        , TextView txtOnboardingRunTitle1
        , android.widget.ImageView welcomeImage
        , TextView welcomeMessage
        , androidx.viewpager.widget.ViewPager wizardPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.layoutWizard1 = layoutWizard1;
        this.layoutWizard2 = layoutWizard2;
        this.layoutWizard3 = layoutWizard3;
        this.layoutWizard4 = layoutWizard4;
        this.txtOnboardingHomeText1 = txtOnboardingHomeText1;
        this.txtOnboardingHomeText2 = txtOnboardingHomeText2;
        this.txtOnboardingHomeText3 = txtOnboardingHomeText3;
        this.txtOnboardingHomeTitle = txtOnboardingHomeTitle;
        this.txtOnboardingPackText1 = txtOnboardingPackText1;
        this.txtOnboardingPackText2 = txtOnboardingPackText2;
        this.txtOnboardingPackTitle = txtOnboardingPackTitle;
        this.txtOnboardingRunText1 = txtOnboardingRunText1;
        this.txtOnboardingRunText2 = txtOnboardingRunText2;
        this.txtOnboardingRunText3 = txtOnboardingRunText3;
        this.txtOnboardingRunTitle = txtOnboardingRunTitle;
        this.txtOnboardingRunTitle1 = txtOnboardingRunTitle1;
        this.welcomeImage = welcomeImage;
        this.welcomeMessage = welcomeMessage;
        this.wizardPager = wizardPager;
    }
    /**
     * The subclass stores the model, observes it and schedules a rebind.
     */
    public abstract void setData(@Nullable com.velverio.wolfpack.vm.WelcomeViewModel Data);
    @Nullable
    public com.velverio.wolfpack.vm.WelcomeViewModel getData() {
        return mData;
    }

























    @NonNull
    public static ContentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return (ContentWelcomeBinding)ViewDataBinding.<ContentWelcomeBinding>inflateInternal(inflater, R.layout.content_welcome, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ContentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which is null unless the app has set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller must attach the root view.
        return (ContentWelcomeBinding)ViewDataBinding.<ContentWelcomeBinding>inflateInternal(inflater, R.layout.content_welcome, null, false, bindingComponent);
    }
    @NonNull
    public static ContentWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentWelcomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from content_welcome.
        return (ContentWelcomeBinding)bind(bindingComponent, view, R.layout.content_welcome);
    }
}
