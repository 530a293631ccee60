/*
 * Stand-in for Firebase Cloud Messaging (Google's servers can't be reached here), written for this
 * app: its send API on this machine, POST send {"to": <device token>, "data": {...}}, as a backend
 * sends a push, and the delivery to this phone: a push to the phone's token (its Firebase instance
 * id) reaches the app's messaging service, the one the manifest declares for
 * com.google.firebase.MESSAGING_EVENT, on the main looper. Another token has no device here.
 */
package com.velverio.stubs.host;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class CloudMessaging {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final HttpServer http;

    private CloudMessaging() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/send", this::send);
        http.start();
    }

    public static CloudMessaging start() {
        try {
            return new CloudMessaging();
        } catch (IOException e) {
            throw new IllegalStateException("Cloud Messaging stand-in cannot listen", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void send(HttpExchange ex) throws IOException {
        try (ex) {
            JsonNode push = JSON.readTree(ex.getRequestBody());
            String to = push.path("to").asText();
            boolean here = to.equals(FirebaseInstanceId.getInstance().getToken());
            if (here) {
                Map<String, String> data = new HashMap<>();
                push.path("data").fields().forEachRemaining(e -> data.put(e.getKey(), e.getValue().asText()));
                RemoteMessage message = new RemoteMessage.Builder(to).setData(data).build();
                new Handler(Looper.getMainLooper()).post(() -> deliver(message));
            }
            byte[] out = ("{\"success\":" + (here ? 1 : 0) + ",\"failure\":" + (here ? 0 : 1) + "}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        }
    }

    /** Starts the app's messaging service, hands it the push and stops it, as Firebase does. */
    private static void deliver(RemoteMessage message) {
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        for (ResolveInfo service : app.getPackageManager().queryIntentServices(event, 0)) {
            try {
                ServiceController<? extends Service> controller = Robolectric.buildService(
                        Class.forName(service.serviceInfo.name).asSubclass(Service.class), event).create();
                ((FirebaseMessagingService) controller.get()).onMessageReceived(message);
                controller.destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("no such service: " + service.serviceInfo.name, e);
            }
        }
    }
}
