// Stand-in for the Facebook SDK, which no registry here serves: its set-up. Facebook sign-in goes
// through the Firebase Auth stand-in (com.google.firebase.auth).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
