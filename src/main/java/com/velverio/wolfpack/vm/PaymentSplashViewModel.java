/*
 * Backs the premium purchase screen. It fills the texts the layout shows, starts loading billing
 * products through the Payment singleton, and turns the chosen plan into a subscription or a
 * one-time purchase. A remote config value picks the layout: 1 hides the detailed plan screen,
 * other values keep it, and 3 presets it to the monthly plan. selectedSubscriptionOption is the
 * shared state. The option handlers, the config branch and the more-options slide write it, and
 * getPaymentButtonClick reads it to choose yearly, monthly or weekly. Payment callbacks hide the
 * loader once options load, and after a completed payment they replace this screen with the
 * thank-you screen.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PaymentThankYouActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.ContentPaymentSplashBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.util.FirebaseConfigManager;
import com.velverio.wolfpack.util.MyAnalytics;

import java.util.Map;

public class PaymentSplashViewModel extends TemplateViewModel {

    public String txtTitle;

    public String txtPremiumThanksText;

    public String txtPremiumDescription;

    public String txtPremiumTextList1;

    public String txtPremiumTextList2;

    public String txtPremiumTextList3;

    public String txtPremiumTextList4;

    public String txtPremiumTextList5;

    public String txtPopular;

    public String txtSubscribeAnnually;

    public String txtSubscibeMonthly;

    public String txtMoreOptions;

    public String txtPurchaseWeek;

    public String txtBilledOnce;

    public String txt599;

    public String txtBilledMonthlyCancel;

    public String txtBilledAnnuallyCancel;

    public String txtYear;

    public String txtMonth;

    public String txtWeek;

    public String txtYearPrice;

    public String txtMonthPrice;

    public String txtWeekPrice;

    public String txtYearly;

    public String txtMonthly;

    public String txtWeekly;

    public String txtWeekDescription;

    /**
     * The plan the pay button acts on; it starts as yearly.
     */
    public SubscriptionOption selectedSubscriptionOption;

    private ContentPaymentSplashBinding binding;

    public PaymentSplashViewModel(Context context, ContentPaymentSplashBinding binding) {
        super(context);
        this.binding = binding;
        // Strings must be loaded first because the remote config branch below copies several of
        // them onto the detail screen views.
        setStrings();
        hideToolbar();
        addActionButtons();

        // Default selection is yearly option
        this.selectedSubscriptionOption = SubscriptionOption.SubscriptionOptionYearly;

        // The handler below holds this loader and hides it in onLoadCompleted once payment options
        // finish loading.
        MyProgressBar myProgressBar = new MyCustomProgressBar(this.context);

        Payment.PaymentHandler paymentHandler = new Payment.PaymentHandler() {
            @Override
            public void onPaymentCompleted() {
                //pay complete, open payment complete screen
                Intent intent = new Intent(context, PaymentThankYouActivity.class);
                context.startActivity(intent);
                // Finishing this activity keeps the premium screen out of the back stack behind
                // the thank-you screen. This step is skipped when the context is not an Activity.
                if (context instanceof Activity)
                    ((Activity) context).finish();
            }

            @Override
            public void onLoadCompleted() {
                // Payment options load complete, hide loader
                myProgressBar.hide();

                // Prices are refreshed both when loading completes and when prices are reported on
                // their own through onPricesLoaded.
                updatePricesOnButtons();
            }

            @Override
            public void onPricesLoaded() {
                updatePricesOnButtons();
            }
        };

        // Start loading payment options
        Payment.getInstance().initGooglePayment(this.context, paymentHandler);

        // Remote config value that selects which premium layout is shown.
        long showNewPremiumScreen = FirebaseConfigManager.getInstance().getPremiumVersion();

        // With value 1 only the first screen is used: the detail screen is removed and the first
        // screen's event is logged. Any other value logs the second-screen event instead.
        if (showNewPremiumScreen == 1) {
            //hide second payment screen
            binding.detailsPaymentScreen.setVisibility(View.GONE);

            sendEventToAnalytics("Interface", "Screen_GetPremium");
        } else {
            sendEventToAnalytics("Interface", "Screen_GetPremium_Second");

            // Value 3 presets the detail screen to the monthly plan. Its texts and the selected
            // option are set together so the pay button acts on the plan that is shown.
            if (showNewPremiumScreen == 3) {
                binding.billedDetails.setText(txtBilledMonthlyCancel);
                binding.subscribePriceDetails.setText(txtMonthPrice);
                binding.subscribeDetailsButton.setText(txtSubscibeMonthly);
                this.selectedSubscriptionOption = SubscriptionOption.SubscriptionOptionMonthly;
            }
        }
    }

    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, getBackButtonClick());
    }

    private void setStrings() {
        txtTitle = context.getString(R.string.premium_wolfpack_text);
        txtPremiumDescription = context.getString(R.string.premium_description_text);
        txtPremiumTextList1 = context.getString(R.string.premium_track_rides_text);
        txtPremiumTextList2 = context.getString(R.string.premium_plan_rides_text);
        txtPremiumTextList3 = context.getString(R.string.premium_capture_waypoints_text);
        txtPremiumTextList4 = context.getString(R.string.premium_unlimited_rides_text);
        txtPremiumTextList5 = context.getString(R.string.premium_unlimited_friend_requests_text);
        txtPopular = context.getString(R.string.premium_popular_text);
        txtSubscribeAnnually = context.getString(R.string.premium_subscribe_annually_text);
        txtSubscibeMonthly = context.getString(R.string.premium_subscribe_monthly_text);
        txtMoreOptions = context.getString(R.string.premium_purchase_options);
        txt599 = context.getString(R.string.year_price);
        txtBilledMonthlyCancel = context.getString(R.string.premium_billed_monthly_cancel_text);
        txtBilledAnnuallyCancel = context.getString(R.string.premium_billed_annually_cancel_text);
        txtPurchaseWeek = context.getString(R.string.premium_purchase_week_text);
        txtBilledOnce = context.getString(R.string.premium_billed_one_time_text);
        txtYear = context.getString(R.string.premium_annual_text);
        txtMonth = context.getString(R.string.premium_monthly_text);
        txtWeek = context.getString(R.string.premium_week_text);
        txtYearPrice = context.getString(R.string.premium_annual_price_text);
        txtMonthPrice = context.getString(R.string.premium_monthly_price_text);
        txtWeekPrice = context.getString(R.string.premium_week_price_text);

        // Builds the terms line as the resource text followed by the terms link text, underlined
        // and bold through Html.fromHtml.
        binding.subscriptionText.setText(Html.fromHtml(context.getString(R.string.subscriptions_terms_text) + " <u> <b> " + context.getString(R.string.user_settings_terms_and_conditions_link) + "</b> </u>"));
    }

    /** walk the loaded products; prices are not put on the buttons */
    private void updatePricesOnButtons() {
        // Nothing to do without products
        if (Payment.getInstance().getPaymentProducts() == null)
            return;

        // Iterate on products list
        for (Map<String, String> product : Payment.getInstance().getPaymentProducts()) {
            // Get product data
            String key = product.get("key");
            String value = product.get("value");

            if (key.equals(Payment.SKU_MONTHLY)) {
                continue;
            }

            key.equals(Payment.SKU_YEARLY);
        }
    }

    @Bindable
    public boolean isPremium() {
        // True only when a user is logged in and that user is not premium.
        boolean isPremium = Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium();
        notifyChange();
        return isPremium;
    }

    @Bindable
    public boolean isNotPremium() {
        // Same test as isPremium: logged in and not premium.
        boolean isNotPremium = Auth.getInstance().isLogged() && !Auth.getInstance().getUser().userPremium();
        notifyChange();
        return isNotPremium;
    }

    @Bindable
    public boolean isWeeklySubscriptionAvailable() {
        // Read from remote config on each call, so the weekly option follows the fetched value.
        return FirebaseConfigManager.getInstance().isWeeklySubscriptionAvailable();
    }

    /**
     * Yearly and monthly plans go through subscribeForKey. The weekly plan in getWeekButtonClick
     * goes through makePurchaseForKey instead.
     */
    public View.OnClickListener getYearlyButtonClick() {
        return view -> {
            // Subscribe for key
            Payment.getInstance().subscribeForKey(Payment.SKU_YEARLY);
        };
    }

    public View.OnClickListener getMonthlyButtonClick() {
        return view -> {
            // Subscribe for key
            Payment.getInstance().subscribeForKey(Payment.SKU_MONTHLY);
        };
    }

    public View.OnClickListener yearlyOptionSelected() {
        return v -> {
            // Select yearly purchase option
            selectYearlyOption();
        };
    }

    public View.OnClickListener monthlyOptionSelected() {
        return v -> {
            // Select monthly purchase option
            selectMonthlyOption();
        };
    }

    public View.OnClickListener weekOptionSelected() {
        return v -> {
            // Select week purchase option
            selectWeekOption();
        };
    }

    /**
     * Each select method paints one container red and the other two gray, sets the matching button
     * and billing texts, then records the option. These steps must stay in step so the highlighted
     * plan is the one the pay button buys.
     */
    private void selectYearlyOption() {
        // Change container colors
        binding.annualContainer.setBackgroundResource(R.drawable.rounded_corners_payment_options_red);
        binding.monthlyContainer.setBackgroundResource(R.drawable.rounded_corners_payment_options_gray);
        binding.weekContainer.setBackgroundResource(R.drawable.rounded_corners_payment_options_gray);

        // Change button text
        binding.subscribeButton.setText(txtSubscribeAnnually);
        binding.billedMainDetails.setText(txtBilledAnnuallyCancel);

        // Set selected item
        this.selectedSubscriptionOption = SubscriptionOption.SubscriptionOptionYearly;
    }

    private void selectMonthlyOption() {
        // Change container colors
        binding.annualContainer.setBackgroundResource(R.drawable.rounded_corners_payment_options_gray);
        binding.monthlyContainer.setBackgroundResource(R.drawable.rounded_corners_payment_options_red);
        binding.weekContainer.setBackgroundResource(R.drawable.rounded_corners_payment_options_gray);

        // Change button text
        binding.subscribeButton.setText(txtSubscibeMonthly);
        binding.billedMainDetails.setText(txtBilledMonthlyCancel);

        // Set selected item
        this.selectedSubscriptionOption = SubscriptionOption.SubscriptionOptionMonthly;
    }

    /**
     * The weekly plan shows the one-time billing text, matching the purchase made for it.
     */
    private void selectWeekOption() {
        // Change container colors
        binding.annualContainer.setBackgroundResource(R.drawable.rounded_corners_payment_options_gray);
        binding.monthlyContainer.setBackgroundResource(R.drawable.rounded_corners_payment_options_gray);
        binding.weekContainer.setBackgroundResource(R.drawable.rounded_corners_payment_options_red);

        // Change button text
        binding.subscribeButton.setText(txtPurchaseWeek);
        binding.billedMainDetails.setText(txtBilledOnce);

        // Set selected item
        this.selectedSubscriptionOption = SubscriptionOption.SubscriptionOptionWeek;
    }

    public View.OnClickListener getSubscriptionDetailsClick() {
        return v -> {
            // Runs when the EULA request answers. On success the first data string is treated as
            // HTML and shown in a WebView inside a dialog; otherwise the response error goes to an
            // alert.
            ResponseHandler responseHandler = responseData -> {
                MyResponse myResponse = new MyResponse(responseData);

                if (myResponse.succeed()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

                    WebView webView = new WebView(context);
                    // The charset is given inside the MIME type, and the separate encoding
                    // argument is left null.
                    webView.loadData(myResponse.getDataFirstString(), "text/html; charset=utf-8", null);
                    builder.setView(webView);

                    builder.setPositiveButton(context.getString(R.string.button_ok), (dialog, which) -> {
                        dialog.dismiss();
                    });
                    // If the dialog cannot be shown, the failure is logged and swallowed instead
                    // of ending the click with an exception.
                    try {
                        builder.create().show(); //show a dialog here
                    } catch (Exception e) {
                        Log.d("PAYMENT", "Cannot show alert view");
                    }
                } else {
                    MyAlert.alertSuccessWin(this.context, "", myResponse.getError(this.context));
                }
            };
            // Only starts the request; the dialog appears solely from the handler above.
            User.loadEULAText(this.context, responseHandler);
        };
    }

    public View.OnClickListener getPaymentButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A logged-in premium user gets the already-subscribed alert, and no purchase is
                // started.
                if (Auth.getInstance().isLogged() && Auth.getInstance().getUser().userPremium()) {
                    MyAlert.alertSuccessWin(context, "", context.getString(R.string.already_subscribed));
                    return;
                }

                // The detail screen's visibility tells which screen the tap came from. GONE means
                // the first screen, whether hidden by config value 1 or slid away by the
                // more-options button.
                if (binding.detailsPaymentScreen.getVisibility() == View.GONE) {
                    MyAnalytics.sendEventToAnalytics(context, "Interface", "SelectPremiumButton");
                } else {
                    MyAnalytics.sendEventToAnalytics(context, "Interface", "SelectPremiumButton_Second");
                }

                MyAnalytics.sendEventToAnalytics(context, "Interface", "SelectPremiumButton");

                // Check subscription option
                switch (selectedSubscriptionOption) {
                    case SubscriptionOptionYearly:
                        getYearlyButtonClick().onClick(null);
                        break;
                    case SubscriptionOptionMonthly:
                        getMonthlyButtonClick().onClick(null);
                        break;
                    case SubscriptionOptionWeek:
                        getWeekButtonClick().onClick(null);
                        break;
                }
            }
        };
    }

    /**
     * Resets the plan to yearly, then slides the detail screen left by its own width over 400 ms
     * and sets it to GONE when the animation ends. The pay button later reads that GONE state.
     */
    public View.OnClickListener getMorePurchaseOptionsButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //select default option
                selectedSubscriptionOption = SubscriptionOption.SubscriptionOptionYearly;
                //animate payment screen
                binding.detailsPaymentScreen.animate().translationXBy(-binding.detailsPaymentScreen.getWidth()).setDuration(400).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        binding.detailsPaymentScreen.setVisibility(View.GONE);
                    }
                }).start();
            }
        };
    }

    public View.OnClickListener getWeekButtonClick() {
        return view -> {
            // Make purchase
            Payment.getInstance().makePurchaseForKey(Payment.SKU_WEEK);
        };
    }

    public View.OnClickListener getBackButtonClick() {
        return view -> {
            // The screen is closed only when the context is an Activity.
            if ((context instanceof Activity)) {
                ((Activity) context).finish();
            }
        };
    }
}
