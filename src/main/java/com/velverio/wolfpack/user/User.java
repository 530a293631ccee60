/*
 * Holds one user's account and profile, reads and writes it as JSON with Jackson, and sends user,
 * password, verification and address requests to the server. Each request gets the shared
 * connection from MyServerParams, wraps an org.json body with MyRequest.dataRequestObject, and
 * passes the reply to the caller's ResponseHandler. Country, state, postal code and the server-set
 * flag live in a nested LocationDetails, which the setters create on first use. Account type and
 * premium status are derived from an explicit type when it is set, otherwise from the paid-period
 * buffer compared with today's timestamp. register and update serialize the whole object, then add
 * the emergency contact as flat "ec*" keys.
 */
package com.velverio.wolfpack.user;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.util.Date.DateConverter;
import com.velverio.wolfpack.util.Date.DateFormats;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unknown keys in server JSON are skipped, so fromJson does not fail when the payload has more
 * fields than this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {
    public static final String USER_CONFIRMATION_PATH = "/verify/";
    public static final String ALT_EMAIL_CONFIRMATION_PATH = "/confirm-alternate-email/";
    public static final String PASSWORD_RESET_PATH = "/reset/";

    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public static final int SOURCE_REG = 1;
    public static final int SOURCE_FACEBOOK = 2;

    /**
     * An id of 0 means no loaded user, and getWelcomeMsg returns null for it.
     */
    protected int id = 0;
    protected String username = null;
    protected String password = null;
    protected String firstName = null;
    protected String lastName = null;
    protected String nickname = null;
    protected String phone = null;
    protected String phoneCountryCode = null;
    protected String pictureUrl = null;
    /**
     * Stays null until a location setter or deserialization fills it, so the location getters must
     * tolerate null.
     */
    protected LocationDetails locationDetails = null;
    protected int loginSource = 0;
    protected boolean isAdmin;
    protected int muted;
    protected int registrationSource;
    protected boolean profilePrivate = false;
    protected Charity charity = null;
    /**
     * Starts as true, so a user built locally counts as verified until set otherwise.
     */
    private boolean verified = true;
    protected String alternateEmail;
    protected Integer alternateEmailVerified;

    private EmergencyContact emergencyContact = null;
    private Motorcycle motorcycle = null;
    /**
     * A null or 0 value makes firstLogin() return true.
     */
    protected Long previousLoginTimeInterval;
    /**
     * Starts as an empty container rather than null, so getUserVehicles() is non-null unless a
     * caller sets null.
     */
    private UserVehicles vehicles = new UserVehicles();
    protected long paidPeriodEndDate;
    /**
     * Read only when userAccountType is null: premium holds while today's timestamp from MyDate is
     * strictly below this value, so both must use the same units.
     */
    protected long paidPeriodEndDateBuffer;
    /**
     * Only the value 1 counts as passed; null, 0 and any other value do not.
     */
    protected Integer onboardingPassed;
    protected String uniqueId;
    /**
     * Null or 0 means no explicit type, and getUserAccountType then derives 1 or 2; userPremium
     * treats 2 and 3 as premium.
     */
    private Integer userAccountType;
    protected Integer gender;
    protected boolean ecPrivate;

    /**
     * Maps the JSON key "friend" to this field, which matches the name Jackson derives from
     * getFriend().
     */
    @JsonProperty("friend")
    protected Boolean isFriend;

    protected Integer friendshipRequestStatus;


    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNickname() {
        return nickname;
    }

    public Boolean isProfilePrivate() {
        return profilePrivate;
    }

    /**
     * The Boolean is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setProfilePrivate(Boolean profilePrivate) {
        this.profilePrivate = profilePrivate;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAlternateEmail() {
        return alternateEmail;
    }

    public void setAlternateEmail(String alternateEmail) {
        this.alternateEmail = alternateEmail;
    }

    public Integer getAlternateEmailVerified() {
        return alternateEmailVerified;
    }

    public void setAlternateEmailVerified(Integer alternateEmailVerified) {
        this.alternateEmailVerified = alternateEmailVerified;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getRegistrationSource() {
        return registrationSource;
    }

    public void setRegistrationSource(int registrationSource) {
        this.registrationSource = registrationSource;
    }

    public void setEmergencyContact(EmergencyContact emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public Motorcycle getMotorcycle() {
        return motorcycle;
    }

    public void setMotorcycle(Motorcycle motorcycle) {
        this.motorcycle = motorcycle;
    }

    public UserVehicles getUserVehicles() {
        return vehicles;
    }

    public void setUserVehicles(UserVehicles vehicles) {
        this.vehicles = vehicles;
    }


    public int getId() {
        return id;
    }

    /**
     * Returns the raw int, not a boolean, so callers compare it with a number.
     */
    public int isMuted() {
        return muted;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public EmergencyContact getEmergencyContact() {
        return emergencyContact;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getLoginSource() {
        return loginSource;
    }

    public void setLoginSource(int loginSource) {
        this.loginSource = loginSource;
    }

    public String getCountryCode() {
        // Returns null both when no location is stored and when the code itself is null.
        return (locationDetails != null) ? locationDetails.countryCode : null;
    }

    public void setCountryCode(String countryCode) {
        // Lazy creation lets a single location setter run before any LocationDetails exists; the
        // other location setters do the same.
        if (locationDetails == null) {
            locationDetails = new LocationDetails();
        }
        locationDetails.countryCode = countryCode;
    }

    public Boolean isLocationSetByServer() {
        // Both a missing LocationDetails and a null flag read as false, so callers never see null.
        return (locationDetails != null && locationDetails.locationSetByServer != null) ? locationDetails.locationSetByServer : false;
    }

    public void setLocationSetByServer(Boolean locationSetByServer) {
        if (locationDetails == null) {
            locationDetails = new LocationDetails();
        }
        locationDetails.locationSetByServer = locationSetByServer;
    }

    public String getPostalCode() {
        return (locationDetails != null) ? locationDetails.postalCode : null;
    }

    public void setPostalCode(String postalCode) {
        if (locationDetails == null) {
            locationDetails = new LocationDetails();
        }
        locationDetails.postalCode = postalCode;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public String getStateCode() {
        return (locationDetails != null) ? locationDetails.stateCode : null;
    }

    public void setStateCode(String stateCode) {
        if (locationDetails == null) {
            locationDetails = new LocationDetails();
        }
        locationDetails.stateCode = stateCode;
    }

    public LocationDetails getLocationDetails() {
        return locationDetails;
    }

    public void setLocationDetails(LocationDetails locationDetails) {
        this.locationDetails = locationDetails;
    }

    public long getPaidPeriodEndDate() {
        return paidPeriodEndDate;
    }

    public void setPaidPeriodEndDate(long paidPeriodEndDate) {
        this.paidPeriodEndDate = paidPeriodEndDate;
    }

    public long getPaidPeriodEndDateBuffer() {
        return paidPeriodEndDateBuffer;
    }

    public void setPaidPeriodEndDateBuffer(long paidPeriodEndDateBuffer) {
        this.paidPeriodEndDateBuffer = paidPeriodEndDateBuffer;
    }

    public Long getPreviousLoginTimeInterval() {
        return previousLoginTimeInterval;
    }

    public void setPreviousLoginTimeInterval(Long previousLoginTimeInterval) {
        this.previousLoginTimeInterval = previousLoginTimeInterval;
    }

    public boolean wasOnBoardingPassed() {
        return onboardingPassed != null && onboardingPassed == 1;
    }

    public Integer getOnboardingPassed() {
        return onboardingPassed;
    }

    public void setOnboardingPassed(Integer onboardingPassed) {
        this.onboardingPassed = onboardingPassed;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Charity getCharity() {
        return charity;
    }

    public void setCharity(Charity charity) {
        this.charity = charity;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Boolean hasAccountType() {
        // Checks only the raw field, whereas getUserAccountType() never returns null.
        return userAccountType != null ? true : false;
    }

    public Integer getFriendshipRequestStatus() {
        return friendshipRequestStatus;
    }

    public void setFriendshipRequestStatus(Integer friendshipRequestStatus) {
        this.friendshipRequestStatus = friendshipRequestStatus;
    }

    public Boolean getFriend() {
        return isFriend;
    }

    public void setIsFriend(Boolean friend) {
        isFriend = friend;
    }

    // Falls back to premium (2) or regular (1) when no explicit type is set
    public Integer getUserAccountType() {
        // A stored 0 is treated like null here, but userPremium treats 0 as an explicit
        // non-premium type: with type 0 and a future buffer, userPremium() checks 2 or 3, gets
        // false, and this returns 1.
        if (userAccountType != null && userAccountType != 0) {
            return userAccountType;
        } else {
            if (userPremium()) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    public void setUserAccountType(Integer userAccountType) {
        this.userAccountType = userAccountType;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isEcPrivate() {
        return ecPrivate;
    }

    public void setEcPrivate(boolean ecPrivate) {
        this.ecPrivate = ecPrivate;
    }


    public boolean firstLogin() {
        // True when the interval is null or exactly 0, i.e. the server reported no earlier login.
        return previousLoginTimeInterval == null || (previousLoginTimeInterval != null && previousLoginTimeInterval == 0);
    }

    public boolean userPremium() {
        // With no explicit type, premium depends on time: a buffer later than today's timestamp
        // gives true, and a buffer of 0 gives false for any positive timestamp.
        if (userAccountType == null) {
            return MyDate.getTodayTimestamp() < paidPeriodEndDateBuffer ? true : false;
        } else {
            // An explicit 3 also counts as premium, although getPaymentStatus labels 3 as trial
            // because it falls to the default case.
            return (2 == userAccountType || 3 == userAccountType) ? true : false;
        }
    }

    public String getWelcomeMsg(Context context) {
        if (id == 0) {
            return null;
        } else {
            // The first name is appended straight after the resource string, with no separator
            // added here; a null first name adds nothing.
            return context.getString(R.string.welcome_msg) + (getFirstName() == null ? "" : getFirstName());
        }
    }

    public Boolean hasFacebookRandomEmail() {
        // A null username gives false, not null.
        return username == null ? false : username.endsWith("@facebook.com");
    }

    // HELPERS
    public String getInitials() {
        // Each part is the uppercased first letter followed by "." : "ann" and "lee" give "A.L.",
        // and missing names give "..".
        return (android.text.TextUtils.isEmpty(getFirstName()) ? "" : getFirstName().substring(0, 1).toUpperCase()) +
                "." +
                (android.text.TextUtils.isEmpty(getLastName()) ? "" : getLastName().substring(0, 1).toUpperCase()) +
                ".";
    }

    public String getPaymentStatus(boolean showPaidPeriodEndDate, Context context) {
        String status = "";
        // Never null, so unboxing is safe: for example type null with a future buffer gives 2
        // (premium label), and type 3 gives the trial label.
        int accountType = getUserAccountType();
        switch (accountType) {
            case 2:
                status += context.getString(R.string.payment_status_premium);
                break;
            case 1:
                status += context.getString(R.string.payment_status_basic);
                break;
            default:
                status += context.getString(R.string.payment_status_trial);
                break;
        }

        // The "month year" suffix is added for every type except 1, and only when asked for and
        // when an end date is stored; for example, type 2 with an end date gives "premium label |
        // month year".
        if (getUserAccountType() != 1 && showPaidPeriodEndDate && 0 != getPaidPeriodEndDate()) {
            status += " | " + DateConverter.dateToString(getPaidPeriodEndDate(), DateFormats.MONTH_YEAR);
        }

        return status;
    }



    // SERVER REQUESTS
    public static void resetPassword(Context context, String username, final ResponseHandler handler) {

        ServerConnection connection = MyServerParams.getConnection();
        JSONObject jsonObject = new JSONObject();
        try {
            // If put fails, an alert is shown and the post below still runs with whatever the
            // object holds by then.
            jsonObject.put("username", username);
        } catch (JSONException e) {
            MyAlert.alertWin(context, e.toString());
        }

        // Starts the token-based reset; the token is later sent with resetPasswordWithToken.
        connection.post(context, "user/password/change/with/token/initiate", MyRequest.dataRequestObject(jsonObject), handler);

    }

    public static void changePassword(Context context, String oldPassword, String password, final ResponseHandler handler) {
        ServerConnection connection = MyServerParams.getConnection();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oldPassword", oldPassword);
            jsonObject.put("newPassword", password);
        } catch (JSONException e) {
            MyAlert.alertWin(context, e.toString());
        }

        // Sends both the old and the new password; the outcome reaches the caller only through the
        // handler.
        connection.post(context, "user/password/change", MyRequest.dataRequestObject(jsonObject), handler);
    }

    public void register(Context context, final ResponseHandler handler) {

        ObjectMapper mapper = new ObjectMapper();
        String userJson;
        JSONObject jsonObject;
        try {
            // Jackson writes each property with a public no-argument getter, so the body includes
            // the password, the derived account type, the nested emergency contact, and values
            // such as fullName and initials.
            userJson = mapper.writeValueAsString(this);
            // Parsed again into org.json so that extra keys can be added before MyRequest wraps
            // it.
            jsonObject = new JSONObject(userJson);
            // The contact's fields are also copied to top-level "ec*" keys; without a contact, no
            // such keys are added.
            if (this.emergencyContact != null) {
                jsonObject.put("ecName", this.emergencyContact.getEcName());
                jsonObject.put("ecEmail", this.emergencyContact.getEcEmail());
                jsonObject.put("ecPhone", this.emergencyContact.getEcPhone());
                jsonObject.put("ecPhoneCountryCode", this.emergencyContact.getEcPhoneCountryCode());
                jsonObject.put("ecInfo", this.emergencyContact.getEcInfo());
            }

            JSONObject jsonObjectParams = new JSONObject();
            // Device platform and app version travel in a nested "params" object, as in
            // confirmUser and resetPasswordWithToken.
            jsonObjectParams.put("devicePlatform", Auth.PLATFORM);
            jsonObjectParams.put("appVersion", Auth.getInstance().getAppVersion(context));

            jsonObject.put("params", jsonObjectParams);

            ServerConnection connection = MyServerParams.getConnection();
            connection.post(context, "user/register", MyRequest.dataRequestObject(jsonObject), handler);

        } catch (JsonProcessingException e) {
            MyAlert.alertWin(context, e.toString());
        } catch (JSONException e) {
            MyAlert.alertWin(context, e.toString());
        }
    }

    public static void resendVerificationEmail(Context context, String username, final ResponseHandler handler) {
        ServerConnection connection = MyServerParams.getConnection();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("username", username);
            // The post sits inside the try block, so a JSON failure only logs and sends nothing,
            // unlike resetPassword.
            connection.post(context, "user/verification/resend", MyRequest.dataRequestObject(jsonObject), handler);
        } catch (JSONException e) {
            Log.d("verification res", e.toString());
        }
    }

    public String getFullName() {
        // Always has the separating space: only a first name gives "Ann ", and no names give " ".
        return (this.firstName == null ? "" : this.firstName) + " " + (this.lastName == null ? "" : this.lastName);
    }

    public void update(Context context, final ResponseHandler handler) {
        ObjectMapper mapper = new ObjectMapper();
        String userJson;
        JSONObject jsonObject;
        try {
            // Serializes the same getter-derived properties as register, but this request adds no
            // "params" object.
            userJson = mapper.writeValueAsString(this);
            jsonObject = new JSONObject(userJson);

            if (this.emergencyContact != null) {
                jsonObject.put("ecName", this.emergencyContact.getEcName());
                jsonObject.put("ecEmail", this.emergencyContact.getEcEmail());
                jsonObject.put("ecPhone", this.emergencyContact.getEcPhone());
                jsonObject.put("ecPhoneCountryCode", this.emergencyContact.getEcPhoneCountryCode());
                jsonObject.put("ecInfo", this.emergencyContact.getEcInfo());
                // The getter isEcPrivate() already put "ecPrivate" from this user's field; when a
                // contact exists, this overwrites it with the contact's value.
                jsonObject.put("ecPrivate", this.emergencyContact.getEcPrivate());
            }

            ServerConnection connection = MyServerParams.getConnection();

            connection.post(context, "user/edit", MyRequest.dataRequestObject(jsonObject), handler);

        } catch (JsonProcessingException e) {
            MyAlert.alertWin(context, e.toString());
        } catch (JSONException e) {
            MyAlert.alertWin(context, e.toString());
        }
    }


    public static void loadEULAText(Context context, final ResponseHandler afterLoadHandler) {
        // The wrapper lets callers pass a null handler, in which case the reply is dropped.
        com.velverio.pscinfra.conn.ResponseHandler localHandler = new ResponseHandler() {
            @Override
            public void handle(String data) {
                if (afterLoadHandler != null) {
                    afterLoadHandler.handle(data);
                }
            }
        };

        ServerConnection connection = MyServerParams.getConnection();
        // Sends no data object; the reply text goes on to afterLoadHandler unchanged.
        connection.post(context, "util/get/eula", MyRequest.dataRequestObject(null), localHandler);
    }


    public static void loadSubscriptionDetailsText(Context context, final ResponseHandler afterLoadHandler) {
        com.velverio.pscinfra.conn.ResponseHandler localHandler = new ResponseHandler() {
            @Override
            public void handle(String data) {
                if (afterLoadHandler != null) {
                    afterLoadHandler.handle(data);
                }
            }
        };

        ServerConnection connection = MyServerParams.getConnection();
        // Same pattern as loadEULAText, with the same tolerance of a null handler.
        connection.post(context, "util/get/subscription/details", MyRequest.dataRequestObject(null), localHandler);
    }

    public static void loadUserById(Context context, int id, final ResponseHandler handler) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);

            ServerConnection connection = MyServerParams.getConnection();
            // Looks up by numeric id; JSON errors are only logged and send nothing.
            connection.post(context, "user/get", MyRequest.dataRequestObject(jsonObject), handler);
        } catch (JSONException e) {
            Log.d("user json er", e.toString());
        }
    }

    public static void getUseStatistic(Context context, final ResponseHandler handler) {
        // Sends an empty object, where the EULA and additional-info requests pass null.
        JSONObject jsonObject = new JSONObject();

        ServerConnection connection = MyServerParams.getConnection();
        connection.post(context, "users/profile/statistics", MyRequest.dataRequestObject(jsonObject), handler);
    }

    public static void loadUserWithFriendshipStatusById(Context context, int id, final ResponseHandler handler) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);

            ServerConnection connection = MyServerParams.getConnection();
            // Same body as loadUserById, sent to a different endpoint.
            connection.post(context, "users/friends/get", MyRequest.dataRequestObject(jsonObject), handler);
        } catch (JSONException e) {
            Log.d("user json er", e.toString());
        }
    }

    public static void loadUserByUniqueId(Context context, String uniqueId, final ResponseHandler handler) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uniqueId", uniqueId);

            ServerConnection connection = MyServerParams.getConnection();
            // Looks up by the string uniqueId rather than the numeric id.
            connection.post(context, "user/get/by/unique/id", MyRequest.dataRequestObject(jsonObject), handler);
        } catch (JSONException e) {
            Log.d("user json er", e.toString());
        }
    }

    public static void confirmUser(Context context, int userId, final ResponseHandler handler) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", userId);

            JSONObject jsonObjectParams = new JSONObject();
            jsonObjectParams.put("devicePlatform", Auth.PLATFORM);
            jsonObjectParams.put("appVersion", Auth.getInstance().getAppVersion(context));
            // Unlike register, the params also carry the device token from Auth.
            jsonObjectParams.put("deviceToken", Auth.getInstance().getGcmToken());

            jsonObject.put("params", jsonObjectParams);

            ServerConnection connection = MyServerParams.getConnection();
            connection.post(context, "user/confirm", MyRequest.dataRequestObject(jsonObject), handler);
        } catch (JSONException e) {
            Log.d("user conf err", e.toString());
        }
    }

    public static void confirmAlternateEmail(Context context, String token, final ResponseHandler handler) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Sends only the confirmation token; the reply goes to the handler.
            jsonObject.put("token", token);

            ServerConnection connection = MyServerParams.getConnection();
            connection.post(context, "user/confirm/alternate/email", MyRequest.dataRequestObject(jsonObject), handler);
        } catch (JSONException e) {
            Log.d("alt email err", e.toString());
        }
    }

    public static void resetPasswordWithToken(Context context, String password, String resetToken, final ResponseHandler handler) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", resetToken);
            jsonObject.put("password", password);

            JSONObject jsonObjectParams = new JSONObject();
            jsonObjectParams.put("devicePlatform", Auth.PLATFORM);
            jsonObjectParams.put("appVersion", Auth.getInstance().getAppVersion(context));
            // Sends the new password and reset token together with device platform, app version
            // and device token.
            jsonObjectParams.put("deviceToken", Auth.getInstance().getGcmToken());

            jsonObject.put("params", jsonObjectParams);

            ServerConnection connection = MyServerParams.getConnection();
            connection.post(context, "user/password/change/with/token/process", MyRequest.dataRequestObject(jsonObject), handler);
        } catch (JSONException e) {
            Log.d("pass reset err", e.toString());
        }
    }

    public void loadAdditionalInfo(Context context, final ResponseHandler handler) {
        // Reads nothing from this instance; the request sends no data object.
        ServerConnection connection = MyServerParams.getConnection();
        connection.post(context, "users/get/userDetails", MyRequest.dataRequestObject(null), handler);
    }

    public void loadHomeAddresses(Context context, final ResponseHandler handler) {
        ServerConnection connection = MyServerParams.getConnection();
        Map<String, String> headers = new HashMap<String, String>();
        // This GET sends the session token in an Authorization header instead of in a wrapped
        // body.
        headers.put("Authorization", Auth.getInstance().getToken());
        connection.getRequest(context, "user/address", null, headers, handler);
    }

    public void updateHomeAddress(Integer addressId, double lat, double lon, String addressName, Context context, final ResponseHandler handler) throws JSONException {
        // A null id creates a new HOME address with a POST; any other id edits that address with a
        // PUT to "user/address/{id}". JSONException is thrown on to the caller.
        if(addressId == null) {
            addHomeAddress(lat, lon, addressName, context, handler);
        } else {
            editHomeAddress(addressId, lat, lon, addressName, context, handler);
        }
    }


    private void addHomeAddress(double lat, double lon, String addressName, Context context, final ResponseHandler handler) throws JSONException {
        ServerConnection connection = MyServerParams.getConnection();

        JSONObject joRequest = new JSONObject();
        // The address type is always "HOME", whichever branch is taken.
        joRequest.put("addressName", addressName);
        joRequest.put("addressType", "HOME");
        joRequest.put("latitude", lat);
        joRequest.put("longitude", lon);

        MyRequest.dataRequestObject(joRequest);
        connection.post(context, "user/address", MyRequest.dataRequestObject(joRequest), handler);
    }


    private void editHomeAddress(Integer addressId, double lat, double lon, String addressName, Context context, final ResponseHandler handler) throws JSONException {
        ServerConnection connection = MyServerParams.getConnection();
        Map<String, String> headers = new HashMap<String, String>();
        // The token goes both in the Authorization header and as "token" in the body, with the
        // fields nested under "data" by hand instead of through MyRequest.
        headers.put("Authorization", Auth.getInstance().getToken());

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Auth.getInstance().getToken());

        JSONObject data = new JSONObject();
        data.put("addressName", addressName);
        data.put("addressType", "HOME");
        data.put("latitude", lat);
        data.put("longitude", lon);

        jsonObject.put("data", data);

        connection.put(context, "user/address/" + addressId, jsonObject, handler, headers, false);
    }

    public static String toJson(User user) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Uses the same getters as register, so a round trip through fromJson stores the
            // derived account type: a null type with a future buffer comes back as an explicit 2.
            return mapper.writeValueAsString(user);
        } catch (JsonProcessingException e) {
            return null;
        }
    }

    public static User fromJson(String json) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Any failure, including malformed or null input, gives null, so callers must check
            // for it.
            return mapper.readValue(json, User.class);
        } catch (Exception e) {
            return null;
        }
    }


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LocationDetails {
        public String countryCode = null;
        public Boolean locationSetByServer;
        public String postalCode;
        public String stateCode;
    }
}
