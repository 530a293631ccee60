/*
 * Models a user's motorcycle and moves it between the app, the server and Android parcels.
 * Instance methods build JSON bodies from the fields and post them through the shared server
 * connection to add, update or delete a vehicle or upload its image, passing the caller's
 * ResponseHandler straight through. Static methods fetch the vehicle type list from the server,
 * cache it in the local SQLite table vehicle_types, and read it back; both loading paths hand
 * callers maps keyed "key" (the type id) and "value" (its name). Jackson serialization in toJson,
 * fromJson and update works through the getters and setters, while parceling covers only a fixed
 * subset of fields.
 */
package com.velverio.wolfpack.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.ViewGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.pscinfra.lib.image.MyServerImageUploader;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unknown JSON properties are skipped on read, so server payloads with extra fields still map onto
 * this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Motorcycle implements Parcelable {

    /**
     * Inner (non-static) class, so each instance belongs to an enclosing Motorcycle; it holds a
     * vehicle type's id and name, while the static loaders below represent vehicle types as maps
     * instead.
     */
    public class VehicleType {

        private int id;
        private String name;

        public VehicleType() { }

        /**
         * Reads id then name, so whatever writes this parcel must emit them in that order.
         */
        public VehicleType(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public static final int makeStartYear = 1950;

    /**
     * Callback for the vehicle type loaders; each map in the list holds the type id under "key"
     * and its name under "value", both as strings.
     */
    public static interface VehicleTypesListLoader {
        void onLoad(List<Map<String, String>> vehicleTypeMap);
    }

    private int id;
    private String make;
    private String model;
    /**
     * Kept as text rather than a number and sent unchanged by add and update.
     */
    private String year;
    private String name;
    /**
     * Set by callers before add, which sends it as the makeId field; update also sends it, because
     * Jackson picks it up through its getter.
     */
    private String makeId;
    private String vehicleTypeId;
    private int recordType;
    private VehicleType vehicleType;
    private String pictureUrl;

    public Motorcycle() { }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so the two must change
     * together. makeId and vehicleType are not carried through the parcel.
     */
    public Motorcycle(Parcel in) {
        id = in.readInt();
        make = in.readString();
        model = in.readString();
        year = in.readString();
        name = in.readString();
        vehicleTypeId = in.readString();
        recordType = in.readInt();
        pictureUrl = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getMakeId() {
        return makeId;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Fetches vehicle types with a GET whose query string carries the current auth token, then
     * turns the data array into key/value maps. On success the list is cached only when it is
     * non-empty, so an empty reply keeps the previous cache, and the loader, if not null, receives
     * the list even when it is empty. On a failed response only the error is logged, and the
     * loader is not called.
     */
    public static void loadVehicleTypes(final Context context, final VehicleTypesListLoader loader) {
        ResponseHandler responseHandler = responseStr -> {
            MyResponse response = new MyResponse(responseStr);
            if (response.succeed()) {
                List<Map<String, String>> list = new ArrayList<>();
                try {
                    // The response's data string is itself an object whose "data" member holds the
                    // array; getJSONArray throws instead of returning null when that member is
                    // missing, which sends control to the catch.
                    JSONObject rootJSONObject = new JSONObject(response.getDataArrayStr());
                    JSONArray dataArrJSONArray = rootJSONObject.getJSONArray("data");
                    if (dataArrJSONArray != null && dataArrJSONArray.length() > 0) {
                        for (int i = 0; i < dataArrJSONArray.length(); i++) {
                            JSONObject itemJSONObject = dataArrJSONArray.getJSONObject(i);
                            Map<String, String> item = new HashMap<>();
                            // Example: the item {"id":"3","name":"Cruiser"} becomes the map
                            // key="3", value="Cruiser".
                            item.put("key", itemJSONObject.getString("id"));
                            item.put("value", itemJSONObject.getString("name"));
                            list.add(item);
                        }
                    }
                } catch (JSONException e) {
                    // A parse error discards any items already read, so the caller gets either the
                    // whole list or an empty one, and nothing is cached.
                    list.clear();
                    Log.d("parse makes", e.toString());
                }
                if (list.size() > 0) {
                    saveVehicleTypesLocally(context, list);
                }
                if (loader != null) {
                    loader.onLoad(list);
                }
            } else {
                Log.d("vehicle types", response.getError(context));
            }
        };
        MyServerParams.getConnection().getRequest(context, "motorcycle/get/vehicle-type?token=" + Auth.getInstance().getToken(), null, null, responseHandler);
    }

    /**
     * Reads the cached vehicle_types rows on a background thread and delivers them to the loader
     * on the main thread through onPostExecute. The finally block closes the database even when a
     * row fails to parse. Any exception comes back as its text and is logged, and the loader is
     * then not called; an empty table gives the loader an empty list.
     */
    public static void loadVehicleTypesFromLocal(final Context context, final VehicleTypesListLoader loader) {
        new AsyncTask<Void, Void, String>() {
            // Filled on the worker thread in doInBackground and read later on the main thread in
            // onPostExecute.
            private List<Map<String, String>> list;
            protected String doInBackground(Void... val) {
                try {
                    DatabaseManager dbManager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    dbManager.openDatabase();
                    try {
                        this.list = new ArrayList<>();
                        JSONArray jsonArr = dbManager.selectAsJsonArray("vehicle_types");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            Map<String, String> item = new HashMap<>();
                            JSONObject jsonObj = jsonArr.getJSONObject(i);
                            item.put("key", jsonObj.getString("id"));
                            item.put("value", jsonObj.getString("name"));
                            this.list.add(item);
                        }
                    } finally {
                        dbManager.closeDatabase();
                    }
                } catch (Exception e) {
                    return e.toString();
                }
                return null;
            }
            protected void onPostExecute(String res) {
                if (res != null) {
                    Log.d("load loc vehicle types", res.toString());
                } else {
                    if (loader != null) {
                        loader.onLoad(this.list);
                    }
                }
            }
        }.execute();
    }

    /**
     * Replaces the cached vehicle types on a background thread. The table is cleared, then each
     * map is written back as a row with "id" taken from "key" and "name" from "value", which is
     * the reverse of the mapping the loaders apply. An exception only logs its text, and the
     * caller is not told.
     */
    public static void saveVehicleTypesLocally(final Context context, final List<Map<String, String>> list) {
        new AsyncTask<Void, Void, String>() {
            protected String doInBackground(Void... val) {
                try {
                    DatabaseManager dbManager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    dbManager.openDatabase();
                    // Clearing first keeps old rows from mixing with the new list.
                    dbManager.clearTable("vehicle_types");
                    for (Map<String, String> item : list) {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("name", item.get("value"));
                        jsonObj.put("id", item.get("key"));
                        dbManager.insertFromJson("vehicle_types", jsonObj.toString());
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

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the contents flag is 0.
        return 0;
    }

    /**
     * The flags argument i is not used. Parcel.writeString accepts null, so unset String fields
     * round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(make);
        parcel.writeString(model);
        parcel.writeString(year);
        parcel.writeString(name);
        parcel.writeString(vehicleTypeId);
        parcel.writeInt(recordType);
        parcel.writeString(pictureUrl);
    }

    /**
     * Parcelable requires this creator so Android can rebuild Motorcycle objects and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<Motorcycle> CREATOR = new Parcelable.Creator<Motorcycle>() {

        public Motorcycle createFromParcel(Parcel in) {
            return new Motorcycle(in);
        }

        public Motorcycle[] newArray(int size) {
            return new Motorcycle[size];
        }

    };

    /**
     * Serializes through the getters, so makeId and vehicleType appear along with the parceled
     * fields. It returns null instead of throwing when Jackson fails, so callers must check for
     * null.
     */
    public static String toJson(Motorcycle vehicle) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.writeValueAsString(vehicle);
        } catch (JsonProcessingException e) {
            return null;
        }
    }

    /**
     * Any exception during parsing, such as malformed JSON, gives null rather than propagating;
     * unknown keys are ignored because of the class annotation.
     */
    public static Motorcycle fromJson(String vehicleStr) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(vehicleStr, Motorcycle.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the full Jackson form of this object to vehicle/{id}, for example vehicle/42 when id
     * is 42, after removing the make text from the data object so it is not part of the update
     * body. A Jackson or JSON failure shows the generic error alert and no request is sent.
     */
    public void update(final Context context, final ResponseHandler handler) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            String vehicleStr = objectMapper.writeValueAsString(this);
            ServerConnection connection = MyServerParams.getConnection();
            JSONObject jsonObj = MyRequest.dataRequestObjectFromStr(vehicleStr);
            if (jsonObj != null) {
                // If the wrapped object has no "data" member, getJSONObject throws JSONException
                // and the alert path runs.
                jsonObj.getJSONObject("data").remove("make");
            }
            connection.post(context, "vehicle/" + getId(), jsonObj, handler, true);
        } catch (JsonProcessingException | JSONException e) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Creates a vehicle by posting only makeId, model, name and year; id, vehicleTypeId,
     * recordType and pictureUrl are not sent. With org.json, putting a null value removes the key,
     * so unset fields are absent from the body rather than sent as null.
     */
    public void add(final Context context, final ResponseHandler handler) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("makeId", makeId);
            jsonObj.put("model", model);
            jsonObj.put("name", name);
            jsonObj.put("year", year);
            ServerConnection connection = MyServerParams.getConnection();
            JSONObject typedJsonObj = MyRequest.dataRequestObjectFromStr(jsonObj.toString());
            connection.post(context, "vehicle", typedJsonObj, handler, true);
        } catch (JSONException e) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Posts {"data":{"id":<id>}} to vehicle/remove with an explicit JSON content type and the raw
     * auth token as the Authorization header, which add and update do not pass.
     */
    public void delete(final Context context, final ResponseHandler handler) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", Auth.getInstance().getToken());
            JSONObject jsonObj = new JSONObject();
            JSONObject idJsonObj = new JSONObject();
            idJsonObj.put("id", getId());
            jsonObj.put("data", idJsonObj);
            MyServerParams.getConnection().post(context, "vehicle/remove", jsonObj, handler, headers, true, true);
        } catch (JSONException e) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Uploads the bitmap to vehicle/save/image/{id}; the token is added as a parameter only when
     * the user is logged in, so otherwise the parameter map is empty. The container is handed to
     * the uploader, and the outcome reaches uploadedListener.
     */
    public void uploadImage(final Context context, Bitmap image, ViewGroup container, MyServerImageUploader.ImageUploadedListener uploadedListener) {
        Map<String, String> params = new HashMap<>();
        if (Auth.getInstance().isLogged()) {
            params.put("token", Auth.getInstance().getToken());
        }
        ServerConnection connection = MyServerParams.getConnection();
        MyServerImageUploader uploader = new MyServerImageUploader(context, connection, "vehicle/save/image/" + getId(), params, uploadedListener);
        uploader.upload(image, container);
    }

}
