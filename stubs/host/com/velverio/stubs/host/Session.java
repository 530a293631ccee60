/*
 * One run of the app under Robolectric for the start (the host's part), written for this app.
 */
package com.velverio.stubs.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class Session {
    @Test
    public void run() throws Exception {
        // Started here, under Robolectric, so that it knows the places the phone's `place` command names.
        System.setProperty("wolfpack.google", com.velverio.stubs.server.GoogleApis.start(0).baseUrl());
        // Delivers the backend's pushes to the app on this phone.
        System.setProperty("wolfpack.fcm", CloudMessaging.start().baseUrl());
        Phone phone = new Phone(System.out);
        phone.launch(System.getProperty("wolfpack.open"));
        phone.run(new BufferedReader(new InputStreamReader(System.in)));
    }
}
