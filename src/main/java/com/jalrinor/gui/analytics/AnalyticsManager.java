/*
 * Every call only writes a debug line. initializeAnalyticsTracker does nothing, so it need not be
 * called first.
 */
package com.jalrinor.gui.analytics;

import android.content.Context;

import com.jalrinor.basic.utils.Logger;

/**
 * Screen views and events of the app. This build sends them to no analytics service: they go to
 * the log only.
 */
public class AnalyticsManager {

	private static final String TAG = Logger.makeLogTag(AnalyticsManager.class);

	public static void initializeAnalyticsTracker(Context context) {
	}

	public static void sendScreenView(String screenName) {
		Logger.d(TAG, "Screen " + screenName);
	}

	public static void sendEvent(String category, String action, String label) {
		// The three-argument form logs a value of 0, for example "Event a/b/c/0".
		sendEvent(category, action, label, 0L);
	}

	public static void sendEvent(String category, String action, String label, long value) {
		Logger.d(TAG, "Event " + category + "/" + action + "/" + label + "/" + value);
	}
}
