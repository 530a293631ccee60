/*
 * Sets up analytics when the application starts: activates Facebook app event logging and gets the
 * Firebase Analytics instance that trackEvent and trackScreenView use, so both depend on onCreate
 * having run first.
 */
package com.velverio.wolfpack.analytics;

import android.app.Activity;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsApplication extends MultiDexApplication {

    private FirebaseAnalytics mFirebaseAnalytics;

    private static final String PROPERTY_ID = "YOUR_ANALYTICS_PROPERTY_ID";

	@Override
	public void onCreate() {
	    super.onCreate();

		AppEventsLogger.activateApp(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
	}

    /**
     * Logs a Firebase event named after name, with a fixed "UX Android" category, the item id, and
     * the same name repeated as ITEM_NAME.
     */
    public void trackEvent(String itemId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "UX Android");
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        mFirebaseAnalytics.logEvent(name, bundle);
    }

    public void trackScreenView(Activity activity, String screenName) {
        mFirebaseAnalytics.setCurrentScreen(activity, screenName, null /* class override */);
    }
}
