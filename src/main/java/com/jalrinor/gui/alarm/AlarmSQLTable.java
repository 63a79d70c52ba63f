/*
 * Binds the alarm table name to AlarmEntity rows through the shared SQLTable base class.
 */
package com.jalrinor.gui.alarm;

import android.database.sqlite.SQLiteOpenHelper;

import com.jalrinor.basic.network.sqllite.SQLTable;
import com.jalrinor.basic.network.sqllite.SQLTableException;

import java.util.List;

/**
 * The alarms, enabled or not.
 */
public class AlarmSQLTable extends SQLTable<AlarmEntity> {

	public static final String TABLE = "alarm";

	public AlarmSQLTable(SQLiteOpenHelper helper) {
		super(helper, TABLE, AlarmEntity.class);
	}

	/**
	 * @return every stored alarm: a new alarm is stored disabled, and is listed so it can be
	 *         switched on
	 */
	public List<AlarmEntity> getAllActiveData() throws SQLTableException {
		// Any unchecked error from getAllData is wrapped in SQLTableException with its cause kept,
		// so callers deal with a single checked type.
		try {
			return getAllData();
		} catch (RuntimeException e) {
			throw new SQLTableException(e.getMessage(), e);
		}
	}
}
