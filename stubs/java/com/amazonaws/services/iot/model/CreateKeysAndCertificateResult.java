// Stand-in for aws-android-sdk-iot (not served here), written for this app: a created certificate (id, ARN, PEM) and its key.
package com.amazonaws.services.iot.model;

/**
 * Plain holder of the fields createKeysAndCertificate fills; unlike the SDK model, it has no
 * fluent with-setters.
 */
public class CreateKeysAndCertificateResult {
    private String certificateArn;
    private String certificateId;
    private String certificatePem;
    private KeyPair keyPair;

    public String getCertificateArn() {
        return certificateArn;
    }

    public void setCertificateArn(String certificateArn) {
        this.certificateArn = certificateArn;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getCertificatePem() {
        return certificatePem;
    }

    public void setCertificatePem(String certificatePem) {
        this.certificatePem = certificatePem;
    }

    public KeyPair getKeyPair() {
        return keyPair;
    }

    public void setKeyPair(KeyPair keyPair) {
        this.keyPair = keyPair;
    }
}
