/*
 * Tags come from Logger. Each level method joins its parts into one message and writes it through
 * Log.println at that level.
 */
package com.jalrinor.basic.utils;

import android.util.Log;

/**
 * Logging helper whose messages are joined from their parts; a trailing Throwable is logged with
 * its stack trace.
 */
public class LogHelper {

	public static String makeLogTag(Class<?> cls) {
		return Logger.makeLogTag(cls);
	}

	public static String makeLogTag(String name) {
		return Logger.makeLogTag(name);
	}

	public static void d(String tag, Object... messages) {
		log(tag, Log.DEBUG, messages);
	}

	public static void i(String tag, Object... messages) {
		log(tag, Log.INFO, messages);
	}

	public static void w(String tag, Object... messages) {
		log(tag, Log.WARN, messages);
	}

	public static void e(String tag, Object... messages) {
		log(tag, Log.ERROR, messages);
	}

	private static void log(String tag, int level, Object... messages) {
		Throwable t = null;
		int count = messages.length;
		// Only the last part is taken as a Throwable; one placed elsewhere is appended by its
		// toString, e.g. ("a", 1, ex) logs a1 followed by ex's stack trace.
		if (count > 0 && messages[count - 1] instanceof Throwable) {
			t = (Throwable) messages[--count];
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(messages[i]);
		}
		String message = sb.toString();
		if (t != null) {
			message = message + '\n' + Log.getStackTraceString(t);
		}
		Log.println(level, tag, message);
	}
}
