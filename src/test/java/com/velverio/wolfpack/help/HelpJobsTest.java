/*
 * Checks the help-related screens end to end under Robolectric: FAQ, help video, per-screen help
 * popups, feedback, what's new, roadside assistance, habitat offers and web pages. Each test signs
 * a fresh rider in through home(), then drives the UI through the shared phone object. It checks
 * the result on the test server's records and recorded calls, on the views, or in the text the
 * phone printed. watchThePhone builds the phone before every test so that everything it prints is
 * captured in seen. Tests search seen for the "opens outside the app" lines that show an intent
 * left the app. backOnline restores the online flag after each test, because two tests switch it
 * off in a singleton that lives longer than one test.
 */
package com.velverio.wolfpack.help;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.services.DataLoaderService;
import com.velverio.wolfpack.activities.BamActivity;
import com.velverio.wolfpack.activities.EagleRiderWebViewActivity;
import com.velverio.wolfpack.activities.FeedbackActivity;
import com.velverio.wolfpack.activities.HabitatActivity;
import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.activities.HowItWorksActivity;
import com.velverio.wolfpack.activities.PacksListActivity;
import com.velverio.wolfpack.activities.VerifyEmailActivity;
import com.velverio.wolfpack.activities.WebViewActivity;
import com.velverio.wolfpack.activities.WhatsNewActivity;
import com.velverio.wolfpack.fragments.RunsListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest extends ScreenTest {

    /** What the phone printed: the screens and what it opened outside the app. */
    private final ByteArrayOutputStream seen = new ByteArrayOutputStream();

    @Before
    public void watchThePhone() {
        phone = new com.velverio.stubs.host.Phone(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // Each byte goes to seen, for the tests' contains checks, and is also echoed to
                // System.out so it still shows in the test log.
                seen.write(b);
                System.out.write(b);
            }
        }, true));
    }

    /** The app keeps its online flag in a singleton: the next test starts online again. */
    @After
    public void backOnline() {
        MyServerParams.getInstance().internet(true);
    }

    /** Signed in at Home, past the "Something went wrong" of the packs not served yet. */
    private void home(String email) throws Exception {
        // button1 is the dialog's positive button (android.R.id.button1). The tap only happens
        // when a dialog message is present, so an arrival without the error dialog goes straight
        // on.
        atHome(email);
        if (dialogMessage() != null) phone.tap("button1");
    }

    /**
     * The menu is opened from its tab button each time, so the tab must be reachable on whatever
     * screen is on top when this is called.
     */
    private void drawer(String item) {
        phone.tap("btn_main_tab_menu");
        phone.tap(item);
    }

    /**
     * The cast is unchecked: an id naming a view that is not a TextView throws ClassCastException
     * and fails the test.
     */
    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * Looks up the rider's account id, then keeps only the feedback whose userId matches, so other
     * riders' feedback on the same server is not counted. An unknown email makes byUsername return
     * null, and reading .id then throws NullPointerException.
     */
    private java.util.List<com.fasterxml.jackson.databind.JsonNode> feedbackOf(String email) {
        int id = server.accounts().byUsername(email).id;
        return server.help.feedback().stream().filter(f -> f.get("userId").asInt() == id).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Starts the screen from the application context and skips any menu. FLAG_ACTIVITY_NEW_TASK is
     * required when startActivity is called outside an Activity. The url extra is added even when
     * it is null, and settle lets the screen's start-up work finish before the caller inspects it.
     */
    private void open(Class<?> screen, String url) {
        phone.app().startActivity(new Intent(phone.app(), screen).putExtra("url", url).putExtra("title", "Page").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        phone.settle();
    }

    @Test
    public void theFaqListsTheCategoriesAndTheirQuestions() throws Exception {
        // Each asserted text is read from whatever screen the preceding item tap opened, so the
        // two taps must stay in this order.
        home("faq@example.com");
        drawer("layout_menu_how_to");
        assertScreen(HowItWorksActivity.class);
        phone.item("@0", 1);
        assertEquals("Runs", text("question_title"));
        phone.item("@0", 0);
        assertEquals("How do I plan a run?", text("category_name"));
    }

    @Test
    public void theFaqPreloadedInTheBackgroundIsReadOfflineFromThePhone() throws Exception {
        // The DataLoaderService run is settled before going offline, and that run is what fills
        // the phone's copy of the FAQ. The FAQ added on the server afterwards must not reach the
        // phone.
        home("off@example.com");
        phone.app().startService(new Intent(phone.app(), DataLoaderService.class));
        phone.settle();
        server.help.addFaq("Later", "Added after the phone loaded the FAQ", "<p>Not on the phone yet.</p>");
        // Offline is set in two places: the shadowed ConnectivityManager reports no active
        // network, and MyServerParams' flag is cleared. backOnline only restores the flag.
        shadowOf((ConnectivityManager) phone.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyServerParams.getInstance().internet(false);
        drawer("layout_menu_how_to");
        // phone.item throws IllegalArgumentException for a row that does not exist. Row 2 missing
        // while row 1 still opens shows that the list holds only the FAQ loaded before going
        // offline.
        assertThrows(IllegalArgumentException.class, () -> phone.item("@0", 2));
        phone.item("@0", 1);
        assertEquals("Runs", text("question_title"));
    }

    @Test
    public void theHelpVideoOpensInThePlayer() throws Exception {
        // The video tile opens no screen inside the app, so the only evidence is the VIEW intent
        // line the phone printed to seen.
        home("vid@example.com");
        drawer("layout_home_menu_verify");
        assertScreen(VerifyEmailActivity.class);
        phone.tap("video_tile");
        assertTrue(seen.toString().contains("opens outside the app: android.intent.action.VIEW https://www.youtube.com/watch?v=sign-up-help"));
    }

    @Test
    public void theHelpButtonShowsTheHelpPageOfTheScreen() throws Exception {
        // The packs list and the Runs tab's Logbook view each show their own page. back leaves the
        // packs list before the second page is checked.
        home("pop@example.com");
        phone.tap("Packs");
        assertHelpPage(PacksListActivity.PACKS_HTML);
        phone.back();
        phone.tap("Runs");
        phone.tap("\"Logbook\"");
        assertHelpPage(RunsListFragment.RUNS_LOGBOOK_HTML);
    }

    /**
     * Checks both sides of the popup. The WebView must have been asked for the help asset URL, and
     * the asset must exist, since AssetManager.open throws an IOException for a missing file. The
     * popup must be the latest Dialog, because closing it has to leave that dialog not showing.
     */
    private void assertHelpPage(String page) throws Exception {
        phone.tap("<ic_info_white_24dp>");
        assertEquals("file:///android_asset/help/" + page, shadowOf((WebView) phone.find("text_container")).getLastLoadedUrl());
        assertNotNull(phone.app().getAssets().open("help/" + page));
        phone.tap("close_button");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackIsSentWithItsTopicAndTheUserIsUpdated() throws Exception {
        // The save button stays disabled while a message is typed but no topic is chosen. Choosing
        // topic row 5 enables it, and the server then holds 5 as feedbackCategoryId.
        home("fed@example.com");
        drawer("layout_menu_feedback");
        assertScreen(FeedbackActivity.class);
        phone.type("feedback_content", "The map froze on my last run.");
        assertFalse(phone.find("btn_save").isEnabled());
        phone.item("feedback_feature", 5);
        phone.tap("btn_save");
        assertEquals(1, feedbackOf("fed@example.com").size());
        assertEquals(5, feedbackOf("fed@example.com").get(0).get("feedbackCategoryId").asInt());
        assertEquals("The map froze on my last run.", feedbackOf("fed@example.com").get(0).get("message").asText());
        // Compares the last user edit with the first feedback post. With calls edit at 3, feedback
        // at 5 and edit at 7, 7 > 5 passes. Without a later edit, lastIndexOf gives 3 and the test
        // fails. Without any edit it gives -1, which also fails.
        assertTrue(server.calls().lastIndexOf("POST api/user/edit") > server.calls().indexOf("POST api/users/feedback/add"));
        assertEquals(string(R.string.txt_feedback_success_MSG), ShadowToast.getTextOfLatestToast());
        assertScreen(HomeActivity.class);
    }

    @Test
    public void feedbackNeedsAMessageAndKeepsAThousandCharacters() throws Exception {
        home("fee@example.com");
        drawer("layout_menu_feedback");
        phone.item("feedback_feature", 7);
        phone.type("feedback_content", "x");
        // Typing "x" and then "" tests a field that was emptied, not one that was never touched,
        // and save must then post nothing.
        phone.type("feedback_content", "");
        phone.tap("btn_save");
        assertEquals(0, feedbackOf("fee@example.com").size());

        // 1200 characters are cut to 1000: the counter reads "1000 / 1000" and the message stored
        // on the server is exactly 1000 long.
        phone.type("feedback_content", "y".repeat(1200));
        assertEquals("1000 / 1000", text("txt_feedback_text_count"));
        phone.tap("btn_save");
        assertEquals(1000, feedbackOf("fee@example.com").get(0).get("message").asText().length());
    }

    @Test
    public void whatsNewShowsTheNewestNewsOfTheWebAndKeepsIt() throws Exception {
        // Only the item added with true is expected on screen. The one added with false must not
        // be shown, even though it is newer.
        server.help.addNews("<p>Ride planner improved</p>", true);
        server.help.addNews("<p>Staff only</p>", false);
        home("new@example.com");
        drawer("layout_menu_whats_new");
        assertScreen(WhatsNewActivity.class);
        // The WebView receives its content through loadData in Base64, so the last loaded data is
        // decoded with Base64.DEFAULT and read as UTF-8 before the comparison.
        String shown = new String(Base64.decode(shadowOf((WebView) phone.find("message_container")).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8);
        assertEquals("<p>Ride planner improved</p>", shown);
        // The shown HTML is also stored in shared preferences under whatsNewLast.
        assertEquals(shown, com.velverio.pscinfra.utils.MySharedPreferences.getValue(phone.app(), "whatsNewLast"));
    }

    @Test
    public void roadsideAssistanceCallsAfterTheQuestionAndThePermission() throws Exception {
        home("bam@example.com");
        open(BamActivity.class, null);
        // button2, the negative button, closes the first question without calling. The second
        // attempt confirms with button1, yet no tel: intent may appear until the call permission
        // is granted. grant plus settle then let the CALL intent go out.
        phone.tap("btn_road_assist");
        assertEquals(string(R.string.road_assist_popup_desc), dialogMessage());
        phone.tap("button2");
        phone.tap("btn_road_assist");
        phone.tap("button1");
        assertFalse(seen.toString().contains("tel:"));
        phone.grant();
        phone.settle();
        assertTrue(seen.toString().contains("opens outside the app: android.intent.action.CALL tel:+15555550100"));
    }

    @Test
    public void habitatOffersListAndOpenTheirPage() throws Exception {
        server.help.addOffer("Visor Works", "Visor cleaning kit at half price", "https://visor.example/kit");
        home("hab@example.com");
        drawer("layout_menu_habitats");
        assertScreen(HabitatActivity.class);
        // The added offer is expected at index 2 of the list, and tapping it must send its link
        // outside the app as a VIEW intent.
        phone.item("rv_habitats", 2);
        assertEquals("Visor Works", ((TextView) ((ViewGroup) phone.find("rv_habitats")).getChildAt(2).findViewById(R.id.habitatTitle)).getText().toString());
        assertTrue(seen.toString().contains("opens outside the app: android.intent.action.VIEW https://visor.example/kit"));

        // Offline, the offers last received are shown.
        phone.back();
        // The same two offline switches as in the FAQ test, applied only after the offers were
        // received once online.
        shadowOf((ConnectivityManager) phone.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyServerParams.getInstance().internet(false);
        // The call count is taken before the offline visit. An equal count afterwards proves the
        // list came from the phone's stored offers and no request reached the server.
        int calls = server.calls().size();
        drawer("layout_menu_habitats");
        phone.item("rv_habitats", 2);
        assertEquals("Visor Works", ((TextView) ((ViewGroup) phone.find("rv_habitats")).getChildAt(2).findViewById(R.id.habitatTitle)).getText().toString());
        assertEquals(calls, server.calls().size());
    }

    @Test
    public void webPagesOpenTheirAddress() throws Exception {
        // Both web screens load the url extra given by open(). The "Page" title extra shows in the
        // toolbar, and the asset page is opened directly to prove the file is bundled.
        home("web@example.com");
        open(WebViewActivity.class, "https://weather.example/darksky");
        assertEquals("https://weather.example/darksky", shadowOf((WebView) phone.find("web_container")).getLastLoadedUrl());
        assertEquals("Page", text("toolbar_title"));
        open(EagleRiderWebViewActivity.class, "file:///android_asset/eagle_rider.html");
        assertEquals("file:///android_asset/eagle_rider.html", shadowOf((WebView) phone.find("web_container")).getLastLoadedUrl());
        assertNotNull(phone.app().getAssets().open("eagle_rider.html"));
    }
}
