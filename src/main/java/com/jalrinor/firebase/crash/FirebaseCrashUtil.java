/*
 * Tells whether the calling code runs in the crash-reporting process by finding the entry with the
 * current process id among the running processes and testing that entry's name suffix.
 */
package com.jalrinor.firebase.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Firebase crash reporting runs in a process of its own, named after the app's with
 * ":background_crash"; the app sets nothing up there.
 */
public class FirebaseCrashUtil {

    public static boolean isCrashProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list may be null; the method then returns false, as it also does when no entry has
        // the current pid.
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == Process.myPid()) {
                    return process.processName.endsWith(":background_crash");
                }
            }
        }
        return false;
    }
}
