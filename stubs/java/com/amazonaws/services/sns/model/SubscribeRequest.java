// Stand-in for aws-android-sdk-sns (not served here), written for this app: subscribes an endpoint to an SNS topic.
package com.amazonaws.services.sns.model;

import com.amazonaws.AmazonWebServiceRequest;

public class SubscribeRequest extends AmazonWebServiceRequest {
    private final String topicArn;
    private final String protocol;
    private final String endpoint;

    public SubscribeRequest(String topicArn, String protocol, String endpoint) {
        this.topicArn = topicArn;
        this.protocol = protocol;
        this.endpoint = endpoint;
    }

    public String getTopicArn() {
        return topicArn;
    }
}
