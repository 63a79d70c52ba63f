/*
 * Builds a leanback details screen for one station. onCreate reads the station id extra and
 * fetches the Station from the remote service on a background task. When the station arrives, the
 * fragment creates the adapter, a single overview row with image and Play/Stop actions, and its
 * row presenter. These steps share mSelectedStation, mAdapter and mPresenterSelector and must run
 * in that order: the row needs the station and the adapter, and the presenter step needs the
 * selector. A null lookup sends the user to the main TV activity instead. Play hands the station's
 * stream details to MusicService, and Stop stops it.
 */
package com.jalrinor.radiocoaster.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v17.leanback.app.DetailsFragment;
import android.support.v17.leanback.widget.Action;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ClassPresenterSelector;
import android.support.v17.leanback.widget.DetailsOverviewRow;
import android.support.v17.leanback.widget.DetailsOverviewRowPresenter;
import android.support.v17.leanback.widget.OnActionClickedListener;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;
import android.support.v17.leanback.widget.SparseArrayObjectAdapter;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.libraries.cast.companionlibrary.utils.Utils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.RadiocoasterApplication;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;
import com.jalrinor.radiocoaster.tv.presenter.DetailsDescriptionPresenter;

/**
 * A fragment for displaying a single station on the TV screen.
 */
public class RadiocoasterTVStationDetailFragment extends DetailsFragment 
{
    private static final String TAG = LogHelper.makeLogTag(RadiocoasterTVStationDetailFragment.class);

    /**
     * Action ids, also used as the keys of the actions in the SparseArrayObjectAdapter.
     */
    private static final int ACTION_PLAY  = 1;
    private static final int ACTION_STOP = 2;

    /**
     * Thumbnail size in dp; it is converted to pixels before it is used as the Glide target size.
     */
    private static final int DETAIL_THUMB_WIDTH = 274;
    private static final int DETAIL_THUMB_HEIGHT = 274;

	private ClassPresenterSelector mPresenterSelector;
	private ArrayObjectAdapter mAdapter;
	private Station mSelectedStation;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		Log.d(TAG, "onCreate DetailsFragment");
		super.onCreate(savedInstanceState);
		
		
		final Activity activity = getActivity();
		Intent intent = activity.getIntent();
		// -1 marks a missing extra; it is still sent to the lookup.
		long stationId = intent.getLongExtra( RadiocoasterTVStationDetailActivity.STATION, -1l);
		
		final RadiocoasterApplication application = (RadiocoasterApplication) activity.getApplicationContext();
		final RadiocoasterRemoteService radioService = application.getRadioService();
		AsyncTask<Integer, Void, Station> task = new AsyncTask<Integer, Void, Station>()
		{
			@Override
			protected Station doInBackground(Integer... params) 
			{
				// Runs on a worker thread; the id arrives already narrowed to int.
				return radioService.getStation(params[0]);
			}

			@Override
			protected void onPostExecute(Station result) 
			{
				super.onPostExecute(result);
				// The screen was left while the lookup ran; there is nothing to fill or open.
				if (!isAdded())
				{
					return;
				}
				if (result != null)
				{
					mSelectedStation = result;
					// onPostExecute already runs on the main thread, so runOnUiThread runs this
					// block at once. The three setup calls depend on each other in this order.
					getActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run() 
						{
							setupAdapter();
							setupDetailsOverviewRow();
			        		setupDetailsOverviewRowPresenter();
			                setOnItemViewClickedListener(new ItemViewClickedListener());
						}
					});
				}
				else
				{
					// Without a station there is nothing to show, so the user is returned to the
					// TV home screen.
					Intent intent = new Intent(activity, RadiocoasterTVActivity.class);
					startActivity(intent); 
				}
			}
		};
		// The long id is cast to int for the Integer task parameter; for example, a missing extra
		// sends -1.
		task.execute((int)stationId);
	}

	private void setupAdapter() 
	{
        /* Setup the adapter for the station details */
		mPresenterSelector = new ClassPresenterSelector();
		// The selector starts empty; setupDetailsOverviewRowPresenter registers the presenter for
		// DetailsOverviewRow later.
		mAdapter = new ArrayObjectAdapter(mPresenterSelector);
		setAdapter(mAdapter);
    }

    private void setupDetailsOverviewRow() 
    {
    	Log.d(TAG, "doInBackground: " + mSelectedStation.toString());
    	final DetailsOverviewRow row = new DetailsOverviewRow(mSelectedStation);
    	final Resources res = getResources();
    	final Activity activity = getActivity();
    	Context context = activity.getApplicationContext();
    	
    	// The default cover shows until Glide delivers the icon, and it is also the error image.
    	row.setImageDrawable(res.getDrawable(R.drawable.default_cover));
    	int width = Utils.convertDpToPixel(context, DETAIL_THUMB_WIDTH);
    	int height = Utils.convertDpToPixel(context, DETAIL_THUMB_HEIGHT);
    	
    	Glide.with(activity)
	    	.load(mSelectedStation.getIconurl())
	    	.centerCrop()
	    	.error(R.drawable.default_cover)
	    	.into(new SimpleTarget<GlideDrawable>(width, height) 
    		{
	    		@Override
	    		public void onResourceReady(GlideDrawable resource,
	    				GlideAnimation<? super GlideDrawable> glideAnimation) 
	    		{
	                Log.d(TAG, "details overview card image url ready: " + resource);
	                row.setImageDrawable(resource);
	                // Rebinds every row so the new drawable is drawn; with the one row here the
	                // range is (0, 1).
	                mAdapter.notifyArrayItemRangeChanged(0, mAdapter.size());
	    		}
	    	});

    	final SparseArrayObjectAdapter adapter = new SparseArrayObjectAdapter();

    	// Each action is stored at the key equal to its id, so Play sits at 1 and Stop at 2.
    	adapter.set(ACTION_PLAY, new Action(ACTION_PLAY, res.getString(R.string.play), null));
    	adapter.set(ACTION_STOP, new Action(ACTION_STOP, res.getString(R.string.stop), null));
    	row.setActionsAdapter(adapter);

    	mAdapter.add(row);
    }
    
    private void setupDetailsOverviewRowPresenter() 
    {
		// Set detail background and style.
		DetailsDescriptionPresenter detailsPresenter = new DetailsDescriptionPresenter();
        final DetailsOverviewRowPresenter rowPresenter =
                new DetailsOverviewRowPresenter(detailsPresenter);
        rowPresenter.setBackgroundColor(getResources().getColor(R.color.tv_selected_background));
        rowPresenter.setStyleLarge(true);

        // Start or stop playback when an action is clicked.
        rowPresenter.setOnActionClickedListener(new OnActionClickedListener()
        {
			@Override
			public void onActionClicked(Action action) 
			{
                // Action ids are compared against the constants used when the actions were built.
                long id = action.getId();
				if (id == ACTION_PLAY)
				{
					Station station = mSelectedStation;
					
					MediaServiceInfo serviceInfo = new MediaServiceInfo();
		            // The gid is unboxed to long and then narrowed to int for MediaServiceInfo.
		            serviceInfo.setStationID((int)(long)station.getGid());
		            serviceInfo.setName(station.getName());
		            serviceInfo.setStreamUrl(station.getMedium());
		            serviceInfo.setIconUrl(station.getIconurl());
		            // Asks the service to show a playback notification and record this station in
		            // history.
		            serviceInfo.setNotification(true);
		            serviceInfo.setHistory(true);
		            Activity activity = getActivity();
		            MusicService.startRadioService(activity, serviceInfo);
				}
				else if (id == ACTION_STOP)
				{
                    MusicService.stopRadioService(getActivity());
				}
			}
        });
        // Registering the presenter here makes it draw the overview row that
        // setupDetailsOverviewRow added to mAdapter.
        mPresenterSelector.addClassPresenter(DetailsOverviewRow.class, rowPresenter);
    }
    
    private final class ItemViewClickedListener implements OnItemViewClickedListener 
    {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                RowPresenter.ViewHolder rowViewHolder, Row row) 
        {
        	// A click on a Station item is only logged, and any other item is ignored.
        	if (item instanceof Station) 
        	{
        		Station station = (Station) item;
        		Log.d(TAG, "Item: " + item.toString());
        	}
        }
    }
}
