/*
 * Drives the playback service through its static start, pause and stop calls against the test
 * servers from RadioApiServers. The tests check player state, metadata, the polling alarm and the
 * listen sessions the backend records. Each static call only queues an intent on the shadow
 * application, so deliver() hands it to the service and await() pumps the main looper until the
 * asynchronous result appears. setUp points the API at the test server before the service is
 * created.
 */
package com.jalrinor.media.radio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.jalrinor.media.RadioApplication;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.meta.MetadataTask;
import com.jalrinor.media.radio.playback.PlsUtils;
import com.jalrinor.media.radio.playback.ShoutcastUtils;
import com.jalrinor.radiocoaster.RadioApiServers;
import com.jalrinor.radiocoaster.RadiocoasterRuntimeProperty;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.Callable;

import server.RadioApiServer;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest extends RadioApiServers {

	private RadioApplication application;
	private MusicService service;
	/**
	 * Sessions already on the server before the test; the test's new sessions are found at this
	 * index and after it.
	 */
	private int sessions;

	@Before
	public void setUp() throws Exception {
		application = (RadioApplication) RuntimeEnvironment.getApplication();
		RadiocoasterRuntimeProperty.API_ROOT_URL.get().setString(root);
		RadiocoasterRuntimeProperty.FACEBOOK_MAIL.get().setString("listener@example.org");
		new RadiocoasterRemoteService(application).onCredentialUpdate();
		service = Robolectric.setupService(MusicService.class);
		sessions = api.getSessions().size();
	}

	@After
	public void tearDown() {
		service.onDestroy();
	}

	private void await(Callable<Boolean> condition) throws Exception {
		// Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper so
		// posted callbacks run; the final assert fails the test if the condition never held.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.call());
	}

	/** Lets the tasks under way end. */
	private void settle() throws Exception {
		// Twenty rounds of idling and sleeping, about 200 ms, for work there is no condition to
		// wait on.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Hands the service the intent the app's call started it with. */
	private void deliver() {
		Intent intent = shadowOf(application).getNextStartedService();
		// Skips started-service intents that have no action, so only the one carrying a command is
		// delivered; onStartCommand is called by hand because the shadow only records starts.
		while (intent.getAction() == null) {
			intent = shadowOf(application).getNextStartedService();
		}
		service.onStartCommand(intent, 0, 1);
	}

	/**
	 * Plays the station, picked from the suggestion category (or -1), as a screen does; the Eurocast
	 * media provider resolves its stream.
	 */
	private String play(int stationID, String name, String path, int category) throws Exception {
		String url = streams.getRoot() + path;
		// Registers the URL with the shadow player as 60000 ms long with no preparation delay, so
		// preparing this source succeeds.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaServiceInfo info = new MediaServiceInfo();
		info.setStationID(stationID);
		info.setName(name);
		info.setStreamUrl(url);
		info.setNotification(true);
		info.setCategoryID(category);
		MusicService.startRadioService(application, info);
		deliver();
		await(() -> service.getCurrentStatus() == PlaybackStateCompat.STATE_PLAYING);
		return url;
	}

	@Test
	public void aStationPlaysPausesAndStopsAndItsListenSessionIsReported() throws Exception {
		String url = play(3, "Alpen Rock", "/stream/alpen-rock", -1);

		assertTrue(MusicService.isPlaying());
		AlarmManager alarms = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
		// Playing schedules exactly one alarm, the metadata polling alarm that is cancelled at the
		// end of this test.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		MediaMetadataCompat metadata = service.getMetadata();
		assertEquals("Alpen Rock", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
		assertEquals(url, metadata.getBundle().getString("__SOURCE__"));
		await(() -> api.getSessions().size() == sessions + 1);
		settle();
		RadioApiServer.Session session = api.getSessions().get(sessions);
		assertEquals(Integer.valueOf(3), session.station);

		MusicService.pauseRadioService(application);
		deliver();
		// Pausing ends the listen session, and the server sees this as a duration set on it.
		await(() -> session.duration != null);
		assertEquals(PlaybackStateCompat.STATE_PAUSED, service.getCurrentStatus());

		// Another station asked for while this one is paused plays its own stream.
		String other = play(4, "Jazz Salzburg", "/stream/jazz-salzburg", 13);
		// The player's data source shows the second stream replaced the paused one instead of
		// resuming it.
		assertEquals(DataSource.toDataSource(other),
				shadowOf(((com.jalrinor.media.radio.playback.LocalPlayback) service.getPlayback()).getMediaPlayer()).getDataSource());
		await(() -> api.getSessions().size() == sessions + 2);
		// The category passed to play, 13 here, reaches the server with the second session.
		assertEquals(Integer.valueOf(13), api.getSessions().get(sessions + 1).suggestionCat);
		settle();
		MusicService.stopRadioService(application);
		deliver();
		assertEquals(PlaybackStateCompat.STATE_STOPPED, service.getCurrentStatus());
		await(() -> api.getSessions().get(sessions + 1).duration != null);
		assertTrue(session.duration >= 0);
		// The polling alarm ends when a poll finds nothing playing, though that receiver is new.
		new MetadataAlarmReceiver().setAlarm(application);
		// The new receiver's poll finds the service stopped and cancels the alarm set just above.
		new MetadataAlarmReceiver().onReceive(application, new Intent());
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	@Test
	public void theIcyTitleOfTheStreamReachesTheServiceTheBroadcastAndTheHistory() throws Exception {
		String url = play(4, "Jazz Salzburg", "/stream/jazz-salzburg", -1);
		// The title the test stream server sends in its ICY metadata, in the form "artist -
		// title".
		String onAir = streams.getStreamTitle();

		// Fetches the stream metadata once by hand, as a poll would, instead of waiting for the
		// alarm.
		new MetadataTask(application).execute(url);
		await(() -> service.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_ARTIST) != null);

		// Splitting on " - " separates the parts: "A - B" gives A as the artist and B as the
		// title.
		String[] song = onAir.split(" - ");
		assertEquals(song[0], service.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
		assertEquals(song[1], service.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));
		List<Intent> broadcasts = shadowOf(application).getBroadcastIntents();
		Intent meta = broadcasts.get(broadcasts.size() - 1);
		assertEquals(MetadataTask.ACTION_META_UPDATE, meta.getAction());
		assertEquals(song[0], meta.getStringExtra("metadata_artist"));
		assertEquals(song[1], meta.getStringExtra("metadata_title"));
		await(() -> !application.getDatasource().getHistoryTable().getAllData().isEmpty());
		// The song is also written to the history table and read back as its first row.
		assertEquals(song[1], application.getDatasource().getHistoryTable().getAllData().get(0).getTitle());
	}

	@Test
	public void aStationThatFailsToPlayOpensNoListenSession() throws Exception {
		// No stream URL is set, so the service has to resolve station 3 itself; the shadow player
		// throws on that address, which sends playback to the error state.
		ShadowMediaPlayer.addException(DataSource.toDataSource(streams.getRoot() + "/stream/alpen-rock"), new java.io.IOException("refused"));
		MediaServiceInfo info = new MediaServiceInfo();
		info.setStationID(3);
		MusicService.startRadioService(application, info);
		deliver();
		await(() -> service.getCurrentStatus() == PlaybackStateCompat.STATE_ERROR);
		settle();
		assertEquals(sessions, api.getSessions().size());
	}

	@Test
	public void aVoiceSearchPlaysTheFoundStationsPlaylistAndShoutcastAddressesResolve() throws Exception {
		String root = streams.getRoot();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(root + "/stream/isar-klassik"), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// A null media id with the query "Isar" searches by name the way a voice search does.
		service.onPlayRequest(null, "Isar");
		await(() -> service.getCurrentStatus() == PlaybackStateCompat.STATE_PLAYING);
		assertEquals(root + "/stream/isar-klassik", service.getMetadata().getBundle().getString("__SOURCE__"));

		// A bare server root gets ";" appended, a stream path is left as it is and passes through
		// handlePls unchanged, and a null address gives null.
		assertEquals(root + "/;", ShoutcastUtils.handleShoutcast(root + "/"));
		assertEquals(root + "/stream/x", ShoutcastUtils.handleShoutcast(PlsUtils.handlePls(root + "/stream/x")));
		assertNull(PlsUtils.handlePls(null));
	}
}
