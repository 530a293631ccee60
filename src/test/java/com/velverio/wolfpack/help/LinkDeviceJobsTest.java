/*
 * Checks the Link Device flow: a web session is opened on the test server, the rider scans its QR
 * code, and the app shows, details and ends that session. The test for the drawer's remaining
 * items is here too. Before each test the wolfpack.socket system property is set to the server's
 * socket URL. openScanner reaches the scanner and handles the camera prompt. A second rider's
 * access is made outside the app with HttpURLConnection and a token from user/auth.
 */
package com.velverio.wolfpack.help;

import android.view.View;
import android.widget.TextView;

import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.activities.InviteToAppActivity;
import com.velverio.wolfpack.activities.LanguageActivity;
import com.velverio.wolfpack.activities.LinkDeviceActivity;
import com.velverio.wolfpack.activities.PaymentSplashActivity;
import com.velverio.wolfpack.activities.QRScannerActivity;
import com.velverio.wolfpack.activities.WebSessionDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Web sessions opened by scanning the website's QR code, and the drawer's other items. */
@RunWith(RobolectricTestRunner.class)
public class LinkDeviceJobsTest extends ScreenTest {

    /**
     * A system property is JVM-wide and is not cleared between tests, so each test sets it again
     * from the current server.
     */
    @Before
    public void pointAtTheSocket() {
        System.setProperty("wolfpack.socket", server.help.socketUrl());
    }

    /**
     * Taps the positive button only when a dialog message is present, clearing the error that can
     * show on arrival at Home.
     */
    private void home(String email) throws Exception {
        atHome(email);
        if (dialogMessage() != null) phone.tap("button1");
    }

    private void drawer(String item) {
        phone.tap("btn_main_tab_menu");
        phone.tap(item);
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * The grant-and-retry branch runs at most once. If the second tap still does not reach the
     * scanner, the caller's next step runs on the wrong screen and fails there.
     */
    private void openScanner() {
        drawer("layout_menu_link_device");
        phone.tap("btn_scan_qr");
        if (!(phone.top() instanceof QRScannerActivity)) {
            // The screen asked for the camera first: the rider allows it and taps again.
            phone.grant();
            phone.tap("btn_scan_qr");
        }
    }

    @Test
    public void scanningTheWebsitesCodeLinksTheBrowserAndTheRiderEndsIt() throws Exception {
        // After the scan the session row shows the browser name and a "Last active" line. Ending
        // the session from the details screen returns to the list.
        home("web@example.com");
        String qr = server.help.openWebSession("firefox", "Linux");
        openScanner();
        assertScreen(QRScannerActivity.class);
        phone.scan(qr);
        assertScreen(LinkDeviceActivity.class);
        assertEquals("firefox", text("browser_name"));
        assertTrue(text("session_activity").startsWith("Last active"));

        phone.tap("session_container");
        assertScreen(WebSessionDetailsActivity.class);
        assertEquals("Firefox (Linux)", text("app_data"));
        phone.tap("log_out_data");
        assertScreen(LinkDeviceActivity.class);
        // GONE, not INVISIBLE: once the session has ended, its row takes no space in the layout.
        assertEquals(View.GONE, phone.top().findViewById(com.velverio.wolfpack.R.id.session_container).getVisibility());
    }

    @Test
    public void aCodeThatIsUnknownOrUsedIsAnInvalidSession() throws Exception {
        // The unknown code is refused with the invalid-session dialog. The real code then links
        // for this rider, and that first use is what makes a later scan of the same code invalid.
        home("old@example.com");
        String qr = server.help.openWebSession("chrome", "Windows");
        openScanner();
        phone.scan("not-a-session");
        assertEquals("Invalid session, please refresh the website and try again.", dialogMessage());
        phone.tap("button1");
        // back leaves the scanner after the dialog, and the scan button is tapped directly because
        // the Link Device screen is on top again.
        phone.back();
        phone.tap("btn_scan_qr");
        phone.scan(qr);
        assertScreen(LinkDeviceActivity.class);

        // Someone else scanning the same code gets the invalid session too.
        phone.tap("btn_main_tab_menu");
        phone.tap("layout_menu_logout");
        home("other@example.com");
        openScanner();
        phone.scan(qr);
        assertEquals("Invalid session, please refresh the website and try again.", dialogMessage());
    }

    @Test
    public void aWebSessionEndsOnlyForItsRider() throws Exception {
        home("own@example.com");
        String qr = server.help.openWebSession("edge", "Windows");
        openScanner();
        phone.scan(qr);
        register("stranger@example.com", "secret123");
        String token = call("user/auth", "{\"username\":\"stranger@example.com\",\"password\":\"secret123\"}")
                .get("result").get("data").get(0).get("token").asText();
        phone.tap("session_container");
        // The session id comes from the webSession extra the details screen was started with,
        // parsed by WebSession.fromJson.
        String sessionId = String.valueOf(com.velverio.wolfpack.vm.WebSession.fromJson(phone.top().getIntent().getStringExtra("webSession")).id);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/user/sessions/" + sessionId).openConnection();
        c.setRequestMethod("DELETE");
        c.setRequestProperty("access_token", token);
        // getInputStream throws IOException for an HTTP error status, so the server must answer
        // this refusal with a success status and put the code in the body.
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("10011"));
        phone.back();
        assertEquals("edge", text("browser_name"));
    }

    @Test
    public void theOtherDrawerItemsOpenTheirScreensAndVerifyGoesOnceConfirmed() throws Exception {
        home("drw@example.com");
        // Each pair is a drawer item id and the screen class it must open. back returns to Home
        // before the next item.
        Object[][] items = {{"layout_menu_get_premium_home", PaymentSplashActivity.class}, {"layout_menu_invite", InviteToAppActivity.class},
                {"layout_menu_language", LanguageActivity.class}};
        for (Object[] item : items) {
            drawer((String) item[0]);
            assertEquals(item[1], phone.top().getClass());
            phone.back();
        }
        phone.tap("btn_main_tab_menu");
        assertEquals("Verify email", text("txt_menu_verify"));
        phone.back();
        // Starting the app with the last link sent to the address confirms the email. After that
        // the verify item is gone, so find throws IllegalArgumentException.
        start(lastLink("drw@example.com"));
        phone.tap("btn_main_tab_menu");
        assertThrows(IllegalArgumentException.class, () -> phone.find("txt_menu_verify"));
    }
}
