/*
 * Wraps the Play Billing client: it connects, launches a purchase flow, checks each purchase's RSA
 * signature against a configured public key, and then consumes or acknowledges the purchase.
 * startSetup must run first, because it builds the billingClient that every other method calls.
 * Purchase results arrive in onPurchasesUpdated and go to the listener stored by the last
 * launchSubscription call. calculateTheLatestPurchaseRecord chains an in-app history query into a
 * subscription history query; both fold signed records into one shared field and the newest is
 * reported at the end. startConsumeWeeklySubscription searches in-app history for the weekly
 * product and consumes it.
 */
package com.velverio.wolfpack.util;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.velverio.wolfpack.user.Payment;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

public class BillingHelper implements PurchasesUpdatedListener{

    /**
     * Created in startSetup and null until then, so any method called before setup throws a
     * NullPointerException.
     */
    BillingClient billingClient;
    Context mContext;
    /**
     * Replaced on each launchSubscription call; onPurchasesUpdated reports to whichever listener
     * was set last, or to none while it is null.
     */
    OnBillingPurchaseCompletedListener mPurchaseCompletedListener;
    /**
     * Set by calculateTheLatestPurchaseRecord and called once the subscription history query has
     * answered.
     */
    OnBillingCalculationLatestRecordCompletedListener calculationLatestRecordCompletedListener;
    /**
     * Base64 text of an X.509-encoded RSA public key; when it is null or empty, verifyPurchase
     * rejects every purchase.
     */
    String mSignatureBase64 = null;

    // Feature support reported by the billing client
    boolean mSubscriptionsSupported = false;
    boolean mSubscriptionUpdateSupported = false;

    // Tag used for log output
    String mDebugTag = "BillingHelper";

    // Is setup done?
    boolean mSetupDone = false;

    // Most recent purchase found across in-app and subscription history
    private PurchaseHistoryRecord latestPurchaseRecord = null;


    // Constructor Parameters: Context: an Android application or an Activity, base64EncodedPublicKey: Google Play's API public keys
    public BillingHelper( Context ctx, String base64PublicKey) {
        // Only the application context is kept, so an Activity passed here is not held by the
        // helper.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
        logDebug("IAB helper created.");
    }


    /**
     * Opens the purchase screen for one product; the outcome comes later through
     * onPurchasesUpdated, not as a return value, and is passed to l.
     */
    public void launchSubscription(Activity mActivity, SkuDetails skuDetails, OnBillingPurchaseCompletedListener l) {

        mPurchaseCompletedListener = l;

        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        billingClient.launchBillingFlow(mActivity, params);
    }

    /**
     * Builds the client with this object as its purchase listener and pending purchases enabled,
     * then connects. The feature flags and mSetupDone are only set inside the connection callback,
     * so they mean something only after listener has been called.
     */
    public void startSetup(final OnBillingSetupFinishedListener listener) {

         billingClient= BillingClient.newBuilder(mContext)
                .enablePendingPurchases().setListener(this).build();
         billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                logDebug( "Billing service connected.");
                // Each flag is true only when the client answers OK for that feature type; any
                // other response code leaves it false.
                mSubscriptionUpdateSupported = billingClient
                                .isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS_UPDATE)
                                .getResponseCode() == BillingClient.BillingResponseCode.OK;

                mSubscriptionsSupported = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                        .getResponseCode() == BillingClient.BillingResponseCode.OK;

                // Reached on every setup callback, so the listener always receives true from here.
                mSetupDone = true;
                if(listener!=null)
                    listener.onBillingSetupFinished(true);
            }

            @Override
            public void onBillingServiceDisconnected() {
                logDebug( "Billing service disconnected.");
            }
        });

    }

    /**
     * Handles every purchase result from the client. On OK, each purchase in the PURCHASED state
     * with a valid signature is consumed or acknowledged and then reported; pending or unverified
     * purchases get no callback. A cancel or any other error reports a null purchase, so the
     * listener must accept null. Example: an OK result holding one verified weekly purchase and
     * one pending purchase gives one consume request and one listener call.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : list) {
                if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                    // A failed check skips both finishing this purchase and reporting it to the
                    // listener.
                    if(!verifyPurchase(purchase.getOriginalJson(), purchase.getSignature())){
                        logError("Purchase signature verification failed.");
                        continue;
                    }
                    // The weekly purchase is consumed so it can be bought again; others are acknowledged
                    if (purchase.getSku().equals(Payment.SKU_WEEK)) {
                        consumeWeeklySubscription(purchase.getPurchaseToken());
                    }else{
                        // A purchase that is already acknowledged is left alone, so a repeated
                        // delivery of it sends no second acknowledgement.
                        if(!purchase.isAcknowledged()){
                            acknowledge(purchase.getPurchaseToken());
                        }
                    }

                    // Called right after the consume or acknowledge request is sent, not after it
                    // completes, because both requests are asynchronous.
                    if(mPurchaseCompletedListener!=null){
                        mPurchaseCompletedListener.onBillingPurchaseFinished(billingResult, purchase);
                    }
                }

            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.

            if(mPurchaseCompletedListener!=null){
                mPurchaseCompletedListener.onBillingPurchaseFinished(billingResult, null );
            }

        } else {

            // Every other response code is reported the same way as a cancel, with a null
            // purchase.
            if(mPurchaseCompletedListener!=null){
                mPurchaseCompletedListener.onBillingPurchaseFinished(billingResult, null );
            }
        }

    }

    /**
     * Sends an acknowledgement for the given token; the client's answer arrives in the callback
     * below.
     */
    private void acknowledge(String purchaseToken){
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams,new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                billingResult.getResponseCode();
            }
        });
    }

    /**
     * Passes straight through to the client; results arrive in listener, and startSetup must have
     * run first.
     */
    public void querySkuDetails(SkuDetailsParams params, SkuDetailsResponseListener listener){
        billingClient.querySkuDetailsAsync(params,listener);
    }

    /**
     * Listener interface for notification when purchase completed
     */

    public interface OnBillingPurchaseCompletedListener {
        void onBillingPurchaseFinished(BillingResult billingResult, Purchase purchase);
    }

    /**
     * Listener interface for notification when setup completed
     */
    public interface OnBillingSetupFinishedListener {
        void onBillingSetupFinished(boolean result);
    }

    void logDebug(String msg) {
        Log.d(mDebugTag, msg);

    }

    void logError(String msgError) {
        Log.e(mDebugTag, "In-app billing error: " + msgError);

    }

    /**
     * Checks that signature is a Base64 SHA1withRSA signature of the UTF-8 bytes of signedData
     * under the configured public key. A missing key, null data, a null or empty signature, or any
     * exception while decoding or verifying all give false, so true comes only from a signature
     * that verifies.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        if (mSignatureBase64 == null || mSignatureBase64.isEmpty()
                || signedData == null || signature == null || signature.isEmpty()) {
            return false;
        }
        try {
            // The key is decoded from Base64 and parsed as an X.509 SubjectPublicKeyInfo structure
            // for RSA.
            byte[] keyBytes = Base64.decode(mSignatureBase64, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            logError("Purchase signature could not be checked: " + e.getMessage());
            return false;
        }
    }




    // Consumes the weekly in-app purchase found in the purchase history so it can be bought again
    public void startConsumeWeeklySubscription(){
        // Results go to getPurchaseCompletedListener, which consumes the first weekly record it
        // finds.
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, getPurchaseCompletedListener());
    }

    public interface OnBillingCalculationLatestRecordCompletedListener {
        void onBillingPurchaseFinished(BillingResult billingResult, PurchaseHistoryRecord purchaseHistoryRecord);
    }

    /**
     * Starts the two-step history search; the subscription query is only issued from inside the
     * in-app callback, so both results merge into latestPurchaseRecord one after the other before
     * l is called.
     */
    public void calculateTheLatestPurchaseRecord(OnBillingCalculationLatestRecordCompletedListener l){
        calculationLatestRecordCompletedListener=l;
          billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, getInAppLatestRecordCompletedListener());
    }

    /**
     * Folds verified in-app records into latestPurchaseRecord, keeping the one with the largest
     * purchase time. Example: records at times 100 and 250 leave the 250 record; on a tie the
     * record seen first stays, because the comparison is strict.
     */
    private PurchaseHistoryResponseListener getInAppLatestRecordCompletedListener() {

        return (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (list != null && list.size() > 0) {
                    for (PurchaseHistoryRecord purchaseHistoryRecord : list) {
                        // A record whose signature fails is ignored and can never become the
                        // latest.
                        if(!verifyPurchase(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature())){
                            continue;
                        }
                        if(latestPurchaseRecord==null){
                            latestPurchaseRecord=purchaseHistoryRecord;
                        }else{
                            if(purchaseHistoryRecord.getPurchaseTime()> latestPurchaseRecord.getPurchaseTime()){
                                latestPurchaseRecord=purchaseHistoryRecord;
                            }
                        }

                    }

                }
                // Issued on both branches, so a failed in-app query still leads to the
                // subscription query and to the final callback.
                billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, getSubLatestRecordCompletedListener());

            }else{
                billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, getSubLatestRecordCompletedListener());

            }
        };

    }

    /**
     * Applies the same newest-time rule to verified subscription records, starting from whatever
     * the in-app step kept, so the reported record is the newest across both kinds.
     */
    private PurchaseHistoryResponseListener getSubLatestRecordCompletedListener() {

        return (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (list != null && list.size() > 0) {
                    for (PurchaseHistoryRecord purchaseHistoryRecord : list) {
                        if(!verifyPurchase(purchaseHistoryRecord.getOriginalJson(), purchaseHistoryRecord.getSignature())){
                            continue;
                        }
                        if(latestPurchaseRecord==null){
                            latestPurchaseRecord=purchaseHistoryRecord;
                        }else{
                            if(purchaseHistoryRecord.getPurchaseTime()> latestPurchaseRecord.getPurchaseTime()){
                                latestPurchaseRecord=purchaseHistoryRecord;
                            }
                        }

                    }

                }
                // The listener gets this query's result together with the record kept, which may
                // be null if no verified record has been found.
                calculationLatestRecordCompletedListener.onBillingPurchaseFinished(billingResult,latestPurchaseRecord);
            }else {
                // A failed subscription query still reports, passing on its error result with the
                // record kept so far.
                calculationLatestRecordCompletedListener.onBillingPurchaseFinished(billingResult,latestPurchaseRecord);

            }
        };

    }

    /**
     * Consumes the first in-app history record whose product is the weekly one and then stops, so
     * at most one consume request is sent per query; a non-OK result does nothing.
     */
    private PurchaseHistoryResponseListener getPurchaseCompletedListener() {

        return (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (PurchaseHistoryRecord purchaseHistoryRecord : list) {
                    if(purchaseHistoryRecord.getSku().equals(Payment.SKU_WEEK)){
                        consumeWeeklySubscription(purchaseHistoryRecord.getPurchaseToken());
                       return;
                    }
                }

            }
        };

    }

    /**
     * Consume WeeklySubscription
     * @param PurchaseToken token of the purchase to consume
     */
    private void consumeWeeklySubscription(String PurchaseToken){
        // Consuming the token lets the same product be bought again; the response callback below
        // takes no action.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(PurchaseToken)
                        .build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }
}
