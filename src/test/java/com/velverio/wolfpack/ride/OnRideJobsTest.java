/*
 * Runs on-the-ride scenarios end to end on the simulated phone. Each test registers a rider over
 * HTTP, makes them premium on the server's record if needed, and opens the rides list; it then
 * feeds GPS fixes and taps while checking the backend, the ride's IoT topic and the screens. The
 * helpers chain together: `atRides` lands on the list, `trackARide`, `startTheFirstRide` and
 * `goToTheDestination` move into a ride, `ride` advances time, and `listen` subscribes a second
 * MQTT client to capture what the app publishes. `field`, `vm` and `markersAt` read private state
 * of activities, view models and the map by reflection. Order matters: `listen` must run before
 * the rides it should hear, and `awaitStatus` polls because pause and resume arrive late.
 */
package com.velverio.wolfpack.ride;

import android.os.SystemClock;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velverio.stubs.server.Accounts;
import com.velverio.stubs.server.GoogleApis;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.activities.RunRecordActivity;
import com.velverio.wolfpack.activities.RunRecordFinishActivity;
import com.velverio.wolfpack.activities.RunsListActivity;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.vm.TripDataViewModel;
import com.velverio.wolfpack.activities.RunMapActivity;
import com.velverio.stubs.server.Runs;
import com.velverio.wolfpack.user.Auth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The on-the-ride jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnRideJobsTest extends com.velverio.wolfpack.runs.RideTest {

    /** A rider at the rides list; premium when the server says so (only a test sets it). */
    private void atRides(String email, boolean premium, String... settingsOn) throws Exception {
        // The fixed password is reused by the `user/auth` call and by `login` below.
        register(email, "secret123");
        // The token is taken from the first entry of `result.data`. It authenticates the raw
        // preference edits that follow.
        String token = call("user/auth", "{\"username\":\"" + email + "\",\"password\":\"secret123\"}").at("/result/data/0/token").asText();
        for (String setting : settingsOn) {     // switched on earlier, on another phone
            // Each setting is posted in its own request with value 1 and the token in the body.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "api/user/preferences/edit").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(("{\"data\":[{\"keyword\":\"" + setting + "\",\"value\":\"1\"}],\"token\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8));
            // Opening the input stream makes the request go out; the response is closed unread.
            c.getInputStream().close();
        }
        // Onboarding is marked as passed on the server's record before the app signs in.
        server.accounts().byUsername(email).onboardingPassed = 1;
        if (premium) {
            server.accounts().byUsername(email).accountType = 2;
            // Premium here means account type 2 and a paid period ending 86400000 ms (24 h) from
            // now.
            server.accounts().byUsername(email).paidPeriodEndDate = System.currentTimeMillis() + 86400000L;
        }
        login(email, "secret123");
        // Registers the place answer for a point near the rides' start. Later assertions that
        // point names contain Warszawa depend on it.
        GoogleApis.place(52.2400, 21.0150, "Warszawa", "PL", null);
        phone.tap("\"Runs\"");
        while (dialogMessage() != null) phone.tap("button1");
    }

    /** Rides list, New, Track a ride: the recording countdown pops up. */
    private void trackARide() {
        phone.tap("fragment_runs_list:14");
        // The tap on track_run_container brings up the recording countdown; callers then tap
        // `goto_destination_button` to begin recording.
        phone.tap("track_run_container");
    }

    /** Back at the rides list, the phone at (lat, lon): the first ride's start button, then on to its destination. */
    private void goToTheDestination(double lat, double lon) {
        startTheFirstRide(lat, lon);
        phone.tap("goto_destination_button");
    }

    /** Back at the rides list, the phone at (lat, lon): the first ride's start button. */
    private void startTheFirstRide(double lat, double lon) {
        // Leaves the current screen first, so the Runs tab is reached from Home again, with any
        // dialogs dismissed by the loop.
        phone.back();
        phone.tap("\"Runs\"");
        while (dialogMessage() != null) phone.tap("button1");
        // The fix is set before the start button is tapped, so the app sees the rider at the
        // ride's start.
        phone.gps(lat, lon);
        phone.item("recycler_view", 0, "run_button");
    }

    /** A solo ride starting now, with one waypoint, planned on another phone; the rider sets off to its destination. */
    private int onARideWithAWaypoint(String name) throws Exception {
        // Starting now and ending 24 hours later keeps the ride current for the whole test.
        long start = System.currentTimeMillis();
        // Jackson's `path` gives a missing node instead of null on an absent key, and `asInt` then
        // yields 0, so a failed `run/add` returns id 0.
        int run = api("run/add", "{\"name\":\"" + name + "\",\"startingPointLatitude\":52.2297,\"startingPointLongitude\":21.0122,"
                + "\"endingPointLatitude\":52.4297,\"endingPointLongitude\":21.2122,\"startDate\":" + start + ",\"endDate\":" + (start + 86400000L)
                + ",\"isSolo\":1,\"waypoints\":[{\"lat\":52.33,\"lon\":21.11}]}").path("result").path("data").path(0).path("id").asInt();
        // The rider sets off from the ride's starting point.
        goToTheDestination(52.2297, 21.0122);
        return run;
    }

    /** The phone's GPS reports a fix, then two seconds pass. */
    private void ride(double lat, double lon) {
        phone.gps(lat, lon);
        // Settling before and after the sleep runs the work the fix posts, then the work due two
        // seconds later. Under Robolectric, `SystemClock.sleep` moves the simulated clock.
        phone.settle();
        SystemClock.sleep(2000);
        phone.settle();
    }

    /** Another rider's client on the ride's IoT topic: what it receives. */
    private List<String> listen(int runId) {
        List<String> got = new ArrayList<>();
        // A separate client id, so it does not clash with the app's own connection.
        AWSIotMqttManager other = new AWSIotMqttManager("ANDROID_other_", "local-iot.invalid");
        other.connect(null, (status, error) -> {
            // Subscription happens only once the status callback reports Connected.
            if (status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected)
                other.subscribeToTopic("wolfpack/prod/runs/RUN_" + runId, AWSIotMqttQos.QOS0,
                        (topic, data) -> got.add(new String(data, StandardCharsets.UTF_8)));
        });
        phone.settle();
        return got;
    }

    /**
     * Depth-first walk that adds every view of the type, the root included, in child order.
     */
    private static <T> void collect(android.view.View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), type, found);
    }

    /** A field of an object as its class declares it, however private. */
    private static Object field(Object o, Class<?> of, String name) throws ReflectiveOperationException {
        // `getDeclaredField` looks only at the class passed as `of`, not at superclasses. Callers
        // name the declaring class, for example `StandardActivity` for `vm`.
        java.lang.reflect.Field f = of.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The view model of the screen in front. */
    private Object vm() throws ReflectiveOperationException {
        return field(phone.top(), com.velverio.wolfpack.activities.StandardActivity.class, "vm");
    }

    /** The latitudes of the markers on the map of the screen's view model at that longitude. */
    private List<Double> markersAt(double lon) throws ReflectiveOperationException {
        List<Double> found = new ArrayList<>();
        // Reads the view model's `map` field, then the `markers` list that `GoogleMap` declares.
        // Longitudes are compared with `==` on doubles, so callers must pass the exact value the
        // position was built from.
        for (Object m : (List<?>) field(field(vm(), vm().getClass(), "map"), com.google.android.gms.maps.GoogleMap.class, "markers")) {
            com.google.android.gms.maps.model.LatLng at = ((com.google.android.gms.maps.model.Marker) m).getPosition();
            // Only markers on that exact longitude are kept, and only their latitudes are
            // returned.
            if (at.longitude == lon) found.add(at.latitude);
        }
        return found;
    }

    /** The rider's free ride as the app reads it from the server. */
    private ObjectNode freeRun(String email) {
        Accounts.UserRec u = server.accounts().byUsername(email);
        // The first of the rider's free runs, serialised for that rider the way the server would
        // send it.
        return server.runs().runJson(server.rides().freeRuns(u).get(0), u);
    }

    /** Lets the phone work until the free ride has this status on the server, for at most 10 s: pause and resume send it after an address lookup in the background. */
    private void awaitStatus(String email, int status) {
        // Polls every 100 ms for up to 10 s. The final assertion then fails with the last status
        // seen if it never arrives.
        for (long end = System.currentTimeMillis() + 10000; freeRun(email).get("runStatus").asInt() != status && System.currentTimeMillis() < end; ) phone.waitFor(100);
        assertEquals(status, freeRun(email).get("runStatus").asInt());
    }

    @Test
    public void recordAFreeRideAndSaveIt() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // An 8×8 PNG is uploaded to serve as every place's icon URL.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        String icon = server.uploads().store(png.toByteArray());
        // Three places on the start's longitude: a gas station at 52.2350, a cafe at 52.2351 and a
        // gas station at 52.4000.
        for (String[] place : new String[][]{{"fuel", "gas_station", "52.2350"}, {"cafe", "cafe", "52.2351"}, {"far fuel", "gas_station", "52.4000"}})
            GoogleApis.PLACES.add((ObjectNode) new com.fasterxml.jackson.databind.ObjectMapper().readTree("{\"place_id\":\"" + place[0] + "\",\"name\":\"" + place[0]
                    + "\",\"icon\":\"" + icon + "\",\"types\":[\"" + place[1] + "\"],\"geometry\":{\"location\":{\"lat\":" + place[2] + ",\"lng\":21.0122}}}"));
        // A premium rider, since recording a ride is premium-only.
        atRides("rec@example.com", true);
        trackARide();
        phone.tap("goto_destination_button");
        assertScreen(RunRecordActivity.class);
        ride(52.2297, 21.0122);
        ride(52.2300, 21.0130);
        // The first fixes make the app create the free ride on the server.
        assertTrue(server.calls().contains("POST api/run/addfreerun"));
        assertEquals(List.of(52.2350), markersAt(21.0122));   // the gas station within 5 km, not the cafe or the one 19 km away
        // Listening starts only now, because the topic is named after the free ride's id.
        List<String> heard = listen(freeRun("rec@example.com").get("id").asInt());
        ride(52.2310, 21.0150);
        ride(52.2320, 21.0170);
        // Type 3 messages carry positions; "lat":52.23 matches the fixes at 52.2310 and 52.2320.
        assertTrue(heard.stream().anyMatch(m -> m.contains("\"type\":3") && m.contains("\"lat\":52.23")));

        phone.tap("btn_record");
        awaitStatus("rec@example.com", 3);   // the pause has reached the backend before the resume is sent
        // The same button resumes the paused recording, returning the status to 1.
        phone.tap("btn_record");
        awaitStatus("rec@example.com", 1);
        ride(52.2330, 21.0190);
        phone.tap("btn_stop");
        assertScreen(RunRecordFinishActivity.class);
        phone.tap("btn_save");
        // Saving without a name leaves the rider on the finish screen with an error on the name
        // field.
        assertEquals(string(R.string.error_run_name), ((android.widget.EditText) phone.find("run_name")).getError().toString());

        phone.type("run_name", "Evening loop");
        phone.tap("btn_save");
        assertScreen(RunsListActivity.class);
        ObjectNode run = freeRun("rec@example.com");
        // A saved recording has status 5, and the server appends "(Recorded)" to the given name.
        assertEquals(5, run.get("runStatus").asInt());
        assertEquals("Evening loop(Recorded)", run.get("name").asText());
        // The ending point is the last fix before stop, 52.2330.
        assertEquals(52.233, run.get("endingPointLatitude").asDouble(), 1e-9);
        assertTrue(run.get("distance").asDouble() > 0.3 && run.get("routeImageUrl").isTextual());
        assertTrue(run.get("startingPointName").asText().contains("Warszawa"));

        phone.tap("=Logbook");           // its route shows the track the rider took, from the positions sent on the way
        tapRun("Evening loop(Recorded)", "layout_run_item");
        phone.tap("img_run_details_map");
        assertTrue(((android.widget.Switch) phone.find("show_actual_route")).isChecked());
    }

    /** Records a short ride from the rides list and opens the finish screen. */
    private void recordAndFinish(String email) throws Exception {
        // Three fixes give the recording a short track before stop opens the finish screen.
        atRides(email, true);
        trackARide();
        phone.tap("goto_destination_button");
        ride(52.2297, 21.0122);
        ride(52.2300, 21.0130);
        ride(52.2310, 21.0150);
        phone.tap("btn_stop");
    }

    @Test
    public void discardRemovesTheFreeRide() throws Exception {
        recordAndFinish("drop@example.com");
        // Exactly one free ride exists before the discard.
        assertEquals(1, server.rides().freeRuns(server.accounts().byUsername("drop@example.com")).size());
        phone.tap("btn_discard");
        assertScreen(RunsListActivity.class);
        assertTrue(server.rides().freeRuns(server.accounts().byUsername("drop@example.com")).isEmpty());
    }

    @Test
    public void anOfflineFinishIsStoredAndSavedOnReconnect() throws Exception {
        recordAndFinish("away@example.com");
        // Saving offline stores the finish on the phone; the dialog confirms it.
        phone.network(false);
        phone.type("run_name", "Tunnel ride");
        phone.tap("btn_save");
        assertEquals(string(R.string.save_recording_run_saved_text), dialogMessage());
        phone.tap("button1");
        assertScreen(RunsListActivity.class);
        // While offline, the server still has the ride at status 1, still recording.
        assertEquals(1, freeRun("away@example.com").get("runStatus").asInt());

        // Reconnecting sends the stored finish, after which the ride is saved with status 5.
        phone.network(true);
        ObjectNode run = freeRun("away@example.com");
        assertEquals(5, run.get("runStatus").asInt());
        assertEquals("Tunnel ride(Recorded)", run.get("name").asText());
        assertTrue(run.get("routeImageUrl").isTextual() && run.get("endingPointName").asText().contains("Warszawa"));
    }

    @Test
    public void startARideNavigateToTheDestinationAndRateIt() throws Exception {
        atRides("nav@example.com", false);
        // The run starts at the rider's position with offset 0, so it can be started now.
        int run = addRun("Coast ride", 52.2297, 21.0122, "\"isSolo\":1", 0);
        goToTheDestination(52.2297, 21.0122);
        assertScreen(RunMapActivity.class);
        Runs.Member me = server.runs().member(run, Auth.getInstance().getUser().getId());
        // Starting to the destination sets the rider's status to 1 on the ride.
        assertEquals(1, me.onTheRunStatus);
        List<String> heard = listen(run);
        ride(52.2297, 21.0122);
        ride(52.3000, 21.1000);
        assertTrue(heard.stream().anyMatch(m -> m.contains("\"type\":3") && m.contains("\"runId\":" + run)));

        // The fix at 52.4297, 21.2122 ends the ride: the status returns to 0 and the rating dialog
        // opens.
        ride(52.4297, 21.2122);
        assertEquals(0, me.onTheRunStatus);
        List<android.widget.RatingBar> stars = new ArrayList<>();
        // Rating bars are collected in view order from the latest dialog's window.
        collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.RatingBar.class, stars);
        stars.get(0).setRating(4);     // overall, twisty, scenic: the rider touches two of them
        stars.get(2).setRating(5);
        phone.tap("button1");
        assertScreen(RunsListActivity.class);
        // Only the two touched ratings are sent; the untouched one is left out of the stored JSON.
        assertEquals("{\"id\":" + me.id + ",\"scenic\":5,\"rating\":4}", server.rides().rating(me.id).toString());
    }

    @Test
    public void aPublicRideRiddenToItsDestinationShowsInTheStats() throws Exception {
        atRides("stats@example.com", false);
        addRun("Lake ride", 52.2297, 21.0122, "\"isPublic\":1", 0);
        phone.back();
        phone.tap("fragment_home:10");     // Stats: a new rider's are zeros
        // The starting distance text is kept to compare against after the ride.
        String none = text("total_distance");
        assertEquals("0", text("runs_started_cnt"));
        assertEquals("0 h", ((TripDataViewModel) vm()).getTimeTravelled());
        goToTheDestination(52.2297, 21.0122);
        ride(52.2297, 21.0122);
        phone.waitFor(2000);               // the app sends a position at most every two seconds
        ride(52.4297, 21.2122);
        // Closes the rating dialog shown at the destination.
        phone.tap("button1");
        phone.back();

        phone.tap("fragment_home:10");
        assertEquals("1", text("runs_started_cnt"));
        // The distance has changed from zero and, with one ride, equals the longest run.
        assertTrue(!none.equals(text("total_distance")) && text("total_distance").equals(text("longest_run")));
        assertEquals("1 h", ((TripDataViewModel) vm()).getTimeTravelled());
        // The chart's first data set holds one entry per month, read through the private `values`
        // field.
        List<?> months = (List<?>) field(((com.github.mikephil.charting.charts.LineChart) phone.find("stats_chart")).getData().getDataSetByIndex(0),
                com.github.mikephil.charting.data.LineDataSet.class, "values");
        // The entry for the current month counts the one ride.
        assertEquals(1f, field(months.get(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH)), com.github.mikephil.charting.data.Entry.class, "y"));
        // The stats map shows a marker at the point 0.2° north and east of the start, where the
        // ride ended.
        assertEquals(List.of(52.2297 + 0.2), markersAt(21.0122 + 0.2));
        // The one ride earns a single badge.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) phone.find("rv_stats_badges")).getAdapter().getItemCount());
        phone.back();
        phone.tap("btn_main_tab_profile");   // the profile's Stats tab
        phone.tap("\"Stats\"");
        assertEquals("1", text("runs_started_cnt"));
    }

    private String text(String id) {
        // Text of the view found by id in the front screen.
        return ((android.widget.TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void aRunOptionsRowOpensTheRideMap() throws Exception {
        atRides("opt@example.com", false);
        addRun("Options ride", 52.2297, 21.0122, "\"isSolo\":1", 0);
        startTheFirstRide(52.2297, 21.0122);
        phone.tap("options_button");
        phone.item("waypoint_name", 0, "waypoint_name");   // the starting point's row
        assertScreen(RunMapActivity.class);
    }

    @Test
    public void aRideNamedSimulatedRunReplaysItsRecordedTrack() throws Exception {
        atRides("sim@example.com", false);
        // A ride whose name starts "Simulated run" plays a recorded track, so the rider's position
        // moves without GPS input.
        int run = addRun("Simulated run beach", 34.0094, -118.4973, "\"isSolo\":1", 0);
        goToTheDestination(34.0094, -118.4973);
        assertScreen(RunMapActivity.class);
        List<String> heard = listen(run);
        for (int i = 0; i < 5; i++) {     // the phone's GPS stays still: the track in the app's assets plays
            phone.settle();
            SystemClock.sleep(2000);
        }
        // The position has moved north of the start at 34.0094.
        assertTrue(RunTopic.getInstance().getMyLatitude() > 34.0095);
        // The replayed positions were also published on the ride's topic.
        assertTrue(heard.stream().anyMatch(m -> m.contains("\"lat\":34.01")));
    }

    @Test
    public void theAppSetsAnUnknownCountryAndStateFromTheNetworkLocation() throws Exception {
        atHome("where@example.com");
        // Registers a place answer for New York before the fix, so the app can resolve it.
        GoogleApis.place(40.7128, -74.0060, "New York", "US", "New York");
        phone.gps(40.7128, -74.0060);
        // Reopening the app is what triggers the country and state update.
        start(null);                       // the app opens again, the rider still signed in
        Accounts.UserRec u = server.accounts().byUsername("where@example.com");
        assertEquals("US", u.countryCode);
        // The state is stored as the code NY, not the name given in the answer.
        assertEquals("NY", u.stateCode);

        GoogleApis.place(45.5017, -73.5673, "Montreal", "CA", "Quebec");
        phone.gps(45.5017, -73.5673);
        start(null);                       // known now, and set by the app: kept
        // A second location in Canada does not replace the country already set.
        assertEquals("US", u.countryCode);
    }

    @Test
    public void aMatesMessageShowsOnTheMapAndTheirLeavingIsNotifiedAwayFromIt() throws Exception {
        atRides("pair@example.com", false);
        int run = addRun("Pair ride", 52.2297, 21.0122, "\"isPublic\":1", 0);
        // The other rider answers the RSVP with response 1, joining the ride as a mate.
        api(otherRider("mate2@example.com"), "run/public/rsvp", "{\"runId\":" + run + ",\"rsvpResponseId\":1}");
        int mate = server.accounts().byUsername("mate2@example.com").id;
        goToTheDestination(52.2297, 21.0122);
        ride(52.2297, 21.0122);

        // The client id embeds the mate's user id.
        AWSIotMqttManager mates = new AWSIotMqttManager("ANDROID_" + mate + "_", "local-iot.invalid");   // the mate's client on the ride
        mates.connect(null, (status, error) -> { });
        phone.settle();
        // A type 4 message carries a quick-message key and its text, addressed by user and run.
        mates.publishString("{\"type\":4,\"data\":{\"userId\":" + mate + ",\"msgKey\":\"MESSAGE_1\",\"msg\":\"Need gas\",\"runId\":" + run + "}}", "wolfpack/prod/runs/RUN_" + run, AWSIotMqttQos.QOS0);
        phone.settle();
        // The card on the map shows the mate's text.
        assertEquals("Need gas", ((android.widget.TextView) phone.find("on_run_message")).getText().toString());

        phone.back();                      // the message's card closes
        phone.back();                      // away from the map, still on the ride
        // A type 5 message, sent once the rider is away from the map, says the mate left.
        mates.publishString("{\"type\":5,\"data\":{\"userId\":" + mate + ",\"runId\":" + run + ",\"time\":1}}", "wolfpack/prod/runs/RUN_" + run, AWSIotMqttQos.QOS0);
        phone.settle();
        android.app.NotificationManager notifications = (android.app.NotificationManager) phone.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Leaving must show up as a notification whose text contains the leave string.
        assertTrue(org.robolectric.Shadows.shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> String.valueOf(n.extras.get(android.app.Notification.EXTRA_TEXT)).contains(string(R.string.run_menu_push_leave))));
    }

    @Test
    public void theOnRideMenuMessagesCapturesAndLeaves() throws Exception {
        // Waypoint capture is switched on beforehand, on the server.
        atRides("menu@example.com", true, "CAPTURE_WAYPOINTS");
        int run = onARideWithAWaypoint("Vistula ride");
        Runs.Member me = server.runs().member(run, Auth.getInstance().getUser().getId());
        List<String> heard = listen(run);
        ride(52.2297, 21.0122);

        phone.tap("button_messages");
        // Confirms the quick message, which must then appear on the topic with its key and text.
        phone.tap("button1");
        assertTrue(heard.stream().anyMatch(m -> m.contains("\"msgKey\":\"MESSAGE_1\"") && m.contains("Need gas")));

        // Touching the map first, then the capture button.
        phone.touch("map");
        phone.tap("button_capture_waypoint");
        // The first capture reaches the server at once.
        assertEquals(1, me.waypointInRuns.size());
        phone.network(false);
        ride(52.2500, 21.0500);
        phone.touch("map");
        phone.tap("button_capture_waypoint");
        // Offline, the second capture is held back: the server still has one.
        assertEquals(1, me.waypointInRuns.size());
        phone.network(true);
        // Reconnecting sends the held capture, recorded at the fix 52.25 taken while offline.
        assertEquals(2, me.waypointInRuns.size());
        assertEquals(52.25, me.waypointInRuns.get(1).path("lat").asDouble(), 1e-9);

        phone.touch("map");
        phone.tap("button_options");
        phone.tap("button_open_leave_menu");
        // Leaving through the menu sets the rider's status to 0 and returns to the rides list.
        assertEquals(0, me.onTheRunStatus);
        assertScreen(RunsListActivity.class);
    }
    @Test
    public void theOnRideMenuSkipsTheNextWaypointAndGoesHome() throws Exception {
        atRides("skip@example.com", true);
        // A saved home address at 52.1, 21.0 gives Go Home a target.
        api("user/address", "{\"addressName\":\"Home\",\"latitude\":52.1,\"longitude\":21.0}");
        int run = onARideWithAWaypoint("Skip ride");
        Runs.Member me = server.runs().member(run, Auth.getInstance().getUser().getId());
        List<String> heard = listen(run);
        ride(52.2297, 21.0122);

        phone.touch("map");
        phone.tap("button_options");
        phone.tap("button_skip");
        // The confirmation names the ride's only waypoint as Waypoint A.
        assertEquals("Skip Waypoint A", dialogMessage());
        phone.tap("button1");
        // Skipping publishes a type 10 message with waypoint status 2.
        assertTrue(heard.stream().anyMatch(m -> m.contains("\"type\":10") && m.contains("\"userToWaypointStatus\":2")));

        phone.touch("map");
        phone.tap("button_options");
        phone.tap("button_go_home");
        // Going home ends the rider's part in the ride on the server at once.
        assertEquals(0, me.onTheRunStatus);
        ride(52.1, 21.0);                  // the route now leads to the home address, where the ride ends
        // Reaching home clears the `RunTopic` singleton.
        assertNull(RunTopic.getInstance());
    }
    /** The rider's public ride, with its chat opened from the rides list: the ride's id. */
    private int inAPublicRidesChat(String email, String name) throws Exception {
        atRides(email, true);
        // The run is added with 1 as its last argument.
        int run = addRun(name, 52.2297, 21.0122, "\"isPublic\":1", 1);
        phone.back();
        phone.tap("\"Runs\"");
        while (dialogMessage() != null) phone.tap("button1");
        // Opens the ride's chat from its chat block in the list.
        tapRun(name, "chat_msg_block");
        return run;
    }

    @Test
    public void aTextAndAPictureSentInAPublicRidesChatAreInItsHistory() throws Exception {
        int run = inAPublicRidesChat("chat@example.com", "Harbour ride");
        assertScreen(com.velverio.wolfpack.activities.RunChatActivity.class);
        phone.type("new_message", "Meet at the fuel station");
        phone.tap("send_button");
        assertTrue(server.calls().contains("POST api/run/chat/update/chatSeenDate"));   // the rider has seen the chat
        // The server holds exactly one chat message: the text sent, under the rider's user id.
        List<ObjectNode> history = server.rides().chat(server.runs().run(run));
        assertEquals(1, history.size());
        assertEquals("Meet at the fuel station", history.get(0).get("message").asText());
        assertEquals(Auth.getInstance().getUser().getId(), history.get(0).get("userId").asInt());
        String mate = otherRider("mate@example.com");     // another rider's client opening the chat
        // Another rider reading the active messages gets the same text.
        assertEquals("Meet at the fuel station", api(mate, "run/chat/get/active/messages", "{\"runId\":" + run + "}").at("/result/data/0/message").asText());

        java.io.File photo = java.io.File.createTempFile("harbour", ".png");   // a picture joins the history, newest first
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        phone.tap("attach_image_button");
        // Grants the permission the attach button asks for before the picker opens.
        phone.grant();
        phone.settle();
        phone.pick(photo.getPath());
        // Picking the file shows a send-confirmation dialog before upload.
        assertEquals(string(R.string.pack_chat_send_image_confirmation), dialogMessage());
        phone.tap("button1");
        // The newest message now carries the image data.
        com.fasterxml.jackson.databind.JsonNode image = api(mate, "run/chat/get/active/messages", "{\"runId\":" + run + "}").at("/result/data/0/chatImage");
        assertTrue(image.path("thumbnailUrl").asText().startsWith(server.baseUrl()));     // the thumbnail the app's chat shows, 40 x 30
        // The thumbnail keeps the picture's 40-pixel width.
        assertEquals(40, image.path("thumbnailWidth").asInt());
    }

    @Test
    public void aMessageForARideWhoseChatTheRiderLeftPostsANotification() throws Exception {
        int run = inAPublicRidesChat("left@example.com", "Lake ride");
        // Leaving the chat screen, so the next message is not shown in it.
        phone.back();
        // The other rider joins by RSVP before writing.
        api(otherRider("lakemate@example.com"), "run/public/rsvp", "{\"runId\":" + run + ",\"rsvpResponseId\":1}");
        // The message is published to the run's SNS topic with type 22.
        publish(server.runs().runJson(server.runs().run(run), null).path("snsTopicArn").asText(), 22, new ObjectMapper().createObjectNode()
                .put("userId", server.accounts().byUsername("lakemate@example.com").id).put("runId", run).put("userFullName", "Lake Mate")
                .put("message", "Leaving at six").put("time", System.currentTimeMillis()).put("messageId", "m1"));
        android.app.NotificationManager notifications = (android.app.NotificationManager) phone.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The notification with id 103 carries the mate's text.
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(notifications).getNotification(103).extras.get(android.app.Notification.EXTRA_TEXT)).contains("Leaving at six"));
    }

    @Test
    public void aSavedFreeRideIsSharedFromItsDetails() throws Exception {
        recordAndFinish("share@example.com");
        phone.type("run_name", "Evening loop");
        // Saves the recording so it appears in the Logbook.
        phone.tap("btn_save");
        phone.tap("=Logbook");
        tapRun("Evening loop(Recorded)", "layout_run_item");
        phone.tap("<ic_options>");           // a free ride has no public flag
        phone.menu("btn_share_community");
        assertScreen(com.velverio.wolfpack.activities.ShareRouteActivity.class);
    }
}
