// Stand-in for aws-android-sdk-iot (not served here), written for this app: request for a new key pair and certificate.
package com.amazonaws.services.iot.model;

import com.amazonaws.AmazonWebServiceRequest;

public class CreateKeysAndCertificateRequest extends AmazonWebServiceRequest {
    private Boolean setAsActive;

    public void setSetAsActive(Boolean setAsActive) {
        this.setAsActive = setAsActive;
    }
}
