/*
 * Checks the home tiles and the profile, edit profile, password, emergency contact, settings, home
 * address and language screens, each starting with a fresh rider from atHome. Results are read
 * from the server's Accounts.UserRec records, from its recorded calls, or from the screen. Before
 * each test the wolfpack.i18n property is set to the server's i18n path. image() writes a small
 * PNG file for the photo pickers and is also used by PackJobsTest.
 */
package com.velverio.wolfpack.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velverio.stubs.server.Accounts;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.activities.ChangePasswordActivity;
import com.velverio.wolfpack.activities.EditProfileActivity;
import com.velverio.wolfpack.activities.FeedActivity;
import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.activities.LanguageActivity;
import com.velverio.wolfpack.activities.PacksListActivity;
import com.velverio.wolfpack.activities.RunsListActivity;
import com.velverio.wolfpack.activities.TripDataActivity;
import com.velverio.wolfpack.locale.LocaleManager;
import com.velverio.wolfpack.user.Auth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The home, profile and settings jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeProfileJobsTest extends ScreenTest {

    /**
     * System properties outlive a test, so the address is set again from the current server before
     * each one.
     */
    @Before
    public void pointAtTheI18nService() {
        System.setProperty("wolfpack.i18n", server.baseUrl() + "i18n/");
    }

    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        atHome("tiles@example.com");
        String[][] tiles = {{"fragment_home:4", RunsListActivity.class.getName()}, {"fragment_home:7", PacksListActivity.class.getName()},
                {"fragment_home:10", TripDataActivity.class.getName()}, {"fragment_home:14", FeedActivity.class.getName()}};
        for (String[] tile : tiles) {
            phone.tap(tile[0]);
            assertEquals(tile[1], phone.top().getClass().getName());
            phone.launch(null);
            phone.grant();
        }
    }

    @Test
    public void profileShowsTheRiderAndTheirCounts() throws Exception {
        atHome("prof@example.com");
        // The friends count is set to 3 for this rider only, after arrival at Home. The profile
        // tab must therefore fetch it on opening, and it also requests the vehicle list.
        server.counter("friends", u -> u.username.equals("prof@example.com") ? 3 : 0);
        phone.tap("btn_main_tab_profile");
        assertEquals("Rider Test", text("full_name"));
        assertEquals("3", text("my_friends_cnt"));
        assertTrue(server.calls().contains("GET api/vehicle"));
    }

    @Test
    public void editProfileSavesTheFieldsAndThePhoto() throws Exception {
        atHome("edit@example.com");
        phone.tap("btn_main_tab_profile");
        phone.tap("fragment_profile:4");
        assertScreen(EditProfileActivity.class);
        phone.type("profile_first_name", "Ann");
        phone.type("profile_nick_name", "Rocket");
        phone.type("profile_phone_country_code", "1");
        // A two-digit phone number makes the first save fail: the server's first name still reads
        // Rider, and button1 closes the error dialog.
        phone.type("profile_phone", "12");
        phone.tap("\"Save\"");
        // The same record object is asserted again after the second save without a new lookup, so
        // these checks expect the server to update this record in place.
        Accounts.UserRec u = server.accounts().byUsername("edit@example.com");
        assertEquals("Rider", u.firstName);
        phone.tap("button1");

        // Only the phone is retyped. The name and nickname typed earlier are still in their fields
        // and are saved with it.
        phone.type("profile_phone", "2025550143");
        phone.tap("\"Save\"");
        assertEquals("Ann", u.firstName);
        assertEquals("Rocket", u.nickname);
        assertEquals("2025550143", u.phone);

        // The picker asks for a permission first. After grant and settle, pick supplies the
        // temporary PNG, and the new picture URL must match on the server and in the user held by
        // Auth.
        phone.tap("change_photo_container");
        phone.grant();
        phone.settle();
        phone.pick(image());
        assertNotNull(u.pictureUrl);
        assertEquals(u.pictureUrl, Auth.getInstance().getUser().getPictureUrl());
    }

    @Test
    public void changePasswordNeedsTheCurrentOne() throws Exception {
        atHome("pw@example.com");
        phone.tap("btn_main_tab_profile");
        phone.tap("fragment_profile:4");
        phone.tap("row_change_password");
        assertScreen(ChangePasswordActivity.class);
        // A wrong current password gets a dialog containing 10004. The second save fixes only the
        // old password field and keeps the new and verify fields as typed.
        phone.type("old_password", "wrongpass1");
        phone.type("new_password", "newsecret1");
        phone.type("verify_password", "newsecret1");
        phone.tap("\"Save\"");
        assertTrue(dialogMessage().contains("10004"));
        phone.tap("button1");

        phone.type("old_password", "secret123");
        phone.tap("\"Save\"");
        // Success is proved by signing in with the new password through user/auth, not by anything
        // shown on screen.
        assertTrue(call("user/auth", "{\"username\":\"pw@example.com\",\"password\":\"newsecret1\"}").get("success").asBoolean());
    }

    @Test
    public void emergencyContactIsSaved() throws Exception {
        atHome("ec@example.com");
        phone.tap("btn_main_tab_profile");
        phone.tap("fragment_profile:10");
        // Only fields 0, 1 and 4 are filled. The name and the info text are the values checked on
        // the account.
        phone.type("@0", "Bea Test");
        phone.type("@1", "bea@example.com");
        phone.type("@4", "Allergic to penicillin");
        phone.tap("\"Save\"");
        Accounts.UserRec u = server.accounts().byUsername("ec@example.com");
        assertEquals("Bea Test", u.ecName);
        assertEquals("Allergic to penicillin", u.ecInfo);
    }

    @Test
    public void settingsAreSavedAndTheTermsShown() throws Exception {
        atHome("set@example.com");
        phone.tap("btn_main_tab_settings");
        // The starting state is read first, and the flipped value is expected. Checked before the
        // tap means HIGHWAYS is saved as "0"; unchecked means "1".
        boolean avoidHighways = ((CompoundButton) phone.find("route_option1")).isChecked();
        phone.tap("route_option1");
        // A dialog can appear after the toggle, and it is closed before Save can be tapped.
        dismiss();
        phone.tap("\"Save\"");
        assertEquals(avoidHighways ? "0" : "1", server.accounts().byUsername("set@example.com").preferences.get("HIGHWAYS"));

        phone.tap("eula_link");
        // Opening the terms link fetches the text with a POST to api/util/get/eula.
        assertTrue(server.calls().contains("POST api/util/get/eula"));
    }

    @Test
    public void homeAddressIsPickedOnTheMapAndSaved() throws Exception {
        atHome("home@example.com");
        // The place for these coordinates is set on the server before the GPS fix. The country
        // code DE must then show as Germany in the saved label.
        com.velverio.stubs.server.GoogleApis.place(48.137, 11.575, "Munich", "DE", "Bavaria");
        phone.gps(48.137, 11.575);
        phone.tap("btn_main_tab_settings");
        dismiss();
        phone.tap("discoverable_home");
        // The second fix is delivered on the map screen itself, and settle lets the address lookup
        // finish before confirming.
        phone.gps(48.137, 11.575);
        phone.settle();
        phone.tap("btn_confirm");
        phone.tap("\"Save\"");
        assertTrue(server.calls().contains("POST api/user/address"));
        assertEquals("Home: Munich, Germany", text("discoverable_home"));

        // A second pick replaces the stored address.
        com.velverio.stubs.server.GoogleApis.place(52.52, 13.405, "Berlin", "DE", null);
        phone.tap("discoverable_home");
        phone.gps(52.52, 13.405);
        phone.settle();
        phone.tap("btn_confirm");
        phone.tap("\"Save\"");
        // With an address already stored, the save must be a PUT to api/user/address/ followed by
        // a numeric id, which the \d+ pattern matches.
        assertTrue(server.calls().stream().anyMatch(c -> c.matches("PUT api/user/address/\\d+")));
        assertEquals("Home: Berlin, Germany", text("discoverable_home"));

        // The map screen's tabs lead home like any other screen's.
        phone.tap("discoverable_home");
        phone.tap("btn_main_tab_home");
        assertScreen(HomeActivity.class);
    }

    @Test
    public void languageIsChangedFromTheMenu() throws Exception {
        atHome("lang@example.com");
        phone.tap("btn_main_tab_settings");
        // Holds the Home instance seen before the menu, so the final assertNotSame can prove that
        // Home was recreated and not reused.
        Activity home = phone.top();
        phone.tap("btn_main_tab_menu");
        phone.tap("layout_menu_language");
        assertScreen(LanguageActivity.class);
        // The screen shows the stored list and the server's, whichever comes last: on the first
        // visit nothing is stored yet, so the rider comes back once the list has been saved.
        phone.back();
        phone.tap("btn_main_tab_menu");
        phone.tap("layout_menu_language");
        phone.item("rv_languages", 1);
        // Row 1 of the list carries the language id "2". The translation lookup then returns the
        // new language's string for a known English key.
        assertEquals("2", LocaleManager.getInstance().getCurrentLanguageId(phone.app()));
        assertEquals("Este ID de pack no es válido.", LocaleManager.getInstance().getString("This pack ID is not valid."));
        // The home screen under the Language screen is recreated.
        phone.back();
        assertScreen(HomeActivity.class);
        assertNotSame(home, phone.top());
    }

    /** Closes the dialog in front, if any. */
    private void dismiss() {
        if (dialogMessage() != null) phone.tap("button1");
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** A picture in a file, as the gallery holds it. */
    public static String image() throws Exception {
        File f = File.createTempFile("photo", ".png");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }
}
