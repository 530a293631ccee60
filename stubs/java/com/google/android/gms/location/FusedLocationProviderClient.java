// Stand-in for Google Play services location (not available here), written for this app: location updates taken from Android's own LocationManager (GPS, else network).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    /** Android listeners registered for each callback, shared by all clients of the process. */
    private static final Map<LocationCallback, android.location.LocationListener> REGISTERED = new HashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Registers with LocationManager on GPS_PROVIDER (NETWORK_PROVIDER when only that one is enabled),
     * at the request's interval; each Location reaches the callback as a LocationResult on the looper.
     * Throws SecurityException without a location permission, as on a device.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        android.location.LocationListener listener =
                location -> callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        Looper target = looper != null ? looper : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        locationManager.requestLocationUpdates(provider(), request.interval, 0f, listener, target);
        synchronized (REGISTERED) {
            REGISTERED.put(callback, listener);
        }
        return done(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener listener;
        synchronized (REGISTERED) {
            listener = REGISTERED.remove(callback);
        }
        if (listener != null) locationManager.removeUpdates(listener);
        return done(null);
    }

    /** The provider's last known location (may be null). */
    public Task<Location> getLastLocation() {
        return done(locationManager.getLastKnownLocation(provider()));
    }

    private String provider() {
        return !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
    }

    private static <T> Task<T> done(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }
}
