/*
 * Runs the base library's own application and checks its screens end to end. The legacy station
 * list starts playback and feeds the charts, and the test also covers the channel list, the
 * two-column station grid, the web page screen and the thumbnail cache. setUp waits for the
 * stations synced at start-up and binds the playback service, and only then builds the activity.
 * show() swaps in a fragment and idles the looper so its view exists.
 */
package com.jalrinor.radio.base;

import static com.jalrinor.radiocoaster.EurocastTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.gui.widget.CollectionView;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.playback.PlaybackManager;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.sql.StationSQLTable;
import com.jalrinor.media.radio.support.MediaProvider;
import com.jalrinor.radio.base.adapter.BitmapCache;
import com.jalrinor.radio.base.fragments.ChannelFragment;
import com.jalrinor.radio.base.fragments.ChartsFragmentLegacy;
import com.jalrinor.radio.base.fragments.FacebookFragment;
import com.jalrinor.radio.base.fragments.StationsFragmentCollectionView;
import com.jalrinor.radio.base.fragments.StationsFragmentLegacy;
import com.jalrinor.radio.base.lazy.BitmapManager;
import com.jalrinor.radio.base.network.MySQLChartFetcher;
import com.jalrinor.start.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;

/** The base library's own program, started with its station backend on the replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.BaseFunkStart.class)
public class BaseFunkProgramTest {

	private BaseFunkApplication application;
	private StationSQLTable table;
	private BaseRadioActivity activity;

	@Before
	public void setUp() throws Exception {
		application = (BaseFunkApplication) RuntimeEnvironment.getApplication();
		// Maps both classes to themselves so the registry builds the real classes, whatever
		// earlier tests in the process registered.
		InjectionRegistry.get().registerClass(MediaProvider.class, MediaProvider.class);
		InjectionRegistry.get().registerClass(PlaybackManager.class, PlaybackManager.class);
		table = application.getDatasource().getStationTable();
		// The stations of both country codes, synced by the start in the background.
		await(() -> table.getAllActiveData().size() == 14);
		// Maps the process uid to this package; the media browser service checks this for a
		// connecting client.
		shadowOf(application.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), application.getPackageName());
		// Bind requests for the service are answered with the binder of a real service instance,
		// so the activity's browser connects within the process.
		shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, MusicService.class),
				Robolectric.setupService(MusicService.class).onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
		activity = Robolectric.buildActivity(BaseRadioActivity.class).setup().get();
	}

	private <T extends Fragment> T show(T fragment) {
		activity.switchFragment(fragment, false);
		shadowOf(Looper.getMainLooper()).idle();
		return fragment;
	}

	@Test
	public void aStationPlayedFromTheLegacyListRisesInTheCharts() throws Exception {
		shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ListView stations = (ListView) show(new StationsFragmentLegacy()).getView().findViewById(basic.radio.base.R.id.stations_list);
		assertEquals("Alpen Rock", ((StationEntity) stations.getItemAtPosition(0)).getName());
		// Position 2, the third station, is the one clicked and expected at the top of the charts.
		StationEntity played = (StationEntity) stations.getItemAtPosition(2);
		stations.performItemClick(null, 2, 2);
		Intent started = shadowOf(application).getNextStartedService();
		// Other started-service intents come first, so the play command is found by its action.
		while (!MusicService.ACTION_PLAY.equals(started.getAction())) {
			started = shadowOf(application).getNextStartedService();
		}
		assertEquals(played.getGid().intValue(), ((MediaServiceInfo) started.getSerializableExtra("extra_info")).getStationID());
		// The chart fetcher keys play counts by database ref id; one play gives 1.
		await(() -> new MySQLChartFetcher(application).getResult().get(played.getDbRefID()) == 1);

		// Showing the charts once leads to the local play-count update awaited next; a second
		// instance then lists the played station first.
		show(new ChartsFragmentLegacy());
		await(() -> table.getDataByGID(played.getGid()).getGlobalPlayCount() == 1);
		ListView charts = (ListView) show(new ChartsFragmentLegacy()).getView().findViewById(basic.radio.base.R.id.stations_list);
		assertEquals(played.getName(), ((StationEntity) charts.getItemAtPosition(0)).getName());
	}

	@Test
	public void theLibrarysOtherScreensShowTheirStationsAndPage() throws Exception {
		ListView channels = (ListView) show(new ChannelFragment()).getView();
		assertEquals(3, channels.getCount());
		assertEquals("Radio Donau", channels.getItemAtPosition(0).toString());

		CollectionView grid = (CollectionView) show(new StationsFragmentCollectionView()).getView()
				.findViewById(basic.radio.base.R.id.sessions_collection_view);
		// Two columns a row.
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 7);
		// Fourteen active stations at two per row make 7 rows, and the last row, index 6, still
		// holds two.
		ViewGroup row = (ViewGroup) grid.getAdapter().getView(6, null, grid);
		assertEquals(2, row.getChildCount());

		WebView page = (WebView) show(new FacebookFragment()).getView();
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://m.facebook.com/"));
	}

	@Test
	public void aLoadedThumbnailIsFoundInTheCache() throws Exception {
		// Android's URL.getContent hands on the stream of an image; the JVM's would decode it.
		try {
			// The factory can be set only once per JVM and throws an Error after that; the Error
			// is caught so later tests in the same process still run.
			URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
				@Override
				public Object getContent(URLConnection connection) throws IOException {
					return connection.getInputStream();
				}
			});
		} catch (Error alreadySet) {
		}
		String url = table.getAllActiveData().get(0).getIconurl();
		BitmapManager manager = new BitmapManager(application);
		// Empty before the load and filled after it, because loadBitmap both fetches the image and
		// stores it in the cache the manager reads.
		assertNull(manager.getBitmapFromCache(url));
		assertNotNull(new BitmapCache(application).loadBitmap(url));
		assertNotNull(manager.getBitmapFromCache(url));
	}
}
