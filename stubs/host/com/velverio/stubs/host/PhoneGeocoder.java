/*
 * Stand-in for the phone's geocoding service (Android's Geocoder asks Google's servers, which
 * can't be had here), written for this app: the places named with the `place` command and by tests,
 * the same list that the Google web APIs stand-in knows (GoogleApis.NAMED). An address is the
 * nearest of them within 50 km of the coordinates asked about; a name finds the places of that
 * city or country (the app asks for "Country (CODE)" or the bare code).
 */
package com.velverio.stubs.host;

import android.location.Address;
import android.location.Geocoder;

import com.velverio.stubs.server.GoogleApis;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class PhoneGeocoder {
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lon, int max) {
        GoogleApis.Named best = GoogleApis.nearest(lat, lon);
        List<Address> result = new ArrayList<>();
        if (best != null && max > 0) result.add(address(best));
        return result;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        List<Address> result = new ArrayList<>();
        String q = name.trim();
        for (GoogleApis.Named p : GoogleApis.NAMED) {
            boolean named = q.equalsIgnoreCase(p.city()) || q.equalsIgnoreCase(p.countryCode()) || q.equalsIgnoreCase(p.countryName())
                    || q.equalsIgnoreCase(p.countryName() + " (" + p.countryCode() + ")");
            if (named && result.size() < max) result.add(address(p));
        }
        return result;
    }

    private static Address address(GoogleApis.Named p) {
        Address a = new Address(Locale.US);
        a.setLatitude(p.lat());
        a.setLongitude(p.lng());
        a.setLocality(p.city());
        a.setCountryCode(p.countryCode());
        a.setCountryName(p.countryName());
        a.setAdminArea(p.state());
        a.setAddressLine(0, p.name());
        return a;
    }
}
