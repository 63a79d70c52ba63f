/*
 * On a crash it builds a mail intent with the stack trace as its text, opens a chooser for it, and
 * then hands the same thread and error to the handler that was the default before.
 */
package com.jalrinor.gui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Offers to mail the stack trace of a crash to the developer, then lets the crash go on as before.
 */
public class EmailUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	private final Context context;
	/**
	 * Read when the object is built, not when it is installed, so build it just before installing
	 * it; otherwise it chains to whatever handler is the default at that moment.
	 */
	private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

	public EmailUncaughtExceptionHandler(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {context.getString(R.string.developer_mail)});
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getPackageName() + " crash");
		intent.putExtra(Intent.EXTRA_TEXT, Log.getStackTraceString(error));
		// The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
		// needed for the chooser to launch.
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_mail))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		if (previous != null) {
			previous.uncaughtException(thread, error);
		}
	}
}
