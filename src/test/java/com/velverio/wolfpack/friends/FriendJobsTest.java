package com.velverio.wolfpack.friends;

import com.velverio.stubs.server.Accounts;
import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.activities.MyFriendsActivity;
import com.velverio.wolfpack.activities.PackManagementActivity;
import com.velverio.wolfpack.adapters.FriendListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The friends jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest extends ScreenTest {

    /** A registered rider, with the name given. */
    private static Accounts.UserRec rider(String email, String first) throws IOException {
        register(email, "secret123");
        Accounts.UserRec u = server.accounts().byUsername(email);
        u.firstName = first;
        return u;
    }

    private androidx.recyclerview.widget.RecyclerView list(String id) {
        return (androidx.recyclerview.widget.RecyclerView) phone.find(id);
    }

    @Test
    public void myFriendsListsMutesUnfriendsAndStartsAPack() throws Exception {
        Accounts.UserRec bob = rider("bob1@example.com", "Bob"), cy = rider("cy1@example.com", "Cy");
        atHome("ann1@example.com");
        int ann = server.accounts().byUsername("ann1@example.com").id;
        server.friends.befriend(ann, bob.id);
        server.friends.befriend(ann, cy.id);
        phone.tap("btn_main_tab_profile");
        phone.tap("button1");
        phone.tap("my_friends_cnt");
        assertScreen(MyFriendsActivity.class);
        assertEquals(2, list("friends_recycler_view").getAdapter().getItemCount());

        phone.item("friends_recycler_view", 0, "mute_button");
        assertEquals(1, ((FriendListAdapter) list("friends_recycler_view").getAdapter()).getItems().get(0).isMuted());
        phone.item("friends_recycler_view", 1, "unfriend_button");
        assertEquals(java.util.Set.of(bob.id), server.friends.friendIds(ann));
        assertEquals(1, list("friends_recycler_view").getAdapter().getItemCount());

        phone.tap("options_button");
        phone.item("friends_recycler_view", 0, "user_checked");
        phone.tap("\"Create Pack (1)\"");
        phone.menu("btn_community_create_pack");
        assertScreen(PackManagementActivity.class);
        assertTrue(phone.top().getIntent().getStringExtra("packUsers").contains("bob1@example.com"));
    }
}
