// Stand-in for aws-android-sdk-iot (not served here), written for this app: callback for a message arriving on a subscribed topic.
package com.amazonaws.mobileconnectors.iot;

public interface AWSIotMqttNewMessageCallback {
    void onMessageArrived(String topic, byte[] data);
}
