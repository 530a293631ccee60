/*
 * Exercises the friends features on Robolectric: the friends list, discoverability settings,
 * finding riders by location or id, friend requests, a friend's profile, chats and the invite
 * screen. Static helpers set up state on the local test server. They register riders and edit
 * their records in place, make riders discoverable, and send requests through as, which signs the
 * rider in anew for each call and posts the app's token-and-data envelope. Each test then logs a
 * rider in and walks the screens through helpers such as openMyFriends, openFindFriends and
 * openFriend. It checks the views and also the server's records or responses. Several helpers keep
 * tapping button1 while a dialog is up, so a flow can reach the screen it needs.
 */
package com.velverio.wolfpack.friends;

import com.velverio.stubs.server.Accounts;
import com.velverio.stubs.server.GoogleApis;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.activities.DiscoverableSettingsActivity;
import com.velverio.wolfpack.activities.FriendRequestsActivity;
import com.velverio.wolfpack.activities.InviteToAppActivity;
import com.velverio.wolfpack.activities.SearchDiscoverableUsersActivity;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.adapters.DiscoverableUsersAdapter;
import com.velverio.wolfpack.activities.MyFriendsActivity;
import com.velverio.wolfpack.activities.PackManagementActivity;
import com.velverio.wolfpack.adapters.FriendListAdapter;
import com.velverio.wolfpack.adapters.FriendRequestsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The friends jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest extends ScreenTest {

    /** A registered rider, with the name given. */
    private static Accounts.UserRec rider(String email, String first) throws IOException {
        // The account record is edited in place: a first name for name checks, and
        // onboardingPassed set to 1. Every rider made here shares the password secret123.
        register(email, "secret123");
        Accounts.UserRec u = server.accounts().byUsername(email);
        u.firstName = first;
        u.onboardingPassed = 1;
        return u;
    }

    private androidx.recyclerview.widget.RecyclerView list(String id) {
        // A plain lookup with no measure or layout pass; the tests here read the adapter's items
        // and counts rather than bound row views.
        return (androidx.recyclerview.widget.RecyclerView) phone.find(id);
    }

    @Test
    public void myFriendsListsMutesUnfriendsAndStartsAPack() throws Exception {
        Accounts.UserRec bob = rider("bob1@example.com", "Bob"), cy = rider("cy1@example.com", "Cy");
        atHome("ann1@example.com");
        // Ann's id is read from the server after atHome registers her, so the two friendships can
        // be written straight into the server's friend store.
        int ann = server.accounts().byUsername("ann1@example.com").id;
        server.friends.befriend(ann, bob.id);
        server.friends.befriend(ann, cy.id);
        openMyFriends();
        assertScreen(MyFriendsActivity.class);
        assertEquals(2, list("friends_recycler_view").getAdapter().getItemCount());
        // Typing cy narrows the two friends to one, Cy. Typing an empty string then restores the
        // full list before the rows are tapped by position.
        phone.type("friends_search_field", "cy");
        assertEquals(1, list("friends_recycler_view").getAdapter().getItemCount());
        phone.type("friends_search_field", "");

        phone.item("friends_recycler_view", 0, "mute_button");
        // The mute is checked on the adapter's first item, whose isMuted must now be 1.
        assertEquals(1, ((FriendListAdapter) list("friends_recycler_view").getAdapter()).getItems().get(0).isMuted());
        // Unfriending row 1 must leave only Bob in Ann's server friend set, and one row in the
        // list.
        phone.item("friends_recycler_view", 1, "unfriend_button");
        assertEquals(java.util.Set.of(bob.id), server.friends.friendIds(ann));
        assertEquals(1, list("friends_recycler_view").getAdapter().getItemCount());

        // The options button switches the rows to checkboxes. With one friend checked, the create
        // button reads Create Pack (1).
        phone.tap("options_button");
        phone.item("friends_recycler_view", 0, "user_checked");
        phone.tap("\"Create Pack (1)\"");
        phone.menu("btn_community_create_pack");
        assertScreen(PackManagementActivity.class);
        // The pack screen receives the chosen friends in its packUsers extra, which must include
        // Bob's email.
        assertTrue(phone.top().getIntent().getStringExtra("packUsers").contains("bob1@example.com"));
    }

    /** Profile, then my friends. */
    private void openMyFriends() {
        phone.tap("btn_main_tab_profile");
        // Only one dialog is dismissed here, with the positive button, android button1.
        if (dialogMessage() != null) phone.tap("button1");   // the profile's stats are not all served yet
        phone.tap("my_friends_cnt");
    }

    /** My friends, then "find other connections". */
    private void openFindFriends() {
        openMyFriends();
        // On the friends screen the add button leads on to finding riders.
        phone.tap("btn_add_pack");
    }

    @Test
    public void socialSettingsMakeTheRiderDiscoverableInACity() throws Exception {
        atHome("dee4@example.com");
        openFindFriends();
        // The button is found by its shown label, which is the settings string in upper case.
        phone.tap("\"" + string(R.string.find_friend_view_settings_text).toUpperCase() + "\"");
        assertScreen(DiscoverableSettingsActivity.class);
        phone.tap("is_discoverable");
        // The server's geocoding answer for 48.14, 11.58 is set to Munich, DE before the city is
        // picked. So the saved latitude is 48.14 from that place, not 48.137 from the GPS fix.
        GoogleApis.place(48.14, 11.58, "Munich", "DE", null);
        phone.tap("discoverable_city_value");
        phone.gps(48.137, 11.575);
        phone.settle();
        phone.tap("btn_confirm");
        assertEquals("Munich", ((TextView) phone.find("discoverable_city_value")).getText().toString());
        phone.tap("done_text");
        assertScreen(SearchDiscoverableUsersActivity.class);
        // On return, the search screen shows its content now that Dee is discoverable.
        assertEquals(View.VISIBLE, phone.find("discoverable_content_container").getVisibility());
        // The preferences are read back from the server as one JSON string, and each keyword/value
        // pair must appear in it exactly as shown.
        String prefs = as("dee4@example.com", "user/preferences/get", "{}").toString();
        assertTrue(prefs.contains("{\"keyword\":\"DISCOVERABILITY\",\"value\":\"1\"}"));
        assertTrue(prefs.contains("{\"keyword\":\"DISCOVERABILITY_CITY\",\"value\":\"Munich\"}"));
        assertTrue(prefs.contains("{\"keyword\":\"DISCOVERABILITY_LATITUDE\",\"value\":\"48.14\"}"));
    }

    @Test
    public void findRidersNearHereAndSendOneAFriendRequest() throws Exception {
        rider("bob2@example.com", "Bob");
        rider("cy2@example.com", "Cy");
        rider("ann2@example.com", "Ann");
        // Bob is near Munich, Cy is in Berlin and Ann is the searcher. From a fix at 48.137,
        // 11.575 only Bob should be listed, since Cy is too far away and Ann is never listed to
        // herself.
        discoverable("bob2@example.com", 48.2, 11.6, "Munich");
        discoverable("cy2@example.com", 52.5, 13.4, "Berlin");
        discoverable("ann2@example.com", 48.1, 11.5, "Munich");
        login("ann2@example.com", "secret123");
        openFindFriends();
        phone.tap("location_tab_title");
        phone.tap("\"Current location\"");
        phone.gps(48.137, 11.575);
        phone.settle();
        DiscoverableUsersAdapter found = (DiscoverableUsersAdapter) list("recycler_view").getAdapter();
        java.util.List<String> names = new java.util.ArrayList<>();
        // Rows are collected by username, because the order of the search results is not fixed.
        found.getItems().forEach(u -> names.add(u.getUsername()));
        assertTrue(names.contains("bob2@example.com"));
        assertFalse(names.contains("cy2@example.com") || names.contains("ann2@example.com"));
        int row = names.indexOf("bob2@example.com");
        assertEquals("Munich", found.getItems().get(row).getCity());

        // Bob's row is tapped at the index found above, not at a fixed position.
        phone.item("recycler_view", row, "request_btn");
        phone.type("enter_invitation", "Ride with us on Sunday");
        phone.tap("send_invite_button");
        assertEquals(string(R.string.friend_request_sent_success_msg), ShadowToast.getTextOfLatestToast());
        // After the invite is sent, Bob's item in the same adapter must report friendship request
        // status 2.
        assertEquals(2, (int) found.getItems().get(names.indexOf("bob2@example.com")).getFriendshipRequestStatus());
        // Bob's discoverables feed on the server must carry the typed invitation message.
        assertTrue(as("bob2@example.com", "users/discoverables/feed", "{}").toString().contains("\"invitationMessage\":\"Ride with us on Sunday\""));
    }

    @Test
    public void findARiderByTheirIdAndSendARequest() throws Exception {
        Accounts.UserRec bob = rider("bob3@example.com", "Bob");
        rider("ann3@example.com", "Ann");
        discoverable("ann3@example.com", 48.1, 11.5, "Munich");
        login("ann3@example.com", "secret123");
        openFindFriends();
        phone.tap("id_tab_title");
        // Picks 99999998 if Bob's id is 99999999 and 99999999 otherwise, so the searched number is
        // never Bob's. The search fails and the error dialog must mention 10011.
        phone.type("friends_search_field", bob.uniqueId.equals("99999999") ? "99999998" : "99999999");
        phone.search("friends_search_field");
        assertTrue(dialogMessage().contains("10011"));
        phone.tap("button1");

        phone.type("friends_search_field", bob.uniqueId);
        // The field shows the id grouped with dashes after the third and sixth characters. For
        // example, 12345678 is shown as 123-456-78.
        assertEquals(bob.uniqueId.substring(0, 3) + "-" + bob.uniqueId.substring(3, 6) + "-" + bob.uniqueId.substring(6),
                ((TextView) phone.find("friends_search_field")).getText().toString());
        phone.search("friends_search_field");
        assertEquals("Bob Test", ((TextView) phone.find("txt_user_name")).getText().toString());
        phone.tap("request_btn");
        phone.tap("send_invite_button");
        // Sending with an empty invitation still goes through, and the button's label becomes the
        // requested status.
        assertEquals(string(R.string.friend_status_requested), ((TextView) phone.find("request_btn_title")).getText().toString());
        // Bob's feed must name Ann as the sender.
        assertTrue(as("bob3@example.com", "users/discoverables/feed", "{}").toString().contains("\"firstname\":\"Ann\""));
    }

    @Test
    public void aFailedIdSearchHidesTheRiderFoundBefore() throws Exception {
        Accounts.UserRec bob = rider("bob11@example.com", "Bob");
        rider("ann11@example.com", "Ann");
        login("ann11@example.com", "secret123");
        openFindFriends();
        phone.tap("id_tab_title");
        phone.type("friends_search_field", bob.uniqueId);
        phone.search("friends_search_field");
        assertEquals("Bob Test", text("txt_user_name"));
        // A second search, for a number that is not Bob's, follows a successful one. Once its
        // error dialog is dismissed, the earlier result's container must be gone.
        phone.type("friends_search_field", bob.uniqueId.equals("99999999") ? "99999998" : "99999999");
        phone.search("friends_search_field");
        phone.tap("button1");
        // find throws IllegalArgumentException when no such view is shown, so this asserts that
        // the container is no longer there.
        assertThrows(IllegalArgumentException.class, () -> phone.find("searched_user_container"));
    }

    /** My friends, then the friend's profile (the first row), past the dialogs of what isn't served yet. */
    private void openFriend() {
        openMyFriends();
        // The friend's row is tapped on its contact_item view, which opens the profile.
        phone.item("friends_recycler_view", 0, "contact_item");
        while (dialogMessage() != null) phone.tap("button1");
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void aFriendsProfileMutesAndUnfriends() throws Exception {
        Accounts.UserRec bob = rider("bob5@example.com", "Bob"), ann = rider("ann5@example.com", "Ann");
        server.friends.befriend(ann.id, bob.id);
        login("ann5@example.com", "secret123");
        openFriend();
        assertScreen(UserDetailsActivity.class);
        assertEquals("Bob Test", text("full_name"));
        // Because the two are already friends, the request button's label shows the friends
        // status.
        assertEquals(string(R.string.friend_status_friends), text("request_btn_title"));
        phone.tap("contact_information");
        assertEquals("bob5@example.com", text("contact_email"));
        phone.back();

        phone.tap("request_btn");
        // The mute is checked through Ann's own friends/list call, which must contain a muted
        // value of 1.
        phone.menu("btn_mute");
        assertTrue(as("ann5@example.com", "friends/list", "{}").toString().contains("\"muted\":1"));
        phone.tap("request_btn");
        phone.menu("btn_unfriend");
        // After the unfriend, Ann's server friend set is empty and the button offers to add Bob
        // again.
        assertTrue(server.friends.friendIds(ann.id).isEmpty());
        assertEquals(string(R.string.friend_status_add), text("request_btn_title"));
    }

    @Test
    public void aFriendsContactInformationShowsTheirPhone() throws Exception {
        Accounts.UserRec bob = rider("bob11@example.com", "Bob"), ann = rider("ann11@example.com", "Ann");
        bob.phoneCountryCode = "1";
        bob.phone = "5551234";
        server.friends.befriend(ann.id, bob.id);
        login("ann11@example.com", "secret123");
        openFriend();
        phone.tap("contact_information");
        // The contact screen joins the country code, with a plus sign, and the number with a
        // space: 1 and 5551234 give +1 5551234.
        assertEquals("+1 5551234", text("contact_phone"));
    }

    @Test
    public void aChatWithAFriendGoesThroughSnsAndKeepsItsHistory() throws Exception {
        Accounts.UserRec bob = rider("bob7@example.com", "Bob"), ann = rider("ann7@example.com", "Ann");
        bob.countryCode = "DE";   // his profile geocodes his country; the chat's sending waits behind that
        server.friends.befriend(ann.id, bob.id);
        login("ann7@example.com", "secret123");
        openFriend();
        phone.tap("\"Chat\"");
        phone.type("new_message", "Hi Bob, Sunday at nine?");
        phone.tap("send_button");
        // The input field is cleared after sending.
        assertEquals("", text("new_message"));

        // Bob's side reads the history from the server.
        int conversation = as("bob7@example.com", "conversation", "{\"userId\":" + ann.id + "}").get("result").get("data").get(0).get("id").asInt();
        String history = as("bob7@example.com", "conversation/messages", "{\"id\":" + conversation + ",\"messagesBeforeDate\":0}").toString();
        // The stored message must carry Ann's user id and this conversation's id next to the text,
        // in that field order.
        assertTrue(history.contains("\"userId\":" + ann.id + ",\"conversationId\":" + conversation + ",\"message\":\"Hi Bob, Sunday at nine?\""));

        // A picture goes up with the conversation's id and joins the history.
        java.io.File photo = java.io.File.createTempFile("lake", ".png");
        // A 40 by 30 RGB image, blank apart from its default pixels, is written to a temporary PNG
        // so a real file can be picked.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        phone.tap("attach_image_button");
        phone.grant();
        phone.settle();
        phone.pick(photo.getPath());
        history = as("bob7@example.com", "conversation/messages", "{\"id\":" + conversation + ",\"messagesBeforeDate\":0}").toString();
        // The uploaded picture must be stored as a chatImage whose URL points at the server's
        // files/ path.
        assertTrue(history.contains("\"chatImage\":{\"url\":\"" + server.baseUrl() + "files/"));
    }

    @Test
    public void aChatWithAFriendShowsNoMessageOfThePackWithTheSameId() throws Exception {
        Accounts.UserRec bob = rider("bob12@example.com", "Bob"), ann = rider("ann12@example.com", "Ann");
        server.friends.befriend(ann.id, bob.id);
        // Packs and conversations are numbered apart: other riders' packs and chats bring the two
        // counts level, so Ann's pack and her chat with Bob get the same id.
        for (int n = 0; nextConversationId() < nextPackId(); n++) {
            // Each round adds a new rider who is Bob's friend and opens a chat between them, which
            // adds one conversation. This repeats until the next conversation id catches up with
            // the next pack id.
            Accounts.UserRec other = rider("filler" + n + "@example.com", "Other");
            server.friends.befriend(bob.id, other.id);
            as("bob12@example.com", "conversation", "{\"userId\":" + other.id + "}");
        }
        while (nextPackId() < nextConversationId()) as("bob12@example.com", "pack/v3/add", "{\"pack\":{\"name\":\"Other\",\"allowJoin\":1}}");
        // Ann's pack takes the shared next id, and her chat with Bob, opened later in the app,
        // takes the same number.
        as("ann12@example.com", "pack/v3/add", "{\"pack\":{\"name\":\"Ann's Riders\",\"allowJoin\":1}}");
        login("ann12@example.com", "secret123");
        // The message is sent from the pack's chat. The two back presses then return to the home
        // screen before the friend is opened.
        phone.tap("Packs");
        while (dialogMessage() != null) phone.tap("button1");
        phone.tap("layout_pack_item");
        phone.tap("Chat");
        phone.type("new_message", "Pack only: bring the maps");
        phone.tap("send_button");
        phone.back();
        phone.back();

        openFriend();
        phone.tap("\"Chat\"");
        // No chat message row may exist in Ann's chat with Bob, so the pack's message did not leak
        // into a conversation with the same id.
        assertThrows(IllegalArgumentException.class, () -> phone.find("txt_chat_message"));
    }

    /** The id that the backend stand-in gives its next pack. */
    private static int nextPackId() {
        // Reads the packs store's private nextId field by reflection.
        return org.robolectric.util.ReflectionHelpers.getField(server.packs(), "nextId");
    }

    /** The id that the backend stand-in gives its next conversation. */
    private static int nextConversationId() {
        // Assumes conversation ids run from 1 in creation order: the count in the private
        // conversations map, plus one.
        return org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getField(server.friends, "conversations").size() + 1;
    }

    /** The packs list's bell (notifications), then its friend-requests block. */
    private void openFriendRequests() {
        phone.tap("\"Packs\"");
        phone.tap("<notification_bell_dot_ic>");
        while (dialogMessage() != null) phone.tap("button1");
        // friendCount opens the friend-requests list from the notifications screen.
        phone.tap("friendCount");
    }

    private static void request(String from, Accounts.UserRec to, String message) throws IOException {
        // The request is sent as the from rider, with the invitation message placed into the JSON
        // as given.
        as(from, "users/discoverables/friendship/request", "{\"userId\":" + to.id + ",\"invitationMessage\":\"" + message + "\"}");
    }

    @Test
    public void friendRequestsAreAcceptedOrIgnored() throws Exception {
        Accounts.UserRec bob = rider("bob6@example.com", "Bob"), ann = rider("ann6@example.com", "Ann"), cy = rider("cy6@example.com", "Cy");
        request("ann6@example.com", bob, "Hello");
        request("cy6@example.com", bob, "Ride?");
        login("bob6@example.com", "secret123");
        openFriendRequests();
        assertScreen(FriendRequestsActivity.class);
        FriendRequestsAdapter requests = (FriendRequestsAdapter) list("friends_recycler_view").getAdapter();
        assertEquals(2, requests.getItemCount());
        // The order of the two requests is not fixed, so Ann's row is chosen by checking whose
        // sender id is in row 0.
        int annRow = requests.getItems().get(0).getSenderId() == ann.id ? 0 : 1;

        // Ann's request is read on her profile and accepted there; Cy's is ignored in the list.
        phone.item("friends_recycler_view", annRow);
        // Ann's invitation message must be shown on her profile, found by its text.
        assertEquals("Hello", text("\"Hello\""));
        phone.tap("btn_request_accept");
        assertScreen(FriendRequestsActivity.class);
        // Accepting returns to the list with one request left, Cy's, which is then ignored from
        // its row.
        assertEquals(1, requests.getItemCount());
        phone.item("friends_recycler_view", 0, "ignore_button");
        // Only Ann becomes Bob's friend; ignoring Cy leaves Cy with no friends.
        assertEquals(java.util.Set.of(ann.id), server.friends.friendIds(bob.id));
        assertTrue(server.friends.friendIds(cy.id).isEmpty());
        // Once both requests are handled, Bob's discoverables feed comes back with an empty data
        // list.
        assertEquals("{\"success\":true,\"result\":{\"data\":[]}}", as("bob6@example.com", "users/discoverables/feed", "{}").toString());
    }

    @Test
    public void theInviteScreenSharesTheInvitation() throws Exception {
        java.io.ByteArrayOutputStream screen = new java.io.ByteArrayOutputStream();
        // The phone is replaced with one that prints to an in-memory buffer, so the test can read
        // what it reports. This must happen before atHome starts the app on it.
        phone = new com.velverio.stubs.host.Phone(new java.io.PrintStream(screen, true));
        atHome("ann8@example.com");
        phone.tap("btn_main_tab_menu");
        phone.tap("layout_menu_invite");
        assertScreen(InviteToAppActivity.class);
        phone.tap("invite_with_sms");
        // The report line shows the SEND intent that leaves the app, with the shared invitation
        // text as its EXTRA_TEXT.
        assertTrue(screen.toString().contains("[system] opens outside the app: android.intent.action.SEND android.intent.extra.TEXT="
                + string(R.string.shared_invitational_text)));
    }

    /** Ann near Munich, discoverable, and the riders found near her on the location tab. */
    private DiscoverableUsersAdapter searchNearMunich(String ann) {
        // Discoverability is not set here; the caller sets it first, as the tests that use this
        // helper do.
        login(ann, "secret123");
        openFindFriends();
        phone.tap("location_tab_title");
        phone.tap("\"Current location\"");
        phone.gps(48.137, 11.575);
        phone.settle();
        return (DiscoverableUsersAdapter) list("recycler_view").getAdapter();
    }

    /**
     * Returns the row whose item id is the rider's, and fails the test with the rider's username
     * when none matches.
     */
    private static int row(DiscoverableUsersAdapter found, Accounts.UserRec u) {
        for (int i = 0; i < found.getItemCount(); i++)
            if (found.getItems().get(i).getId() == u.id) return i;
        throw new AssertionError(u.username + " is not listed");
    }

    @Test
    public void basicRidersAreHeldAtFiveAcceptedInvitations() throws Exception {
        Accounts.UserRec ann = rider("ann9@example.com", "Ann"), bob = rider("bob9@example.com", "Bob");
        discoverable("ann9@example.com", 48.1, 11.5, "Munich");
        discoverable("bob9@example.com", 48.2, 11.6, "Munich");
        // Five new riders each accept a request from Ann, so she reaches five accepted invitations
        // before trying Bob.
        for (int i = 0; i < 5; i++) {
            Accounts.UserRec friend = rider("f" + i + "x9@example.com", "F" + i);
            request("ann9@example.com", friend, "Hi");
            as(friend.username, "users/discoverables/response", "{\"sendersId\":" + ann.id + ",\"reciversResponse\":true}");
        }
        DiscoverableUsersAdapter found = searchNearMunich("ann9@example.com");
        phone.item("recycler_view", row(found, bob), "request_btn");
        // On the location tab the limit is applied before sending, and its dialog keeps Ann on the
        // search screen. button2, the dialog's negative button, closes it.
        assertEquals(string(R.string.error_user_discoverable_limit), dialogMessage());
        assertScreen(SearchDiscoverableUsersActivity.class);
        phone.tap("button2");

        // The ID tab asks no count: the server holds the rider back.
        phone.tap("id_tab_title");
        phone.type("friends_search_field", bob.uniqueId);
        phone.search("friends_search_field");
        phone.tap("request_btn");
        phone.tap("send_invite_button");
        // From the ID tab the same limit message comes only after sending. The button keeps its
        // add label, and Bob's feed stays without Ann.
        assertEquals(string(R.string.error_user_discoverable_limit), dialogMessage());
        assertEquals(string(R.string.btn_add_text), text("request_btn_title"));
        assertFalse(as("bob9@example.com", "users/discoverables/feed", "{}").toString().contains("Ann"));
    }

    @Test
    public void aStrangersProfileInvitesAndHasNoChat() throws Exception {
        Accounts.UserRec bob = rider("bob10@example.com", "Bob");
        rider("ann10@example.com", "Ann");
        discoverable("ann10@example.com", 48.1, 11.5, "Munich");
        discoverable("bob10@example.com", 48.2, 11.6, "Munich");
        DiscoverableUsersAdapter found = searchNearMunich("ann10@example.com");
        // Bob's row is opened by tapping the row itself; the loop then clears any dialogs the
        // profile raises.
        phone.item("recycler_view", row(found, bob));
        while (dialogMessage() != null) phone.tap("button1");
        assertScreen(UserDetailsActivity.class);
        assertEquals(string(R.string.friend_status_add), text("request_btn_title"));
        // The Stats tab must be present, and find throws if it is not; a Chat tab must be absent
        // for a rider who is not a friend.
        phone.find("\"Stats\"");
        assertThrows(IllegalArgumentException.class, () -> phone.find("\"Chat\""));

        phone.tap("request_btn");
        phone.type("enter_invitation", "See you at the lake");
        phone.tap("send_invite_button");
        assertEquals(string(R.string.friend_status_requested), text("request_btn_title"));
        assertTrue(as("bob10@example.com", "users/discoverables/feed", "{}").toString().contains("See you at the lake"));
    }

    /** A call with the rider's session, as the rider's own phone would make it. */
    private static com.fasterxml.jackson.databind.JsonNode as(String email, String path, String data) throws IOException {
        // Signs the rider in on every call, so each call uses a fresh token.
        String token = call("user/auth", "{\"username\":\"" + email + "\",\"password\":\"secret123\"}")
                .get("result").get("data").get(0).get("token").asText();
        // The call goes under api/ with the token placed before data in the body, and it reads
        // only the normal input stream.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"token\":\"" + token + "\",\"data\":" + data + "}").getBytes());
        return new com.fasterxml.jackson.databind.ObjectMapper().readTree(c.getInputStream());
    }

    /** Makes the rider discoverable in a city, as the social settings would. */
    private static void discoverable(String email, double lat, double lon, String city) throws IOException {
        // Sets four preferences in one edit: the discoverability flag set to 1, the city, and the
        // latitude and longitude written as Java prints those doubles, for example 48.1.
        as(email, "user/preferences/edit", "[{\"keyword\":\"DISCOVERABILITY\",\"value\":\"1\"},{\"keyword\":\"DISCOVERABILITY_CITY\",\"value\":\"" + city
                + "\"},{\"keyword\":\"DISCOVERABILITY_LATITUDE\",\"value\":\"" + lat + "\"},{\"keyword\":\"DISCOVERABILITY_LONGITUDE\",\"value\":\"" + lon + "\"}]");
    }

}
