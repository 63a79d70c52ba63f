/*
 * Queries and writes the "station" table through the SQLTable base. It offers the active-station
 * list, the two chart orders, a sync that inserts or updates by dbRefID, and deletion by dbRefID.
 */
package com.jalrinor.media.radio.sql;

import android.database.sqlite.SQLiteOpenHelper;

import com.jalrinor.basic.network.sqllite.SQLTable;
import com.jalrinor.basic.network.sqllite.SQLTableException;
import com.jalrinor.basic.network.sqllite.builder.Equal;
import com.jalrinor.basic.network.sqllite.builder.StatementBuilder;

import java.util.List;

/**
 * The stations, synced from the station backend by their dbRefID.
 */
public class StationSQLTable extends SQLTable<StationEntity> {

	public StationSQLTable(SQLiteOpenHelper helper) {
		super(helper, "station", StationEntity.class);
	}

	public List<StationEntity> getAllActiveData() throws SQLTableException {
		// Returns every row with status "A", in the order the base class yields.
		return getDatas(new StatementBuilder().where(new Equal("status", "A")));
	}

	/**
	 * Adds a station of the backend, or updates the one with its dbRefID; what the user gave the
	 * station (favourite, rating, play counts) stays.
	 */
	public void syncData(StationEntity station) throws SQLTableException {
		// Only the first stored row with this dbRefID is used. Any further rows with the same id
		// are left as they are.
		List<StationEntity> stored = getDatasByValue("dbRefID", station.getDbRefID());
		if (stored.isEmpty()) {
			addData(station);
		} else {
			StationEntity local = stored.get(0);
			// The incoming entity's gid is replaced by the stored one, so updateData targets the
			// existing row.
			station.setGid(local.getGid());
			station.setFavourite(local.isFavourite());
			station.setLocalRating(local.getLocalRating());
			station.setGlobalPlayCount(local.getGlobalPlayCount());
			station.setPlayCount(local.getPlayCount());
			updateData(station);
		}
	}

	/** The active stations, most played on the backend first. */
	public List<StationEntity> getCharts() {
		// For example, play counts 50, 50 and 10 on gids 7, 3 and 1 come out in the order 3, 7, 1.
		return query("status = ?", new String[] { "A" }, "globalPlayCount DESC, gid");
	}

	/** The active stations, most played here first. */
	public List<StationEntity> getOwnCharts() {
		return query("status = ?", new String[] { "A" }, "playCount DESC, gid");
	}

	public void removeDbRefId(long dbRefID) {
		removeDatasByValue("dbRefID", dbRefID);
	}
}
