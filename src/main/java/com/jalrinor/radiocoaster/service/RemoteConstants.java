/*
 * Collects constants shared with the remote radio API: device names, request header keys,
 * credential identifiers, the API name and version, and numeric codes for station categories,
 * suggestion types, and listen, rate and history events.
 */
package com.jalrinor.radiocoaster.service;

public class RemoteConstants {
	/**
	 * List of the client devices supported.
	 */
	public static final String DEVICE_TABLET = "Tablet";
	public static final String DEVICE_PHONE = "Phone";
	public static final String DEVICE_AUTO = "Auto";
	public static final String DEVICE_TV = "TV";

	/**
	 * List of the fields to be passed in the header of the API request.
	 */
	public static final String HEADER_ANDROID_ID = "android_id";
	public static final String HEADER_USERNAME = "username";
	public static final String HEADER_PASSWORD = "password";
	public static final String HEADER_SESSION = "session";
	public static final String HEADER_ACCOUNT_EMAIL = "google_mail";
	public static final String HEADER_FACEBOOK_ID = "facebook_id";
	public static final String HEADER_FACEBOOK_EMAIL = "facebook_mail";
	public static final String HEADER_FACEBOOK_TOKEN = "facebook_token";
	public static final String HEADER_CLIENT = "client";
	public static final String HEADER_FIREBASE_TOKEN = "firebase_token";
	public static final String HEADER_DEVICE_ID = "device_id";

	/**
	 * Station category codes run from 0 to 3 and are separate from the suggestion type codes
	 * below, even though the values overlap.
	 */
	public final static int STATIONCATEGORY_ACCOUNT = 0;
	public final static int STATIONCATEGORY_COUNTRY = 1;
	public final static int STATIONCATEGORY_TAG = 2;
	public final static int STATIONCATEGORY_FRIEND = 3;

	// Google Credentials Apis
	public static final String WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID";
	public static final String ANDROID_CLIENT_ID_DEBUG = "YOUR_ANDROID_CLIENT_ID_DEBUG";
	public static final String ANDROID_CLIENT_ID = "YOUR_ANDROID_CLIENT_ID";

	// Firebase Credentials
	public static final String PROJECT_ID = "YOUR_PROJECT_ID";
	public static final String API_NAME = "radioAPI";
	public static final String API_VERSION = "v1";

	/**
	 * Suggestion type codes run from 1 to 14. RadiocoasterMediaProvider parses category names into
	 * these values. SuggestionCategory.getLabel has no case for GENRE, TAG, NAME or SIMILAR, so
	 * those get "Unknown".
	 */
	public final static int SUGGESTION_COUNTRY = 1;
	public final static int SUGGESTION_FREQUENT = 2;
	public final static int SUGGESTION_MOST_USED = 3;
	public final static int SUGGESTION_NEARBY = 4;
	public final static int SUGGESTION_FRIENDS = 5;
	public final static int SUGGESTION_GENRE = 6;
	public final static int SUGGESTION_NEW = 7;
	public final static int SUGGESTION_ME = 8;
	public final static int SUGGESTION_OTHER = 9;
	public final static int SUGGESTION_TAG = 10;
	public final static int SUGGESTION_NAME = 11;
	public final static int SUGGESTION_SIMILAR = 12;
	public final static int SUGGESTION_BEST_RATED = 13;
	public final static int SUGGESTION_RECENT = 14;

	/**
	 * Listen event codes tell a station, a track and a stopped station apart.
	 */
	public final static int LISTEN_CATEGORY_STATION = 1;
	public final static int LISTEN_CATEGORY_TRACK = 2;
	public final static int LISTEN_CATEGORY_STATION_STOPPED = 3;

	/**
	 * Rate and history codes share one numbering: 1 for a station, 2 for a track.
	 */
	public final static int RATE_CATEGORY_STATION = 1;
	public final static int RATE_CATEGORY_TRACK = 2;

	public final static int HISTORY_CATEGORY_STATION = 1;
	public final static int HISTORY_CATEGORY_TRACK = 2;
}
