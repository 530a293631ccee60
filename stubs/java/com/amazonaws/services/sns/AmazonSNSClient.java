// Stand-in for aws-android-sdk-sns (not served here), written for this app: a publish is POSTed as JSON to the app's backend
// stand-in (system property "wolfpack.server" + "sns/publish"), which keeps chat messages; subscriptions are local.
package com.amazonaws.services.sns;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.sns.model.PublishRequest;
import com.amazonaws.services.sns.model.SubscribeRequest;
import com.amazonaws.services.sns.model.SubscribeResult;
import com.amazonaws.services.sns.model.UnsubscribeRequest;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Sends a publish as an unsigned JSON POST to the backend named by a system property rather than
 * to SNS, ignores the credentials, and returns void where the SDK returns a PublishResult.
 */
public class AmazonSNSClient {
    private final AWSCredentials credentials;

    public AmazonSNSClient(AWSCredentials credentials) {
        this.credentials = credentials;
    }

    public SubscribeResult subscribe(SubscribeRequest request) {
        // Builds the ARN locally from a random UUID; no subscription is made anywhere.
        return new SubscribeResult(request.getTopicArn() + ":" + UUID.randomUUID());
    }

    /**
     * Does nothing, unlike the SDK call, which deletes the subscription.
     */
    public void unsubscribe(UnsubscribeRequest request) {
    }

    /** Blocking HTTP POST of {targetArn, message, messageStructure} (only the fields set); call off the main thread. */
    public void publish(PublishRequest request) {
        HttpURLConnection conn = null;
        try {
            JSONObject body = new JSONObject();
            if (request.getTargetArn() != null) body.put("targetArn", request.getTargetArn());
            if (request.getMessage() != null) body.put("message", request.getMessage());
            if (request.getMessageStructure() != null) body.put("messageStructure", request.getMessageStructure());
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);

            String server = System.getProperty("wolfpack.server", "http://127.0.0.1:8089/");
            if (!server.endsWith("/")) server += "/";
            conn = (HttpURLConnection) new URL(server + "sns/publish").openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                try (InputStream i = in) {
                    byte[] buf = new byte[4096];
                    while (i.read(buf) != -1) { }
                }
            }
            if (code < 200 || code >= 300) throw new AmazonClientException("SNS publish failed: HTTP " + code);
        } catch (AmazonClientException e) {
            throw e;
        } catch (Exception e) {
            throw new AmazonClientException("SNS publish failed: " + e, e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
