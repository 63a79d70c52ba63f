/*
 * Fetches play counts per station from the chart script for the app's country code and maps each
 * station id to its count. The query runs in the constructor, so the results are ready once an
 * instance exists.
 */
package com.jalrinor.radio.base.network;

import android.content.Context;
import android.support.v4.util.LongSparseArray;

import basic.radio.base.R;

import com.jalrinor.basic.network.legacy.BasicNameValuePair;
import com.jalrinor.basic.network.legacy.NameValuePair;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MySQLChartFetcher extends RadioAustriaMySqlConnector {

	private final String TAG = LogHelper.makeLogTag(MySQLChartFetcher.class);

	private static final String PARAM_COUNTRYCODE = "countryCode";

	protected static final String scriptName = "getCharts.php";

	private LongSparseArray<Long> result;

	public MySQLChartFetcher(Context context) {
		this(context,scriptName);
	}
	
	public MySQLChartFetcher(Context context, String altScriptName) {
		super(context, altScriptName);
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		String countryCode = getContext().getString(R.string.application_countrycode);
		nameValuePairs.add(new BasicNameValuePair(PARAM_COUNTRYCODE, countryCode));
		this.performQuery(nameValuePairs);
	}

	@Override
	protected void parseResult(JSONArray jArray) {
		// Each parse starts a fresh map. A bad record stops the loop but keeps the pairs read
		// before it: a record {gid 3, count 10} followed by one lacking "count" gives a map
		// holding only 3→10.
		result = new LongSparseArray<Long>();
		try {
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				long gid = json_data.getLong("gid");
				long value = json_data.getLong("count");

				result.append(gid, value);
			}

		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		}
	}
	
	/**
	 * Null until a reply has been parsed.
	 */
	public LongSparseArray<Long> getResult(){
		return result;
	}
}
