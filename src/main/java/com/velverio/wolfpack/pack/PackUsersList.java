/*
 * Finds which of the device's phone numbers and e-mail addresses belong to users, for a given
 * pack. loadFromContactList reads both lists through MyContacts and posts them with the pack id to
 * the server. It maps the reply into a PackUsersList with Jackson and passes it to the handler.
 * Every failure shows an alert instead, so the handler is called only on success.
 */
package com.velverio.wolfpack.pack;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.MyContacts;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.form.MyAlert;

import java.util.Arrays;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PackUsersList {

    /**
     * Users returned by the server; null until Jackson or setData sets it.
     */
    private PackUser[] data;

    public static void loadFromContactList(final Context context, final int packId, final DataLoadCompleted handler) {
        MyContacts.readPhonesAndEmails(context, new MyContacts.PhonesAndEmailsLoader() {
            @Override
            public void onLoadComplete(String[] phones, String[] emails) {
                JSONObject json = new JSONObject();
                try {
                    // The request body takes the form
                    // {"phones":[...],"emails":[...],"pack":{"id":packId}}.
                    json.put("phones", new JSONArray(Arrays.asList(phones)));
                    json.put("emails", new JSONArray(Arrays.asList(emails)));
                    JSONObject packObj = new JSONObject();
                    packObj.put("id", packId);
                    json.put("pack", packObj);

                    ResponseHandler handler2 = new ResponseHandler() {
                        @Override
                        public void handle(String response) {
                            MyResponse resp = new MyResponse(response);

                            if (resp.succeed()) {

                                ObjectMapper mapper = new ObjectMapper();

                                try {
                                    // Jackson fills data through setData, so the response data
                                    // string must be an object whose data property holds PackUser
                                    // entries; a mapping failure shows the generic error alert.
                                    PackUsersList packUsersList = mapper.readValue(resp.getDataArrayStr(), PackUsersList.class);
                                    handler.onLoad(packUsersList);
                                } catch (Exception e) {
                                    MyAlert.alertUnknownError(context);
                                }
                            } else {
                                MyAlert.alertSuccessWin(context, "", resp.getError(context));
                            }
                        }
                    };

                    MyServerParams.getConnection().post(context, "pack/user/find", MyRequest.dataRequestObject(json), handler2);
                } catch (JSONException e) {
                    MyAlert.alertUnknownError(context);
                }
            }
        });
    }

    public static abstract interface DataLoadCompleted {
        void onLoad(PackUsersList ret);
    }

    public PackUser[] getData() {
        return data;
    }

    public void setData(PackUser[] data) {
        this.data = data;
    }

    /**
     * Sorts by the user's full name, upper-cased so case is ignored; each PackUser must have a
     * user with a non-null full name.
     */
    public static Comparator<PackUser> alphabetComparator = new Comparator<PackUser>() {
        @Override
        public int compare(PackUser u1, PackUser u2) {
            return u1.getUser().getFullName().toUpperCase().compareTo(u2.getUser().getFullName().toUpperCase());
        }
    };

}
