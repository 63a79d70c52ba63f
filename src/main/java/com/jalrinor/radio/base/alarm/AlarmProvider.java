/*
 * Exposes one alarm table as a content provider. Each operation asks the data source for the
 * writable database when it runs. A URI with an id segment limits the operation to that alarm.
 */
package com.jalrinor.radio.base.alarm;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.jalrinor.gui.alarm.AlarmSQLDataSource;
import com.jalrinor.gui.alarm.AlarmSQLTable;

/**
 * Offers the alarm table at Alarm.Columns.CONTENT_URI; a row is addressed by its alarmid.
 */
public class AlarmProvider extends ContentProvider {

    public static final String AUTHORITY = "com.jalrinor.alarm";

    private AlarmSQLDataSource dataSource;

    @Override
    public boolean onCreate() {
        // The provider always reports success here and does not open the database yet.
        dataSource = new AlarmSQLDataSource(getContext());
        return true;
    }

    private SQLiteDatabase database() {
        return dataSource.getWritableDatabase();
    }

    private static String selection(Uri uri, String selection) {
        return uri.getPathSegments().size() > 1 ? "alarmid = ?" : selection;
    }

    /**
     * Paired with selection: for the /alarm/7 URI the arguments become {"7"} and the caller's
     * arguments are ignored.
     */
    private static String[] arguments(Uri uri, String[] arguments) {
        return uri.getPathSegments().size() > 1 ? new String[] {uri.getLastPathSegment()} : arguments;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database().query(AlarmSQLTable.TABLE, projection, selection(uri, selection), arguments(uri, selectionArgs),
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The URI argument is not consulted; every insert goes to the alarm table. The appended
        // number is the row id that insert returns, which is -1 when the insert fails.
        return ContentUris.withAppendedId(Alarm.Columns.CONTENT_URI, database().insert(AlarmSQLTable.TABLE, null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database().update(AlarmSQLTable.TABLE, values, selection(uri, selection), arguments(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database().delete(AlarmSQLTable.TABLE, selection(uri, selection), arguments(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
