// Stand-in for the Cognito credentials provider of aws-android-sdk-core (its identity pool is Amazon's server), written for
// this app: the IoT broker it opens the way to is in-process, so the identity pool is answered here too, with an
// unauthenticated identity's anonymous credentials; no server is called and no key is made or read.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider implements AWSCredentialsProvider {
    private final String identityPoolId;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }

    @Override
    public AWSCredentials getCredentials() {
        return new AnonymousAWSCredentials();
    }

    @Override
    public void refresh() {
    }
}
