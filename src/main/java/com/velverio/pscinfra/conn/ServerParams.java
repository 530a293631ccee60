package com.velverio.pscinfra.conn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velverio.pscinfra.lib.form.MyProgressBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Setup the parameters for the server communication and the connection to use.
 */

public abstract class ServerParams {
    protected Map<String, String> config;
    /**
     * The connection is static, so every ServerParams shares it. setTestConnection swaps it for
     * the whole process.
     */
    protected static ServerConnection connection = new RealServerConnection();
    /**
     * Starts false and changes only through internet(). It is not refreshed by
     * checkInternetInstantly.
     */
    private boolean internetConnected = false;

    /**
     * Default constructor.
     */
    public ServerParams() {
        config = new HashMap<>();
    }

    /**
     * Returns the progress bar for the given context.
     *
     * @return MyProgressBar
     */
    public abstract MyProgressBar getProgressBar(Context context);

    /**
     * Retrieve a configuration value
     *
     * @param key Name of the configuration value
     * @return The configuration value for key
     */
    public String getConfigValue(String key) {
        return config.get(key);
    }

    /**
     * Create a connection that will go (simulated) to a server
     *
     * @param responses Map of commands to the responses they return
     */
    public static void setTestConnection(Map<String, String> responses) {
        // The map is stored as given, so later changes to it are seen by the test connection.
        connection = new TestServerConnection(responses);

    }

    /**
     * Create a connection that will go (simulated) to a server
     *
     * @param command Command to be sent to the server
     * @param result  Result of the command
     */
    public static void setTestConnection(String command, String result) {
        // Builds a one-entry table, so every other command answers null.
        Map<String, String> response = new HashMap<String, String>();

        response.put(command, result);

        connection = new TestServerConnection(response);
    }

    public boolean hasInternet() {
        return internetConnected;
    }

    public void internet(boolean connected) {
        internetConnected = connected;
    }

    /**
     * Asks ConnectivityManager directly and returns true only with an active connected network.
     * The cached flag is left untouched.
     */
    public boolean checkInternetInstantly(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }
}
