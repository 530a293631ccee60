/*
 * Checks the pack screens and the onboarding that creates a rider's first pack. The device's rider
 * acts through phone, while other riders act directly on the server's API through as(). as() signs
 * in with user/auth and posts the token and data together as JSON. packOf uses it to create packs,
 * registering the owner first when that email is unknown. After most screen changes dismiss()
 * closes an unrelated error dialog. membersTab, addByEmail and openChat bring the screen to a
 * known place before a test acts. Results are read from the server's Packs records: the returned
 * PackRec objects are read again after actions to see their changes.
 */
package com.velverio.wolfpack.packs;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.stubs.server.Packs;
import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.activities.HomeHelperActivity;
import com.velverio.wolfpack.activities.PackDetailedActivity;
import com.velverio.wolfpack.activities.PackManagementActivity;
import com.velverio.wolfpack.activities.PacksListActivity;
import com.velverio.wolfpack.activities.WelcomeActivity;
import com.velverio.wolfpack.activities.WelcomeCompletedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The pack jobs and the onboarding that creates the first pack, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PackJobsTest extends ScreenTest {

    /** A call to the backend by another signed-in rider: {"token": token, "data": data}. */
    private static JsonNode as(String email, String path, String data) throws IOException {
        // Every helper sign-in uses the password secret123, the one passed to register throughout.
        // The token is read from result.data[0].token of the reply.
        String token = call("user/auth", "{\"username\":\"" + email + "\",\"password\":\"secret123\"}")
                .get("result").get("data").get(0).get("token").asText();
        // setDoOutput(true) must come before getOutputStream for the request to carry a body. The
        // body is built by string joining, so data must already be valid JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"token\":\"" + token + "\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException for an error status, so a refused call ends as's
        // caller with an exception rather than a JSON reply.
        return new ObjectMapper().readTree(c.getInputStream());
    }

    /** A pack made by another rider (registered here when new); returns it. */
    private static Packs.PackRec packOf(String email, String name, int allowJoin) throws IOException {
        // Registering only when the email is unknown lets one owner create several packs across
        // calls.
        if (server.accounts().byUsername(email) == null) register(email, "secret123");
        // allowJoin is passed through as given. The tests use 1 for packs joinable by id and 0 for
        // a pack that must refuse joining by id.
        int id = as(email, "pack/v3/add", "{\"pack\":{\"name\":\"" + name + "\",\"allowJoin\":" + allowJoin + "}}")
                .get("result").get("data").get(0).get("id").asInt();
        // Returns the server's own record for the new id, which the tests read later for changed
        // names, pictures and members.
        return server.packs().byId(id);
    }

    /**
     * An unknown email makes byUsername return null, and .id then throws NullPointerException.
     */
    private int id(String email) {
        return server.accounts().byUsername(email).id;
    }

    private String text(String idName) {
        return ((TextView) phone.find(idName)).getText().toString();
    }

    /**
     * Depth-first search. It returns v itself when it is a Button; otherwise it searches each
     * child's subtree in child order before moving to the next child, and returns null when no
     * Button is found. Subclasses such as CheckBox count as Buttons, and the loop's instanceof
     * test ends at once for a plain View.
     */
    private static android.widget.Button firstButton(android.view.View v) {
        if (v instanceof android.widget.Button) return (android.widget.Button) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.Button b = firstButton(((android.view.ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    @Test
    public void theOnboardingCreatesAPackAndEndsAtHome() {
        // Registration through the red button lands on the Welcome screen with exactly one pack
        // already created, whose name contains the first name typed.
        start(null);
        phone.tap("btn_login_red");
        phone.type("profile_first_name", "Kim");
        phone.type("profile_last_name", "Ray");
        phone.type("profile_email", "kim@example.com");
        phone.type("profile_password", "secret123");
        phone.type("profile_verify", "secret123");
        phone.tap("btn_login_red");
        assertScreen(WelcomeActivity.class);
        List<Packs.PackRec> packs = server.packs().packsOf(id("kim@example.com"));
        assertEquals(1, packs.size());
        assertTrue(packs.get(0).name.contains("Kim"));

        // Four btn_next taps go through the welcome pages. Home must follow, with onboardingPassed
        // set to 1, so a fresh start also opens Home.
        for (int page = 0; page < 4; page++) phone.tap("btn_next");
        assertScreen(HomeActivity.class);
        assertEquals(1, (int) server.accounts().byUsername("kim@example.com").onboardingPassed);
        start(null);
        assertScreen(HomeActivity.class);
    }

    @Test
    public void theHelperLeadsThroughThePackFormToTheEndOfTheOnboarding() throws IOException {
        atHome("liz@example.com");
        // Resets the flag on the server's record so this rider counts as not onboarded, and the
        // pack form opened from the helper shows its onboarding block.
        server.accounts().byUsername("liz@example.com").onboardingPassed = 0;
        phone.top().startActivity(new Intent(phone.top(), HomeHelperActivity.class));
        phone.settle();
        // The helper's button has neither id nor text here: it is the screen's one button.
        android.view.ViewGroup content = phone.top().findViewById(com.velverio.wolfpack.R.id.container);
        // performClick runs the button's click listener directly. settle then lets the next screen
        // start before assertScreen.
        firstButton(content).performClick();
        phone.settle();
        assertScreen(PackManagementActivity.class);
        assertTrue(phone.top().findViewById(com.velverio.wolfpack.R.id.onboarding_bottom_block).isShown());
        phone.tap("right_buttons");
        assertScreen(WelcomeCompletedActivity.class);
        assertEquals(1, (int) server.accounts().byUsername("liz@example.com").onboardingPassed);
        phone.tap("right_buttons");
        assertScreen(HomeActivity.class);
    }

    @Test
    public void myPacksAreListedAndTheStarMarksAFavourite() throws IOException {
        atHome("lou@example.com");
        Packs.PackRec pack = packOf("lou@example.com", "Night Owls", 1);
        phone.tap("Packs");
        assertScreen(PacksListActivity.class);
        assertEquals("Night Owls", text("txt_pack_name"));

        // The star's effect is checked through the owner's own pack/get, whose favorite flag must
        // now be true.
        phone.tap("favorite_icon");
        assertTrue(as("lou@example.com", "pack/get", "{\"id\":" + pack.id + "}").get("result").get("data").get(0).get("favorite").asBoolean());
    }

    @Test
    public void aNewPackGetsItsNameAndThePeopleAddedByEmailIdAndContact() throws IOException {
        // The contact is on the phone before sign-in, so the people picker lists it after the
        // contacts permission is granted.
        phone.contact("Cat Rider", "cat@example.com");
        register("zed@example.com", "secret123");
        String zedId = server.accounts().byUsername("zed@example.com").uniqueId;
        atHome("max@example.com");
        phone.tap("Packs");
        phone.tap("btn_add_pack");
        phone.tap("btn_create_pack");
        assertFalse(phone.top().findViewById(com.velverio.wolfpack.R.id.onboarding_bottom_block).isShown());
        // A name of only spaces counts as empty: the field shows error_pack_name and no pack is
        // created.
        phone.type("pack_name", "  ");
        phone.tap(string(com.velverio.wolfpack.R.string.save_button_text));
        assertEquals(string(com.velverio.wolfpack.R.string.error_pack_name), ((TextView) phone.find("pack_name")).getError().toString());
        assertTrue(server.packs().packsOf(id("max@example.com")).isEmpty());

        phone.type("pack_name", "Road Wolves");
        phone.top().recreate();   // turning the phone keeps what was typed
        phone.settle();
        assertEquals("Road Wolves", text("pack_name"));
        phone.tap("btn_add_people");
        phone.grant();
        phone.settle();
        assertEquals("cat@example.com", text("txt_contact"));
        phone.type("contacts_search_field", "amy@example.com");
        phone.tap("btn_invite_people_add");
        // The unique id is typed in dashed 3-3-rest form; for example ABCDEFGHI becomes
        // ABC-DEF-GHI. substring(6) takes everything after the sixth character, so the id must be
        // at least six characters long.
        phone.type("contacts_search_field", zedId.substring(0, 3) + "-" + zedId.substring(3, 6) + "-" + zedId.substring(6));
        phone.tap("btn_invite_people_add");
        phone.tap("user_checked");
        phone.tap(string(com.velverio.wolfpack.R.string.btn_add_text));
        phone.tap(string(com.velverio.wolfpack.R.string.save_button_text));
        assertScreen(PacksListActivity.class);
        // get(0) is the single pack this rider has created. The registered rider becomes a member,
        // while the two e-mail addresses are only invited.
        Packs.PackRec pack = server.packs().packsOf(id("max@example.com")).get(0);
        assertEquals("Road Wolves", pack.name);
        assertTrue(server.packs().isMember(pack.id, id("zed@example.com")));
        assertTrue(pack.invited.contains("amy@example.com"));
        assertTrue(pack.invited.contains("cat@example.com"));
    }

    /** Dismisses an error about paths other areas serve (e.g. the runs count), when one shows. */
    private void dismiss() {
        if (dialogMessage() != null && dialogMessage().startsWith(string(com.velverio.wolfpack.R.string.error_unknown))) phone.tap("button1");
    }

    @Test
    public void aPackIsJoinedByItsIdOrByALink() throws IOException {
        Packs.PackRec open = packOf("ned@example.com", "Open Road", 1);
        Packs.PackRec other = packOf("ned@example.com", "Coast Riders", 1);
        atHome("oli@example.com");
        phone.tap("Packs");
        dismiss();
        phone.tap("btn_add_pack");
        phone.tap("btn_join_by_id");
        phone.type("pack_code", open.publicId);
        // Joining by public id takes two confirmations, both on button1. The later link start with
        // public_id joins the second pack without any tap.
        phone.tap("button1");
        phone.tap("button1");
        assertTrue(server.packs().isMember(open.id, id("oli@example.com")));
        assertEquals(string(com.velverio.wolfpack.R.string.pack_public_id_join_success_msg), ShadowToast.getTextOfLatestToast());

        start("https://app.service.example/?public_id=" + other.publicId);
        assertTrue(server.packs().isMember(other.id, id("oli@example.com")));
    }

    @Test
    public void aPrivatePackIsNotJoinedByItsIdAndAnUnknownIdIsRefused() throws IOException {
        Packs.PackRec closed = packOf("ned@example.com", "Inner Circle", 0);
        atHome("pat@example.com");
        phone.tap("Packs");
        dismiss();
        phone.tap("btn_add_pack");
        phone.tap("btn_join_by_id");
        // An unknown id stops at the code form with its error text. A real but closed pack
        // (allowJoin 0) passes the form, and the server then refuses it with the private-pack
        // message.
        phone.type("pack_code", "ZZZZZZZZZ");
        phone.tap("button1");
        assertEquals(string(com.velverio.wolfpack.R.string.join_by_id_error_incorrect_public_id), text("pack_code_error"));

        phone.type("pack_code", closed.publicId);
        phone.tap("button1");
        phone.tap("button1");
        assertEquals("Can not join private pack", dialogMessage());
        assertFalse(server.packs().isMember(closed.id, id("pat@example.com")));
    }

    @Test
    public void aPackShowsItsInfoAndMembersAndCopiesItsInviteLink() throws IOException {
        Packs.PackRec pack = packOf("ray@example.com", "Hill Climbers", 1);
        atHome("sue@example.com");
        // The owner adds this rider through pack/user/invite, so the detail screen is a member's
        // view, and the first text in right_buttons is the leave label.
        as("ray@example.com", "pack/user/invite", "{\"pack\":{\"id\":" + pack.id + "},\"ids\":[" + id("sue@example.com") + "]}");
        phone.tap("Packs");
        dismiss();
        phone.tap("layout_pack_item");
        assertScreen(PackDetailedActivity.class);
        dismiss();
        assertEquals("Hill Climbers", text("pack_name"));
        // The public id is shown in the same dashed 3-3-rest form, and the copied invite link must
        // end with public_id= followed by the plain id.
        assertEquals(pack.publicId.substring(0, 3) + "-" + pack.publicId.substring(3, 6) + "-" + pack.publicId.substring(6), text("txt_pack_id"));
        assertEquals(string(com.velverio.wolfpack.R.string.btn_leave), firstText(phone.find("right_buttons")));
        phone.tap("copy_invite_link");
        ClipboardManager clipboard = (ClipboardManager) phone.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("public_id=" + pack.publicId));
    }

    /**
     * Depth-first search like firstButton. It returns the text of the first TextView found,
     * buttons included, since Button extends TextView. An empty TextView returns "" and still ends
     * the search.
     */
    private static String firstText(android.view.View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            String t = firstText(((android.view.ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void theAlphaEditsAndDeletesThePackAndAMemberLeavesIt() throws Exception {
        atHome("tom@example.com");
        // The rider owns one pack and is added to another. Each tap on layout_pack_item opens the
        // first row: first the owned pack, and after its deletion the joined one.
        Packs.PackRec pack = packOf("tom@example.com", "Old Name", 1);
        Packs.PackRec joined = packOf("uma@example.com", "Uma's Pack", 1);
        as("uma@example.com", "pack/user/invite", "{\"pack\":{\"id\":" + joined.id + "},\"ids\":[" + id("tom@example.com") + "]}");
        phone.tap("Packs");
        dismiss();
        phone.tap("layout_pack_item");
        dismiss();
        phone.tap("right_buttons");
        phone.menu("btn_run_edit");
        assertScreen(PackManagementActivity.class);
        phone.tap("pack_photo");
        phone.grant();
        phone.settle();
        phone.pick(com.velverio.wolfpack.home.HomeProfileJobsTest.image());
        phone.print();
        // pack is the server's record, so the new picture URL and name show on it directly after
        // saving.
        assertNotNull(pack.pictureUrl);
        phone.type("pack_name", "New Name");
        phone.tap(string(com.velverio.wolfpack.R.string.save_button_text));
        assertEquals("New Name", pack.name);
        assertScreen(PacksListActivity.class);

        phone.tap("layout_pack_item");
        dismiss();
        phone.tap("right_buttons");
        phone.menu("btn_run_delete");
        // button1 confirms the delete. The record is then gone from the server, and the list
        // screen is back on top.
        phone.tap("button1");
        assertNull(server.packs().byId(pack.id));
        assertScreen(PacksListActivity.class);

        dismiss();
        phone.tap("layout_pack_item");
        dismiss();
        assertEquals("Uma's Pack", text("pack_name"));
        phone.tap("right_buttons");
        // On the joined pack, right_buttons leaves it instead of offering edit, and button1
        // confirms the leave.
        phone.tap("button1");
        assertFalse(server.packs().isMember(joined.id, id("tom@example.com")));
    }

    /**
     * Goes from Home through Packs and the first pack to its Chat tab, closing the unrelated error
     * after each screen change.
     */
    private void openChat() {
        phone.tap("Packs");
        dismiss();
        phone.tap("layout_pack_item");
        dismiss();
        phone.tap("Chat");
        dismiss();
    }

    @Test
    public void aMessageAndAPictureSentToThePackChatShowInTheHistoryOfAnotherMember() throws Exception {
        register("wes@example.com", "secret123");
        Packs.PackRec pack = packOf("vic@example.com", "Chatters", 1);
        as("vic@example.com", "pack/user/invite", "{\"pack\":{\"id\":" + pack.id + "},\"ids\":[" + id("wes@example.com") + "]}");
        atHome("vic@example.com");
        openChat();
        // A message of only spaces must not be sent: after both taps the topic holds exactly one
        // message.
        phone.type("new_message", "   ");
        phone.tap("send_button");
        phone.type("new_message", "Ride at nine");
        phone.tap("send_button");
        assertEquals(1, server.snsMessages(pack.chatTopicArn).size());
        // The other member's unread count is checked right after the text message, before the
        // picture is sent, so it reads 1.
        assertEquals(1, as("wes@example.com", "pack/get", "{\"id\":" + pack.id + "}").get("result").get("data").get(0).get("unreadMessagesCnt").asInt());
        phone.tap("attach_image_button");
        phone.grant();
        phone.settle();
        phone.pick(com.velverio.wolfpack.home.HomeProfileJobsTest.image());

        // Clearing Auth's local info signs the device out, so the other member can sign in on the
        // same phone and open the same chat.
        com.velverio.wolfpack.user.Auth.clearLocalInfo(phone.app());
        atHome("wes@example.com");
        openChat();
        assertEquals("Ride at nine", text("txt_chat_sender_message"));
        assertTrue(phone.find("img_chat_sender_thumbnail").isShown());     // vic's picture
        // Opening the chat marks the history as read for this member, so the unread count drops to
        // 0.
        assertEquals(0, as("wes@example.com", "pack/get", "{\"id\":" + pack.id + "}").get("result").get("data").get(0).get("unreadMessagesCnt").asInt());
    }

    @Test
    public void aMessageSentOfflineShowsAsSentOnceReSentOnReconnect() throws IOException {
        atHome("ada@example.com");
        Packs.PackRec pack = packOf("ada@example.com", "Offline", 1);
        openChat();
        // With the network off, the message stays labelled as sending. Turning the network on must
        // send it exactly once and change the label to sent.
        phone.network(false);
        phone.type("new_message", "Running late");
        phone.tap("send_button");
        assertEquals(string(com.velverio.wolfpack.R.string.pack_chat_message_sending), text("txt_chat_sent_message"));
        phone.network(true);
        assertEquals(1, server.snsMessages(pack.chatTopicArn).size());
        assertEquals(string(com.velverio.wolfpack.R.string.pack_chat_message_sent), text("txt_chat_sent_message"));
    }

    @Test
    public void theAlphaAddsAndRemovesMembersFromTheMembersTab() throws IOException {
        Packs.PackRec pack = membersTab("xia@example.com", "Trail Mix", "yan@example.com");
        // The e-mail invite and the removal of the row at index 2 are both applied by the single
        // Save that follows.
        addByEmail("zoe@example.com");
        phone.item("rv_pack_users", 2);
        phone.tap("btn_pack_user_edit_delete");
        phone.tap(string(com.velverio.wolfpack.R.string.save_button_text));
        assertTrue(pack.invited.contains("zoe@example.com"));
        assertFalse(server.packs().isMember(pack.id, id("yan@example.com")));
    }

    @Test
    public void theMemberTakingARemovedOnesPlaceOpensOnTheFirstTap() throws IOException {
        Packs.PackRec pack = membersTab("ivy@example.com", "Two Out", "jon@example.com");
        addByEmail("kim@example.com");
        phone.item("rv_pack_users", 1);
        phone.tap("btn_pack_user_edit_delete");
        // After the first removal the next row moves into index 1. Tapping index 1 again must open
        // that row at once, and after Save neither the added address nor the member remains.
        phone.item("rv_pack_users", 1);
        phone.tap("btn_pack_user_edit_delete");
        phone.tap(string(com.velverio.wolfpack.R.string.save_button_text));
        assertFalse(pack.invited.contains("kim@example.com"));
        assertFalse(server.packs().isMember(pack.id, id("jon@example.com")));
    }

    @Test
    public void theOwnerSwipesAMemberAway() throws IOException {
        Packs.PackRec pack = membersTab("jay@example.com", "Swipers", "una@example.com");
        // A left swipe on the member row asks for confirmation, and button1 removes the member
        // without any Save.
        phone.swipe("=" + string(com.velverio.wolfpack.R.string.pack_user_list_member_text), "left");
        phone.tap("button1");
        assertFalse(server.packs().isMember(pack.id, id("una@example.com")));
    }

    /** From the Members tab, adds a rider found by e-mail to the strip of added people. */
    private void addByEmail(String email) {
        phone.tap("btn_add_people");
        phone.grant();
        dismiss();
        phone.type("contacts_search_field", email);
        phone.tap("btn_invite_people_add");
    }

    /** The owner's pack with one member, open on its Members tab. */
    private Packs.PackRec membersTab(String owner, String name, String member) throws IOException {
        register(member, "secret123");
        atHome(owner);
        Packs.PackRec pack = packOf(owner, name, 1);
        as(owner, "pack/user/invite", "{\"pack\":{\"id\":" + pack.id + "},\"ids\":[" + id(member) + "]}");
        phone.tap("Packs");
        dismiss();
        phone.tap("layout_pack_item");
        dismiss();
        phone.tap("Members");
        return pack;
    }

    @Test
    public void aSwipeOnARowDeletesMyPackOrLeavesAnother() throws IOException {
        atHome("amos@example.com");
        Packs.PackRec mine = packOf("amos@example.com", "Mine", 1);
        Packs.PackRec theirs = packOf("bea@example.com", "Theirs", 1);
        as("bea@example.com", "pack/user/invite", "{\"pack\":{\"id\":" + theirs.id + "},\"ids\":[" + id("amos@example.com") + "]}");
        phone.tap("Packs");
        dismiss();
        // A right swipe on the first row asks to delete when the pack is the rider's own. After
        // that deletion the first row is the other pack, where the same swipe asks to leave.
        phone.swipe("txt_pack_name", "right");
        assertEquals(string(com.velverio.wolfpack.R.string.pack_delete_confirm_message), dialogMessage());
        phone.tap("button1");
        assertNull(server.packs().byId(mine.id));

        phone.swipe("txt_pack_name", "right");
        assertEquals(string(com.velverio.wolfpack.R.string.pack_leave_confirm_message), dialogMessage());
        phone.tap("button1");
        assertFalse(server.packs().isMember(theirs.id, id("amos@example.com")));
    }

    /** Another member's pack message, published to the pack's topic. */
    private void publish(Packs.PackRec pack, String email, String text) throws IOException {
        publish(pack.chatTopicArn, 11, new ObjectMapper().createObjectNode().put("userId", id(email)).put("packId", pack.id)
                .put("userFullName", "Rider Test").put("message", text).put("time", System.currentTimeMillis()).put("messageId", text));
    }

    @Test
    public void pushesBringMessagesIntoTheOpenChatAndMarkTheOtherChatsTab() throws IOException {
        atHome("cy@example.com");
        Packs.PackRec pack = packOf("dee@example.com", "Live", 1);
        as("dee@example.com", "pack/user/invite", "{\"pack\":{\"id\":" + pack.id + "},\"ids\":[" + id("cy@example.com") + "]}");
        openChat();
        // A push while the chat is open must appear in the chat, and a message sent afterwards
        // still ends labelled as sent.
        publish(pack, "dee@example.com", "On my way");
        assertEquals("On my way", text("txt_chat_sender_message"));
        phone.type("new_message", "See you");
        phone.tap("send_button");
        assertEquals(string(com.velverio.wolfpack.R.string.pack_chat_message_sent), text("txt_chat_sent_message"));

        // After switching to the Info tab, the next push shows the tab indicator instead of
        // appearing in an open chat.
        phone.tap("Info");
        publish(pack, "dee@example.com", "Five minutes");
        assertTrue(phone.find("img_slider_tab_indicator").isShown());
    }

    @Test
    public void theOwnerDeletingThePackTakesAMemberBackToTheList() throws IOException {
        atHome("eli@example.com");
        Packs.PackRec pack = packOf("fay@example.com", "Gone", 1);
        as("fay@example.com", "pack/user/invite", "{\"pack\":{\"id\":" + pack.id + "},\"ids\":[" + id("eli@example.com") + "]}");
        phone.tap("Packs");
        dismiss();
        phone.tap("layout_pack_item");
        assertScreen(PackDetailedActivity.class);
        // The owner deletes the pack through the API while this member has its detail screen open.
        // settle lets the app react and return to the list.
        as("fay@example.com", "pack/delete", "{\"id\":" + pack.id + "}");
        phone.settle();
        assertScreen(PacksListActivity.class);
    }
}
