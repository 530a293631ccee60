// Stand-in for Google Play services location (not available here), written for this app: receives location updates from FusedLocationProviderClient.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
