/*
 * Tells a pro build from a free one only by the package name's suffix.
 */
package com.jalrinor.gui.utils;

import android.content.Context;

/**
 * The paid version of an app is published under a package name ending in ".pro"; it shows no ads.
 */
public class VersionUtils {

	public static boolean isProPackage(Context context) {
		return context.getPackageName().endsWith(".pro");
	}

	/**
	 * Same test as isProPackage; nothing else decides the version.
	 */
	public static boolean isProVersion(Context context) {
		return isProPackage(context);
	}
}
