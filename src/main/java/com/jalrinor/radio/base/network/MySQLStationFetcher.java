/*
 * Builds StationEntity objects from the station script, querying it once for each country code in
 * the app's resources. Every reply is parsed into the same list, so the result gathers the
 * stations for all codes in query order. A station returned for two codes appears twice. All
 * queries run inside the constructor, so getResult can be read right after construction.
 */
package com.jalrinor.radio.base.network;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import basic.radio.base.R;

import com.jalrinor.basic.network.legacy.BasicNameValuePair;
import com.jalrinor.basic.network.legacy.NameValuePair;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.media.radio.sql.StationEntity;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class MySQLStationFetcher extends RadioAustriaMySqlConnector {

	private static final String TAG = LogHelper.makeLogTag(MySQLStationFetcher.class);

	private static final String PARAM_LOCALE = "locale";
	private static final String PARAM_COUNTRYCODE = "countryCode";

	private static final String scriptName = "getRadioStations.php";

	/**
	 * Shared by all the queries and never cleared.
	 */
	private final Collection<StationEntity> stations = new ArrayList<StationEntity>();

	public MySQLStationFetcher(Context context) {
		this(context, scriptName);
	}

	public MySQLStationFetcher(Context context, String altScriptName) {
		super(context, altScriptName);
		Resources res = context.getResources();
		String[] countrycodes = res.getStringArray(R.array.application_countrycodes);

		for (String countrycode : countrycodes) {
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair(PARAM_COUNTRYCODE, countrycode));
			this.performQuery(nameValuePairs);
		}

	}

	@Override
	protected void parseResult(JSONArray jArray) {
		Logger.d(TAG, "parseResult:" + jArray.toString());

		// A record that lacks a field or holds a bad value is skipped; the others still count.
		for (int i = 0; i < jArray.length(); i++) {
			try {
				JSONObject json_data = jArray.getJSONObject(i);
				// Even optional links such as skype must be present as keys. A JSON null comes
				// back from getString as the text "null", which toString below turns into a real
				// null.
				long gid = json_data.getLong("gid");
				String status = json_data.getString("status");
				String name = json_data.getString("name");
				String low = json_data.getString("low");
				String medium = json_data.getString("medium");
				String high = json_data.getString("high");
				String description = json_data.getString("description");
				String iconurl = json_data.getString("iconurl");
				String mail = json_data.getString("mail");
				String facebook = json_data.getString("facebook");
				String twitter = json_data.getString("twitter");
				String homepage = json_data.getString("homepage");
				String skype = json_data.getString("skype");
				String rssfeed = json_data.getString("rssfeed");
				String googleplus = json_data.getString("googleplus");
				String location = json_data.getString("location");

				StationEntity station = new StationEntity();
				station.setDbRefID(gid);
				station.setDbType("S");
				station.setStatus(status);
				station.setName(name);
				// Name, status and the three stream URLs are stored as received, so a "null" text
				// stays as that text here.
				station.setLow(low);
				station.setMedium(medium);
				station.setHigh(high);
				station.setDescription(toString(description));
				// The icon URL fills both the thumbnail and the icon field.
				station.setThumbUrl(toString(iconurl));
				station.setIconurl(toString(iconurl));
				station.setMail(toString(mail));
				station.setFacebook(toString(facebook));
				station.setTwitter(toString(twitter));
				station.setHomepage(toString(homepage));
				station.setSkype(toString(skype));
				station.setRssfeed(toString(rssfeed));
				station.setGoogleplus(toString(googleplus));
				station.setLocation(toString(location));

				stations.add(station);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * Returns the live list itself, not a copy.
	 */
	public Collection<StationEntity> getResult() {
		return stations;
	}
}
