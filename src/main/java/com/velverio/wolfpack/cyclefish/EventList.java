/*
 * Loads events near a point within a time window and parses the reply into an EventList.
 * loadEvents posts coordinates, radius and date bounds for page 1 with 100 per page on the shared
 * connection. On success the parsed list goes to the callback; a parse failure shows the
 * unknown-error alert, and a server error shows the server's message.
 */
package com.velverio.wolfpack.cyclefish;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.form.MyAlert;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventList {

    public interface DataLoadCompleted {
        void onLoad(EventList r);
    }

    /**
     * Filled by Jackson through setData, and unknown reply fields are skipped because of the class
     * annotation.
     */
    private List<Event> data;

    public List<Event> getData() {
        return data;
    }

    public void setData(List<Event> data) {
        this.data = data;
    }

    public static void loadEvents(final Context context, int radius, double latitude, double longitude, long fromDate, long toDate, final DataLoadCompleted handler) {
        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse resp = new MyResponse(response);
                if (resp.succeed()) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    try {
                        EventList r = objectMapper.readValue(resp.getDataArrayStr(), EventList.class);
                        handler.onLoad(r);
                    } catch (Exception ex) {
                        MyAlert.alertUnknownError(context);
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", resp.getError(context));
                }
            }
        };
        ServerConnection conn = MyServerParams.getConnection();
        try {
            JSONObject obj = new JSONObject();
            obj.put("latitude", latitude);
            obj.put("longitude", longitude);
            obj.put("radius", radius);
            // fromDate is sent as given, so 0 sets the lower bound at 0.
            obj.put("fromDate", fromDate);
            // A toDate of 0 means no upper bound. For example, fromDate 1000 with toDate 0 sends
            // toDate as Long.MAX_VALUE, 9223372036854775807.
            obj.put("toDate", (toDate == 0) ? Long.MAX_VALUE : toDate);
            // Only the first 100 matching events are asked for.
            conn.post(context, "cyclefish/events/filter", MyRequest.dataRequestObject(obj, 1, 100), responseHandler);
        } catch (JSONException ex) {
            // A JSON error is only logged; no request is sent and the callback never runs.
            Log.d("business list err", ex.toString());
        }
    }
}
