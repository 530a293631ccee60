/*
 * Fetches the user's motorcycles from the server and hands them to a callback. Each request is a
 * GET with a JSON content type and the Auth token as the Authorization header. Jackson
 * deserializes the response's data array string into this wrapper. A successful parse calls the
 * callback; a failed request or an unparsable body shows an alert and skips the callback. The two
 * overloads differ only in the request path.
 */
package com.velverio.wolfpack.user;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.form.MyAlert;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets Jackson skip unknown keys in the JSON, so extra fields from the server do not fail the
 * whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserVehicles {
    /**
     * Jackson fills this field from the "data" key of the parsed JSON.
     */
    Motorcycle[] data;

    /**
     * The callback runs only after a successful parse. Any exception thrown while mapping, or
     * inside onLoad itself, ends in the unknown-error alert.
     */
    public static void loadList(Context context, UserVehicles.DataLoadCompleted completed) {
        ResponseHandler responseHandler = (response) -> {
            MyResponse myResponse = new MyResponse(response);
            if (myResponse.succeed()) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    UserVehicles vehicles = mapper.readValue(myResponse.getDataArrayStr(), UserVehicles.class);
                    completed.onLoad(vehicles);
                } catch (Exception e) {
                    MyAlert.alertUnknownError(context);
                }
            } else {
                MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
            }
        };

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", Auth.getInstance().getToken());

        MyServerParams.getConnection().getRequest(
                context,
                "vehicle",
                null,
                headers,
                responseHandler
        );
    }


    /**
     * Same flow with the selected id added to the path, so id 7 requests "vehicle/7"; the response
     * is still parsed as the array wrapper.
     */
    public static void loadList(Context context, int selVehicleId, UserVehicles.DataLoadCompleted completed) {
        ResponseHandler responseHandler = (response) -> {
            MyResponse myResponse = new MyResponse(response);
            if (myResponse.succeed()) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    UserVehicles vehicles = mapper.readValue(myResponse.getDataArrayStr(), UserVehicles.class);
                    completed.onLoad(vehicles);
                } catch (Exception e) {
                    MyAlert.alertUnknownError(context);
                }
            } else {
                MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
            }
        };

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", Auth.getInstance().getToken());

        MyServerParams.getConnection().getRequest(
                context,
                "vehicle/" + selVehicleId,
                null,
                headers,
                responseHandler
        );
    }

    /**
     * Called only on success, from inside the response handler.
     */
    public interface DataLoadCompleted {
        void onLoad(UserVehicles vehicles);
    }

    public Motorcycle[] getData() {
        return data;
    }

    public void setData(Motorcycle[] data) {
        this.data = data;
    }
}
