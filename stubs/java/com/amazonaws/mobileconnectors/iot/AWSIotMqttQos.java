// Stand-in for aws-android-sdk-iot (not served here), written for this app: MQTT quality-of-service levels.
package com.amazonaws.mobileconnectors.iot;

public enum AWSIotMqttQos {
    QOS0
}
