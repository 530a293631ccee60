/*
 * Sends push notifications through Amazon SNS using fixed access-key credentials.
 * subscribeToTopic() subscribes the device endpoint to a topic on a background task and, on
 * success, replays notifications queued while no topic was known. publishNotification() wraps a
 * message and JSON data into an APNS-style payload and publishes it to a topic ARN. A publish
 * marked terminate unsubscribes afterwards and makes later publishes wait in the queue until
 * subscribeToTopic() is called again.
 */
package com.velverio.pscinfra.lib.messaging;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.PublishRequest;
import com.amazonaws.services.sns.model.SubscribeRequest;
import com.amazonaws.services.sns.model.SubscribeResult;
import com.amazonaws.services.sns.model.UnsubscribeRequest;
import com.velverio.pscinfra.conn.ServerParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Class for subscribing to Amazon SNS notification
 */

public class MyAmazonSNS {
    private AmazonSNSClient client;
    private String arnTopic;
    /**
     * Set by a successful subscribe; unsubscribeToTopic() does nothing while it is null, for
     * example after only setSubscribedArnTopic() was used.
     */
    private String subscribtionArn;
    private String endpoint;
    private boolean isSubscribed = false;
    /**
     * Takes the terminate argument of the last publish that was sent; while true, every publish is
     * queued. subscribeToTopic() clears it.
     */
    private boolean terminate = false;

    /**
     * Each entry holds the keys "message", "data" and "topic".
     */
    private List<Map<String,String>> queue = new ArrayList<Map<String,String>>();

    public MyAmazonSNS(ServerParams config, String endpoint) {
        this.endpoint = endpoint;

        BasicAWSCredentials credentials = new BasicAWSCredentials(
                config.getConfigValue("aws_sns_access_key"),
                config.getConfigValue("aws_sns_security_key")
        );

        client = new AmazonSNSClient(credentials);
    }

    /**
     * Subscribe the endpoint to a topic
     * @param arnTopic topic ARN
     */

    public void subscribeToTopic(String arnTopic) {
        terminate = false;

        this.arnTopic = arnTopic;

        new AsyncTask<String,Void,String>() {
            private SubscribeResult subscribeResult;

            @Override
            protected String doInBackground(String... params) {
                try {
                    // Protocol "application" subscribes the mobile platform endpoint ARN that was
                    // passed to the constructor.
                    SubscribeRequest subscribeRequest = new SubscribeRequest(params[0], "application", endpoint);
                    subscribeResult = client.subscribe(subscribeRequest);

                    subscribtionArn = subscribeResult.getSubscriptionArn();
                    return null;
                } catch (Exception e) {
                    return e.toString();
                }
            }

            protected void onPostExecute(String err) {
                Log.d("subs res",err!=null?err:"null");
                if(err!=null) {
                    Log.d("sns topic error",err);
                    return;
                }

                isSubscribed = true;

                // If we have queue
                if(queue.size()>0) {
                    // Each entry is resent with terminate false, and an empty stored topic falls
                    // back to the ARN just subscribed.
                    for(int index=0;index<queue.size();index++) {
                         String message = queue.get(index).get("message");
                         String data = queue.get(index).get("data");
                         String topic = queue.get(index).get("topic");
                         publishNotification(message, data, TextUtils.isEmpty(topic) ? MyAmazonSNS.this.arnTopic : topic, false);
                    }

                    queue.clear();
                }
            }
        }.execute(arnTopic);
    }

    /**
     * Set arn for which we gonna send a notification
     * @param arnTopic topic ARN
     */

    public void setSubscribedArnTopic(String arnTopic) {
        this.arnTopic = arnTopic;
        // Marks the topic usable without any network call, so no subscription ARN is recorded.
        isSubscribed = true;
    }


    /**
     * Unsubscribe to send notification
     */
    public void unsubscribeToTopic() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    UnsubscribeRequest unsubscribeRequest = new UnsubscribeRequest(subscribtionArn);
                    client.unsubscribe(unsubscribeRequest);

                    return null;
                } catch (Exception e) {
                    return e.toString();
                }
            }

            protected void onPostExecute(String err) {
                // unsubscribe errors are ignored
            }
        };

        // Skipped when no subscription ARN was recorded, since the unsubscribe request needs one.
        if(subscribtionArn!=null)
            task.execute();
    }


    /**
     * Send notification
     * @param message alert message
     * @param data JSON data sent along with the alert
     */

    public void publishNotification(String message,String data) {
        // Uses the current arnTopic; while it is null or empty, the notification is queued.
        publishNotification(message, data, arnTopic, false);
    }

    public void publishNotification(final String message, final String data, final String topic, boolean terminate) {
        // Queued when there is no topic or a terminating publish was already sent; the terminate
        // argument of a queued call is not stored, so its replay never unsubscribes.
        if(TextUtils.isEmpty(topic) || this.terminate) {
            // We need to add message to queue
            Map<String,String> map = new HashMap<String, String>();
            map.put("message",message);
            map.put("data",data);
            map.put("topic",topic);
            queue.add(map);
        } else {
            this.terminate = terminate;

            new AsyncTask<String, Void, String>() {
                @Override
                protected String doInBackground(String... params) {
                    try {
                        PublishRequest publishRequest = new PublishRequest();
                        publishRequest.setTargetArn(topic);

                        // We need create a JSON object with optional data and out internal alert message
                        JSONObject alert = new JSONObject(params[1]);
                        alert.put("alert", message);
                        alert.put("badge", 1);
                        alert.put("sound", "default");
                        alert.put("content-available", 1);

                        JSONObject jsApns = new JSONObject();
                        jsApns.put("aps", alert);

                        // Default payload plus APNS payloads
                        JSONObject payload = new JSONObject();
                        // With message structure json, SNS uses the string under each platform's
                        // key and falls back to default for the others; APNS and APNS_SANDBOX both
                        // get the same aps wrapper.
                        payload.put("default", alert.toString());

                        payload.put("APNS", jsApns.toString());
                        payload.put("APNS_SANDBOX",jsApns.toString());

                        publishRequest.setMessageStructure("json");
                        publishRequest.setMessage(payload.toString());

                        Log.d("send push",payload.toString());

                        client.publish(publishRequest);

                        return null;
                    } catch (Exception e) {
                        // JSON parse errors and service errors both end here and are only logged.
                        return e.toString();
                    }
                }

                protected void onPostExecute(String err) {
                    if(err!=null) {
                        Log.d("sns notification error",err);
                    }

                    // Uses the method's terminate parameter, not the field, and unsubscribes even
                    // after a failed publish.
                    if(terminate)
                        unsubscribeToTopic();
                }
            }.execute(message,data);
        }
    }
}
