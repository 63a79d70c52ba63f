/*
 * Binds each alarm record to a list row that shows its time, station name and icon, an on/off
 * switch, a repeat box and toggles for the weekdays, and wires every control to edit that record.
 * Each edit goes through saveAlarm(AlarmEntity), which unpacks the record into the static
 * saveAlarm. That method writes a fresh entity to the alarm table, schedules it through
 * Alarms.setAlarm, may show a toast built by formatToast, and sends an analytics event. Deleting a
 * row removes it from the database and the adapter, then reschedules the next alert. Station
 * details are fetched off the UI thread through the remote service, and the adapter's context must
 * be an Activity because init and getView cast it.
 */
package com.jalrinor.radio.base.alarm;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import basic.radio.base.R;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.alarm.AlarmEntity;
import com.jalrinor.gui.alarm.AlarmSQLDataSource;
import com.jalrinor.gui.alarm.AlarmSQLTable;
import com.jalrinor.gui.alarm.DaysOfWeek;
import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.gui.views.CustomDigitalClock;
import com.jalrinor.media.RadioApplication;
import com.jalrinor.media.radio.sql.RadioSQLDataSource;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.sql.StationSQLTable;
import com.jalrinor.radio.base.StationInfoActivity;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radio.base.service.Station;

import java.sql.SQLException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Rows rely on R.layout.list_item_alarm: the row background must be a TransitionDrawable for
 * expand and collapse, and the days container may hold at most seven TextView children, since
 * child i is labelled from a seven-entry day list.
 */
public class AlarmTimeAdapter extends ArrayAdapter<AlarmEntity> {
    
    /**
     * Duration in milliseconds of the row background transition, used both when expanding and when
     * collapsing.
     */
    private static final int TRANSITION_TIME = 1000;
    private static final String TAG = Logger.makeLogTag(AlarmTimeAdapter.class);
    private final List<String> stationNames = new ArrayList<String>();
    private IRadioRemoteService remoteService;
    /**
     * Stays null when the application is not a RadioApplication.
     */
    private StationSQLTable stationTable = null;

    public AlarmTimeAdapter(Context context, List<AlarmEntity> alarms) {
        super(context, R.layout.list_item_alarm, alarms);
        init();
    }
    
    /**
     * The array is copied into a new ArrayList because Arrays.asList returns a fixed-size list,
     * and ArrayAdapter.remove, called on delete, would throw UnsupportedOperationException on it.
     */
    public AlarmTimeAdapter(Context context, AlarmEntity[] cursor) {
      this(context, new ArrayList(Arrays.asList(cursor)));
    }
    
    private void init(){
        // Throws ClassCastException at construction if the context is not an Activity.
        remoteService = InjectionRegistry.get().getInstance(IRadioRemoteService.class, getContext());
        Activity activity = (Activity)getContext();
        Application application = activity.getApplication();
        if(application instanceof RadioApplication){
            RadioApplication radioApplication = (RadioApplication)application;
            RadioSQLDataSource datasource = radioApplication.getDatasource();
            stationTable = datasource.getStationTable();
            // All stations are read synchronously on the calling thread, once per adapter.
            List<StationEntity> stations = stationTable.getAllData();
            for(StationEntity stationEntity: stations){
                stationNames.add(stationEntity.getName());
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A row is inflated once; a recycled convertView is filled again with the alarm at its
      // position.
      View view = convertView;
      if (view == null) {
        LayoutInflater inflater =  ((Activity)getContext()).getLayoutInflater();
        view = inflater.inflate(R.layout.list_item_alarm, parent, false);
      }

        // The listeners below capture this final alarm and are replaced on every bind, so a
        // recycled row always acts on the alarm now at its position.
        final AlarmEntity alarm = getItem(position);
        boolean isRepeat = alarm.isRepeat();
        
        final CustomDigitalClock clock = (CustomDigitalClock) view.findViewById(R.id.alarm_time);
        final TextView nameView=(TextView)view.findViewById(R.id.alarm_station_name);
        final ImageView imageView=(ImageView)view.findViewById(R.id.alarm_station_icon);
        final CompoundButton onOffSwitch = (CompoundButton) view.findViewById(R.id.alarm_switch);
        final ViewGroup daysContainer = (ViewGroup) view.findViewById(R.id.alarm_days_container);
        final CheckBox repeatBox = (CheckBox) view.findViewById(R.id.alarm_repeat);
          
        final View detailView = view.findViewById(R.id.alarm_details);
        final View deleteView = view.findViewById(R.id.alarm_trash);
        final View expandView = view.findViewById(R.id.alarm_expand);
        final View collapseView = view.findViewById(R.id.alarm_collapse);
        // Details always start collapsed on bind, even if the recycled row was expanded.
        detailView.setVisibility(View.GONE);
        final View finalLayout = view;

        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandView.setVisibility(View.GONE);
                detailView.setVisibility(View.VISIBLE);
                ((TransitionDrawable) finalLayout.getBackground()).startTransition(TRANSITION_TIME);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long stationID = alarm.getStationID();
                Context context = getContext();
                StationInfoActivity.showStation(context, stationID);
            }
        });

        collapseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandView.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.GONE);
                ((TransitionDrawable) finalLayout.getBackground()).reverseTransition(TRANSITION_TIME);
            }
        });
        
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database row is removed before the adapter entry, so a SQLException leaves
                // the alarm visible in the list and the next alert unchanged.
                AlarmSQLDataSource alarmDataSource = null;
                try{
                    alarmDataSource = new AlarmSQLDataSource(getContext());
                    alarmDataSource.open();
                    AlarmSQLTable alarmTable = alarmDataSource.getAlarmTable();
                    alarmTable.removeData(alarm);
                    alarmDataSource.close();
                    remove(alarm);
                    notifyDataSetChanged();
                    // The deleted alarm's broadcast is cancelled, and the next alarm set.
                    Alarms.setNextAlert(getContext());
                } catch (SQLException e) {
                    Logger.e(TAG, e.getMessage(), e);
                } finally {
                    if(alarmDataSource != null){
                        alarmDataSource.close();
                    }
                }
            }
        });
        
        long stationID = alarm.getStationID();
        // Zero or negative station IDs skip the lookup, so name and icon keep whatever the view
        // already shows.
        if(stationID > 0){
            AsyncTask<Void, Void, Station> task = new AsyncTask<Void, Void, Station>(){
                @Override
                protected Station doInBackground(Void... params) {
                    // Runs on a background thread; the result is handed to onPostExecute on the UI
                    // thread, where the views may be touched.
                    Station station = remoteService.getStation(stationID);
                    return station;
                }

                @Override
                protected void onPostExecute(Station station) {
                    super.onPostExecute(station);
                    // A null station leaves the name and icon unchanged; the icon is loaded only
                    // when the URL is non-empty.
                    if(station != null){
                        String stationName = station.getName();
                        String imageURL = station.getIconurl();
                        nameView.setText(stationName);
                        if(!TextUtils.isEmpty(imageURL)){
                            Glide.with(getContext())
                            .load(imageURL)
                            .centerCrop()
                            .crossFade()
                            .into(imageView);
                        }
                    }
                }
            };
            // The single null parameter is ignored by doInBackground.
            task.execute((Void)null);
        }

        clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The picker opens at the current wall-clock time, not at the alarm's stored time,
              // and in 24-hour mode.
              Calendar now = Calendar.getInstance();
              int hour = now.get(Calendar.HOUR_OF_DAY);
              int minute= now.get(Calendar.MINUTE);
              boolean is24HourView = true;
              
              TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                  @Override
                  public void onTimeSet(TimePicker timePicker,int selectedHour, int selectedMinute) {
                      // Today's date with the chosen hour and minute only drives the clock
                      // display; the alarm itself stores just the hour and minute.
                      Calendar calendar = Calendar.getInstance();
                      calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                      calendar.set(Calendar.MINUTE, selectedMinute);
                      clock.updateDate(calendar);
                      alarm.setHour(selectedHour);
                      alarm.setMinutes(selectedMinute);
                      saveAlarm(alarm);
                  }
              }, hour, minute, is24HourView);
              mTimePicker.setTitle("Select Time");
              mTimePicker.show();
            }
        });
        // The clock shows the stored hour and minute on today's date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        calendar.set(Calendar.MINUTE, alarm.getMinutes());
        clock.updateDate(calendar);
        
        // Display whether the alarm is enabled or not, without the listener of the row's former alarm
        onOffSwitch.setOnCheckedChangeListener(null);
        onOffSwitch.setChecked(alarm.isEnabled());
        onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alarm.setEnabled(isChecked);
                saveAlarm(alarm);
            }
        });

          alarm.setRepeat(isRepeat);
          daysContainer.setVisibility(isRepeat ? View.VISIBLE : View.GONE);
          
          // As with the switch, the listener is cleared before setChecked so that binding a row
          // does not fire a save.
          repeatBox.setOnCheckedChangeListener(null);
          repeatBox.setChecked(isRepeat);
          repeatBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  alarm.setRepeat(isChecked);
                  daysContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                  saveAlarm(alarm);
              }
          });
          
          // Days
        daysContainer.setVisibility(repeatBox.isChecked() ? View.VISIBLE : View.GONE);
        // The returned array is indexed by Calendar day constants, from SUNDAY = 1 to SATURDAY =
        // 7.
        String[] dateFormats = new DateFormatSymbols().getWeekdays();

        String[] dayList;
        // Reordered to start on Monday, so child i, bit i of daysOfWeek and dayList[i] all mean
        // the same day: bit 0 is Monday and bit 6 is Sunday.
        dayList = new String[] { dateFormats[Calendar.MONDAY], dateFormats[Calendar.TUESDAY],
                               dateFormats[Calendar.WEDNESDAY], dateFormats[Calendar.THURSDAY],
                               dateFormats[Calendar.FRIDAY], dateFormats[Calendar.SATURDAY],
                               dateFormats[Calendar.SUNDAY] };

        for(int i = 0; i < daysContainer.getChildCount(); i++){
            final int index = i;     
            final TextView alarmDay = (TextView) daysContainer.getChildAt(i);
            Integer daysOfWeek = alarm.getDaysOfWeek();
            // Example: daysOfWeek = 5 (binary 101) selects children 0 and 2, labelled with the
            // Monday and Wednesday initials.
            boolean set = (daysOfWeek & (1 << index)) > 0;
            alarmDay.setSelected(set);
            alarmDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mask is reread at click time rather than taken from bind time, so
                    // several taps combine; with mask 5, tapping index 1 gives 7 and tapping index
                    // 0 gives 4.
                    int daysOfWeek = alarm.getDaysOfWeek();
                    boolean isSet = (daysOfWeek & (1 << index)) > 0;
                    if (isSet) {
                        daysOfWeek &= ~(1 << index);
                    } else {
                        daysOfWeek |= 1 << index;
                    }
                    alarm.setDaysOfWeek(daysOfWeek);
                    // Selection is taken back from the entity, so the view shows what was actually
                    // stored.
                    boolean set = (alarm.getDaysOfWeek() & (1 << index)) > 0;
                    alarmDay.setSelected(set);
                    saveAlarm(alarm);
                }
            });
            String dayName = dayList[index];
            // Only the first letter is shown, so two days can share a label, such as Tuesday and
            // Thursday in English.
            String dayInitial = dayName.substring(0,1);
            alarmDay.setText(dayInitial.toUpperCase());
        }

      return view;
    }

    /**
     * Vibration is always on, the label is the app name, the alert is null and the toast is always
     * requested; the gid is cast to int, so values outside the int range are truncated.
     */
    protected void saveAlarm(AlarmEntity alarm) {
        int hour = alarm.getHour();
        int minutes = alarm.getMinutes();
        DaysOfWeek daysOfWeek = new DaysOfWeek(alarm.getDaysOfWeek());
        boolean vibrate = true;
        String label = getContext().getString(R.string.app_name);
        Context context = getContext();
        String alert = null;
        int id = (int) alarm.getGid();
        long stationID = alarm.getStationID();
        boolean popToast = true;
        boolean enabled = alarm.isEnabled();
        saveAlarm(context, id, enabled, hour, minutes, daysOfWeek, vibrate, label, alert, stationID, popToast, alarm.isRepeat());
    }
    
    /**
     * Save time changes to the db.
     */
    private static void saveAlarm(Context context, int id, boolean enabled, int hour, int minutes,
            DaysOfWeek daysOfWeek, boolean vibrate, String label, String alert, long stationID, boolean popToast, boolean repeat) {
        Log.v(TAG, "** saveAlarm " + id + " " + label + " " + enabled + " " + hour  + " " + minutes + " vibe " + vibrate);
        // Save time changes to the Database
        AlarmEntity alarm = new AlarmEntity();
        alarm.setHour(hour);
        alarm.setMinutes(minutes);
        alarm.setGid((long) id);
        alarm.setAlarmid((long) id);
        alarm.setStationID(stationID);
        alarm.setDaysOfWeek(daysOfWeek.getCoded());
        alarm.setEnabled(enabled);
        alarm.setRepeat(repeat);
        alarm.setVibrate(true);
        alarm.setAlert(alert);
        // The computed time feeds only the diff log and the analytics label; the toast uses the
        // time returned by Alarms.setAlarm.
        Calendar cal = Alarms.calculateAlarm(hour, minutes, daysOfWeek);
        long time = cal.getTimeInMillis();
        Log.v(TAG,"**  setAlarm * idx "+ id + " hour " + hour + " minutes " + minutes + " enabled " + enabled + " time " + time);
        // One minute is added to now, so diff is positive only when the alarm is more than a
        // minute away; diff is only logged.
        long currentTime = Calendar.getInstance().getTimeInMillis()+60*1000;
        //Is alarm set for the next minute or later?
        long diff=time-currentTime;
        Log.d(TAG,""+diff);
        // The database is updated before scheduling; a SQLException there is printed, and
        // scheduling still goes ahead.
        updateAlarmEntity(context, alarm);
        // The scheduled time returned here drives the toast.
        long alarmTime = Alarms.setAlarm(context, id, enabled, hour, minutes, daysOfWeek, vibrate, label, alert);
         // Notify the user what the alarm time was
        if (enabled && popToast) {
          popAlarmSetToast(context, alarmTime);
        }
        // "hh" is the 12-hour clock with no am/pm marker, so 14:05 and 02:05 both format as
        // "02:05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm", Locale.getDefault()); // the format of your date
        
        // The tracker is initialized with the application context on every save, before the event
        // is sent.
        AnalyticsManager.initializeAnalyticsTracker(context.getApplicationContext());
        String category = "Alarm";
        String action = "Save";
        // Example: station 42 at 07:30 gives "42 - 07:30"; the event value is the raw epoch
        // milliseconds.
        String alabel = stationID + " - " + dateFormat.format(time);
        long value = time;
        AnalyticsManager.sendEvent(category, action, alabel, value);
    }
    
    /**
     * Opens a new data source for each update; the count returned by updateData is only logged.
     */
    private static void updateAlarmEntity(Context context, AlarmEntity alarm){
        try {
            AlarmSQLDataSource alarmDataSource = new AlarmSQLDataSource(context);
            alarmDataSource.open();
            AlarmSQLTable alarmTable = alarmDataSource.getAlarmTable();
            int update = alarmTable.updateData(alarm);
            Logger.d(TAG, "Update: " + update);
            alarmDataSource.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Display a toast that tells the user how long until the alarm goes off.
     */
    private static void popAlarmSetToast(Context context, long timeInMillis) {
        String toastText = formatToast(context, timeInMillis);
        Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_LONG);
        // The toast is registered with ToastMaster before it is shown.
        ToastMaster.setToast(toast);
        toast.show();
    }

    /**
     * format "Alarm set for 2 days 7 hours and 53 minutes from now"
     */
    static String formatToast(Context context, long timeInMillis) {
        // Integer division truncates each unit. Example: a delta of 2 days 7 h 53 m 30 s gives
        // hours = 55 and minutes = 53, then days = 2 and hours = 7.
        long delta = timeInMillis - System.currentTimeMillis();
        long hours = delta / (1000 * 60 * 60);
        long minutes = delta / (1000 * 60) % 60;
        long days = hours / 24;
        hours = hours % 24;
        // Each part is empty when its count is zero, uses the singular string when it is one, and
        // otherwise uses the plural string with the count.
        String daySeq = (days == 0) ? "" : (days == 1) ? context.getString(R.string.day)
                : context.getString(R.string.days, Long.toString(days));
        String minSeq = (minutes == 0) ? "" : (minutes == 1) ? context.getString(R.string.minute) : context
                .getString(R.string.minutes, Long.toString(minutes));
        String hourSeq = (hours == 0) ? "" : (hours == 1) ? context.getString(R.string.hour) : context.getString(
                R.string.hours, Long.toString(hours));
        boolean dispDays = days > 0;
        boolean dispHour = hours > 0;
        boolean dispMinute = minutes > 0;
        // Bits 1, 2 and 4 flag days, hours and minutes, so the example above gives index 7, and a
        // delta under one minute or a negative delta gives 0; R.array.alarm_set needs all eight
        // entries.
        int index = (dispDays ? 1 : 0) | (dispHour ? 2 : 0) | (dispMinute ? 4 : 0);
        String[] formats = context.getResources().getStringArray(R.array.alarm_set);
        // Every format entry receives all three parts in the order days, hours, minutes.
        return String.format(formats[index], daySeq, hourSeq, minSeq);
    }
}
