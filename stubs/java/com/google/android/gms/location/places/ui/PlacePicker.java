// Stand-in for the legacy Google Places place picker (not available here), written for this app: builds the picker intent and reads the picked place back from a result intent.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * No picker screen exists here: the intent's action is handled by nothing on its own. Whoever answers it
 * (a test or a driver) returns a result intent with the extras "name", "address" (strings),
 * "latitude" and "longitude" (doubles); getPlace reads them.
 */
public final class PlacePicker {
    private PlacePicker() {
    }

    public static Place getPlace(Context context, Intent data) {
        if (data == null || data.getExtras() == null || !data.hasExtra("latitude") || !data.hasExtra("longitude")) {
            return null;
        }
        String name = data.getStringExtra("name");
        String address = data.getStringExtra("address");
        LatLng latLng = new LatLng(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));
        return new Place() {
            public CharSequence getName() {
                return name != null ? name : "";
            }

            public CharSequence getAddress() {
                return address != null ? address : "";
            }

            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static final class IntentBuilder {
        private LatLngBounds bounds;

        public IntentBuilder() {
        }

        public IntentBuilder setLatLngBounds(LatLngBounds bounds) {
            this.bounds = bounds;
            return this;
        }

        /** Intent with action "com.google.android.gms.location.places.ui.PICK_PLACE" and the bounds as extras. */
        public Intent build(Activity activity) {
            Intent intent = new Intent("com.google.android.gms.location.places.ui.PICK_PLACE");
            if (bounds != null) {
                intent.putExtra("southwest_latitude", bounds.southwest.latitude);
                intent.putExtra("southwest_longitude", bounds.southwest.longitude);
                intent.putExtra("northeast_latitude", bounds.northeast.latitude);
                intent.putExtra("northeast_longitude", bounds.northeast.longitude);
            }
            return intent;
        }
    }
}
