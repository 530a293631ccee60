/*
 * Drives the app's feed and notification screens on Robolectric while a local test server holds
 * posts, comments, reactions, friendships and notifications. The feed and post helpers make REST
 * calls the way another client would, with the token sent raw in the Authorization header. The
 * rider helper registers and signs in a second rider. The callAs helper posts the app's own
 * data-and-token envelope under api/. Each test seeds server state through these helpers, taps
 * through the screens, and checks both the rows shown and what the server returns afterwards. The
 * last test feeds ride messages straight into the run message handler and inspects the single
 * grouped notification and its saved preference.
 */
package com.velverio.wolfpack.feed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.activities.PostCommentsActivity;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.fragments.FeedFragment;
import com.velverio.pscinfra.lib.notification.MyPushNotification;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunAmazonIotHandler;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.activities.CreatePostActivity;
import com.velverio.wolfpack.activities.FeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.velverio.stubs.server.BackendServer.ERR_BAD_REQUEST;
import static com.velverio.stubs.server.BackendServer.ERR_NOT_FOUND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed and notification jobs, from Home against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest extends ScreenTest {

    /** A feed call as another client makes it: no "api/", the token in the Authorization header. */
    public static JsonNode feed(String method, String path, String token, String body) throws IOException {
        // The path is appended to the server's base URL with no api/ prefix, unlike callAs, so
        // this reaches the REST-style feed routes.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", token);
        // A null body sends no output stream at all, which is how the GET calls below are made;
        // setDoOutput must come before getOutputStream.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For status 400 and up, HttpURLConnection.getInputStream throws, so the error stream is
        // read instead. This lets tests parse error bodies such as /errors/0/code.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new ObjectMapper().readTree(in);
        }
    }

    /** Registers a rider and signs them in at the server: their token. */
    static String rider(String email) throws IOException {
        register(email, "secret123");
        // The token is read by JSON pointer from the first entry of result.data in the sign-in
        // response. Every rider made here shares the password secret123.
        return call("user/auth", "{\"username\":\"" + email + "\",\"password\":\"secret123\"}").at("/result/data/0/token").asText();
    }

    static long post(String token, String title, String text) throws IOException {
        // Creates a post as the token's owner and returns the id the server gave it, read from the
        // first entry of result.data.
        return feed("POST", "feed/posts", token, "{\"title\":\"" + title + "\",\"text\":\"" + text + "\"}").at("/result/data/0/id").asLong();
    }

    /** The list, laid out tall enough for its rows (as Phone.item does). */
    private RecyclerView list() {
        RecyclerView list = (RecyclerView) phone.find("recycler_view");
        // Each size is OR-ed with a MeasureSpec mode: width exactly 1080 and height at most 4000.
        // Without a measure and layout pass the RecyclerView has no child views, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080 | android.view.View.MeasureSpec.EXACTLY, 4000 | android.view.View.MeasureSpec.AT_MOST);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private String rowText(int row, String id) {
        // The list is re-laid out on every call, so rows bound after a tap or a server refresh are
        // found.
        RecyclerView.ViewHolder h = list().findViewHolderForAdapterPosition(row);
        // getIdentifier turns the id name, such as post_title, into the app's resource id before
        // the row's TextView is looked up.
        return ((TextView) h.itemView.findViewById(phone.app().getResources().getIdentifier(id, "id", phone.app().getPackageName()))).getText().toString();
    }

    @Test
    public void theFeedShowsEveryonesPostsNewestFirst() throws Exception {
        // Bob posts Alps and then Coast before Ann exists, and Ann posts Mine after signing in.
        // Newest first gives Mine at row 0, Coast at row 1 and Alps at row 2, whose description is
        // Great pass today.
        String bob = rider("bob@example.com");
        post(bob, "Alps", "Great pass today");
        post(bob, "Coast", "Windy but fun");
        atHome("ann@example.com");
        post(Auth.getInstance().getToken(), "Mine", "My first post");
        phone.tap("\"Community\"");
        assertScreen(FeedActivity.class);
        assertEquals("Mine", rowText(0, "post_title"));
        assertEquals("Coast", rowText(1, "post_title"));
        assertEquals("Great pass today", rowText(2, "post_description"));

        // The profile's post count opens a list filtered to Ann, so of the three posts only her
        // single one is shown.
        phone.back();
        phone.tap("btn_main_tab_profile");
        phone.tap("my_posts_cnt");
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("My first post", rowText(0, "post_description"));

    }

    @Test
    public void writeAPostWithAPhotoThenEditIt() throws Exception {
        atHome("ann2@example.com");
        phone.tap("\"Community\"");
        phone.tap("btn_add_pack");
        assertScreen(CreatePostActivity.class);
        phone.type("post_headline", "Sunday ride");
        phone.type("post_description", "Who joins?");
        // Tapping the image placeholder raises a permission prompt; it is granted and settled
        // before a file can be picked.
        phone.tap("image_placeholder");
        phone.grant();
        phone.settle();
        // The picked file is an image from the app's own drawable resources, read from the source
        // tree.
        phone.pick("src/main/res/drawable/hotel.png");
        phone.tap("\"Post\"");
        assertScreen(FeedActivity.class);
        assertEquals("Sunday ride", rowText(0, "post_title"));
        // A separate rider reads the first search result to prove the server stored Ann's text and
        // exactly one attached file.
        JsonNode mine = feed("GET", "feed/posts/search?page=0&size=20", rider("carl@example.com"), null).at("/result/data/0");
        assertEquals("Who joins?", mine.get("text").asText());
        assertEquals(1, mine.get("files").size());

        // The post's menu button opens a menu, and its edit entry reopens the create screen for
        // this post.
        phone.tap("menu_btn");
        phone.menu("btn_run_edit");
        assertScreen(CreatePostActivity.class);
        phone.type("post_description", "Who joins? Start 9:00");
        phone.tap("\"Save\"");
        assertScreen(FeedActivity.class);
        assertEquals("Who joins? Start 9:00", rowText(0, "post_description"));
        // The post is fetched by its id as yet another rider, so the edited text is checked on the
        // server and not only in the list.
        assertEquals("Who joins? Start 9:00", feed("GET", "feed/posts/" + mine.get("id").asLong(), rider("dan@example.com"), null).at("/result/data/0/text").asText());
    }

    @Test
    public void deleteMyPost() throws Exception {
        atHome("ann3@example.com");
        // The post is created through the REST helper with Ann's own token, so it is hers and its
        // menu offers delete.
        long id = post(Auth.getInstance().getToken(), "Old", "Sold my bike");
        phone.tap("\"Community\"");
        phone.tap("menu_btn");
        phone.menu("btn_run_delete");
        // The row is not removed; its title becomes the deleted-post text. A direct GET of the id
        // afterwards gets ERR_NOT_FOUND.
        assertEquals(string(R.string.feed_post_has_been_deleted_text), rowText(0, "post_title"));
        assertEquals(ERR_NOT_FOUND, feed("GET", "feed/posts/" + id, Auth.getInstance().getToken(), null).at("/errors/0/code").asInt());
    }

    @Test
    public void likeAPostAndReadAndWriteComments() throws Exception {
        String bob = rider("bob4@example.com");
        long id = post(bob, "Alps", "Great pass today");
        // Bob comments on his own post before Ann signs in, so the comments screen later starts
        // with two rows: the post and this comment.
        feed("POST", "feed/comment/post/" + id, bob, "{\"text\":\"Photos follow\"}");
        atHome("ann4@example.com");
        phone.tap("\"Community\"");
        phone.tap("like_image");
        // Ann's like is shown as the liked-by label followed by her name as registered. On the
        // server the post's reactionCount becomes 1.
        assertEquals(string(R.string.feed_liked_by_text) + " Rider Test", rowText(0, "liked_text"));
        assertEquals(1, feed("GET", "feed/posts/" + id, bob, null).at("/result/data/0/reactionCount").asInt());

        phone.tap("comments_image");
        assertScreen(PostCommentsActivity.class);
        assertEquals(2, list().getAdapter().getItemCount());     // the post, then its comment
        // A message of only spaces is sent. The server must then report exactly one page of
        // comments, so totalPages minus one is 0.
        phone.type("new_message", "   ");
        phone.tap("send_button");
        assertEquals(0, feed("GET", "feed/comment/search/post/" + id, bob, null).at("/result/totalPages").asInt() - 1);
        phone.type("new_message", "Count me in");
        phone.tap("send_button");
        // The count grows from 2 to 3: the post, Bob's comment and the new one. On the server the
        // new comment is at index 1, after Bob's.
        assertEquals(3, list().getAdapter().getItemCount());
        assertEquals("Count me in", feed("GET", "feed/comment/search/post/" + id + "?page=0&size=20", bob, null).at("/result/data/1/text").asText());
    }

    @Test
    public void theFeedPagesByCreatorAndOnlyTheAuthorChangesAPost() throws Exception {
        // Eve writes every post. Fin is a second signed-in rider, used to read her posts and to
        // try to change them.
        String eve = rider("eve8@example.com"), fin = rider("fin8@example.com");
        long first = post(eve, "1", "one");
        // Twenty more posts follow the first, 21 in all.
        for (int i = 2; i <= 21; i++) post(eve, "" + i, "more");
        // The query asks for pages of 20, newest first, limited to Eve's posts, with her id taken
        // from the server's account records.
        String mine = "feed/posts/search?size=20&sort=createdAt,desc&creatorId=" + server.accounts().byUsername("eve8@example.com").id;
        // 21 posts at 20 per page gives 2 pages. Page 0 holds posts 21 down to 2, so page 1 holds
        // only the first post.
        assertEquals(2, feed("GET", mine + "&page=0", fin, null).at("/result/totalPages").asInt());
        assertEquals(first, feed("GET", mine + "&page=1", fin, null).at("/result/data/0/id").asLong());
        // A page value that is not a number is refused with ERR_BAD_REQUEST.
        assertEquals(ERR_BAD_REQUEST, feed("GET", mine + "&page=x", fin, null).at("/errors/0/code").asInt());
        // Fin is not the author, so the edit and the delete are both refused. A reactionType of 5
        // and a blank comment are refused as well.
        assertEquals(ERR_BAD_REQUEST, feed("PUT", "feed/posts/" + first, fin, "{\"text\":\"hacked\"}").at("/errors/0/code").asInt());
        assertEquals(ERR_BAD_REQUEST, feed("DELETE", "feed/posts/" + first, fin, "{}").at("/errors/0/code").asInt());
        assertEquals(ERR_BAD_REQUEST, feed("POST", "feed/reactions/post/" + first, fin, "{\"reactionType\":5}").at("/errors/0/code").asInt());
        assertEquals(ERR_BAD_REQUEST, feed("POST", "feed/comment/post/" + first, fin, "{\"text\":\" \"}").at("/errors/0/code").asInt());
        // A token the server does not know gets error code 10003 instead of the post.
        assertEquals(10003, feed("GET", "feed/posts/" + first, "nobody", null).at("/errors/0/code").asInt());
        // After every refused call the post still reads one, so none of them changed it.
        assertEquals("one", feed("GET", "feed/posts/" + first, fin, null).at("/result/data/0/text").asText());
    }

    @Test
    public void muteOrUnfriendTheAuthorFromTheirPost() throws Exception {
        String bob = rider("bob6@example.com");
        post(bob, "Alps", "Who has a spare visor?");
        atHome("ann6@example.com");
        // Ann's id comes from the signed-in session and Bob's from the server records. The two are
        // made friends directly on the server, so the post's menu offers mute and unfriend.
        int ann = Auth.getInstance().getUser().getId(), bobId = server.accounts().byUsername("bob6@example.com").id;
        server.friends.befriend(ann, bobId);
        phone.tap("\"Community\"");
        phone.tap("menu_btn");
        phone.menu("btn_mute");
        // The mute is checked through the app's friends/get call, which must report Bob's muted
        // flag as 1.
        assertEquals(1, callAs(Auth.getInstance().getToken(), "users/friends/get", "{\"id\":" + bobId + "}").at("/result/data/0/pscUser/muted").asInt());
        phone.tap("menu_btn");
        phone.menu("btn_unfriend");
        assertFalse(server.friends.friendIds(ann).contains(bobId));
        // Tapping the author's photo still opens their profile after the unfriend.
        phone.tap("profile_image");
        assertScreen(UserDetailsActivity.class);
    }

    @Test
    public void notificationsListLikesCommentsAndInvitationsAndOpenThem() throws Exception {
        atHome("ann7@example.com");
        // Ann's post comes first, so Bob's reaction and comment both target something of hers.
        long id = post(Auth.getInstance().getToken(), "Lake", "Sunset ride tonight");
        String bob = rider("bob7@example.com"), carl = rider("carl7@example.com");
        feed("POST", "feed/reactions/post/" + id, bob, "{\"reactionType\":1}");
        feed("POST", "feed/comment/post/" + id, bob, "{\"text\":\"I'm in\"}");
        // Carl's friend request to Ann goes through the app-style envelope.
        callAs(carl, "users/discoverables/friendship/request", "{\"userId\":" + Auth.getInstance().getUser().getId() + "}");
        String dave = rider("dave7@example.com");
        // Dave becomes Ann's friend before he posts, so his post notifies her.
        server.friends.befriend(Auth.getInstance().getUser().getId(), server.accounts().byUsername("dave7@example.com").id);
        post(dave, "Pass", "Open again");                                   // a friend's new post
        // The four unread notifications are Bob's reaction, Bob's comment, Carl's request and
        // Dave's post.
        assertEquals(4, callAs(Auth.getInstance().getToken(), "notification/get/count/unread", "{}").at("/result/data/0").asInt());
        phone.tap("\"Community\"");                    // the feed's bell shows the unread dot
        phone.tap("<notification_bell_dot_ic>");
        assertScreen(FeedFragment.class);
        // friendCount shows the one pending friend request, Carl's.
        assertEquals("1", ((TextView) phone.find("friendCount")).getText().toString());
        RecyclerView list = (RecyclerView) phone.find("friends_recycler_view");
        assertEquals(4, list.getAdapter().getItemCount());
        // Opening the notifications list marks them read, so the unread count drops from 4 to 0.
        assertEquals(0, callAs(Auth.getInstance().getToken(), "notification/get/count/unread", "{}").at("/result/data/0").asInt());
        phone.item("friends_recycler_view", 2, "request_user_block");       // Bob's comment
        assertScreen(PostCommentsActivity.class);
        phone.back();
        phone.item("friends_recycler_view", 1, "request_user_block");       // Carl's friend request
        assertScreen(UserDetailsActivity.class);
    }

    /** {"data": data, "token": token}, as the app sends it. */
    public static JsonNode callAs(String token, String path, String data) throws IOException {
        // Unlike feed, the path goes under api/ and the token travels inside the JSON body, next
        // to data, as the app sends it.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"data\":" + data + ",\"token\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Only the normal input stream is read, so a response with status 400 or higher makes this
        // throw rather than return an error body.
        return new ObjectMapper().readTree(c.getInputStream());
    }

    @Test
    public void ridePushNotificationsAreGroupedAndClearedBySwipeOrOpening() throws Exception {
        atHome("ann5@example.com");
        // The run has one member, id 99, named Bob Lee; messages from that id are shown under that
        // name.
        Run run = Run.fromJson("{\"id\":7,\"name\":\"Sunday\",\"members\":[{\"id\":99,\"firstName\":\"Bob\",\"lastName\":\"Lee\"}]}");
        // createInstance is called before getInstance so that an instance exists to hold the run
        // when the handler looks it up.
        RunTopic.createInstance();
        RunTopic.getInstance().setRun(run);
        RunAmazonIotHandler iot = new RunAmazonIotHandler(phone.app(), run);
        // The preference key for this notification is SHARE_PREF followed by 103, the notification
        // id the test reads back below.
        String prefs = MyPushNotification.SHARE_PREF + 103;
        NotificationManager nm = (NotificationManager) phone.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (String msg : new String[]{"Fuel stop", "Coffee at 10"}) {
            // Each message is a RUN_USER_MESSAGE from member 99, and the phone settles after each
            // so the notification is rebuilt before the next one.
            iot.onMessageReceived("{\"type\":" + RunAmazonIotHandler.RUN_USER_MESSAGE + ",\"data\":{\"userId\":99,\"msg\":\"" + msg + "\"}}");
            phone.settle();
        }
        // A message from Ann herself is also delivered. With only two lines expected afterwards,
        // her own message adds no line.
        iot.onMessageReceived("{\"type\":" + RunAmazonIotHandler.RUN_USER_MESSAGE + ",\"data\":{\"userId\":" + Auth.getInstance().getUser().getId() + ",\"msg\":\"mine\"}}");
        phone.settle();
        // Both messages from Bob share one notification, id 103, which lists them as two text
        // lines in arrival order.
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getNotification(103);
        CharSequence[] lines = n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals(2, lines.length);
        assertTrue(lines[1].toString().contains("Bob Lee") && lines[1].toString().contains("Coffee at 10"));

        // Sending the delete intent acts as a swipe. Afterwards the saved lines for this
        // notification must be gone from shared preferences.
        n.deleteIntent.send();          // swiped away
        phone.settle();
        assertNull(MySharedPreferences.getValue(phone.app(), prefs));

        // After the swipe a new message starts a fresh list with one line, not three.
        iot.onMessageReceived("{\"type\":" + RunAmazonIotHandler.RUN_USER_MESSAGE + ",\"data\":{\"userId\":99,\"msg\":\"Leaving now\"}}");
        phone.settle();
        assertEquals(1, shadowOf(nm).getNotification(103).extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
        // The tap intent saved in the notification's content PendingIntent carries
        // pushNotificationId 103.
        Intent opened = shadowOf(shadowOf(nm).getNotification(103).contentIntent).getSavedIntent();
        assertEquals(103, opened.getIntExtra("pushNotificationId", -1));
        // The feed is started with the notification's extras to act as opening it.
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
        // not from an activity.
        phone.app().startActivity(new Intent(phone.app(), FeedActivity.class).putExtras(opened).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        phone.settle();
        assertNull(MySharedPreferences.getValue(phone.app(), prefs));
    }
}
