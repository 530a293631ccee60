// Stand-in for aws-android-sdk-iot (not served here), written for this app: request to attach a policy to a certificate.
package com.amazonaws.services.iot.model;

import com.amazonaws.AmazonWebServiceRequest;

public class AttachPrincipalPolicyRequest extends AmazonWebServiceRequest {
    private String policyName;
    private String principal;

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }
}
