/*
 * Retries registering a purchase with the server until it succeeds or is no longer needed. Each
 * start with an intent stores the purchase SKU, token and voucher from its extras and replaces any
 * running Timer with a new one that runs ServerUpdateTask one minute later and then hourly. Each
 * tick hands the work to mHandler, which either gives up, because the user is logged out or
 * already premium, or resends the purchase to Payment. Both exit paths clear the stored details,
 * cancel the timer, remove the locally saved purchase details and stop the service.
 */
package com.velverio.wolfpack.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;

import java.util.Timer;
import java.util.TimerTask;

public class PaymentUpdateService extends Service {
    /**
     * First retry comes 1 minute after start; later ones follow every UPDATE_INTERVAL, 1 hour.
     */
    static public final long START_INTERVAL = 1 * 60 * 1000; // ms (1min) before starting to fix payment
    static public final long UPDATE_INTERVAL = 1 * 60 * 60 * 1000; // ms (1h) - time between payment server fix attempts
    /**
     * Created when the service is constructed, so posted work runs on that thread's looper rather
     * than on the Timer thread.
     */
    private Handler mHandler = new Handler();
    private Timer mTimer = null;
    private String paymentSku;
    private String paymentToken;
    private String paymentVoucher;
    private Context context;

    public PaymentUpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A restart with a null intent schedules nothing, so the service stays alive with no timer
        // until it is started again with extras.
        if (intent != null) { // null is if we kill the procedure and it restarts the service
            context = this;

            // Cancelling first keeps repeated starts from leaving several timers that each send
            // the same purchase.
            if (mTimer != null)
                mTimer.cancel();
            mTimer = new Timer();

            paymentSku = intent.getStringExtra("paymentSku");
            paymentToken = intent.getStringExtra("paymentToken");
            paymentVoucher = intent.getStringExtra("paymentVoucher");

            // The task reads paymentSku, paymentToken and paymentVoucher when it fires, so a later
            // start's values replace these for future ticks.
            mTimer.scheduleAtFixedRate(new ServerUpdateTask(), START_INTERVAL, UPDATE_INTERVAL);

            Log.d("payment", "server fix service started");
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if ( mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    class ServerUpdateTask extends TimerTask {
        @Override
        public void run() {

            if (mHandler != null) {
                // Auth and Payment are read and the fields changed on the handler's thread, not on
                // the Timer's background thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This branch is the success or irrelevance case: nothing is left to fix
                        // once the user is logged out or already premium.
                        if (!Auth.getInstance().isLogged() || (Auth.getInstance().isLogged() && Auth.getInstance().getUser().userPremium())) {
                            paymentSku = null;
                            paymentToken = null;
                            paymentVoucher = null;

                            if (mTimer != null) {
                                mTimer.cancel();
                                mTimer = null;
                            }

                            Payment.getInstance().clearGooglePaymentDetailsFromLocal(context);
                            stopSelf();
                        } else if (Auth.getInstance().isLogged() && MyServerParams.getInstance().hasInternet() &&
                                (!TextUtils.isEmpty(paymentSku)) && (!TextUtils.isEmpty(paymentToken))) {
                            // ask server to register and update user
                            Payment.getInstance().setContext(context);

                            // Only a completed payment stops retrying; when the request does not
                            // complete, the timer stays scheduled and the purchase is sent again
                            // an hour later.
                            Payment.PaymentHandler paymentHandler = new Payment.PaymentHandler() {
                                @Override
                                public void onPricesLoaded() { }

                                @Override
                                public void onLoadCompleted() { }

                                @Override
                                public void onPaymentCompleted() {
                                    paymentSku = null;
                                    paymentToken = null;
                                    paymentVoucher = null;

                                    if (mTimer != null) {
                                        mTimer.cancel();
                                        mTimer = null;
                                    }

                                    Payment.getInstance().clearGooglePaymentDetailsFromLocal(context);
                                    Log.d("payment", "server error fixed");
                                    stopSelf();
                                }
                            };
                            Payment.getInstance().setPaymentHandler(paymentHandler);
                            // The voucher may be null or empty here, because only the SKU and
                            // token are required by the check above.
                            Payment.getInstance().sendPaymentRequest(paymentSku, paymentToken, paymentVoucher, true);
                        }
                    }
                });
            }
        }
    }
}
