// Stand-in for Google Maps Android API (not available here), written for this app: the map's gesture and compass switches.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean compassEnabled = true;
    boolean scrollGesturesEnabled = true;
    boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    /** When off, dragging the map view no longer pans the camera. */
    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
