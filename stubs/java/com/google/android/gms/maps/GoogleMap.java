// Stand-in for Google Maps Android API (not available here), written for this app: one map's markers, polylines, camera, padding and listeners; taps and drags on its plain view click markers/the map and pan the camera.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnCameraMoveStartedListener { void onCameraMoveStarted(int reason); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface SnapshotReadyCallback { void onSnapshotReady(Bitmap snapshot); }
    public interface CancelableCallback { void onFinish(); void onCancel(); }

    static final int PLAIN_COLOR = 0xffe5e3df;
    private static final int REASON_GESTURE = 1, REASON_DEVELOPER_ANIMATION = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2f).build();
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraIdleListener idleListener;
    /** The fragment's view, while it exists. */
    View view;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        move(update, null);
    }

    /**
     * Jumps the camera at once, where the Maps API animates it; the move-started and idle
     * listeners still run afterwards on the main thread.
     */
    public void animateCamera(CameraUpdate update) {
        move(update, null);
    }

    /** The camera jumps at once; move-started, onFinish and idle follow on the main thread. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        move(update, callback);
    }

    private void move(CameraUpdate update, CancelableCallback callback) {
        camera = update.apply(this);
        main.post(() -> {
            if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
            if (callback != null) callback.onFinish();
            if (idleListener != null) idleListener.onCameraIdle();
        });
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), padding, density());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /** Turning it on needs a location permission, as on a device. */
    public void setMyLocationEnabled(boolean enabled) {
        // With no view attached the permission check is skipped and enabling succeeds, whereas the
        // Maps API throws SecurityException whenever no location permission is granted.
        if (enabled && view != null
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        // Only the flag is kept; no location dot or my-location button appears, unlike the Maps
        // API.
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    /** There are no tiles to wait for: the callback is called once, soon, on the main thread. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null) {
            main.post(() -> {
                if (mapLoadedCallback == callback) {
                    mapLoadedCallback = null;
                    callback.onMapLoaded();
                }
            });
        }
    }

    /** Hands back, on the main thread, a plain bitmap of the map view's size. */
    public void snapshot(SnapshotReadyCallback callback) {
        main.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(PLAIN_COLOR);
            callback.onSnapshotReady(bitmap);
        });
    }

    /** Camera that shows the box centred, at the largest zoom where it fits the padded view. */
    CameraPosition fit(LatLngBounds bounds, int pad) {
        // Before layout the screen size is used here, where the Maps API's two-argument
        // newLatLngBounds throws IllegalStateException instead.
        double w = Math.max(1, width() - padding[0] - padding[2] - 2 * pad);
        double h = Math.max(1, height() - padding[1] - padding[3] - 2 * pad);
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) lngSpan += 360;
        double north = Projection.worldY(bounds.northeast.latitude), south = Projection.worldY(bounds.southwest.latitude);
        double tile = 256.0 * density();
        double zoom = Math.min(log2(w / (tile * Math.max(lngSpan / 360.0, 1e-9))),
                log2(h / (tile * Math.max(south - north, 1e-9))));
        LatLng center = new LatLng(Projection.latitude((north + south) / 2), bounds.southwest.longitude + lngSpan / 2);
        return new CameraPosition.Builder().target(center).zoom((float) Math.max(2, Math.min(21, zoom))).build();
    }

    /** Touches on the plain map view: a tap clicks a marker (within 24dp) or the map; a drag pans the camera. */
    boolean onTouch(MotionEvent event) {
        // Only single-finger taps and drags are handled; pinch and double-tap zoom do nothing,
        // unlike the Maps API, and zoomGesturesEnabled is never consulted.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && uiSettings.scrollGesturesEnabled
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > 8 * density()) {
                    dragging = true;
                    if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(REASON_GESTURE);
                }
                if (dragging) {
                    Projection projection = getProjection();
                    Point center = projection.toScreenLocation(camera.target);
                    center.offset(Math.round(lastX - event.getX()), Math.round(lastY - event.getY()));
                    camera = new CameraPosition.Builder(camera).target(projection.fromScreenLocation(center)).build();
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (idleListener != null) idleListener.onCameraIdle();
                } else {
                    tap(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point p = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= 24 * density()) {
                // The listener's result is ignored; in the Maps API a false result lets the
                // default behaviour run, centring the camera on the marker and opening its info
                // window.
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /** Before the view is laid out, the screen's size stands in for it. */
    private int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : Math.max(1, resources().getDisplayMetrics().widthPixels);
    }

    private int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : Math.max(1, resources().getDisplayMetrics().heightPixels);
    }

    private float density() {
        return resources().getDisplayMetrics().density;
    }

    private Resources resources() {
        return view != null ? view.getResources() : Resources.getSystem();
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
