/*
 * Runs the app's calls to the radio backend through a generated Google API client. Each public
 * query first calls checkApi to build the clients on demand, then creates a request and passes it
 * through validate to add identity, token, device and client-type headers. It then executes the
 * request and maps the returned beans into Station, Suggestion, Category, TrackBean or
 * TrackHistoryEntity objects. Caught request failures are logged and become an empty list, null,
 * -1 or true instead of an exception. Stations fetched by id, search, my-stations and the category
 * dispatcher go into a shared StationCache, which getStation reads before asking the server.
 */
package com.jalrinor.radiocoaster.service;

import android.content.ContentResolver;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.appspot.kinetic_raceway_87212.testAPI.TestAPI;
import com.appspot.kinetic_raceway_87212.testAPI.model.MyBean;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequestInitializer;
import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.eurocast.backend.radioAPI.RadioAPI;
import com.jalrinor.eurocast.backend.radioAPI.RadioAPIRequest;
import com.jalrinor.eurocast.backend.radioAPI.model.CategoryBean;
import com.jalrinor.eurocast.backend.radioAPI.model.CategoryBeanCollection;
import com.jalrinor.eurocast.backend.radioAPI.model.CountryCategoryBean;
import com.jalrinor.eurocast.backend.radioAPI.model.CountryCategoryBeanCollection;
import com.jalrinor.eurocast.backend.radioAPI.model.IntegerBean;
import com.jalrinor.eurocast.backend.radioAPI.model.ServerInfo;
import com.jalrinor.eurocast.backend.radioAPI.model.StationBean;
import com.jalrinor.eurocast.backend.radioAPI.model.StationBeanCollection;
import com.jalrinor.eurocast.backend.radioAPI.model.SuggestionBean;
import com.jalrinor.eurocast.backend.radioAPI.model.SuggestionBeanCollection;
import com.jalrinor.eurocast.backend.radioAPI.model.TagBean;
import com.jalrinor.eurocast.backend.radioAPI.model.TagCategoryBean;
import com.jalrinor.eurocast.backend.radioAPI.model.TagCategoryBeanCollection;
import com.jalrinor.eurocast.backend.radioAPI.model.TrackBean;
import com.jalrinor.eurocast.backend.radioAPI.model.TrackBeanCollection;
import com.jalrinor.eurocast.backend.radioAPI.model.UserBean;
import com.jalrinor.eurocast.backend.radioAPI.model.UserInfo;
import com.jalrinor.firebase.FirebaseRuntimeProperty;
import com.jalrinor.gui.utils.ApplicationUtils;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.sql.TrackHistoryEntity;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radio.base.service.Listener;
import com.jalrinor.radio.base.service.RadioRemoteService;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.RadiocoasterRuntimeProperty;
import com.jalrinor.radiocoaster.RadiocoasterSongInfoActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Song lookup and song rating use the remote API only when the context is the song info screen and
 * defer to the base class otherwise, while listening and station rating run the base behaviour
 * first and then call the server.
 */
public class RadiocoasterRemoteService extends RadioRemoteService implements IRadioRemoteService {

	private static final String TAG = Logger.makeLogTag(RadiocoasterRemoteService.class);

	/**
	 * Static, so every instance shares one RadioAPI client; checkApi builds it when it is null and
	 * onCredentialUpdate replaces it.
	 */
	private static RadioAPI RadioAPIService = null;
	/**
	 * Per-instance client for the test endpoint, built lazily by checkApi.
	 */
	private TestAPI testAPIService = null;
	/**
	 * Wall-clock millis of the last location sent; starting at 0 lets the first updateLocation
	 * call pass the 15 minute gate.
	 */
	private long lastLocationUpdate = 0;
	/**
	 * Shared singleton cache that getStation reads and that the search and suggestion methods
	 * fill.
	 */
	private final StationCache<Station> stationCache = StationCache.getInstance();

	public RadiocoasterRemoteService(Context context) {
		super(context);
	}

	/**
	 * Builds a fresh client so createCredential reads the account settings again; requests built
	 * after this call carry the new credential, while already built requests keep the old client.
	 */
	public void onCredentialUpdate() {
		Log.d(TAG, "onCredentialUpdate");
		RadioAPI.Builder builder = createApiBuilder();
		RadioAPIService = builder.build();
	}

	/**
	 * Calls the test endpoint and returns its data; on any failure the exception message is
	 * returned instead, so a null or an error text can come back in place of a greeting.
	 */
	public String sayHi(String name) {
		checkApi();
		String message = null;
		try {

			TestAPI.SayHi sayHi = testAPIService.sayHi("Test", "User");
			MyBean execute = sayHi.execute();
			message = execute.getData();

		} catch (Throwable t) {
			Log.d(TAG, t.toString(), t);
			message = t.getMessage();
		}
		return message;
	}

	/**
	 * Writes identity and device headers into the request in place, so it must run after the
	 * request is created and before execute. Only one identity branch applies: a Facebook mail
	 * wins, then a Facebook id, then a Google mail. For example, an empty Facebook mail with
	 * Facebook id 42 sends facebook_id and facebook_token and skips google_mail even if one is
	 * stored.
	 */
	protected void validate(RadioAPIRequest request) {
		String fbmail = RadiocoasterRuntimeProperty.FACEBOOK_MAIL.get().getString();
		String fbID = RadiocoasterRuntimeProperty.FACEBOOK_ID.get().getString();
		String fbToken = RadiocoasterRuntimeProperty.FACEBOOK_TOKEN.get().getString();
		String googleMail = RadiocoasterRuntimeProperty.GOOGLE_MAIL.get().getString();
		String accountName = RadiocoasterRuntimeProperty.ACCOUNT_NAME.get().getString();

		HttpHeaders header = request.getRequestHeaders();
		// Entries put into the headers' unknown-key map are sent along with the request as extra
		// headers.
		Map<String, Object> unknownKeys = header.getUnknownKeys();
		if (!TextUtils.isEmpty(fbmail)) {
			unknownKeys.put("facebook_mail", fbmail);
			unknownKeys.put("facebook_token", fbToken);
			if (!TextUtils.isEmpty(fbID)) {
				unknownKeys.put("facebook_id", fbID);
			}
		} else if (!TextUtils.isEmpty(fbID)) {
			unknownKeys.put("facebook_id", fbID);
			unknownKeys.put("facebook_token", fbToken);
		} else if (!TextUtils.isEmpty(googleMail)) {
			unknownKeys.put("google_mail", googleMail);
		}

		// The Firebase token is added on every request, whichever identity branch was taken above.
		String firebaseToken = FirebaseRuntimeProperty.FIREBASE_ID_TOKEN.get().getString();
		unknownKeys.put("firebase_token", firebaseToken);

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		ContentResolver contentResolver = context.getContentResolver();
		// Reading the device id can throw without the phone-state permission, so both ids are only
		// read and added after the permission check, and any failure is logged; the request then
		// goes out without these two headers.
		try {

			if (ApplicationUtils.hasPhoneStatePermission(context)) {
				String androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
				String deviceId = tm.getDeviceId();
				Log.d("ID", "Android ID: " + androidId);
				Log.d("ID", "Device ID : " + deviceId);
				unknownKeys.put("android_id", androidId);
				unknownKeys.put("device_id", deviceId);
			}

		} catch (Throwable t) {
			Logger.d(TAG, t.getMessage(), t);
		}

		// The TV checks come first, so a device that reports both TV and Auto is sent as TV;
		// anything else counts as a phone.
		if (ApplicationUtils.isGoogleTV(context) || ApplicationUtils.isTVDevice(context)) {
			unknownKeys.put("client", "TV");
		} else if (ApplicationUtils.isAutoDevice(context)) {
			unknownKeys.put("client", "Auto");
		} else {
			unknownKeys.put("client", "Phone");
		}
		Logger.d(TAG, "Calling " + request.getClass().getName());
	}

	/**
	 * Returns the friends' stations as plain stations; an IOException leaves the list empty.
	 */
	public Collection<Station> getFriendsSuggestions() {
		checkApi();
		List<Station> results = new ArrayList<Station>();
		try {

			RadioAPI.GetFriendStations getFriendStations = RadioAPIService.getFriendStations();
			validate(getFriendStations);
			StationBeanCollection execute = getFriendStations.execute();
			results = parseStationCollection(execute);

		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	public Collection<Suggestion> getNearbyStations() {
		checkApi();
		List<Suggestion> results = new ArrayList<Suggestion>();
		try {

			// Suggestion category 4 is sent to the server and also handed to the parser, so every
			// returned Suggestion carries that category id.
			RadioAPI.GetSuggestions getSuggestions = RadioAPIService.getSuggestions(4);
			validate(getSuggestions);
			Double lat = 48.270004;
			Double lon = 14.568001;
			SuggestionBeanCollection execute = getSuggestions.execute();

			results = parseSuggestionsCollection(execute, 4);

		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * Tag categories are mapped by the TagCategoryBeanCollection overload of
	 * parseResultCollection; a failed call gives an empty list.
	 */
	public Collection<Category> getAvailableTags() {
		checkApi();
		List<Category> results = new ArrayList<Category>();
		try {

			RadioAPI.GetAvailableTags getAvailableTags = RadioAPIService.getAvailableTags();
			validate(getAvailableTags);
			TagCategoryBeanCollection execute = getAvailableTags.execute();
			results = parseResultCollection(execute);

		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * Same flow as getAvailableTags, but the CategoryBeanCollection overload does the mapping.
	 */
	public Collection<Category> getAvailableCategories() {
		checkApi();
		List<Category> results = new ArrayList<Category>();
		try {

			RadioAPI.GetAvailableCategories getAvailableCategories = RadioAPIService.getAvailableCategories();
			validate(getAvailableCategories);
			CategoryBeanCollection execute = getAvailableCategories.execute();
			results = parseResultCollection(execute);

		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * Same flow again, with country beans mapped by the CountryCategoryBeanCollection overload.
	 */
	public Collection<Category> getAvailableCountries() {
		checkApi();
		List<Category> results = new ArrayList<Category>();
		try {

			RadioAPI.GetAvailableCountries getAvailableCountries = RadioAPIService.getAvailableCountries();
			validate(getAvailableCountries);
			CountryCategoryBeanCollection execute = getAvailableCountries.execute();
			results = parseResultCollection(execute);

		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * Stations the server lists as similar to the given id, mapped one by one through
	 * createStation; they are not added to the cache.
	 */
	public Collection<Station> getSimilarStations(Integer StationID) {
		checkApi();
		List<Station> results = new ArrayList<Station>();
		try {
			RadioAPI.GetSimilarStation getSimilarStation = RadioAPIService.getSimilarStation(StationID);
			validate(getSimilarStation);
			StationBeanCollection execute = getSimilarStation.execute();
			results = parseStationCollection(execute);

		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * The track history comes back as the server's TrackBean objects unchanged, since
	 * createTrackHistory returns its argument.
	 */
	public Collection<TrackBean> getTrackHistory() {
		checkApi();
		List<TrackBean> results = new ArrayList<TrackBean>();
		try {
			RadioAPI.GetTrackHistory getTrackHistory = RadioAPIService.getTrackHistory();
			validate(getTrackHistory);
			TrackBeanCollection execute = getTrackHistory.execute();
			results = parseTrackHistoryCollection(execute);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * Same as getTrackHistory, but limited to the station with the given id.
	 */
	public Collection<TrackBean> getStationTrackHistory(Integer StationID) {
		checkApi();
		List<TrackBean> results = new ArrayList<TrackBean>();
		try {
			RadioAPI.GetStationHistory getStationHistory = RadioAPIService.getStationHistory(StationID);
			validate(getStationHistory);

			TrackBeanCollection execute = getStationHistory.execute();
			results = parseTrackHistoryCollection(execute);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * The long id is cast to int, so ids above Integer.MAX_VALUE wrap: 2147483648 becomes
	 * -2147483648. Any Throwable is logged and yields null.
	 */
	public TrackBean getTrack(long trackID) {
		checkApi();
		TrackBean track = null;
		try {

			RadioAPI.GetTrack getTrack = RadioAPIService.getTrack((int) trackID);
			validate(getTrack);

			track = getTrack.execute();
		} catch (Throwable e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return track;
	}

	/**
	 * On the Eurocast song screen, the song of the radio API's track with the given id; elsewhere
	 * (the base history's song screen) the local history's.
	 */
	@Override
	public synchronized TrackHistoryEntity getSong(long gid) {
		if (!(context instanceof RadiocoasterSongInfoActivity)) {
			return super.getSong(gid);
		}
		TrackBean bean = getTrack(gid);
		if (bean == null) {
			return null;
		}
		// The gid stored is the caller's id, and the local rating is filled from the server's
		// own-rating field of the track.
		TrackHistoryEntity song = new TrackHistoryEntity();
		song.setGid(gid);
		song.setArtist(bean.getArtist());
		song.setTitle(bean.getTitle());
		song.setTimestamp(bean.getTimestamp());
		song.setLocalRating(bean.getOwnRating());
		return song;
	}

	private TrackBean createTrackHistory(TrackBean trackBean) {
		return trackBean;
	}

	/**
	 * Asks for suggestion category 8 and caches each returned station, so opening one of them
	 * later needs no getStation request.
	 */
	public Collection<Suggestion> getMyStations() {
		checkApi();
		List<Suggestion> results = new ArrayList<Suggestion>();
		try {
			RadioAPI.GetSuggestions getSuggestions = RadioAPIService.getSuggestions(8);
			validate(getSuggestions);
			SuggestionBeanCollection execute = getSuggestions.execute();
			results = parseSuggestionsCollection(execute, 8);

			if (!ListUtils.isNullOrEmpty(results)) {
				for (Suggestion suggestion : results) {
					stationCache.add(suggestion.getStation());
				}
			}

		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	@Override
	public Collection<Station> searchStation(String s) {
		checkApi();
		List<Station> results = new ArrayList<Station>();
		try {
			RadioAPI.SearchStation searchStation = RadioAPIService.searchStation(s);
			validate(searchStation);
			StationBeanCollection execute = searchStation.execute();
			results = parseStationCollection(execute);
			StationCache<StationEntity> stationCache = StationCache.getInstance();

			if (!ListUtils.isNullOrEmpty(results)) {
				for (Station station : results) {
					stationCache.add(station);
				}
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * The category is passed unchanged both to the request and to each resulting Suggestion; the
	 * stations are not cached here, but the public getSuggestions dispatcher caches them.
	 */
	public Collection<Suggestion> getSuggestionStations(int category) {
		checkApi();
		List<Suggestion> results = new ArrayList<Suggestion>();
		try {

			RadioAPI.GetSuggestions getSuggestions = RadioAPIService.getSuggestions(category);
			validate(getSuggestions);
			SuggestionBeanCollection execute = getSuggestions.execute();
			results = parseSuggestionsCollection(execute, category);

		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	@Override
	public long listenStation(long gid) {
		super.listenStation(gid);
		Integer category = null;
		return listenStation(gid, category);
	}

	/**
	 * Returns the session id the server assigns, or -1 when the call fails or the response is
	 * null. The category is only attached when it is positive, so 0, a negative value or null all
	 * send a plain listen.
	 */
	public long listenStation(long gid, Integer category) {
		checkApi();
		long sessionID = -1;
		try {
			RadioAPI.ListenStation listenStation = RadioAPIService.listenStation((int) gid);
			if (category != null && category > 0) {
				listenStation.setSuggestionCat(category);
			}
			validate(listenStation);
			IntegerBean execute = listenStation.execute();
			if (execute != null) {
				sessionID = execute.getValue();
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return sessionID;
	}

	@Override
	public void stopListenStation(Integer gid, Integer listenerID, Integer time) {
		checkApi();
		try {
			RadioAPI.StopListenStation stopListenStation = RadioAPIService.stopListenStation(gid);
			stopListenStation.setSessionId(listenerID);
			stopListenStation.setDuration(time);
			validate(stopListenStation);
			stopListenStation.execute();
		} catch (Throwable e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	@Override
	public Station getStation(long gid) {
		checkApi();
		Station result = null;
		try {
			if (stationCache.contains(gid)) {
				result = stationCache.get(gid);
			} else {
				synchronized (this) {
					if (stationCache.contains(gid)) {
						result = stationCache.get(gid);
					} else {

						RadioAPI.GetStation getStation = RadioAPIService.getStation((int) gid);
						validate(getStation);

						StationBean execute = getStation.execute();
						result = createStation(execute);
						stationCache.add(result);
					}
				}
			}
		} catch (Throwable e) {
			Log.e(TAG, e.getMessage(), e);
			result = null;
		}
		return result;
	}

	@Override
	public void rateStation(long gid, float rating) {
		super.rateStation(gid, rating);
		checkApi();
		try {
			RadioAPI.RateStation rateStation = RadioAPIService.rateStation((int) gid, rating);
			validate(rateStation);
			rateStation.execute();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	@Override
	public void rateSong(long gid, float rating) {
		if (!(context instanceof RadiocoasterSongInfoActivity)) {
			super.rateSong(gid, rating);
			return;
		}
		checkApi();
		try {
			RadioAPI.RateTrack rateTrack = RadioAPIService.rateTrack((int) gid, rating);
			validate(rateTrack);
			rateTrack.execute();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * A null location is ignored, and an update is sent at most every 15 minutes (900000 ms). The
	 * timestamp is stored before the request, so a failed send also waits the full interval before
	 * the next try.
	 */
	public void updateLocation(Location location) {
		if (location == null) {
			return;
		}
		long now = System.currentTimeMillis();
		long delta = now - lastLocationUpdate;

		// send the location at most once every 15 minutes
		if (delta > 1000 * 60 * 15) {
			lastLocationUpdate = now;
			checkApi();
			try {
				double latitude = location.getLatitude();
				double longitude = location.getLongitude();
				RadioAPI.UpdateLocation updateLocation = RadioAPIService.updateLocation(latitude, longitude);
				validate(updateLocation);
				updateLocation.execute();
			} catch (Throwable e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * Asks for suggestion category 3 and tags each result with it; results are not cached here.
	 */
	public Collection<Suggestion> getMostUsedStations() {
		checkApi();
		List<Suggestion> results = new ArrayList<Suggestion>();
		try {

			RadioAPI.GetSuggestions getSuggestions = RadioAPIService.getSuggestions(3);
			validate(getSuggestions);

			SuggestionBeanCollection execute = getSuggestions.execute();
			results = parseSuggestionsCollection(execute, 3);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * The tag text goes to the server unchanged; the matching stations come back without
	 * suggestion wrapping.
	 */
	public Collection<Station> getTagStations(String s) {
		checkApi();
		List<Station> results = new ArrayList<Station>();
		try {
			RadioAPI.GetTagStations getTagStations = RadioAPIService.getTagStations(s);
			validate(getTagStations);

			StationBeanCollection execute = getTagStations.execute();
			results = parseStationCollection(execute);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	@Override
	public Collection<Station> getCountryStations(String countryCode) {
		checkApi();
		List<Station> results = new ArrayList<Station>();
		try {
			RadioAPI.GetCountryStations getCountryStations = RadioAPIService.getCountryStations(countryCode);
			validate(getCountryStations);
			StationBeanCollection execute = getCountryStations.execute();
			results = parseStationCollection(execute);

		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * The only request here that skips validate. The server version is compared with "v1" ignoring
	 * case, so "V1" counts as current and a null version as outdated. An IOException keeps the
	 * default true.
	 */
	public boolean hasLatestVersion() {
		checkApi();
		boolean result = true;
		try {

			RadioAPI.GetServerInfo getServerInfo = RadioAPIService.getServerInfo();

			ServerInfo serverInfo = getServerInfo.execute();
			String version = serverInfo.getVersion();
			String currentVersion = "v1";
			if (!currentVersion.equalsIgnoreCase(version)) {
				result = false;
			}

		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Copies the server's display name, mail, cover and image into runtime properties, replacing
	 * the stored values even when the server sends null.
	 */
	public boolean updateUserInfo() {
		checkApi();
		try {

			RadioAPI.GetUserInfo getUserInfo = RadioAPIService.getUserInfo();
			validate(getUserInfo);
			UserInfo userInfo = getUserInfo.execute();
			userInfo.getUserID();
			String mail = userInfo.getMail();
			userInfo.getFirstName();
			userInfo.getLastName();
			String name = userInfo.getDisplayName();
			String cover = userInfo.getCoverImage();
			String image = userInfo.getImageURL();
			RadiocoasterRuntimeProperty.ACCOUNT_DISPLAYNAME.get().setString(name);
			RadiocoasterRuntimeProperty.ACCOUNT_MAIL.get().setString(mail);
			RadiocoasterRuntimeProperty.ACCOUNT_COVER.get().setString(cover);
			RadiocoasterRuntimeProperty.ACCOUNT_IMAGE.get().setString(image);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return false;
	}

	/**
	 * A category's name falls back to its numeric id when the bean has no name: id 7 without a
	 * name becomes "7", and a missing id as well gives "null". A null collection or item list
	 * gives an empty list.
	 */
	private List<Category> parseResultCollection(TagCategoryBeanCollection execute) {
		List<Category> categories = new ArrayList<Category>();
		if (execute != null) {
			List<TagCategoryBean> resultBeans = execute.getItems();
			if (resultBeans != null) {
				for (TagCategoryBean tagCategoryBean : resultBeans) {
					Integer categoryID = tagCategoryBean.getIntValue();
					String name = tagCategoryBean.getStringValue();

					Category category = new Category();
					category.setName(name == null ? String.valueOf(categoryID) : name);
					category.setImageURL(tagCategoryBean.getImageURL());
					categories.add(category);
				}
			}
		}
		return categories;
	}

	/**
	 * Same mapping as the tag overload, for country beans.
	 */
	private List<Category> parseResultCollection(CountryCategoryBeanCollection execute) {
		List<Category> categories = new ArrayList<Category>();
		if (execute != null) {
			List<CountryCategoryBean> resultBeans = execute.getItems();
			if (resultBeans != null) {
				for (CountryCategoryBean tagCategoryBean : resultBeans) {
					Integer categoryID = tagCategoryBean.getIntValue();
					String name = tagCategoryBean.getStringValue();

					Category category = new Category();
					category.setName(name == null ? String.valueOf(categoryID) : name);
					category.setImageURL(tagCategoryBean.getImageURL());
					categories.add(category);
				}
			}
		}
		return categories;
	}

	/**
	 * Same mapping again, for plain category beans.
	 */
	private List<Category> parseResultCollection(CategoryBeanCollection execute) {
		List<Category> categories = new ArrayList<Category>();
		if (execute != null) {
			List<CategoryBean> resultBeans = execute.getItems();
			if (resultBeans != null) {
				for (CategoryBean tagCategoryBean : resultBeans) {
					Integer categoryID = tagCategoryBean.getIntValue();
					String name = tagCategoryBean.getStringValue();

					Category category = new Category();
					category.setName(name == null ? String.valueOf(categoryID) : name);
					category.setImageURL(tagCategoryBean.getImageURL());
					categories.add(category);
				}
			}
		}
		return categories;
	}

	/**
	 * Keeps the server beans as they are, dropping only a null collection or null item list.
	 */
	private List<TrackBean> parseTrackHistoryCollection(TrackBeanCollection execute) {
		List<TrackBean> trackHistory = new ArrayList<TrackBean>();
		if (execute != null) {
			List<TrackBean> trackBeans = execute.getItems();
			if (trackBeans != null) {
				for (TrackBean trackHistoryBean : trackBeans) {
					TrackBean track = createTrackHistory(trackHistoryBean);
					trackHistory.add(track);
				}
			}
		}
		return trackHistory;
	}

	/**
	 * Wraps each station in a Suggestion with no category, user, track or tag.
	 */
	private List<Suggestion> parseSuggestionsCollection(StationBeanCollection execute) {
		List<Suggestion> suggestions = new ArrayList<Suggestion>();
		if (execute != null) {
			List<StationBean> suggestionBeans = execute.getItems();
			if (suggestionBeans != null) {
				for (StationBean suggestionBean : suggestionBeans) {
					Station station = createStation(suggestionBean);
					Suggestion suggestion = new Suggestion();
					suggestion.setStation(station);
					suggestions.add(suggestion);

				}
			}
		}
		return suggestions;
	}

	/**
	 * Uses -1 as the category id for suggestions parsed without one.
	 */
	private List<Suggestion> parseSuggestionsCollection(SuggestionBeanCollection execute) {
		return parseSuggestionsCollection(execute, -1);
	}

	/**
	 * Each Suggestion gets the given category, the converted station and the user, track and tag
	 * beans as sent; its time is left null. A suggestion without a station bean makes
	 * createStation throw.
	 */
	private List<Suggestion> parseSuggestionsCollection(SuggestionBeanCollection execute, int category) {
		List<Suggestion> suggestions = new ArrayList<Suggestion>();
		if (execute != null) {
			List<SuggestionBean> suggestionBeans = execute.getItems();
			if (suggestionBeans != null) {
				for (SuggestionBean suggestionBean : suggestionBeans) {
					StationBean stationBean = suggestionBean.getStationBean();
					Station station = createStation(stationBean);
					UserBean userBean = suggestionBean.getUserBean();
					TrackBean trackBean = suggestionBean.getTrackBean();
					TagBean tagBean = suggestionBean.getTagBean();

					Date date = null;
					Suggestion suggestion = new Suggestion();
					suggestion.setCategoryID(category);
					suggestion.setStation(station);
					suggestion.setUser(userBean);
					suggestion.setTrackBean(trackBean);
					suggestion.setTagBean(tagBean);
					suggestion.setTime(date);
					suggestions.add(suggestion);

				}
			}
		}
		return suggestions;
	}

	/**
	 * A null collection or item list gives an empty list; a null entry inside the list makes
	 * createStation throw.
	 */
	private List<Station> parseStationCollection(StationBeanCollection execute) {
		List<Station> stations = new ArrayList<Station>();
		if (execute != null) {
			List<StationBean> stationBeans = execute.getItems();
			if (stationBeans != null) {
				for (StationBean stationBean : stationBeans) {
					Station station = createStation(stationBean);
					stations.add(station);
				}
			}
		}
		return stations;
	}

	/**
	 * Copies the bean field by field; the stream URL is stored as the station's medium, and the
	 * server's own rating becomes the local rating. Listeners are only set when the bean has a
	 * list, while tags are always set, as an empty list when the bean has none.
	 */
	private Station createStation(StationBean stationBean) {
		String name = stationBean.getName();
		Integer gid = stationBean.getStationID();
		String imageURL = stationBean.getImageURL();
		String description = stationBean.getDescription();
		String streamURL = stationBean.getStreamURL();
		Station station = new Station();
		station.setGid(gid);

		station.setName(name);
		station.setDescription(description);
		station.setIconurl(imageURL);
		station.setLocation(stationBean.getLocation());
		station.setMedium(streamURL);
		station.setHomepage(stationBean.getHomepage());
		station.setFacebook(stationBean.getFacebook());
		station.setTwitter(stationBean.getTwitter());
		station.setMail(stationBean.getMail());
		station.setGoogleplus(stationBean.getGoogleplus());
		station.setRating(stationBean.getRating());
		station.setLocalRating(stationBean.getOwnRating());
		List<UserInfo> listeners = stationBean.getListeners();
		if (listeners != null) {
			List<Listener> listenerList = new ArrayList<>();
			for (UserInfo userBean : listeners) {
				Listener listenerBean = createListener(userBean);
				listenerList.add(listenerBean);
			}
			station.setRadioListeners(listenerList);
		}
		List<TagBean> tagBeans = stationBean.getTags();
		List<String> tags = new ArrayList<>();
		if (!ListUtils.isNullOrEmpty(tagBeans)) {
			for (TagBean tagBean : tagBeans) {
				tags.add(tagBean.getName());
			}
		}
		station.setTags(tags);
		return station;
	}

	/**
	 * Builds whichever client is still null, so calling it before every request is cheap once both
	 * exist. The test client's root URL comes from the API_ROOT_URL property, with the built URL
	 * as its default.
	 */
	private void checkApi() {

		if (RadioAPIService == null) {
			RadioAPI.Builder builder = createApiBuilder();
			RadioAPIService = builder.build();
		}
		if (testAPIService == null) {
			HttpRequestInitializer credential = createCredential();
			String projectID = "your-project-id";
			String baseUrl = "https://" + projectID + ".appspot.com/_ah/api/";
			TestAPI.Builder builder = new TestAPI.Builder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), credential);
			builder.setRootUrl(RadiocoasterRuntimeProperty.API_ROOT_URL.get().getString(baseUrl));
			builder.setApplicationName(context.getString(R.string.app_name));
			testAPIService = builder.build();
		}
	}

	/**
	 * Only the first name is used as the listener's display name.
	 */
	private Listener createListener(UserInfo stationBean) {
		String name = stationBean.getFirstName();
		String imageURL = stationBean.getImageURL();
		String userID = stationBean.getUserID();
		Listener listenerBean = new Listener();
		listenerBean.setName(name);
		listenerBean.setImageURL(imageURL);
		listenerBean.setUserID(userID);
		return listenerBean;
	}

	/**
	 * Compares two fixed strings to pick between the local and the deployed builder.
	 */
	private RadioAPI.Builder createApiBuilder() {

		return "release".equals("local") ? createLocalApiBuilder() : createDeployedApiBuilder();
	}

	/**
	 * Builds a client without a credential for a local server, and its request initializer turns
	 * off gzip on every request.
	 */
	private RadioAPI.Builder createLocalApiBuilder() {
		Logger.d(TAG, "createLocalApiBuilder");
		String baseUrl = "http://10.0.0.105:8080/_ah/api/";
		RadioAPI.Builder builder = new RadioAPI.Builder(
		                AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(),
		                null).setRootUrl(baseUrl).setGoogleClientRequestInitializer(new GoogleClientRequestInitializer() {
			                              @Override
			                              public void initialize(AbstractGoogleClientRequest<?> request) throws IOException {
				                              request.setDisableGZipContent(true);
			                              }
		                              });
		builder.setApplicationName(context.getString(R.string.app_name));
		return builder;
	}

	/**
	 * With a stored account name, the result is an account credential for the audience scope built
	 * from the web client id, selected on that account. Without one, the method returns null, so
	 * the client sends requests without a credential and validate's headers are the only identity
	 * sent.
	 */
	private HttpRequestInitializer createCredential() {
		HttpRequestInitializer credential = null;
		String name = RadiocoasterRuntimeProperty.PREF_ACCOUNT_NAME.get().getString();

		if (!TextUtils.isEmpty(name)) {
			if (ApplicationUtils.isDebugKeystore(context)) {
			}

			String WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
			String scope = "server:client_id:" + WEB_CLIENT_ID;
			final GoogleAccountCredential accountCredential = GoogleAccountCredential.usingAudience(context, scope);
			accountCredential.setSelectedAccountName(name);
			if (accountCredential.getSelectedAccountName() != null) {
				// Signed in.
				Log.d(TAG, "Already signed in, begin app!");
			} else {
				// Not signed in, show login window or request an account.
				Log.d(TAG, "Not signed in, show login window or request an account.");
			}
			credential = accountCredential;

		} else {
			name = RadiocoasterRuntimeProperty.FACEBOOK_MAIL.get().getString();
			if (!TextUtils.isEmpty(name)) {
				new GoogleCredential();

			} else {
				Log.d(TAG, "WTF");
			}
		}
		return credential;
	}

	/**
	 * Uses the credential from createCredential, and API_ROOT_URL overrides the default root URL
	 * when it is set.
	 */
	private RadioAPI.Builder createDeployedApiBuilder() {
		Logger.d(TAG, "createDeployedApiBuilder");
		HttpRequestInitializer credential = createCredential();
		String projectID = "your-project-id";
		String baseUrl = "https://" + projectID + ".appspot.com/_ah/api/";
		RadioAPI.Builder builder = new RadioAPI.Builder(
		                AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(),
		                credential);
		builder.setRootUrl(RadiocoasterRuntimeProperty.API_ROOT_URL.get().getString(baseUrl));
		builder.setApplicationName(context.getString(R.string.app_name));
		return builder;
	}

	public void onMessageReceived(String notificationID, Bundle data) {
	}

	/**
	 * Category 4 goes to getNearbyStations, 5 to the friend stations wrapped as suggestions, 2 with
	 * a tag as data to that tag's stations, 11 to the stations whose name holds the data, and any
	 * other value is passed to the server unchanged. Every returned station is cached afterwards.
	 */
	public Collection<Suggestion> getSuggestions(int category, Object... data) {
		Collection<Suggestion> results = null;
		// Every branch assigns a non-null collection, so the caching loop below only skips when a
		// branch returns an empty list.
		switch (category) {
			case 4:
				results = getNearbyStations();
				break;
			case 2:
				// A tag handed on as data lists that tag's stations.
				results = data.length > 0 && data[0] != null ? getSuggestions(getTagStations(data[0].toString())) : getSuggestionStations(category);
				break;
			case 11:
				// A name handed on as data lists the stations whose name holds it.
				results = getSuggestions(searchStation(String.valueOf(data[0])));
				break;
			case 5:
				Collection<Station> friendsStations = getFriendsSuggestions();
				results = getSuggestions(friendsStations);
				break;
			default:
				results = getSuggestionStations(category);
		}
		// Caching here covers every branch, so stations reached through any category can be opened
		// with getStation without a request.
		if (!ListUtils.isNullOrEmpty(results)) {
			for (Suggestion suggestion : results) {
				stationCache.add(suggestion.getStation());
			}
		}
		return results;
	}

	/**
	 * Wraps plain stations as suggestions without a category, so their category id keeps
	 * Suggestion's default.
	 */
	private Collection<Suggestion> getSuggestions(Collection<Station> stations) {

		Collection<Suggestion> results = new ArrayList<>();
		for (Station station : stations) {
			Suggestion suggestion = new Suggestion();
			suggestion.setStation(station);
			results.add(suggestion);
		}
		return results;
	}
}
