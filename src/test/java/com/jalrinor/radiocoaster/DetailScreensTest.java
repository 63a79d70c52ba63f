/*
 * Tests Radiocoaster's station and song detail screens against the API servers from
 * RadioApiServers and a last.fm server that is started once for the class. setUp points the API
 * root property and the last.fm root preference at those servers, sets a mail account, and tells
 * the radio service that the credentials changed. Robolectric does not launch the activities the
 * app starts, so opened() builds each one from the recorded intent. Asynchronous loads are waited
 * out with EurocastTest.await.
 */
package com.jalrinor.radiocoaster;

import static com.jalrinor.radiocoaster.EurocastTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrinor.gui.alarm.AlarmSQLDataSource;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.service.RecordService;
import com.jalrinor.media.radio.sql.TrackHistoryEntity;
import com.jalrinor.radio.base.SongInfoActivity;
import com.jalrinor.radio.base.StationInfoActivity;
import com.jalrinor.radio.base.alarm.AlarmClockFragment;
import com.jalrinor.radio.base.lastfm.LastFMApiAdapter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LastFmServer;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest extends RadioApiServers {

	private static LastFmServer lastFm;
	private static String lastFmRoot;
	private RadiocoasterApplication application;

	@BeforeClass
	public static void startLastFm() throws Exception {
		lastFm = new LastFmServer(LastFmServer.DATA_FILE);
		lastFmRoot = lastFm.start();
	}

	@AfterClass
	public static void stopLastFm() {
		lastFm.stop();
	}

	@Before
	public void setUp() {
		application = (RadiocoasterApplication) RuntimeEnvironment.getApplication();
		RadiocoasterRuntimeProperty.API_ROOT_URL.get().setString(root);
		RadiocoasterRuntimeProperty.GOOGLE_MAIL.get().setString("listener@example.org");
		// commit writes the preference synchronously, so the service sees the last.fm root before
		// the credential update on the next line.
		PreferenceManager.getDefaultSharedPreferences(application).edit().putString(LastFMApiAdapter.API_ROOT_URL, lastFmRoot).commit();
		application.getRadioService().onCredentialUpdate();
		// Binding to MusicService fails, so play requests show up only as recorded start intents.
		shadowOf(application).declareComponentUnbindable(new ComponentName(application, MusicService.class));
	}

	/** Opens the activity the call started, as Android would. */
	private <T extends Activity> T opened(Activity from, Class<T> type) {
		// A null source means the start came from the application context, as with
		// showStation(application, ...).
		Intent intent = from == null ? shadowOf(application).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String title(Activity activity) {
		// String.valueOf turns a missing title into "null", so awaits compare against it without
		// throwing.
		return String.valueOf(((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle());
	}

	private static Intent started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Intents wrapped in a chooser are unwrapped, so callers see the actual view or send
		// intent.
		return intent.getAction().equals(Intent.ACTION_CHOOSER) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
	}

	private static String firstTitle(Activity activity, int listId) throws Exception {
		await(() -> ((RecyclerView) activity.findViewById(listId)).getAdapter() != null);
		RecyclerView list = (RecyclerView) activity.findViewById(listId);
		// Laying out the list creates a view holder for position 0; without it the lookup would
		// return null.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 400);
		return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.station_item_title)).getText().toString();
	}

	@Test
	public void aStationsDetailShowsItsDataAndStripsAndTakesItsJobs() throws Exception {
		// The station screen loads its data from the API server, so the title is awaited before
		// anything else is checked.
		StationInfoActivity.showStation(application, 4L);
		RadiocoasterStationInfoActivity station = opened(null, RadiocoasterStationInfoActivity.class);
		await(() -> "Jazz Salzburg".equals(title(station)));
		assertEquals("Bordeaux Jazz", firstTitle(station, R.id.station_info_similar_list));
		assertEquals("So What", firstTitle(station, R.id.station_info_trackhistory_list));

		RatingBar rating = (RatingBar) station.findViewById(R.id.station_ratingbar);
		// The listener is called with fromUser true, as a touch would do, and the rating is then
		// expected among suggestions for 13.
		rating.getOnRatingBarChangeListener().onRatingChanged(rating, 4f, true);
		await(() -> !application.getRadioService().getSuggestions(13).isEmpty());
		assertEquals("Jazz Salzburg", application.getRadioService().getSuggestions(13).iterator().next().getStation().getName());
		station.findViewById(R.id.stationinfo_report_container).performClick();
		assertEquals("mailto:developer@jalrinor.example", started(station).getData().toString());
		station.findViewById(R.id.connection_homepage_container).performClick();
		assertEquals("http://www.jazz-salzburg.example", started(station).getData().toString());

		station.findViewById(R.id.stationinfo_record_container).performClick();
		// Drains all started services and keeps only the last one, which should be the recording
		// request.
		Intent record = null;
		for (Intent service; (service = shadowOf(application).getNextStartedService()) != null;) {
			record = service;
		}
		assertEquals(RecordService.class.getName(), record.getComponent().getClassName());

		station.findViewById(R.id.stationinfo_shortcut_container).performClick();
		// The last broadcast carries the shortcut's launch intent. Building the activity from that
		// intent must show the same station again.
		Intent shortcut = shadowOf(application).getBroadcastIntents().get(shadowOf(application).getBroadcastIntents().size() - 1)
				.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		RadiocoasterStationInfoActivity reopened = Robolectric.buildActivity(RadiocoasterStationInfoActivity.class, shortcut).setup().get();
		await(() -> "Jazz Salzburg".equals(title(reopened)));

		station.findViewById(R.id.stationinfo_alarm_container).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(station.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AlarmClockFragment);
		AlarmSQLDataSource alarms = new AlarmSQLDataSource(application);
		// The alarm created from the station screen is active and refers to station 4.
		assertEquals(Long.valueOf(4), alarms.getAlarmTable().getAllActiveData().get(0).getStationID());
	}

	@Test
	public void thePlayButtonStartsTheStation() throws Exception {
		// The permission is granted before the play button is pressed, which then sends
		// MusicService a play request.
		shadowOf(application).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		StationInfoActivity.showStation(application, 2L);
		RadiocoasterStationInfoActivity station = opened(null, RadiocoasterStationInfoActivity.class);
		await(() -> "Welle Wien".equals(title(station)));

		station.findViewById(R.id.fab).performClick();
		Intent play = null;
		for (Intent service; (service = shadowOf(application).getNextStartedService()) != null;) {
			play = service;
		}
		assertEquals(MusicService.ACTION_PLAY, play.getAction());
	}

	@Test
	public void aSongsDetailShowsLastFmsDataAndTakesItsJobs() throws Exception {
		SongInfoActivity.showSong(application, 1L);
		RadiocoasterSongInfoActivity song = opened(null, RadiocoasterSongInfoActivity.class);
		await(() -> "Jeanny".equals(title(song)));
		// The album comes from the last.fm server after the title shows, so it is awaited
		// separately.
		await(() -> ((TextView) song.findViewById(R.id.trackinfo_album)).getText().length() > 0);

		assertEquals("Falco", ((TextView) song.findViewById(R.id.trackinfo_subtitle)).getText().toString());
		assertEquals("Falco 3", ((TextView) song.findViewById(R.id.trackinfo_album)).getText().toString());
		assertEquals("[pop, austropop, 80s]", ((TextView) song.findViewById(R.id.trackinfo_tag)).getText().toString());
		android.view.ViewGroup buy = (android.view.ViewGroup) song.findViewById(R.id.trackinfo_buy_container);
		// Three buy entries are expected: child 0 searches the store, and child 1 is "Record
		// Shop".
		assertEquals(3, buy.getChildCount());
		assertEquals("Record Shop", ((TextView) buy.getChildAt(1).findViewById(R.id.affiliate_name)).getText().toString());

		song.findViewById(R.id.trackinfo_lastfm).performClick();
		assertEquals("https://www.last.fm/music/Falco/_/Jeanny", started(song).getData().toString());
		buy.getChildAt(0).performClick();
		assertTrue(started(song).getData().toString().startsWith("https://play.google.com/store/search?c=music&q=Falco"));
		buy.getChildAt(1).performClick();
		// The shop query joins artist and album, and spaces become "+": "Falco" and "Falco 3" give
		// "Falco+Falco+3".
		assertEquals("https://records.example/search?q=Falco+Falco+3", started(song).getData().toString());

		RatingBar rating = (RatingBar) song.findViewById(R.id.trackinfo_ratingbar);
		rating.getOnRatingBarChangeListener().onRatingChanged(rating, 5f, true);
		await(() -> Float.valueOf(5f).equals(application.getRadioService().getTrack(1).getOwnRating()));
	}

	@Test
	public void eachHistoryOpensItsOwnRowsSongAndRatesIt() throws Exception {
		TrackHistoryEntity heard = new TrackHistoryEntity();
		heard.setArtist("Kraftwerk");
		heard.setTitle("Autobahn");
		// A local history row whose song has no counterpart on the API server.
		application.getDatasource().getHistoryTable().addData(heard);
		RadiocoasterRuntimeProperty.GOOGLE_MAIL.get().setString("listener@example.org");
		RadiocoasterActivity main = Robolectric.buildActivity(RadiocoasterActivity.class).setup().get();
		android.view.Menu drawer = ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view)).getMenu();

		main.onNavigationItemSelected(drawer.findItem(R.id.navigation_item_history));
		shadowOf(Looper.getMainLooper()).idle();
		android.widget.ListView local = (android.widget.ListView) main.findViewById(R.id.track_history_list);
		// Tapping the first local history row opens SongInfoActivity for that row; its rating must
		// land on the history row itself.
		local.performItemClick(null, 0, 0);
		SongInfoActivity song = opened(main, SongInfoActivity.class);
		assertEquals("Autobahn", title(song));
		RatingBar rating = (RatingBar) song.findViewById(R.id.trackinfo_ratingbar);
		await(() -> rating.getOnRatingBarChangeListener() != null);
		rating.getOnRatingBarChangeListener().onRatingChanged(rating, 4f, true);
		await(() -> Float.valueOf(4f).equals(application.getDatasource().getHistoryTable().getAllData().get(0).getLocalRating()));

		// The listened list comes from the API server, and its first row opens the track "So What"
		// by "Miles Davis".
		main.onNavigationItemSelected(drawer.findItem(R.id.navigation_item_listened));
		shadowOf(Looper.getMainLooper()).idle();
		await(() -> ((RecyclerView) main.findViewById(R.id.history_list)).getAdapter() != null);
		RecyclerView played = (RecyclerView) main.findViewById(R.id.history_list);
		played.measure(0, 0);
		played.layout(0, 0, 1000, 1000);
		played.findViewHolderForAdapterPosition(0).itemView.performClick();
		RadiocoasterSongInfoActivity track = opened(main, RadiocoasterSongInfoActivity.class);
		await(() -> "So What".equals(title(track)));
		await(() -> "Miles Davis".equals(((TextView) track.findViewById(R.id.trackinfo_subtitle)).getText().toString()));
	}

	@Test
	public void aTrackFoundByArtistAndTitleShowsItsDetail() throws Exception {
		// The track is looked up only by the artist and title extras, with no id.
		Intent intent = new Intent(application, com.jalrinor.radio.base.TrackDetailActivity.class)
				.putExtra("extra_artist", "Kraftwerk").putExtra("extra_title", "Autobahn");
		Activity track = Robolectric.buildActivity(com.jalrinor.radio.base.TrackDetailActivity.class, intent).setup().get();
		await(() -> ((TextView) track.findViewById(R.id.trackinfo_title)).getText().length() > 0);

		assertEquals("Autobahn", ((TextView) track.findViewById(R.id.trackinfo_title)).getText().toString());
		// The album field shows "Autobahn" too, as the last.fm data for this track gives it.
		assertEquals("Autobahn", ((TextView) track.findViewById(R.id.trackinfo_album)).getText().toString());

		// A track that last.fm doesn't know still takes a rating.
		intent.putExtra("extra_artist", "Nobody").putExtra("extra_title", "Nothing");
		Activity unknown = Robolectric.buildActivity(com.jalrinor.radio.base.TrackDetailActivity.class, intent).setup().get();
		RatingBar rating = (RatingBar) unknown.findViewById(R.id.trackinfo_ratingbar);
		// The listener is set even when last.fm finds nothing, so the rating is taken while the
		// title stays empty.
		await(() -> rating.getOnRatingBarChangeListener() != null);
		rating.setRating(3f);
		assertEquals("", ((TextView) unknown.findViewById(R.id.trackinfo_title)).getText().toString());
	}
}
