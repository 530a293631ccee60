// Stand-in for aws-android-sdk-iot (not served here), written for this app: an in-process MQTT broker; a message published
// to a topic reaches every subscriber of that topic in this process, on the main looper, and is handed to the app's backend
// stand-in (system property "wolfpack.server" + "iot/publish"), as the service's rules hand a ride's messages to the backend.
package com.amazonaws.mobileconnectors.iot;

import android.os.Handler;
import android.os.Looper;

import com.amazonaws.AmazonClientException;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AWSIotMqttManager {
    /** Process-wide broker state: topic to its subscribers. */
    private static final Map<String, List<Subscription>> TOPICS = new HashMap<>();

    private static final class Subscription {
        final AWSIotMqttManager owner;
        final AWSIotMqttNewMessageCallback callback;

        Subscription(AWSIotMqttManager owner, AWSIotMqttNewMessageCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }
    }

    private final String clientId;
    private final String endpoint;
    private int keepAlive;
    private int minReconnectRetryTime;
    private int maxReconnectRetryTime;
    private boolean autoReconnect;
    private int maxAutoReconnectAttempts;
    private volatile boolean connected;

    public AWSIotMqttManager(String clientId, String endpoint) {
        if (clientId == null || clientId.isEmpty()) throw new IllegalArgumentException("Client id cannot be empty.");
        this.clientId = clientId;
        this.endpoint = endpoint;
    }

    public void setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setReconnectRetryLimits(int minTimeout, int maxTimeout) {
        this.minReconnectRetryTime = minTimeout;
        this.maxReconnectRetryTime = maxTimeout;
    }

    public void setAutoReconnect(boolean enabled) {
        this.autoReconnect = enabled;
    }

    public void setMaxAutoReconnectAttepts(int attempts) {
        this.maxAutoReconnectAttempts = attempts;
    }

    /** Reports Connecting, then Connected, on the main looper. */
    public void connect(KeyStore keyStore, final AWSIotMqttClientStatusCallback statusCallback) {
        post(() -> statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting, null));
        post(() -> {
            connected = true;
            statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected, null);
        });
    }

    public void subscribeToTopic(String topic, AWSIotMqttQos qos, AWSIotMqttNewMessageCallback callback) {
        if (topic == null || topic.isEmpty()) throw new IllegalArgumentException("Topic cannot be empty.");
        if (!connected) throw new AmazonClientException("Client is disconnected or not yet connected.");
        synchronized (TOPICS) {
            TOPICS.computeIfAbsent(topic, t -> new ArrayList<>()).add(new Subscription(this, callback));
        }
    }

    /** Delivers the UTF-8 bytes of the message to every subscriber of the topic, on the main looper. */
    public void publishString(String message, final String topic, AWSIotMqttQos qos) {
        if (topic == null || topic.isEmpty()) throw new IllegalArgumentException("Topic cannot be empty.");
        if (!connected) throw new AmazonClientException("Client is disconnected or not yet connected.");
        final byte[] data = message.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        List<Subscription> subscribers;
        synchronized (TOPICS) {
            List<Subscription> list = TOPICS.get(topic);
            subscribers = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (final Subscription s : subscribers) {
            post(() -> {
                if (s.owner.connected) s.callback.onMessageArrived(topic, data.clone());
            });
        }
        handToBackend(topic, message);
    }

    /** Blocking HTTP POST of {topic, message} to the backend stand-in; a backend that can't be reached loses the message. */
    private static void handToBackend(String topic, String message) {
        java.net.HttpURLConnection conn = null;
        try {
            byte[] body = new org.json.JSONObject().put("topic", topic).put("message", message).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            conn = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("wolfpack.server", "http://127.0.0.1:8089/") + "iot/publish").openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.getOutputStream().write(body);
            conn.getResponseCode();
        } catch (Exception e) {
            android.util.Log.d("iot", "the backend did not take the message: " + e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** Drops this client's subscriptions and closes the session. */
    public void disconnect() {
        connected = false;
        synchronized (TOPICS) {
            for (List<Subscription> list : TOPICS.values()) list.removeIf(s -> s.owner == this);
            TOPICS.values().removeIf(List::isEmpty);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
