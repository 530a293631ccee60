/*
 * Holds app settings read from Firebase Remote Config in one shared instance: countdown values,
 * which features are premium, whether the weekly offer is available, and a premium version number.
 * The constructor sets the bundled XML defaults, copies current values into the fields at once,
 * then starts a fetch whose completion copies the values in again. Getters only return these
 * cached fields, so they show the earlier values until the fetch callback has run.
 */
package com.velverio.wolfpack.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.velverio.wolfpack.R;

public class FirebaseConfigManager {
    /**
     * Created lazily by getInstance and then shared for the rest of the process.
     */
    private static FirebaseConfigManager manager;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private long recordRunTimer;
    private long startRunTimer;
    private boolean isRunRecordingPremium;
    private boolean isCaptureWaypointPremium;
    private boolean isAddWaypointPremium;
    private boolean isChatPremium;
    private boolean isWeeklySubscriptionAvailable;
    private long premiumVersion;

    public long getRecordRunTimer(){
        return recordRunTimer;
    }

    public long getStartRunTimer(){
        return startRunTimer;
    }

    public boolean isRunRecordingPremium(){
        return  isRunRecordingPremium;
    }

    public boolean isCaptureWaypointPremium(){
        return isCaptureWaypointPremium;
    }

    public boolean isAddWaypointPremium(){
        return isAddWaypointPremium;
    }

    public boolean isChatPremium(){
        return isChatPremium;
    }

    public boolean isWeeklySubscriptionAvailable(){
        return isWeeklySubscriptionAvailable;
    }

    public long getPremiumVersion(){
        return premiumVersion;
    }


    private FirebaseConfigManager() {
         mFirebaseRemoteConfig= FirebaseRemoteConfig.getInstance();
         FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()

                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

         mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Read before fetching, so the fields hold whatever Remote Config already has without
        // waiting on the network.
        updateValues();
         fetchValues();

    }

    public static FirebaseConfigManager getInstance(){
        if(manager==null){
            manager=new FirebaseConfigManager();
        }
        return manager;
    }


    private void fetchValues(){

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // The fields are refreshed whether or not the fetch succeeded; after a
                        // failure they are read again from the values Remote Config already held.
                        task.isSuccessful();
                       updateValues();
                    }
                });
    }

    /**
     * Copies each Remote Config key into its field; it is public so callers can refresh the cache
     * whenever the active values may have changed.
     */
    public void updateValues(){
        recordRunTimer = mFirebaseRemoteConfig.getLong("setting_recordenter_countdown_seconds");
        startRunTimer = mFirebaseRemoteConfig.getLong("setting_runenter_countdown_seconds");
        isRunRecordingPremium = mFirebaseRemoteConfig.getBoolean("Setting_Premium_RunRecording");
        isCaptureWaypointPremium = mFirebaseRemoteConfig.getBoolean("Setting_Premium_CaptureWaypoints");
        isAddWaypointPremium = mFirebaseRemoteConfig.getBoolean("Setting_Premium_Waypoints");
        isChatPremium = mFirebaseRemoteConfig.getBoolean("Setting_Premium_Chat_Unl");
        isWeeklySubscriptionAvailable = mFirebaseRemoteConfig.getBoolean("GetPremium_Weekly");
        premiumVersion = mFirebaseRemoteConfig.getLong("GetPremium_Version");
    }

}
