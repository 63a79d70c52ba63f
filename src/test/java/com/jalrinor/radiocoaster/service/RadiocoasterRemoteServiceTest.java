/*
 * Calls RadiocoasterRemoteService and the LegacyAPI client directly against one local radio API
 * server per class, with no activities involved. setUp initialises both runtime property sets,
 * points the API root at the server, sets a Facebook account mail and calls onCredentialUpdate
 * before every test. The stream root given to the server is a fixed address, and the station
 * medium URL checked below is built on it.
 */
package com.jalrinor.radiocoaster.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.jalrinor.eurocast.backend.legacyAPI.LegacyAPI;
import com.jalrinor.eurocast.backend.legacyAPI.model.StationLegacyBean;
import com.jalrinor.firebase.FirebaseRuntimeProperty;
import com.jalrinor.media.RadioApplication;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.RadiocoasterRuntimeProperty;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import server.RadioApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = RadioApplication.class)
public class RadiocoasterRemoteServiceTest {

	private static RadioApiServer server;
	private static String root;
	private RadiocoasterRemoteService service;

	@BeforeClass
	public static void startServer() throws Exception {
		// No stream server is started here; this fixed root only has to agree with the medium URL
		// asserted below.
		server = new RadioApiServer(RadioApiServer.DATA_FILE, "http://127.0.0.1:8000");
		root = server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() {
		RadioApplication application = (RadioApplication) RuntimeEnvironment.getApplication();
		// The application here is RadioApplication (see @Config), so the property sets are
		// initialised by hand before the root and account are written.
		FirebaseRuntimeProperty.initialize(application);
		RadiocoasterRuntimeProperty.initialize(application);
		RadiocoasterRuntimeProperty.API_ROOT_URL.get().setString(root);
		RadiocoasterRuntimeProperty.FACEBOOK_MAIL.get().setString("listener@example.org");
		service = new RadiocoasterRemoteService(application);
		service.onCredentialUpdate();
	}

	/**
	 * Maps a mixed collection to names: a Category by its name and a Suggestion by its station's
	 * name. Anything else is cast to Station, so any other type throws ClassCastException.
	 */
	private static List<String> names(Collection<? extends Object> items) {
		List<String> names = new ArrayList<>();
		for (Object item : items) {
			names.add(item instanceof Category ? ((Category) item).getName()
					: item instanceof Suggestion ? ((Suggestion) item).getStation().getName() : ((Station) item).getName());
		}
		return names;
	}

	@Test
	public void theTestAPIGreetsAndTheLegacyAPIListsACountrysStations() throws Exception {
		assertEquals("Hi, Test User", service.sayHi("Test User"));
		// A null request initializer sends requests with no credentials; the root URL is
		// overridden to the local server.
		LegacyAPI legacy = new LegacyAPI.Builder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), null)
				.setRootUrl(root).build();
		List<String> names = new ArrayList<>();
		for (StationLegacyBean station : legacy.legacyAPI().getStations("ch").execute().getItems()) {
			names.add(station.getName());
		}
		assertEquals(List.of("Radio Limmat", "Aare Klassik", "Lac Leman Jazz", "Rhein Basel Rock"), names);
	}

	@Test
	public void aStationIsFetchedByIdWithItsStreamAndAnUnknownIdGivesNull() {
		Station station = service.getStation(2L);

		assertEquals("Welle Wien", station.getName());
		assertEquals("http://127.0.0.1:8000/stream/welle-wien", station.getMedium());
		assertEquals(List.of("pop", "news"), station.getTags());
		// An unknown id yields null rather than an exception.
		assertNull(service.getStation(999L));
	}

	@Test
	public void searchFindsStationsByPartOfTheNameAndAnEmptyQueryNone() {
		assertEquals(List.of("Welle Wien"), names(service.searchStation("wien")));
		// Several station names contain a space, yet a one-space query finds nothing, so a blank
		// query is not matched as a substring.
		assertTrue(service.searchStation(" ").isEmpty());
	}

	@Test
	public void suggestionsOfTwoCategoriesAndOfATag() {
		assertEquals(List.of("Welle Wien", "Jazz Salzburg"), names(service.getSuggestions(8)));
		assertEquals("Radio Donau", names(service.getMostUsedStations()).get(0));
		// List equality checks order as well as members, so the order the service returns is fixed
		// by this test.
		assertEquals(List.of("Alpen Rock", "Rhein Rock", "Rhein Basel Rock", "Torino Rock", "Lille Rock"),
				names(service.getSuggestions(2, "rock")));
	}
}
