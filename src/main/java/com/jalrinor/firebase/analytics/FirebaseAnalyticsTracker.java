/*
 * Logs one debug line naming the app's package each time initialize is called; nothing is kept
 * between calls, so it may be called any number of times and in any order.
 */
package com.jalrinor.firebase.analytics;

import android.content.Context;

import com.jalrinor.basic.utils.Logger;

/**
 * The app's Firebase analytics. This build sends nothing to Firebase: its events stay in the log.
 */
public class FirebaseAnalyticsTracker {

    private static final String TAG = Logger.makeLogTag(FirebaseAnalyticsTracker.class);

    public static void initialize(Context context) {
        Logger.d(TAG, "Analytics of " + context.getPackageName() + " stay on the device");
    }
}
