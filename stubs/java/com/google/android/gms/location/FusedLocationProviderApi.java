// Stand-in for Google Play services location (not available here), written for this app: the legacy GoogleApiClient way of asking for location updates.
package com.google.android.gms.location;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    /** Updates come through a FusedLocationProviderClient and stop once the api client is disconnected. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        FusedLocationProviderClient fused = new FusedLocationProviderClient(client.getContext());
        fused.requestLocationUpdates(request, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                if (client.isConnected()) {
                    listener.onLocationChanged(result.getLastLocation());
                } else {
                    fused.removeLocationUpdates(this);
                }
            }
        }, Looper.myLooper());
    }
}
