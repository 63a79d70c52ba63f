/*
 * Binds TrackHistoryEntity rows to the SQLite table named track_history through the shared
 * SQLTable base, using the open helper it is given.
 */
package com.jalrinor.media.radio.sql;

import android.database.sqlite.SQLiteOpenHelper;

import com.jalrinor.basic.network.sqllite.SQLTable;

/**
 * The tracks heard, in the order they were heard.
 */
public class TrackHistorySQLTable extends SQLTable<TrackHistoryEntity> {

	public TrackHistorySQLTable(SQLiteOpenHelper helper) {
		super(helper, "track_history", TrackHistoryEntity.class);
	}
}
