/*
 * Declares the database operations the rest of the app calls, implemented in this document by
 * SQLiteDBManager: opening and closing, raw qin queries returning a Cursor and qout statements
 * with no result, selects returned as JSON arrays with optional sorting and paging, JSON-based
 * insert, update and upsert, and row deletion.
 */
package com.velverio.pscinfra.db;

import android.database.Cursor;

import org.json.JSONArray;

public interface DatabaseManager {
    public void openDatabase();
    public void closeDatabase();
    public Cursor qin(String querySql);
    public Cursor qin(String querySql, String[] data);
    public void qout(String sqlStr);
    public JSONArray selectAsJsonArray(String selectStr);
    public JSONArray selectAsJsonArray(String tableName, String[][] sorts, int offset, int itemsPerPage);
    public JSONArray selectAsJsonArray(String selectStr, String[] params, String[][] sorts, int offset, int itemsPerPage);
    public boolean insertFromJson(String tableName, String jsonStr);
    public boolean updateFromJson(String tableName, String jsonStr, String keyField);
    public boolean updateOrInsertFromJson(String tableName, String jsonStr, String keyField);
    public void deleteFromTable(String tableName, String conditions, String[] params);
    public void clearTable(String tableName);
}
