/*
 * Runs the navigation drawer screens of BaseRadioActivity end to end under Robolectric: alarm
 * clock, boot rescheduling, sleep timer, recorder, station lists and the about screen. setUp
 * starts a local StreamServer, registers the injected classes, seeds two stations whose media
 * point at that server, installs the alarm content provider, binds TimerService and RecordService,
 * and builds the activity. Robolectric only records service starts and does not run them. Each
 * test therefore drains the recorded start intent and hands it to the bound service's
 * onStartCommand itself. Helpers open a drawer item, poll a condition while idling the main
 * looper, drain started services, and pick a station in the search dialog.
 */
package com.jalrinor.radio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.gui.alarm.AlarmEntity;
import com.jalrinor.gui.alarm.AlarmSQLDataSource;
import com.jalrinor.media.RadioApplication;
import com.jalrinor.media.radio.playback.PlaybackManager;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.service.RecordService;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.support.MediaProvider;
import com.jalrinor.radio.base.alarm.AlarmInitReceiver;
import com.jalrinor.radio.base.alarm.AlarmProvider;
import com.jalrinor.radio.base.alarm.RadioAlarmReceiver;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radio.base.service.RadioRemoteService;
import com.jalrinor.radio.base.timer.TimerService;
import com.jalrinor.start.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import server.StreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = RadioApplication.class)
public class DrawerToolsTest {

	private RadioApplication application;
	/**
	 * Local HTTP server that the seeded stations' media addresses point at; it is started fresh in
	 * every setUp and stopped in tearDown.
	 */
	private StreamServer streams;
	private BaseRadioActivity activity;
	/**
	 * Bound service instances; tests call their onStartCommand directly with the intent the UI
	 * recorded, since no start is delivered on its own.
	 */
	private TimerService timerService;
	private RecordService recorder;

	@Before
	public void setUp() throws Exception {
		application = (RadioApplication) RuntimeEnvironment.getApplication();
		streams = new StreamServer();
		streams.start();
		// The registry gets the application as its context; the next three lines map each type to
		// the class it hands out for that type.
		InjectionRegistry.get().setContext(application);
		InjectionRegistry.get().registerClass(IRadioRemoteService.class, RadioRemoteService.class);
		InjectionRegistry.get().registerClass(MediaProvider.class, MediaProvider.class);
		InjectionRegistry.get().registerClass(PlaybackManager.class, PlaybackManager.class);
		for (String name : new String[] {"Welle Wien", "Jazz Salzburg"}) {
			StationEntity station = new StationEntity();
			// The dbRefID is the name's length: "Welle Wien" gives 10 and "Jazz Salzburg" gives
			// 13, so the two rows get distinct references.
			station.setDbRefID((long) name.length());
			station.setName(name);
			station.setStatus("A");
			// For example, "Welle Wien" becomes the server root followed by "/stream/welle-wien".
			station.setMedium(streams.getRoot() + "/stream/" + name.toLowerCase().replace(' ', '-'));
			application.getDatasource().getStationTable().syncData(station);
		}
		// Registers AlarmProvider under its authority so that alarm reads and writes through the
		// content resolver reach it.
		Robolectric.setupContentProvider(AlarmProvider.class, AlarmProvider.AUTHORITY);
		// Binding to MusicService fails, so the app's play and stop requests show up only as
		// recorded start intents, which lastStarted inspects.
		shadowOf(application).declareComponentUnbindable(new ComponentName(application, MusicService.class));
		timerService = AppStart.bind(application, new Intent(application, TimerService.class), TimerService.class);
		recorder = AppStart.bind(application, new Intent(application, RecordService.class), RecordService.class);
		// setup() drives the activity through create, start and resume, so its drawer and views
		// exist before any test opens an item.
		activity = Robolectric.buildActivity(BaseRadioActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		streams.stop();
	}

	/**
	 * Polls up to 300 times, idling the main looper and sleeping 10 ms on each pass, so it waits
	 * roughly three seconds. It checks the condition once more at the end, so a timeout fails the
	 * test instead of passing silently.
	 */
	private static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.call());
	}

	private Fragment open(int item) {
		// Selects the menu item as a tap on the drawer would, and then idles the looper so the
		// fragment transaction commits before content_frame is read.
		activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(item));
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
	}

	/** The last intent the app started the service with. */
	private Intent lastStarted(Class<?> service) {
		// Drains the whole queue of started services and keeps the last intent aimed at the given
		// class. Intents for other services are consumed too, and a second call sees only starts
		// made after the first one. The result is null when nothing matched.
		Intent last = null;
		for (Intent intent; (intent = shadowOf(application).getNextStartedService()) != null;) {
			if (intent.getComponent().getClassName().equals(service.getName())) {
				last = intent;
			}
		}
		return last;
	}

	/** Picks the one station that the station dialog finds for the search. */
	private void pick(String search) throws Exception {
		// Idling attaches the dialog fragment that the preceding click showed, so the lookup by
		// tag can find it.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SelectStationDialog");
		((EditText) dialog.getView().findViewById(R.id.alarm_dialog_input)).setText(search);
		ListView found = (ListView) dialog.getView().findViewById(R.id.alarm_dialog_list);
		// The list filters asynchronously, so the click waits until the search leaves exactly one
		// row, which is then at position 0.
		await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
		found.performItemClick(null, 0, 0);
	}

	@Test
	public void anAlarmForAPickedStationRingsItAndIsCancelledWhenDisabledOrDeleted() throws Exception {
		Fragment clock = open(R.id.navigation_item_alarm);
		clock.getView().findViewById(R.id.alarm_action).performClick();
		pick("wien");
		ListView list = (ListView) clock.getView().findViewById(R.id.alarm_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

		// Builds a fresh row bound to the only alarm, without laying out the list; the switch and
		// trash listeners on this row act on that alarm.
		View row = list.getAdapter().getView(0, null, list);
		((CompoundButton) row.findViewById(R.id.alarm_switch)).setChecked(true);
		assertEquals(1, alarms().getScheduledAlarms().size());
		// The pending intent and the intent it wraps are kept so that the test can fire the alarm
		// by hand below.
		android.app.PendingIntent operation = alarms().peekNextScheduledAlarm().operation;
		Intent ring = shadowOf(operation).getSavedIntent();
		// The alarm fires: Android drops it.
		((AlarmManager) application.getSystemService(Context.ALARM_SERVICE)).cancel(operation);

		shadowOf(application).grantPermissions(android.Manifest.permission.VIBRATE);
		// As the manifest declares it.
		application.registerReceiver(new RadioAlarmReceiver(), new android.content.IntentFilter(ring.getAction()));
		application.sendBroadcast(ring);
		Intent[] play = new Intent[1];
		// lastStarted drains the queue, so a later poll would return null again. play[0] therefore
		// keeps the first intent found.
		await(() -> (play[0] = play[0] != null ? play[0] : lastStarted(MusicService.class)) != null);
		assertEquals(MusicService.ACTION_PLAY, play[0].getAction());
		assertTrue(shadowOf((android.os.Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		// The fired alarm was cancelled above, so this single scheduled alarm is one that ringing
		// set again.
		assertEquals(1, alarms().getScheduledAlarms().size());

		((CompoundButton) row.findViewById(R.id.alarm_switch)).setChecked(false);
		// Turning the switch off removes the schedule. It is turned back on so that the trash path
		// below has a scheduled alarm to cancel.
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		((CompoundButton) row.findViewById(R.id.alarm_switch)).setChecked(true);
		row.findViewById(R.id.alarm_trash).performClick();
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertTrue(new AlarmSQLDataSource(application).getAlarmTable().getAllData().isEmpty());
	}

	@Test
	public void afterBootTheEnabledAlarmsAreSetAgain() throws Exception {
		AlarmEntity alarm = new AlarmEntity();
		alarm.setHour(6);
		// 127 has all seven low bits set.
		alarm.setDaysOfWeek(127);
		alarm.setEnabled(true);
		alarm.setStationID(1L);
		new AlarmSQLDataSource(application).getAlarmTable().addData(alarm);

		// Calls the receiver directly with a boot intent; the one enabled row in the table should
		// lead to exactly one scheduled alarm.
		new AlarmInitReceiver().onReceive(application, new Intent(Intent.ACTION_BOOT_COMPLETED));

		assertEquals(1, alarms().getScheduledAlarms().size());
	}

	@Test
	public void theSleepTimerTicksStopsAndAtZeroStopsTheStationWithItsScreenGone() throws Exception {
		Fragment timer = open(R.id.navigation_item_timer);
		((EditText) timer.getView().findViewById(R.id.timer_progress_second)).setText("3");
		timer.getView().findViewById(R.id.timer_action).performClick();
		// The sequence of start ids 1 to 5 in this test numbers each start as it would arrive from
		// Android.
		timerService.onStartCommand(lastStarted(TimerService.class), 0, 1);
		// Advancing the clock by 1.1 s lets one tick run, so the 3 entered seconds show as "02".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("02", ((TextView) timer.getView().findViewById(R.id.timer_progress_second)).getText().toString());

		// A second click on the same button stops the running timer, and the test delivers that
		// stop intent by hand.
		timer.getView().findViewById(R.id.timer_action).performClick();
		timerService.onStartCommand(lastStarted(TimerService.class), 0, 2);
		assertTrue(!timerService.isRunning());

		timer.getView().findViewById(R.id.timer_action).performClick();
		timerService.onStartCommand(lastStarted(TimerService.class), 0, 3);
		// Switching to the about screen removes the timer fragment, so the countdown below runs
		// with no timer view attached.
		open(R.id.navigation_item_about);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		// Paused and resumed, it goes on with the second left of the two.
		timerService.onStartCommand(new Intent(TimerService.ACTION_PAUSE), 0, 4);
		timerService.onStartCommand(new Intent(TimerService.ACTION_RESUME), 0, 5);
		// With the one remaining second, 1.5 s is enough to reach zero. At zero the timer ends and
		// sends MusicService a stop request.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(!timerService.isRunning());
		assertEquals(MusicService.ACTION_STOP, lastStarted(MusicService.class).getAction());
	}

	@Test
	public void ofTwoAlarmsDeletingTheFirstLeavesTheSecondListedAndSet() throws Exception {
		for (int hour : new int[] {6, 7}) {
			AlarmEntity alarm = new AlarmEntity();
			alarm.setHour(hour);
			alarm.setDaysOfWeek(127);
			alarm.setEnabled(true);
			alarm.setStationID(1L);
			new AlarmSQLDataSource(application).getAlarmTable().addData(alarm);
		}
		ListView list = (ListView) open(R.id.navigation_item_alarm).getView().findViewById(R.id.alarm_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// ListView creates child rows only on layout. Without measure and layout, getChildAt(0)
		// would return null.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 2000);

		list.getChildAt(0).findViewById(R.id.alarm_trash).performClick();
		// The list is laid out again so that child 0 is bound to the remaining hour-7 alarm and
		// not to the deleted row.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 2000);
		assertEquals(Integer.valueOf(7), new AlarmSQLDataSource(application).getAlarmTable().getAllData().get(0).getHour());
		assertEquals(1, alarms().getScheduledAlarms().size());
		list.getChildAt(0).findViewById(R.id.alarm_trash).performClick();
		assertTrue(new AlarmSQLDataSource(application).getAlarmTable().getAllData().isEmpty());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void theRecordButtonRecordsAPickedPlaylistStationsStreamWhichIsListedPlayedAndDeleted() throws Exception {
		StationEntity station = application.getDatasource().getStationTable().getAllData().get(1);
		// The ".pls" suffix makes the station's medium a playlist address on the stream server,
		// the case the test name covers.
		station.setMedium(station.getMedium() + ".pls");
		application.getDatasource().getStationTable().updateData(station);
		shadowOf(application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Fragment record = open(R.id.navigation_item_record);
		record.getView().findViewById(R.id.record_action).performClick();
		pick("jazz");
		// The recorded start intent is delivered by hand, and the test then waits until more than
		// 100000 bytes have been written.
		recorder.onStartCommand(lastStarted(RecordService.class), 0, 1);
		await(() -> recorder.getFile().length() > 100000);
		// Ending the service finishes the file, and idling lets the record screen refresh its file
		// list.
		recorder.onDestroy();
		shadowOf(Looper.getMainLooper()).idle();
		File file = recorder.getFile();
		// A finished recording begins with the four ASCII bytes "RIFF".
		assertEquals("RIFF", new String(java.nio.file.Files.readAllBytes(file.toPath()), 0, 4));

		ListView list = (ListView) record.getView().findViewById(R.id.record_file_list);
		assertEquals(file.getName(), ((File) list.getAdapter().getItem(0)).getName());
		list.performItemClick(null, 0, 0);
		// Tapping the file starts an activity whose data points at the recorded file.
		assertEquals(file.getName(), shadowOf(activity).getNextStartedActivity().getData().getLastPathSegment());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// A long click opens a dialog, and its item 1 deletes the file.
		shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(!file.exists());
	}

	@Test
	public void theStationListsAndTheAboutScreenAreFilled() throws Exception {
		Fragment stations = open(R.id.navigation_item_stations);
		RecyclerView list = (RecyclerView) stations.getView().findViewById(R.id.stations_list);
		// Both seeded stations should appear. Marking the first as favourite then leaves exactly
		// one entry in the favourites list.
		await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

		StationEntity favourite = application.getDatasource().getStationTable().getAllData().get(0);
		favourite.setFavourite(true);
		application.getDatasource().getStationTable().updateData(favourite);
		Fragment favourites = open(R.id.navigation_item_favourites);
		RecyclerView favouriteList = (RecyclerView) favourites.getView().findViewById(R.id.stations_list);
		await(() -> favouriteList.getAdapter() != null && favouriteList.getAdapter().getItemCount() == 1);

		Fragment about = open(R.id.navigation_item_about);
		// The header text starts with the application label, as resolved through the package
		// manager.
		assertTrue(((TextView) about.getView().findViewById(R.id.fragment_about_textview_header)).getText().toString()
				.startsWith(application.getApplicationInfo().loadLabel(application.getPackageManager()).toString()));
	}
}
