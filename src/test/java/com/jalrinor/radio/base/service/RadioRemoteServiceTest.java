/*
 * Tests RadioRemoteService, obtained through InjectionRegistry, against a station table seeded
 * with three stations: two with status "A" and one with status "X". They check that listings and
 * searches return only the "A" stations, sorted by name, together with their links. They also
 * check that a rating and a favourite flag survive a later sync of the same dbRefID, and that a
 * listened track lands in the history and takes a rating.
 */
package com.jalrinor.radio.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.media.RadioApplication;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.sql.StationSQLTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = RadioApplication.class)
public class RadioRemoteServiceTest {

	private RadioApplication application;
	private StationSQLTable table;
	private RadioRemoteService service;

	@Before
	public void setUp() throws Exception {
		application = (RadioApplication) RuntimeEnvironment.getApplication();
		InjectionRegistry.get().registerClass(IRadioRemoteService.class, RadioRemoteService.class);
		// The registry returns the interface type, so the cast relies on the mapping registered on
		// the line above.
		service = (RadioRemoteService) InjectionRegistry.get().getInstance(IRadioRemoteService.class, application);
		table = application.getDatasource().getStationTable();
		table.syncData(station(11, "Radio Wien", "A"));
		table.syncData(station(12, "Antenne Wien", "A"));
		// Status "X" keeps this station out of every listing and search result below.
		table.syncData(station(13, "Radio Closed", "X"));
	}

	private static StationEntity station(long ref, String name, String status) {
		StationEntity station = new StationEntity();
		station.setDbRefID(ref);
		station.setName(name);
		station.setStatus(status);
		// Each link encodes the reference, so station 11 gets "fb11", "skype11" and the thumbnail
		// address ending in "/11.png".
		station.setThumbUrl("http://127.0.0.1/" + ref + ".png");
		station.setFacebook("fb" + ref);
		station.setSkype("skype" + ref);
		return station;
	}

	private static List<String> names(Iterable<Station> stations) {
		List<String> names = new ArrayList<>();
		for (Station station : stations) {
			names.add(station.getName());
		}
		return names;
	}

	@Test
	public void activeStationsAreReadBackByNameWithTheirLinks() throws Exception {
		List<Station> stations = new ArrayList<>(service.getStations());

		// Only the two "A" stations come back, sorted by name, so "Antenne Wien" comes first and
		// "Radio Wien", reference 11, is at index 1.
		assertEquals(List.of("Antenne Wien", "Radio Wien"), names(stations));
		Station wien = service.getStation(stations.get(1).getGid());
		assertEquals("fb11", wien.getFacebook());
		assertEquals("skype11", wien.getSkype());
		assertEquals("http://127.0.0.1/11.png", wien.getThumbUrl());
		// An unknown gid yields null and not an exception.
		assertNull(service.getStation(999L));
	}

	@Test
	public void searchFindsActiveStationsByPartOfTheName() {
		// "adio" also matches "Radio Closed", but its status "X" leaves only "Radio Wien". An
		// empty search matches both active stations.
		assertEquals(List.of("Radio Wien"), names(service.searchStation("adio")));
		assertEquals(2, service.searchStation("").size());
	}

	@Test
	public void ratingAndFavouritesAreStoredAndSurviveASync() throws Exception {
		// The service works with gids, so the row is first found by its dbRefID 12.
		long gid = table.getDataByValue("dbRefID", 12L).getGid();
		service.rateStation(gid, 4.5f);
		StationEntity stored = table.getDataByGID(gid);
		stored.setFavourite(true);
		table.updateData(stored);

		// Syncing reference 12 again renames the row and keeps the stored rating and favourite
		// flag. Removing reference 13 leaves two rows.
		table.syncData(station(12, "Antenne Wien Neu", "A"));
		table.removeDbRefId(13);

		Station favourite = service.getFavourites().iterator().next();
		assertEquals("Antenne Wien Neu", favourite.getName());
		assertEquals(4.5f, favourite.getLocalRating(), 0f);
		assertEquals(1, service.getFavourites().size());
		assertEquals(2, table.getAllData().size());
	}

	@Test
	public void aTrackListenedToShowsInTheHistoryAndTakesItsRating() {
		service.listenTrack("Falco", "Jeanny", 11L);
		// The history's gid for the new track is read back from the table, because listenTrack
		// returns nothing the test uses.
		long gid = application.getDatasource().getHistoryTable().getAllData().get(0).getGid();

		service.rateSong(gid, 3f);

		assertEquals("Jeanny", service.getSong(gid).getTitle());
		assertEquals("Falco", service.getSong(gid).getArtist());
		assertEquals(3f, service.getSong(gid).getLocalRating(), 0f);
	}
}
