package com.velverio.wolfpack.packs;

import com.velverio.stubs.server.Packs;
import com.velverio.wolfpack.ScreenTest;
import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.activities.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pack jobs and the onboarding that creates the first pack, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PackJobsTest extends ScreenTest {

    @Test
    public void theOnboardingCreatesAPackAndEndsAtHome() {
        start(null);
        phone.tap("btn_login_red");
        phone.type("profile_first_name", "Kim");
        phone.type("profile_last_name", "Ray");
        phone.type("profile_email", "kim@example.com");
        phone.type("profile_password", "secret123");
        phone.type("profile_verify", "secret123");
        phone.tap("btn_login_red");
        assertScreen(WelcomeActivity.class);
        int kim = server.accounts().byUsername("kim@example.com").id;
        List<Packs.PackRec> packs = server.packs().packsOf(kim);
        assertEquals(1, packs.size());
        assertTrue(packs.get(0).name.contains("Kim"));

        for (int page = 0; page < 4; page++) phone.tap("btn_next");
        assertScreen(HomeActivity.class);
        assertEquals(1, (int) server.accounts().byUsername("kim@example.com").onboardingPassed);
        start(null);
        assertScreen(HomeActivity.class);
    }
}
