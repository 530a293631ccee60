package com.velverio.wolfpack.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PaymentSplashActivity;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.services.PaymentUpdateService;
import com.velverio.wolfpack.util.BillingHelper;
import com.velverio.wolfpack.util.MyAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Play purchases of Premium (yearly or monthly subscription, or one week bought once) and
 * the run limits of free users. Whether a user is Premium is decided by the server
 * (userAccountType, see Auth.getPaymentStatus): a purchase is only handed to the server here.
 */
public class Payment {

    public static final String SKU_WEEK = "wolfpack_premium_week";
    public static final String SKU_MONTHLY = "wolfpack_premium_monthly";
    public static final String SKU_YEARLY = "wolfpack_premium_yearly";

    /**
     * Google Play licence key (Base64 RSA public key) that purchase signatures are checked
     * against. The app ships none, so it is empty and BillingHelper accepts no purchase.
     */
    private static final String BASE64_LICENSE_KEY = "";

    // Run limits of free users until the server's numbers arrive. No runs are left before that.
    private static final int DEFAULT_RUNS_MAX_LIMIT = 5;
    private static final int DEFAULT_RUN_ENTRIES_LIMIT = 3;
    private static final int DEFAULT_RUNS_BONUS_CNT = 3;
    private static final int DEFAULT_RUNS_WARNING_LIMIT = 2;

    // Keys of the purchase kept locally until the server has registered it.
    private static final String PREF_PAYMENT_SKU = "paymentSku";
    private static final String PREF_PAYMENT_TOKEN = "paymentToken";
    private static final String PREF_PAYMENT_VOUCHER = "paymentVoucher";

    private static Payment instance = null;

    private Context context;
    private PaymentHandler paymentHandler;
    private BillingHelper billingHelper;
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    private final List<Map<String, String>> paymentProducts = new ArrayList<>();
    private int productQueriesLeft = 0;

    private int runsLimit = 0;
    private int runEntriesLimit = DEFAULT_RUN_ENTRIES_LIMIT;
    private int runsMaxLimit = DEFAULT_RUNS_MAX_LIMIT;
    private int runsBonusCnt = DEFAULT_RUNS_BONUS_CNT;
    private int runsUsedBonus = 0;
    private int runsWarningLimit = DEFAULT_RUNS_WARNING_LIMIT;
    private boolean runLimitsLoaded = false;

    private Payment() {
    }

    public static synchronized Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPaymentHandler(PaymentHandler paymentHandler) {
        this.paymentHandler = paymentHandler;
    }

    //region Google Play billing

    /**
     * Connects to Google Play and loads the products. The handler hears onPricesLoaded after each
     * product query and onLoadCompleted once all have answered. Also resumes the server update of
     * a purchase kept locally, and, when Auth asks for it after login, hands the latest purchase
     * from the Play history to the server.
     */
    public void initGooglePayment(final Context context, PaymentHandler handler) {
        setContext(context);
        setPaymentHandler(handler);
        resumeLocalPaymentUpdate(context);

        billingHelper = new BillingHelper(context, BASE64_LICENSE_KEY);
        final BillingHelper helper = billingHelper;
        helper.startSetup(result -> {
            loadProducts(helper);
            // a weekly purchase left unconsumed could not be bought again
            helper.startConsumeWeeklySubscription();

            if (Auth.getInstance().isLogged() && Auth.getInstance().needsCheckPayment()) {
                Auth.getInstance().setCheckPayment(false);
                helper.calculateTheLatestPurchaseRecord((billingResult, record) -> {
                    if (record != null) {
                        sendPaymentRequest(record.getSku(), record.getPurchaseToken(), record.getOriginalJson(), true);
                    }
                });
            }
        });
    }

    /**
     * Loaded products, each a map with "key" (the SKU) and "value" (its price text).
     */
    public List<Map<String, String>> getPaymentProducts() {
        return paymentProducts;
    }

    public void subscribeForKey(String sku) {
        launchPurchase(sku);
    }

    public void makePurchaseForKey(String sku) {
        launchPurchase(sku);
    }

    private void loadProducts(BillingHelper helper) {
        productQueriesLeft = 2;
        queryProducts(helper, BillingClient.SkuType.SUBS, Arrays.asList(SKU_YEARLY, SKU_MONTHLY));
        queryProducts(helper, BillingClient.SkuType.INAPP, Collections.singletonList(SKU_WEEK));
    }

    private void queryProducts(BillingHelper helper, String skuType, List<String> skus) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(skuType).build();
        helper.querySkuDetails(params, (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (SkuDetails details : list) {
                    skuDetails.put(details.getSku(), details);
                }
                paymentProducts.clear();
                for (SkuDetails details : skuDetails.values()) {
                    Map<String, String> product = new HashMap<>();
                    product.put("key", details.getSku());
                    product.put("value", details.getPrice());
                    paymentProducts.add(product);
                }
                if (paymentHandler != null) {
                    paymentHandler.onPricesLoaded();
                }
            }
            productQueriesLeft--;
            if (productQueriesLeft == 0 && paymentHandler != null) {
                paymentHandler.onLoadCompleted();
            }
        });
    }

    /**
     * Opens Google's purchase screen for a loaded product. A completed purchase is handed to the
     * server; a cancelled one is dropped.
     */
    private void launchPurchase(String sku) {
        SkuDetails details = skuDetails.get(sku);
        if (billingHelper == null || details == null || !(context instanceof Activity)) {
            if (context != null) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            }
            return;
        }
        billingHelper.launchSubscription((Activity) context, details, (billingResult, purchase) -> {
            if (purchase != null) {
                sendPaymentRequest(purchase.getSku(), purchase.getPurchaseToken(), purchase.getOriginalJson(), false);
            } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED && context != null) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            }
        });
    }

    //endregion

    //region server

    /**
     * Registers a Google purchase with the server: POST users/update/payment/google
     * {sku, token, voucher}. On success the account type is read again from the server and the
     * handler hears onPaymentCompleted. When the server cannot be reached, the purchase is kept
     * locally and PaymentUpdateService retries it. silent is set by that service: no alerts and no
     * new retry service.
     */
    public void sendPaymentRequest(final String sku, final String token, final String voucher, final boolean silent) {
        final Context ctx = this.context;
        if (ctx == null || TextUtils.isEmpty(sku) || TextUtils.isEmpty(token)) {
            return;
        }
        if (!MyServerParams.getInstance().hasInternet()) {
            if (!silent) {
                keepForRetry(ctx, sku, token, voucher);
            }
            return;
        }

        ResponseHandler handler = responseStr -> {
            MyResponse response = new MyResponse(responseStr);
            if (response.succeed()) {
                clearGooglePaymentDetailsFromLocal(ctx);
                Auth.getInstance().getPaymentStatus(ctx, statusResponse -> {
                    if (paymentHandler != null) {
                        paymentHandler.onPaymentCompleted();
                    }
                });
            } else if (!silent) {
                MyAlert.alertSuccessWin(ctx, "", response.getError(ctx));
            } else {
                Log.d("payment", "server refused the purchase: " + responseStr);
            }
        };

        try {
            JSONObject data = new JSONObject();
            data.put("sku", sku);
            data.put("token", token);
            if (voucher != null) {
                data.put("voucher", voucher);
            }
            MyServerParams.getConnection(() -> {
                if (!silent) {
                    keepForRetry(ctx, sku, token, voucher);
                }
            }, 0).post(ctx, "users/update/payment/google", MyRequest.dataRequestObject(data), handler);
        } catch (JSONException e) {
            Log.d("payment", e.toString());
        }
    }

    public void clearGooglePaymentDetailsFromLocal(Context context) {
        if (context == null) {
            return;
        }
        MySharedPreferences.setValue(context, PREF_PAYMENT_SKU, null);
        MySharedPreferences.setValue(context, PREF_PAYMENT_TOKEN, null);
        MySharedPreferences.setValue(context, PREF_PAYMENT_VOUCHER, null);
    }

    private void keepForRetry(Context context, String sku, String token, String voucher) {
        MySharedPreferences.setValue(context, PREF_PAYMENT_SKU, sku);
        MySharedPreferences.setValue(context, PREF_PAYMENT_TOKEN, token);
        MySharedPreferences.setValue(context, PREF_PAYMENT_VOUCHER, voucher);
        startPaymentUpdateService(context, sku, token, voucher);
    }

    /** Starts the retries again for a purchase still kept locally, e.g. after the app restarted. */
    private void resumeLocalPaymentUpdate(Context context) {
        String sku = MySharedPreferences.getValue(context, PREF_PAYMENT_SKU);
        String token = MySharedPreferences.getValue(context, PREF_PAYMENT_TOKEN);
        User user = Auth.getInstance().getUser();
        if (!TextUtils.isEmpty(sku) && !TextUtils.isEmpty(token) && Auth.getInstance().isLogged()
                && user != null && !user.userPremium()) {
            startPaymentUpdateService(context, sku, token, MySharedPreferences.getValue(context, PREF_PAYMENT_VOUCHER));
        }
    }

    private void startPaymentUpdateService(Context context, String sku, String token, String voucher) {
        Intent intent = new Intent(context, PaymentUpdateService.class);
        intent.putExtra("paymentSku", sku);
        intent.putExtra("paymentToken", token);
        intent.putExtra("paymentVoucher", voucher);
        try {
            context.startService(intent);
        } catch (Exception e) {
            Log.d("payment", "cannot start the update service: " + e);
        }
    }

    //endregion

    //region run limits of free users

    /**
     * Loads the user's run counts: POST users/get/runs/entered/count with an empty envelope. Reads
     * data[0].runsEnteredCnt and, when present, runsMaxLimit, runEntriesLimit, runsBonusCnt,
     * runsUsedBonus and runsWarningLimit. The runs left are runsMaxLimit - runsEnteredCnt, never
     * below 0. handler gets the raw reply either way. Needs a login and internet.
     */
    public void loadRunsEnteredCnt(final Context context, final ResponseHandler handler) {
        if (!Auth.getInstance().isLogged() || !MyServerParams.getInstance().hasInternet()) {
            return;
        }
        ResponseHandler responseHandler = responseStr -> {
            MyResponse response = new MyResponse(responseStr);
            if (response.succeed() && response.getDataArrayStr() != null) {
                try {
                    JSONArray dataArr = new JSONObject(response.getDataArrayStr()).getJSONArray("data");
                    JSONObject counts = dataArr.length() > 0 ? dataArr.optJSONObject(0) : null;
                    if (counts != null && counts.has("runsEnteredCnt")) {
                        runsMaxLimit = counts.optInt("runsMaxLimit", runsMaxLimit);
                        // also the divisor of run quotas, so it is never 0
                        int entriesLimit = counts.optInt("runEntriesLimit", runEntriesLimit);
                        runEntriesLimit = entriesLimit > 0 ? entriesLimit : DEFAULT_RUN_ENTRIES_LIMIT;
                        runsBonusCnt = counts.optInt("runsBonusCnt", runsBonusCnt);
                        runsUsedBonus = counts.optInt("runsUsedBonus", runsUsedBonus);
                        runsWarningLimit = counts.optInt("runsWarningLimit", runsWarningLimit);
                        runsLimit = Math.max(0, runsMaxLimit - counts.getInt("runsEnteredCnt"));
                        runLimitsLoaded = true;
                    }
                } catch (JSONException e) {
                    Log.d("runs_entered_cnt", e.toString());
                }
            }
            if (handler != null) {
                handler.handle(responseStr);
            }
        };
        MyServerParams.getConnection().post(context, "users/get/runs/entered/count",
                MyRequest.dataRequestObject(null), responseHandler);
    }

    public void loadRunsEnteredCnt(Context context) {
        loadRunsEnteredCnt(context, null);
    }

    /** Runs a free user has left; 0 when used up or not loaded yet. */
    public int getRunsLimit() {
        return runsLimit;
    }

    /** Entries of one run that count as a single run. */
    public int getRunEntriesLimit() {
        return runEntriesLimit;
    }

    /** Free runs a free user gets. */
    public int getRunsMaxLimit() {
        return runsMaxLimit;
    }

    /** Extra free runs offered for inviting friends. */
    public int getRunsBonusCnt() {
        return runsBonusCnt;
    }

    public int getRunsUsedBonus() {
        return runsUsedBonus;
    }

    /** How many runs before the last one the "near the limit" warning shows. */
    public int getRunsWarningLimit() {
        return runsWarningLimit;
    }

    public boolean isRunLimitsLoaded() {
        return runLimitsLoaded;
    }

    //endregion

    /**
     * The "get Premium" popup for a free user who hit a Premium feature. The button opens
     * PaymentSplashActivity with buttonValue; analyticsEvent, when given, is logged when the popup
     * shows.
     */
    public void premiumUserPopup(final Context context, String text, final String buttonValue, String analyticsEvent) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(analyticsEvent)) {
            MyAnalytics.sendEventToAnalytics(context, "Interface", analyticsEvent);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(text);
        builder.setPositiveButton(context.getString(R.string.payment_button_get_premium), (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(context, PaymentSplashActivity.class);
            intent.putExtra("buttonValue", buttonValue);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
        builder.setNegativeButton(context.getString(R.string.button_cancel), (dialog, which) -> dialog.dismiss());
        try {
            builder.create().show();
        } catch (Exception e) {
            Log.d("premium_popup", e.toString());
        }
    }

    /**
     * Told about the Google products and the purchase registered with the server.
     */
    public interface PaymentHandler {
        void onPricesLoaded();

        void onLoadCompleted();

        void onPaymentCompleted();
    }
}
