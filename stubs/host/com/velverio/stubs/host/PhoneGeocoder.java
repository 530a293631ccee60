/*
 * Stand-in for the phone's geocoder (on a device Android's Geocoder asks Google's server), written for
 * this app: a point's address is the nearest place it knows. Installed for every run by
 * robolectric.properties.
 */
package com.velverio.stubs.host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class PhoneGeocoder {
    /** The places it knows: address, state, country code, latitude, longitude. */
    private static final String[][] PLACES = {
            {"Main St, Los Angeles, CA 90012, USA", "California", "US", "34.0522", "-118.2437"},
            {"Santa Monica Pier, Santa Monica, CA 90401, USA", "California", "US", "34.0094", "-118.4973"},
            {"Broadway, New York, NY 10036, USA", "New York", "US", "40.7580", "-73.9855"},
            {"Ocean Dr, Miami Beach, FL 33139, USA", "Florida", "US", "25.7826", "-80.1341"},
            {"Krakowskie Przedmiescie, 00-071 Warszawa, Poland", "Masovian Voivodeship", "PL", "52.2400", "21.0150"},
    };

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lon, int maxResults) {
        String[] near = PLACES[0];
        for (String[] p : PLACES) {
            if (distance(p, lat, lon) < distance(near, lat, lon)) near = p;
        }
        Address address = new Address(Locale.US);
        address.setAddressLine(0, near[0]);
        address.setAdminArea(near[1]);
        address.setCountryCode(near[2]);
        address.setLatitude(lat);
        address.setLongitude(lon);
        return Collections.singletonList(address);
    }

    private static double distance(String[] place, double lat, double lon) {
        return Math.hypot(lat - Double.parseDouble(place[3]), lon - Double.parseDouble(place[4]));
    }
}
