/*
 * Shows Last.fm details for one track from the play history, identified by the gid argument.
 * onCreate reads the arguments and builds the image fetcher. onCreateView inflates the layout,
 * tints the rating stars and keeps the content hidden. onViewCreated then runs a ProgressTask that
 * loads the history entry through the remote service, refreshes artist and title from it, queries
 * Last.fm for the track and its album buy links, and hands the result to initGui. initGui fills
 * the text views, wires the rating bar to performRateSong, and adds a Google Play row followed by
 * one row per buy link.
 */
package com.jalrinor.radio.base.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.basic.corp.GooglePlayStore;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.gui.image.ImageCache;
import com.jalrinor.gui.image.ImageFetcher;
import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.gui.progress.ProgressTask;
import com.jalrinor.gui.utils.ApplicationUtils;
import com.jalrinor.media.radio.data.SongInfo;
import com.jalrinor.media.radio.data.TrackSongInfo;
import com.jalrinor.media.radio.sql.TrackHistoryEntity;
import com.jalrinor.radio.base.lastfm.LastFMApiAdapter;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radio.base.service.RadioRemoteService;

import de.umass.lastfm.Album;
import de.umass.lastfm.BuyLink;
import de.umass.lastfm.Track;

import java.util.Collection;

public class SongInfoDetailFragment extends MaterialFragment {


    /**
     * Argument bundle keys read in onCreate: the history id, the artist and the song title.
     */
    public static final String EXTRA_GID = "extra_gid";
    public static final String EXTRA_ARTIST = "extra_artist";
    public static final String EXTRA_SONG = "extra_song";

    protected static final String TAG = LogHelper.makeLogTag(SongInfoDetailFragment.class);
    /**
     * Directory name under which the image cache for buy-link icons is kept.
     */
    private static final String IMAGE_CACHE_DIR = "cover_thumbs";

    private TextView artistView;
    private TextView tagView;
    private TextView summaryView;
    private TextView albumView;
    private View urlView;
    /**
     * History id of the track. It keys the remote lookup and every rating sent.
     */
    protected long gid;
    private View summaryContainer;
    private ViewGroup buyContainer;
    private View rootView;
    private View content;
    /**
     * The initial artist and title come from the arguments. The background task overwrites them
     * from the history entry when that lookup succeeds.
     */
    private String artist;
    private String title;
    protected RatingBar ratingBar;
    protected ImageFetcher mImageFetcher;
    private int mImageThumbSize;
    private int mImageThumbSpacing;
    private View contentContainer;
    private View loadingContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // Without arguments, gid stays 0 and artist and title stay null.
        if(extras != null) {
            gid = extras.getLong(EXTRA_GID);
            artist = extras.getString(EXTRA_ARTIST);
            title = extras.getString(EXTRA_SONG);
        }
        // The buy rows load their icons through mImageFetcher.
        initCache();
    }

    @Override
    public String getAnalyticsId() {
        return "Trackinfo";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_trackinfodetail, container, false);
        loadingContainer = rootView.findViewById(R.id.trackinfo_loading_container);
        contentContainer = rootView.findViewById(R.id.trackinfo_content_container);
        artistView = (TextView) rootView.findViewById(R.id.trackinfo_subtitle);
        tagView = (TextView) rootView.findViewById(R.id.trackinfo_tag);
        summaryView = (TextView) rootView.findViewById(R.id.trackinfo_summary);
        albumView = (TextView) rootView.findViewById(R.id.trackinfo_album);
        urlView = rootView.findViewById(R.id.trackinfo_lastfm);
        summaryContainer = rootView.findViewById(R.id.trackinfo_summary_container);
        buyContainer = (ViewGroup) rootView.findViewById(R.id.trackinfo_buy_container);
        ratingBar = (RatingBar) rootView.findViewById(R.id.trackinfo_ratingbar);
        // The rating bar's progress drawable is treated as a three-layer LayerDrawable.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        try {
            int full_color = getResources().getColor(R.color.theme_primary_accent);
            int partial_color = getResources().getColor(R.color.theme_primary_accent);
            int none_color = getResources().getColor(R.color.theme_primary_accent);
            // Layers 0, 1 and 2 all receive the same accent color, so empty, partial and full
            // stars are tinted alike.
            stars.getDrawable(0).setColorFilter(full_color, PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(partial_color, PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(2).setColorFilter(none_color, PorterDuff.Mode.SRC_ATOP);
        }
        catch (Throwable t) {
            Logger.e(TAG, t.getMessage(), t);
        }
        // INVISIBLE keeps the layout space while the loading container shows. stopProcessIndicator
        // reveals the content.
        contentContainer.setVisibility(View.INVISIBLE);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        ProgressTask<SongInfo> task = new ProgressTask<SongInfo>(activity) {


            @Override
            public SongInfo performProgress(Object... params) throws Throwable {

                InjectionRegistry registry = InjectionRegistry.get();
                RadioRemoteService remoteService = (RadioRemoteService) registry.getInstance(IRadioRemoteService.class, getContext());
                // Fetches the stored history entry for gid from the remote service.
                TrackHistoryEntity trackHistory = remoteService.getSong(gid);
                // If the entry is null or its getters fail, the error is logged and the argument
                // values for artist and title are kept.
                try {
                    artist = trackHistory.getArtist();
                    title = trackHistory.getTitle();
                }
                catch (Throwable e) {
                    Log.e(TAG, e.getMessage());
                }
                // info stays null when Last.fm has no track or the lookup throws, and initGui then
                // leaves the views empty.
                TrackSongInfo info = null;
                try {
                    String lArtist = artist;
                    String lTrack = title;
                    LastFMApiAdapter adapter = InjectionRegistry.get(LastFMApiAdapter.class);
                    String lastFMPApiKey = adapter.getLastFMPApiKey(activity);
                    // The Last.fm track lookup uses the resolved artist and title with the
                    // adapter's API key.
                    Track track = Track.getInfo(lArtist, lTrack, lastFMPApiKey);
                    if (track != null) {
                        info = new TrackSongInfo();
                        info.setTrack(track);
                        String albumMbid = track.getAlbumMbid();
                        Resources resources = getResources();
                        Configuration configuration = resources.getConfiguration();
                        // The country is the locale's localized display name, passed to the
                        // buy-link query.
                        String country = configuration.locale.getDisplayCountry();
                        Collection<BuyLink> buyLinks = Album.getBuylinks(lArtist, albumMbid, country, lastFMPApiKey);
                        // If getBuylinks throws, the catch below still returns info with its track
                        // set but no buy links.
                        info.setBuyLinks(buyLinks);
                    }
                }
                catch (Throwable t) {
                    Logger.e(TAG, t.getMessage(), t);
                }
                return info;
            }

            @Override
            protected void startProgressIndicator() {
                loadingContainer.setVisibility(View.VISIBLE);
            }

            @Override
            protected void stopProcessIndicator() {
                loadingContainer.setVisibility(View.GONE);
                // The content is shown even when the result is null, leaving the views unfilled.
                contentContainer.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            protected void onPostExecute(SongInfo songInfo) {
                super.onPostExecute(songInfo);
                // The result is handed to initGui for every outcome. initGui itself ignores a null
                // result.
                initGui(songInfo);
            }

        };
        task.execute();
    }

    protected void initGui(final SongInfo result) {
        final FragmentActivity activity = getActivity();
        // Skips everything when loading failed or the fragment is no longer attached to an
        // activity.
        if(result != null && activity != null) {
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating,
                                            boolean fromUser) {
                    // Every rating change, whether from the user or not, is forwarded for the
                    // track gid.
                    performRateSong(gid, rating);
                }
            });
            // This local shadows the artist field, which is why the Play Store click below names
            // SongInfoDetailFragment.this.artist explicitly.
            String artist = result.getArtist();
            String album = result.getAlbum();
            String wikiSummary = result.getWiki();
            Collection<String> tags = result.getTags();
            final String url = result.getUrl();

            artistView.setText(artist);

            albumView.setText(album);

            // Shows the collection's own toString form, for example "[rock, pop]" for a standard
            // list.
            tagView.setText(tags.toString());


            // The summary is rendered as HTML. An empty summary hides its whole container instead.
            if (!TextUtils.isEmpty(wikiSummary)) {
                Spanned fromHtml = Html.fromHtml(wikiSummary);
                summaryView.setText(fromHtml);
            } else {
                summaryContainer.setVisibility(View.GONE);
            }

            urlView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ApplicationUtils.openBrowser(activity, url);
                }
            });


            result.getImageURL();
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View child = layoutInflater.inflate(R.layout.list_item_affiliate, null);
            child.setClickable(true);
            final ImageView view = (ImageView) child.findViewById(R.id.affiliate_image);
            final TextView affiliateText = (TextView) child.findViewById(R.id.affiliate_name);
            affiliateText.setText("Google Play");

            // The Google Play row is added for every result, whether or not buy links were found.
            // It logs the artist and song name, then opens the store.
            child.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String category = "Affiliate";
                    String action = "Google Play";
                    String label = SongInfoDetailFragment.this.artist + " - " + result.getName();
                    AnalyticsManager.initializeAnalyticsTracker(activity.getApplicationContext());
                    AnalyticsManager.sendEvent(category, action, label, -1L);
                    GooglePlayStore.buySong(activity, SongInfoDetailFragment.this.artist, result.getName());
                }
            });
            buyContainer.addView(child);

            Collection<BuyLink> buyLinks = result.getBuyLinks();

            // Null or empty buy links leave only the Google Play row.
            if (!ListUtils.isNullOrEmpty(buyLinks)) {

                for (final BuyLink buyLink : buyLinks) {
                    final String icon = buyLink.getIcon();
                    final String name = buyLink.getName();
                    final String buyURL = buyLink.getLink();
                    child = layoutInflater.inflate(R.layout.list_item_affiliate, null);
                    child.setClickable(true);
                    final ImageView affiliateImage = (ImageView) child.findViewById(R.id.affiliate_image);
                    TextView linkText = (TextView) child.findViewById(R.id.affiliate_name);
                    linkText.setText(name);
                    // Icons load through the fetcher, which shows the placeholder from initCache
                    // until each image arrives.
                    mImageFetcher.loadImage(icon, affiliateImage);
                    // The click logs the store name as the action and the link as the label, then
                    // opens the link with a view intent.
                    child.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String category = "Affiliate";
                            String action = name;
                            String label = buyURL;
                            AnalyticsManager.initializeAnalyticsTracker(activity.getApplicationContext());
                            AnalyticsManager.sendEvent(category, action, label, -1L);
                            final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(buyURL));
                            startActivity(browserIntent);
                        }
                    });
                    buyContainer.addView(child);
                }
            }
        }
    }


    /**
     * Resolves the service on the calling thread and sends the rating for the gid field from an
     * AsyncTask's background method, keeping the remote call off the UI thread.
     */
    protected void performRateSong(long trackid, final float rating) {
        InjectionRegistry injectionRegistry = InjectionRegistry.get();
        final IRadioRemoteService service = injectionRegistry.getInstance(
                IRadioRemoteService.class, getActivity());

        AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object[] params) {
                service.rateSong(gid, rating);
                return null;
            }

        };
        task.execute();
    }

    protected void initCache() {
        ImageCache.ImageCacheParams cacheParams =
                new ImageCache.ImageCacheParams(getActivity(), IMAGE_CACHE_DIR);
        // Cache parameters are created against the current activity, which Android has already
        // attached by the time onCreate calls this method.
        cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of app memory

        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);

        mImageFetcher = new ImageFetcher(getActivity(), 400);
        // Placeholder shown in each buy-link image view until its icon loads.
        mImageFetcher.setLoadingImage(R.drawable.sigma_general_music_32);
        mImageFetcher.addImageCache(getFragmentManager(), cacheParams);

    }

}
