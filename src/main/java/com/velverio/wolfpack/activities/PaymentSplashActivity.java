/*
 * Opens the payment screen after a short delay. onCreate loads the stored local user when the
 * intent carries an app-link target, then posts loadPaymentView to a Handler 50 ms later.
 * loadPaymentView binds a PaymentSplashViewModel, stops if the view model redirects a logged-out
 * user, and sends a screen analytics event. When the intent carries a buttonValue, it also records
 * which button led to this screen.
 */
package com.velverio.wolfpack.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import bolts.AppLinks;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.analytics.AnalyticsApplication;
import com.velverio.wolfpack.databinding.ContentPaymentSplashBinding;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.vm.PaymentSplashViewModel;

public class PaymentSplashActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check for deep link
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent( this, getIntent() );
        // Only an inbound app link triggers the local-user load; a plain launch relies on whatever
        // Auth already holds.
        if ( targetUrl != null ) {
            Log.d("Activity", "App Link Target URL: " + targetUrl.toString());
            Auth.getInstance().loadLocalUser( this, null );
        }

        // set a delayed handler to continue loading the payment splash screen
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                loadPaymentView();
            }
        };
        handler.postDelayed(r, 50);

    }

    private void loadPaymentView() {
        ContentPaymentSplashBinding binding =
                DataBindingUtil.inflate(
                        getLayoutInflater(), R.layout.content_payment_splash, null, false);
        setContentView(binding.getRoot());
        vm = new PaymentSplashViewModel(this, binding);
        if (vm.redirectIfNotLogged()) {
            return;
        }

        mBinding.setData(vm);
        binding.setData((PaymentSplashViewModel) vm);

        // - post-load logic -
        if ((Auth.getInstance().isLogged()) && (Auth.getInstance().getUser().userPremium())) {
            vm.sendToAnalytics("__PaymentScreen");
        } else {
            vm.sendToAnalytics("__PaymentScreen_AlrPrem");
        }

        // Google Analytics referral type tracking
        String site = getIntent().getStringExtra("buttonValue");
        // buttonValue names the button that led here and is tracked as the event's second argument
        // under the get-premium string.
        if (site != null) {
            ((AnalyticsApplication) getApplication()).trackEvent(getString(R.string.payment_button_get_premium), site);
            Log.d("google an: ", site);
        }
    }
}
