/*
 * Models a pack with its members as a Jackson-mapped bean and sends the pack's server requests.
 * Create, update and delete serialize the whole object with Jackson and post it. The other calls
 * build small JSON bodies holding the pack id or publicId plus arrays of user ids, e-mails or
 * phones, and post them through MyServerParams, passing each response to the caller's
 * ResponseHandler. Two calls wrap the caller's handler: a successful phone invite also sends an
 * SMS, and a successful favorite change updates the cached flag. fromJson builds a Pack from
 * server JSON, and deletePackFromLocal removes a pack's rows and chat room from local storage.
 */
package com.velverio.wolfpack.pack;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.pscinfra.utils.MySms;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.FriendUser;
import com.velverio.wolfpack.user.User;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unknown JSON properties are ignored when reading, so server payloads with extra fields still map
 * onto this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pack {
    private int id;
    private int creatorId;
    /**
     * When set, getCreatorId uses this object's id instead of creatorId.
     */
    private User creator;
    private int alphaId;
    private String name;
    private String pictureUrl;
    private String description;
    private PackUser[] members;
    private User alpha;
    /**
     * Null means not yet known; isFavorite then works the value out from members and caches it.
     */
    private Boolean favorite = null;
    private String chatTopicArn;
    private int unreadMessagesCnt;
    private String publicId;
    /**
     * The value 0 makes isPrivate return true.
     */
    private int allowJoin;
    private String deepLink;

    /**
     * Serializes this pack, adds the contact lists via createPackRequestObject, and posts to
     * pack/v3/add; a serialization failure shows a generic error alert, and nothing is sent.
     */
    public void create(Context context, ResponseHandler handler, ArrayList<String> phones, ArrayList<String> emails, ArrayList<Integer> ids, ArrayList<Integer> removedUserIds) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            String json = mapper.writeValueAsString(this);
            JSONObject packWithContacts = createPackRequestObject(json, ids, phones, emails, removedUserIds);
            MyServerParams.getConnection().post(context, "pack/v3/add", MyRequest.dataRequestObjectFromStr(packWithContacts.toString()), handler);
        } catch (JsonProcessingException e) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Builds the same body as create, including removedUserIds, but posts it to pack/v3/edit.
     */
    public void update(Context context, ResponseHandler handler, ArrayList<String> phones, ArrayList<String> emails, ArrayList<Integer> ids, ArrayList<Integer> removedUserIds) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            String json = mapper.writeValueAsString(this);
            JSONObject packWithContacts = createPackRequestObject(json, ids, phones, emails, removedUserIds);
            MyServerParams.getConnection().post(context, "pack/v3/edit", MyRequest.dataRequestObjectFromStr(packWithContacts.toString()), handler);
        } catch (JsonProcessingException e) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Sends the full serialized pack, not only its id, to pack/delete.
     */
    public void delete(Context context, ResponseHandler handler) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            String json = mapper.writeValueAsString(this);
            MyServerParams.getConnection().post(context, "pack/delete", MyRequest.dataRequestObjectFromStr(json), handler);
        } catch (JsonProcessingException e) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Builds {pack, removedUserIds, phones, emails, ids}; the pack string is parsed again so it
     * nests as an object rather than a quoted string. On JSONException the partly filled object is
     * still returned.
     */
    private JSONObject createPackRequestObject(String json, ArrayList<Integer> ids, ArrayList<String> phones, ArrayList<String> emails, ArrayList<Integer> removedUserIds) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pack", new JSONObject(json));
            jsonObject.put("removedUserIds", new JSONArray(removedUserIds));
            jsonObject.put("phones", new JSONArray(phones));
            jsonObject.put("emails", new JSONArray(emails));
            jsonObject.put("ids", new JSONArray(ids));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Looks up a pack by its numeric id; if the JSON build fails, the error is only logged and the
     * handler is never called.
     */
    static public void getById(Context context, int id, ResponseHandler handler) {
        try {
            JSONObject pack = new JSONObject();
            pack.put("id", id);
            MyServerParams.getConnection().post(
                    context, "pack/get", MyRequest.dataRequestObject(pack), handler
            );
        } catch(JSONException e) {
            Log.d("pack get err", e.toString());
        }
    }

    /**
     * Performs the same lookup keyed by publicId instead of the numeric id.
     */
    static public void getByPublicId(Context context, String publicId, ResponseHandler handler) {
        try {
            JSONObject pack = new JSONObject();
            pack.put("publicId", publicId);
            MyServerParams.getConnection().post(
                context, "pack/get/by/public/id", MyRequest.dataRequestObject(pack), handler
            );
        } catch(JSONException e) {
            Log.d("pack get err", e.toString());
        }
    }

    /**
     * Sends only this pack's publicId, so publicId must be set before the call.
     */
    public void selfAddToPackByPublicId(Context context, ResponseHandler handler) {
        try {
            JSONObject pack = new JSONObject();
            pack.put("publicId", getPublicId());
            MyServerParams.getConnection().post(
                context, "pack/user/add/by/public/id", MyRequest.dataRequestObject(pack), handler
            );
        } catch(JSONException e) {
            Log.d("pack get err", e.toString());
        }
    }

    /**
     * Invites one person by any mix of e-mail, phone and user id. Each non-empty value becomes a
     * one-element array, and an id of 0 or less is left out. Example: empty e-mail, a phone and id
     * 0 give {pack:{id}, phones:[phone]}.
     */
    public void inviteUser(final Context context, String email, final String  phoneNumber, int id, final ResponseHandler handler) {
        try {
            JSONObject arg = new JSONObject();
            JSONObject pack = new JSONObject();
            pack.put("id", getId());
            arg.put("pack", pack);
            if(!TextUtils.isEmpty(email)) {
                JSONArray ids = new JSONArray();
                ids.put(email);
                arg.put("emails", ids);
            }
            if(!TextUtils.isEmpty(phoneNumber)) {
                JSONArray ids = new JSONArray();
                ids.put(phoneNumber);
                arg.put("phones", ids);
            }
            if(id > 0) {
                JSONArray ids = new JSONArray();
                ids.put(id);
                arg.put("ids", ids);
            }

            // Wraps the caller's handler so the SMS goes out only after a successful response and
            // only when a phone was given; the caller's handler runs in every case.
            ResponseHandler internalHandler = new ResponseHandler() {
                @Override
                public void handle(String responseStr) {
                    MyResponse myResponse = new MyResponse(responseStr);
                    if ( myResponse.succeed() && !TextUtils.isEmpty(phoneNumber)) {
                        MySms.sendSms(phoneNumber, context.getString(R.string.sms_pack_invitation_msg), null);
                    }

                    handler.handle(responseStr);

                }
            };


            MyServerParams.getConnection().post(
                    context, "pack/user/invite", MyRequest.dataRequestObject(arg), internalHandler
            );
        } catch(Exception err) {
            // Any exception, not only JSONException, shows the generic error alert.
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Invites a single user by id alone, with no SMS step.
     */
    public void inviteUser(final Context context, int id, final ResponseHandler handler) {
        try {
            JSONObject arg = new JSONObject();
            JSONObject pack = new JSONObject();
            pack.put("id", getId());
            arg.put("pack", pack);
            JSONArray ids = new JSONArray();
            ids.put(id);
            arg.put("ids", ids);

            MyServerParams.getConnection().post(
                    context, "pack/user/invite", MyRequest.dataRequestObject(arg), handler
            );
        } catch(Exception err) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Sorts a map of selected entries into ids, emails and phones, with isPhone choosing whether
     * this call sends phone numbers or e-mail addresses; the map keys are not used.
     */
    public void inviteUser(final Context context, Map<String, Object> contactsAndFriends, boolean isPhone, ResponseHandler handler){
        try {
            JSONObject arg = new JSONObject();
            JSONObject pack = new JSONObject();
            pack.put("id", getId());
            arg.put("pack", pack);

            JSONArray ids = new JSONArray();
            JSONArray emails = new JSONArray();
            JSONArray phones = new JSONArray();

            for (Map.Entry<String, Object> entry : contactsAndFriends.entrySet()) {

                if(entry.getValue() instanceof PackContactSingleValue){
                    PackContactSingleValue friend = (PackContactSingleValue) entry.getValue();
                    // With isPhone, each contact is sent only as a phone value. Otherwise a
                    // contact that already has a pack user is sent by that user's id. Example:
                    // with isPhone false, a type 2 contact without a pack user is dropped, but
                    // with a pack user it goes to ids.
                    if (isPhone || friend.getPackUser() == null) {
                        // contact type 1 is an e-mail address, 2 a phone number
                        if (!isPhone && friend.getType() == 1) {
                            emails.put(friend.getValue());
                        }
                        if (isPhone && friend.getType() == 2) {
                            phones.put(friend.getValue());
                        }
                    } else {
                        ids.put(friend.getPackUser().getUser().getId());
                    }
                } else if(entry.getValue() instanceof FriendUser){
                    // Friends are always sent by id whatever isPhone is, and values of any other
                    // type are skipped.
                    ids.put(((FriendUser) entry.getValue()).getId());
                }
            }

            // All three arrays are always included, even when empty.
            arg.put("emails", emails);
            arg.put("phones", phones);
            arg.put("ids", ids);

            MyServerParams.getConnection().post(
                    context, "pack/user/invite", MyRequest.dataRequestObject(arg), handler
            );
        } catch(JSONException e) {
            Log.d("invite json err", e.toString());
        }
    }

    /**
     * Removes one user, given by id, from this pack.
     */
    public void removeUser(Context context, int id, ResponseHandler handler) {
        try {
            JSONObject arg = new JSONObject();
            JSONObject pack = new JSONObject();
            pack.put("id", getId());
            arg.put("pack", pack);
            JSONArray ids = new JSONArray();
            ids.put(id);
            arg.put("ids", ids);

            MyServerParams.getConnection().post(context, "pack/user/remove", MyRequest.dataRequestObject(arg), handler);
        } catch(Exception err) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * The local favorite flag changes only after the server reports success, and the caller's
     * handler then gets the raw response either way.
     */
    public void changeMyFavorite(final Context context, final boolean favorite, final ResponseHandler handler) {
        try {
            JSONObject arg = new JSONObject();
            JSONObject pack = new JSONObject();
            pack.put("id", getId());
            arg.put("pack", pack);
            arg.put("favorite", favorite);

            ResponseHandler internalHandler = new ResponseHandler() {
                @Override
                public void handle(String responseStr) {
                    MyResponse myRes = new MyResponse(responseStr);
                    if(myRes.succeed()) {
                        setFavorite(favorite);
                    }

                    handler.handle(responseStr);
                }
            };

            MyServerParams.getConnection().post(context, "pack/user/set/favorite", MyRequest.dataRequestObject(arg), internalHandler);
        } catch(Exception err) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Returns the cached flag if set. Otherwise it uses isUserPackFavorite of the member whose
     * user id matches the logged-in user, and caches false when there is no login, no match or no
     * members. The result is cached, so later member changes are not seen unless setFavorite(null)
     * clears it.
     */
    public boolean isFavorite() {
        if(favorite != null) {
            return favorite;
        }

        if(members != null) {
            for(PackUser packUser : members) {
                if(Auth.getInstance().isLogged() && packUser.getUser().getId() == Auth.getInstance().getUser().getId()) {
                    setFavorite(packUser.isUserPackFavorite());
                    return favorite;
                }
            }
        }
        favorite = false;
        return favorite;
    }

    static public void deletePackFromLocal(Context context, int packId) {
        // Runs on an AsyncTask: doInBackground deletes the pack's chat messages, then the pack
        // row, closes the database, and removes the chat room keyed by "p" plus the id. Any
        // exception comes back as a string and is logged in onPostExecute.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String error;
                try {
                    DatabaseManager manager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    manager.openDatabase();
                    try {
                        manager.qout("delete from pack_chat_messages where pack_id = " + packId);
                        manager.qout("delete from packs where id = " + packId);
                    } finally {
                        // The database is closed even when a delete throws.
                        manager.closeDatabase();
                    }
                    // This line is reached only if both deletes succeeded, because an exception
                    // jumps to the catch.
                    GroupChat.getInstance().removeChatRoom("p" + packId);

                    return null;
                } catch (Exception e) {
                    error = e.toString();
                }
                return error;
            }

            @Override
            protected void onPostExecute(String error) {
                if (error != null) {
                    Log.d("delete pack", error.toString());
                }
            }
        }.execute();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAllowJoin(int allowJoin) {
        this.allowJoin = allowJoin;
    }

    public int getAllowJoin() {
        return allowJoin;
    }

    public int getCreatorId() {
        // Prefers the embedded creator's id and falls back to creatorId when creator is null.
        return creator != null ? creator.getId() : creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getAlphaId() {
        return alphaId;
    }

    public void setAlphaId(int alphaId) {
        this.alphaId = alphaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public PackUser[] getMembers() {
        return members;
    }

    public void setMembers(PackUser[] members) {
        this.members = members;
    }

    public User getAlpha() {
        return alpha;
    }

    public void setAlpha(User alpha) {
        this.alpha = alpha;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public String getChatTopicArn() {
        return chatTopicArn;
    }

    public int getUnreadMessagesCnt() {
        return unreadMessagesCnt;
    }

    public void setUnreadMessagesCnt(int unreadMessagesCnt) {
        this.unreadMessagesCnt = unreadMessagesCnt;
    }

    public String getPublicId() {
        return publicId;
    }

    public boolean isPrivate() {
        // The pack counts as private only when allowJoin is exactly 0.
        return allowJoin == 0;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public void setChatTopicArn(String chatTopicArn) {
        this.chatTopicArn = chatTopicArn;
    }

    public void setDeepLink(String url){
        this.deepLink = url;
    }

    public String getDeepLink(){
        return this.deepLink;
    }

    /**
     * Returns null if Jackson cannot serialize the pack.
     */
    static public String toJson(Pack pack) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.writeValueAsString(pack);
        } catch (JsonProcessingException err) {
        }

        return null;
    }

    /**
     * Returns null on any parse error, including a null or malformed input string.
     */
    static public Pack fromJson(String plainData) {
        ObjectMapper mapper = new ObjectMapper();
        Pack pack = null;
        try {
            pack = mapper.readValue(plainData, Pack.class);
            // fall back to "activeUsers" when the payload carries no members
            if(pack.getMembers() == null || (pack.getMembers() != null && pack.getMembers().length == 0)) {
                JSONObject json = new JSONObject(plainData);
                if(json.has("activeUsers")) {
                    JSONArray activeUsers = json.getJSONArray("activeUsers");
                    // An empty activeUsers array leaves members as they were parsed, either null
                    // or empty.
                    if(activeUsers != null && activeUsers.length() > 0) {
                        // Example: an activeUsers array with two user objects yields two members,
                        // each a PackUser holding the mapped User with status 1.
                        PackUser[] users = new PackUser[activeUsers.length()];
                        for(int i=0; i<activeUsers.length(); i++) {
                            User user = mapper.readValue(activeUsers.getJSONObject(i).toString(), User.class);
                            PackUser packUser = new PackUser();
                            packUser.setUser(user);
                            packUser.setUserPackStatus(1);
                            users[i] = packUser;
                        }
                        pack.setMembers(users);
                    }
                }
            }
        } catch (Exception err) {
            Log.d("pack parse err", err.toString());
            return null;
        }

        return pack;
    }

    public User getCreator() {
        return creator;
    }

    public void setCreator(User creator) {
        this.creator = creator;
    }

}
