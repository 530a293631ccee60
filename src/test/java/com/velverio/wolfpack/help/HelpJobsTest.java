package com.velverio.wolfpack.help;

import android.widget.TextView;

import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.activities.HowItWorksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The help jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest extends ScreenTest {

    /** Signed in at Home, past the "Something went wrong" of the packs not served yet. */
    private void home(String email) throws Exception {
        atHome(email);
        if (dialogMessage() != null) phone.tap("button1");
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void theFaqListsTheCategoriesAndTheirQuestions() throws Exception {
        home("faq@example.com");
        phone.tap("btn_main_tab_menu");
        phone.tap("layout_menu_how_to");
        assertScreen(HowItWorksActivity.class);
        phone.item("@0", 1);
        assertEquals("Runs", text("question_title"));
        phone.item("@0", 0);
        assertEquals("How do I plan a run?", text("category_name"));
    }
}
