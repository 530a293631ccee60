/*
 * Sends an analytics event through the app's AnalyticsApplication, but only when the context is an
 * Activity; any other context sends nothing.
 */
package com.velverio.wolfpack.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velverio.wolfpack.analytics.AnalyticsApplication;

public class MyAnalytics {
    public static void sendEventToAnalytics(Context context, String category, String action) {

        if (context instanceof Activity) {
            ((AnalyticsApplication) ((Activity) context).getApplication()).trackEvent(category, action);
            Log.d("google an: ", action);
        }
    }
}
