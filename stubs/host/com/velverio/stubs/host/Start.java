/*
 * The start (the host's part), written for this app: starts the backend stand-in on this machine,
 * points the app at it and boots the app under Robolectric, where Session starts the Google web APIs
 * and push stand-ins and Phone reads typed commands.
 */
package com.velverio.stubs.host;

import com.velverio.stubs.server.BackendServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class Start {
    public static void main(String[] args) {
        BackendServer server = BackendServer.start(0);
        System.setProperty("wolfpack.server", server.baseUrl());
        System.setProperty("wolfpack.i18n", server.baseUrl() + "i18n/");
        System.setProperty("wolfpack.socket", server.help.socketUrl());
        // Each activity its own context, as on Android (ReceiverContext hands it to its receivers).
        System.setProperty("robolectric.createActivityContexts", "true");
        System.out.println("[system] backend stand-in at " + server.baseUrl());
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.out.println("[system] " + f.getTrace()));
        server.stop();
        // Robolectric leaves threads behind that would keep the JVM up.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
