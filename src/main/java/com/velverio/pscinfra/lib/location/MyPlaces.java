/*
 * Builds Google Places web service request URLs and hands them to ServerConnection.getFromUrl,
 * whose ResponseHandler receives the reply. For each request, a null connection means nothing is
 * sent and the handler is never called. addRemoteItemToMap separately downloads an icon on an
 * AsyncTask worker, halves its size and adds a map marker on the main thread. All three endpoints
 * share one base URL read from a system property.
 */
package com.velverio.pscinfra.lib.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class MyPlaces {
    /**
     * dist is in kilometers and is sent as a radius in meters, so 1.5 becomes radius=1500.0. types
     * and apiKey are appended as given and must already be URL-safe.
     */
    public static void loadNearbyPlaces(ServerConnection conn, Context context, String apiKey, double lat, double lng, double dist, String types, ResponseHandler listener) {
        StringBuilder requestBuff = new StringBuilder();
        requestBuff.append(GOOGLE_PLACE_URL).append("?location=").append(lat).append(",").append(lng).append("&radius=").append(dist*1000).append("&types=").append(types).append("&key=").append(apiKey);

        if(conn != null) {
            conn.getFromUrl(context, requestBuff.toString(), listener);
        }
    }

    public static void addRemoteItemToMap(final GoogleMap map, final double lat, final double lng, final String label, final String iconUrl) {
        AsyncTask<Void, Void, String> loadImg = new AsyncTask<Void, Void, String>() {
            Bitmap scaledBitmap;

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    URL url = new URL(iconUrl);
                    Bitmap bm;
                    URLConnection urlConn = url.openConnection();
                    try {
                        InputStream in = urlConn.getInputStream();
                        try {
                            bm = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    } finally {
                        if(urlConn instanceof HttpURLConnection) {
                            ((HttpURLConnection) urlConn).disconnect();
                        }
                    }
                    // decodeStream returns null when the response is not a decodable image
                    if(bm != null) {
                        // Halves both dimensions with filtering, so a 64x64 icon becomes 32x32.
                        scaledBitmap = Bitmap.createScaledBitmap(bm, bm.getWidth() / 2, bm.getHeight() / 2, true);
                    }
                } catch (MalformedURLException err) {
                    Log.d("icon url err", err.toString());
                    // A non-null return tells onPostExecute to skip adding the marker.
                    return err.toString();
                } catch (IOException err) {
                    Log.d("icon conn err", err.toString());
                    return err.toString();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String err) {
                // Runs on the main thread, where GoogleMap must be used; the marker is added only
                // when the download succeeded and produced a bitmap.
                if(err == null && scaledBitmap != null) {
                    map.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title(label).icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap)));
                }
            }
        };

        loadImg.execute();
    }

    /**
     * Sends the user's text biased toward the given location, with inputtype always textquery;
     * apiKey is appended without encoding.
     */
    public static void loadAutocompletePlaces(ServerConnection conn, Context context, String apiKey, String query, double lat, double lng, ResponseHandler listener) {
        StringBuilder requestBuff = new StringBuilder();
        // query is URL encoded, so characters such as spaces or '&' stay inside the input parameter.
        requestBuff.append(GOOGLE_PLACE_AUTOCOMPLETE_URL).append("?location=").append(lat).append(",").append(lng).append("&input=").append(Uri.encode(query)).append("&inputtype=").append("textquery").append("&key=").append(apiKey);

        if(conn != null) {
            conn.getFromUrl(context, requestBuff.toString(), listener);
        }
    }

    /**
     * Looks up a single place by its id, such as one returned in earlier search results; placeId
     * and apiKey are appended without encoding.
     */
    public static void loadPlaceDetails(ServerConnection conn, Context context, String apiKey, String placeId, ResponseHandler listener) {
        StringBuilder requestBuff = new StringBuilder();
        requestBuff.append(GOOGLE_PLACE_DETAILS_URL).append("?place_id=").append(placeId).append("&key=").append(apiKey);

        if(conn != null) {
            conn.getFromUrl(context, requestBuff.toString(), listener);
        }
    }

    // The system property "wolfpack.google" points these at another server, e.g. one on this machine.
    public static final String GOOGLE_PLACE_AUTOCOMPLETE_URL = System.getProperty("wolfpack.google", "https://maps.googleapis.com/") + "maps/api/place/autocomplete/json";
    /**
     * Each constant is computed once when the class initializes, so the property must be set
     * before first use. The base must end with a slash because the path is appended directly to
     * it.
     */
    public static final String GOOGLE_PLACE_URL = System.getProperty("wolfpack.google", "https://maps.googleapis.com/") + "maps/api/place/nearbysearch/json";
    public static final String GOOGLE_PLACE_DETAILS_URL = System.getProperty("wolfpack.google", "https://maps.googleapis.com/") + "maps/api/place/details/json";
}
