// Stand-in for aws-android-sdk-iot (not served here), written for this app: request for the account's IoT endpoint.
package com.amazonaws.services.iot.model;

import com.amazonaws.AmazonWebServiceRequest;

public class DescribeEndpointRequest extends AmazonWebServiceRequest {
    private String endpointType;

    public void setEndpointType(String endpointType) {
        this.endpointType = endpointType;
    }
}
