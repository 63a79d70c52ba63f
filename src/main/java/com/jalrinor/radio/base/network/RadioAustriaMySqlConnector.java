/*
 * Base class for the station backend scripts. It reads the host from the default shared
 * preferences, with a built-in fallback. After every query it reports the posted URL as an
 * analytics "Request"/"POST" event. Subclasses send parameters through performQuery and read
 * replies in parseResult.
 */
package com.jalrinor.radio.base.network;

import android.content.Context;
import android.preference.PreferenceManager;

import com.jalrinor.basic.network.legacy.NameValuePair;
import com.jalrinor.basic.network.mysql.AbstractMySqlConnector;
import com.jalrinor.gui.analytics.AnalyticsManager;

import java.util.ArrayList;

public abstract class RadioAustriaMySqlConnector extends AbstractMySqlConnector {

	public static final String HOST_URL = "station_backend_url";

	public RadioAustriaMySqlConnector(Context context, String altScriptName) {
		super(context, altScriptName);
	}

	@Override
	protected String getHostUrl() {
		// The setting "station_backend_url" points the scripts at another backend.
		return PreferenceManager.getDefaultSharedPreferences(getContext()).getString(HOST_URL, "http://www.backend.example/scripts/");
	}

	@Override
	protected void performQuery(ArrayList<NameValuePair> nameValuePairs) {
		super.performQuery(nameValuePairs);
		// url and scriptName are fields of the parent class; joined together, they form the event
		// label.
		String postUrl = url + scriptName;

		AnalyticsManager.initializeAnalyticsTracker(getContext());

		String eventCategory = "Request";
		String eventAction = "POST";
		String eventLabel = postUrl;
		long eventValue = 0;

		AnalyticsManager.sendEvent(eventCategory, eventAction, eventLabel, eventValue);
	}

	/**
	 * Turns JSON text into a nullable value. Null or "null" in any case gives null, and anything
	 * else is returned unchanged: "NULL" gives null, "x" gives "x".
	 */
	protected String toString(String parceableString) {
		String result = null;
		if (parceableString != null && !parceableString.equalsIgnoreCase("null")) {
			result = parceableString;
		} else if (parceableString != null && parceableString.equalsIgnoreCase("null")) {
			result = null;
		}
		return result;
	}

}
