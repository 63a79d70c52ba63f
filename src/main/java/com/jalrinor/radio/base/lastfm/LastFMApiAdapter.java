/*
 * Supplies the Last.fm API key from the app's string resources. When the default shared
 * preferences hold a root URL, it also points the shared Caller at that URL. Callers either pass a
 * Context on each call or build the adapter with one for the deprecated getter that takes no
 * arguments.
 */
package com.jalrinor.radio.base.lastfm;

import android.content.Context;
import android.preference.PreferenceManager;

import de.umass.lastfm.Caller;

import basic.radio.base.R;

/**
 * In order to provide a base to integrate Last.Fm services into your MediaApp
 * include an "lastfm_api_key" String value within your resources at the /
 * res/value/strings files with your APP specified API Key
 * 
 */
public class LastFMApiAdapter {

	public static final String API_ROOT_URL = "lastfm_api_root_url";

	private Context context;

	public LastFMApiAdapter() {
		super();
	}

	public LastFMApiAdapter(Context context) {
		this.context = context;
	}

	/**
	 * @Deprecated Use {@link #getLastFMPApiKey(Context)} instead
	 */
	@Deprecated
	public String getLastFMPApiKey() {
		// With the no-argument constructor the stored context is null, so this call always ends in
		// the exception below.
		return getLastFMPApiKey(context);
	}

	public String getLastFMPApiKey(Context context) {
		String key = null;
		if (context != null) {
			key = context.getString(R.string.lastfm_api_key);
			// The setting "lastfm_api_root_url" points the calls at another last.fm server.
			String root = PreferenceManager.getDefaultSharedPreferences(context).getString(API_ROOT_URL, null);
			if (root != null) {
				Caller.getInstance().setApiRootUrl(root);
			}
		}
		// A missing, empty or "UNDEFINED" key, in any case, throws instead of returning a key that
		// cannot work.
		if (key == null || key.isEmpty() || key.equalsIgnoreCase("UNDEFINED")) {
			throw new UnsupportedOperationException("You need to provide an API Key");

		}
		return key;
	}
}
