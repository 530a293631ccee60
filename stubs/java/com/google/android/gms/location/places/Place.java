// Stand-in for the legacy Google Places API (not available here), written for this app: a picked place (name, address, coordinates).
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
