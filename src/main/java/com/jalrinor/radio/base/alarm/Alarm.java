/*
 * Names the alarm content URI and the columns that alarm queries request.
 */
package com.jalrinor.radio.base.alarm;

import android.net.Uri;

/**
 * The alarms as a content provider offers them: the rows of the alarm table.
 */
public class Alarm {

    public static class Columns {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AlarmProvider.AUTHORITY + "/alarm");

        /**
         * The order of this array is the column order of a query's cursor when it is passed as the
         * projection.
         */
        public static final String[] ALARM_QUERY_COLUMNS = {"gid", "alarmid", "hour", "minutes", "daysOfWeek",
                "alarmTime", "enabled", "vibrate", "message", "alert", "stationID"};
    }
}
