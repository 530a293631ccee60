/*
 * Checks that a signed-out launch opens on the splash screen and, once the permission prompt is
 * granted and pending work settles, moves on to the get-started screen.
 */
package com.velverio.wolfpack.activities;

import static org.junit.Assert.assertEquals;

import com.velverio.stubs.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void loggedOutUserIsShownGetStartedOnceTheSplashAnimationEnds() {
        Phone phone = new Phone(System.out);
        phone.launch(null);
        assertEquals(SplashActivity.class, phone.top().getClass());
        phone.grant();
        phone.settle();
        assertEquals(GetStartedActivity.class, phone.top().getClass());
    }
}
