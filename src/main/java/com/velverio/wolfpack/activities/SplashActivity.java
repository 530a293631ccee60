/*
 * Startup screen that prepares shared state, asks for location permissions and then routes the
 * user onward. onCreate refreshes connectivity and locale data, records the launch URI in
 * redirectionUrl, starts push registration only when Play Services are available, requests
 * permissions and resolves any Firebase dynamic link asynchronously. Once permission handling
 * finishes, onRequestPermiissionResult loads the local user and then either shows a log message or
 * plays a two-second bar animation. The listener for that animation's end tries the view model's
 * URL handlers in order and finally runs the token check or opens the get-started screen.
 */
package com.velverio.wolfpack.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.notification.MyPushNotification;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivitySplashBinding;
import com.velverio.wolfpack.gcm.GcmParams;
import com.velverio.wolfpack.gcm.RegistrationIntentService;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.locale.LocaleManager;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.services.LocationReportingService;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.vm.SplashViewModel;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created in requestPermission and reused by onActivityResult to re-check after the user
     * returns from the settings screen.
     */
    private MyPermissions myPermissions = null;
    private ActivitySplashBinding binding;
    private MyPermissions.EventHandler permissionsHandler;
    private Context context = this;
    private String redirectionUrl;
    /**
     * Set to false when Play Services are unavailable. The animation end then returns at once, so
     * the user stays on this screen.
     */
    private boolean allow = true;
    private SplashViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MyServerParams.getInstance().hasInternet()) {
            MyServerParams.getInstance().internet(MyServerParams.getInstance().checkInternetInstantly(this));
        }

        LocaleManager.getInstance().getData(this);
        MyPushNotification.checkStoredPushNotifications(this, getIntent());
        // Null when the intent carries no data URI. The view model's URL handlers receive that
        // null unchanged.
        redirectionUrl = (getIntent().getDataString() != null) ? getIntent().getDataString() : null;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        vm = new SplashViewModel(this);
        binding.setData(vm);

        // Push registration runs only when Play Services pass the check. Otherwise routing is
        // blocked through allow.
        if (GcmParams.checkPlayServices(this)) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        } else {
            allow = false;
        }

        // Started before the dynamic-link lookup, so permission handling and link resolution run
        // independently of each other.
        requestPermission();

        //get deep link from dynamic link object
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        // Firebase delivers null data when no dynamic link is attached, and then
                        // only the log line below runs.
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();

                            // store referral userId in Auth object
                            if (deepLink != null && deepLink.getQueryParameter("referrerId") != null) {
                                // The referrer id is stored whether or not anyone is logged in.
                                Auth.getInstance().setRefererId(deepLink.getQueryParameter("referrerId"));
                            }

                            //join user to the pack by public_id
                            if (deepLink != null && deepLink.getQueryParameter("public_id") != null && Auth.getInstance().getUser() != null) {
                                Pack pack = new Pack();
                                pack.setPublicId(deepLink.getQueryParameter("public_id"));
                                pack.selfAddToPackByPublicId(SplashActivity.this.context, new ResponseHandler() {
                                    @Override
                                    public void handle(String response) {
                                        Log.d("DYNAMIC_LINK", "join pack by id");
                                    }
                                });
                            }
                        }

                        Log.d("DYNAMIC_LINK", "got dynamic link   " + deepLink);
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w("DYNAMIC_LINK", "getDynamicLink:onFailure", e);
                    }
                });
    }

    /**
     * Asks for fine and coarse location together. The handler routes to
     * onRequestPermiissionResult.
     */
    private void requestPermission() {
        permissionsHandler = new  MyPermissions.EventHandler() {
            @Override
            public void handle() {
                onRequestPermiissionResult();
            }
        };

        String[] permission = new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        myPermissions = new MyPermissions(this, permission);
        myPermissions.doIfHasPermissions(permissionsHandler);
    }

    /**
     * Runs whenever permission handling completes, whether or not access was granted, because
     * onRequestPermissionsResult calls it without reading grantResults.
     */
    public void onRequestPermiissionResult() {
        vm.loadLocalUser();

        // A "logData" extra shows that text in an alert in place of the animation. No animation
        // means no routing happens.
        if (getIntent().getStringExtra("logData") != null) {
            MyAlert.alertSuccessWin(context, "", getIntent().getStringExtra("logData"));
        } else {
            // Scales the bar horizontally from 0 to 1 over 2000 ms. Its end triggers the routing
            // in FakeLoadingAnimation.
            final ValueAnimator valueAnimator = ObjectAnimator.ofFloat(binding.whiteLine, "ScaleX", 0, 1);
            valueAnimator.setDuration(2000);
            valueAnimator.start();
            valueAnimator.addListener(new FakeLoadingAnimation());

            // Reload location reporting service
            Intent intent = new Intent(context, LocationReportingService.class);
            // The "reloadService" flag is passed to the location service on each start from here.
            intent.putExtra("reloadService", true);
            context.startService(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // Coming back from the app settings screen re-runs the permission check with the same
            // handler.
            case MyPermissions.REQUEST_PERMISSION_SETTING_FOR_LOCATION:
                myPermissions.doIfHasPermissions(permissionsHandler);
                break;

            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyPushNotification.checkStoredPushNotifications(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onRequestPermiissionResult();
    }

    /**
     * Listener for the splash animation whose end decides the next screen.
     */
    public class FakeLoadingAnimation implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {}

        @Override
        public void onAnimationEnd(Animator animation) {
            Intent intent;

            //Check redirection urls
            if (!allow) return;

            //capture user email confirmation url
            if (vm.confirmUserEmail(redirectionUrl)) {
                return;
            }

            //capture alternate email confirmation url
            vm.confirmAlternateEmail(redirectionUrl);

            //capture reset password url
            if (vm.resetPassword(redirectionUrl)) {
                return;
            }

            if (vm.parseRedirectionUrl(redirectionUrl)) {
                return;
            }

            // A logged-in user gets a token check driven by the launching intent. Anyone else goes
            // to GetStartedActivity.
            if (Auth.getInstance().isLogged()) {
                //check user auth with redirectionUrl
                vm.checkUserToken(getIntent());
            } else {
                intent = new Intent(context, GetStartedActivity.class);
                // NEW_TASK together with CLEAR_TASK starts the new screen in a fresh task, so back
                // cannot return to the splash.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        }
        @Override
        public void onAnimationCancel(Animator animation) {}
        @Override
        public void onAnimationRepeat(Animator animation) {}
    }
}
