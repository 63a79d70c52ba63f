// Stand-in for Firebase's app set-up (see auth.FirebaseAuth): the Firebase services of the
// process use the application the process runs.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application runs", e);
        }
    }
}
