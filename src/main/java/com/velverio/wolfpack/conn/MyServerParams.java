/*
 * Holds the app's server configuration as a lazily created singleton and hands out connections.
 * The private constructor fills the inherited config map with the server url, ports, timeout and
 * storage and service settings. getServerType classifies the url by its prefix, and
 * getBaseRedirectUrl maps that class to a web base address. getConnection installs a common
 * handler that wraps responses in MyResponse and logs the user out on two error codes. It sends
 * connection failures either to a caller's handler or to an alert.
 */
package com.velverio.wolfpack.conn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.velverio.pscinfra.conn.RealServerConnection;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.conn.ServerParams;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.LoginActivity;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.user.Auth;

public class MyServerParams extends ServerParams {
    /**
     * Overwrites any existing value, including ones the constructor set such as "url", which
     * getServerType reads.
     */
    public void registerKey(String key, String value) {
        config.put(key, value);
    }

    public String getServerType() {
        String url = config.get("url");
        // Null only when no url is configured; any url that matches neither non-production prefix
        // counts as "prod".
        if (url != null) {
            if (url.startsWith("https://dev-api"))
                return "dev";
            else if (url.startsWith("https://staging-api"))
                return "staging";
            else
                return "prod";
        }
        return null;
    }

    public String getBaseRedirectUrl() {
        // The redirect base follows the configured url through the server type, and a null type
        // gives null.
        String type = getServerType();
        if (type == null)
            return null;
        if (type.equals("dev"))
            return "http://dev.service.example/#";
        else if (type.equals("staging"))
            return "https://staging.service.example/#";
        else
            return "https://app.service.example/#";
    }

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static MyServerParams instance = null;
    private MyServerParams()
    {
        // Both keys come from getServerUrlWithoutApi, so the system property changes both of them.
        config.put("url", getServerUrl());
        config.put("urlWithoutApi", getServerUrlWithoutApi());
        config.put("httpPort", "8080");
        config.put("httpsPort", "443");

        config.put("timeout", "300000");

        config.put("awsBucket", "files.service.example");
        config.put("awsBucketKey", "staging");
        config.put("awsBucketUrl", "http://files.service.example/");
        config.put("aws_identity_pool_id", "YOUR_AWS_IDENTITY_POOL_ID");
        // Some values are stored Base64-encoded and turned into strings with the platform default
        // charset when the singleton is built.
        config.put("aws_sns_access_key", new String(Base64.decode("QUrRVWePFLSLAmOHY5KZFUiFPqO=", Base64.DEFAULT)));
        config.put("aws_sns_security_key", new String(Base64.decode("QWIzWGtDcnNCS1prQ1RDOEdhcU9MTmh0blV1TUlGUFdCSm56T2RBMw==", Base64.DEFAULT)));
        config.put("aws_certificate_id", "default");
        config.put("aws_iot_policy_name", "MOBILE_POLICY");
        config.put("aws_keystore_name", new String(Base64.decode("YXdzX3dvbGZwYWNrX2tleXN0b3Jl", Base64.DEFAULT)));
        config.put("aws_keystore_password", new String(Base64.decode("ZXF4VDJlWWVYRnFITUpQSA==", Base64.DEFAULT)));

        config.put("google_api_key", new String(Base64.decode("QUs2ZRL6DbzYtC7WACCOP5ACd06ylJ0YKB9qVzCPd1P3UI5Hu5D6", Base64.DEFAULT)));
    }

    public static ServerParams getInstance() {
        if(instance == null)
            instance = new MyServerParams();
        return instance;
    }

    public static ServerConnection getConnection()
    {
        // A null handler and zero timeout select the shared-connection path below.
        return getConnection(null, 0);
    }

    public static ServerConnection getConnection(final CustomConnectionErrorHandler connectionErrorHandler, int timeout)
    {
        // applying default connection error handler
        RealServerConnection.ResultCommonHandler commonHandler = new RealServerConnection.ResultCommonHandler()
        {
            public void onResultReceived(final  Context context, String response) {
                MyResponse resp = new MyResponse(response);
                // Logout needs a logged-in user. Code 10003 counts only on a failed response,
                // while 10035 counts whatever succeed() reports.
                if (((!resp.succeed() && resp.getFirstErrorCode() == 10003) && Auth.getInstance().isLogged()) ||
                        ((Auth.getInstance().isLogged() && resp.getFirstErrorCode() == 10035) )) {
                    Auth.clearLocalInfo(context);
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Clearing the task removes the logged-in screens from the back stack, and
                    // NEW_TASK also allows starting from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Records which code caused the logout as a boolean extra on the login intent.
                    if (resp.getFirstErrorCode() == 10003)
                        intent.putExtra("kickedOff", true);
                    else if (resp.getFirstErrorCode() == 10035)
                        intent.putExtra("forcedOff", true);
                    context.startActivity(intent);
                    // The caller can only be finished when the context is an Activity.
                    if (context instanceof Activity) {
                        ((Activity)context).finish();
                    }
                }
            }

            public void onConnectionError(final Context context, int status) {
                try {
                    // A caller-supplied handler replaces the default alerts entirely.
                    if (connectionErrorHandler != null) {
                        connectionErrorHandler.onError();
                    } else {
                        // Picks the message by whether the device has network access at all.
                        if (!MyServerParams.getInstance().hasInternet()) {
                            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                        } else {
                            MyAlert.alertSuccessWin(context, context.getString(R.string.error_text), context.getString(R.string.error_unknown));
                        }
                    }
                } catch (Exception ex) {
                    // Any exception raised while reporting is logged and dropped, so the error
                    // path itself does not throw.
                    Log.d("conn err", ex.toString());
                }
            }

        };
        // A custom handler gets its own connection, so its handler and timeout stay off the shared
        // connection.
        if (connectionErrorHandler != null) {
            // build a new temporary connection
            RealServerConnection pCon = new RealServerConnection();
            pCon.setServerParams(getInstance());
            pCon.setCommonHandler(commonHandler);
            pCon.setCustomTimeout(timeout);
            return pCon;
        }
        // The shared connection is configured only while its params are unset, so the handler from
        // the first call stays in place for later calls.
        if ((connection instanceof RealServerConnection) && ((RealServerConnection)connection).getServerParams() == null) {
            ((RealServerConnection) connection).setServerParams(getInstance());
            ((RealServerConnection) connection).setCommonHandler(commonHandler);
        }
        return connection;
    }

    @Override
    public MyProgressBar getProgressBar(Context context) {
        return new MyCustomProgressBar(context);
    }

    /**
     * "api/" is appended directly, so the base url must end with a slash.
     */
    public String getServerUrl() { return getServerUrlWithoutApi() + "api/"; }
    // The system property "wolfpack.server" points the app at another server, e.g. one on this machine.
    public String getServerUrlWithoutApi() { return System.getProperty("wolfpack.server", "https://api.service.example/"); }

    public interface CustomConnectionErrorHandler {
        void onError();
    }
}
