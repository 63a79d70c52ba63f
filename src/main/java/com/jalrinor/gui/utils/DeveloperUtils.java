/*
 * Opens the developer's store listings, a mail composer and a text share chooser, and logs each
 * action as an analytics event. Store links come from string resources formatted with either an
 * Amazon or a Play template, chosen by isKindleFire. Each public action method initializes the
 * analytics tracker with the application context right before sending its event, always with
 * category "Developer" and value 0.
 */
package com.jalrinor.gui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.jalrinor.basic.utils.Charsets;
import com.jalrinor.gui.R;
import com.jalrinor.gui.analytics.AnalyticsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class DeveloperUtils {

	private static final String TAG = "DeveloperUtils";

	/**
	 * Launches a view intent on the developer's store page; the name is URL-encoded before it is
	 * formatted into the store template, and that encoded form is also the analytics label.
	 */
	public static void showDeveloperApps(final Context context) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		String developerName = context.getString(R.string.developer_name);
		try {
			developerName = URLEncoder.encode(developerName, Charsets.UTF_8.name());
		} catch (final UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		final String uriStr;
		if (isKindleFire()) {
			uriStr = context.getString(R.string.store_identifier_amazon, developerName);
		} else {
			uriStr = context.getString(R.string.store_identifier_play, developerName);
		}
		final Uri uri = Uri.parse(uriStr);
		intent.setData(uri);
		// An exception from startActivity leaves this method before the analytics event is sent.
		context.startActivity(intent);
		final String category = "Developer";
		final String action = "More";
		final String label = developerName;
		AnalyticsManager.initializeAnalyticsTracker(context
				.getApplicationContext());
		AnalyticsManager.sendEvent(category, action, label, 0L);
	}

	public static void writeMail(final Context context) {
		final String mail = context.getString(R.string.developer_mail);
		MailUtils.writeMail(context, mail);
		final String category = "Developer";
		final String action = "Mail";
		final String label = mail;
		AnalyticsManager.initializeAnalyticsTracker(context
				.getApplicationContext());
		AnalyticsManager.sendEvent(category, action, label, 0L);
	}

	public static void share(final Context context, final String info,
			final String shareBody) {
		final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, info);
	    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

	    // Any failure to show the chooser is caught and logged, so the share event below is still
	    // sent; the subject doubles as its label.
	    try{
	    	final String share = context.getString(R.string.share_with);
	    	context.startActivity(Intent.createChooser(sharingIntent, share));
	    } catch (Throwable exc) {
			Log.e(TAG, exc.getMessage(), exc);
		}
		
		final String category = "Developer";
		final String action = "Share";
		final String label = info;
		AnalyticsManager.initializeAnalyticsTracker(context
				.getApplicationContext());
		AnalyticsManager.sendEvent(category, action, label, 0L);
	}
	
	/**
	 * Returns the package link for id, formatted into the Amazon or Play template; showMarket
	 * parses the result as a URI, so both templates must yield a URI string.
	 */
	public static String getStoreIdentifier(final Context context, final String id) {
		final String string;
		if (isKindleFire()) {
			string = context.getString(R.string.store_package_identifier_amazon, id);
		} else {
			string = context.getString(R.string.store_package_identifier_play, id);
		}
		return string;
	}

	public static void showMarket(final Context context, final String name) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		final String uriStr = getStoreIdentifier(context, name);
		final Uri uri = Uri.parse(uriStr);
		intent.setData(uri);
		context.startActivity(intent);
		final String category = "Developer";
		final String action = "Store";
		final String label = name;
		AnalyticsManager.initializeAnalyticsTracker(context
				.getApplicationContext());
		AnalyticsManager.sendEvent(category, action, label, 0L);
	}
	
	/**
	 * True only when the manufacturer is exactly "Amazon" and the model is exactly "Kindle Fire"
	 * or starts with "KF"; a "KF" model from another manufacturer gives false, and all comparisons
	 * are case-sensitive.
	 */
	public static boolean isKindleFire() {
		final boolean kindleFire = Build.MODEL.equals("Kindle Fire");
		final boolean kindleFire2 = Build.MODEL.startsWith("KF");
		final boolean isAmazon = Build.MANUFACTURER.equals("Amazon");
		return (isAmazon && (kindleFire || kindleFire2));
	}

}
