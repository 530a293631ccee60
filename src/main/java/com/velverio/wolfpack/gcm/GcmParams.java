/*
 * Checks whether Google Play services can be used on the device and keeps the GCM sender ID of the
 * cloud project. checkPlayServices returns true only on SUCCESS. Otherwise it either shows the
 * library's resolution dialog for a user-resolvable error or logs and finishes the given activity,
 * and it returns false in both cases.
 */
package com.velverio.wolfpack.gcm;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * keeps the google cloud messaging (GCM) parameters
 */
public class GcmParams {

    public static final String SenderId = "YOUR_GCM_SENDER_ID";   //GCM sender ID of the cloud project

    /**
     * Request code handed to the error dialog, which is the code the activity sees when the
     * resolution flow returns.
     */
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static boolean checkPlayServices(Activity act) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(act);
        if (result != ConnectionResult.SUCCESS) {
            if(googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(act, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                Log.d("DeviceMsg", "This device is not supported.");
                act.finish();
            }
            return false;
        }
        return true;
    }
}
