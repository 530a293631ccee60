// Stand-in for aws-android-sdk-iot (not served here), written for this app: connection status callback of AWSIotMqttManager.
package com.amazonaws.mobileconnectors.iot;

public interface AWSIotMqttClientStatusCallback {
    enum AWSIotMqttClientStatus {
        Connecting,
        Connected
    }

    void onStatusChanged(AWSIotMqttClientStatus status, Throwable throwable);
}
