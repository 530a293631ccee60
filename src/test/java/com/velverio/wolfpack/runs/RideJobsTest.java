/*
 * Drives the app's ride screens end to end under Robolectric and checks both what the screens show
 * and what the test server ends up storing. Each test signs a rider in with atHome, seeds runs,
 * members, businesses or events through addRun, api or the lists under server.runs(), then acts
 * through the shared phone field by view id or label. Other riders act through the tokens that
 * otherRider returns, which api takes as its first argument. Assertions read views through
 * phone.find and rows, and read the server's run and member records after the app has acted, so
 * they check the requests the app really made.
 */
package com.velverio.wolfpack.runs;

import com.velverio.stubs.server.Runs;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.user.Auth;

import android.widget.TextView;

import com.velverio.stubs.host.Phone;
import com.velverio.wolfpack.activities.BusinessEventDetailsActivity;
import com.velverio.wolfpack.activities.BusinessWaypointActivity;
import com.velverio.wolfpack.activities.RunDetailsActivity;
import com.velverio.wolfpack.activities.RunLibraryDetailsActivity;
import com.velverio.wolfpack.activities.RunManagementActivity;
import com.velverio.wolfpack.activities.RunPlanRouteActivity;
import com.velverio.wolfpack.activities.ShareRouteActivity;
import com.velverio.wolfpack.activities.CreatePostActivity;
import com.velverio.wolfpack.feed.FeedJobsTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.velverio.wolfpack.activities.RunRouteActivity;
import com.velverio.wolfpack.activities.WaypointDescriptionActivity;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.activities.RunsListActivity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Browsing, planning, editing, copying, RSVP, public rides, the run library, sharing and viewing routes, businesses and events, each from Home against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RideJobsTest extends RideTest {

    @Test
    public void myRidesListsComingUpAndTheFilteredLogbook() throws Exception {
        // The coming-up list is expected to hold the runs added with a positive last argument (10
        // and 30) and the logbook the ones with a negative one (-30), so that argument decides
        // which list a run lands in.
        atHome("logbook@example.com");
        int desert = addRun("Desert loop", 33.8, -116.5, "\"isPublic\":1", 10);
        addRun("Coast ride", 34.0, -118.5, "\"isSolo\":1", 30);
        addRun("Old canyon run", 33.8, -116.5, "\"isSolo\":1", -30);
        // Added straight through the API with its own start and end dates and a waypoint, so the
        // later waypoints_available filter has one run that passes and one, the canyon run, that
        // does not.
        api("run/add", "{\"name\":\"Old hill run\",\"startingPointLatitude\":34,\"startingPointLongitude\":-118,\"endingPointLatitude\":34.2,"
                + "\"endingPointLongitude\":-118.2,\"startDate\":1700000000000,\"endDate\":1700086400000,\"isSolo\":1,\"waypoints\":[{\"lat\":34.1,\"lon\":-118.1}]}");
        // Setting the status on the server's member record marks the desert loop as the rider's
        // active run without going through the app. The same object is read again at the end,
        // which shows the app's leave request changes this record.
        Runs.Member active = server.runs().member(desert, Auth.getInstance().getUser().getId());
        active.onTheRunStatus = 1;
        phone.tap("=Runs");
        // Only the two runs with positive offsets appear, in the order they were added, which here
        // is also their order in time (10 before 30).
        assertEquals(List.of("Desert loop", "Coast ride"), rows(0));

        phone.tap("=Logbook");
        assertEquals(List.of(), rows(1));   // only the runs the rider rode, and none yet
        phone.tap("show_all_runs");
        assertEquals(List.of("Old canyon run", "Old hill run"), rows(1));
        // Run before the swipe so the recycler rows exist as views the swipe can find.
        layOutLists();
        phone.swipe("\"Old hill run\"", "left");   // bookmarks the run: favourites come first
        assertEquals(List.of("Old hill run", "Old canyon run"), rows(1));
        // The keyword "hil" matches only "Old hill run", and waypoints_available keeps only runs
        // with waypoints, so both filters together leave the single row.
        phone.type("filter_keyword", "hil");
        phone.tap("waypoints_available");
        assertEquals(List.of("Old hill run"), rows(1));

        // Starting another run while one is active offers to leave the active one first.
        phone.gps(34.0, -118.5);
        // Row 1 of the coming-up list is the coast ride. Starting it while the desert loop is
        // active brings up the leave dialog, and button1, the dialog's positive button, confirms
        // it.
        phone.item("recycler_view", 1, "run_button");
        phone.tap("button1");
        assertEquals(0, active.onTheRunStatus);

        phone.network(false);            // offline, the coming-up list is the phone's copy
        // Restarting the app with the network off means the list below can only come from data the
        // phone kept from the earlier online load.
        start(null);
        phone.tap("=Runs");
        assertEquals(List.of("Desert loop", "Coast ride"), rows(0));
    }

    @Test
    public void planningARunSavesItsRouteAndMapImage() throws Exception {
        // Saving is tried twice: first with a start date the app rejects as already past, then
        // with one set to next year, so both the rejection and the successful save are covered.
        atHome("planner@example.com");
        phone.tap("=Runs");
        phone.tap("btn_add_run");
        phone.tap("btn_plan_run");
        phone.type("run_name", "Coast ride");
        // Registers the two places the route planner's search will find. Their coordinates become
        // the run's start and end points, which is why startingPointLatitude is checked against
        // 34.01 below.
        com.velverio.stubs.server.GoogleApis.place(34.01, -118.49, "Venice", "US", "CA");
        com.velverio.stubs.server.GoogleApis.place(34.03, -118.78, "Malibu", "US", "CA");
        planRoute("Venice", "Malibu");
        phone.tap("run_start_date");
        phone.pick("2026-05-01");
        // Each date and time pick opens a picker dialog that button1 confirms, first for the date
        // and then for the time.
        phone.tap("button1");
        phone.pick("09:30");
        phone.tap("button1");
        phone.tap("=Save");
        // The save fails while the start date is in the past, and the dialog text must contain the
        // app's own error string for that case.
        assertTrue(dialogMessage().contains(string(R.string.error_run_starting_date_old)));
        phone.tap("button1");
        phone.tap("run_start_date");
        // Computing next year from the clock keeps this date valid whenever the test runs.
        phone.pick((java.time.Year.now().getValue() + 1) + "-05-01");
        phone.tap("button1");
        phone.pick("09:30");
        phone.tap("button1");
        phone.tap("run_end_date");
        // Confirming the end date picker without picking a value accepts its default.
        phone.tap("button1");
        phone.item("run_pack", 2);   // public
        phone.tap("=Save");

        assertScreen(RunsListActivity.class);
        assertEquals(List.of("Coast ride"), rows(0));
        Runs.RunRec run = runNamed("Coast ride");
        assertEquals(34.01, run.fields.path("startingPointLatitude").asDouble(), 1e-9);
        assertEquals(1, run.fields.path("isPublic").asInt());
        assertEquals("US", run.fields.path("startCountry").asText());   // the start's, from the phone's geocoder: the library filters by it
        // Venice to Malibu is 0.29° of longitude at about 34° north, roughly 0.29 × 111 × 0.83 ≈
        // 27 km in a straight line, so any route between them is over 20 km.
        assertTrue(run.fields.path("distance").asDouble() > 20);   // km along the stand-in's route
        // The map image is uploaded while saving, and the record keeps its URL.
        assertNotNull(run.routeImageUrl);
    }

    @Test
    public void theRoutePlannerFindsAPlaceTypedWithAnAccent() throws Exception {
        atHome("accented@example.com");
        phone.tap("=Runs");
        phone.tap("btn_add_run");
        phone.tap("btn_plan_run");
        // Passing null as the last argument leaves no region, and the start field then shows only
        // the place name and country code.
        com.velverio.stubs.server.GoogleApis.place(47.37, 8.54, "Zürich", "CH", null);
        com.velverio.stubs.server.GoogleApis.place(47.05, 8.31, "Luzern", "CH", null);
        planRoute("Zürich", "Luzern");   // typed as spelled: the search sends it URL-encoded
        phone.tap("plan_route_button");
        // Tapping plan_route_button confirms the route, and the field shows the geocoded name with
        // its accent kept intact.
        assertEquals("Zürich, CH", ((TextView) phone.find("run_starting_point")).getText().toString());
    }

    @Test
    public void aFileThatCannotBeFetchedIsReportedAsAnError() throws Exception {
        atHome("nofile@example.com");
        // The callback does nothing, so the error dialog checked below has to come from the
        // connection's own handling of a failed fetch and not from the caller.
        com.velverio.wolfpack.conn.MyServerParams.getConnection().getFromUrl(phone.top(), server.baseUrl() + "files/none.gpx", response -> {
        });
        // Lets the request and its error dialog finish before the dialog is read.
        phone.settle();
        assertEquals(string(R.string.error_unknown), dialogMessage());
    }

    @Test
    public void addingWaypointsIsPremium() throws Exception {
        // A rider signed in fresh is a free user here, so the waypoint button answers with the
        // premium error and no waypoint is added.
        atHome("waypoints@example.com");
        phone.tap("=Runs");
        phone.tap("btn_add_run");
        phone.tap("btn_plan_run");
        phone.tap("plan_route_button");
        phone.tap("btn_add_waypoint");
        assertEquals(string(R.string.error_run_premium_waypoints_add), dialogMessage());
    }

    @Test
    public void rideDetailsShareTheLinkAndDeleteTheRun() throws Exception {
        // The phone is rebuilt around a buffer so that what it prints, such as the copied link,
        // can be searched afterwards.
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        phone = new Phone(new PrintStream(screen, true));
        atHome("details@example.com");
        int id = addRun("Desert loop", 33.8, -116.5, "\"isPublic\":1,\"note\":\"Coffee at the start\"", 10);
        phone.tap("=Runs");
        phone.item("recycler_view", 0, "layout_run_item");
        assertScreen(RunDetailsActivity.class);
        assertEquals("Coffee at the start", ((TextView) phone.find("txt_run_description")).getText().toString());

        phone.tap("right_buttons");
        phone.menu("btn_run_copy_link");
        // The copied link must end with the run's server id, so it points at this exact run.
        assertTrue(screen.toString().contains("https://app.service.example/#/run/" + id));

        phone.tap("right_buttons");
        phone.menu("btn_run_delete");
        // button1 confirms the delete dialog. The run's record is gone from the server afterwards,
        // and the app goes back to the runs list.
        phone.tap("button1");
        assertNull(server.runs().run(id));
        assertScreen(RunsListActivity.class);
    }

    @Test
    public void aCoAdminEditsTheRunUntilTheRightIsTakenAway() throws Exception {
        // The run belongs to another rider, so the signed-in rider can only edit it after being
        // made co-admin.
        String ann = otherRider("creator@example.com");
        int id = addRun(ann, "Desert loop", 33.8, -116.5, "\"isPublic\":1", 10);
        atHome("deputy@example.com");
        int bob = Auth.getInstance().getUser().getId();
        // The rider must first join the run by answering, since the admin flag is set on that
        // rider's membership of the run.
        api("run/public/rsvp", "{\"runId\":" + id + ",\"rsvpResponseId\":1}");
        // Only the creator's token may grant the flag, as the co-admin rules test further down
        // shows.
        api(ann, "run/userToRun/change/isAdmin", "{\"runId\":" + id + ",\"userId\":" + bob + ",\"isAdmin\":1}");

        phone.tap("=Runs");
        phone.item("recycler_view", 0, "layout_run_item");
        phone.tap("right_buttons");
        phone.menu("btn_run_edit");
        phone.type("run_name", "Desert loop at dawn");
        phone.tap("=Save");
        assertEquals("Desert loop at dawn", server.runs().run(id).fields.path("name").asText());
        // Saving an edit uploads the route image again, so the record still has an image URL.
        assertNotNull(server.runs().run(id).routeImageUrl);

        // The flag is taken away while the app is still open. The next edit starts from the runs
        // list, the screen the previous save returned to.
        api(ann, "run/userToRun/change/isAdmin", "{\"runId\":" + id + ",\"userId\":" + bob + ",\"isAdmin\":0}");
        phone.item("recycler_view", 0, "layout_run_item");
        phone.tap("right_buttons");
        phone.menu("btn_run_edit");
        phone.type("run_name", "Bob's loop");
        phone.tap("=Save");
        // The server refuses the second edit and the app shows its privilege error. The name check
        // that follows shows the refused edit did not change the stored run.
        assertEquals(string(R.string.error_run_insufficient_privileges), dialogMessage());
        assertEquals("Desert loop at dawn", server.runs().run(id).fields.path("name").asText());
    }

    @Test
    public void ridingAgainCopiesALogbookRun() throws Exception {
        atHome("again@example.com");
        // A past solo run with a note, so the copy can be checked for the fields it carries over.
        int old = addRun("Old canyon run", 33.8, -116.5, "\"isSolo\":1,\"note\":\"Canyon curves\"", -30);
        phone.tap("=Runs");
        phone.tap("=Logbook");
        phone.tap("show_all_runs");
        phone.item("@2", 0, "layout_run_item");   // the logbook's list, after the history's pack filter
        phone.tap("run_button");
        // The copy opens in the run editor with the original name plus the suffix " - Copy#1".
        assertEquals("Old canyon run - Copy#1", ((TextView) phone.find("run_name")).getText().toString());
        phone.tap("run_start_date");
        phone.pick((java.time.Year.now().getValue() + 1) + "-06-01");
        phone.tap("button1");
        // Two confirmations: the first accepts the picked date and the second the time picker that
        // follows it.
        phone.tap("button1");
        phone.tap("run_end_date");
        phone.tap("button1");
        phone.tap("=Save");

        Runs.RunRec copy = runNamed("Old canyon run - Copy#1");
        // The copy stores the original's id in logbookRunId and keeps its note and starting point,
        // while its dates are the new ones.
        assertEquals(old, copy.fields.path("logbookRunId").asInt());
        assertEquals("Canyon curves", copy.fields.path("note").asText());
        assertEquals(33.8, copy.fields.path("startingPointLatitude").asDouble(), 1e-9);
        // The copy's new dates put it in the coming-up list.
        assertEquals(List.of("Old canyon run - Copy#1"), rows(0));
    }

    @Test
    public void aRiderAnswersYesWithGuests() throws Exception {
        String ann = otherRider("host@example.com");
        int id = addRun(ann, "Desert loop", 33.8, -116.5, "\"isPublic\":1", 10);
        atHome("rsvp@example.com");
        // The rider first answers through the API, so the RSVP screen opens on an existing answer
        // that the taps below then change to yes.
        api("run/public/rsvp", "{\"runId\":" + id + ",\"rsvpResponseId\":2}");
        phone.tap("=Runs");
        phone.item("recycler_view", 0, "layout_run_item");
        phone.tap("=RSVP");
        if (dialogMessage() != null) phone.tap("button1");   // the run chat's history, another job's
        phone.tap("layout_rsvp_yes");
        phone.tap("layout_rsvp_friends");
        // Picking entry 2 of the guests list gives a guest count of 2, shown as "+2".
        phone.item("select_dialog_listview", 2);
        phone.tap("btn_rsvp");

        Runs.Member bob = server.runs().member(id, Auth.getInstance().getUser().getId());
        assertEquals(Run.RSVP_YES, bob.response);
        // The member record on the server keeps the chosen answer and the guest count together.
        assertEquals(2, bob.guestsCount);
        assertEquals("+2", ((TextView) phone.find("txt_current_guest_count")).getText().toString());
    }

    @Test
    public void theRidersListShowsTheAnswerPickedInTheFilter() throws Exception {
        atHome("filterer@example.com");
        // The signed-in rider creates the run, and two other riders answer maybe and no through
        // the API, so each answer has exactly one rider.
        int id = addRun("Desert loop", 33.8, -116.5, "\"isPublic\":1", 10);
        api(otherRider("maybe@example.com"), "run/public/rsvp", "{\"runId\":" + id + ",\"rsvpResponseId\":" + Run.RSVP_MAYBE + "}");
        api(otherRider("declined@example.com"), "run/public/rsvp", "{\"runId\":" + id + ",\"rsvpResponseId\":" + Run.RSVP_NO + "}");
        phone.tap("=Runs");
        phone.item("recycler_view", 0, "layout_run_item");
        phone.tap("=RSVP");
        if (dialogMessage() != null) phone.tap("button1");   // the run chat's history, another job's
        phone.tap("btn_filter");
        android.widget.ListView answers = (android.widget.ListView) phone.find("select_dialog_listview");
        // The answer's position is found by comparing each adapter item with the label, so the
        // test does not depend on the order the dialog lists the answers in.
        int no = 0;
        while (!string(R.string.txt_rsvp_no).equals(answers.getAdapter().getItem(no))) no++;
        phone.item("select_dialog_listview", no);   // the answer by its label
        // The filter button shows the chosen answer with its count. Exactly one rider declined, so
        // the count is 1.
        assertEquals(string(R.string.txt_rsvp_no) + " (1)", ((TextView) phone.find("btn_filter")).getText().toString());
    }

    @Test
    public void coAdminsAreTheCreatorsChoiceAtMostTwoAndPremium() throws Exception {
        atHome("chooser@example.com");
        int id = addRun("Desert loop", 33.8, -116.5, "\"isPublic\":1", 10);
        int[] riders = new int[3];
        String[] tokens = new String[3];
        // Three other riders join the run, so the creator has one more candidate than the two
        // co-admins allowed.
        for (int i = 0; i < 3; i++) {
            tokens[i] = otherRider("rider" + i + "@example.com");
            api(tokens[i], "run/public/rsvp", "{\"runId\":" + id + ",\"rsvpResponseId\":1}");
            riders[i] = server.accounts().byUsername("rider" + i + "@example.com").id;
        }
        // A free rider's switch asks for premium and changes nothing.
        phone.tap("=Runs");
        phone.item("recycler_view", 0, "layout_run_item");
        phone.tap("=RSVP");
        if (dialogMessage() != null) phone.tap("button1");
        // Taps the admin switch in the first rider's row. The creator here is a free user, so the
        // app shows the premium message and sends nothing, and the server flag stays 0.
        tapInRow(0, 0, "user_admin");
        assertEquals(string(R.string.rsvp_basic_user_error_message), dialogMessage());
        assertEquals(0, server.runs().member(id, riders[0]).isAdmin);

        // The rules the switch rests on, as another client meets them.
        String change = "{\"runId\":" + id + ",\"isAdmin\":1,\"userId\":";
        // A rider who is not the creator asking to grant the flag gets an error object with code
        // 10012 in the response's errors array.
        assertEquals(10012, api(tokens[0], "run/userToRun/change/isAdmin", change + riders[1] + "}").path("errors").path(0).path("code").asInt());
        assertTrue(api("run/userToRun/change/isAdmin", change + riders[0] + "}").path("success").asBoolean());
        assertTrue(api("run/userToRun/change/isAdmin", change + riders[1] + "}").path("success").asBoolean());
        // The creator's third grant is refused, so a run has at most two co-admins, and the third
        // rider's flag stays 0.
        assertFalse(api("run/userToRun/change/isAdmin", change + riders[2] + "}").path("success").asBoolean());
        assertEquals(0, server.runs().member(id, riders[2]).isAdmin);
        // A co-admin edits, a plain rider may not.
        String edit = "{\"id\":" + id + ",\"name\":\"Renamed\",\"startingPointLatitude\":1,\"startingPointLongitude\":1,\"endingPointLatitude\":2,\"endingPointLongitude\":2}";
        // The third rider, still a plain member, gets the same error code when editing. The second
        // rider, now a co-admin, may edit.
        assertEquals(10012, api(tokens[2], "run/edit", edit).path("errors").path(0).path("code").asInt());
        assertTrue(api(tokens[1], "run/edit", edit).path("success").asBoolean());
    }

    @Test
    public void publicRidesNearHereAndJoiningOne() throws Exception {
        String ann = otherRider("local@example.com");
        // Only this run is public and near Portland. The far one is five degrees of latitude north
        // (about 555 km), and the solo one is not public.
        int near = addRun(ann, "Hood loop", 45.5, -122.6, "\"isPublic\":1", 10);
        addRun(ann, "Far loop", 50.5, -122.6, "\"isPublic\":1", 10);
        addRun(ann, "Ann's own loop", 45.5, -122.6, "\"isSolo\":1", 10);
        atHome("newcomer@example.com");
        phone.tap("=Runs");
        phone.tap("=Community");
        phone.tap("=Public runs");
        com.velverio.stubs.server.GoogleApis.place(45.52, -122.68, "Portland", "US", "OR");
        phone.tap("search_edit_text");
        // The typed city is resolved to the point registered for it above, and the search result
        // picked next moves the search there.
        phone.type("search_edit_text", "Portland");   // a typed city: its named point, whatever the search is biased at
        // Gives the typed search time to return its suggestions before the first one is picked.
        phone.waitFor(1000);
        phone.item("search_rv", 0);
        // Only the near public run counts, giving one result.
        assertEquals("1 RESULTS", ((TextView) phone.find("txt_public_runs_title")).getText().toString());
        phone.touch("search_edit_text");
        // Switching to the current location and then setting the GPS fix just east of the city
        // must still give the same single run.
        phone.tap("=Current location");
        phone.gps(45.51, -122.62);
        phone.settle();
        assertEquals("1 RESULTS", ((TextView) phone.find("txt_public_runs_title")).getText().toString());

        tapRun("Hood loop", "layout_run_item");
        // On a public run the rider has not joined, this button joins it. The server records the
        // join as a yes answer, and a toast confirms it.
        phone.tap("run_button");   // join
        Runs.Member joined = server.runs().member(near, Auth.getInstance().getUser().getId());
        assertEquals(Run.RSVP_YES, joined.response);
        assertEquals(string(R.string.public_run_join_success_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRouteAndAWaypointsDescription() throws Exception {
        atHome("route@example.com");
        // The run carries named start and end points and one titled waypoint with a description,
        // which the route screen and the waypoint screen show.
        api("run/add", "{\"name\":\"Desert loop\",\"startingPointLatitude\":33.8,\"startingPointLongitude\":-116.5,\"startingPointName\":\"Indio\","
                + "\"endingPointLatitude\":34.1,\"endingPointLongitude\":-116.3,\"endingPointName\":\"Joshua Tree\",\"startDate\":1800000000000,\"endDate\":1800086400000,"
                + "\"isSolo\":1,\"waypoints\":[{\"lat\":33.9,\"lon\":-116.4,\"title\":\"Palm Springs\",\"description\":\"Date shakes\"}]}");
        phone.tap("=Runs");
        tapRun("Desert loop", "layout_run_item");
        phone.tap("img_run_details_map");
        assertScreen(RunRouteActivity.class);
        // The route screen lists the waypoint by its title.
        assertEquals("Palm Springs", ((TextView) phone.find("desc")).getText().toString());
        assertEquals("24 min", ((TextView) phone.find("waypoint_duration")).getText().toString());   // 24 km from the start on the stand-in's route

        // Opening the waypoint's description shows the text stored with it in the run.
        phone.tap("waypoint_description");
        assertScreen(WaypointDescriptionActivity.class);
        assertEquals("Date shakes", ((TextView) phone.find("txt_waypoint_description")).getText().toString());
    }

    @Test
    public void aWaypointReplacedWithABusinessNearIt() throws Exception {
        // The business is about 0.01° from the run's only waypoint in each direction, roughly 1.4
        // km, so it is offered as a replacement for that waypoint.
        server.runs().businesses.add((ObjectNode) new ObjectMapper().readTree("{\"businessId\":1,\"title\":\"Moto Diner\",\"fullAddress\":\"1 Main St, Palm Springs\","
                + "\"latitude\":33.91,\"longitude\":-116.41,\"businessTypes\":[{\"categoryId\":3,\"categoryName\":\"Food\"}]}"));
        atHome("replace@example.com");
        api("run/add", "{\"name\":\"Desert loop\",\"startingPointLatitude\":33.8,\"startingPointLongitude\":-116.5,\"startingPointName\":\"Indio\","
                + "\"endingPointLatitude\":34.1,\"endingPointLongitude\":-116.3,\"endingPointName\":\"Joshua Tree\",\"startDate\":1800000000000,\"endDate\":1800086400000,"
                + "\"isSolo\":1,\"waypoints\":[{\"lat\":33.9,\"lon\":-116.4,\"title\":\"Palm Springs\"}]}");
        phone.tap("=Runs");
        tapRun("Desert loop", "layout_run_item");
        phone.tap("right_buttons");
        phone.menu("btn_run_edit");
        // Editing the run and going on to its route opens the planner, where the waypoint's
        // replace action is offered.
        phone.tap("plan_route_button");
        phone.tap("replace_waypoint_location");
        assertScreen(BusinessWaypointActivity.class);
        phone.item("recycler_view", 0);
        // After the first business is picked and confirmed, the planner shows that business's full
        // address in the waypoint field.
        phone.tap("btn_done");
        assertScreen(RunPlanRouteActivity.class);
        assertEquals("1 Main St, Palm Springs", ((TextView) phone.find("run_waypoint")).getText().toString());
    }

    @Test
    public void sharingARouteToTheCommunityAndThroughTheShareSheet() throws Exception {
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        // As in the details test, the phone writes to a buffer so the share intent it prints can
        // be searched.
        phone = new Phone(new PrintStream(screen, true));
        atHome("sharer@example.com");
        int id = addRun("Desert loop", 33.8, -116.5, "\"isSolo\":1", 10);
        server.runs().run(id).routeImageUrl = server.baseUrl() + "images/runs/" + id + ".jpg";   // its map, uploaded when planned
        phone.tap("=Runs");
        tapRun("Desert loop", "layout_run_item");
        phone.tap("right_buttons");
        phone.menu("btn_share_community");
        assertScreen(ShareRouteActivity.class);
        phone.tap("button_share");   // "Next >", offered once the run has its map image
        // Saving the map snapshot needs a storage permission, which is granted here before the
        // snapshot is taken.
        phone.grant();
        phone.waitFor(1000);         // the map loads, then its snapshot is taken
        assertScreen(CreatePostActivity.class);
        phone.tap("\"Post\"");
        assertScreen(RunDetailsActivity.class);   // the share screen closes with the post made
        // Reads the newest post from the feed with the rider's token, to check that the app
        // created it with the run's name and one file.
        JsonNode post = FeedJobsTest.feed("GET", "feed/posts/search?page=0&size=20", Auth.getInstance().getToken(), null).at("/result/data/0");
        assertEquals("Desert loop", post.get("title").asText());
        assertEquals(1, post.get("files").size());   // the route's picture

        phone.tap("right_buttons");
        phone.menu("btn_share_to");
        // The share-to path goes through the same share screen and ends in a send intent instead
        // of a post.
        phone.tap("button_share");
        phone.waitFor(1000);
        assertTrue(screen.toString().contains("android.intent.action.SEND"));
        // The stream extra is the saved picture, named after the run id with the prefix
        // run_route_map.
        assertTrue(screen.toString().contains("run_route_map" + id + ".jpg android.intent.extra.STREAM=content://media/"));   // the picture, saved to the phone's images
    }

    @Test
    public void theRunLibraryOffersRiddenPublicRoutesToPlanFrom() throws Exception {
        String ann = otherRider("author@example.com");
        // The library should only offer past public runs. The solo run (300 km) is not public and
        // the coming run (200 km) has not been ridden yet, so of the rest the 150 km coast run
        // outranks the 42.5 km canyon run.
        addRun(ann, "Old canyon run", 33.8, -116.5, "\"isPublic\":1,\"distance\":42.5", -30);
        addRun(ann, "Old coast run", 34.0, -118.5, "\"isPublic\":1,\"distance\":150", -30);
        addRun(ann, "Ann's solo run", 34.0, -118.5, "\"isSolo\":1,\"distance\":300", -30);
        addRun(ann, "Coming coast run", 34.0, -118.5, "\"isPublic\":1,\"distance\":200", 10);
        atHome("library@example.com");
        phone.tap("=Runs");
        phone.tap("=Community");
        phone.tap("=Run library");
        layOutLists();
        // find returns the first matching view, which in a list sorted by distance is the top row.
        assertEquals("Old coast run", ((TextView) phone.find("run_name")).getText().toString());   // the longest first

        phone.tap("run_row");
        assertScreen(RunLibraryDetailsActivity.class);
        // No start name was given when the run was added, and the details screen shows the text
        // "Start of" followed by the run's name.
        assertEquals("Start of Old coast run", ((TextView) phone.find("run_starting_point")).getText().toString());
        phone.tap("plan_route_button");
        assertScreen(RunManagementActivity.class);
        // Planning from a library run opens the run editor on a copy named like a logbook copy.
        assertEquals("Old coast run - Copy#1", ((TextView) phone.find("run_name")).getText().toString());
    }

    @Test
    public void theRunLibraryKeepsToTheCountryPickedInItsFilters() throws Exception {
        String ann = otherRider("abroad@example.com");
        // Each run states its start country outright, so the filter is tested on that field alone.
        addRun(ann, "Isar loop", 48.1, 11.6, "\"isPublic\":1,\"distance\":40,\"startCountry\":\"DE\"", -30);
        addRun(ann, "Golden Gate loop", 37.8, -122.5, "\"isPublic\":1,\"distance\":90,\"startCountry\":\"US\"", -30);
        atHome("country@example.com");
        phone.tap("=Runs");
        phone.tap("=Community");
        phone.tap("=Run library");
        phone.tap("fragment_run_library:2");       // the filters: the country, searched for and picked
        phone.tap("activity_library_filter:5");
        phone.type("search_edit_text", "Germany");
        // Picks the first country the search returns for the typed name. Clearing the search text
        // afterwards must keep the chosen country.
        phone.item("layout_pack_item", 0, "layout_pack_item");
        phone.tap("clear_text");
        phone.tap("activity_library_filter:11");   // show the results
        layOutLists();
        assertEquals("Isar loop", ((TextView) phone.find("run_name")).getText().toString());
        // find throws IllegalArgumentException when no view matches, so this asserts the other
        // country's run is not listed.
        assertThrows(IllegalArgumentException.class, () -> phone.find("=Golden Gate loop"));
    }

    @Test
    public void businessesNearHere() throws Exception {
        ObjectMapper json = new ObjectMapper();
        // The diner sits 0.01° from the GPS fix set below, well within range. The garage is three
        // degrees of latitude north, about 3 × 111 ≈ 333 km.
        server.runs().businesses.add((ObjectNode) json.readTree("{\"businessId\":1,\"title\":\"Moto Diner\",\"fullAddress\":\"1 Main St\",\"latitude\":47.6,"
                + "\"longitude\":-122.3,\"businessURL\":\"diner.example\",\"businessTypes\":[{\"categoryId\":3,\"categoryName\":\"Food\"}]}"));
        server.runs().businesses.add((ObjectNode) json.readTree("{\"businessId\":2,\"title\":\"Far Garage\",\"latitude\":50.6,\"longitude\":-122.3,\"businessTypes\":[]}"));
        atHome("businesses@example.com");
        // The tab is switched by calling the activity directly, and settle lets that switch finish
        // before the Community tab is tapped.
        phone.tap("=Runs");
        ((RunsListActivity) phone.top()).changeCommunityTab(RunsListActivity.TAB_BUSINESSES);   // no screen of the app opens this tab
        phone.settle();
        phone.tap("=Community");
        // Searching at the current location makes the list load around the GPS fix set next.
        phone.tap("id_to_current_location");
        phone.gps(47.61, -122.31);
        phone.settle();
        layOutLists();
        assertNotNull(phone.find("=Moto Diner"));
        assertThrows(IllegalArgumentException.class, () -> phone.find("=Far Garage"));   // 330 km away
    }

    @Test
    public void eventsNearHereAndPlanningARunToOne() throws Exception {
        ObjectMapper json = new ObjectMapper();
        // Both events share a start time, so only their distance from the fix decides which one is
        // listed.
        server.runs().events.add((ObjectNode) json.readTree("{\"title\":\"Moto Rally\",\"fullAddress\":\"2 Fair Rd\",\"latitude\":47.6,\"longitude\":-122.3,\"startTime\":1900000000000}"));
        server.runs().events.add((ObjectNode) json.readTree("{\"title\":\"Far Show\",\"latitude\":50.6,\"longitude\":-122.3,\"startTime\":1900000000000}"));
        atHome("events@example.com");
        phone.tap("=Runs");
        phone.tap("=Community");
        phone.tap("=Run library");   // loads the rider's settings, which planning a run to a place reads
        ((RunsListActivity) phone.top()).changeCommunityTab(RunsListActivity.TAB_EVENTS);   // no screen of the app opens this tab
        // settle lets the tab switch finish before Community is tapped and its list reloads.
        phone.settle();
        phone.tap("=Community");
        phone.tap("fragment_events:2");   // to the current location
        phone.gps(47.61, -122.31);
        phone.settle();
        layOutLists();
        assertThrows(IllegalArgumentException.class, () -> phone.find("=Far Show"));   // 330 km away

        // Opening the listed event shows its details, including the address checked next.
        phone.tap("=Moto Rally");
        assertScreen(BusinessEventDetailsActivity.class);
        assertEquals("2 Fair Rd", ((TextView) phone.find("activity_business_event_details:3")).getText().toString());
        phone.tap("activity_business_event_details:4");   // plan a run here: the run's planner opens, and goes on to its route with the place as the end
        assertScreen(RunPlanRouteActivity.class);
        // The planner receives the run as JSON in the runObject intent extra. Parsing it shows the
        // event's address and latitude became the run's ending point.
        Run run = Run.fromJson(phone.top().getIntent().getStringExtra("runObject"));
        assertEquals("2 Fair Rd", run.getEndingPointName());
        assertEquals(47.6, run.getEndingPointLatitude(), 1e-9);
    }
}
