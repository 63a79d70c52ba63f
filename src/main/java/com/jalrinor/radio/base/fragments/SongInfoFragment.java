/*
 * Shows Last.fm details for one artist and track pair that arrives as fragment arguments. onCreate
 * reads the pair, builds an image fetcher with a cache, clears the activity title and tries to
 * hide the soft keyboard. onCreateView binds the views, hides the content container and calls
 * initData. initData runs a background lookup of the track and, when the track is found, its
 * album's buy links. On completion it swaps the loading view for the content, fills the text views
 * and adds a Google Play row plus one row per buy link. Rating changes and purchase clicks are
 * sent as analytics events.
 */
package com.jalrinor.radio.base.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.basic.corp.GooglePlayStore;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.gui.image.ImageCache;
import com.jalrinor.gui.image.ImageFetcher;
import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.gui.utils.ApplicationUtils;
import com.jalrinor.radio.base.lastfm.LastFMApiAdapter;

import de.umass.lastfm.Album;
import de.umass.lastfm.BuyLink;
import de.umass.lastfm.ImageSize;
import de.umass.lastfm.Track;

import java.util.Collection;

public class SongInfoFragment extends MaterialFragment {

    public static final String ARG_ACTION_BG_RES = "image_action_bs_res";
    public static final String ARG_IMAGE_RES = "image_source";
    /**
     * Argument keys written by create and read in onCreate; any other caller must use the same
     * keys, or artist and track stay null.
     */
    public static final String EXTRA_ARTIST = "extra_artist";
    public static final String EXTRA_GID = "extra_gid";
    public static final String EXTRA_SONG = "extra_song";

    protected static final String TAG = Logger.makeLogTag(SongInfoFragment.class);

    /**
     * Cache directory name given to ImageCacheParams; the fetcher built on it loads the buy-link
     * icons.
     */
    private static final String IMAGE_CACHE_DIR = "cover_thumbs";
    protected TextView titleView;
    protected TextView artistView;
    protected TextView tagView;
    protected TextView summaryView;
    protected View summaryContainer;
    protected TextView albumView;
    protected View urlView;
    protected View contentContainer;
    protected View errorContainer;
    protected View loadingView;
    protected View loadingContainer;
    protected ViewGroup buyContainer;
    protected RatingBar ratingBar;
    protected View content;
    protected View rootView;
    /**
     * Filled in onCreate from the arguments and handed to initData once the views exist.
     */
    protected String artist;
    protected String track;
    /**
     * Built in initCache during onCreate, which runs before onCreateView, so it already exists
     * when onPostExecute builds buy-link rows.
     */
    protected ImageFetcher mImageFetcher;
    private int mImageThumbSize;
    private int mImageThumbSpacing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsManager.sendScreenView("Trackinfo");

        // Expects the bundle that create sets; the fragment relies on both keys being present.
        Bundle bundle = getArguments();
        this.artist = bundle.getString(EXTRA_ARTIST);
        this.track = bundle.getString(EXTRA_SONG);

        // Runs here rather than in the constructor because it needs getActivity and getResources,
        // which are only available once the fragment is attached.
        initCache();

        // Remove Title
        getActivity().setTitle(null);

        // getCurrentFocus returns null when no view has focus; the catch only logs such a failure,
        // so onCreate still finishes.
        try {
            FragmentActivity activity = getActivity();
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            IBinder binder = view.getWindowToken();
            im.hideSoftInputFromWindow(binder, 0);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    protected void initCache() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getActivity(), IMAGE_CACHE_DIR);

        cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of app memory

        mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
        mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);

        mImageFetcher = new ImageFetcher(getActivity(), 400);
        // Placeholder drawable shown in an icon view until its fetched image arrives.
        mImageFetcher.setLoadingImage(R.drawable.sigma_general_music_32);
        // Attaches the cache through the fragment manager, so initCache must run after the
        // fragment has one.
        mImageFetcher.addImageCache(getFragmentManager(), cacheParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_trackinfo, container, false);

        titleView = (TextView) rootView.findViewById(R.id.trackinfo_title);
        artistView = (TextView) rootView.findViewById(R.id.trackinfo_subtitle);
        tagView = (TextView) rootView.findViewById(R.id.trackinfo_tag);
        summaryView = (TextView) rootView.findViewById(R.id.trackinfo_summary);
        albumView = (TextView) rootView.findViewById(R.id.trackinfo_album);
        urlView = rootView.findViewById(R.id.trackinfo_lastfm);

        loadingContainer = rootView.findViewById(R.id.trackinfo_loading_container);
        contentContainer = rootView.findViewById(R.id.trackinfo_content_container);
        summaryContainer = rootView.findViewById(R.id.trackinfo_summary_container);
        buyContainer = (ViewGroup) rootView.findViewById(R.id.trackinfo_buy_container);

        // Stays hidden until onPostExecute, so half-filled views are never visible while the
        // lookup runs.
        contentContainer.setVisibility(View.GONE);
        ratingBar = (RatingBar) rootView.findViewById(R.id.trackinfo_ratingbar);

        // Starts a new lookup every time the view is created, for example when the fragment comes
        // back from the back stack.
        initData(artist, track);

        return rootView;
    }

    /**
     * artist is final because the Google Play click listener captures it; the track parameter
     * shadows the field of the same name.
     */
    protected void initData(final String artist, String track) {

        final AsyncTask<String, Void, Track> task = new AsyncTask<String, Void, Track>() {

            // Buy links of the track's album, fetched in the background
            private Collection<BuyLink> buyLinks;

            // Runs off the main thread because both Last.fm calls go over the network. buyLinks is
            // only assigned when a track is found; otherwise it stays null and onPostExecute adds
            // no affiliate rows.
            @Override
            protected Track doInBackground(String... params) {
                Log.e(TAG, "doInBackground");
                String lArtist = params[0];
                String lTrack = params[1];

                LastFMApiAdapter lastFMApiAdapter = InjectionRegistry.get(LastFMApiAdapter.class);
                String lastFMPApiKey = lastFMApiAdapter.getLastFMPApiKey(getActivity());
                Track newTrack = Track.getInfo(lArtist, lTrack, lastFMPApiKey);
                if (newTrack != null) {
                    String albumMBID = newTrack.getAlbumMbid();
                    // Looks up buy links by the album MBID of the found track, using the fixed
                    // country code "AT".
                    buyLinks = Album.getBuylinks(lArtist, albumMBID, "AT", lastFMPApiKey);
                }
                return newTrack;
            }

            @Override
            protected void onPostExecute(final Track result) {
                super.onPostExecute(result);
                Log.e(TAG, "onPostExecute");
                // The screen was left while the lookup ran; there is no activity to fill.
                if (!isAdded()) {
                    return;
                }
                // The swap happens even when result is null, so a failed lookup shows the content
                // area with empty text views.
                loadingContainer.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);
                // The listener is attached whatever the result, and it ignores changes when no
                // track was found.
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

                    @Override
                    public void onRatingChanged(final RatingBar ratingBar, final float rating, boolean fromUser) {
                        // Without a found track there is nothing to name in the event.
                        if (result == null) {
                            return;
                        }
                        String event = "Rate";
                        String category = "Rate";
                        String action = result.getName();
                        // The cast truncates: a rating of 3.5 is sent as 3.
                        int value = (int) rating;
                        AnalyticsManager.initializeAnalyticsTracker(getActivity().getApplicationContext());
                        AnalyticsManager.sendEvent(event, category, action, value);
                    }
                });

                if (result != null) {
                    titleView.setText(result.getName());
                    artistView.setText(result.getArtist());
                    albumView.setText(result.getAlbum());
                    // Shows the tag collection in its toString form, not as a joined list.
                    tagView.setText(result.getTags().toString());

                    String summary = result.getWikiSummary();
                    // The wiki summary contains HTML, so Html.fromHtml renders it; an empty
                    // summary hides the whole summary section instead of showing an empty box.
                    if (!TextUtils.isEmpty(summary)) {
                        Spanned summarySpanned = Html.fromHtml(summary);
                        summaryView.setText(summarySpanned);
                    } else {
                        summaryContainer.setVisibility(View.GONE);
                    }

                    urlView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ApplicationUtils.openBrowser(getActivity(), result.getUrl());

                        }
                    });

                    result.getImageURL(ImageSize.EXTRALARGE);

                    /** Buy from Google Play */
                    FragmentActivity mainActivity = getActivity();
                    LayoutInflater inflater = mainActivity.getLayoutInflater();
                    View view = inflater.inflate(R.layout.list_item_affiliate, null);
                    view.setClickable(true);
                    ImageView iv = (ImageView) view.findViewById(R.id.affiliate_image);
                    TextView tv = (TextView) view.findViewById(R.id.affiliate_name);
                    // The Google Play row is always added first, before any Last.fm buy links.
                    tv.setText("Google Play");

                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String event = "Affiliate";
                            String category = "Google Play";
                            // Built from the artist argument and the track name that Last.fm
                            // returned: artist "A" and track "B" give the action "A - B".
                            String action = artist + " - " + result.getName();
                            AnalyticsManager.initializeAnalyticsTracker(getActivity().getApplicationContext());
                            AnalyticsManager.sendEvent(event, category, action, -1L);
                            GooglePlayStore.buySong(getActivity(), artist, result.getName());
                        }
                    });

                    buyContainer.addView(view);

                    // Null when no track was found or when getBuylinks gave nothing back.
                    if (buyLinks != null) {
                        for (BuyLink buyLink : buyLinks) {
                            String icon = buyLink.getIcon();
                            // Declared final so that each row's click listener captures its own
                            // name and link.
                            final String name = buyLink.getName();
                            final String buyURL = buyLink.getLink();

                            View row = inflater.inflate(R.layout.list_item_affiliate, null);
                            row.setClickable(true);
                            ImageView affiliateImage = (ImageView) row.findViewById(R.id.affiliate_image);
                            TextView affiliateText = (TextView) row.findViewById(R.id.affiliate_name);
                            affiliateText.setText(name);
                            // The icon loads asynchronously through the cached fetcher; the
                            // placeholder shows until it arrives.
                            mImageFetcher.loadImage(icon, affiliateImage);

                            row.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String event = "Affiliate";
                                    String category = name;
                                    String action = buyURL;
                                    AnalyticsManager.initializeAnalyticsTracker(getActivity().getApplicationContext());
                                    AnalyticsManager.sendEvent(event, category, action, -1L);
                                    // Opens the buy URL in whichever app handles ACTION_VIEW for
                                    // it.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(buyURL));
                                    startActivity(browserIntent);
                                }
                            });

                            buyContainer.addView(row);
                        }
                    }
                }
            }
        };
        // artist and track become params[0] and params[1] in doInBackground.
        task.execute(artist, track);

    }

    /**
     * Stores the pair under the keys that onCreate reads; use this factory to create the fragment
     * so the arguments are present.
     */
    public static Fragment create(String artist, String track) {
        SongInfoFragment fragment = new SongInfoFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ARTIST, artist);
        args.putString(EXTRA_SONG, track);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getAnalyticsId() {
        // The screen id comes from a string resource, unlike the literal "Trackinfo" name sent in
        // onCreate.
        return getString(R.string.analytics_screen_song);
    }
}
