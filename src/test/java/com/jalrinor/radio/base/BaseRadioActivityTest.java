/*
 * Starts the radio application's main activity with one known station in the database and the
 * playback service bound within the process. The tests check the drawer's screens, playing from
 * the dashboard and permission callbacks. setUp restores the base program's registry mappings,
 * inserts the station and binds the service before any activity exists, because the activity
 * connects to the service when it is created. start() builds the activity, then idles and sleeps
 * twenty times so work posted during start-up can finish.
 */
package com.jalrinor.radio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.view.Menu;
import android.view.View;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.gui.material.PermissionCallback;
import com.jalrinor.media.RadioApplication;
import com.jalrinor.media.radio.playback.PlaybackManager;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.service.RecordService;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.support.MediaProvider;
import com.jalrinor.radio.base.adapter.DashboardFragment;
import com.jalrinor.radio.base.radio.TrackData;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radio.base.service.RadioRemoteService;
import com.jalrinor.radio.base.timer.TimerService;
import com.jalrinor.start.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = RadioApplication.class)
public class BaseRadioActivityTest {

	private RadioApplication application;
	private MusicService service;

	@Before
	public void setUp() throws Exception {
		application = (RadioApplication) RuntimeEnvironment.getApplication();
		// The registry uses this context when it builds objects with no arguments.
		InjectionRegistry.get().setContext(application);
		// The registrations of the base program, whatever other tests registered before.
		InjectionRegistry.get().registerClass(IRadioRemoteService.class, RadioRemoteService.class);
		InjectionRegistry.get().registerClass(MediaProvider.class, MediaProvider.class);
		InjectionRegistry.get().registerClass(PlaybackManager.class, PlaybackManager.class);
		StationEntity station = new StationEntity();
		station.setDbRefID(1L);
		station.setName("Welle Wien");
		station.setStatus("A");
		// This URL is only ever played by the shadow player, which the dashboard test registers it
		// with.
		station.setMedium("http://127.0.0.1:9/stream/welle-wien");
		// syncData stores the station, which makes it the first row of the station table the tests
		// read back.
		application.getDatasource().getStationTable().syncData(station);
		shadowOf(application.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), application.getPackageName());
		service = AppStart.bind(application, new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(application, MusicService.class),
				MusicService.class);

	}

	private BaseRadioActivity start() throws Exception {
		ActivityController<BaseRadioActivity> controller = Robolectric.buildActivity(BaseRadioActivity.class).setup();
		// Twenty rounds of idling and a 10 ms sleep, about 200 ms, so start-up work on other
		// threads can post its results.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return controller.get();
	}

	private Fragment shown(BaseRadioActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(basic.radio.base.R.id.content_frame);
	}

	@Test
	public void theMainWindowShowsTheDashboardAndEachDrawerItemItsScreen() throws Exception {
		// Only this test binds the timer and record services, whose screens it opens.
		AppStart.bind(application, new Intent(application, TimerService.class), TimerService.class);
		AppStart.bind(application, new Intent(application, RecordService.class), RecordService.class);
		BaseRadioActivity activity = start();
		assertTrue(shown(activity) instanceof DashboardFragment);

		Menu menu = ((NavigationView) activity.findViewById(basic.radio.base.R.id.nav_view)).getMenu();
		List<String> screens = new ArrayList<>();
		// Selects every drawer item in menu order and records the fragment class each one puts in
		// the content frame, idling so the transaction commits.
		for (int i = 0; i < menu.size(); i++) {
			activity.onNavigationItemSelected(menu.getItem(i));
			shadowOf(Looper.getMainLooper()).idle();
			screens.add(shown(activity).getClass().getSimpleName());
		}
		// Ten items give ten screens in the drawer's order, and the first item shows the dashboard
		// again.
		assertEquals(List.of("DashboardFragment", "StationsFragment", "ChartsFragment", "FavouriteFragment",
				"HistoryFragment", "AlarmClockFragment", "TimerFragment", "RecordFragment", "EqualizerFragment",
				"AboutFragment"), screens);
	}

	@Test
	public void playOnTheDashboardStartsTheLastStationAndTheControlsAppear() throws Exception {
		StationEntity station = application.getDatasource().getStationTable().getAllData().get(0);
		// The dashboard's play button plays the last station stored here.
		TrackData.getInstance().setLastStation(station);
		// 60000 ms long with no preparation delay, so the shadow player can prepare this URL.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(station.getMedium()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		BaseRadioActivity activity = start();

		activity.findViewById(basic.radio.base.R.id.button_play).performClick();
		Intent started = shadowOf(application).getNextStartedService();
		while (!MusicService.ACTION_PLAY.equals(started.getAction())) {
			started = shadowOf(application).getNextStartedService();
		}
		// The shadow only records the start, so the command is handed to the bound service by
		// hand.
		service.onStartCommand(started, 0, 1);
		// Up to 100 rounds of 10 ms, about one second, for the player to reach the playing state.
		for (int i = 0; i < 100 && !MusicService.isPlaying(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(MusicService.isPlaying());
		assertEquals("Welle Wien", service.getStreamName());
		// The system relays the service's session to the activity's controller.
		ShadowMediaController session = shadowOf((MediaController) activity.getSupportMediaController().getMediaController());
		// Copies the service's metadata and state into the controller's shadow and then fires the
		// state callback, which the activity answers by showing the controls.
		session.setMetadata((MediaMetadata) service.getMetadata().getMediaMetadata());
		PlaybackState state = new PlaybackState.Builder().setState(service.getCurrentStatus(), 0, 1f).build();
		session.setPlaybackState(state);
		session.executeOnPlaybackStateChanged(state);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(basic.radio.base.R.id.fragment_playback_controls).isVisible());

		// A title that came while stopped hides them; the state turning to playing just after shows them.
		activity.hidePlaybackControls();
		// Hiding and then at once showing must leave the controls visible after the looper runs.
		activity.showPlaybackControls();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(basic.radio.base.R.id.fragment_playback_controls).isVisible());
	}

	@Test
	public void aPermissionCallbackHearsTheGrantAndTheDenial() throws Exception {
		BaseRadioActivity activity = start();
		final List<String> heard = new ArrayList<>();
		// Records each callback in order so the assertion can check that the denial came before
		// the grant.
		PermissionCallback callback = new PermissionCallback() {
			@Override
			public void permissionGranted() {
				heard.add("granted");
			}

			@Override
			public void permissionDenied() {
				heard.add("denied");
			}
		};

		activity.requestPermission(callback, Manifest.permission.RECORD_AUDIO);
		// Reads back the request code the activity used, so the result below reaches this
		// callback.
		int request = shadowOf(activity).getLastRequestedPermission().requestCode;
		// -1 is PERMISSION_DENIED, so the callback hears a denial.
		activity.onRequestPermissionsResult(request, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {-1});
		shadowOf(application).grantPermissions(Manifest.permission.VIBRATE);
		// With VIBRATE already granted, the request calls back at once without a result round
		// trip.
		activity.requestPermission(callback, Manifest.permission.VIBRATE);

		assertEquals(List.of("denied", "granted"), heard);
	}
}
