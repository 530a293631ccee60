/*
 * Keeps one MQTT session with AWS IoT for the device. The constructor runs a background task that
 * loads a client certificate and key from an app-private keystore, or else creates and registers a
 * new pair, and then calls connect(). connect() looks up the account's data endpoint, builds the
 * MQTT manager and calls subscribe() on each Connected status. A successful subscribe flushes the
 * messages that publish() queued while the session was not both connected and subscribed. The
 * volatile connected and subscribed flags gate publish(), and the handler supplies the topic,
 * client id prefix and context and receives incoming messages.
 */
package com.velverio.pscinfra.lib.messaging;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.iot.AWSIotKeystoreHelper;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.iot.AWSIotClient;
import com.amazonaws.services.iot.model.AttachPrincipalPolicyRequest;
import com.amazonaws.services.iot.model.CreateKeysAndCertificateRequest;
import com.amazonaws.services.iot.model.CreateKeysAndCertificateResult;
import com.amazonaws.services.iot.model.DescribeEndpointRequest;
import com.amazonaws.services.iot.model.DescribeEndpointResult;
import com.velverio.pscinfra.conn.ServerParams;

import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class MyAmazonIOT {
    /**
     * Tag used by every log call here and exposed through getLogTag().
     */
    static final String LOG_TAG = MyAmazonIOT.class.getCanonicalName();

    /**
     * Null until connect()'s background task builds it; subscribe(), the sending path of publish()
     * and disconnect() all call into it, so they rely on connect() having reached that point.
     */
    private AWSIotMqttManager mqttManager;
    private CognitoCachingCredentialsProvider credentialsProvider;

    /**
     * Control-plane client used to create certificates, attach the policy and look up the data
     * endpoint; it is pinned to us-east-1, the same region as the credentials provider.
     */
    private AWSIotClient mIotAndroidClient;

    /**
     * In-memory keystore holding the certificate and key under certificateId, passed to
     * mqttManager.connect(); it stays null when neither loading nor creating succeeded.
     */
    private KeyStore clientKeyStore = null;
    /**
     * Alias under which the pair is looked up and, when newly created, saved: the configured
     * value, not the id the service returns for a new certificate.
     */
    private String certificateId;

    // Customer specific IOT endpoint
    private String customerSpecificEndpoint;
    /**
     * App's internal files directory, so the keystore file persists across launches and is found
     * on the next start.
     */
    private String keystorePath;
    private String keystoreName;
    private String keystorePassword;
    /**
     * Set in the constructor's background task only after clientKeyStore has been loaded; that
     * task's onPostExecute reads it to decide whether to call connect().
     */
    private boolean canConnect = false;

    /**
     * MQTT manager is connected
     */
    private volatile boolean connected = false;

    /**
     * Subscribed on topic
     */
    private volatile boolean subscribed = false;

    /**
     * A queued message asked for disconnect after sending
     */
    private volatile boolean terminateAfterQueue = false;

    /**
     * Handler prefix plus a random UUID, so each instance gets a new MQTT client id; prefix "app-"
     * gives "app-" followed by 36 UUID characters.
     */
    private String clientId;

    /**
     * Supplies topic, prefix and context, and receives the onMessageReceived and onSubscribed
     * callbacks.
     */
    private AmazonIOTHandler eventHandler;

    /**
     * Messages queue before subscribing
     */
    public List<String> queue = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Message which we send when
     * connecting from cold start
     */
    private String afterConnectMessage = null;

    /**
     * Needs the config keys aws_identity_pool_id, aws_keystore_name, aws_keystore_password,
     * aws_certificate_id and aws_iot_policy_name; returns at once while the certificate work runs
     * in the background.
     */
    public MyAmazonIOT(final ServerParams config, AmazonIOTHandler eventHandler) {

        this.eventHandler = eventHandler;

        // MQTT Client
        clientId = this.eventHandler.getClientPrefix() + UUID.randomUUID();

        // Credentials
        credentialsProvider = new CognitoCachingCredentialsProvider(
                eventHandler.getContext(),
                config.getConfigValue("aws_identity_pool_id"),
                Regions.US_EAST_1
        );

        Region region = Region.getRegion(Regions.US_EAST_1);

        mIotAndroidClient = new AWSIotClient(credentialsProvider);
        mIotAndroidClient.setRegion(region);

        keystorePath = eventHandler.getContext().getFilesDir().getPath();

        keystoreName = config.getConfigValue("aws_keystore_name");
        keystorePassword = config.getConfigValue("aws_keystore_password");

        // To load cert/key from keystore on filesystem
        certificateId = config.getConfigValue("aws_certificate_id");

        // Keystore and network calls run off the main thread; the result is null on success or the
        // exception text when creating a certificate fails.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // To load cert/key from keystore on filesystem
                try {
                    // Lookup order is file present, then alias present, then load; any miss leaves
                    // clientKeyStore null and falls through to creating a new pair.
                    if (AWSIotKeystoreHelper.isKeystorePresent(keystorePath, keystoreName)) {
                        if (AWSIotKeystoreHelper.keystoreContainsAlias(certificateId, keystorePath,
                                keystoreName, keystorePassword)) {
                            Log.i(LOG_TAG, "Certificate " + certificateId
                                    + " found in keystore - using for MQTT.");
                            // load keystore from file into memory to pass on
                            // connection
                            clientKeyStore = AWSIotKeystoreHelper.getIotKeystore(certificateId,
                                    keystorePath, keystoreName, keystorePassword);
                            canConnect = true;
                        } else {
                            Log.i(LOG_TAG, "Key/cert " + certificateId + " not found in keystore.");
                        }
                    } else {
                        Log.i(LOG_TAG, "Keystore " + keystorePath + "/" + keystoreName + " not found.");
                    }
                } catch (Exception e) {
                    // An unreadable keystore is only logged; the null keystore checked below then
                    // leads to creating a fresh pair.
                    Log.e(LOG_TAG, "An error occurred retrieving cert/key from keystore.", e);
                }

                if (clientKeyStore == null) {
                    Log.i(LOG_TAG, "Cert/key was not found in keystore - creating new key and certificate.");

                    try {
                        // Create a new private key and certificate. This call
                        // creates both on the server and returns them to the
                        // device.
                        CreateKeysAndCertificateRequest createKeysAndCertificateRequest = new CreateKeysAndCertificateRequest();
                        // Marks the new certificate active so it can authenticate the MQTT
                        // connection right away.
                        createKeysAndCertificateRequest.setSetAsActive(true);
                        final CreateKeysAndCertificateResult createKeysAndCertificateResult;
                        createKeysAndCertificateResult = mIotAndroidClient
                                .createKeysAndCertificate(createKeysAndCertificateRequest);
                        Log.i(LOG_TAG,
                                "Cert ID: "
                                        + createKeysAndCertificateResult.getCertificateId()
                                        + " created.");

                        // Attach a policy to the newly created certificate.
                        AttachPrincipalPolicyRequest policyAttachRequest = new AttachPrincipalPolicyRequest();
                        // The certificate gets its IoT permissions from this policy, attached
                        // through the certificate's ARN.
                        policyAttachRequest.setPolicyName(config.getConfigValue("aws_iot_policy_name"));
                        policyAttachRequest.setPrincipal(createKeysAndCertificateResult
                                .getCertificateArn());
                        mIotAndroidClient.attachPrincipalPolicy(policyAttachRequest);

                        // store in keystore for use in MQTT client,
                        // saved under the configured certificate id alias
                        AWSIotKeystoreHelper.saveCertificateAndPrivateKey(certificateId,
                                createKeysAndCertificateResult.getCertificatePem(),
                                createKeysAndCertificateResult.getKeyPair().getPrivateKey(),
                                keystorePath, keystoreName, keystorePassword);

                        // load keystore from file into memory to pass on
                        // connection
                        clientKeyStore = AWSIotKeystoreHelper.getIotKeystore(certificateId,
                                keystorePath, keystoreName, keystorePassword);
                        canConnect = true;

                    } catch (Exception e) {
                        Log.e(LOG_TAG,
                                "Exception occurred when generating new private key and certificate.",
                                e);

                        // canConnect stays false on this path, so onPostExecute logs the error and
                        // does not connect.
                        return e.toString();
                    }
                }

                return null;
            }

            protected void onPostExecute(String err) {
                if (err != null) {
                    Log.e(LOG_TAG, "certificate error: " + err);
                }
                // Runs on the main thread after doInBackground; connect() starts its own
                // background task.
                if (canConnect) {
                    connect();
                } else {
                    Log.e(LOG_TAG, "Connect Manager cannot be set");
                }
            }
        }.execute();
    }

    /** Connection */

    public void connect() {
        Log.d(LOG_TAG, "clientId = " + clientId);

        // One-element array so the callback can clear it; each connect() call gets a fresh one, so
        // afterConnectMessage goes out on the first Connected status only, not on later
        // auto-reconnects.
        final boolean[] joinedTheRun = {true};

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    final DescribeEndpointRequest iotEndPointRequest = new DescribeEndpointRequest();
                    // Requests the ATS data endpoint, whose host name is specific to the account.
                    iotEndPointRequest.setEndpointType(("iot:Data-ATS"));
                    iotEndPointRequest.setRequestCredentials(credentialsProvider.getCredentials());
                    final DescribeEndpointResult result = mIotAndroidClient.describeEndpoint(iotEndPointRequest);

                    customerSpecificEndpoint = result.getEndpointAddress();
                    Log.d("Endpoint", customerSpecificEndpoint);
                    // Each connect() call replaces mqttManager with a new manager for the same
                    // clientId.
                    mqttManager = new AWSIotMqttManager(clientId, customerSpecificEndpoint);
                    mqttManager.setKeepAlive(1000);
                    mqttManager.setReconnectRetryLimits(3, 5);
                    // With auto-reconnect the status callback fires again after a drop, and each
                    // new Connected status triggers another subscribe().
                    mqttManager.setAutoReconnect(true);
                    mqttManager.setMaxAutoReconnectAttepts(-1);

                    mqttManager.connect(clientKeyStore, new AWSIotMqttClientStatusCallback() {
                        @Override
                        public void onStatusChanged(final AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus status,
                                                    final Throwable throwable) {
                            Log.d(LOG_TAG, "Status = " + String.valueOf(status));
                            // Any other status clears connected, so publish() queues instead of
                            // sending until the next Connected status.
                            if (status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected) {
                                connected = true;
                                subscribe();
                                // subscribe() has only started its task here, so on a first
                                // connection subscribed is still false and this publish lands in
                                // the queue, which the subscribe task then flushes.
                                if(afterConnectMessage!=null && joinedTheRun[0]) {
                                    publish(afterConnectMessage);
                                    joinedTheRun[0] =false;
                                }
                            }
                            else
                                connected=false;
                        }
                    });


                    return null;
                } catch(Exception ex) {
                    // Endpoint lookup or connect failures come back as text and are logged in
                    // onPostExecute; no retry is made here.
                    return ex.toString();
                }
            }

            @Override
            protected void onPostExecute(String error) {
                if(error!=null)
                    Log.e(LOG_TAG,"Connection error: "+error);
            }
        }.execute();
    }

    /** Subscribe */

    public void subscribe() {
        Log.d(LOG_TAG, "topic = " + eventHandler.getTopic());

        new AsyncTask<Void,String,String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // QoS 0 delivers at most once, with no acknowledgment.
                    mqttManager.subscribeToTopic(eventHandler.getTopic(), AWSIotMqttQos.QOS0,
                            new AWSIotMqttNewMessageCallback() {
                                @Override
                                public void onMessageArrived(final String topic, final byte[] data) {
                                    try {
                                        // UTF-8 is a charset every Java platform must support, so
                                        // the catch below only satisfies the checked exception.
                                        final String message = new String(data, "UTF-8");
                                        Log.d(LOG_TAG, "Message arrived:");
                                        Log.d(LOG_TAG, "   Topic: " + topic);
                                        Log.d(LOG_TAG, " Message: " + message);

                                        // The handler gets only the decoded text, not the topic.
                                        eventHandler.onMessageReceived(message);

                                    } catch (UnsupportedEncodingException e) {
                                        Log.e(LOG_TAG, "Message encoding error.", e);
                                    }
                                }
                            });

                } catch (Exception e) {
                    Log.e(LOG_TAG, "Subscription error.", e);
                    return e.toString();
                }

                return null;
            }

            protected void onPostExecute(String err) {
                if(err!=null) {
                    Log.e(LOG_TAG,"Subscribe error: "+err);
                } else {
                    // Set before flushing so that each publish() below sends directly when
                    // connected is also true.
                    subscribed = true;
                    eventHandler.onSubscribed();
                    // If we have items in queue to publish
                    List<String> pending;
                    // Copying and clearing under the list's lock keeps concurrent adds from being
                    // lost or sent twice, and lets publish() re-queue into the list without
                    // disturbing this loop.
                    synchronized (queue) {
                        pending = new ArrayList<String>(queue);
                        queue.clear();
                    }
                    // Only the last flushed message carries the disconnect request: with pending
                    // [a, b, c] and the flag set, a and b are sent with false and c with true.
                    boolean terminateLast = terminateAfterQueue;
                    terminateAfterQueue = false;
                    if(pending.size()>0) {
                        for(int i = 0; i < pending.size(); i++) {
                            publish(pending.get(i), terminateLast && i == pending.size() - 1);
                        }
                    }
                }
            }
        }.execute();
    }

    /** Publish message */

    public void publish(String message) {
        this.publish(message, false);
    }

    /**
     * With terminate true, disconnect() follows the send attempt. A message that gets queued keeps
     * this request: disconnect() follows the last message of the next flush.
     */
    public void publish(final String message, final boolean terminate) {
        // Both flags must be true; otherwise the message waits for the next successful
        // subscribe().
        if (subscribed && connected) {
            new AsyncTask<String, Void, String>() {
                @Override
                protected String doInBackground(String... messages) {
                    try {
                        // Sent to the same topic this client subscribes to; errors are only
                        // logged, and the result is always null.
                        mqttManager.publishString(messages[0], eventHandler.getTopic(), AWSIotMqttQos.QOS0);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "Publish error.", e);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    // Disconnect follows even when the send failed.
                    if (terminate)
                        disconnect();
                }
            }.execute(message);
        } else {
            // We need to add message to queue
            queue.add(message);
            // A non-terminating publish never resets the flag, so one terminating message in the
            // queue makes the whole next flush end with a disconnect.
            if (terminate)
                terminateAfterQueue = true;
        }
    }

    /** Disconnect */

    public void disconnect() {
        new AsyncTask<Void,Void,String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // Failures are only logged; the connected flag changes through the status
                    // callback, not here.
                    mqttManager.disconnect();
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Disconnect error.", e);
                }
                return null;
            }
        }.execute();
    }

    /** Getters */

    public static String getLogTag() {
        return LOG_TAG;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isConnected() {
        return connected;
    }

    public AmazonIOTHandler getEventHandler() {
        return eventHandler;
    }

    /** Events from IOT  and configuration requirements */
    public interface AmazonIOTHandler {
        // Events
        void onMessageReceived(String message);

        /**
         * Called on the main thread after the subscription succeeds and before queued messages are
         * flushed.
         */
        void onSubscribed();

        // Configuration options
        String getClientPrefix();

        /**
         * Read on every subscribe and publish, so one topic serves both directions.
         */
        String getTopic();

        /**
         * Supplies the context for the Cognito credential cache and the files directory that holds
         * the keystore.
         */
        Context getContext();

        String getLastMessage();
    }

    public String getAfterConnectMessage() {
        return afterConnectMessage;
    }

    /**
     * Read by the status callback on the first Connected status of each connect() call, so it must
     * be set before the connection completes to be sent.
     */
    public void setAfterConnectMessage(String afterConnectMessage) {
        this.afterConnectMessage = afterConnectMessage;
    }
}
