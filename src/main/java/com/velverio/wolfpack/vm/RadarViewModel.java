/*
 * Runs the radar map during a run: it keeps the camera on the local rider and draws markers for
 * the rider and for the other members of the run. The constructor asks for the map asynchronously
 * and converts the RADAR_RADIUS setting into meters. onMapReady then registers two broadcast
 * receivers. On an own-location broadcast the camera moves and rotates at a zoom derived from that
 * radius, and the own marker is redrawn. On a user-location broadcast the map is cleared and
 * members are redrawn, and those outside the view are counted. The owner must call
 * unRegisterBroadcastReceivers to stop the updates.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RunMapActivity;
import com.velverio.wolfpack.databinding.FragmentRadarBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.UserSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RadarViewModel extends TemplateViewModel implements OnMapReadyCallback {

    /**
     * Null until onMapReady. The receivers are registered only after it is set, because both of
     * them use it.
     */
    private GoogleMap map;
    /**
     * Stays false until the first own-location broadcast. That broadcast only draws the own
     * marker; later broadcasts also move the camera.
     */
    private boolean locationSet = false;
    private BroadcastReceiver myLocationReceiver, userLocationReceiver;
    /**
     * The own marker. drawMyself removes the previous one before adding a new one, so at most one
     * is tracked.
     */
    private Marker me;

    private FragmentRadarBinding binding;
    private Fragment fragment;
    /**
     * Holds meters once the constructor finishes, and stays 0 when the setting is absent or empty.
     */
    private double radarRadius = 0;
    private static final double RADIUS_FOR_MAX_ZOOM = 3.93216E7;
    /**
     * Milliseconds the hint stays up before hiding itself, i.e. 10 seconds.
     */
    private static final long HINT_DISPLAY_INTERVAL = 10000;
    private Handler hintHandler = null;
    /**
     * Ids of members whose markers are skipped. The whole list is replaced by setOfflineUsers.
     */
    private List<Integer> offlineUsers = new ArrayList<>();

    public RadarViewModel(Fragment fragment, FragmentRadarBinding fragmentRadarBinding) {
        super(fragment.getActivity());
        binding = fragmentRadarBinding;
        this.fragment = fragment;
        SupportMapFragment mapFragment = (SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.radar_map);
        // The map arrives later through onMapReady. The cast assumes the child fragment with
        // R.id.radar_map is a SupportMapFragment.
        mapFragment.getMapAsync(this);

        if (Auth.getInstance() != null && Auth.getInstance().getUserSettings() != null) {
            Map<String, String> map = Auth.getInstance().getUserSettings().toMap();
            // A missing or empty value leaves the radius at 0; a non-numeric value makes
            // Double.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(map.get("RADAR_RADIUS"))) {
                radarRadius = Double.valueOf(map.get("RADAR_RADIUS"));
            }
        }
        // For US distance units the setting is read as miles and converted with
        // MyConverter.milesToKm first. Otherwise it is read as kilometers, e.g. "2" becomes 2000 m
        // after the multiplication below.
        if (MyUnits.isDistanceUs(context)) {
            radarRadius = MyConverter.milesToKm(radarRadius);
        }
        radarRadius = (radarRadius * 1000);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;

        // Any tap on the map asks the hosting activity to show its run menu; the cast requires the
        // host to be a RunMapActivity.
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                ((RunMapActivity) fragment.getActivity()).showRunMenu();
            }
        });
        // Top padding of 20 converted to pixels, which shifts the map's centre and controls down.
        map.setPadding(0, MyConverter.toPixels(context, 20), 0, 0);


        registerBroadcastReceivers();
    }

    public void registerBroadcastReceivers() {
        myLocationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (RunTopic.getInstance() != null) {
                    // On the first broadcast locationSet is false, so loadGoogleMap only draws the
                    // marker and sets the flag; later broadcasts also animate the camera.
                    if (locationSet && me != null) {
                        LatLng position = new LatLng(
                                RunTopic.getInstance().getMyLatitude(), RunTopic.getInstance().getMyLongitude());
                        // The camera faces the rider's bearing with no tilt, zoomed so the
                        // configured radius fits the view.
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .bearing((float) RunTopic.getInstance().getBearing())
                                .target(position)
                                .zoom(getZoomLevelFromRadarRadius(radarRadius))
                                .tilt(0).build();

                        // 250 ms animation with no completion callback.
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 250, null);
                        drawMyself();
                    } else {
                        if (!locationSet) {
                            loadGoogleMap();
                        }
                    }
                }
            }
        };
        context.registerReceiver(myLocationReceiver, new IntentFilter("com.velverio.wolfpack.MyLocationUpdate"));


        userLocationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (RunTopic.getInstance() != null && RunTopic.getInstance().getUsersOnRun() != null) {
                    String title = "";
                    // clear removes every marker, including the own one, so drawMyself redraws it
                    // before the other members are drawn.
                    map.clear();
                    drawMyself();
                    int outOfBoundUsers = 0;
                    for (RunTopic.UserOnRun user : RunTopic.getInstance().getUsersOnRun().values()) {
                        // Skips the local user and any member whose latitude or longitude is
                        // exactly 0.
                        if (user.user.getId() != Auth.getInstance().getUser().getId() && user.latitude != 0 && user.longitude != 0) {
                            if (user.user.getFirstName() != null && user.user.getLastName() != null && user.user.getFirstName().length() > 0 && user.user.getLastName().length() > 0) {
                                // Initials of first and last name, e.g. "anna" and "berg" give "A
                                // B"; a missing or empty name gives an empty label.
                                title = (user.user.getFirstName().charAt(0) + " " + user.user.getLastName().charAt(0)).toUpperCase();
                            } else {
                                title = "";
                            }
                            // Members outside the visible region are counted even when they are
                            // offline and therefore not drawn.
                            if (!map.getProjection().getVisibleRegion().latLngBounds.contains(new LatLng(user.latitude, user.longitude))) {
                                outOfBoundUsers++;
                            }
                            if (!offlineUsers.contains(user.user.getId())) {
                                drawUser(new LatLng(user.latitude, user.longitude), title);
                            }
                        }
                    }
                    // The count badge is shown only when at least one member is out of view and
                    // the hint overlay is not visible.
                    binding.outOfBoundUsersContainer.setVisibility((outOfBoundUsers == 0 || binding.radarGrayBg.getVisibility() == View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
                    binding.outOfBoundUsers.setText("" + outOfBoundUsers);
                }
            }
        };
        context.registerReceiver(userLocationReceiver, new IntentFilter("com.velverio.wolfpack.UserLocationUpdate"));


    }

    public void unRegisterBroadcastReceivers() {
        if (myLocationReceiver != null) {
            context.unregisterReceiver(myLocationReceiver);
        }
        if (userLocationReceiver != null) {
            context.unregisterReceiver(userLocationReceiver);
        }
    }

    private void loadGoogleMap() {
        drawMyself();
        locationSet = true;
    }

    private void drawMyself() {
        // Builds the own icon with runner_me as its background and rotates the marker by 180
        // degrees.
        IconGenerator iconGenerator = new IconGenerator(context);
        Drawable iconTmp = ContextCompat.getDrawable(context.getApplicationContext(), R.mipmap.runner_me);
        iconGenerator.setBackground(iconTmp);

        LatLng usrLocation = new LatLng(RunTopic.getInstance().getMyLatitude(), RunTopic.getInstance().getMyLongitude());
        MarkerOptions markerOptions = new MarkerOptions()
                .position(usrLocation)
                .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()));
        markerOptions.rotation(180);
        if (me != null) {
            me.remove();
            me = null;
        }
        me = map.addMarker(markerOptions);
    }

    private void drawUser(LatLng position, String title) {
        // The marker layout is inflated and its initials set, then rendered to a bitmap, because
        // map markers take bitmap icons.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.radar_user_marker, null);
        TextView initialsTV = view.findViewById(R.id.initials_tv);
        initialsTV.setText(title);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(context, view)));
        map.addMarker(markerOptions);
    }

    /**
     * The context must be an Activity, because its window manager supplies the display metrics.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The raw pixel counts are decoded as MeasureSpecs with mode UNSPECIFIED, so the view
        // measures to its content size. The bitmap is therefore only as large as the marker layout
        // needs.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);

        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    public View.OnClickListener onNavigationIconClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RunMapActivity) fragment.getActivity()).hideBigRadar();
            }
        };
    }

    public View.OnClickListener onHintClose() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideHint();
            }
        };
    }

    public View.OnClickListener onDoNotShowHintClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only acts when the box is checked. It stores "1" under HIDE_FEATURE_HINTS, saves
                // the settings with no callback, and closes the hint; an unchecked click does
                // nothing.
                if (binding.hideRadarHint.isChecked()) {
                    UserSettings settings = Auth.getInstance().getUserSettings();
                    settings.changeItemValue("HIDE_FEATURE_HINTS", "1");
                    UserSettings.saveUserSettings(context, settings, null);
                    hideHint();
                }
            }
        };
    }

    // Zoom level at which the given radius (in meters) fills the radar view
    private float getZoomLevelFromRadarRadius(double radius) {
        // Returns log2 of RADIUS_FOR_MAX_ZOOM divided by the radius, e.g. 5000 m gives 3.93216E7 /
        // 5000 = 7864.32 and a zoom of about 12.94. Each doubling of the radius lowers the zoom by
        // 1.
        return (float) (Math.log(RADIUS_FOR_MAX_ZOOM / radius) / Math.log(2));
    }

    public void showHint() {
        // While this overlay is visible the out-of-bounds badge is kept hidden.
        binding.radarGrayBg.setVisibility(View.VISIBLE);
        // Cancels any pending hide, so calling showHint again restarts the full countdown.
        if (hintHandler != null) {
            hintHandler.removeCallbacksAndMessages(null);
        }
        hintHandler = new Handler(Looper.getMainLooper());
        hintHandler.postDelayed(() -> hideHint(), HINT_DISPLAY_INTERVAL);
    }

    public void hideHint() {
        // Cancels the pending auto-hide so it does not run again after a manual close.
        if (hintHandler != null) {
            hintHandler.removeCallbacksAndMessages(null);
        }
        binding.radarGrayBg.setVisibility(View.GONE);
        // Checked because the delayed hide can run after the fragment has been detached from its
        // activity.
        if (fragment.getActivity() != null) {
            ((RunMapActivity) fragment.getActivity()).hideBigRadar();
        }
    }

    public void hideUsers() {
        // Does nothing before the map is ready; otherwise only the own marker remains until the
        // next user-location broadcast redraws the members.
        if (map != null) {
            map.clear();
            drawMyself();
        }
    }

    public void setOfflineUsers(List<Integer> offlineUsers) {
        // The list is kept as given and checked on each user-location broadcast.
        this.offlineUsers = offlineUsers;
    }
}
