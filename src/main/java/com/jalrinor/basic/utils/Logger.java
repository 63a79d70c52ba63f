/*
 * Thin wrappers over android.util.Log that build tags from simple class names and log a null
 * message as the text null.
 */
package com.jalrinor.basic.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logging helper over android.util.Log with tags made from class names.
 */
public class Logger {

	private static final int MAX_TAG_LENGTH = 23;

	private static Context context;

	public static void setContext(Context context) {
		// Keeps the application context rather than the one passed in, so an Activity is not held.
		Logger.context = context.getApplicationContext();
	}

	public static String makeLogTag(Class<?> cls) {
		return makeLogTag(cls.getSimpleName());
	}

	public static String makeLogTag(String name) {
		// Names longer than 23 characters are cut to their first 23, e.g. AbstractMySqlConnector,
		// at 22, stays whole while a 30-character name loses its last 7.
		return name.length() > MAX_TAG_LENGTH ? name.substring(0, MAX_TAG_LENGTH) : name;
	}

	public static void d(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void d(String tag, String message, Throwable throwable) {
		Log.d(tag, String.valueOf(message), throwable);
	}

	public static void i(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void w(String tag, String message) {
		Log.w(tag, String.valueOf(message));
	}

	public static void e(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	public static void e(String tag, String message, Throwable throwable) {
		Log.e(tag, String.valueOf(message), throwable);
	}

	public static void error(String tag, String message, Throwable throwable) {
		e(tag, message, throwable);
	}
}
