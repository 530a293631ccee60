/*
 * Loads businesses near a point and parses the reply into a BusinessList whose data holds the
 * items. loadBusinesses posts coordinates, radius and an optional type on the shared connection,
 * asking for page 1 with 100 per page. On success the response handler parses the data array with
 * Jackson and passes the result to the caller's callback. On failure it shows the server's error
 * in an alert.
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
public class BusinessList {

    public interface DataLoadCompleted {
        void onLoad(BusinessList r);
    }

    /**
     * Filled by Jackson through setData, and unknown reply fields are skipped because of the class
     * annotation.
     */
    private List<Business> data;

    public List<Business> getData() {
        return data;
    }

    public void setData(List<Business> data) {
        this.data = data;
    }

    private static final String TAG = "BusinessList";
    public static void loadBusinesses(final Context context, int typeId, int radius, double latitude, double longitude, final DataLoadCompleted handler) {
        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse resp = new MyResponse(response);
                if (resp.succeed()) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    try {
                        BusinessList r = objectMapper.readValue(resp.getDataArrayStr(), BusinessList.class);
                        handler.onLoad(r);
                    } catch (Exception ex) {
                        // A parse failure is only logged: neither the callback nor an alert runs,
                        // unlike the other loaders, which alert.
                        Log.d(TAG, "parse business: " + ex.toString());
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
            // A typeId of 0 or less sends no type filter, while typeId 3, for example, adds
            // "typeId":3.
            if (typeId > 0)
                obj.put("typeId", typeId);
            // Only the first 100 matches are asked for; more would need another page.
            conn.post(context, "cyclefish/businesses/filter", MyRequest.dataRequestObject(obj, 1, 100), responseHandler);
        } catch (JSONException ex) {
            // A JSON error is only logged, no request goes out and the callback never runs.
            Log.d("business list err", ex.toString());
        }
    }
}
