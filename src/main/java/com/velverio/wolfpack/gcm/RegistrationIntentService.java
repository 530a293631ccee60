package com.velverio.wolfpack.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.user.Auth;

/**
 * This IntentService retrieves the Firebase Instance ID token, saves it locally
 * and hands it to the auth module.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // This can be null while no ID has been generated yet. In that case nothing is stored
            // and Auth keeps its previous token.
            String token = FirebaseInstanceId.getInstance().getToken();
            if (token != null) {
                //save locally the GCM token
                MySharedPreferences mySharedPreferences = new MySharedPreferences(this);
                // The token is stored under "gcmToken" before Auth is told, so readers of that key
                // must use the same name.
                mySharedPreferences.writeString("gcmToken", token);
                    //passes the GCM-token to the auth module
                Auth.getInstance().setGcmToken(token);
            }
        }catch (Exception e) {
            // Any failure is only logged. The saved token and the Auth state stay as they were.
            Log.d("token exception", e.toString());
        }
    }
}
