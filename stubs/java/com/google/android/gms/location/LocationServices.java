// Stand-in for Google Play services location (not available here), written for this app: entry points to the fused location provider.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    /** Token passed to GoogleApiClient.Builder.addApi. */
    public static final Object API = "LocationServices.API";
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
