/*
 * Supplies the media browser tree and playback metadata for radio stations from the remote radio
 * service. retrieveMedia must run first. It loads the categories, fetches each category's
 * suggestions into suggestionMap, and adds every suggested station to the shared StationCache.
 * getChildren serves that snapshot as two levels: the root lists the categories, and a category id
 * lists its stations. getMedia and searchMedia ask the application's radio service for stations
 * directly, rewrite the stream URL through the Shoutcast and PLS helpers, and build metadata
 * through generateMediaMeta.
 */
package com.jalrinor.radiocoaster.service;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.media.MediaDescription;
import android.media.browse.MediaBrowser;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.WorkerThread;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.media.radio.playback.PlsUtils;
import com.jalrinor.media.radio.playback.ShoutcastUtils;
import com.jalrinor.media.radio.service.MediaIDHelper;
import com.jalrinor.media.radio.support.MediaProvider;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.RadiocoasterApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RadiocoasterMediaProvider extends MediaProvider {
    /**
     * Suggestions per category, filled by retrieveMedia and read by getChildren, keyed by the
     * Category objects themselves.
     */
    private HashMap<Category, Collection<Suggestion>> suggestionMap = new HashMap<>();
    /**
     * Categories from the last retrieval, null until retrieveMedia has fetched them.
     */
    private Collection<Category> mCategories;

    public RadiocoasterMediaProvider() {
    }

    /**
     * Synchronized, so a concurrent caller waits and then finds the state already INITIALIZED
     * after a successful run.
     */
    @Override
    @WorkerThread
    protected synchronized void retrieveMedia() {
        try {
            // Only a NON_INITIALIZED provider fetches. An already initialized one skips the fetch
            // and keeps its data.
            if (mCurrentState == State.NON_INITIALIZED) {
                mCurrentState = State.INITIALIZING;
                RadiocoasterRemoteService radioRemoteService = InjectionRegistry.get().getInstance(RadiocoasterRemoteService.class, context);
                mCategories = radioRemoteService.getAvailableCategories();
                for (Category category : mCategories) {
                    String name = category.getName();
                    // Category names are numeric strings: "4" requests suggestion type 4. A
                    // non-numeric name throws, and the finally block then resets the state.
                    Collection<Suggestion> suggestions = radioRemoteService.getSuggestions(Integer.valueOf(name));
                    suggestionMap.put(category, suggestions);
                    // Stations are cached by gid, so a station suggested in two categories is
                    // stored once, with the later add replacing the earlier.
                    StationCache<Station> stationCache = StationCache.getInstance();
                    for (Suggestion suggestion : suggestions) {
                        Station station = suggestion.getStation();
                        stationCache.add(station);
                    }
                }
            }
            mCurrentState = State.INITIALIZED;
        } finally {
            // A failure returns the state to NON_INITIALIZED so the next call retries. Entries
            // that the failed run already put into suggestionMap or the cache stay in place.
            if (mCurrentState != State.INITIALIZED) {
                // Something went wrong, so reset state to NON_INITIALIZED to allow retries
                mCurrentState = State.NON_INITIALIZED;
            }
        }
    }

    /**
     * Non-browsable ids get an empty list. The root id gets one browsable item per category. Any
     * other id is compared with the category names and gets that category's stations as playable
     * items, or an empty list if no name matches.
     */
    @Override
    public List<MediaBrowserCompat.MediaItem> getChildren(String mediaId, Resources resources) {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        if (!MediaIDHelper.isBrowseable(mediaId)) {
            return mediaItems;
        }
        if ("__ROOT__".equals(mediaId)) {
            Category category;
            for (Iterator<Category> iterator = mCategories.iterator(); iterator.hasNext(); ) {
                category = iterator.next();
                // The name is parsed to its suggestion type. For example, "4" becomes 4, which
                // selects the nearby label and the media id "4", and a later request for "4"
                // matches this category in the branch below.
                int categoryID = Integer.parseInt(category.getName());
                String typeLabel = SuggestionCategory.getLabel(context, categoryID);
                String imageURL = category.getImageURL();
                Uri iconUri = null;
                // Without an image URL the icon stays null instead of parsing an empty string.
                if (!TextUtils.isEmpty(imageURL)) {
                    iconUri = Uri.parse(imageURL);
                }
                MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                        .setMediaId(String.valueOf(categoryID))
                        .setTitle(typeLabel)
                        .setSubtitle(resources.getString(R.string.browse_genre_subtitle))
                        .setIconUri(iconUri)
                        .build();
                MediaBrowserCompat.MediaItem mediaItem = new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
                mediaItems.add(mediaItem);
            }
        } else {
            for (Iterator<Category> iterator = mCategories.iterator(); iterator.hasNext(); ) {
                Category category = iterator.next();
                String categoryName = category.getName();
                // check it's the correct category, else ignore
                if (mediaId.equals(categoryName)) {
                    // Stations come from the suggestions stored by retrieveMedia, not from a new
                    // service call.
                    Collection<Suggestion> suggestions = suggestionMap.get(category);
                    // create stations
                    Iterator<Suggestion> suggestionIterator = suggestions.iterator();
                    while (suggestionIterator.hasNext()) {
                        Suggestion suggestion = suggestionIterator.next();
                        // now we need to fill in the all the fields
                        Station station = suggestion.getStation();
                        // The gid as a decimal string becomes the media id: gid 123 gives "123",
                        // which getMedia parses back with Integer.parseInt.
                        String stationId = "" + station.getGid();
                        String stationName = station.getName();
                        String stationDescription = station.getDescription();
                        String iconUrl = station.getIconurl();
                        Uri uri = null;
                        if (!TextUtils.isEmpty(iconUrl)) {
                            uri = Uri.parse(iconUrl);
                        }
                        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                                .setMediaId(stationId)
                                .setTitle(stationName)
                                .setSubtitle(stationDescription)
                                .setIconUri(uri)
                                .build();
                        MediaBrowserCompat.MediaItem mediaItem = new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
                        mediaItems.add(mediaItem);
                    }
                }
            }
        }
        return mediaItems;
    }

    /**
     * A null id throws IllegalArgumentException, a non-numeric id throws NumberFormatException
     * from parseInt, and an unknown station yields null.
     */
    @Override
    public MediaMetadataCompat getMedia(String mediaID) {
        if (mediaID == null) {
            throw new IllegalArgumentException("mediaID cannot be null");
        }
        // Looks the station up through the application's radio service, not through the
        // StationCache filled by retrieveMedia.
        RadiocoasterApplication application = (RadiocoasterApplication) context.getApplicationContext();
        RadiocoasterRemoteService radioService = application.getRadioService();
        int stationID = Integer.parseInt(mediaID);
        Station station = radioService.getStation(stationID);
        MediaMetadataCompat mediaMetadataCompat = null;
        if (station != null) {
            String streamUrl = station.getMedium();
            // The URL passes through the Shoutcast helper first and the PLS helper second. The
            // result is written back into the station so that generateMediaMeta publishes it as
            // the source.
            streamUrl = ShoutcastUtils.handleShoutcast(streamUrl);
            streamUrl = PlsUtils.handlePls(streamUrl);
            station.setMedium(streamUrl);
            mediaMetadataCompat = generateMediaMeta(station);
        }
        return mediaMetadataCompat;
    }

    /**
     * Returns metadata for the first station in the result's iteration order, with its URL
     * rewritten as in getMedia, or null when the guard finds no stations.
     */
    @Override
    public MediaMetadataCompat searchMedia(String query, Bundle extras) {
        RadiocoasterApplication application = (RadiocoasterApplication) context.getApplicationContext();
        RadiocoasterRemoteService radioService = application.getRadioService();
        Collection<Station> stations = radioService.searchStation(query);
        if (!ListUtils.isNullOrEmpty(stations)) {
            for (Station station : stations) {
                station.setMedium(PlsUtils.handlePls(ShoutcastUtils.handleShoutcast(station.getMedium())));
                return generateMediaMeta(station);
            }
        }
        return null;
    }

    /**
     * The media id is the gid as text. The name fills both title keys, and the icon URL fills both
     * the icon and art URIs.
     */
    private MediaMetadataCompat generateMediaMeta(Station station) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        final String mediaName = station.getName();
        String mediaDescription = station.getDescription();
        Long mediaID = station.getGid();
        final String mediaURL = station.getMedium();
        // define all values and properties
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "" + mediaID);
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, mediaName);
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, mediaName);
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, mediaDescription);
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, station.getIconurl());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, station.getIconurl());
        MediaMetadataCompat mediaMetadata = builder.build();
        // extra bundles
        Bundle bundle = mediaMetadata.getBundle();
        bundle.putString("com.jalrinor.stream.CURRENT_MEDIA_DESCRIPTION", mediaDescription);
        // Stores the stream URL, already rewritten by the caller, under the extra key next to the
        // description.
        bundle.putString("__SOURCE__", mediaURL);
        return mediaMetadata;
    }

    /**
     * Create a MediaItem (API 21+ only) from a station bean element.
     *
     * @param song station song
     * @return MediaItem the MediaItem corresponding to the media element
     */
    @TargetApi(21)
    private MediaBrowser.MediaItem generatePlayableMediaItem(Station song) {
        if (song == null) {
            return null;
        }
        // now we need to fill in the all the fields
        MediaDescription.Builder mediaDescriptionBuilder = new MediaDescription.Builder();
        mediaDescriptionBuilder.setMediaId("" + song.getGid());

        // Unlike getChildren, empty name, description or icon fields are left unset here instead
        // of being set to empty values.
        if (!TextUtils.isEmpty(song.getName())) {
            mediaDescriptionBuilder.setTitle(song.getName());
        }
        if (!TextUtils.isEmpty(song.getDescription())) {
            mediaDescriptionBuilder.setSubtitle(song.getDescription());
        }
        if (!TextUtils.isEmpty(song.getIconurl())) {
            mediaDescriptionBuilder.setIconUri(Uri.parse(song.getIconurl()));
        }
        return new MediaBrowser.MediaItem(mediaDescriptionBuilder.build(), MediaBrowser.MediaItem.FLAG_PLAYABLE);
    }

}
