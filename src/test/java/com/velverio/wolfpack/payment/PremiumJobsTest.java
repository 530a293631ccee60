/*
 * Drives a signed-in free rider through the premium upsell paths on a simulated phone, then checks
 * the screens, dialogs and the backend's recorded calls and accounts. Each test starts from
 * `atHome` or from a raw registration, taps views by id or text, and asserts on the front screen,
 * the dialog message and server state. `registrationSent` and `logged` read the server's call list
 * and Robolectric's captured log. Tests therefore snapshot the call count before acting, so that
 * only later calls count. Premium state is checked in two places: the server's `accountType` and
 * the `Auth` singleton's user.
 */
package com.velverio.wolfpack.payment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.stubs.host.Phone;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.EditProfileActivity;
import com.velverio.wolfpack.runs.RideTest;
import com.velverio.wolfpack.activities.PaymentSplashActivity;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.util.BillingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Collections;

import static com.velverio.wolfpack.feed.FeedJobsTest.callAs;
import static com.velverio.wolfpack.feed.FeedJobsTest.feed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Getting premium and the premium checks, as a free rider from Home against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobsTest extends RideTest {

    /** Whether the app registered a purchase with the server since the call numbered from. */
    private static boolean registrationSent(int from) {
        // `subList(from, size)` drops the calls made before the snapshot. If 12 calls came first,
        // `from` is 12 and only calls 12 onward are searched for that exact entry. A `from` above
        // the list size throws `IndexOutOfBoundsException`.
        return server.calls().subList(from, server.calls().size()).contains("POST api/users/update/payment/google");
    }

    private static boolean logged(String text) {
        // Matches a substring of any message captured by `ShadowLog` so far, whatever its tag or
        // level.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void aFreeRiderCannotPayHereAndNothingIsUnlocked() throws Exception {
        atHome("fay@example.com");
        // The snapshot comes after `atHome`, so the sign-in's own calls are not searched.
        int from = server.calls().size();
        phone.tap("btn_try_premium");
        assertScreen(PaymentSplashActivity.class);
        phone.tap("monthly_container");
        assertEquals(string(R.string.premium_subscribe_monthly_text), ((TextView) phone.find("subscribe_button")).getText().toString());
        phone.tap("subscribe_button");
        // Billing does not complete here, so the attempt ends in the generic unknown-error dialog
        // instead of a purchase.
        assertEquals(string(R.string.error_unknown), dialogMessage());
        assertScreen(PaymentSplashActivity.class);
        assertFalse(registrationSent(from));
        // The account stays at type 1. The premium accounts built elsewhere in these tests use
        // type 2.
        assertEquals(1, server.accounts().byUsername("fay@example.com").accountType);
        assertFalse(Auth.getInstance().getUser().userPremium());
    }

    @Test
    public void aPaidPurchaseStillFailsTheAppsOwnSignatureCheck() throws Exception {
        // This snapshot is taken before `atHome`, so registration and sign-in calls are searched
        // too; none of them may be the payment registration.
        int from = server.calls().size();
        atHome("gus@example.com");
        phone.tap("btn_try_premium");
        phone.tap("subscribe_button");
        phone.tap("button1");                          // billing answers unavailable here
        // Paid set by the test alone, handed to the app's own billing listener; the app has no licence key, so no signature can verify.
        Field helper = Payment.class.getDeclaredField("billingHelper");
        helper.setAccessible(true);
        ((BillingHelper) helper.get(Payment.getInstance())).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"wolfpack_premium_yearly\",\"purchaseToken\":\"tok-1\",\"purchaseState\":0}", "c2lnbmF0dXJl")));
        // Lets the work posted by the listener run before the log and screen are checked.
        phone.settle();
        assertTrue(logged("Purchase signature verification failed"));
        // The failed check is only logged: no dialog appears and the rider stays on the splash
        // screen.
        assertNull(dialogMessage());
        assertScreen(PaymentSplashActivity.class);
        assertFalse(registrationSent(from));
        assertFalse(Auth.getInstance().getUser().userPremium());
    }

    @Test
    public void aPurchaseKeptLocallyIsHandedToTheRetryService() throws Exception {
        atHome("hal@example.com");
        // Seeds the `paymentSku` and `paymentToken` preferences before the splash opens, so the
        // app starts with a purchase it has kept but not yet registered.
        MySharedPreferences.setValue(phone.app(), "paymentSku", "wolfpack_premium_week");
        MySharedPreferences.setValue(phone.app(), "paymentToken", "tok-kept");
        phone.tap("btn_try_premium");
        // The log line is the only sign checked that the retry service started.
        assertTrue(logged("server fix service started"));
    }

    @Test
    public void recordingARideAndCapturingWaypointsStayPremiumByRemoteConfig() throws Exception {
        atHome("kai@example.com");
        phone.tap("\"Runs\"");
        while (dialogMessage() != null) phone.tap("button1");
        phone.tap("fragment_runs_list:14");
        phone.tap("track_run_container");
        // A free rider tracking a ride gets the basic-plan alert, and `button2` (the dialog's
        // negative button) closes it.
        assertEquals(string(R.string.free_run_basic_alert_text), dialogMessage());
        phone.tap("button2");
        phone.back();
        phone.tap("btn_main_tab_settings");
        assertEquals(string(R.string.payment_status_basic), ((TextView) phone.find("txt_user_settings_payment_status")).getText().toString());
        phone.tap("capture_waypoints");
        // Switching on waypoint capture is refused with a premium error, and the switch is left
        // off.
        assertEquals(string(R.string.error_capture_waypoints_premium), dialogMessage());
        assertFalse(((CompoundButton) phone.find("capture_waypoints")).isChecked());
        // The dialog's positive button leads to the payment splash.
        phone.tap("button1");
        assertScreen(PaymentSplashActivity.class);
    }

    @Test
    public void aFreeRiderWithFiveAcceptedInvitationsInvitesNoMore() throws Exception {
        register("ned@example.com", "secret123");
        String ned = call("user/auth", "{\"username\":\"ned@example.com\",\"password\":\"secret123\"}").at("/result/data/0/token").asText();
        // The rider is made discoverable first, before any friendship requests are sent.
        callAs(ned, "user/preferences/edit", "[{\"keyword\":\"DISCOVERABILITY\",\"value\":\"1\"}]");
        // Five requests, each accepted by its friend, give five accepted invitations, which the
        // settings screen then reports as the limit.
        for (int i = 0; i < 5; i++) {
            register("friend" + i + "@example.com", "secret123");
            String friend = call("user/auth", "{\"username\":\"friend" + i + "@example.com\",\"password\":\"secret123\"}").at("/result/data/0/token").asText();
            callAs(ned, "users/discoverables/friendship/request", "{\"userId\":" + server.accounts().byUsername("friend" + i + "@example.com").id + "}");
            callAs(friend, "users/discoverables/response", "{\"sendersId\":" + server.accounts().byUsername("ned@example.com").id + ",\"reciversResponse\":true}");
        }
        register("zed@example.com", "secret123");
        String zed = call("user/auth", "{\"username\":\"zed@example.com\",\"password\":\"secret123\"}").at("/result/data/0/token").asText();
        // A post by a further rider gives the Community feed a profile to open.
        feed("POST", "feed/posts", zed, "{\"title\":\"Zed's ride\",\"text\":\"Anyone?\"}");
        atHome("ned@example.com");
        phone.tap("btn_main_tab_settings");
        assertEquals(string(R.string.error_user_settings_disc_limit), ((TextView) phone.find("accepted_counts")).getText().toString());
        phone.tap("btn_main_tab_home");
        phone.tap("\"Community\"");
        phone.tap("profile_image");                  // Zed, the author of the newest post
        while (dialogMessage() != null) phone.tap("button1");
        phone.tap("request_btn");
        assertEquals(string(R.string.error_user_discoverable_limit), dialogMessage());
        // The refused request must not reach that rider's discoverables feed.
        assertFalse(callAs(zed, "users/discoverables/feed", "{}").toString().contains("ned@example.com"));
        phone.tap("button1");
        assertScreen(PaymentSplashActivity.class);
    }

    @Test
    public void theProfileEditorShowsTheFreeRideQuotaAndKeepsTheCharityLocked() throws Exception {
        atHome("pia@example.com");
        phone.tap("btn_main_tab_profile");
        while (dialogMessage() != null) phone.tap("button1");
        phone.tap("fragment_profile:4");
        assertScreen(EditProfileActivity.class);
        // For a free rider the charity block is hidden and its field disabled.
        assertEquals(View.GONE, phone.top().findViewById(R.id.charity_block).getVisibility());
        assertFalse(phone.top().findViewById(R.id.profile_charity).isEnabled());
        // the free-ride thermometer: one mark per free ride the server allows
        ViewGroup marks = phone.find("thermometer_block").findViewById(R.id.container);
        // Five marks are expected in the thermometer's container.
        assertEquals(5, marks.getChildCount());
    }

    @Test
    public void aFreeRiderWhoUsedTheFreeRidesEntersNoMore() throws Exception {
        atHome("rob@example.com");
        // Five past solo runs at the same spot are marked as entered by this rider, using up the
        // free rides.
        for (int i = 0; i < 5; i++)
            server.runs().member(addRun("Past " + i, 33.8, -116.5, "\"isSolo\":1", -30 - i), Auth.getInstance().getUser().getId()).entered = true;
        // A run for today at the point the GPS then reports, so the rider is at its start.
        addRun("Today", 33.8, -116.5, "\"isSolo\":1", 0);
        phone.gps(33.8, -116.5);
        phone.tap("=Runs");
        phone.item("recycler_view", 0, "run_button");
        phone.tap("goto_destination_button");
        // After five entered rides, `Payment` reports a runs limit of 0.
        assertEquals(0, com.velverio.wolfpack.user.Payment.getInstance().getRunsLimit());
        // The invite label's `[[FREE_RUNS_CNT]]` placeholder is expected to read 3.
        assertEquals(string(R.string.run_limit_popup_invite).replace("[[FREE_RUNS_CNT]]", "3"), ((TextView) phone.find("invite_label")).getText().toString());
        phone.tap("payment_row");
        assertScreen(PaymentSplashActivity.class);
    }

    @Test
    public void managingTheSubscriptionOpensThePlayStore() throws Exception {
        register("lea@example.com", "secret123");
        // bought on another phone: premium on the server's record (set by the test alone)
        server.accounts().byUsername("lea@example.com").accountType = 2;
        // The paid period ends 86400000 ms (24 h) from now, so it is still running at sign-in.
        server.accounts().byUsername("lea@example.com").paidPeriodEndDate = System.currentTimeMillis() + 86400000L;
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        // A new `Phone` prints to a buffer, so the line it writes for an intent leaving the app
        // can be searched.
        phone = new Phone(new PrintStream(screen, true));
        atHome("lea@example.com");
        phone.tap("btn_main_tab_settings");
        assertEquals(string(R.string.payment_status_premium), ((TextView) phone.find("txt_user_settings_payment_status")).getText().toString());
        phone.tap("manage_subscription");
        // The Manage tap must send a VIEW intent for the Play Store subscriptions page instead of
        // opening a screen in the app.
        assertTrue(screen.toString().contains("opens outside the app: android.intent.action.VIEW https://play.google.com/store/account/subscriptions"));
    }
}
