/*
 * Lists the stored active alarms and lets the user add one tied to a chosen radio station.
 * onCreate reads the alarms from an SQL data source into the alarms list, and onCreateView then
 * builds the list adapter from it, so reading must come before the view is made. The floating
 * button opens a station dialog; its callback opens a separate data source, inserts a default
 * alarm for that station, sends an analytics event and closes it. updateAlarms then rereads the
 * list and sets a new adapter. The data source opened by readAlarms stays open in a field until
 * onDestroy.
 */
package com.jalrinor.radio.base.alarm;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import basic.radio.base.R;

import com.jalrinor.basic.network.sqllite.SQLTableException;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.alarm.AlarmEntity;
import com.jalrinor.gui.alarm.AlarmSQLDataSource;
import com.jalrinor.gui.alarm.AlarmSQLTable;
import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.radio.base.service.Station;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AlarmClockFragment extends MaterialFragment {

    private static final String TAG = Logger.makeLogTag(AlarmClockFragment.class);

    /**
     * AlarmClock preferences key/values
     */
    static final String PREFERENCES = "AlarmClock";

    /**
     * Keys for values stored under the PREFERENCES name.
     */
    static final String PREF_SHOW_CLOCK = "show_clock";
    static final String PREF_CLOCK_FACE = "face";

    private ListView mAlarmsList;
    /**
     * Starts empty so onCreateView can still build an adapter when reading in onCreate fails.
     */
    private List<AlarmEntity> alarms = new ArrayList<>();
    /**
     * Opened by readAlarms and kept open until onDestroy; createAndAddAlarm uses it without
     * opening it, so readAlarms must have run first.
     */
    private AlarmSQLDataSource alarmDataSource;
    /**
     * Null until onCreateView runs, which is how updateAlarms tells whether there is a list view
     * to refresh.
     */
    private AlarmTimeAdapter adapter;
    private View layout;
    private FloatingActionButton fab;

    /**
     * Keeps the opened data source in a field for onDestroy to close, closing the one opened
     * before. If reading fails, the error is only logged and alarms keeps its previous value,
     * which is empty on the first call.
     */
    private void readAlarms()
    {
        try
        {
            FragmentActivity context = getActivity();
            // Closing the earlier source before replacing it keeps at most one open source in this
            // field.
            if (alarmDataSource != null) {
                alarmDataSource.close();
            }
            alarmDataSource = new AlarmSQLDataSource(context);
            alarmDataSource.open();
            AlarmSQLTable table = alarmDataSource.getAlarmTable();
            // Replaces the list reference rather than filling the old list, so an adapter built on
            // the old list keeps the old data.
            alarms = table.getAllActiveData();
        } catch(SQLTableException error)
        {
            Logger.error(TAG, error.getMessage(), error);
        } catch(SQLException exception)
        {
            Logger.error(TAG, exception.getMessage(), exception);
        }
    }

    /**
     * Inserts an alarm for 7:00 on every day, disabled, without vibration, with an empty message
     * and alert and no station, then rereads the active alarms. If the insert fails, the error is
     * logged and alarms keeps its previous value.
     */
    private void createAndAddAlarm()
    {
        AlarmEntity alarm = new AlarmEntity();
        alarm.setHour(7);
        alarm.setMinutes(0);
        // all seven days of the week
        alarm.setDaysOfWeek(127);
        alarm.setAlarmTime(0L);
        alarm.setEnabled(false);
        alarm.setVibrate(false);
        alarm.setMessage("");
        alarm.setAlert("");

        try
        {
            alarmDataSource.getAlarmTable().addData(alarm);
            alarms = alarmDataSource.getAlarmTable().getAllActiveData();
        } catch(SQLTableException error)
        {
            Logger.error(TAG, error.getMessage(), error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Reading here, before onCreateView, gives the first adapter the stored alarms.
        readAlarms();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        try
        {
            // Catching Throwable means a failing close is only logged and never stops the
            // destruction.
            alarmDataSource.close();
        } catch(Throwable error)
        {
            Logger.error(TAG, error.getMessage(), error);
        }
    }
    /**
     * Rereads the alarms and, once the view exists, swaps in a new adapter built from an array
     * copy of the fresh list; before onCreateView only the data is reread.
     */
    private void updateAlarms()
    {
        readAlarms();
        if(adapter != null)
        {
            adapter.notifyDataSetChanged();
            AlarmEntity arr[] = new AlarmEntity[alarms.size()];
            alarms.toArray(arr);
            adapter = new AlarmTimeAdapter(getActivity(), arr);
            mAlarmsList.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_alarm_clock, container, false);
        mAlarmsList = (ListView) layout.findViewById(R.id.alarm_list);
        View fab = layout.findViewById(R.id.alarm_action);
        View emptyView = layout.findViewById(R.id.alarm_empty);
        mAlarmsList.setEmptyView(emptyView);
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                FragmentActivity activity = getActivity();
                FragmentManager fm = activity.getSupportFragmentManager();
                SelectStationDialog sb = new SelectStationDialog();
                sb.setSelectionCallback(new SelectStationDialog.StationSelectionCallback() {
                    @Override
                    public void onStationSelected(Station station)
                    {
                        // Declared outside the try so the finally block can close it even when
                        // open or the insert throws.
                        AlarmSQLDataSource dataSource = null;
                        try
                        {
                            dataSource = new AlarmSQLDataSource(getActivity());
                            dataSource.open();
                            AlarmSQLTable alarmTable = dataSource.getAlarmTable();

                            AlarmEntity alarm = new AlarmEntity();
                            alarm.setHour(7);
                            alarm.setMinutes(0);
                            // all seven days of the week
                            alarm.setDaysOfWeek(127);
                            alarm.setAlarmTime(0L);
                            alarm.setEnabled(false);
                            alarm.setVibrate(false);
                            alarm.setMessage("");
                            alarm.setAlert("");
                            // Links the alarm to the chosen station through its gid.
                            alarm.setStationID(station.getGid());
                            alarmTable.addData(alarm);

                            // The tracker is set up with the application context before the event
                            // is sent.
                            AnalyticsManager.initializeAnalyticsTracker(getActivity().getApplicationContext());
                            AnalyticsManager.sendEvent("Alarm", "Add", station.getName());
                        }catch(SQLException error)
                        {
                            Logger.e(TAG, error.getMessage(), error);
                        }catch(SQLTableException error)
                        {
                            Logger.e(TAG, error.getMessage(), error);
                        }finally
                        {
                            if(dataSource != null)
                            {
                                dataSource.close();
                            }
                        }
                        // Runs after the finally block, so the list is reread even when the insert
                        // failed.
                        updateAlarms();
                    }
                });
                sb.show(fm);
            }
        });
        AlarmEntity arr[] = new AlarmEntity[alarms.size()];
        alarms.toArray(arr);
        // Built from the list read in onCreate, or from the empty list if that read failed.
        adapter = new AlarmTimeAdapter(getActivity(), alarms);
        mAlarmsList.setAdapter(adapter);

        mAlarmsList.setVerticalScrollBarEnabled(true);
        // The fragment itself supplies the context menu for list items.
        mAlarmsList.setOnCreateContextMenuListener(this);

        return layout;
    }

    @Override
    protected String getTitle()
    {
        return getString(R.string.alarm_title);
    }

    @Override
    public String getAnalyticsId()
    {
        return "Alarm";
    }

}
