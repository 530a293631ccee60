/*
 * Geographic helpers for map screens. One part is pure math on latitude and longitude: bounding
 * boxes, great-circle distance, bearings, destination points and interpolation. Another
 * reverse-geocodes a coordinate into an Address and reads it with null-tolerant accessors. The
 * last is a one-shot fused location fetch. The geocoding path runs getLocationInfo on an AsyncTask
 * worker and reports through AddressLoaderListener. The location path builds a LocationRetriever,
 * which connects when constructed, requests updates once connected and forwards each fix to a
 * LocationRetrieveListener until stopped.
 */
package com.velverio.pscinfra.lib.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyDate;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MyLocation {

    /**
     * Offsets the center by radius times the square root of two toward southwest and northeast, so
     * each half-side of the box is about radius and the box encloses a circle of that radius. With
     * radius 1000 the corners lie about 1414 m away along the diagonals, since SphericalUtil works
     * in meters.
     */
    public static LatLngBounds toBounds(LatLng center, double radius) {
        LatLng southwest = SphericalUtil.computeOffset(center, radius * Math.sqrt(2.0), 225);
        LatLng northeast = SphericalUtil.computeOffset(center, radius * Math.sqrt(2.0), 45);
        return new LatLngBounds(southwest, northeast);
    }

    public static double calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(MyConverter.deg2rad(lat1)) * Math.sin(MyConverter.deg2rad(lat2)) + Math.cos(MyConverter.deg2rad(lat1)) * Math.cos(MyConverter.deg2rad(lat2)) * Math.cos(MyConverter.deg2rad(theta));
        // Rounding can push the cosine slightly past 1 for identical or very close points, and
        // acos would then return NaN; clamping yields 0 instead.
        dist = Math.acos(Math.max(-1.0, Math.min(1.0, dist)));
        dist = MyConverter.rad2deg(dist);
        // Degrees of arc become nautical miles (60 per degree), then statute miles (1.1515), then
        // kilometers on the next line, so one degree gives about 111.2 km.
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344;

        return dist;
    }

    /**
     * Linear interpolation in raw degrees, not along the great circle: 0 gives start, 1 gives end
     * and 0.5 the midpoint of the coordinates.
     */
    public static LatLng getPointBetweenTwo(LatLng start, LatLng end, double percent_from_start) {
        double lat = start.latitude + percent_from_start*(end.latitude - start.latitude);
        double lng = start.longitude + percent_from_start*(end.longitude - start.longitude);
        return new LatLng(lat, lng);
    }

    /**
     * Delegates to Location.bearingTo; the provider strings only label the temporary Location
     * objects, and the float result in degrees from true north is widened to double.
     */
    public static double getBearingBetweenLocations(double lat1, double lon1, double lat2, double lon2) {
        Location locStart = new Location("starting point");
        locStart.setLatitude(lat1);
        locStart.setLongitude(lon1);

        Location locEnd = new Location("ending point");
        locEnd.setLatitude(lat2);
        locEnd.setLongitude(lon2);

        return locStart.bearingTo(locEnd);
    }

    public static LatLng calculateDestinationPoint(LatLng source, double bearing, double dist_km) {
        // Mean Earth radius in kilometers, so d below is the angular distance in radians.
        double R = 6371;
        double d = dist_km / R;
        double brng = Math.toRadians(bearing);
        double lat1 = Math.toRadians(source.latitude);
        double lon1 = Math.toRadians(source.longitude);

        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) +
                               Math.cos(lat1) * Math.sin(d) * Math.cos(brng));

        double lon2 = lon1 + Math.atan2(Math.sin(brng) * Math.sin(d) * Math.cos(lat1),
                                        Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));

        // If the raw longitude is 190°, then (190 + 540) mod 360 − 180 gives −170°, the same
        // meridian.
        lon2 = (lon2 + 3 * Math.PI) % (2 * Math.PI) - Math.PI;  // normalize to -180..+180º

        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lon2));
    }

    /**
     * Moves only the latitude, by a share of the view height scaled with the camera zoom; the
     * longitude is kept as given.
     */
    public static LatLng getBottomPosition(View v, GoogleMap map, LatLng src, double percent_from_bottom) {
        double multiplicatorResult = (double) 1 / (170 / (Math.pow(2, map.getCameraPosition().zoom) * 256));
        return new LatLng(src.latitude + (percent_from_bottom * v.getHeight() / 100) / multiplicatorResult, src.longitude);
    }
    /**
     * Initial great-circle bearing from the first point to the second; atan2 yields a value
     * between −180 and 180 degrees.
     */
    public static double getBearing(double lat1, double lon1, double lat2, double lon2){
        lat1 = Math.toRadians(lat1);
        lon1 = Math.toRadians(lon1);
        lat2 = Math.toRadians(lat2);
        lon2 = Math.toRadians(lon2);
        double dLon = lon2 - lon1;

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);
        brng = Math.toDegrees(brng);
        // Shifts negative results into 0..360, so a due-west result of −90 becomes 270.
        if (brng < 0) {
            brng += 360;
        }

        return brng;
    }

    /**
     * Blocking reverse geocode with Locale.US that asks for at most one result. It returns null
     * when the lookup throws IOException or finds nothing, so callers must handle null. It belongs
     * off the main thread, as in getLocationInfoAsync.
     */
    public static Address getLocationInfo(Context context, double lat, double lng) {
        HashMap<String, String> resGeo = new HashMap<>();
        Geocoder geocoder = new Geocoder(context, Locale.US);
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(lat, lng, 1);
            if(addresses != null && addresses.size() > 0) {
                return addresses.get(0);
            }
        }catch(IOException err) {
            Log.d("loc err", err.toString());
            return null;
        }

        return null;
    }

    /**
     * Runs getLocationInfo on the AsyncTask worker thread and delivers the Address, or null, to
     * the listener on the main thread in onPostExecute; the String result is unused. With a null
     * listener the lookup still runs but nothing is reported.
     */
    public static void getLocationInfoAsync(final Context context, final double lat, final double lng, final AddressLoaderListener listener) {
        AsyncTask<Void, Void, String> getAsync = new AsyncTask<Void, Void, String>() {
            private Address addr;

            @Override
            protected String doInBackground(Void... voids) {
                addr = getLocationInfo(context, lat, lng);

                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                if(addr != null && listener != null) {
                    listener.onAddressLoaded(addr);
                } else if(listener != null) {
                    listener.onAddressLoaded(null);
                }
            }
        };
        getAsync.execute();
    }

    public static String getAddressCountry(Address addr) {
        if(addr != null) {
            return addr.getCountryCode();
        }else {
            return null;
        }
    }

    public static String getAddressState(Address addr) {
        // Only US addresses get a state: the country code must equal "US" exactly, case included,
        // and the admin area is then passed to Countries.getStateCode.
        if(addr != null && addr.getCountryCode() != null && addr.getCountryCode().compareTo("US") == 0) {
            return Countries.getStateCode(addr.getAdminArea());
        }else{
            return null;
        }
    }

    public static String getAddressLine(Address addr) {
        if(addr != null && addr.getMaxAddressLineIndex() > 1) {
            StringBuilder resBuff = new StringBuilder();
            for(int ii = 0; ii < addr.getMaxAddressLineIndex()-1; ii++) {
                if(ii > 0) {
                    resBuff.append(" ");
                }
                resBuff.append(addr.getAddressLine(ii));
            }

            if(resBuff.length() > 0) {
                return resBuff.toString();
            }else{
                return null;
            }
        }else if(addr != null && addr.getMaxAddressLineIndex() >= 0) {
            return addr.getAddressLine(0);
        }else{
            return null;
        }
    }

    /**
     * Creating the retriever starts the connection at once, and the filter is attached only
     * afterwards. Any fix arriving before setListener is dropped because the listener field is
     * still null.
     */
    public static void loadLocationOneTime(Context context, final LocationRetrieveListener listener) {
        final LocationRetriever locationRetriever = new LocationRetriever(context);
        locationRetriever.setListener(new LocationRetrieveListener() {
            @Override
            public void onLocationReceived(Location loc) {
                // Older fixes are ignored while updates keep coming. Only a fix timed no more than
                // one minute before MyDate.getTodayTimestamp(), or later, disconnects the client
                // and is passed on.
                if(loc.getTime() > MyDate.getTodayTimestamp() - 60*1000) {
                    locationRetriever.stop();

                    if(listener != null) {
                        listener.onLocationReceived(loc);
                    }
                }
            }
        });
    }

    public static class LocationRetriever implements LocationListener {
        public LocationRetriever(Context context) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
            builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    // Updates can only be requested on a connected client, so the request is
                    // issued from this callback rather than from the constructor.
                    startReceivingLocations();
                }

                @Override
                public void onConnectionSuspended(int i) {

                }
            });
            builder.addApi(LocationServices.API);
            googleApiClient = builder.build();
            googleApiClient.connect();
        }

        public void setListener(LocationRetrieveListener listener) {
            this.listener = listener;
        }

        public void stop() {
            if(googleApiClient != null) {
                googleApiClient.disconnect();
            }
        }

        /**
         * Asks for high-accuracy fixes every second. Without location permission,
         * requestLocationUpdates throws SecurityException, which is only logged, so no fixes
         * arrive and no listener is told.
         */
        private void startReceivingLocations() {
            LocationRequest request = new LocationRequest();
            request.setInterval(1000);
            request.setFastestInterval(1000);
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            try {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, request, this);
            }catch(SecurityException err) {
                Log.d("security err", err.toString());
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            // Each fix goes to whatever listener is set at that moment; until setListener is
            // called, fixes are discarded.
            if(listener != null) {
                listener.onLocationReceived(location);
            }
        }

        private GoogleApiClient googleApiClient;
        private LocationRetrieveListener listener;
    }

    public static String getLocationDescByCoords(double lat, double lng) {
        return null;
    }

    public interface LocationRetrieveListener {
        void onLocationReceived(Location loc);
    }

    public interface AddressLoaderListener {
        void onAddressLoaded(Address addr);
    }
}
