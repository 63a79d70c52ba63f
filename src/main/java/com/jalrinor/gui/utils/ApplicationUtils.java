/*
 * Adds device checks to the base ApplicationUtils: the Android version, one permission, the kind
 * of device, and opening a URL.
 */
package com.jalrinor.gui.utils;

import android.Manifest;
import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.jalrinor.basic.utils.URLUtils;

/**
 * Facts about the device the application runs on, beside those of the basic layer.
 */
public class ApplicationUtils extends com.jalrinor.basic.utils.ApplicationUtils {

	public static boolean hasLollipop() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean hasPhoneStatePermission(Context context) {
		return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
	}

	public static boolean isGoogleTV(Context context) {
		// Tests a system feature string rather than the UI mode, so its answer can differ from
		// isTVDevice.
		return context.getPackageManager().hasSystemFeature("com.google.android.tv");
	}

	public static boolean isTVDevice(Context context) {
		return getModeType(context) == Configuration.UI_MODE_TYPE_TELEVISION;
	}

	public static boolean isAutoDevice(Context context) {
		return getModeType(context) == Configuration.UI_MODE_TYPE_CAR;
	}

	private static int getModeType(Context context) {
		// The current mode type is read again on every call and never cached, so it reflects mode
		// changes such as docking.
		return ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType();
	}

	public static void openBrowser(Activity activity, String url) {
		URLUtils.showURL(activity, url);
	}
}
