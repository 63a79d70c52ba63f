/*
 * Builds a mailto intent for one address, with an optional subject, and lets the user pick a mail
 * app through a chooser.
 */
package com.jalrinor.gui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalrinor.gui.R;

/**
 * Opens the user's mail app on a new mail.
 */
public class MailUtils {

	public static void writeMail(Context context, String address) {
		writeMail(context, address, null);
	}

	public static void writeMail(Context context, String address, String subject) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
		if (subject != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		// The new-task flag lets this run from a non-activity context, such as the application
		// context.
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_mail))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
