/*
 * Opens or creates the SQLite file alarms.db at version 1; on first creation, onCreate has the
 * alarm table build its schema. open() forces that opening and rethrows Android's unchecked SQL
 * error as a checked java.sql.SQLException that keeps the cause.
 */
package com.jalrinor.gui.alarm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.sql.SQLException;

/**
 * The alarm database. open() before use, close() after.
 */
public class AlarmSQLDataSource extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "alarms.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Field initializers run after the super constructor, so the table receives a helper that
	 * already has its name and version.
	 */
	private final AlarmSQLTable alarmTable = new AlarmSQLTable(this);

	public AlarmSQLDataSource(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		alarmTable.create(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() throws SQLException {
		try {
			getWritableDatabase();
		} catch (android.database.SQLException e) {
			throw new SQLException(e.getMessage(), e);
		}
	}

	public AlarmSQLTable getAlarmTable() {
		return alarmTable;
	}
}
