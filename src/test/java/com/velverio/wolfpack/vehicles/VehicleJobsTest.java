/*
 * Runs the garage flows end to end. A rider is brought home with atHome, the vehicle form is
 * driven through the phone, and the per-rider records that server.vehicles() keeps by account id
 * are checked. Some tests skip the app and send requests with post, using the app's envelope of
 * data and token. post parses the error body for status 400 and above, so the server's error codes
 * can be asserted. That lets the tests check that the server refuses a foreign garage and keeps
 * each vehicle with its owner.
 */
package com.velverio.wolfpack.vehicles;

import android.widget.Spinner;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.stubs.host.Phone;
import com.velverio.stubs.server.Vehicles;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.activities.FullImageSizeActivity;
import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.activities.ManageVehicleActivity;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.home.HomeProfileJobsTest;
import com.velverio.wolfpack.user.Auth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The vehicle jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest extends ScreenTest {

    @Test
    public void addVehicleWithItsPhoto() throws Exception {
        atHome("add@example.com");
        addVehicle("Monster", true);
        List<Vehicles.VehicleRec> garage = garage("add@example.com");
        assertEquals(1, garage.size());
        // The make chosen at spinner position 2 in addVehicle is stored by name on the server.
        assertEquals("Honda", garage.get(0).makeName);
        assertEquals("Monster", garage.get(0).model);
        assertNotNull(garage.get(0).pictureUrl);
        assertScreen(HomeActivity.class);
        // After the save the home screen shows the new vehicle's model.
        assertEquals("Monster", text("motorcycle_model"));
    }

    @Test
    public void aVehicleIsSavedOnlyWithAMake() throws Exception {
        atHome("make@example.com");
        phone.tap("btn_main_tab_profile");
        // Opens the vehicle form by the same fragment_profile:13 view that addVehicle uses, but no
        // make is picked.
        phone.tap("fragment_profile:13");
        phone.item("motorcycle_type", 1);
        phone.type("motorcycle_model", "Monster");
        phone.tap("\"Save\"");
        // Saving without a make keeps the form open and sends nothing that lands in the garage.
        assertScreen(ManageVehicleActivity.class);
        assertEquals(0, garage("make@example.com").size());
    }

    @Test
    public void editVehicle() throws Exception {
        atHome("edit@example.com");
        addVehicle("Monster", false);
        // The year is kept so the edit can be shown to leave fields it did not touch alone.
        String year = garage("edit@example.com").get(0).year;
        phone.tap("edit_button");
        assertScreen(ManageVehicleActivity.class);
        phone.type("motorcycle_model", "Panigale");
        phone.type("motorcycle_name", "Red");
        phone.tap("\"Save\"");
        Vehicles.VehicleRec v = garage("edit@example.com").get(0);
        assertEquals("Panigale", v.model);
        assertEquals("Red", v.name);
        assertEquals(year, v.year);
    }

    @Test
    public void deleteVehicleOnlyAfterTheConfirm() throws Exception {
        atHome("del@example.com");
        addVehicle("Monster", false);
        phone.tap("edit_button");
        phone.tap("button_delete");
        // button2 is the dialog's negative button, so the vehicle must survive; button1 below
        // confirms the delete.
        phone.tap("button2");
        assertEquals(1, garage("del@example.com").size());

        phone.tap("button_delete");
        phone.tap("button1");
        assertEquals(0, garage("del@example.com").size());
        assertScreen(HomeActivity.class);
    }

    @Test
    public void vehiclePhotoIsEnlargedAndShared() throws Exception {
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        // The phone is replaced before atHome so that every intent sent outside the app is printed
        // into screen, where the asserts below can find it.
        phone = new Phone(new PrintStream(screen, true));
        atHome("photo@example.com");
        addVehicle("Monster", true);
        phone.tap("share_ic");
        phone.grant();
        phone.settle();
        assertTrue(screen.toString().contains("opens outside the app: android.intent.action.CHOOSER"));
        // The shared text is built from make, model and the year picked at spinner position 3 in
        // addVehicle.
        assertTrue(screen.toString().contains("android.intent.extra.TEXT=Honda Monster (2024)"));

        phone.tap("motorcycle_image");
        assertScreen(FullImageSizeActivity.class);
        // The call log holds paths without the base URL, so the stored picture URL is stripped of
        // it to match the full-size image download.
        assertTrue(server.calls().contains("GET " + garage("photo@example.com").get(0).pictureUrl.replace(server.baseUrl(), "")));
        phone.tap("btn_save");         // storage was granted for the share: saved to the phone's images
        assertEquals(string(R.string.pack_chat_image_downloaded_android), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void makesAndTypesComeFromThePhoneWhenOffline() throws Exception {
        atHome("off@example.com");
        addVehicle("Monster", false);
        phone.network(false);
        // Motorcycle list requests are counted before the form opens offline. An unchanged count
        // below shows the spinners were filled without the server.
        long calls = server.calls().stream().filter(c -> c.startsWith("POST api/motorcycle/") || c.startsWith("GET api/motorcycle/")).count();
        phone.tap("fragment_profile:13");
        assertTrue(((Spinner) phone.find("motorcycle_make")).getCount() > 5);
        assertTrue(((Spinner) phone.find("motorcycle_type")).getCount() > 2);
        assertEquals(calls, server.calls().stream().filter(c -> c.startsWith("POST api/motorcycle/") || c.startsWith("GET api/motorcycle/")).count());
    }

    @Test
    public void theServerKeepsEachGarageToItsRider() throws Exception {
        atHome("own@example.com");
        addVehicle("Monster", false);
        int id = garage("own@example.com").get(0).id;
        String token = Auth.getInstance().getToken();
        // Even the owner's token is refused with code 10001 for makeId 999.
        assertEquals(10001, post("vehicle", "{\"makeId\":\"999\",\"model\":\"X\"}", token).at("/errors/0/code").asInt());

        register("other@example.com", "secret123");
        String other = call("user/auth", "{\"username\":\"other@example.com\",\"password\":\"secret123\"}").at("/result/data/0/token").asText();
        // With another rider's token, both the remove and the update of this vehicle get code
        // 10011, and the model below stays unchanged.
        assertEquals(10011, post("vehicle/remove", "{\"id\":" + id + "}", other).at("/errors/0/code").asInt());
        assertEquals(10011, post("vehicle/" + id, "{\"makeId\":\"2\",\"model\":\"X\"}", other).at("/errors/0/code").asInt());
        assertEquals("Monster", garage("own@example.com").get(0).model);
    }

    @Test
    public void anotherRidersVehiclesAreShownOnTheirProfile() throws Exception {
        register("bob@example.com", "secret123");
        String bob = call("user/auth", "{\"username\":\"bob@example.com\",\"password\":\"secret123\"}").at("/result/data/0/token").asText();
        // The other rider's vehicle is added through the API, so only its display on that rider's
        // profile is under test.
        post("vehicle", "{\"makeId\":\"3\",\"model\":\"Scrambler\",\"year\":\"2019\",\"name\":\"Dusty\"}", bob);
        int bobId = server.accounts().byUsername("bob@example.com").id;
        atHome("ann@example.com");
        // The friendship is set on the server directly, so the friends list opened from the
        // profile has this rider at row 0.
        server.friends.befriend(server.accounts().byUsername("ann@example.com").id, bobId);
        phone.tap("btn_main_tab_profile");
        phone.tap("my_friends_cnt");
        phone.item("friends_recycler_view", 0, "contact_item");
        while (dialogMessage() != null) phone.tap("button1");
        assertScreen(UserDetailsActivity.class);
        // The profile asks for that rider's vehicles by the rider's account id.
        assertTrue(server.calls().contains("GET api/vehicle/" + bobId));
        assertEquals("Scrambler", text("motorcycle_model"));
    }

    /** Adds a Honda motorcycle of 2024 from the profile's garage, with a photo if asked. */
    private void addVehicle(String model, boolean photo) throws Exception {
        phone.tap("btn_main_tab_profile");
        phone.tap("fragment_profile:13");
        // The type, make and year are picked by spinner position; make 2 and year 3 give the
        // values that the tests assert.
        phone.item("motorcycle_type", 1);
        phone.item("motorcycle_make", 2);
        phone.type("motorcycle_model", model);
        phone.item("motorcycle_year", 3);
        if (photo) {
            // The photo picker needs the permission granted and the phone settled before an image
            // can be picked.
            phone.tap("motorcycle_photo");
            phone.grant();
            phone.settle();
            phone.pick(HomeProfileJobsTest.image());
        }
        phone.tap("\"Save\"");
    }

    private List<Vehicles.VehicleRec> garage(String email) {
        // byUsername returns null for an unknown address, as the registration test shows, so this
        // must only be called for a registered rider.
        return server.vehicles().garage(server.accounts().byUsername(email).id);
    }

    private String text(String id) {
        return ((android.widget.TextView) phone.find(id)).getText().toString();
    }

    private static JsonNode post(String path, String data, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"data\":" + data + ",\"token\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // For status 400 and above, getInputStream throws, so the body with the error codes is
        // read from the error stream instead.
        return new ObjectMapper().readTree(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream());
    }
}
