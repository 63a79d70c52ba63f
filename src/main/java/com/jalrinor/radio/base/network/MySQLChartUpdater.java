/*
 * Sends one station's reference id to the chart update script so the backend can update that
 * station's chart counter. The reply is only logged, one record at a time.
 */
package com.jalrinor.radio.base.network;

import android.content.Context;

import com.jalrinor.basic.network.legacy.BasicNameValuePair;
import com.jalrinor.basic.network.legacy.NameValuePair;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.media.radio.sql.StationEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MySQLChartUpdater  extends RadioAustriaMySqlConnector{

	private static final String scriptName = "updateCharts.php";

	private static final String TAG = "MySQLChartUpdater";

	public MySQLChartUpdater(Context context) {
		this(context, MySQLChartUpdater.scriptName);
	}
	
	public MySQLChartUpdater(Context context,String altScriptName) {
		super(context, altScriptName);
	}

	/**
	 * Only used for updating the chart counter in the database
	 * @param stationEntity
	 */
	public void perform(StationEntity stationEntity){
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// The id is sent as the "gid" parameter, the same key the chart fetcher reads back.
		String value =  String.valueOf(stationEntity.getDbRefID());
		nameValuePairs.add(new BasicNameValuePair("gid", value));
		this.performQuery(nameValuePairs);
	}
	
	@Override
	protected void parseResult(JSONArray jArray) {
		

		try {
			// Nothing from the reply is kept. A malformed element ends the loop and is logged.
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				Logger.d(TAG,"" + json_data);

			}

		} catch (Exception e) {
			Logger.error(TAG, e.getMessage(), e);
		}
	}
}
