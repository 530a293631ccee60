// Stand-in for Google Maps Android API (not available here), written for this app: Web Mercator conversion between coordinates and view pixels for one camera.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/** Bearing and tilt are ignored: north is always up. The camera target sits at the centre of the padded view. */
public final class Projection {
    private final double targetX, targetY, scale, centerX, centerY;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        targetX = worldX(camera.target.longitude);
        targetY = worldY(camera.target.latitude);
        scale = 256.0 * density * Math.pow(2.0, camera.zoom);
        this.width = width;
        this.height = height;
        centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - targetX;
        dx -= Math.floor(dx + 0.5); // shortest way round the globe
        return new Point((int) Math.round(centerX + dx * scale),
                (int) Math.round(centerY + (worldY(location.latitude) - targetY) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = targetX + (point.x - centerX) / scale;
        double y = Math.max(0.0, Math.min(1.0, targetY + (point.y - centerY) / scale));
        return new LatLng(latitude(y), x * 360.0 - 180.0);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng topLeft = fromScreenLocation(new Point(0, 0));
        LatLng bottomRight = fromScreenLocation(new Point(width, height));
        return new VisibleRegion(new LatLngBounds(new LatLng(bottomRight.latitude, topLeft.longitude),
                new LatLng(topLeft.latitude, bottomRight.longitude)));
    }

    /** Longitude as a fraction 0..1 of the world's width. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction 0 (north edge) ..1 (south edge) of the Mercator world's height. */
    static double worldY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }

    static double latitude(double worldY) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - worldY) * 2 * Math.PI)) - Math.PI / 2);
    }
}
