/*
 * Holds at most one alarm toast at a time, across the whole process.
 */
package com.jalrinor.radio.base.alarm;

import android.widget.Toast;

/**
 * Keeps the one toast of the alarm clock on screen: a new one replaces the one before.
 */
public class ToastMaster {

    private static Toast sToast;

    /**
     * Cancels the toast it held before and keeps the new one. It does not show the new toast; the
     * caller does that.
     */
    public static void setToast(Toast toast) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = toast;
    }
}
