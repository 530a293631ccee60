/*
 * Stand-in for the phone's geocoder (Android's Geocoder asks Google's servers, not reachable here),
 * installed as a Robolectric shadow (src/test/resources/robolectric.properties). It holds no map
 * data: every point is an address in the US, with no street lines, so the app names the point by
 * its coordinates.
 */
package com.velverio.stubs.host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class GeocoderStandIn {
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address a = new Address(Locale.US);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        a.setCountryCode("US");
        a.setCountryName("United States");
        return List.of(a);
    }
}
