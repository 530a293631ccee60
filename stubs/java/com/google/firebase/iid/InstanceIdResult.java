// Stand-in for Firebase Instance ID (not available here), written for this app: the instance id token answer.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
