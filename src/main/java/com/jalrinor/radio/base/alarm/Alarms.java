/*
 * Schedules the app's single alarm broadcast from the alarm rows stored in the database.
 * setNextAlert is the entry point: a snooze stored in the "AlarmClock" shared preferences wins,
 * otherwise calculateNextAlert picks the enabled alarm with the earliest firing time, and if there
 * is none the last scheduled alert is cancelled. enableAlert cancels the previous alert, records
 * the new alarm's GID under scheduled_id and sets an RTC_WAKEUP broadcast that carries the
 * package, vibrate flag and station ID. calculateAlarm turns an hour, minute and set of weekdays
 * into the next firing time. Enabled state and stored times are written through the content
 * provider.
 */
package com.jalrinor.radio.base.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.format.DateFormat;
import android.util.Log;

import com.jalrinor.basic.network.sqllite.SQLTableException;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.alarm.AlarmEntity;
import com.jalrinor.gui.alarm.AlarmSQLDataSource;
import com.jalrinor.gui.alarm.AlarmSQLTable;
import com.jalrinor.gui.alarm.DaysOfWeek;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Only static members; the shared state lives in the alarm table and in the "AlarmClock" shared
 * preferences.
 */
public class Alarms {

    public static final String ALARM_KILLED = "alarm_killed";
	public static final String ALARM_KILLED_TIMEOUT = "alarm_killed_timeout";
	/**
	 * Both enableAlert and disableAlert build their Intent with this action and the app package,
	 * so a cancel can match the PendingIntent that was scheduled.
	 */
	public static final String ALARM_ALERT_ACTION = "com.jalrinor.alarm.ALARM_ALERT";
	/**
	 * Extra keys read back by RadioAlarmReceiver; the station ID is put as a long and read with
	 * getLong, so both sides must keep that type.
	 */
	public static final String ALARM_BROADCAST_EXTRA_STATION_ID = "stationID";
	public static final String ALARM_BROADCAST_EXTRA_VIBRATE = "vibrate";
	public static final String ALARM_BROADCAST_EXTRA_PACKAGE = "package";
	public static final String ALARM_ID = "alarm_id";
	private static final int ALARM_BROADCAST_ID = 1;

    /**
     * Day-and-time patterns used by formatDayAndTime, picked by the device's 24-hour setting.
     */
    private static final String DM24 = "E k:mm";
    private static final String DM12 = "E h:mm aa";

    /**
     * Time-only patterns used by formatTime; kk pads the hour to two digits.
     */
    private final static String M12 = "h:mm aa";
    final static String M24 = "kk:mm";

    public static final String ALARM_INTENT_EXTRA = "intent.extra.alarm";

    /**
     * Extra field for the raw data of an alarm
     */
    public static final String ALARM_RAW_DATA = "intent.extra.alarm_raw";


    public static final String ALARM_ALERT_SILENT = "silent";

    public static final String CANCEL_SNOOZE = "cancel_snooze";

    static final String ID = "alarm_id";

    /**
     * Keys in the "AlarmClock" preferences: snooze_id holds the snoozed alarm's GID with -1
     * meaning none, snooze_time its firing time in millis, and scheduled_id the GID whose alert
     * was set last.
     */
    static final String PREF_SNOOZE_ID = "snooze_id";
    static final String PREF_SNOOZE_TIME = "snooze_time";
    static final String PREF_SCHEDULED_ID = "scheduled_id";

    private static final String TAG = Logger.makeLogTag(Alarms.class);

    /**
     * Returns every alarm ordered by hour, then minutes; the caller owns the cursor and must close
     * it.
     */
    public static Cursor getAlarmsCursor(ContentResolver contentResolver) {
        return contentResolver.query(
                Alarm.Columns.CONTENT_URI, Alarm.Columns.ALARM_QUERY_COLUMNS,
                null, null, "hour, minutes ASC");
    }

    private static Cursor getFilteredAlarmsCursor(ContentResolver contentResolver) {
        return contentResolver.query(
                Alarm.Columns.CONTENT_URI, Alarm.Columns.ALARM_QUERY_COLUMNS,
                "enabled=1", null, null);
    }

    /**
     * Opens a data source for this one read and closes it in finally even if the read throws; on
     * an SQL error the error is logged and null is returned.
     */
    private static Collection<AlarmEntity> getFilteredAlarmsCursor(Context context) {
        AlarmSQLDataSource dataSource = null;
        List<AlarmEntity> result = null;
        AlarmSQLTable table;

        try {
            dataSource = new AlarmSQLDataSource(context);
            dataSource.open();

            table = dataSource.getAlarmTable();
            result = table.getDatasByValue("enabled", true);
        } catch (SQLTableException | SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        } finally {
            if (dataSource != null) {
                dataSource.close();
            }
        }
        return result;
    }

    /**
     * Inserts a row with only hour set to 8 and returns the new row's Uri.
     */
    public static Uri addAlarm(ContentResolver contentResolver) {
        ContentValues values = new ContentValues();
        values.put("hour", 8);
        return contentResolver.insert(Alarm.Columns.CONTENT_URI, values);
    }

    /**
     * Returns the next firing time for hour and minutes as computed by calculateAlarm, then
     * reschedules through setNextAlert, which reads the alarms from the table.
     */
    public static long setAlarm(Context context, int id, boolean enabled, int hour, int minutes,
                                DaysOfWeek daysOfWeek, boolean vibrate, String message, String alert) {
        long time = 0;
        // A one-shot alarm, with no repeat day set, logs its firing time; a repeating one logs 0.
        if (!daysOfWeek.isRepeatSet()) {
            time = calculateAlarm(hour, minutes, daysOfWeek).getTimeInMillis();
        }

        Log.v(TAG, "**  setAlarm * idx " + id + " hour " + hour + " minutes " + minutes + " enabled " + enabled
                + " time " + time);

        long timeInMillis = calculateAlarm(hour, minutes, daysOfWeek).getTimeInMillis();
        if (enabled) {
            context.getSharedPreferences("AlarmClock", Context.MODE_PRIVATE).getLong(PREF_SNOOZE_TIME, 0);
        }
        setNextAlert(context);
        return timeInMillis;
    }

    /**
     * An alarmtime of 0 is what enableAlarmInternal stores for repeating alarms, so their next
     * occurrence is computed here and set on the entity in memory only. A non-zero time in the
     * past marks an expired one-shot alarm, which is disabled in the table and skipped. Returns
     * the alarm with the smallest time, or null if there is none or the read failed.
     */
    public static AlarmEntity calculateNextAlert(final Context context) {
        AlarmEntity alarm = null;
        // Starting at Long.MAX_VALUE lets the first candidate always win the first comparison.
        long minTime = Long.MAX_VALUE;
        long now = System.currentTimeMillis();
        int hour;
        int minute;
        int daysOfWeek;
        DaysOfWeek testAlarmDaysOfWeek;
        Calendar calendarAlarm;

        Collection<AlarmEntity> alarms = getFilteredAlarmsCursor(context);
        if (alarms != null) {
            for (AlarmEntity currentAlarm : alarms) {
                if (currentAlarm.getAlarmTime() == 0) {
                    hour = currentAlarm.getHour();
                    minute = currentAlarm.getMinutes();
                    daysOfWeek = currentAlarm.getDaysOfWeek();
                    testAlarmDaysOfWeek = new DaysOfWeek(daysOfWeek);
                    calendarAlarm = calculateAlarm(hour, minute, testAlarmDaysOfWeek);
                    currentAlarm.setAlarmTime(calendarAlarm.getTimeInMillis());
                } else if (currentAlarm.getAlarmTime() < now) {
                    enableAlarmInternal(context, currentAlarm, false);
                    continue;
                }
                // The comparison is strict, so of two alarms at the same millis the one met first
                // is kept.
                if (currentAlarm.getAlarmTime() < minTime) {
                    minTime = currentAlarm.getAlarmTime();
                    alarm = currentAlarm;
                }
            }
        }
        return alarm;
    }

    private static void setStatusBarIcon(Context context, boolean enabled) {
    }

    static void saveNextAlarm(final Context context, String timeString) {
        Logger.d(TAG, "saveNextAlarm");
    }

    /**
     * The row is written before setNextAlert because setNextAlert reads the enabled alarms back
     * from the table.
     */
    public static void enableAlarm(final Context context, AlarmEntity alarm, boolean enabled) {
        enableAlarmInternal(context, alarm, enabled);
        setNextAlert(context);
    }

    private static void enableAlarmInternal(final Context context, final int id, boolean enabled) {
        final AlarmEntity alarm = getAlarm(context, id);
        enableAlarmInternal(context, alarm, enabled);
    }

    /**
     * On enable, a one-shot alarm stores its computed firing time and a repeating alarm stores 0,
     * so calculateNextAlert recomputes the repeating one on each call. Example: a one-shot 07:00
     * alarm enabled at 22:00 stores tomorrow 07:00. On disable only enabled=0 is written, and
     * alarmtime keeps its old value.
     */
    private static void enableAlarmInternal(final Context context, AlarmEntity alarm, boolean enabled) {
        ContentResolver resolver = context.getContentResolver();

        // The capacity of two covers the enabled and alarmtime columns.
        ContentValues values = new ContentValues(2);
        values.put("enabled", enabled ? 1 : 0);
        long time = 0;

        if (enabled) {
            int hour;
            int minutes;
            int daysOfWeek;
            if (!new DaysOfWeek(alarm.getDaysOfWeek()).isRepeatSet()) {
                hour = alarm.getHour();
                minutes = alarm.getMinutes();
                daysOfWeek = alarm.getDaysOfWeek();
                DaysOfWeek testAlarmDaysOfWeek = new DaysOfWeek(daysOfWeek);
                Calendar calendarAlarm = calculateAlarm(hour, minutes, testAlarmDaysOfWeek);
                time = calendarAlarm.getTimeInMillis();
            }

            values.put("alarmtime", time);
        }

        // The row is addressed by getAlarmid, not by the GID used elsewhere in this class.
        resolver.update(ContentUris.withAppendedId(Alarm.Columns.CONTENT_URI, alarm.getAlarmid()),
                values, null, null);

    }

    public static void disableExpiredAlarms(final Context context) {
    }

    /**
     * Activates snooze if set, otherwise loads all enabled alarms and
     * activates the next alert.
     */
    public static void setNextAlert(final Context context) {
        // A stored snooze overrides every regular alarm; with neither, the -1 passed to
        // disableAlert cancels the alert recorded under scheduled_id.
        if (!enableSnoozeAlert(context)) {
            AlarmEntity alarm = calculateNextAlert(context);
            if (alarm != null) {
                enableAlert(context, alarm, alarm.getAlarmTime());
            } else {
                disableAlert(context, -1);
            }
        }
    }

    /**
     * Sets alert in AlarmManager.  This is what will
     * actually launch the alert when the alarm triggers.
     *
     * @param alarm  AlarmEntity .
     * @param atTimeInMillis milliseconds since epoch
     */
    private static void enableAlert(Context context, final AlarmEntity alarm, final long atTimeInMillis) {
        // The trigger time is the alarm's next time or the snooze time.
        Log.v(TAG, "** setAlert id " + alarm.getAlarmid() + " atTime " + atTimeInMillis);

        Parcel out = Parcel.obtain();
        out.setDataPosition(0);

        setStatusBarIcon(context, true);

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(atTimeInMillis));
        String timeString = formatDayAndTime(context, c);


        long alarmTime = atTimeInMillis;
        long diffMilies = 0;
        Calendar calNow = Calendar.getInstance();
        long timeNow = calNow.getTimeInMillis();
        diffMilies = alarmTime - timeNow;

        // The difference is only logged; the alarm is set for atTimeInMillis.
        Logger.d(TAG, "Diff:" + diffMilies);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        String packageName = context.getPackageName();
        // Setting the package keeps the broadcast inside this app; the receiver also compares the
        // package extra.
        Intent intentAlarm = new Intent(ALARM_ALERT_ACTION).setPackage(packageName);

        long stationID = alarm.getStationID();
        Boolean vibrate = alarm.isVibrate();
        intentAlarm.putExtra(ALARM_BROADCAST_EXTRA_PACKAGE, packageName);
        intentAlarm.putExtra(ALARM_BROADCAST_EXTRA_VIBRATE, vibrate);
        intentAlarm.putExtra(ALARM_BROADCAST_EXTRA_STATION_ID, stationID);


        // The request code is the GID cast to int, which keeps only its low 32 bits.
        // FLAG_UPDATE_CURRENT makes rescheduling the same alarm replace its extras instead of
        // creating a second PendingIntent. The alert set before, of whichever alarm, is cancelled.
        disableAlert(context, -1);
        // This must come after disableAlert, which reads scheduled_id to find the previous alert's
        // request code; in the other order the new GID would be cancelled instead of the old one.
        context.getSharedPreferences("AlarmClock", Context.MODE_PRIVATE).edit()
                .putInt(PREF_SCHEDULED_ID, alarm.getGid()).apply();
        PendingIntent sender = PendingIntent.getBroadcast(context, (int) alarm.getGid().longValue(), intentAlarm,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // RTC_WAKEUP takes wall-clock millis and wakes the device when the time is reached.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, sender);

    }

    /**
     * alarmId is passed to getDataByGID, so it is a GID; if the read throws, the error is logged
     * and null is returned.
     */
    public static AlarmEntity getAlarm(Context context, int alarmId) {
        AlarmEntity result = null;
        AlarmSQLDataSource dataSource = null;
        AlarmSQLTable table;

        try {
            dataSource = new AlarmSQLDataSource(context);
            dataSource.open();

            table = dataSource.getAlarmTable();
            result = table.getDataByGID(alarmId);
        } catch (SQLException | SQLTableException e) {
            Logger.error(TAG, e.getMessage(), e);
        } finally {
            if (dataSource != null) {
                dataSource.close();
            }
        }
        return result;
    }

    /**
     * Disables alert in AlarmManager.
     *
     * @param id Alarm ID.
     */
    static void disableAlert(final Context context, int id) {
        // PendingIntent matching ignores extras but not the request code: the alert is cancelled
        // with the GID it was set with, the one set last for id -1.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ALARM_ALERT_ACTION).setPackage(context.getPackageName());
        intent.putExtra(ALARM_ID, id);
        // Any id other than -1 is used as the request code directly; -1 uses the GID stored under
        // scheduled_id, or 0 if none was ever stored.
        int requestCode = id != -1 ? id
                : context.getSharedPreferences("AlarmClock", Context.MODE_PRIVATE).getInt(PREF_SCHEDULED_ID, 0);
        PendingIntent sender = PendingIntent.getBroadcast(
                context, requestCode, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // Cancels every alarm whose PendingIntent matches on action, package and request code.
        am.cancel(sender);
        setStatusBarIcon(context, false);

        saveNextAlarm(context, "");
    }

    /**
     * Given an alarm in hours and minutes, return a time suitable for
     * setting in AlarmManager.
     *
     * @param hour   is the hour of the alarm
     * @param minute is the minute of the alarm
     * @param daysOfWeek set of days the alarm should repeat
     *
     * @return the date at which the alarm should fire
     */
    static Calendar calculateAlarm(int hour, int minute, DaysOfWeek daysOfWeek) {
        // change the time
        Calendar c = Calendar.getInstance();
        // If the requested time is at or before the current minute, the date moves to tomorrow
        // first. Example: at 14:30 an alarm for 14:30 is set for tomorrow, while one for 14:31
        // stays today.
        c.setTimeInMillis(System.currentTimeMillis());
        int hourNow = c.get(Calendar.HOUR_OF_DAY);
        int minuteNow = c.get(Calendar.MINUTE);
        // if the time has already passed today, move to tomorrow
        if (hour < hourNow) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        } else if (hour == hourNow) {
            if (minute <= minuteNow) {
                c.add(Calendar.DAY_OF_YEAR, 1);
            }
        }

        // calculate the actual time (hours and minutes)
        c.set(Calendar.HOUR_OF_DAY, hour);
        // Setting hour and minute after the day shift keeps the rolled-over date; Calendar.add
        // handles month and year ends.
        c.set(Calendar.MINUTE, minute);

        // Zeroing seconds and millis makes the alarm fire on the minute and makes repeated calls
        // give equal times.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // getNextAlarm gives the number of days to add to reach an enabled weekday, and nothing is
        // added for 0 or less. Adding to DAY_OF_WEEK moves the date forward, so with 2 a Saturday
        // becomes the following Monday.
        int addDays = daysOfWeek.getNextAlarm(c);
        if (addDays > 0) c.add(Calendar.DAY_OF_WEEK, addDays);

        return c;
    }

    /**
     * Activates the snooze alert if one is stored.
     *
     * @return true if snooze was active
     */
    private static boolean enableSnoozeAlert(final Context context) {
        boolean result = false;
        SharedPreferences prefs = context.getSharedPreferences("AlarmClock",
                Context.MODE_PRIVATE);
        // A GID of -1, the default when no snooze was stored, means no snooze is active.
        int id = prefs.getInt(PREF_SNOOZE_ID, -1);
        if (id != -1) {
            long time = prefs.getLong(PREF_SNOOZE_TIME, -1);

            AlarmSQLDataSource dataSource = null;
            AlarmSQLTable table = null;
            AlarmEntity alarm = null;

            try {
                dataSource = new AlarmSQLDataSource(context);
                dataSource.open();

                table = dataSource.getAlarmTable();
                alarm = table.getDataByGID(id);
            } catch (SQLException e) {
                Logger.e(TAG, e.getMessage(), e);
            } catch (SQLTableException e) {
                Logger.e(TAG, e.getMessage(), e);
            } finally {
                if (dataSource != null) {
                    dataSource.close();
                }
            }
            // A snooze whose alarm can't be read leaves the regular alarms to be set.
            if (alarm != null) {
                // The snooze time replaces the alarm's own time on the entity before it is
                // scheduled.
                alarm.setAlarmTime(time);
                enableAlert(context, alarm, time);

                result = true;
            }

        }
        return result;
    }

    /**
     * Formats the alarm's next firing time, with no day name.
     */
    static String formatTime(final Context context, int hour, int minutes, DaysOfWeek daysOfWeek) {
        Calendar c = calculateAlarm(hour, minutes, daysOfWeek);
        return formatTime(context, c);
    }

    /**
     * A null Calendar gives an empty string.
     */
    static String formatTime(final Context context, Calendar c) {
        String format = get24HourMode(context) ? M24 : M12;
        return (c == null) ? "" : (String) DateFormat.format(format, c);
    }

    /**
     * Shows day and time
     */
    private static String formatDayAndTime(final Context context, Calendar c) {
        String format = get24HourMode(context) ? DM24 : DM12;
        return (c == null) ? "" : (String) DateFormat.format(format, c);
    }

    /**
     * @return true if clock is set to 24-hour mode
     */
    static boolean get24HourMode(final Context context) {
        // Follows the device's 12/24-hour setting.
        return android.text.format.DateFormat.is24HourFormat(context);
    }
}
