package com.velverio.wolfpack.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.wolfpack.run.RunAmazonIotHandler;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.run.simulated.SimulatedRunManager;
import com.velverio.wolfpack.user.Auth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks the user's position while a RunTopic instance exists. Each fix is filtered, stored in the
 * run state, broadcast to views, and published while recording. The service stops itself on the
 * first fix that arrives with no topic.
 */
public class LocationService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener
{
    // Minimum time between published location messages in ms
    public static final int interval = 2000; // 2s
    /**
     * Set to 0.015 and compared with MyLocation.calculateDistance output, so this means 15 meters
     * only if that distance is in kilometres.
     */
    public static final double moveDistanceThreshold = 15.0 / 1000.0; // filter out location for run repeating locations at same spot and only update every 15meters
    public static final double bearingThreshold = 15.0; // in degrees - filter out same bearing values
    // Minimum allowed movement speed in m/s
    private final double MIN_SPEED = 1.0;
    // Old location limit to filter out in ms (60s*1000ms)
    private final long OLD_LOCATION_LIMIT = 60 * 1000;

    /**
     * Send time of the last published message; lets sendLocationMessage publish at most once per
     * interval.
     */
    private long lasttime = 0;

    // Latest Location updates distances and bearing
    private double recentLat = 0.0;
    /**
     * 0.0 in either coordinate means no reference point yet. The point only advances once a fix
     * passes the movement filter.
     */
    private double recentLng = 0.0;
    /**
     * Fix time of the last accepted location; fixes older than this are dropped.
     */
    private long lastLocationTime = 0;

    private boolean runSimulated = false;

    // Callback currently registered with the fused location client, or null if none.
    private LocationCallback mLocationCallback = null;


    /**
     * Each start resets the reference point, so the first fix afterwards only seeds it and adds no
     * distance.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startID) {
        // for position simulation only
        if (SimulatedRunManager.getInstance().checkIfRunIsSimulated(this)) {
            runSimulated = true;
        } else {
            runSimulated = false;
        }
        // Initialize recent start location
        recentLat = 0.0;
        recentLng = 0.0;
        lastLocationTime = 0;

        // Start sensoring location
        startLocationUpdates();

        // The system will not recreate the service after killing it; tracking resumes only on a
        // new start.
        return START_NOT_STICKY;
    }

    @Override
    public void onConnected(Bundle bundle) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onDestroy() {
        removeLocationUpdates();
        super.onDestroy();
    }

    private void removeLocationUpdates() {
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mLocationCallback);
            mLocationCallback = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Requests fixes every 1s, no faster than every 500ms (interval/4 = 2000/4). Results arrive on
     * the main looper, so onLocationChanged and the fields it uses stay on one thread. Only the
     * last location of a batch is passed on.
     */
    protected void startLocationUpdates() {
        // Location update request
        removeLocationUpdates();
        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1 * 1000);
        mLocationRequest.setFastestInterval(interval/4);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        try {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    onLocationChanged(locationResult.getLastLocation());
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e1) {
            // Without location permission the request throws, no updates arrive, and only this log
            // line remains.
            Log.d("security err", e1.toString());
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (RunTopic.getInstance() != null) {

            // get timestamp of now and 1 ago minute - if not in between let's drop it the update
            long currentTime = MyDate.getTodayTimestamp();
            long oneMinuteAgo = currentTime - OLD_LOCATION_LIMIT;
            // Drops fixes over 60s old and fixes older than the last accepted one. A fix with the
            // same timestamp still passes.
            if ((location.getTime() < oneMinuteAgo) || (lastLocationTime > location.getTime())) {
                return;
            }
            lastLocationTime = location.getTime();

            boolean sendUpdate = true;
            boolean publishLocation = true;
            double displacement = 0.0;

            // First fix only seeds the reference point. A real coordinate of exactly 0.0 is
            // treated as unset too.
            if ((recentLat == 0.0)||(recentLng == 0.0)){
                recentLat = location.getLatitude();
                recentLng = location.getLongitude();
            }
            // if we have recent data, check if we have moved sufficiently far and we have and update then update and distance counter
            else {
                // Measured from the reference point, not the previous fix, so small steps add up
                // until they pass the threshold.
                displacement = MyLocation.calculateDistance(recentLat, recentLng, location.getLatitude(), location.getLongitude());

                // Add distance to run topic run
                if (displacement > 0.0 && (displacement >= moveDistanceThreshold || location.hasSpeed())) {
                    double distanceCovered = RunTopic.getInstance().getDistanceCovered() + displacement;
                    RunTopic.getInstance().setDistanceCovered(distanceCovered);
                }

                // 1) Checking bearing only if was set before
                if (location.hasBearing() && RunTopic.getInstance().getBearing() > 0.0) {
                    double bearingDiff = Math.abs(location.getBearing() - (float)RunTopic.getInstance().getBearing());
                    if (bearingDiff > 180.0) {
                        bearingDiff = 360.0 - bearingDiff;
                    }
                    // if the difference between pre-last bearing and this bearing is more then 15 degrees then
                    // and they move less then [moveDistanceThreshold] from prev
                    // dont pass the position if moved less then threshold
                    if ((bearingDiff > bearingThreshold) && (displacement < moveDistanceThreshold) && (!location.hasSpeed())) {
                        sendUpdate = false;
                    }
                }

                // 2) Checking displacement - if hasn't just move
                if ((displacement < moveDistanceThreshold) && (!location.hasSpeed())) {
                    publishLocation = false;
                }

                // We save this last achieved coordinates since we moved long enough
                // to count towards reporting and also towards distance
                if (publishLocation) {
                    recentLat = location.getLatitude();
                    recentLng = location.getLongitude();
                }
            }

            // sendUpdate only decides whether the bearing is stored; the rest of the saving below
            // always runs.
            if (sendUpdate) {
                // set new bearing only if we updating
                // it can be critical if we driving off the road and jumping from bearing to bearing and we will never record
                if (location.hasBearing()) {
                    RunTopic.getInstance().setBearing(location.getBearing());
                }
            }

            // Saving data
            RunTopic.getInstance().setSpeed(location.getSpeed());
            // Stored coordinates are the filtered reference point, while setMyLocation below gets
            // the raw fix.
            RunTopic.getInstance().setMyLatitude(recentLat);
            RunTopic.getInstance().setMyLongitude(recentLng);
            RunTopic.getInstance().setMyLocation(location);

            RunTopic.getInstance().checkIfWaypointPassed(recentLat, recentLng);

            // Send broadcast so it can be received by views that can update accordingly
            Intent intent = new Intent("com.velverio.wolfpack.MyLocationUpdate");
            // Views must register for this exact action string to get the update.
            sendBroadcast(intent);

            // Publishing happens only while recording and is further throttled inside
            // sendLocationMessage.
            if (RunTopic.getInstance().getIsRecording()) {
                sendLocationMessage(location);
            }

        }
        else {
            if (runSimulated) {
                SimulatedRunManager.getInstance().stopLocationReporting();
            }
            // if there is null topic remove service - that should happen if we clicked finish run and service can be killed right away
            stopSelf();
        }
    }

    /**
     * Publishes a type 3 message only if logged in and more than 2000ms have passed since the last
     * one.
     */
    public void sendLocationMessage(Location location) {
        long now = MyDate.getTodayTimestamp();
        if(Auth.getInstance().isLogged() && now > lasttime + interval) {
            // Set before the message is built, so a failed build still uses up the 2s slot.
            lasttime = now;

            try {
                JSONObject messageJson = new JSONObject();
                messageJson.put("type", RunAmazonIotHandler.RUN_USER_LOCATION);

                JSONObject dataJson = new JSONObject();
                dataJson.put("userId", Auth.getInstance().getUser().getId());
                dataJson.put("lat", location.getLatitude());
                dataJson.put("lon", location.getLongitude());
                // Device clock at send time, not the fix time from location.getTime().
                dataJson.put("time", now);
                dataJson.put("speed", location.getSpeed());
                dataJson.put("bearing", location.getBearing());
                dataJson.put("runId", RunTopic.getInstance().getRun().getId());
                dataJson.put("userDistanceCovered", RunTopic.getInstance().getDistanceCovered());
                dataJson.put("userName", Auth.getInstance().getUser().getFirstName() + " " + Auth.getInstance().getUser().getLastName());
                messageJson.put("data", dataJson);

                if (RunTopic.getInstance() != null && RunTopic.getInstance().getAmazonIOT() != null) {
                    RunTopic.getInstance().getAmazonIOT().publish(messageJson.toString());
                }

            } catch (JSONException e) {
                Log.d("topic sending location", e.toString());
            }
        }
    }
}
