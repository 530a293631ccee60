/*
 * Represents one motorcycle make and keeps a local copy of the make list in step with the server.
 * loadMotorcycleMakes posts a request, binds each array element to this class with Jackson, caches
 * a non-empty result through saveLocally and hands it to the caller's loader;
 * loadMotorcycleMakesFromLocal reads that cache back on its own. The server JSON uses the bean
 * property names, while the SQLite table motorcycle_makes stores the identification id as "id" and
 * the make text as "name", so the two local methods translate between the two forms.
 */
package com.velverio.wolfpack.user;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.MyConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MotorcycleMake {

    /**
     * Callback that receives the parsed makes; when it comes from the local loader it runs on the
     * main thread.
     */
    public static interface MotorcycleMakesListLoader {
        void onLoad(List<MotorcycleMake> list);
    }

    private String identificationId;
    private String make;
    private String vehicleTypeId;
    private int recordType;

    public String getIdentificationId() {
        return this.identificationId;
    }

    public void setIdentificationId(String identificationId) {
        this.identificationId = identificationId;
    }

    public String getMake() {
        return this.make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getVehicleTypeId() {
        return this.vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public int getRecordType() {
        return this.recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    /**
     * Posts a data request built from a null payload and parses the reply. The loader gets
     * whatever was parsed, possibly an empty list, and is not called when the response reports
     * failure.
     */
    public static void loadMotorcycleMakes(final Context context, final MotorcycleMakesListLoader loader) {
        ResponseHandler responseHandler = responseStr -> {
            MyResponse response = new MyResponse(responseStr);
            if (response.succeed()) {
                List<MotorcycleMake> list = new ArrayList<>();
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JSONObject rootJSONObject = new JSONObject(response.getDataArrayStr());
                    JSONArray dataArrJSONArray = rootJSONObject.getJSONArray("data");
                    if (dataArrJSONArray != null && dataArrJSONArray.length() > 0) {
                        for (int i = 0; i < dataArrJSONArray.length(); i++) {
                            // Each element is read back as text and bound by Jackson, so its keys
                            // must match the property names identificationId, make, vehicleTypeId
                            // and recordType; extra keys are ignored.
                            MotorcycleMake motorcycleMake = mapper.readValue(dataArrJSONArray.getString(i), MotorcycleMake.class);
                            list.add(motorcycleMake);
                        }
                    }
                } catch (JSONException e) {
                    Log.d("parse makes", e.toString());
                } catch (JsonMappingException e) {
                    e.printStackTrace();
                    Log.d("parse makes", e.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("parse makes", e.toString());
                }
                if (list.size() > 0) {
                    saveLocally(context, list);
                }
                if (loader != null) {
                    loader.onLoad(list);
                }
            } else {
                Log.d("motorcycle makes", response.getError(context));
            }
        };
        MyServerParams.getConnection().post(context, "motorcycle/get/vehicle/list/filter", MyRequest.dataRequestObject(null), responseHandler);
    }

    /**
     * Reads cached makes on a background thread. A missing or non-numeric recordType column makes
     * getInt throw, which fails the whole load and closes the database, and the loader is not
     * called. On success the loader runs on the main thread with the rebuilt list.
     */
    public static void loadMotorcycleMakesFromLocal(final Context context, final MotorcycleMakesListLoader loader) {
        new AsyncTask<Void, Void, String>() {
            private List<MotorcycleMake> list;
            protected String doInBackground(Void... val) {
                DatabaseManager dbManager = null;
                try {
                    dbManager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    dbManager.openDatabase();
                    this.list = new ArrayList<>();
                    JSONArray jsonArr = dbManager.selectAsJsonArray("motorcycle_makes");
                    for (int i = 0; i < jsonArr.length(); i++) {
                        MotorcycleMake make = new MotorcycleMake();
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        make.setIdentificationId(jsonObj.getString("id"));
                        make.setMake(jsonObj.getString("name"));
                        make.setVehicleTypeId(jsonObj.getString("vehicleTypeId"));
                        make.setRecordType(jsonObj.getInt("recordType"));
                        this.list.add(make);
                    }
                    dbManager.closeDatabase();
                } catch (Exception e) {
                    // Closes the database on the error path as well; a failure while closing is
                    // swallowed so that the original error text is what gets reported.
                    if (dbManager != null) {
                        try {
                            dbManager.closeDatabase();
                        } catch (Exception ignored) {
                        }
                    }
                    return e.toString();
                }
                return null;
            }
            protected void onPostExecute(String res) {
                if (res != null) {
                    Log.d("load loc makes", res);
                } else {
                    if (loader != null) {
                        loader.onLoad(this.list);
                    }
                }
            }
        }.execute();
    }

    /**
     * Overwrites the cache on a background thread: it clears motorcycle_makes, then writes one row
     * per make, storing identificationId as "id" and make as "name", the mapping that
     * loadMotorcycleMakesFromLocal reverses. An exception only logs its text, and the caller is
     * not told.
     */
    public static void saveLocally(final Context context, final List<MotorcycleMake> list) {
        new AsyncTask<Void, Void, String>() {
            protected String doInBackground(Void... val) {
                try {
                    DatabaseManager dbManager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    dbManager.openDatabase();
                    dbManager.clearTable("motorcycle_makes");
                    for (MotorcycleMake make : list) {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("name", make.getMake());
                        jsonObj.put("vehicleTypeId", make.getVehicleTypeId());
                        jsonObj.put("id", make.getIdentificationId());
                        jsonObj.put("recordType", make.getRecordType());
                        dbManager.insertFromJson("motorcycle_makes", jsonObj.toString());
                    }
                    dbManager.closeDatabase();
                } catch (Exception e) {
                    return e.toString();
                }
                return null;
            }
            protected void onPostExecute(String res) {
                if (res != null) {
                    Log.d("save makes", res);
                }
            }
        }.execute();
    }

}
