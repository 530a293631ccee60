// Stand-in for Google Play services location (not available here), written for this app: told of each new location (legacy FusedLocationApi).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
