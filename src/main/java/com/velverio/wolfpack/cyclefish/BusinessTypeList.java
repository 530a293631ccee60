/*
 * Fetches the list of business types with a request holding only the token, when logged in, and
 * passes the parsed BusinessTypeList to the callback. A parse failure shows the unknown-error
 * alert, and a server failure shows the server's message.
 */
package com.velverio.wolfpack.cyclefish;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.form.MyAlert;

public class BusinessTypeList {
    /**
     * There is no setter, and the class lacks ignoreUnknown, so under Jackson's defaults an
     * unrecognised field in the reply fails parsing and leads to the unknown-error alert.
     */
    private BusinessType[] data;

    public BusinessType[] getData() {
        return data;
    }

    public interface DataLoadCompleted {
        void onLoad(BusinessTypeList r);
    }

    public static void loadBusinessTypes(final Context context, final DataLoadCompleted handler) {
        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse resp = new MyResponse(response);
                if (resp.succeed()) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    try {
                        BusinessTypeList r = objectMapper.readValue(resp.getDataArrayStr(), BusinessTypeList.class);
                        handler.onLoad(r);
                    } catch (Exception ex) {
                        MyAlert.alertUnknownError(context);
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", resp.getError(context));
                }
            }
        };

        // The null payload leaves "data" out of the envelope.
        MyServerParams.getConnection().post(context, "cyclefish/businesses/types", MyRequest.dataRequestObject(null), responseHandler);
    }

}
