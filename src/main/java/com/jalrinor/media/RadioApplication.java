/*
 * Creates one RadioSQLDataSource for the application on first request and returns that same one
 * afterwards.
 */
package com.jalrinor.media;

import android.app.Application;

import com.jalrinor.media.radio.sql.RadioSQLDataSource;

/**
 * Base of the radio applications: holds the radio database.
 */
public class RadioApplication extends Application {

	private RadioSQLDataSource datasource;

	/**
	 * Synchronized so threads racing on first use get the same instance.
	 */
	public synchronized RadioSQLDataSource getDatasource() {
		if (datasource == null) {
			datasource = new RadioSQLDataSource(this);
		}
		return datasource;
	}
}
