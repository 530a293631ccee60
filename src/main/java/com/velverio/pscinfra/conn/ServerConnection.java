/*
 * Declares each request the app sends to a server: JSON post, put and delete, form-data post and
 * put, GETs, and file upload and update. Each call names its target by fullPath and hands the
 * reply text to a ResponseHandler. Overloads differ only in whether headers and the
 * showProgessInUI and displayWarnings flags are passed. ServerParams holds one shared static
 * implementation, which setTestConnection replaces with a TestServerConnection that answers from a
 * map.
 */
package com.velverio.pscinfra.conn;

import android.content.Context;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * Class to handle the communication to the server.
 */
public interface ServerConnection {
    void post(Context context, String fullPath, JSONObject object, ResponseHandler responseHandler);

    void post(Context context, String fullPath, JSONObject object, ResponseHandler responseHandler, boolean showProgessInUI);

    void post(Context context, String fullPath, JSONObject object, ResponseHandler responseHandler, Map<String, String> headers);

    void post(Context context, String fullPath, JSONObject object, ResponseHandler responseHandler, boolean showProgessInUI, boolean displayWarnings);

    void post(Context context, String fullPath, JSONObject object, ResponseHandler responseHandler, Map<String, String> headers, boolean showProgessInUI, boolean displayWarnings);

    /**
     * Form variants take the body as a String map instead of a JSONObject. They put headers before
     * the handler, unlike the JSON post, put and delete variants, which take the handler first.
     */
    void postFormData(Context context, String fullPath, Map<String, String> form, Map<String, String> headers, ResponseHandler responseHandler);

    void putFormData(Context context, String fullPath, Map<String, String> form, Map<String, String> headers, ResponseHandler responseHandler);

    void put(Context context, String fullPath, JSONObject object, ResponseHandler responseHandler, Map<String, String> headers, boolean showProgessInUI);

    void put(Context context, String fullPath, JSONObject object, ResponseHandler responseHandler, Map<String, String> headers, boolean showProgessInUI, boolean displayWarnings);

    void getFromUrl(Context context, String fullPath, ResponseHandler responseHandler);

    void getArrayFromUrl(Context context, String fullPath, Map<String, String> headers, ResponseHandler responseHandler);

    /**
     * getRequest takes a second map, str, besides the headers. TestServerConnection ignores both
     * maps.
     */
    void getRequest(Context context, String fullPath, Map<String, String> str, Map<String, String> headers, ResponseHandler responseHandler);

    void getRequest(Context context, String fullPath, Map<String, String> str, Map<String, String> headers, ResponseHandler responseHandler, boolean showProgessInUI);

    /**
     * File requests also take a ProgressHandler, whose handle gets bytes written and total size
     * and whose timeOutHandler is the timeout hook.
     */
    void uploadFile(Context context, String fullPath, File file, Map<String, String> headers, ResponseHandler responseHandler, ProgressHandler progressHandler);

    void uploadFile(Context context, String fullPath, File file, Map<String, String> headers, ResponseHandler responseHandler, ProgressHandler progressHandler, boolean showProgessInUI);

    void delete(Context context, String fullPath, JSONObject object, ResponseHandler responseHandler, Map<String, String> headers, boolean showProgessInUI);

    void delete(Context context, String fullPath, JSONObject object, ResponseHandler responseHandler, Map<String, String> headers, boolean showProgessInUI, boolean displayWarnings);

    void updateFile(Context context, String fullPath, File file, Map<String, String> headers, ResponseHandler responseHandler, ProgressHandler progressHandler);

    void updateFile(Context context, String fullPath, File file, Map<String, String> headers, ResponseHandler responseHandler, ProgressHandler progressHandler, boolean showProgessInUI);
}
