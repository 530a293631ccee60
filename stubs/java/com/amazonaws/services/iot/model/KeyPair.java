// Stand-in for aws-android-sdk-iot (not served here), written for this app: the PEM key of a created certificate.
package com.amazonaws.services.iot.model;

public class KeyPair {
    private String privateKey;

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }
}
