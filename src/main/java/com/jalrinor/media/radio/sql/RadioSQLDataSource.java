/*
 * Opens the SQLite file radio.db through SQLiteOpenHelper and owns one station table and one track
 * history table, each given this helper. onCreate builds both tables when the file is first
 * created, and the getters always return these same two objects.
 */
package com.jalrinor.media.radio.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The radio database, holding the station and the track history table.
 */
public class RadioSQLDataSource extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "radio.db";
	/**
	 * SQLiteOpenHelper calls onUpgrade only when this number is raised above the version stored in
	 * the file.
	 */
	private static final int DATABASE_VERSION = 1;

	private final StationSQLTable stationTable = new StationSQLTable(this);
	private final TrackHistorySQLTable historyTable = new TrackHistorySQLTable(this);

	public RadioSQLDataSource(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		stationTable.create(db);
		historyTable.create(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public StationSQLTable getStationTable() {
		return stationTable;
	}

	public TrackHistorySQLTable getHistoryTable() {
		return historyTable;
	}
}
