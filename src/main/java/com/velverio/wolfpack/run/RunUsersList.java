/*
 * Fetches the members of one run from the server and hands them to a caller-supplied callback as a
 * RunUsersList. loadList builds and posts the request, and its response handler maps the reply
 * onto this class before calling DataLoadCompleted.onLoad. On a failed reply or a mapping error an
 * alert is shown and the callback is not called. alphabetComparator gives callers a name order for
 * the resulting RunUser array.
 */
package com.velverio.wolfpack.run;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.form.MyAlert;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class RunUsersList {
    private RunUser[] data;
    /**
     * loadList asks only for page 1 with this many rows, so users past the first 250 are never
     * requested.
     */
    private static final int RSVP_USERS_MAX_CNT = 250;

    public interface DataLoadCompleted {
        void onLoad(RunUsersList dataList);
    }

    public static void loadList(final Context context, int runId, final DataLoadCompleted handler) {
        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse myResponse = new MyResponse(response);
                if (myResponse.succeed()) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        // Jackson maps the reply's data string onto this class through setData; a
                        // mapping error lands in the catch and the handler is not called.
                        RunUsersList list = mapper.readValue(myResponse.getDataArrayStr(), RunUsersList.class);
                        handler.onLoad(list);
                    } catch (Exception e) {
                        MyAlert.alertUnknownError(context);
                        Log.d("users list err", e.toString());
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            }
        };

        ServerConnection conn = MyServerParams.getConnection();
        JSONObject obj;
        try {
            obj = new JSONObject();
            obj.put("runId", runId);

            conn.post(context, "run/search/run/users", MyRequest.dataRequestObject(obj, 1, RSVP_USERS_MAX_CNT), responseHandler);
        }
        catch (JSONException e) {
            Log.d("runs list err", e.toString());
        }
    }

    public static Comparator<RunUser> alphabetComparator = new Comparator<RunUser>() {
        public int compare(RunUser o1, RunUser o2) {
            String s1 = o1.getFullName();
            String s2 = o2.getFullName();
            // Pairs where either full name is null compare as equal, e.g. null vs "Ann" gives 0;
            // only two non-null names get String ordering, which is case-sensitive.
            if (s1 != null && s2 != null) {
                return s1.compareTo(s2);
            }
            else return 0;
        }
    };

    public RunUser[] getData() {
        return data;
    }

    public void setData(RunUser[] data) {
        this.data = data;
    }

}
