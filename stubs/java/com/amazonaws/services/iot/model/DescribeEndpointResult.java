// Stand-in for aws-android-sdk-iot (not served here), written for this app: the IoT endpoint address.
package com.amazonaws.services.iot.model;

public class DescribeEndpointResult {
    private String endpointAddress;

    public String getEndpointAddress() {
        return endpointAddress;
    }

    public void setEndpointAddress(String endpointAddress) {
        this.endpointAddress = endpointAddress;
    }
}
