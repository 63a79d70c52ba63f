/*
 * Shows the details of one radio station, identified by a gid passed as a fragment argument.
 * onCreate reads the gid, and onCreateView binds the views and keeps the content hidden.
 * onViewCreated starts a ProgressTask that fetches the station through IRadioRemoteService; its
 * hooks toggle the loading and content containers, and onPostExecute passes the result to
 * prepareGui. prepareGui fills the description, location and genre, hiding each empty one, and
 * wires the rating bar and the record, alarm, shortcut and report actions, each of which captures
 * the loaded station. When the station is null, prepareGui fills nothing and attaches no
 * listeners.
 */
package com.jalrinor.radio.base.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.basic.network.sqllite.SQLTableException;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.alarm.AlarmEntity;
import com.jalrinor.gui.alarm.AlarmSQLDataSource;
import com.jalrinor.gui.alarm.AlarmSQLTable;
import com.jalrinor.gui.material.MaterialActivity;
import com.jalrinor.gui.progress.ProgressTask;
import com.jalrinor.gui.utils.MailUtils;
import com.jalrinor.gui.utils.MessageUtils;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.service.RecordService;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.radio.base.ConnectionLayout;
import com.jalrinor.radio.base.StationInfoActivity;
import com.jalrinor.radio.base.alarm.AlarmClockFragment;
import com.jalrinor.radio.base.service.IRadioRemoteService;

import java.sql.SQLException;

/**
 * An information to radio station
 */
public class StationInfoDetailFragment extends Fragment {

    /**
     * Key under which the caller stores the station gid as a long.
     */
    public static final String EXTRA_GID = "extra_gid";

    private static final String TAG = LogHelper.makeLogTag(StationInfoDetailFragment.class);

    protected View loadingContainer;
    protected View btn_alarm;
    protected View btn_shortcut;

    protected View v_desc_container;
    protected View v_location_container;
    protected View v_home_container;
    protected View v_genre_container;
    protected View v_record_container;
    protected View v_report_container;

    protected ConnectionLayout connectionLayout;
    protected RatingBar ratingBar;
    protected TextView tv_desc;
    protected TextView tv_home;
    protected TextView tv_genre;
    protected TextView tv_location;

    /**
     * Stays 0 when the fragment has no arguments; the lookup in performProgress then asks for gid
     * 0.
     */
    protected long gid;

    private View contentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getArguments();
        if (extra != null) {
            // Bundle.getLong returns 0 when the key is missing.
            gid = extra.getLong(EXTRA_GID);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_stationinfodetail, container, false);

        loadingContainer = rootView.findViewById(R.id.stationinfo_loading_container);
        contentContainer = rootView.findViewById(R.id.stationinfo_content);
        // INVISIBLE keeps the layout space while loading; startProgressIndicator later switches
        // the container to GONE.
        contentContainer.setVisibility(View.INVISIBLE);

        connectionLayout = (ConnectionLayout) rootView.findViewById(R.id.stationinfo_connection);
        btn_alarm = rootView.findViewById(R.id.stationinfo_alarm_container);
        btn_shortcut = rootView.findViewById(R.id.stationinfo_shortcut_container);
        tv_desc = (TextView) rootView.findViewById(R.id.stationinfo_subtitle);
        tv_home = (TextView) rootView.findViewById(R.id.stationinfo_home);
        tv_location = (TextView) rootView.findViewById(R.id.stationinfo_adress);
        tv_genre = (TextView) rootView.findViewById(R.id.stationinfo_genre);
        v_desc_container = rootView.findViewById(R.id.stationinfo_desc_container);
        v_location_container = rootView.findViewById(R.id.stationinfo_address_container);
        v_genre_container = rootView.findViewById(R.id.stationinfo_genre_container);
        v_record_container = rootView.findViewById(R.id.stationinfo_record_container);
        v_report_container = rootView.findViewById(R.id.stationinfo_report_container);
        ratingBar = (RatingBar) rootView.findViewById(R.id.station_ratingbar);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here, not in onCreateView, so every view field is already bound before the
        // task's callbacks touch it.
        startLoading();
    }

    protected void startLoading() {

        final FragmentActivity activity = getActivity();
        // Subclass of ProgressTask that overrides its indicator hooks to swap the loading and
        // content containers.
        final ProgressTask<StationEntity> task = new ProgressTask<StationEntity>(activity) {

            @Override
            protected void startProgressIndicator() {
                loadingContainer.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
            }

            @Override
            public StationEntity performProgress(Object... params) throws Throwable {
                InjectionRegistry injectionRegistry = InjectionRegistry.get();
                IRadioRemoteService radioRemoteService = injectionRegistry.getInstance(IRadioRemoteService.class, getContext());
                StationEntity station = radioRemoteService.getStation(gid);
                return station;
            }


            @Override
            protected void stopProcessIndicator() {
                super.stopProcessIndicator();
                loadingContainer.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPostExecute(final StationEntity result) {
                super.onPostExecute(result);
                prepareGui(result);
            }
        };
        task.execute();
    }

    protected void prepareGui(final StationEntity station) {
        if (station != null) {
            connectionLayout.init(station);

            // Boxed Float: null means there is no local rating, and the bar keeps its layout
            // default.
            Float localRating = station.getLocalRating();
            if (localRating != null) {
                // Set before the listener is attached, so showing the stored rating starts no
                // rateStation call.
                ratingBar.setRating(localRating);
            }
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, final float rating, final boolean fromUser) {
                    // Each rating change starts its own background task, because rateStation goes
                    // through the remote service.
                    AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            // Only changes made by the user are sent, not programmatic ones.
                            if (fromUser) {
                                long stationGid = station.getGid();
                                InjectionRegistry injectionRegistry = InjectionRegistry.get();
                                // getActivity is null once the fragment has detached; in that case
                                // the rating is dropped instead of calling the service without a
                                // context.
                                Context context = getActivity();
                                if (context != null) {
                                    IRadioRemoteService radioRemoteService = injectionRegistry.getInstance(IRadioRemoteService.class, context);
                                    radioRemoteService.rateStation(stationGid, rating);
                                }
                            }
                            return null;
                        }
                    };
                    task.execute();
                }
            });

            // Final because the shortcut and report listeners capture it.
            final String stationName = station.getName();

            String desc = station.getDescription();
            // Each optional field follows the same rule: if it is empty, hide its whole container,
            // otherwise show the text.
            if (TextUtils.isEmpty(desc)) {
                v_desc_container.setVisibility(View.GONE);
            } else {
                tv_desc.setText(desc);
            }

            String location = station.getLocation();
            if (TextUtils.isEmpty(location)) {
                v_location_container.setVisibility(View.GONE);
            } else {
                tv_location.setText(location);
            }

            String genre = station.getGenre();
            if (TextUtils.isEmpty(genre)) {
                v_genre_container.setVisibility(View.GONE);
            } else {
                tv_genre.setText(genre);
            }

            v_record_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the record request from the station's name, its medium as the stream
                    // URL and its icon URL.
                    MediaServiceInfo mediaServiceInfo = new MediaServiceInfo();
                    String name = station.getName();
                    String medium = station.getMedium();
                    String iconurl = station.getIconurl();
                    mediaServiceInfo.setName(name);
                    mediaServiceInfo.setStreamUrl(medium);
                    mediaServiceInfo.setIconUrl(iconurl);
                    FragmentActivity activity = getActivity();
                    RecordService.startRecordService(activity, mediaServiceInfo);
                }
            });

            btn_alarm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Logger.d(TAG, "Add alarm");

                    AlarmSQLDataSource alarmSQLDataSource = null;
                    try {
                        FragmentActivity activity = getActivity();

                        alarmSQLDataSource = new AlarmSQLDataSource(activity);
                        alarmSQLDataSource.open();
                        AlarmSQLTable alarmTable = alarmSQLDataSource.getAlarmTable();

                        AlarmEntity alarm = new AlarmEntity();
                        // Creates a disabled default alarm at 07:00 linked by the station gid; the
                        // user then edits it in AlarmClockFragment.
                        alarm.setHour(7);
                        alarm.setMinutes(0);
                        // every day of the week
                        alarm.setDaysOfWeek(127);
                        alarm.setAlarmTime(0L);
                        alarm.setEnabled(false);
                        alarm.setVibrate(false);
                        alarm.setMessage("");
                        alarm.setAlert("");
                        alarm.setStationID(station.getGid());
                        alarmTable.addData(alarm);

                        AlarmClockFragment fragment = new AlarmClockFragment();

                        // The host must be a MaterialActivity; any other activity throws
                        // ClassCastException, which the catch below does not handle.
                        MaterialActivity appCompatActivity = (MaterialActivity) activity;
                        appCompatActivity.showFragment(fragment, true);


                    } catch (SQLException | SQLTableException e) {
                        // On a database error the alarm screen is not shown, because the exception
                        // skips the steps after addData.
                        Logger.e(TAG, e.getMessage(), e);
                    } finally {
                        // Closes the data source on success and on failure; the null check covers
                        // a failure in the constructor.
                        if (alarmSQLDataSource != null) {
                            alarmSQLDataSource.close();
                        }
                    }
                }

            });


            btn_shortcut.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Logger.d(TAG, "Add shortcut");
                    final FragmentActivity activity = getActivity();

                    // The shortcut relaunches the current activity class on the station's gid, and
                    // passes its name and stream in the "extra_name" and "extra_stream" extras.
                    Intent shortcutIntent = new Intent(activity, activity.getClass());
                    shortcutIntent.putExtra(StationInfoActivity.EXTRA_GID, station.getGid());
                    shortcutIntent.putExtra("extra_name", stationName);
                    shortcutIntent.putExtra("extra_stream", station.getMedium());

                    // The outer intent carries the shortcut target, its label and its launcher
                    // icon resource.
                    Intent intent = new Intent();
                    intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

                    intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, stationName);
                    Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(activity,
                            R.drawable.ic_launcher);
                    intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

                    // Broadcast for launchers that accept install-shortcut requests; the
                    // confirmation below is shown without checking whether any launcher handled
                    // it.
                    intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                    activity.sendBroadcast(intent);
                    MessageUtils.showInfoMessage(activity, getString(R.string.shortcut_added));
                }
            });

            v_report_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity activity = getActivity();
                    String developerMail = activity.getString(R.string.developer_mail);
                    String appName = activity.getString(R.string.app_name);
                    // The mail subject joins the app name and the station name, for example "App -
                    // Station".
                    MailUtils.writeMail(activity, developerMail, appName + " - " + stationName);
                }
            });
            // Hides the loading container again, as stopProcessIndicator does, so it stays hidden
            // after the GUI is filled.
            loadingContainer.setVisibility(View.GONE);
        }
    }
}
