package com.velverio.pscinfra.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SQLiteDBManager extends SQLiteOpenHelper implements DatabaseManager {

    private Context context;
    private String dbName;
    /**
     * File name under getFilesDir(), built in the constructor; it starts with a slash so it can be
     * appended directly to the directory path.
     */
    private String localDbName;
    private int dbVersion;
    /**
     * Single connection shared by every query and write; set by checkDatabase or openDatabase and
     * null until one of them opens the file.
     */
    private SQLiteDatabase database;
    private Map<String, List<String>> tableColumns = new HashMap<>();

    public SQLiteDBManager(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
        this.dbName = name;
        // Version 3 and name app.db give "/3.app.db", so each version lives in its own file and
        // raising the version makes openDatabase copy the asset afresh.
        this.localDbName = "/" + version + "." + name;
        this.dbVersion = version;
    }

    /**
     * Creates nothing, and onUpgrade below delegates here, so neither hook changes the schema,
     * which comes from the copied asset.
     */
    public void onCreate(SQLiteDatabase database) {

    }

    @Override
    public void openDatabase() {
        // When the versioned file opens, checkDatabase has already stored the connection in
        // database, so nothing more happens here.
        boolean dbExist = checkDatabase();
        if(!dbExist) {
            try {
                // A copy failure is logged and rethrown as an IllegalStateException wrapping the
                // IOException.
                copyDatabase();
            } catch (IOException e) {
                Log.d("sqlite err", e.toString());
                throw new IllegalStateException(e);
            }
            String path = context.getFilesDir() + localDbName;
            try {
                // Opens the freshly copied file read-write; an open error here is only logged.
                database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            } catch (SQLiteException e) {
                Log.d("db open err", e.toString());
            }
        }
    }

    @Override
    public void closeDatabase() {
        database.close();
    }

    /**
     * Runs a query with no bind arguments; the caller owns the returned Cursor and must close it.
     */
    public Cursor qin(String sqlStr) {
        return database.rawQuery(sqlStr, null);
    }

    /**
     * Binds data, in order, to the ? placeholders in sqlStr.
     */
    public Cursor qin(String sqlStr, String[] data) {
        return database.rawQuery(sqlStr, data);
    }

    /**
     * Runs one SQL statement through execSQL with no bind arguments and returns nothing.
     */
    public void qout(String sqlStr) {

        database.execSQL(sqlStr);

    }

    public JSONArray selectAsJsonArray(String selectStr) {
        // Delegates to the table-name overload below with null sorts and -1 paging values, so no
        // order by or limit clause is appended.
        return this.selectAsJsonArray(selectStr, null, -1, -1);
    }
    
    public JSONArray selectAsJsonArray(String tableName, String[][] sorts, int offset, int itemsPerPage) {
        // Prefixes "select * from " to the table name and passes null params to the full overload.
        return this.selectAsJsonArray("select * from " + tableName, null, sorts, offset, itemsPerPage);
    }

    /**
     * Appends order by and limit clauses to selectStr, runs it with optional bind parameters and
     * turns each row into a JSONObject; a JSONException stops conversion and the rows built so far
     * are returned.
     */
    public JSONArray selectAsJsonArray(String selectStr, String[] params, String[][] sorts, int offset, int itemsPerPage) {
        JSONArray result = new JSONArray();
        StringBuilder statement = new StringBuilder();
        statement.append(selectStr);
        List<String> actualParams = new ArrayList<>();
        // Params are copied into a list so that an empty array becomes null below, meaning no bind
        // arguments.
        if(params != null) {
            for(String param : params) {
                actualParams.add(param);
            }
        }
        if(sorts != null) {
            int sortFields = 0;
            for(int i=0;i<sorts.length;i++) {
                // Entries without exactly two elements are skipped, so {{"name","asc"},{"age"}}
                // adds only " order by name asc"; column and direction go into the SQL text as
                // given.
                if(sorts[i].length == 2) {
                    if(sortFields > 0) {
                        statement.append(", ");
                    } else {
                        statement.append(" order by ");
                    }
                    statement.append(sorts[i][0]);
                    statement.append(" ");
                    statement.append(sorts[i][1]);
                    sortFields++;
                }
            }
        }
        // Both values must be non-negative, so -1 in either omits paging; offset 20 with 10 per
        // page appends " limit 20, 10", SQLite's offset-then-count form, which returns rows 21 to
        // 30.
        if(offset >= 0 && itemsPerPage >= 0) {
            statement.append(" limit ");
            statement.append(offset);
            statement.append(", ");
            statement.append(itemsPerPage);
        }
        String[] actualParamArr = actualParams.size() > 0 ? actualParams.toArray(new String[0]) : null;
        Cursor cursor = database.rawQuery(statement.toString(), actualParamArr);
        try {
            if(cursor.getCount() > 0) {
                // Maps each column index to its converted key, computed on the first row and
                // reused for the later rows.
                Map<Integer, String> colNames = new HashMap<>();
                while (cursor.moveToNext()) {
                    int colCount = cursor.getColumnCount();
                    JSONObject row = new JSONObject();
                    for(int i=0;i<colCount;i++) {
                        if(!colNames.containsKey(i)) {
                            // For example "first_name" capitalizes to "First_Name", loses its
                            // underscores to become "FirstName", and the next line lowercases the
                            // first letter to give "firstName".
                            String tempColName = WordUtils.capitalizeFully(cursor.getColumnName(i), '_').replaceAll("_", "");
                            String actualColName = tempColName.substring(0, 1).toLowerCase() + tempColName.substring(1);
                            colNames.put(i, actualColName);
                        }
                        String colName = colNames.get(i);
                        // Every column is read as text, so numbers arrive as strings; getString
                        // gives null for SQL NULL, and the next check turns the literal text
                        // "null" into null as well.
                        String value = cursor.getString(i);
                        if(value != null && value.equals("null")) {
                            value = null;
                        }
                        row.put(colName, value);
                    }
                    result.put(row);
                }
            }
        } catch(JSONException e) {
            Log.d("query err", e.toString());
        } finally {
            // The cursor is closed both on success and after a JSONException.
            cursor.close();
        }
        return result;
    }

    @Override
    public boolean insertFromJson(String tableName, String jsonStr) {
        boolean result = false;
        try {
            JSONObject content = new JSONObject(jsonStr);
            ContentValues contentValues = this.getContentValues(tableName, content);
            long insertedId = database.insert(tableName, null, contentValues);
            result = insertedId != -1;
        } catch (JSONException e) {
            Log.d("insert err", e.toString());
        }
        return result;
    }

    @Override
    public boolean updateFromJson(String tableName, String jsonStr, String keyField) {
        boolean result = false;
        if(keyField == null) return false;
        try {
            JSONObject content = new JSONObject(jsonStr);
            // A key missing from the JSON throws JSONException, which is logged and yields false.
            String keyVal = content.getString(keyField);
            ContentValues contentValues = this.getContentValues(tableName, content);
            // Converts the camelCase key name to its column name: "userId" splits into "user" and
            // "Id", joins as "user_Id" and lowercases to "user_id".
            String keyFieldInSnake = StringUtils.join(StringUtils.splitByCharacterTypeCamelCase(keyField), '_').toLowerCase();
            // Updates every row whose key column equals the JSON key value, passed as a bound
            // parameter; the result is true when at least one row matched.
            int affectedRows = database.update(tableName, contentValues, keyFieldInSnake + " = ?", new String[]{keyVal});
            result = affectedRows > 0;
        } catch(JSONException e) {
            Log.d("update err", e.toString());
        }
        return result;
    }

    @Override
    public boolean updateOrInsertFromJson(String tableName, String jsonStr, String keyField) {
        boolean result = false;
        // Update runs first, and insert is tried only when no row changed; this also covers a null
        // keyField or a key absent from the JSON.
        boolean updated = this.updateFromJson(tableName, jsonStr, keyField);
        if(!updated) {
            result = this.insertFromJson(tableName, jsonStr);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void deleteFromTable(String tableName, String conditions, String[] params) {
        // conditions is a WHERE clause without the keyword, with ? placeholders filled from
        // params; null conditions deletes every row, as clearTable does.
        database.delete(tableName, conditions, params);
    }

    @Override
    public void clearTable(String tableName) {
        database.delete(tableName, null, null);
    }

    private ContentValues getContentValues(String tableName, JSONObject content) {
        List<String> allowedColumns = new ArrayList<>();
        // Each table's columns are read once and then served from the cache, so column changes
        // made later during this instance's life are not picked up.
        if(this.tableColumns != null && this.tableColumns.containsKey(tableName)) {
            allowedColumns = this.tableColumns.get(tableName);
        } else {
            Cursor columnsCursor = database.rawQuery("pragma table_info(" + tableName + ")", null);
            if(columnsCursor.getCount() > 0) {
                while (columnsCursor.moveToNext()) {
                    allowedColumns.add(columnsCursor.getString(1));
                }
            }
            if(columnsCursor != null) columnsCursor.close();
            if(this.tableColumns == null) this.tableColumns = new HashMap<>();
            this.tableColumns.put(tableName, allowedColumns);
        }
        Iterator<String> propIterator = content.keys();
        ContentValues values = new ContentValues();
        try {
            while (propIterator.hasNext()) {
                String curr = propIterator.next();
                String currValue = content.getString(curr);
                // Same camelCase to snake_case conversion as updateFromJson; keys that match no
                // column are dropped without notice.
                String currCol = StringUtils.join(StringUtils.splitByCharacterTypeCamelCase(curr), '_').toLowerCase();
                if (allowedColumns.contains(currCol)) {
                    values.put(currCol, currValue);
                }
            }
        } catch (JSONException e) {
            Log.d("parse err", e.toString());
            // A parse error returns null rather than a partial set of values.
            return null;
        }
        return values;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onCreate(database);
    }

    private boolean checkDatabase() {
        SQLiteDatabase checkDb = null;
        // Same versioned path that openDatabase and copyDatabase use.
        String path = context.getFilesDir() + localDbName;
        try {
            checkDb = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            // A successful probe keeps this connection open as the shared database, so
            // openDatabase needs no second open.
            database = checkDb;
            return true;
        } catch(SQLiteException e) {
            return false;
        }
    }

    private void copyDatabase() throws IOException {
        // Reads the asset named exactly dbName and writes it to the versioned path.
        InputStream from = context.getAssets().open(dbName);
        try {
            String path = context.getFilesDir() + localDbName;
            OutputStream to = new FileOutputStream(path);
            try {
                byte[] buffer = new byte[1024];
                int readLen;
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                while((readLen = from.read(buffer)) > 0) {
                    to.write(buffer, 0, readLen);
                }
                to.flush();
            } finally {
                to.close();
            }
        } finally {
            from.close();
        }
    }
}
