/*
 * Runs the account flows from a cold start and checks each one on two sides: what the phone shows,
 * and what the server recorded. Each test first prepares any accounts it needs with the inherited
 * register, login and call helpers. It then calls start, either with no link or with a mailed link
 * read back through lastLink. From there it taps and types into views by resource id, and reads
 * the outcome from dialogMessage, the latest toast, Auth and server.calls(). Some assertions
 * compare positions and counts in server.calls(), so they rely on that list holding requests in
 * the order they were made.
 */
package com.velverio.wolfpack.user;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.activities.GetStartedActivity;
import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.activities.LoginActivity;
import com.velverio.wolfpack.activities.VerifyEmailActivity;
import com.velverio.wolfpack.activities.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ScreenTest {

    @Test
    public void registerSignsTheNewRiderInAndStartsTheOnboarding() {
        start(null);
        phone.tap("btn_login_red");
        phone.type("profile_first_name", "Ann");
        phone.type("profile_last_name", "Lee");
        phone.type("profile_email", "ann@example.com");
        phone.type("profile_password", "secret123");
        // The repeat field differs from the password by one character, so this first submit must
        // be refused and no account may exist yet.
        phone.type("profile_verify", "secret12");
        phone.tap("btn_login_red");
        assertNull(server.accounts().byUsername("ann@example.com"));

        // Only the repeat field is retyped; the other fields keep what was typed above.
        phone.type("profile_verify", "secret123");
        phone.tap("btn_login_red");
        assertNotNull(server.accounts().byUsername("ann@example.com"));
        // Registration is proven by the assert above, so this requires an auth request after it;
        // the app signs the new rider in by itself.
        assertTrue(server.calls().indexOf("POST api/user/auth") > server.calls().indexOf("POST api/user/register"));
        assertTrue(Auth.getInstance().isLogged());
        assertScreen(WelcomeActivity.class);
    }

    @Test
    public void loginChecksTheFieldsAndThePassword() throws Exception {
        // The account is made on the server directly, so only the login screen is under test.
        register("bob@example.com", "secret123");
        start(null);
        phone.tap("btn_login_blue");
        phone.type("login_email", "bob@example.com");
        // The password is still empty, so the app's common form error comes up.
        phone.tap("btn_login_red");
        assertEquals(string(R.string.error_form_common), dialogMessage());

        phone.type("login_password", "wrongpass1");
        phone.tap("btn_login_red");
        // A wrong password gets the server's error code into the dialog and leaves the phone
        // signed out.
        assertTrue(dialogMessage().contains("10004"));
        assertFalse(Auth.getInstance().isLogged());

        phone.type("login_password", "secret123");
        phone.tap("btn_login_red");
        assertEquals("bob@example.com", Auth.getInstance().getUser().getUsername());
        assertTrue(server.calls().contains("POST api/users/get/account/type"));
    }

    @Test
    public void aSignedInRiderIsCheckedAndTakenHomeAtTheNextStart() throws Exception {
        register("cid@example.com", "secret123");
        login("cid@example.com", "secret123");
        // Checks made before this start are counted first, so the assertion below isolates exactly
        // the one the cold start makes.
        int checks = (int) server.calls().stream().filter("POST api/user/auth/check"::equals).count();
        start(null);
        assertScreen(HomeActivity.class);
        // count() is a long, so checks + 1 is widened and compared as a long.
        assertEquals(checks + 1, server.calls().stream().filter("POST api/user/auth/check"::equals).count());
        // Home keeps the session up to date.
        assertTrue(server.calls().contains("POST api/user/edit/session"));
        assertTrue(server.calls().contains("GET api/statistics/user"));
    }

    @Test
    public void facebookSignInGoesOnToTheAppsServer() throws Exception {
        start(null);
        // The same id is tapped twice: first on the start screen to reach the login screen, as in
        // the login test, then on that screen before phone.facebook hands over the token.
        phone.tap("btn_login_blue");
        phone.tap("btn_login_blue");
        phone.facebook("EAAfacebookToken7");
        assertTrue(Auth.getInstance().isLogged());
        assertEquals(User.SOURCE_FACEBOOK, Auth.getInstance().getUser().getLoginSource());
        assertTrue(server.calls().contains("POST api/user/auth/facebook"));
    }

    @Test
    public void forgotPasswordSendsTheResetLinkToKnownAddressesOnly() throws Exception {
        register("dee@example.com", "secret123");
        start(null);
        phone.tap("btn_login_blue");
        phone.tap("forgot_password_link");
        // The field addressed as @0 in the forgot-password dialog; button1 is the dialog's
        // positive button.
        phone.type("@0", "nobody@example.com");
        phone.tap("button1");
        assertEquals(string(R.string.error_forgot_password_account_not_exists), dialogMessage());

        // Dismisses the error dialog, so the link can be opened again for a known address.
        phone.tap("button1");
        phone.tap("forgot_password_link");
        phone.type("@0", "dee@example.com");
        phone.tap("button1");
        assertEquals(string(R.string.forgot_password_success_msg), dialogMessage());
        assertTrue(lastLink("dee@example.com").contains(User.PASSWORD_RESET_PATH));
    }

    @Test
    public void theResetLinkSetsTheNewPasswordAndSignsIn() throws Exception {
        register("eve@example.com", "secret123");
        // The reset is started through the API rather than the app, so the test begins at the
        // mailed link.
        call("user/password/change/with/token/initiate", "{\"username\":\"eve@example.com\"}");
        start(lastLink("eve@example.com"));
        phone.type("reset_password", "short");
        phone.tap("button1");
        assertEquals(string(R.string.error_register_password), ((android.widget.EditText) phone.find("reset_password")).getError().toString());

        phone.type("reset_password", "newsecret9");
        phone.type("reset_password_repeat", "newsecret9");
        phone.tap("button1");
        assertTrue(Auth.getInstance().isLogged());
        // Signing in on the server with the new password proves it was stored, not just accepted
        // by the phone.
        assertTrue(call("user/auth", "{\"username\":\"eve@example.com\",\"password\":\"newsecret9\"}").get("success").asBoolean());

        // A used link is refused.
        Auth.clearLocalInfo(phone.app());
        start(lastLink("eve@example.com"));
        phone.type("reset_password", "another99");
        phone.type("reset_password_repeat", "another99");
        phone.tap("button1");
        assertFalse(Auth.getInstance().isLogged());
        assertTrue(dialogMessage().contains("10009"));
    }

    @Test
    public void theConfirmationLinkVerifiesTheAddressAndTheScreenResendsIt() throws Exception {
        // A made-up token on the confirmation path lands on the login screen with code 10009, the
        // same code a reused reset link gets.
        start("https://app.service.example/#" + User.USER_CONFIRMATION_PATH + "12345");
        assertScreen(LoginActivity.class);
        assertTrue(dialogMessage().contains("10009"));

        register("fay@example.com", "secret123");
        start(lastLink("fay@example.com"));
        assertTrue(server.accounts().byUsername("fay@example.com").verified);
        assertTrue(Auth.getInstance().isLogged());

        // The previous account's session is cleared, so the next start runs as the unverified
        // account signed in below.
        Auth.clearLocalInfo(phone.app());
        register("gus@example.com", "secret123");
        login("gus@example.com", "secret123");
        int mails = server.mails().size();
        start(null);
        // Dismisses the dialog that the start shows for this unverified account, so the menu can
        // be reached.
        phone.tap("button1");
        phone.tap("btn_main_tab_menu");
        phone.tap("layout_home_menu_verify");
        assertScreen(VerifyEmailActivity.class);
        phone.tap("button_resend");
        // Mails are counted before the tap, so exactly one new mail proves a single resend.
        assertEquals(mails + 1, server.mails().size());
        assertEquals(string(R.string.register_verification_email_resend), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAlternateAddressIsConfirmedFromItsLink() throws Exception {
        register("hal@example.com", "secret123");
        String token = call("user/auth", "{\"username\":\"hal@example.com\",\"password\":\"secret123\"}")
                .get("result").get("data").get(0).get("token").asText();
        // A raw request in the app's JSON envelope sets the alternate address. Reading the input
        // stream sends the request and waits for the reply before the mailed link is used.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "api/user/edit").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"token\":\"" + token + "\",\"data\":{\"alternateEmail\":\"hal2@example.com\"}}").getBytes());
        c.getInputStream().close();
        start(lastLink("hal2@example.com"));
        assertScreen(GetStartedActivity.class);
        assertEquals(string(R.string.alternate_email_confirmed_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutEndsTheSessionAndClearsWhatThePhoneKeeps() throws Exception {
        register("ida@example.com", "secret123");
        login("ida@example.com", "secret123");
        start(null);
        // The token is read before logout, because afterwards it can only be checked on the server
        // and in the stored preferences.
        String token = Auth.getInstance().getToken();
        phone.tap("btn_main_tab_menu");
        phone.tap("layout_menu_logout");
        assertScreen(GetStartedActivity.class);
        assertFalse(Auth.getInstance().isLogged());
        assertNull(server.accounts().byToken(token));
        assertNull(com.velverio.pscinfra.utils.MySharedPreferences.getValue(phone.app(), "token"));
    }

    @Test
    public void aSessionEndedByTheServerSendsTheRiderToTheLogin() throws Exception {
        register("jon@example.com", "secret123");
        login("jon@example.com", "secret123");
        // The server drops every session of the account while the phone still holds its token, so
        // the next start's session check fails.
        server.accounts().endSessions(server.accounts().byUsername("jon@example.com"));
        start(null);
        assertScreen(LoginActivity.class);
        assertFalse(Auth.getInstance().isLogged());
        assertEquals(string(R.string.login_force_logout), ShadowToast.getTextOfLatestToast());

        // An app the server no longer serves is sent to the login too, asking for the update.
        login("jon@example.com", "secret123");
        // A minimum far above the app's version makes the start refuse this app. The finally
        // resets the minimum even if start throws, so it does not outlive this one start.
        server.accounts().minAppVersion = "99.0";
        try {
            start(null);
        } finally {
            server.accounts().minAppVersion = null;
        }
        assertScreen(LoginActivity.class);
        assertFalse(Auth.getInstance().isLogged());
        assertEquals(string(R.string.login_force_version_to_update), ShadowToast.getTextOfLatestToast());
    }
}
