/*
 * Watches connectivity broadcasts and, on each change from offline to online, replays work that
 * was queued while offline. onStartCommand registers one ConnectivityChangeReceiver per service
 * instance, whose callbacks update the shared MyServerParams internet flag; onDestroy unregisters
 * it. afterConnectEvent reads pending flags from MySharedPreferences to push user settings and the
 * user profile. It also syncs chat and captured waypoints, broadcasts that the connection is back
 * and finishes a stored free run. Finishing a free run chains uploadFreeRunImage into
 * finishFreeRun, which resolves the end address, completes the run on the server and clears the
 * stored run on success.
 */
package com.velverio.wolfpack.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ConnectivityChangeReceiver;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.UserSettings;
import com.velverio.wolfpack.util.BitmapUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class InternetConnectionService extends Service {

    /**
     * Null until the first start command; checking it keeps repeated starts from registering a
     * second receiver.
     */
    private ConnectivityChangeReceiver connectivityChangeReceiver;

    public InternetConnectionService() {
    }

    @Override
    public int onStartCommand(Intent i, int flags, int startId)
    {

        if(connectivityChangeReceiver == null) {
            ConnectivityChangeReceiver.ConnectionChange connectionChange = new ConnectivityChangeReceiver.ConnectionChange() {
                @Override
                public void isConnected(int networkType) {

                    // The flag is read before it is set to true, so afterConnectEvent fires only
                    // when the last known state was offline; repeated connected broadcasts do
                    // nothing more.
                    if(!MyServerParams.getInstance().hasInternet()){
                        afterConnectEvent();
                    }

                    MyServerParams.getInstance().internet(true);
                    Log.d("internet", "connected");
                }

                @Override
                public void isDisconnected() {
                    MyServerParams.getInstance().internet(false);
                    Log.d("internet", "disconnected");
                }
            };

            // Initialize the broadcast receiver
            connectivityChangeReceiver = new ConnectivityChangeReceiver(connectionChange);
            // Listens for the connectivity change broadcast by its literal action name.
            registerReceiver(connectivityChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }


        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onDestroy()
    {
        // The receiver is non-null only if it was registered, so nothing is unregistered when the
        // service was never started.
        if(connectivityChangeReceiver != null)
            unregisterReceiver(connectivityChangeReceiver);
    }


    /**
     * Each queued item is marked in shared preferences by the value "1". The mark is reset to an
     * empty string before sending, so each mark leads to at most one upload.
     */
    public void afterConnectEvent(){

        final Context context = this;

        // This instance is reused later by the freeRun read and its nested freeRunImage read.
        MySharedPreferences sharedPreferences = new MySharedPreferences(this);

        sharedPreferences.readString("userSettingsToUpdate", new MySharedPreferences.EventHandler<String>() {
            @Override
            public void handle(String state) {
                // compareTo("1") == 0 matches exactly "1"; an empty or any other value skips the
                // upload.
                if (Auth.getInstance().isLogged() && state != null && state.compareTo("1") == 0) {
                    //reset state
                    Auth.getInstance().setUserSettingsToUpdate(context, "");

                    UserSettings.loadUserSettingsFromLocal(context, new UserSettings.UserSettingsLoader() {
                        @Override
                        public void userSettingsLoaded() {

                            UserSettings userSettings = Auth.getInstance().getUserSettings();

                            //Upload updated user settings to server
                            try {

                                // Settings with null data are not sent. The object goes through
                                // Jackson to a string and then into org.json, because
                                // MyRequest.dataRequestArray takes a JSONObject.
                                if (userSettings.getData() != null) {

                                    //Map data to JSON object
                                    ObjectMapper objectMapper = new ObjectMapper();
                                    String userSettingsStr = objectMapper.writeValueAsString(userSettings);
                                    JSONObject userSettingsJSON = new JSONObject(userSettingsStr);

                                    //Set posting parameters and post
                                    MyServerParams.getConnection().post(context, "user/preferences/edit", MyRequest.dataRequestArray(userSettingsJSON, "data"), null);

                                }
                            } catch (JSONException e) {
                                Log.d("user sett save", e.toString());
                            } catch (JsonProcessingException e) {
                                Log.d("user sett pro", e.toString());
                            }
                        }
                    });
                }
            }
        });

        new MySharedPreferences(this).readString("userToUpdate", new MySharedPreferences.EventHandler<String>() {
            @Override
            public void handle(String state) {
                if (Auth.getInstance().isLogged() && state != null && state.compareTo("1") == 0) {
                    //reset state
                    Auth.getInstance().setUserToUpdate(context, "");

                    // A null handler is passed, so the result of the profile update is not
                    // observed here.
                    Auth.getInstance().getUser().update(context, null);
                }
            }
        });


        // Chat counts and locally captured waypoints are synced only for a logged-in user.
        if(Auth.getInstance().isLogged()){
            GroupChat.getInstance().loadUnreadMsgCntFromServer(this);
            Run.sendLocalCapturedWaypoints(this);
        }

        // The restored-connection broadcast is sent whatever the login state.
        Intent intent = new Intent("com.velverio.wolfpack.InternetConnectionRestored");
        sendBroadcast(intent);

        if(Auth.getInstance().isLogged()){
            GroupChat.getInstance().handlePendingMessages(this);
        }

        sharedPreferences.readString("freeRun", new MySharedPreferences.EventHandler<String>() {
            @Override
            public void handle(String runJSON) {

                // The stored run is skipped when it is empty or is the text null in any letter
                // case.
                if (Auth.getInstance().isLogged() && !TextUtils.isEmpty(runJSON) && runJSON.toLowerCase().compareTo("null") != 0) {

                    Run run = new Run();

                    try {
                        //deserialize JSON string to run
                        ObjectMapper objectMapper = new ObjectMapper();
                        // A parse failure logs and returns, leaving the stored run and image in
                        // place.
                        run = objectMapper.readValue(runJSON, Run.class);
                    } catch (IOException e) {
                        Log.d("user sett err", e.toString());
                        return;
                    }

                    final Run finalRun = run;

                    // The image is read only after the run has parsed. A missing image still
                    // reaches finishFreeRun through uploadFreeRunImage.
                    sharedPreferences.readString("freeRunImage", new MySharedPreferences.EventHandler<String>() {
                        @Override
                        public void handle(String imageBytes) {
                            uploadFreeRunImage(imageBytes, finalRun);
                        }
                    });

                }
            }
        });


    }

    /**
     * Both paths end in finishFreeRun: either the handler runs after the upload, or it is called
     * directly with a placeholder result when no image bytes are stored. The handler ignores its
     * result, so the run is finished whatever the upload reports.
     */
    private void uploadFreeRunImage(String runImageBytes, final Run run){

        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String result) {
                finishFreeRun(run);
            }
        };

        if(runImageBytes != null) {
            MyCustomProgressBar progressBar = new MyCustomProgressBar(getApplicationContext());

            run.uploadRunImage(getApplicationContext(), BitmapUtils.stringToBitmap(runImageBytes), progressBar.getProgressBar(), responseHandler);
        }
        else{
            responseHandler.handle("not uploaded");
        }

    }


    private void finishFreeRun(final Run run){
        final Context context = this;
        // Reverse geocodes the run's end point. A null or empty address line is shown as a
        // connection error, and the stored run stays in place for a later reconnect.
        MyLocation.getLocationInfoAsync(this, run.getEndingPointLatitude(), run.getEndingPointLongitude(), new MyLocation.AddressLoaderListener() {
            @Override
            public void onAddressLoaded(Address address) {
                String addressTxt = MyLocation.getAddressLine(address);

                if (addressTxt == null || addressTxt.isEmpty() ) {
                    //problem with internet connection
                    MyAlert.alertSuccessWin(context, "", getString(R.string.error_internet_connection));
                }
                else{

                    // Status and end point name are set on the local run before changeRunStatus
                    // sends it.
                    run.setStatus(Run.RUN_STATUS_COMPLETED);
                    run.setEndingPointName(addressTxt);

                    run.changeRunStatus(context, new ResponseHandler() {
                        @Override
                        public void handle(String result) {

                            try {
                                MyResponse response = new MyResponse(result);
                                // The stored run and image are cleared only when the server
                                // reports success. On failure or a parse exception they remain, so
                                // the next reconnect tries again.
                                if (response.succeed()) {

                                    MySharedPreferences sharedPreferences = new MySharedPreferences(context);
                                    sharedPreferences.writeString("freeRun", null);
                                    sharedPreferences.writeString("freeRunImage", null);

                                }
                            } catch (Exception e) {
                                Log.d("free run finish err", e.toString());
                            }

                        }
                    });

                }
            }
        });
    }

}
