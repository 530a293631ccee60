/*
 * Clears the stored group text for the notification id carried by a swipe-away delete intent, so
 * the next push with that id starts a new group.
 */
package com.velverio.pscinfra.lib.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class NotificationSwipeOutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        int pushNotificationId = extras.getInt("pushNotificationId");

        Log.d("push swiped", "Notification #" + pushNotificationId);

        MyPushNotification.clearStoredPushNotifications(context, pushNotificationId);
    }
}
