// Stand-in for aws-android-sdk-sns (not served here), written for this app: removes a subscription by its ARN.
package com.amazonaws.services.sns.model;

import com.amazonaws.AmazonWebServiceRequest;

public class UnsubscribeRequest extends AmazonWebServiceRequest {
    private final String subscriptionArn;

    public UnsubscribeRequest(String subscriptionArn) {
        this.subscriptionArn = subscriptionArn;
    }
}
