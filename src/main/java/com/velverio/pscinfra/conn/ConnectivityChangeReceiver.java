/*
 * Broadcast receiver that, on each broadcast, asks the ConnectivityManager for the active network.
 * It then reports to an optional ConnectionChange callback, either connected with the network's
 * type or disconnected. With a null callback it does nothing.
 */
package com.velverio.pscinfra.conn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Class to check connectivity changes.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

    private ConnectionChange connectionChangeHandler;

    public ConnectivityChangeReceiver(ConnectionChange connectionChangeHandler) {
        this.connectionChangeHandler = connectionChangeHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Having no active network counts as disconnected, the same as an active network that is
        // not connected.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();


        if (isConnected) {
            if (connectionChangeHandler != null)
                connectionChangeHandler.isConnected(activeNetwork.getType());
        } else {
            if (connectionChangeHandler != null)
                connectionChangeHandler.isDisconnected();
        }

    }

    /**
     * Implemented by whoever registers the receiver. isConnected gets the NetworkInfo type
     * constant of the active network.
     */
    public interface ConnectionChange {
        void isDisconnected();

        void isConnected(int type);
    }

}
