/*
 * Shows the active radio stations in a CollectionView grid and filters them by name from a search
 * box in the options menu. onCreate starts a first load of all stations. Each change to the search
 * text is delayed through mHandler, turned into fragment arguments and passed to
 * reloadFromArguments, which picks NORMAL_TOKEN or SEARCH_TOKEN and restarts that loader. The
 * loader queries the station table on a worker thread, and onLoadFinished stores the result in the
 * shared data field. updateCollectionView then rebuilds the inventory, and the collection view
 * calls the bind methods with positions in that same list, which the Preloader also reads to
 * prefetch icons while scrolling.
 */
package com.jalrinor.radio.base.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import basic.radio.base.R;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.ListPreloader;
import com.jalrinor.basic.network.sqllite.SQLTableException;
import com.jalrinor.basic.network.sqllite.builder.Equal;
import com.jalrinor.basic.network.sqllite.builder.IExpression;
import com.jalrinor.basic.network.sqllite.builder.Like;
import com.jalrinor.basic.network.sqllite.builder.StatementBuilder;
import com.jalrinor.basic.network.sqllite.builder.op.And;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.material.util.GlideImageLoader;
import com.jalrinor.gui.material.util.UIUtils;
import com.jalrinor.gui.widget.CollectionView;
import com.jalrinor.gui.widget.CollectionView.Inventory;
import com.jalrinor.gui.widget.CollectionView.InventoryGroup;
import com.jalrinor.gui.widget.CollectionViewCallbacks;
import com.jalrinor.media.radio.sql.RadioSQLDataSource;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.sql.StationSQLTable;
import com.jalrinor.radio.base.BaseFunkApplication;
import com.jalrinor.radio.base.StationInfoActivity;
import com.jalrinor.radio.base.util.StationComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fragment is at once the loader callbacks, the collection adapter and the search listener, so
 * all three paths share the fields below.
 */
public class StationsFragmentCollectionView extends Fragment implements LoaderManager.LoaderCallbacks<List<StationEntity>>,
        CollectionViewCallbacks, SearchView.OnQueryTextListener {

    /**
     * These tokens are also the loader ids, so onCreateLoader picks its query and onLoadFinished
     * picks its handling from them; NORMAL_TOKEN and TAG_METADATA_TOKEN both load every active
     * station sorted, while SEARCH_TOKEN filters by name.
     */
    protected static final int NORMAL_TOKEN = 1;
    protected static final int SEARCH_TOKEN = 3;
    protected static final int TAG_METADATA_TOKEN = 4;

    static private final boolean DEBUG = false;

    /**
     * Key under which the search text travels, first in the intent built by mHandler and then in
     * the argument bundle that reloadFromArguments reads.
     */
    private static final String EXTRA_QUERY = "extra_query";

    private CollectionView mCollectionView;

    private boolean mWasPaused;

    // Group ID that is shown with the narrow hero layout.
    private static final int HERO_GROUP_ID = 123;
    /**
     * Created once in onCreate and shared by item binding and by the Preloader's request builders.
     */
    private GlideImageLoader mImageLoader;
    private int mDefaultSessionColor;
    private TextView mEmptyView;
    private View mLoadingView;
    /**
     * Loader id that reloadStationData restarts; reloadFromArguments sets it just before each
     * reload.
     */
    private int mStationQueryToken;
    /**
     * Set by reloadStationData and consumed by the next updateCollectionView, which clears it;
     * true means the saved scroll position is dropped.
     */
    private boolean mStationDataIsFullReload;

    private static final String TAG = "StationsFragment";

    // when the user modifies the query (by typing on the search box), we don't immediately
    // update the UI with the search results -- we wait a bit so we don't overload the
    // app with too many queries when the user is typing a long query  QUERY_UPDATE_DELAY_MILLIS
    private static final int QUERY_UPDATE_DELAY_MILLIS = 100;
    /**
     * Holds the current search text; null or empty means all stations are shown. loadInBackground
     * reads it from the loader thread.
     */
    protected String mCurrentUri = null;
    // Highest data index bound so far.
    private int mMaxDataIndexAnimated = 0;
    // set to true if the loaded data is a filtered one (resulting from a search query)
    private boolean mIsSearchCursor;
    // how many rows before the end do we have to be to trigger a preload?
    private static final int ROWS_TO_PRELOAD = 2;
    /**
     * Identifies the delayed search messages, so requestQueryUpdate can remove pending ones before
     * posting a new one.
     */
    private static final int MESSAGE_QUERY_UPDATE = 1;
    /**
     * The list being shown. Inventory data indexes are positions in it, and each time
     * onLoadFinished replaces it, updateCollectionView follows so the indexes match the new list.
     */
    private List<StationEntity> data;
    /**
     * Built in onCreateView and installed as the collection's scroll listener.
     */
    private Preloader mPreloader;
    /**
     * Assigned in both onAttach and onActivityCreated.
     */
    private Context mAppContext;
    // Runs the delayed search query updates.
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the latest query reaches here, because requestQueryUpdate removes earlier
            // pending messages; wrapping the text in a search intent sends it down the same
            // argument path as an intent-started search.
            if (msg.what == MESSAGE_QUERY_UPDATE) {
                // The query string posted by requestQueryUpdate; clearing the box gives an empty
                // string, which switches back to the full list.
                String query = (String) msg.obj;
                Intent queryIntent = new Intent(Intent.ACTION_SEARCH);
                queryIntent.putExtra(EXTRA_QUERY, query);
                reloadFromArguments(intentToFragmentArguments(queryIntent));
            }
        }
    };
    /**
     * The last arguments used, passed as loader args on restart; the background query reads
     * mCurrentUri instead.
     */
    private Bundle mArguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is not called and the search view is never wired.
        setHasOptionsMenu(true);

        if (mImageLoader == null)
            mImageLoader = new GlideImageLoader(getActivity());

        mDefaultSessionColor = getResources().getColor(R.color.default_session_color);
        // The first load runs under TAG_METADATA_TOKEN, which returns the same full sorted list as
        // NORMAL_TOKEN and is shown through the same path in onLoadFinished.
        reloadTagMetadata();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAppContext = getActivity().getApplicationContext();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mAppContext = getActivity().getApplicationContext();
    }


    /**
     * Reload the fragment's state from given arguments. The arguments can be those provided
     * to the fragment through {@link #setArguments(android.os.Bundle)} or created out of a
     * {@link android.content.Intent} through {@link #intentToFragmentArguments(android.content.Intent)}.
     *
     * @param arguments Bundle containing the arguments to get the new state from.
     */
    private void reloadFromArguments(Bundle arguments) {
        // Delayed search messages can arrive after the fragment has left its activity, when the
        // loader manager and resources are not usable.
        if (!isAdded()) {
            return;
        }
        if (arguments == null) {
            arguments = new Bundle();
        } else {
            // Bundle.clone makes a shallow copy, so later changes to the caller's bundle don't
            // reach mArguments.
            arguments = (Bundle) arguments.clone();
        }

        // Extract parameters from arguments

        mCurrentUri = arguments.getString(EXTRA_QUERY);

        // For example, the query "jazz" selects SEARCH_TOKEN (3), while an empty or missing query
        // selects NORMAL_TOKEN (1).
        if (TextUtils.isEmpty(mCurrentUri)) {
            // No search query, so show all stations
            mStationQueryToken = NORMAL_TOKEN;
        } else {
            mStationQueryToken = SEARCH_TOKEN;
        }

        mArguments = arguments;
        Log.d(TAG, "SessionsFragment reloading, uri=" + mCurrentUri + ", expanded=" + useExpandedMode());

        // A new result set is always a full reload, so it starts at the top instead of restoring
        // the old scroll position.
        reloadStationData(true);
    }

    /**
     * Converts an intent into a {@link android.os.Bundle} suitable for use as fragment
     * arguments.
     */
    public static Bundle intentToFragmentArguments(Intent intent) {
        // The intent's data URI goes under "_uri" and every extra is copied across, so the
        // EXTRA_QUERY set by mHandler ends up at the top level of the result; a null intent gives
        // an empty bundle.
        Bundle arguments = new Bundle();
        if (intent != null) {

            final Uri data = intent.getData();
            if (data != null) {
                arguments.putParcelable("_uri", data);
            }

            final Bundle extras = intent.getExtras();
            if (extras != null) {
                arguments.putAll(intent.getExtras());
            }
        }
        return arguments;
    }

    private void reloadTagMetadata() {
        LoaderManager lm = getLoaderManager();
        Loader<List<StationEntity>> loader = lm.restartLoader(TAG_METADATA_TOKEN, null, this);
        // restartLoader replaces any earlier loader with this id, and forceLoad is needed because
        // this AsyncTaskLoader does not override onStartLoading and so would not start loading on
        // its own.
        loader.forceLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWasPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWasPaused) {
            mWasPaused = false;
            Log.d(TAG, "Reloading data as a result of onResume()");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(
                R.layout.fragment_stations_material, container, false);
        mCollectionView = (CollectionView) root.findViewById(R.id.sessions_collection_view);
        // The preloader must exist before the first bind, because bindCollectionItemView asks it
        // whether photo dimensions are known.
        mPreloader = new Preloader(ROWS_TO_PRELOAD);
        mCollectionView.setOnScrollListener(mPreloader);
        mEmptyView = (TextView) root.findViewById(R.id.empty_text);
        mLoadingView = root.findViewById(R.id.loading);

        return root;
    }

    @Override
    public Loader<List<StationEntity>> onCreateLoader(final int id, Bundle args) {
        // The id captured here, rather than args, decides which query runs; loadInBackground runs
        // on a worker thread.
        Loader<List<StationEntity>> loader = new AsyncTaskLoader<List<StationEntity>>(getActivity()) {
            @Override
            public List<StationEntity> loadInBackground() {
                BaseFunkApplication application = (BaseFunkApplication) getContext().getApplicationContext();
                RadioSQLDataSource datasource = application.getDatasource();
                StationSQLTable stationtable = datasource.getStationTable();
                List<StationEntity> data = null;
                // Fetches every active row and sorts it with StationComparator.
                if (id == NORMAL_TOKEN || id == TAG_METADATA_TOKEN) {
                    try {
                        data = stationtable.getAllActiveData();
                        // If the query throws, the sort is skipped and null is delivered.
                        Collections.sort(data, new StationComparator());
                    } catch (SQLTableException e) {
                        Logger.error(TAG, e.getMessage(), e);
                    }
                } else if (id == SEARCH_TOKEN) {
                    // The name column is matched with LIKE against the search text and joined by
                    // AND with status equal to "A"; this branch does not sort its results.
                    IExpression like = new Like("name", mCurrentUri);
                    IExpression active = new Equal("status", "A");
                    IExpression expr = new And(active, like);
                    StatementBuilder statement = new StatementBuilder().where(expr);
                    try {
                        data = stationtable.getDatas(statement);
                    } catch (SQLTableException e) {
                        Logger.error(TAG, e.getMessage(), e);
                    }

                }
                // Null when a query failed or the id matched no branch.
                return data;
            }
        };
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<List<StationEntity>> loader, List<StationEntity> data) {
        // A load can finish after the fragment has left its activity, and updateCollectionView
        // needs resources to build the inventory.
        if (getActivity() == null) {
            return;
        }
        int token = loader.getId();

        // mIsSearchCursor records whether the shown list is a filtered one.
        if (token == NORMAL_TOKEN || token == SEARCH_TOKEN) {
            this.data = data;
            mIsSearchCursor = (token == SEARCH_TOKEN);
            // A failed query delivers null, which updateCollectionView leaves as not ready.
            Log.d(TAG, "Cursor has " + (data == null ? 0 : data.size()) + " items. Will now update collection view.");
            updateCollectionView();
        } else if (token == TAG_METADATA_TOKEN) {
            // The first load replaces the list the same way but leaves mIsSearchCursor unchanged.
            this.data = data;
            updateCollectionView();
        } else {
            Log.d(TAG, "Query complete, Not Actionable: " + token);
        }
    }

    /**
     * Update the {@link CollectionView}. This sets up the adapter
     * and populates it with all stations, based on the information we
     * previously received.
     */
    private void updateCollectionView() {
        if (data == null) {
            Log.d(TAG, "updateCollectionView: not ready yet... no data");
            return;
        }

        int itemCount = data.size();
        Inventory inv;
        // An empty result still installs an empty inventory so the old items are removed, and
        // showEmptyView chooses between the loading view and the no-match text.
        if (itemCount == 0) {
            showEmptyView();
            inv = new Inventory();
        } else {
            // We have at least one station. So, hide any empty view and show the stations.
            hideEmptyView();
            inv = prepareInventory();
        }

        // Update the collection view inventory.

        // This will save us the current scroll location.
        Parcelable state = mStationDataIsFullReload ? null : mCollectionView.onSaveInstanceState();

        // The full-reload flag is passed on, and the scroll state saved above is reapplied only
        // after the new inventory is in place.
        mCollectionView.setCollectionAdapter(this);
        mCollectionView.updateInventory(inv, mStationDataIsFullReload);
        // This will restore the scroll location.
        if (state != null) {
            mCollectionView.onRestoreInstanceState(state);
        }
        // Cleared so a later update keeps the scroll position unless another full reload asks
        // otherwise.
        mStationDataIsFullReload = false;
    }

    /**
     * Reloads the station data.
     * This is ASYNCHRONOUS. The reload will happen in a different thread.
     *
     * @param fullReload true if we should do a "full reload" (as opposed to just a
     *                   "light refresh", which keeps the current scroll location).
     */
    private void reloadStationData(boolean fullReload) {
        Log.d(TAG, "Reloading session data: " + (fullReload ? "FULL RELOAD" : "light refresh"));
        mStationDataIsFullReload = fullReload;
        if (isAdded()) {
            // Restart loader
            LoaderManager lm = getLoaderManager();
            // A loader that has been reset is brought back with initLoader; otherwise
            // restartLoader drops any running load and starts again with mArguments. Both paths
            // call forceLoad, because this loader never starts itself.
            Loader<List<StationEntity>> loader = lm.getLoader(mStationQueryToken);
            if (loader != null && loader.isReset()) {
                loader = lm.initLoader(mStationQueryToken, mArguments, this);
                loader.forceLoad();
            } else {
                loader = lm.restartLoader(mStationQueryToken, mArguments, this);
                loader.forceLoad();
            }
        }
    }

    protected boolean useExpandedMode() {
        // The expanded layout is used only while searching and only if the resource flag allows
        // it; with an empty query the resource is not read at all.
        return TextUtils.isEmpty(mCurrentUri) ? false
                : getResources().getBoolean(R.bool.enableExpandMode);
    }

    private void showEmptyView() {
        // Without a search query the list is still loading; with one, nothing matched.
        if (TextUtils.isEmpty(mCurrentUri)) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setText(R.string.no_matching_sessions);
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    private void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private Inventory prepareInventory() {
        Log.d(TAG, "Preparing collection view inventory.");
        List<InventoryGroup> groups = new ArrayList<InventoryGroup>();
        // The group id is HERO_GROUP_ID + 1000 = 1123, so it never equals HERO_GROUP_ID and items
        // get the summarized layout unless expanded mode is on.
        int nextGroupId = HERO_GROUP_ID + 1000;
        String strSessionGroupHeader = null;
        int iSession = -1;

        // The column count is a resource, so it can vary by screen configuration.
        int displayCols = getResources().getInteger(R.integer.collection_view_grid_columns);

        // all stations go into one group without header
        InventoryGroup group = new InventoryGroup(nextGroupId).setDisplayCols(displayCols)
                .setShowHeader(!TextUtils.isEmpty(strSessionGroupHeader))
                .setHeaderLabel(strSessionGroupHeader);

        // Each item's data index is its position in data, so three stations get indexes 0, 1 and
        // 2.
        for (StationEntity station : data) {
            ++iSession;
            group.addItemWithCustomDataIndex(iSession);
        }
        groups.add(group);

        CollectionView.Inventory inventory = new CollectionView.Inventory();
        for (CollectionView.InventoryGroup g : groups) {
            inventory.addGroup(g);
        }
        return inventory;
    }

    @Override
    public void onLoaderReset(Loader<List<StationEntity>> listLoader) {

    }

    @Override
    public View newCollectionHeaderView(Context context, ViewGroup parent) {
        // Headers appear only for groups that show one; the single group built in prepareInventory
        // has a null label, so setShowHeader gets false.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.list_item_explore_header, parent, false);
    }

    @Override
    public void bindCollectionHeaderView(Context context, View view, int groupId,
                                         String headerLabel) {
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        // Layouts without a text1 view are accepted and get no label.
        if (tv != null) {
            tv.setText(headerLabel);
        }
    }

    @Override
    public View newCollectionItemView(Context context, int groupId, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Expanded mode wins first, then the hero group gets its narrow layout, and every other
        // group gets the summarized one.
        return inflater.inflate(useExpandedMode() ? R.layout.list_item_session :
                groupId == HERO_GROUP_ID ? R.layout.list_item_session_hero_narrow :
                        R.layout.list_item_session_summarized, parent, false);
    }

    @Override
    public void bindCollectionItemView(final Context context, View view, int groupId, int indexInGroup, final int dataIndex,
                                       Object tag) {
        // Guards a bind that arrives before any load has delivered a list.
        if (data == null) {
            Log.w(TAG, "Can't bind collection view item, dataIndex=" + dataIndex
                    + (data == null ? ": data is null" : ": bad data index."));
            return;
        }

        // dataIndex is the custom index set in prepareInventory, that is, a position in data.
        final StationEntity station = data.get(dataIndex);


        String stationTitle = station.getName();
        String stationDesc = station.getDescription();
        TextView titleView = (TextView) view.findViewById(R.id.session_title);
        TextView subtitleView = (TextView) view.findViewById(R.id.session_subtitle);
        TextView shortSubtitleView = (TextView) view.findViewById(R.id.session_subtitle_short);
        View stationTargetView = view.findViewById(R.id.session_target);
        TextView snippetView = (TextView) view.findViewById(R.id.session_snippet);
        View starredView = view.findViewById(R.id.indicator_in_schedule);
        int sessionColor = 0;

        if (sessionColor == 0) {
            sessionColor = mDefaultSessionColor;
            //生成随机色
            final int[] materialColors = context.getResources().getIntArray(R.array.materialColors);
            // Math.random() is below 1, so the index stays in [0, length); with 8 colors a draw of
            // 0.99 gives index 7. A new color is picked on every bind.
            int index = (int) (Math.random() * materialColors.length);
            sessionColor = materialColors[index];
        }

        // The chosen color is scaled against the default background before being used as both the
        // overlay tint and the background.
        sessionColor = UIUtils.scaleColorToDefaultBG(sessionColor);

        // The color view will cover the photo, modifying its color accordingly.
        ImageView photoView;
        photoView = (ImageView) view.findViewById(R.id.station_photo_colored);

        if (photoView != null) {
            // The photo has no size until layout, so it is measured in a posted runnable and
            // passed to the preloader; setDimens keeps only the first measurement.
            if (!mPreloader.isDimensSet()) {
                final ImageView finalPhotoView = photoView;
                photoView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPreloader.setDimens(finalPhotoView.getWidth(), finalPhotoView.getHeight());
                    }
                });
            }
            // Tints the photo with the color at 75% alpha.
            photoView.setColorFilter(UIUtils.setColorAlpha(sessionColor, 0.75f));
        } else {
            // this is the default photo view -- no need to change it's color.
            photoView = (ImageView) view.findViewById(R.id.session_photo);
        }

        titleView.setText(TextUtils.toEmptyNullable(stationTitle));

        // The full subtitle view takes precedence, and the short one is filled only when the full
        // one is absent.
        if (subtitleView != null) {
            subtitleView.setText(TextUtils.toEmptyNullable(stationDesc));
        } else if (shortSubtitleView != null) {
            shortSubtitleView.setText(TextUtils.toEmptyNullable(stationDesc));
        }

        ViewParent parent = photoView.getParent();
        // Coloring the parent fills the space the photo leaves around itself with the same color.
        if (parent != null && parent instanceof View) {
            // If possible, set the view background color to the session color, to make
            // the space that surrounds the photo (beecause of the preserved aspect ratio)
            // the same color as the photo.
            ((View) parent).setBackgroundColor(sessionColor);
        } else {
            // Otherwise, just set the photo background color to the session color.
            photoView.setBackgroundColor(sessionColor);
        }

        String photo = station.getIconurl();
        // A station with no icon URL clears the image, so the view doesn't keep the picture it
        // held before.
        if (!TextUtils.isEmpty(photo)) {
            mImageLoader.loadImage(photo, photoView, true);
        } else {
            photoView.setImageDrawable(null);
        }

        if (snippetView != null) {
            if (mIsSearchCursor) {
                snippetView.setText(station.getLocation());
            } else {
                snippetView.setText(station.getLocation());
            }
        }

        starredView.setVisibility(View.INVISIBLE);

        View liveNowBadge = view.findViewById(R.id.live_now_badge);

        if (liveNowBadge != null) {
            boolean runningNow = false;
            liveNowBadge.setVisibility(runningNow ? View.VISIBLE : View.GONE);
        }

        // click target for station, which opens its info screen
        stationTargetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StationInfoFragment fragment = new StationInfoFragment();
                Bundle arguments = new Bundle();
                arguments.putLong("extra_gid", station.getGid());
                fragment.setArguments(arguments);
                // Opens the info screen for the station's gid.
                StationInfoActivity.showStation(context, station.getGid());
            }
        });


        // Records the highest data index bound so far.
        if (dataIndex > mMaxDataIndexAnimated) {
            mMaxDataIndexAnimated = dataIndex;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_actions, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // Search works only if the menu item supplies a SearchView action view.
        MenuItem searchMenuItem = menu.findItem(R.id.action_search); // 在xml中定义的id
        SearchView searchViewAction = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        if (searchViewAction != null) {
            searchViewAction.setIconifiedByDefault(true);
            searchViewAction.setOnQueryTextListener(this);//设置监听
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.i("TAG", "onQueryTextSubmit");
        // Returning false leaves submit to the SearchView's default handling; results already
        // follow each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text changes can arrive while the fragment is detached, when no reload could run.
        if (isAdded()) {
            Log.i("TAG", "onQueryTextChange");
            requestQueryUpdate(newText);
        }
        // True marks the text change as handled.
        return true;
    }

    // requests a query update by sending a message on the handler
    void requestQueryUpdate(final String query) {
        // For example, typing "a" then "b" within 100 ms posts "a", then removes it and posts
        // "ab", so only one search runs.
        mHandler.removeMessages(MESSAGE_QUERY_UPDATE);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MESSAGE_QUERY_UPDATE, query),
                QUERY_UPDATE_DELAY_MILLIS);
    }

    /*
     * Preloads images based on screen scroll position.
     */
    private class Preloader extends ListPreloader<String> {
        /**
         * Null until the first bind measures a photo, and getDimensions returns whatever is
         * stored.
         */
        private int[] photoDimens;
        private int displayCols;

        public Preloader(int maxPreload) {
            super(maxPreload);
        }

        public void setDisplayCols(int displayCols) {
            this.displayCols = displayCols;
        }

        public boolean isDimensSet() {
            return photoDimens != null;
        }

        public void setDimens(int width, int height) {
            // Later measurements are ignored once dimensions are set.
            if (photoDimens == null) {
                this.photoDimens = new int[] {width, height};
            }
        }

        @Override
        protected int[] getDimensions(String s) {
            return photoDimens;
        }

        @Override
        protected List<String> getItems(int firstItem, int lastItem) {
            // Collects icon URLs from the whole list and skips stations that have none.
            List<String> urls = new ArrayList<>();

            if (data != null) {
                for (StationEntity station : data) {
                    String iconurl = station.getIconurl();
                    if (!TextUtils.isEmpty(iconurl)) urls.add(iconurl);
                }
            }

            return urls;
        }

        @Override
        protected GenericRequestBuilder getRequestBuilder(String s) {
            // Each preload request is built through the shared GlideImageLoader with no target
            // view.
            return mImageLoader.beginImageLoad(s, null, true);
        }
    }
}
