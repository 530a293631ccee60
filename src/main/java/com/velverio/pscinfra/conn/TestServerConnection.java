/*
 * Answers each request synchronously from an in-memory map of request path to reply text. The
 * handler's handle is called before the method returns, with the stored text, or null when nothing
 * is stored. Bodies, headers, parameters, files and flags are all ignored, and no ProgressHandler
 * is ever called. ServerParams.setTestConnection installs an instance as the shared connection.
 */
package com.velverio.pscinfra.conn;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Class to simulate connection with the server.
 */

public class TestServerConnection implements ServerConnection {

    /**
     * The caller's map is kept by reference, so entries the caller adds later are seen here too.
     */
    private Map<String, String> responses = null;

    /**
     * Constructor inititalizing a hash with commands and responses.
     *
     * @param responses Initial HashMap
     */
    public TestServerConnection(Map<String, String> responses) {
        // A null map becomes an empty one, so addResponse still works and every request gets null.
        if (responses == null)
            this.responses = new HashMap<String, String>();
        else
            this.responses = responses;
    }

    /**
     * Adds a response to hash.
     *
     * @param command  Command to be entered into the hash
     * @param response Response to be sent when command is called
     */
    public void addResponse(String command, String response) {
        // Adding a command a second time replaces its earlier response.
        responses.put(command, response);
    }

    @Override
    public void post(Context mainActivity,
                     String serverCommand,
                     JSONObject json,
                     ResponseHandler rh) {
        // Only serverCommand selects the reply, so requests to the same path with different bodies
        // get the same text. rh must not be null or handle throws NullPointerException.
        rh.handle(responses.get(serverCommand));
    }

    /**
     * The loading and error-dialog flags change nothing; the reply matches the plain overload.
     */
    @Override
    public void post(Context mainActivity,
                     String serverCommand,
                     JSONObject json,
                     ResponseHandler rh,
                     boolean showLoading,
                     boolean showErrorDialog) {
        rh.handle(responses.get(serverCommand));
    }

    @Override
    public void post(Context mainActivity,
                     String serverCommand,
                     JSONObject json,
                     ResponseHandler rh, boolean showLoading) {
        rh.handle(responses.get(serverCommand));
    }

    @Override
    public void post(Context mainActivity,
                     String serverCommand,
                     JSONObject json,
                     ResponseHandler rh,
                     Map<String, String> headers,
                     boolean showLoading,
                     boolean showErrorDialog) {
        rh.handle(responses.get(serverCommand));
    }

    @Override
    public void post(Context mainActivity,
                     String serverCommand,
                     JSONObject json,
                     ResponseHandler rh,
                     Map<String, String> headers) {
        rh.handle(responses.get(serverCommand));
    }

    /**
     * Form fields and headers are ignored, so a form POST and a form PUT to the same path get the
     * same stored reply.
     */
    @Override
    public void postFormData(Context mainActivity,
                             String serverCommand,
                             Map<String, String> json,
                             Map<String, String> headers,
                             ResponseHandler rh) {
        rh.handle(responses.get(serverCommand));
    }

    @Override
    public void putFormData(Context mainActivity,
                            String serverCommand,
                            Map<String, String> json,
                            Map<String, String> headers,
                            ResponseHandler rh) {
        rh.handle(responses.get(serverCommand));
    }


    @Override
    public void put(Context mainActivity,
                    String serverCommand,
                    JSONObject json,
                    ResponseHandler rh,
                    Map<String, String> headers,
                    boolean showLoading) {
        rh.handle(responses.get(serverCommand));
    }

    @Override
    public void put(Context mainActivity,
                    String serverCommand,
                    JSONObject json,
                    ResponseHandler rh,
                    Map<String, String> headers,
                    boolean showLoading,
                    boolean showErrorDialog) {
        rh.handle(responses.get(serverCommand));
    }

    @Override
    public void getFromUrl(Context mainActivity,
                           String serverCommand,
                           ResponseHandler rh) {
        rh.handle(responses.get(serverCommand));
    }

    @Override
    public void getArrayFromUrl(Context mainActivity,
                                String serverCommand,
                                Map<String, String> headers,
                                ResponseHandler rh) {
        rh.handle(responses.get(serverCommand));
    }

    /**
     * Query params do not take part in the lookup, so the reply must be stored under the bare
     * path.
     */
    @Override
    public void getRequest(Context mainActivity,
                           String serverCommand,
                           Map<String, String> params,
                           Map<String, String> headers,
                           ResponseHandler rh) {
        rh.handle(responses.get(serverCommand));
    }

    @Override
    public void getRequest(Context mainActivity,
                           String serverCommand,
                           Map<String, String> params,
                           Map<String, String> headers,
                           ResponseHandler rh,
                           boolean displayProgress) {
        rh.handle(responses.get(serverCommand));
    }

    /**
     * File requests ignore serverCommand and read the entry under the fixed key "url". One stored
     * reply therefore serves every upload, update and delete, and a test must add it under that
     * key.
     */
    @Override
    public void uploadFile(Context mainActivity,
                           String serverCommand,
                           File photoFile,
                           Map<String, String> headers,
                           ResponseHandler rh,
                           ProgressHandler progressHandler) {
        rh.handle(responses.get("url"));
    }

    @Override
    public void uploadFile(Context context, String serverCommand, File photoFile, Map<String, String> headers, ResponseHandler rh, ProgressHandler progressHandler, boolean showLoading) {
        rh.handle(responses.get("url"));
    }

    /**
     * delete also reads the "url" entry rather than the path, so it shares its reply with the file
     * requests.
     */
    @Override
    public void delete(Context mainActivity,
                       String serverCommand,
                       JSONObject json,
                       ResponseHandler rh,
                       Map<String, String> headers, boolean showLoading) {
        rh.handle(responses.get("url"));
    }

    @Override
    public void delete(Context mainActivity,
                       String serverCommand,
                       JSONObject json,
                       ResponseHandler rh,
                       Map<String, String> headers,
                       boolean showLoading,
                       boolean showErrorDialog) {
        rh.handle(responses.get("url"));
    }

    /**
     * updateFile, like uploadFile, ignores the file and the path and answers with the "url" entry.
     */
    @Override
    public void updateFile(Context mainActivity,
                           String serverCommand,
                           File photoFile,
                           Map<String, String> headers,
                           ResponseHandler rh,
                           ProgressHandler progressHandler) {
        rh.handle(responses.get("url"));
    }

    @Override
    public void updateFile(Context context, String serverCommand, File photoFile, Map<String, String> headers, ResponseHandler rh, ProgressHandler progressHandler, boolean showLoading) {
        rh.handle(responses.get("url"));
    }
}
