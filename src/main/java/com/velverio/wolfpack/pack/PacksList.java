/*
 * Loads the current user's packs and the logbook packs, either from the server or from the local
 * SQLite database, and keeps the local copies in step. Server loads post through MyServerParams'
 * connection and report parse or server errors with alerts. Local loads and saves run on AsyncTask
 * background threads and hand results to handlers in onPostExecute on the main thread. saveLocally
 * rewrites the whole "packs" table and loadByUserFromLocal reads it back, while
 * saveLogbookPacksLocally synchronises "packs_for_logbook" after a successful loadLogbookPacks
 * parse. The comparators and getKeyValues shape loaded data for display.
 */
package com.velverio.wolfpack.pack;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyAlert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PacksList {

	/**
	 * Packs in server or table order; null until setData or Jackson sets it.
	 */
	private Pack[] data;
	
	/**
	 * The cache flag is passed straight to ServerConnection.post; the handler is called only when
	 * the response succeeds and maps to a PacksList.
	 */
	public static void loadByUser(final Context context, final DataLoadComplated handler, boolean cache) {

        ResponseHandler serverResponseHandler = new ResponseHandler() {

			@Override
			public void handle(String response) {
				MyResponse serverResponse = new MyResponse(response);

				if (serverResponse.succeed()) {

					ObjectMapper mapper = new ObjectMapper();

					try {
						// The data string is mapped as an object whose data property holds the
						// Pack array; an IOException from Jackson shows a generic alert and is
						// logged.
						PacksList list = mapper.readValue(serverResponse.getDataArrayStr(), PacksList.class);
						handler.onLoad(list);
					} catch (IOException e) {
						MyAlert.alertUnknownError(context);

						Log.d("packs err", e.toString());
					}
				} else {
					MyAlert.alertSuccessWin(context, "", serverResponse.getError(context));
				}
			}
		};

        final ServerConnection conn = MyServerParams.getConnection();

        conn.post(context, "pack/get/by/user", MyRequest.dataRequestObject(null), serverResponseHandler, cache);
	}

    /**
     * Reads every row of the packs table into a PacksList off the main thread. On any JSON or
     * mapping error it only logs and the handler is not called. An empty table gives a list with
     * an empty array, not null.
     */
    public static void loadByUserFromLocal(final Context context, final DataLoadComplated handler) {

        //read packs locally
        new AsyncTask<Void, Void, String>() {

            // Carries the result from doInBackground to onPostExecute, which AsyncTask runs after
            // the background work finishes.
            private PacksList packsList;

            @Override
            protected String doInBackground(Void... arg0) {

                DatabaseManager dm = null;
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    dm = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    dm.openDatabase();

                    //load packs
                    JSONArray packs = dm.selectAsJsonArray("packs");

                    packsList = new PacksList();
                    List<Pack> packsToSave = new ArrayList<>();

                    if (packs != null && packs.length() > 0) {
                        for (int i = 0; i < packs.length(); i ++) {
                            JSONObject packJson = packs.getJSONObject(i);
                            //nested objects are stored as strings; parse them back
                            if (packJson.has("members")) try {
                                packJson.put("members", new JSONArray(packJson.getString("members")));

                            } catch (JSONException e) {

                            }
                            if (packJson.has("alpha")) try {
                                packJson.put("alpha", new JSONObject(packJson.getString("alpha")));

                            } catch (JSONException e) {

                            }

                            // Each row is mapped through its JSON text, so table columns map onto
                            // Pack by property name.
                            packsToSave.add(mapper.readValue(packJson.toString(), Pack.class));
                        }
                    }

                    packsList.setData(packsToSave.toArray(new Pack[0]));

                } catch (JSONException e) {
                    return e.toString();
                } catch (IOException e) {
                    return e.toString();
                } finally {
                    // The database is closed on every path, including the error returns above.
                    if (dm != null) dm.closeDatabase();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String err) {
                if (err != null) {
                    Log.d("load loc packs", err.toString());
                } else {
                    if (handler != null) handler.onLoad(packsList);
                }
            }

        }.execute();
    }

    /**
     * Replaces the whole packs table with the given packs: the table is cleared first, then each
     * pack is inserted as its Jackson JSON, so packs missing from the array disappear locally.
     */
    public static void saveLocally(final Context context, Pack[] packs) {

        new AsyncTask<Pack, Void, String>() {

            @Override
            protected String doInBackground(Pack... packsList) {

                try {
                    ObjectMapper mapper = new ObjectMapper();

                    DatabaseManager dm = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    dm.openDatabase();

                    dm.clearTable("packs");

                    for (Pack pack : packsList) {
                        dm.insertFromJson("packs", mapper.writeValueAsString(pack));
                    }

                    dm.closeDatabase();

                } catch (JsonProcessingException e) {
                    return e.toString();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String err) {
                if (err != null) {
                    Log.d("save packs", err.toString());
                }
            }

        }.execute(packs);
    }

    /**
     * Asks the server for packs filtered by a fixed userToRunStatus of 5 and turns each into a
     * {"key": id, "value": name} map. It also stores the raw array in packs_for_logbook in the
     * background. On a server failure an alert is shown and the handler is not called.
     */
    public static void loadLogbookPacks(final Context context, final KeyValuesLoader handler) {

        ResponseHandler serverResponseHandler = new ResponseHandler() {

            @Override
            public void handle(String response) {
                MyResponse serverResponse = new MyResponse(response);

                if (serverResponse.succeed()) {

                    List<Map<String, String>> ret = new ArrayList<>();
                    try {
                        // Expects an object with a data array; on a JSONException the handler
                        // still gets the entries parsed before the failure, possibly none, and the
                        // local copy is not updated.
                        JSONObject resp = new JSONObject(serverResponse.getDataArrayStr());
                        JSONArray resArr = resp.getJSONArray("data");

                        if (resArr != null && resArr.length() > 0) {
                            for (int i = 0; i < resArr.length(); i ++) {
                                JSONObject el = resArr.getJSONObject(i);

                                Map<String, String> pack = new HashMap<>();

                                // getString turns a numeric id into its text, so 12 becomes "12";
                                // the local loader reads ids the same way.
                                pack.put("key", el.getString("id"));
                                pack.put("value", el.getString("name"));

                                ret.add(pack);
                            }
                        }

                        if (resArr != null) {
                            //save packs locally
                            saveLogbookPacksLocally(context, resArr);
                        }
                    } catch (JSONException e) {
                        Log.d("parse packs", e.toString());
                    }

                    if (handler != null) {
                        handler.onLoad(ret);
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", serverResponse.getError(context));
                }
            }

        };

        final ServerConnection conn = MyServerParams.getConnection();

        try {
            JSONObject json = new JSONObject();
            json.put("userToRunStatus", 5);
            conn.post(context, "pack/get/by/run/with/status", MyRequest.dataRequestObject(json), serverResponseHandler);
        } catch (JSONException e) {
            Log.d("json err", e.toString());
        }

    }

    /**
     * Reads packs_for_logbook into the same key/value form as loadLogbookPacks, off the main
     * thread; a JSONException closes the database, is logged, and skips the handler.
     */
    public static void loadLogbookPacksFromLocal(final Context context, final KeyValuesLoader handler) {
        //read packs locally
        new AsyncTask<Void, Void, String>() {

            private List<Map<String, String>> list;

            @Override
            protected String doInBackground(Void... arg0) {

                DatabaseManager dm = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                try {
                    dm.openDatabase();

                    //load packs
                    JSONArray packs = dm.selectAsJsonArray("packs_for_logbook");

                    list = new ArrayList<>();

                    if (packs != null && packs.length() > 0) {
                        for (int i = 0; i < packs.length(); i ++) {
                            JSONObject el = packs.getJSONObject(i);

                            Map<String, String> pack = new HashMap<>();

                            pack.put("key", el.getString("id"));
                            pack.put("value", el.getString("name"));

                            list.add(pack);
                        }
                    }

                    dm.closeDatabase();

                } catch (JSONException e) {
                    dm.closeDatabase();
                    return e.toString();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String err) {
                if (err != null) {
                    Log.d("load loc packs", err.toString());
                } else {
                    if (handler != null) {
                        handler.onLoad(list);
                    }
                }
            }

        }.execute();
    }

    /**
     * Synchronises packs_for_logbook with a server array. Each element with a non-empty id is
     * updated or inserted by id, then rows whose id is not among them are deleted. A null or empty
     * array clears the table.
     */
    public static void saveLogbookPacksLocally(final Context context, final JSONArray jarr) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... arg0) {
                DatabaseManager dm = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                dm.openDatabase();

                if (jarr != null && jarr.length() > 0) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        List<String> packIds = new ArrayList<>();
                        String packId = "";

                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject el = jarr.getJSONObject(i);
                            // Elements without an id are skipped entirely, so they are neither
                            // stored nor protected from the delete below.
                            packId =  el.has("id") ? el.getString("id") : null;

                            if (!TextUtils.isEmpty(packId)) {
                                dm.updateOrInsertFromJson("packs_for_logbook", el.toString(), "id");

                                if (sb.length() > 0) sb.append(",");
                                // Adds one placeholder per kept id, bound in the same order; for
                                // ids 3 and 7 the delete becomes "id not in (?,?)" with arguments
                                // "3" and "7".
                                sb.append("?");
                                packIds.add(packId);
                            }
                        }

                        //delete packs which are not in the given array (synchronize)
                        dm.deleteFromTable("packs_for_logbook", "id not in (" + sb.toString() + ")", packIds.toArray(new String[0]));
                    } catch (JSONException e) {
                        // A parse error stops the loop: rows already written stay and the delete
                        // is skipped, so stale rows remain until the next successful sync.
                        Log.d("parse pack arr", e.toString());

                    }
                } else {
                    dm.clearTable("packs_for_logbook");
                }

                dm.closeDatabase();

                return null;
            }

            @Override
            protected void onPostExecute(String err) {
                if (err != null) {
                    Log.d("save logb packs", err.toString());
                }
            }
        }.execute();
    }


	/**
	 * Receives a PacksList, from either the server load or the local load.
	 */
	public static abstract interface DataLoadComplated {
		void onLoad(PacksList ret);
	}

    /**
     * Receives key/value maps whose "key" is a pack id as text and whose "value" is its name.
     */
    public static abstract interface KeyValuesLoader {
        void onLoad(List<Map<String, String>> ret);
    }
	
	public Pack[] getData() {
		return data;
	}

	public void setData(Pack[] data) {
		this.data = data;
	}

	/**
	 * Builds the same key/value form from data, with the id as decimal text; returns null, not an
	 * empty list, when data is null.
	 */
	public List<Map<String, String>> getKeyValues() {
		if (data == null) return null;

		List<Map<String, String>> keyValues = new ArrayList<>();

		for (Pack pack : data) {
			Map<String, String> item = new HashMap<>();

			item.put("key", "" + pack.getId());
			item.put("value", pack.getName());

			keyValues.add(item);
		}

		return keyValues;
	}

    /**
     * Puts favorites before non-favorites and treats packs within a group as equal; since Java's
     * object sorts are stable, using it after sortByName keeps name order inside each group.
     */
    public static Comparator<Pack> favoritesFirstComparator = new Comparator<Pack>() {
        @Override
        public int compare(Pack first, Pack second) {
            boolean favorite1 = first.isFavorite();
            boolean favorite2 = second.isFavorite();

            if (favorite1 && !favorite2) {
                return -1;
            }
            if (!favorite1 && favorite2) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * Case-insensitive name order, with null or empty names after every named pack; for example
     * "alpha", "" and "Beta" sort as "alpha", "Beta", "".
     */
    public static Comparator<Pack> nameComparator = new Comparator<Pack>() {
		@Override
		public int compare(Pack u1, Pack u2) {
			String name1 = u1.getName();
			String name2 = u2.getName();

            if (TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) return 0;
            if (TextUtils.isEmpty(name2)) return -1;
            if (TextUtils.isEmpty(name1)) return 1;

            return name1.toLowerCase().compareTo(name2.toLowerCase());
		}
	};

	/**
	 * Sorts data in place; a null array is left as is.
	 */
	public void sortByName() {
		if (data != null) {
			Arrays.sort(data, nameComparator);
		}
	}

    /**
     * Orders key/value maps like nameComparator, by their "value" entry; a missing entry counts as
     * empty and sorts last.
     */
    public static Comparator<Map<String, String>> listNameComparator = new Comparator<Map<String, String>>() {
        @Override
        public int compare(Map<String, String> u1, Map<String, String> u2) {
            String name1 = null;
            if (u1.containsKey("value")) name1 = u1.get("value");
            String name2 = null;
            if (u2.containsKey("value")) name2 = u2.get("value");

            if (TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) return 0;
            if (TextUtils.isEmpty(name2)) return -1;
            if (TextUtils.isEmpty(name1)) return 1;

            return name1.toLowerCase().compareTo(name2.toLowerCase());
        }
    };
}
