package com.velverio.wolfpack;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.velverio.stubs.host.Phone;
import com.velverio.stubs.server.BackendServer;
import com.velverio.wolfpack.user.Auth;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/**
 * Runs the app on the phone of the host's part against the backend stand-in; the server is started
 * once and each test begins with nobody signed in.
 */
public abstract class ScreenTest {
    protected static BackendServer server;
    protected Phone phone;

    @Before
    public void startPhone() throws ReflectiveOperationException {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("wolfpack.server", server.baseUrl());
            System.setProperty("wolfpack.google", com.velverio.stubs.server.GoogleApis.start(0).baseUrl());
            System.setProperty("wolfpack.fcm", com.velverio.stubs.host.CloudMessaging.start().baseUrl());
        }
        for (Class<?> single : new Class<?>[]{Auth.class, com.velverio.wolfpack.run.RunTopic.class}) {   // a new phone: nobody signed in, no ride on
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        phone = new Phone(System.out);
    }

    /** Starts the app, optionally from a link, and answers the location question. */
    protected void start(String link) {
        phone.launch(link);
        phone.grant();
        phone.settle();
    }

    /** Signs in through the login screen. */
    protected void login(String email, String password) {
        start(null);
        phone.tap("btn_login_blue");
        phone.type("login_email", email);
        phone.type("login_password", password);
        phone.tap("btn_login_red");
    }

    /** Registers a rider who has passed the onboarding and signs them in: the app shows Home. */
    protected void atHome(String email) throws IOException {
        register(email, "secret123");
        server.accounts().byUsername(email).onboardingPassed = 1;
        login(email, "secret123");
    }

    protected <T extends Activity> void assertScreen(Class<T> screen) {
        assertEquals(screen, phone.top().getClass());
    }

    protected String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? ((TextView) d.findViewById(android.R.id.message)).getText().toString() : null;
    }

    protected String string(int id) {
        return phone.app().getString(id);
    }

    /** A call to the backend as another client would make it: {"data": data}. */
    protected static JsonNode call(String path, String data) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        return new ObjectMapper().readTree(c.getInputStream());
    }

    /** Another rider's chat message, published to a chat topic as the app's SNS client does; the phone takes the push. */
    protected void publish(String topicArn, int type, ObjectNode data) throws IOException {
        ObjectMapper json = new ObjectMapper();
        ObjectNode push = json.createObjectNode().put("type", type);
        push.set("data", data);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "sns/publish").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            json.writeValue(out, json.createObjectNode().put("targetArn", topicArn)
                    .put("message", json.createObjectNode().put("default", push.toString()).toString()));
        }
        c.getInputStream().close();
        phone.settle();
    }

    protected static void register(String email, String password) throws IOException {
        call("user/register", "{\"username\":\"" + email + "\",\"password\":\"" + password + "\",\"firstName\":\"Rider\",\"lastName\":\"Test\"}");
    }

    /** The link of the latest e-mail sent to the address. */
    protected static String lastLink(String email) {
        String link = null;
        for (BackendServer.Mail m : server.mails()) {
            if (m.to().equals(email)) link = m.link();
        }
        return link;
    }
}
