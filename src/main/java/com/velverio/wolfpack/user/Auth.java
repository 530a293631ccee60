package com.velverio.wolfpack.user;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.conn.ServerResponse;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.news.WhatsNew;
import com.velverio.wolfpack.run.RunTopic;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds and manages data on auth
 */
public class Auth {

    private static Auth instance;
    /**
     * 1000 * 60 * 60 * 3 = 10,800,000, which is three hours if counted in milliseconds. It is
     * added to lastAuthCheckTime, so it must share the unit of MyDate.getTodayTimestamp().
     */
    public static long AUTH_CHECK_PERIOD = 1000 * 60 * 60 * 3;

    /**
     * This is sent as "devicePlatform" in login and auth-check requests.
     */
    public static String PLATFORM = "android";

    private User user = null;
    private String token = null;
    private String awsEndpoint;
    private UserSettings userSettings;
    private UserAdditionalInfo userAdditionalInfo;
    private String userSettingsToUpdate;
    private String userToUpdate;
    private String gcmToken;
    private Long lastActiveTime;
    private String currentCountry;
    private String currentState;
    private long lastAuthCheckTime;
    private boolean checkPayment = false;
    private String refererId = "";
    /**
     * 0 is the default here, and nothing in this class resets it.
     */
    private int publicRunIdToNavigate = 0;

    // static instance storage
    private Auth() {
    }

    /**
     * The instance is created on first call. Every static method below goes through this one
     * instance, so Auth.getInstance().user and this.user are the same field.
     */
    public static Auth getInstance() {
        if (instance == null) {
            instance = new Auth();
        }
        return instance;
    }

    /*
    ----------------------------
    Methods for user's resources
    ----------------------------
    */

    public boolean isLogged() {
        // Being logged in depends only on the token. The user may still be null, for example while
        // loadLocalUser is reading.
        return this.token != null;
    }

    // DATA METHODS

    public User getUser() {
        return this.user;
    }

    // indicates whether to check the user account upgrade after app resume
    public boolean needsCheckPayment() {
        return checkPayment;
    }

    public void setCheckPayment(boolean checkPayment) {
        this.checkPayment = checkPayment;
    }

    public void setUser(User user) {

        // not overwrite the loginSource if one has been found and not present (this means a login has passed earlier)
        if (user != null && this.user != null && user.getLoginSource() == 0 && this.user.getLoginSource() != 0) {
            user.setLoginSource(this.user.getLoginSource());
        }
        this.user = user;
    }

    public void setUser(Context context, User user) {

        // in case a new user object arrives that doesn't have the account data param, re-use the old one
        if (user != null && !user.hasAccountType() && Auth.getInstance().user != null) {
            user.setUserAccountType(Auth.getInstance().user.getUserAccountType());
        }

        this.setUser(user);
        this.saveUserLocally(context);

        // retrieve the user payment status
        this.getPaymentStatus(context, null);
    }

    // save the user data to local storage
    public void saveUserLocally(Context context) {

        // get the shared preferences object
        MySharedPreferences mySharedPreferences = new MySharedPreferences(context);

        // If Jackson fails, userJson stays null and the stored "user" entry is overwritten with
        // null, the same as after a logout.
        String userJson = null;

        if (this.user != null) {

            // use Jackson for representing User as Json
            ObjectMapper mapper = new ObjectMapper();

            // write to string
            try {
                userJson = mapper.writeValueAsString(this.user);
            } catch (JsonProcessingException e) {
            }
        }
        mySharedPreferences.writeString("user", userJson);
    }

    /**
     * get the user home address from shared prefs
     *
     * @param context for accessing memory
     */
    public void getSavedUserHomeAddress(Context context, final ResponseHandler handler) {
        // This passes the stored JSON through unparsed. It may be null after a logout.
        new MySharedPreferences(context).readString("homeAddress", new MySharedPreferences.EventHandler<String>() {
            @Override
            public void handle(String homeAddressJson) {
                handler.handle(homeAddressJson);
            }
        });
    }


    /**
     * calls users/get/account/type service to retrieve user's payment status
     */
    public void getPaymentStatus(final Context context, final ResponseHandler handler) {

        // Without internet, nothing is sent and the handler is never called.
        if (MyServerParams.getInstance().hasInternet()) {

            // build the response handler span object
            ResponseHandler getPaymentStatusResponseHandler = new ResponseHandler() {
                @Override
                public void handle(String responseStr) {

                    MyResponse serverResponse = new MyResponse(responseStr);

                    if (serverResponse.succeed()) {

                        try {
                            // The account type sits in the "data" array inside the data string,
                            // and only the first element is read.
                            JSONArray dataArray = (new JSONObject(serverResponse.getDataArrayStr())).getJSONArray("data");

                            // fetch the user account type and set it to the object
                            if (dataArray.length() > 0) {
                                JSONObject dataObject = (JSONObject) dataArray.get(0);
                                // The user can be cleared before the response arrives, so this
                                // check keeps a logged-out state from being re-saved.
                                if (user != null && dataObject != null) {
                                    // If "userAccountType" is missing, getInt throws, the error is
                                    // only printed, and the handler still runs.
                                    user.setUserAccountType(dataObject.getInt("userAccountType"));
                                    saveUserLocally(context);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // launch the parameter handler if present
                    if (handler != null) {
                        // The handler gets the raw response whether the request succeeded or
                        // failed.
                        handler.handle(responseStr);
                    }
                }
            };

            // performs the request
            MyServerParams.getConnection().post(context, "users/get/account/type", MyRequest.dataRequestObject(null), getPaymentStatusResponseHandler);
        }
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken(Context context, String token) {
        this.setToken(token);
        (new MySharedPreferences(context)).writeString("token", token);
    }


    public String getAwsEndpoint() {
        return awsEndpoint;
    }

    public void setAwsEndpoint(String awsEndpoint) {
        this.awsEndpoint = awsEndpoint;
    }

    public void setAwsEndpoint(Context context, String awsEndpoint) {
        this.setAwsEndpoint(awsEndpoint);
        (new MySharedPreferences(context)).writeString("awsEndpoint", awsEndpoint);
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    public void setUserSettings(Context context, UserSettings userSettings) {
        this.setUserSettings(userSettings);

        MySharedPreferences sharedPreferences = new MySharedPreferences(context);

        // use Jackson for writing
        ObjectMapper mapper = new ObjectMapper();
        try {
            String settingsStr = mapper.writeValueAsString(userSettings);
            sharedPreferences.writeString("userSettings", settingsStr);
        } catch (JsonProcessingException e) {
            Log.d("json proc ex", e.toString());
        }
    }


    public UserAdditionalInfo getUserAdditionalInfo() {
        return userAdditionalInfo;
    }

    public void setUserAdditionalInfo(UserAdditionalInfo userAdditionalInfo) {
        this.userAdditionalInfo = userAdditionalInfo;
    }

    public void setUserAdditionalInfo(Context context, UserAdditionalInfo userAdditionalInfo) {
        this.setUserAdditionalInfo(userAdditionalInfo);

        MySharedPreferences sharedPreferences = new MySharedPreferences(context);

        // use Jackson for writing
        ObjectMapper mapper = new ObjectMapper();
        try {
            String settingsStr = mapper.writeValueAsString(userAdditionalInfo);
            sharedPreferences.writeString("userAdditionalInfo", settingsStr);
        } catch (JsonProcessingException e) {
            Log.d("json proc ex", e.toString());
        }
    }


    /**
     * Despite its name, this returns the pending settings string and changes nothing.
     */
    public String setUserSettingsToUpdate() {
        return userSettingsToUpdate;
    }

    public void setUserSettingsToUpdate(String userSettingsToUpdate) {
        this.userSettingsToUpdate = userSettingsToUpdate;
    }

    public void setUserSettingsToUpdate(Context context, String userSettingsToUpdateStr) {
        this.setUserSettingsToUpdate(userSettingsToUpdateStr);
        (new MySharedPreferences(context)).writeString("userSettingsToUpdate", userSettingsToUpdateStr);
    }


    public String getUserToUpdate() {
        return userToUpdate;
    }

    public void setUserToUpdate(String userToUpdate) {
        this.userToUpdate = userToUpdate;
    }

    public void setUserToUpdate(Context context, String userToUpdate) {
        this.setUserToUpdate(userToUpdate);
        (new MySharedPreferences(context)).writeString("userToUpdate", userToUpdate);
    }

    // GCM

    public String getGcmToken() {
        return gcmToken;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
    }

    // GEOLOCATION

    public String getCurrentCountry() {
        return currentCountry;
    }

    public void setCurrentCountry(String currentCountry) {
        this.currentCountry = currentCountry;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public long getLastAuthCheckTime() {
        return lastAuthCheckTime;
    }

    public void setLastAuthCheckTime(long lastAuthCheckTime) {
        this.lastAuthCheckTime = lastAuthCheckTime;
    }

    // time the app was last active
    public Long getLastActiveTime() {
        return this.lastActiveTime;
    }


    public void setLastActiveTime(Long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public void setLastActiveTime(Context context, Long lastActiveTime) {
        this.setLastActiveTime(lastActiveTime);
        (new MySharedPreferences(context)).writeString("appResumeTime", lastActiveTime + "");
    }


    public String getAppVersion(Context context) {
        String result = "";
        try {
            // If the package cannot be found, this returns "" and the requests send that as
            // appVersion.
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName; // app version
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("package err", e.toString());
        }
        return result;
    }

    public String getRefererId() {
        return refererId;
    }

    public int getPublicRunIdToNavigate() {
        return publicRunIdToNavigate;
    }


    public void setRefererId(String refererId) {
        this.refererId = refererId;
    }

    public void setPublicRunIdToNavigate(int publicRunIdToNavigate) {
        this.publicRunIdToNavigate = publicRunIdToNavigate;
    }

    /*
    -----------------------------
    Methods that make calls to AUTH module related to user
    ------------------------------
    */

    /**
     * calls user/auth to create a session
     *
     * @param context  for in memory storage
     * @param email    user email
     * @param password user password
     * @param handler  called with the server response
     */
    public static void login(final Context context, String email, String password, final ResponseHandler handler) {

        // build the response handler span object
        ResponseHandler m = new ResponseHandler() {
            @Override
            public void handle(String responseStr) {

                MyResponse serverResponse = new MyResponse(responseStr);

                if (serverResponse.succeed()) {

                    // use Jackson for deserialising
                    ObjectMapper mapper = new ObjectMapper();

                    // get the user json from cast context (pscUser)
                    String userJson = serverResponse.getJSONForCast("pscUser");

                    // set user token to local file
                    Auth.getInstance().setToken(context, serverResponse.getStringObject("token"));

                    // login time
                    String previousLoginTimeIntervalStr = serverResponse.getStringObject("previousLoginTimeInterval");
                    // A missing or non-numeric interval becomes 0 so parseLong gets digits. A
                    // leading minus sign is not a digit, so negative values also become 0.
                    if (TextUtils.isEmpty(previousLoginTimeIntervalStr) || !TextUtils.isDigitsOnly(previousLoginTimeIntervalStr)) {
                        previousLoginTimeIntervalStr = "0";
                    }
                    Long previousLoginTime = Long.parseLong(previousLoginTimeIntervalStr);

                    // attempt to parse the user object and return error (if any)
                    try {

                        // set the retrieved user
                        User user = mapper.readValue(userJson, User.class);

                        // app does not support admin login
                        if (user.isAdmin()) {
                            logout(context, null);
                            handler.handle("");
                            return;
                        }

                        // set the login time
                        user.setPreviousLoginTimeInterval(previousLoginTime);

                        // retrieve the emergency contact
                        user.setEmergencyContact(mapper.readValue(userJson, EmergencyContact.class));

                        // set the login source
                        user.setLoginSource(User.SOURCE_REG);

                        // This also saves the user locally and starts a payment-status request.
                        Auth.getInstance().setUser(context, user);

                        // set last auth check to today
                        Auth.getInstance().setLastAuthCheckTime(MyDate.getTodayTimestamp());

                        // check the user current premium info
                        if (!Auth.getInstance().getUser().userPremium()) {

                            // get the payment history status in async mode
                            Auth.getInstance().setCheckPayment(true);
                        }


                    } catch (Exception e) {
                        MyAlert.alertWin(context, e.toString());
                    }
                }

                // handler must not be null here. It runs on both success and failure.
                handler.handle(responseStr);
            }
        };

        // get the connection object
        ServerConnection conn = MyServerParams.getConnection();

        // get the params map
        JSONObject paramsObj = new JSONObject();
        // If building the parameters throws, an alert is shown and the request is still sent with
        // whatever was put so far.
        try {

            paramsObj.put("username", email);
            paramsObj.put("password", password);

            JSONObject authParamObject = new JSONObject();
            authParamObject.put("devicePlatform", PLATFORM);
            authParamObject.put("appVersion", Auth.getInstance().getAppVersion(context));
            // This reads the in-memory GCM token, which stays null until setGcmToken is called.
            // Facebook login and checkAuth read the stored "gcmToken" preference instead.
            authParamObject.put("deviceToken", Auth.getInstance().getGcmToken());

            paramsObj.put("params", authParamObject);

        } catch (JSONException e) {
            MyAlert.alertWin(context, e.toString());
        }

        // build request
        JSONObject myRequest = MyRequest.dataRequestObject(paramsObj);

        // perform the request
        conn.post(context, "user/auth", myRequest, m);
    }

    /**
     * calls user/auth/facebook to create a session
     *
     * @param context       for in memory storage
     * @param facebookToken facebookToken
     * @param handler       called with the server response
     */
    public static void facebookLogin(final Context context, String facebookToken, final ResponseHandler handler) {

        // build the response handler span object
        ResponseHandler m = new ResponseHandler() {
            @Override
            public void handle(String responseStr) {

                MyResponse serverResponse = new MyResponse(responseStr);

                if (serverResponse.succeed()) {

                    // use Jackson for deserialising
                    ObjectMapper mapper = new ObjectMapper();

                    // get the user json from cast context (pscUser)
                    String userJson = serverResponse.getJSONForCast("pscUser");

                    // set user token to local file
                    Auth.getInstance().setToken(context, serverResponse.getStringObject("token"));

                    // login time
                    String previousLoginTimeIntervalStr = serverResponse.getStringObject("previousLoginTimeInterval");
                    if (TextUtils.isEmpty(previousLoginTimeIntervalStr) || !TextUtils.isDigitsOnly(previousLoginTimeIntervalStr)) {
                        previousLoginTimeIntervalStr = "0";
                    }
                    Long previousLoginTime = Long.parseLong(previousLoginTimeIntervalStr);

                    // attempt to parse the user object and return error (if any)
                    try {

                        // set the retrieved user
                        User user = mapper.readValue(userJson, User.class);

                        // app does not support admin login
                        if (user.isAdmin()) {
                            logout(context, null);
                            handler.handle("");
                            return;
                        }

                        // set the login time
                        user.setPreviousLoginTimeInterval(previousLoginTime);

                        // retrieve the emergency contact
                        user.setEmergencyContact(mapper.readValue(userJson, EmergencyContact.class));

                        // set the login source
                        user.setLoginSource(User.SOURCE_FACEBOOK);

                        Auth.getInstance().setUser(context, user);

                        // set last auth check to today
                        Auth.getInstance().setLastAuthCheckTime(MyDate.getTodayTimestamp());

                        // check the user current premium info
                        if (!Auth.getInstance().getUser().userPremium()) {

                            // get the payment history status in async mode
                            Auth.getInstance().setCheckPayment(true);
                        }


                    } catch (Exception e) {
                        MyAlert.alertWin(context, e.toString());
                    }
                }

                handler.handle(responseStr);
            }
        };

        // get the connection object
        ServerConnection conn = MyServerParams.getConnection();

        // get the params map
        JSONObject paramsObj = new JSONObject();
        try {

            paramsObj.put("facebookToken", facebookToken);

            JSONObject authParamObject = new JSONObject();
            authParamObject.put("devicePlatform", PLATFORM);
            authParamObject.put("appVersion", Auth.getInstance().getAppVersion(context));
            authParamObject.put("deviceToken", MySharedPreferences.getValue(context, "gcmToken"));

            paramsObj.put("params", authParamObject);

        } catch (JSONException e) {
            MyAlert.alertWin(context, e.toString());
        }

        // build request
        JSONObject myRequest = MyRequest.dataRequestObject(paramsObj);

        // perform the request
        conn.post(context, "user/auth/facebook", myRequest, m);
    }


    // logs in the user in the app using a confirmation id
    public static void confirmUserAndLogin(final Context context, int confirmationAuthId, final ResponseHandler handler) {

        // build the response handler span object
        ResponseHandler m = new ResponseHandler() {
            @Override
            public void handle(String responseStr) {

                MyResponse serverResponse = new MyResponse(responseStr);

                if (serverResponse.succeed()) {

                    // use Jackson for deserialising
                    ObjectMapper mapper = new ObjectMapper();

                    // get the user json from cast context (pscUser)
                    String userJson = serverResponse.getJSONForCast("pscUser");

                    // set user token to local file
                    Auth.getInstance().setToken(context, serverResponse.getStringObject("token"));

                    // login time
                    String previousLoginTimeIntervalStr = serverResponse.getStringObject("previousLoginTimeInterval");
                    if (TextUtils.isEmpty(previousLoginTimeIntervalStr) || !TextUtils.isDigitsOnly(previousLoginTimeIntervalStr)) {
                        previousLoginTimeIntervalStr = "0";
                    }
                    Long previousLoginTime = Long.parseLong(previousLoginTimeIntervalStr);

                    // attempt to parse the user object and return error (if any)
                    try {

                        // set the retrieved user
                        User user = mapper.readValue(userJson, User.class);

                        // app does not support admin login
                        if (user.isAdmin()) {
                            logout(context, null);
                            if (handler != null) {
                                handler.handle("");
                            }
                            return;
                        }

                        // set the login time
                        user.setPreviousLoginTimeInterval(previousLoginTime);

                        // retrieve the emergency contact
                        user.setEmergencyContact(mapper.readValue(userJson, EmergencyContact.class));

                        // set the login source
                        user.setLoginSource(User.SOURCE_REG);

                        Auth.getInstance().setUser(context, user);

                    } catch (Exception e) {
                        MyAlert.alertWin(context, e.toString());
                    }
                }

                // The handler is optional here, unlike in login and facebookLogin.
                if (handler != null) {
                    handler.handle(responseStr);
                }
            }
        };

        // User.confirmUser sends the request, and the handler above turns a successful reply into
        // a session.
        User.confirmUser(context, confirmationAuthId, m);
    }

    /**
     * calls user/logout to clear user session
     *
     * @param context for in memory storage
     * @param handler called with the server response
     */
    public static void logout(final Context context, final ResponseHandler handler) {

        // build the response handler span object
        ResponseHandler m = new ResponseHandler() {
            @Override
            public void handle(String responseStr) {

                MyResponse serverResponse = new MyResponse(responseStr);

                // If the server refuses the logout, local data is kept.
                if (serverResponse.succeed()) {
                    clearLocalInfo(context);
                }

                if (handler != null) {
                    handler.handle(responseStr);
                }
            }
        };

        if (MyServerParams.getInstance().hasInternet()) {

            // get connection object
            ServerConnection conn = MyServerParams.getConnection();

            // build the request object
            JSONObject myRequest = MyRequest.dataRequestObject(null);

            // perform the request
            conn.post(context, "user/logout", myRequest, m);

        } else {

            // just clear local info
            clearLocalInfo(context);

            if (handler != null) {
                handler.handle("");
            }
        }
    }

    //region auth check

    // without handler
    public void checkAuth(Context context) {
        checkAuth(context, null);
    }

    // perform user/auth/check only when the session has already started
    public static void checkAuth(final Context context, final ResponseHandler handler) {

        // When not logged in, nothing is sent and the handler is not called.
        if (Auth.getInstance().isLogged()) {

            ResponseHandler m = new ResponseHandler() {
                @Override
                public void handle(String responseStr) {

                    MyResponse serverResponse = new MyResponse(responseStr);

                    if (serverResponse.succeed()) {

                        ObjectMapper mapper = new ObjectMapper();

                        // set the user object
                        try {
                            // The whole data string is parsed twice, once as User and once as
                            // EmergencyContact.
                            User user = mapper.readValue(serverResponse.getDataStr(), User.class);

                            if (user != null) {

                                user.setEmergencyContact(mapper.readValue(serverResponse.getDataStr(), EmergencyContact.class));

                                // features from previous logged user that are not sent on auth/check
                                if (Auth.getInstance().getUser() != null) {
                                    user.setLoginSource(Auth.getInstance().getUser().getLoginSource());
                                }

                                // for the rest, save the info from this session
                                Auth.getInstance().setUser(context, user);
                                // set last check to today
                                Auth.getInstance().setLastAuthCheckTime(MyDate.getTodayTimestamp());

                            }

                        } catch (IOException e) {
                            Log.d("auth ch err", e.toString());
                        }
                    }

                    if (handler != null) {
                        handler.handle(responseStr);
                    }
                }
            };

            try {
                JSONObject authCheckParams = new JSONObject();
                authCheckParams.put("devicePlatform", PLATFORM);
                authCheckParams.put("appVersion", Auth.getInstance().getAppVersion(context));
                authCheckParams.put("deviceToken", MySharedPreferences.getValue(context, "gcmToken"));

                // build request object
                JSONObject myRequest = MyRequest.dataRequestObject(authCheckParams);

                // perform the connection
                MyServerParams.getConnection().post(context, "user/auth/check", myRequest, m);

            } catch (JSONException e) {
                Log.d("auth check er", e.toString());
            }
        }
    }
    //endregion

    /*
    ----------------------------
    Methods for user's resources
    ----------------------------
    */

    /**
     * loads the additional data for the user
     *
     * @param context       for in memory storage
     * @param loaderHandler called with the server response
     */
    public void loadUserAdditionalInfo(final Context context, final ResponseHandler loaderHandler) {

        // retrieve the user id to load into
        if (Auth.getInstance().isLogged()) {

            // build the response handler span object of this method
            ResponseHandler m = new ResponseHandler() {
                @Override
                public void handle(String responseStr) {

                    ServerResponse serverResponse = new ServerResponse(responseStr);

                    if (serverResponse.succeed()) {

                        ObjectMapper mapper = new ObjectMapper();

                        // set the user object
                        try {
                            UserAdditionalInfo loadedAdditionalInfo = mapper.readValue(serverResponse.getDataFirstString(), UserAdditionalInfo.class);
                            // set additional info to holder and save locally
                            Auth.this.setUserAdditionalInfo(context, loadedAdditionalInfo);


                        } catch (IOException e) {
                            Log.d("add info parse", e.toString());
                        }
                    } else {
                        Log.d("add info err", serverResponse.getError(context));
                    }

                    // launch the parameter handler if present
                    if (loaderHandler != null) {
                        loaderHandler.handle(responseStr);
                    }
                }

            };

            // This needs a non-null user whenever a token is present.
            Auth.getInstance().getUser().loadAdditionalInfo(context, m);
        }
    }

    //region auth check periodically
    public void checkAuthPeriodically(Context context) {

        // Periodic checks stay off while lastAuthCheckTime is 0, and only login, facebookLogin and
        // a successful checkAuth set it. With the period of 10,800,000, a check at T fires again
        // only when the timestamp passes T + 10,800,000.
        if (this.lastAuthCheckTime != 0 && MyDate.getTodayTimestamp() > this.lastAuthCheckTime + AUTH_CHECK_PERIOD) {

            // still modify the auth check time
            this.lastAuthCheckTime = MyDate.getTodayTimestamp();

            checkAuth(context);
        }
    }

    //endregion

    // reset the resources that are saved locally
    // called on logout
    public static void clearLocalInfo(Context context) {

        // clear all run topic references
        if (RunTopic.getInstance() != null) {
            // Run topic and chat state are cleared before the fields below.
            RunTopic.removeInstance();
        }

        // clear counters from chat groups
        GroupChat.getInstance().clearAllChats();

        Auth.getInstance().setToken(context, null);
        // Besides clearing the stored user, this starts a payment-status request that is ignored
        // because the user is null.
        Auth.getInstance().setUser(context, null);
        Auth.getInstance().setAwsEndpoint(context, null);
        Auth.getInstance().setToken(context, null);
        Auth.getInstance().setUserToUpdate(context, null);
        Auth.getInstance().setUserSettingsToUpdate(context, null);
        Auth.getInstance().setUserSettings(context, null);
        Auth.getInstance().setLastActiveTime(context, null);
        Auth.getInstance().setUserAdditionalInfo(context, null);
        // The referer id goes back to its initial "" and is kept in memory only.
        Auth.getInstance().setRefererId("");

        // clear google payment details
        Payment.getInstance().clearGooglePaymentDetailsFromLocal(context);
        // clear local whats new message
        WhatsNew.clearLocalMessage(context);

        // clear user stats data
        UserStats.saveTripDataLocally(context, null);


        // clear sharedpreference data (not the application users though)
        MySharedPreferences mySharedPreferences = new MySharedPreferences(context);
        // Writing null clears each preference key. The comment above means the application user
        // list is not touched.
        mySharedPreferences.writeString("facebook_alt_email_popup", null);
        mySharedPreferences.writeString("userStats", null);
        mySharedPreferences.writeString("homeAddress", null);

        // clear database (asynchronously)
        new AsyncTask<Void, Void, String>() {
            protected String doInBackground(Void... urls) {

                // Clears the runs, packs, chat, waypoint, FAQ and logbook tables in "wolfpack.db".
                DatabaseManager databaseManager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                databaseManager.openDatabase();

                databaseManager.clearTable("runs");
                databaseManager.clearTable("packs");
                databaseManager.clearTable("pack_chat_messages");
                databaseManager.clearTable("run_chat_messages");
                databaseManager.clearTable("waypoints");
                databaseManager.clearTable("faq_questions");
                databaseManager.clearTable("faq_categories");
                databaseManager.clearTable("packs_for_logbook");

                databaseManager.closeDatabase();

                return null;
            }
        }.execute();
    }


    /**
     * listener notified once the local data of the application has been loaded
     */
    public interface LocalDataListener {
        void onLocalLoadComplete();
    }

    /**
     * load data from local storage of the application if it's available
     *
     * @param context  for in memory storage
     * @param listener response listener interface
     */
    public void loadLocalUser(Context context, final LocalDataListener listener) {

        // the number of data objects retrieved at this moment
        final int[] loadedCounts = {0};

        // get the shared preferences object
        MySharedPreferences mySharedPreferences = new MySharedPreferences(context);

        // load token from file
        mySharedPreferences.readString("token", new MySharedPreferences.EventHandler<String>() {
            @Override
            public void handle(String token) {
                Auth.this.setToken(token);

                // listener here
                loadedCounts[0] += 1;
                if (loadedCounts[0] == 4 && listener != null) {
                    listener.onLocalLoadComplete();
                }
            }
        });

        // load awsEndpoint from file
        mySharedPreferences.readString("awsEndpoint", new MySharedPreferences.EventHandler<String>() {
            @Override
            public void handle(String awsEndpointStr) {
                Auth.this.setAwsEndpoint(awsEndpointStr);

                // listener here
                loadedCounts[0] += 1;
                if (loadedCounts[0] == 4 && listener != null) {
                    listener.onLocalLoadComplete();
                }
            }
        });

        // load user from file
        mySharedPreferences.readString("user", new MySharedPreferences.EventHandler<String>() {
            @Override
            public void handle(String userJson) {

                // use Jackson for reading
                ObjectMapper mapper = new ObjectMapper();

                // attempt to parse the user object
                try {
                    // A missing or unparsable stored user throws here, and the count below still
                    // runs.
                    User loadedUser = mapper.readValue(userJson, User.class);
                    Auth.this.setUser(loadedUser);

                } catch (Exception e) {
                }

                // listener here
                loadedCounts[0] += 1;
                if (loadedCounts[0] == 4 && listener != null) {
                    listener.onLocalLoadComplete();
                }
            }
        });

        // load user settings from file
        mySharedPreferences.readString("userSettings", new MySharedPreferences.EventHandler<String>() {
            @Override
            public void handle(String userSettingsStr) {

                // use Jackson for reading
                ObjectMapper mapper = new ObjectMapper();

                try {

                    // Settings count toward the total even when none are stored, like the user
                    // above.
                    if (userSettingsStr != null) {
                        UserSettings loadedUserSettings = mapper.readValue(userSettingsStr, UserSettings.class);
                        Auth.this.setUserSettings(loadedUserSettings);
                    }

                    // listener here
                    loadedCounts[0] += 1;
                    if (loadedCounts[0] == 4 && listener != null) {
                        listener.onLocalLoadComplete();
                    }


                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * This form has no callback. The endpoint is only stored.
     */
    public static void loadAwsEndpoint(final Context context) {
        Auth.loadAwsEndpoint(context, null);
    }

    public static void loadAwsEndpoint(final Context context, final ResponseHandler endpointHandler) {

        // the response handler span object
        ResponseHandler m = new ResponseHandler() {
            @Override
            public void handle(String responseStr) {

                MyResponse serverResponse = new MyResponse(responseStr);

                if (serverResponse.succeed()) {

                    try {
                        JSONObject resultObj = serverResponse.getResult();
                        JSONArray dataArray = resultObj.getJSONArray("data");
                        // Only the first data element is used. A non-string value throws
                        // ClassCastException, which the catch below logs, and the endpoint stays
                        // unchanged.
                        String endpointStr = (String) dataArray.get(0);
                        // This saves the endpoint in memory and in preferences under
                        // "awsEndpoint".
                        Auth.getInstance().setAwsEndpoint(context, endpointStr);
                        Log.d("endpoint", endpointStr);

                    } catch (Exception e) {
                        Log.d("endpoint parse error", e.toString());
                    }
                }

                if (endpointHandler != null) {
                    endpointHandler.handle(responseStr);
                }
            }
        };

        // There is no connectivity check here, unlike getPaymentStatus and logout.
        MyServerParams.getConnection().post(context, "users/get/sns/endpoint/arn", MyRequest.dataRequestObject(null), m);
    }


    /**
     * calls users/update/location to set the user's last current location
     *
     * @param context     for in memory storage
     * @param currentLat  current latitude
     * @param currentLong current longitude
     * @param handler     called with the server response
     */
    public void updateCurrentLocations(Context context, double currentLat, double currentLong, ResponseHandler handler) {

        // return if no user or not logged
        if (!this.isLogged()) {
            // When not logged in, this returns without calling the handler. The same holds for
            // updateUserReferrerId and updateAppVersion.
            return;
        }

        try {
            JSONObject paramsObj = new JSONObject();

            // org.json's put throws JSONException for NaN or infinite coordinates. That exception
            // is only logged, and nothing is sent.
            paramsObj.put("lastLocationLatitude", currentLat);
            paramsObj.put("lastLocationLongitude", currentLong);

            MyServerParams.getConnection().post(context, "users/update/location", MyRequest.dataRequestObject(paramsObj), handler);
        } catch (JSONException e) {
            Log.d("loc upd err", e.toString());
        }
    }


    // in case of facebook alternate email is present, verify it
    public static void verifyAlternateEmail(final Context context, String altEmailToSend, final ResponseHandler handler) {

        // send the actual verification
        User.confirmAlternateEmail(context, altEmailToSend, new ResponseHandler() {
            // This only forwards the response, and a null handler is allowed.
            @Override
            public void handle(String responseStr) {
                if (handler != null) {
                    handler.handle(responseStr);
                }
            }
        });
    }


    //region reset account password
    // resets the password using the user token and logs in the user
    public static void resetPasswordAndLogin(final Context context, String userToken, String password, final ResponseHandler handler) {

        // build the response handler span object
        ResponseHandler m = new ResponseHandler() {
            @Override
            public void handle(String responseStr) {

                MyResponse serverResponse = new MyResponse(responseStr);

                if (serverResponse.succeed()) {

                    // use Jackson for deserialising
                    ObjectMapper mapper = new ObjectMapper();

                    // get the user json from cast context (pscUser)
                    String userJson = serverResponse.getJSONForCast("pscUser");

                    // set user token to local file
                    Auth.getInstance().setToken(context, serverResponse.getStringObject("token"));

                    // login time
                    String previousLoginTimeIntervalStr = serverResponse.getStringObject("previousLoginTimeInterval");
                    if (TextUtils.isEmpty(previousLoginTimeIntervalStr) || !TextUtils.isDigitsOnly(previousLoginTimeIntervalStr)) {
                        previousLoginTimeIntervalStr = "0";
                    }
                    Long previousLoginTime = Long.parseLong(previousLoginTimeIntervalStr);

                    // attempt to parse the user object and return error (if any)
                    try {

                        // set the retrieved user
                        User user = mapper.readValue(userJson, User.class);

                        // app does not support admin login
                        if (user.isAdmin()) {
                            logout(context, null);
                            if (handler != null) {
                                handler.handle("");
                            }
                            return;
                        }

                        // set the login time
                        user.setPreviousLoginTimeInterval(previousLoginTime);

                        // retrieve the emergency contact
                        user.setEmergencyContact(mapper.readValue(userJson, EmergencyContact.class));

                        // set the login source
                        user.setLoginSource(User.SOURCE_REG);

                        Auth.getInstance().setUser(context, user);

                    } catch (Exception e) {
                        MyAlert.alertWin(context, e.toString());
                    }
                }

                if (handler != null) {
                    handler.handle(responseStr);
                }
            }
        };

        // User.resetPasswordWithToken sends the request, and the handler above processes its
        // response.
        User.resetPasswordWithToken(context, password, userToken, m);
    }
    //endregion


    public void updateUserReferrerId(Context context, String refId, ResponseHandler handler) {

        // return if no user or not logged
        if (!this.isLogged()) {
            return;
        }

        try {

            JSONObject paramsObj = new JSONObject();
            paramsObj.put("referrerId", refId);
            MyServerParams.getConnection().post(context, "user/referrer/update", MyRequest.dataRequestObject(paramsObj), handler);

        } catch (JSONException e) {
            Log.d("ref upd err", e.toString());
        }

    }


    public void updateAppVersion(Context context, ResponseHandler handler) {

        // return if no user or not logged
        if (!this.isLogged()) {
            return;
        }

        // Here the version is nested under "params". The location and referrer updates send their
        // fields at the top level.
        JSONObject obj = new JSONObject();
        try {

            JSONObject paramsObj = new JSONObject();
            paramsObj.put("appVersion", Auth.getInstance().getAppVersion(context));

            obj.put("params", paramsObj);

            MyServerParams.getConnection().post(context, "user/edit/session", MyRequest.dataRequestObject(obj), handler);
        } catch (JSONException e) {
            Log.d("ref upd err", e.toString());
        }
    }
}
