/*
 * Stand-in for the phone's geocoding service (Android's Geocoder asks Google's servers, which
 * can't be had here), written for this app: the places the phone's user named with the `place`
 * command; an address is the nearest of them within 50 km of the coordinates asked about.
 */
package com.velverio.stubs.host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class PhoneGeocoder {
    private static final List<Address> places = new ArrayList<>();

    /** Names a place: a city with its country code (and state, for the US). */
    public static void place(double lat, double lon, String city, String countryCode, String state) {
        Address a = new Address(Locale.US);
        a.setLatitude(lat);
        a.setLongitude(lon);
        a.setLocality(city);
        a.setCountryCode(countryCode);
        a.setCountryName(new Locale("", countryCode).getDisplayCountry(Locale.US));
        a.setAdminArea(state);
        a.setAddressLine(0, city + ", " + countryCode);
        synchronized (places) {
            places.add(a);
        }
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lon, int max) {
        Address best = null;
        float[] d = new float[1];
        float bestDistance = 50_000;
        synchronized (places) {
            for (Address a : places) {
                android.location.Location.distanceBetween(lat, lon, a.getLatitude(), a.getLongitude(), d);
                if (d[0] <= bestDistance) {
                    bestDistance = d[0];
                    best = a;
                }
            }
        }
        List<Address> result = new ArrayList<>();
        if (best != null && max > 0) result.add(best);
        return result;
    }
}
