/*
 * Shows the details of one stored radio station and lets the user rate it, start or stop its
 * playback, or add a home-screen shortcut for it. onCreate reads the station id from the arguments
 * and hides the keyboard. onCreateView binds the views, then initData looks the station up in the
 * application's SQL station table and hands it to prepareGui, which fills the views and wires the
 * listeners. Those listeners share the loaded StationEntity: rating changes go to the remote radio
 * service on a background task, and the play button goes through performClick to MusicService.
 */
package com.jalrinor.radio.base.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import basic.radio.base.R;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.network.sqllite.SQLTableException;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.material.MaterialActivity;
import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.gui.material.PermissionCallback;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.sql.RadioSQLDataSource;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.media.radio.sql.StationSQLTable;
import com.jalrinor.radio.base.BaseFunkApplication;
import com.jalrinor.radio.base.ConnectionLayout;
import com.jalrinor.radio.base.radio.TrackData;
import com.jalrinor.radio.base.service.IRadioRemoteService;

public class StationInfoFragment extends MaterialFragment
{
	/**
	 * Argument key for the station id; onCreate reads it with getLong, which yields 0 when the key
	 * is absent.
	 */
	public static final String EXTRA_GID = "extra_gid";
	private static final String TAG = Logger.makeLogTag(StationInfoFragment.class);

	protected long gid;
	protected View v_desc_container;
	protected View v_location_container;
	protected View v_genre_container;
	protected View v_home_container;
	protected TextView tv_title;
	protected TextView tv_desc;
	protected TextView tv_home;
	protected TextView tv_genre;
	protected TextView tv_location;
	protected ImageView img_header;
	protected View btn_start;
	protected View btn_shortcut;
	protected ConnectionLayout connectionLayout;
	protected RatingBar ratingBar;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// getArguments must be non-null here, so the fragment has to be created with an arguments
		// bundle.
		gid = getArguments().getLong(EXTRA_GID);
		getActivity().setTitle(null);

		// Hide the soft keyboard
		try
		{
			final FragmentActivity activity = getActivity();
			final InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			final View currentFocus = activity.getCurrentFocus();
			// If no view has focus, getCurrentFocus returns null and this line throws; the catch
			// below logs it and creation continues.
			final IBinder windowToken = currentFocus.getWindowToken();
			input.hideSoftInputFromWindow(windowToken, 0);
		}
		catch (Exception e)
		{
			Logger.error(TAG, e.getMessage(), e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		final View rootView = inflater.inflate(R.layout.fragment_stationinfo, container, false);

		connectionLayout = (ConnectionLayout) rootView.findViewById(R.id.stationinfo_connection);
		btn_start = rootView.findViewById(R.id.fab);
		btn_shortcut = rootView.findViewById(R.id.stationinfo_shortcut);
		tv_title = (TextView) rootView.findViewById(R.id.stationinfo_title);
		tv_desc = (TextView) rootView.findViewById(R.id.stationinfo_subtitle);
		tv_home = (TextView) rootView.findViewById(R.id.stationinfo_home);
		tv_location = (TextView) rootView.findViewById(R.id.stationinfo_adress);
		tv_genre = (TextView) rootView.findViewById(R.id.stationinfo_genre);
		img_header = (ImageView) rootView.findViewById(R.id.track_view_header);
		v_desc_container = rootView.findViewById(R.id.stationinfo_desc_container);
		v_home_container = rootView.findViewById(R.id.stationinfo_home_container);
		v_location_container = rootView.findViewById(R.id.stationinfo_address_container);
		v_genre_container = rootView.findViewById(R.id.stationinfo_genre_container);
		ratingBar = (RatingBar) rootView.findViewById(R.id.station_ratingbar);

		// initData needs every view field above assigned first, because prepareGui writes into
		// them.
		initData();

		return rootView;
	}

	protected void initData()
	{
		try
		{
			final BaseFunkApplication application = (BaseFunkApplication) getContext().getApplicationContext();
			final RadioSQLDataSource datasource = application.getDatasource();
			final StationSQLTable table = datasource.getStationTable();
			// The lookup runs on the calling thread, here the main thread via onCreateView; if no
			// station has this id, nothing is filled in and the layout keeps its defaults.
			final StationEntity station = table.getDataByGID(gid);

			if (station != null)
			{
				final FragmentActivity activity = getActivity();
				// A null activity means the fragment is detached; then no view is filled.
				if (activity != null)
				{
					// Run UI Code on main thread.
					activity.runOnUiThread(new Runnable()
					{
						public void run()
						{
							// On the main thread, as when reached from onCreateView, runOnUiThread
							// runs this at once instead of queueing it, so the views are filled
							// before the root view is returned.
							prepareGui(station);
						}
					});
				}
			}
		}
		catch (SQLTableException e)
		{
			// A table error is only logged; the screen then shows the layout's default content.
			Logger.error(TAG, e.getMessage(), e);
		}
	}

	protected void prepareGui(final StationEntity station)
	{
		connectionLayout.init(station);

		final Float localRating = station.getLocalRating();

		// A null stored rating leaves the bar at its layout default.
		if (localRating != null)
		{
			ratingBar.setRating(localRating);
		}

		// Attached after the initial setRating, so restoring the stored rating does not itself
		// reach performRateStation.
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
		{

			@Override
			public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser)
			{
				if (fromUser)
				{
					// Only user-made changes update the entity's local rating; performRateStation
					// below runs for every change event.
					station.setLocalRating(rating);
				}

				performRateStation(station, rating);
			}
		});

		final String stationName = station.getName();
		tv_title.setText(stationName);

		final String description = station.getDescription();
		// Each optional field hides its whole container when empty, so no label is left without a
		// value.
		if (TextUtils.isEmpty(description))
		{
			v_desc_container.setVisibility(View.GONE);
		}
		else
		{
			tv_desc.setText(description);
		}

		final String homepage = station.getHomepage();
		if (TextUtils.isEmpty(homepage))
		{
			v_home_container.setVisibility(View.GONE);
		}
		else
		{
			tv_home.setText(homepage);
		}

		final String location = station.getLocation();
		if (TextUtils.isEmpty(location))
		{
			v_location_container.setVisibility(View.GONE);
		}
		else
		{
			tv_location.setText(location);
		}

		final String genre = station.getGenre();
		if (TextUtils.isEmpty(genre))
		{
			v_genre_container.setVisibility(View.GONE);
		}
		else
		{
			tv_genre.setText(genre);
		}

		final String iconURL = station.getIconurl();
		if (!TextUtils.isEmpty(iconURL))
		{
			// Glide fetches the icon asynchronously into the header, while the alpha animation
			// fades the image view from 0 to 1 over 1000 ms.
			Glide.with(getActivity()).load(iconURL).fitCenter().crossFade().into(img_header);

			Animation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(1000);
			img_header.setAnimation(fadeIn);
			fadeIn.start();
		}

		btn_shortcut.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final FragmentActivity activity = StationInfoFragment.this.getActivity();

				// The shortcut reopens this same activity class, carrying the station name and
				// stream url under "extra_name" and "extra_stream".
				Intent shortcutIntent = new Intent(activity, activity.getClass());
				shortcutIntent.putExtra("extra_name", stationName);
				shortcutIntent.putExtra("extra_stream", station.getMedium());

				Intent installer = new Intent();
				installer.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				installer.putExtra(Intent.EXTRA_SHORTCUT_NAME, stationName);
				Intent.ShortcutIconResource shortcutIconRessource = Intent.ShortcutIconResource.fromContext(activity, R.drawable.ic_launcher);
				installer.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shortcutIconRessource);
				installer.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

				// sendBroadcast returns nothing, so whether a shortcut was actually added depends
				// on a receiver for this action.
				activity.sendBroadcast(installer);
			}
		});

		btn_start.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					// Any Throwable from starting or stopping playback is logged here so the tap
					// does not propagate it.
					performClick(station);
				}
				catch (Throwable t)
				{
					Log.e(TAG, t.getMessage(), t);
				}
			}
		});

	}

	protected void performRateStation(final StationEntity station, final float rating)
	{
		final InjectionRegistry injectionRegistry = InjectionRegistry.get();
		// The service is resolved on the calling thread; only the rateStation call runs in the
		// background.
		final IRadioRemoteService service = injectionRegistry.getInstance(IRadioRemoteService.class, getActivity());
		final long gid = station.getGid();
		final AsyncTask task = new AsyncTask()
		{
			@Override
			protected Object doInBackground(final Object[] params)
			{
				service.rateStation(gid, rating);
				return null;
			}
		};
		// The task returns null and defines no onPostExecute, so nothing is read back after
		// rating.
		task.execute();
	}

	protected void performClick(final StationEntity station)
	{
		final FragmentActivity context = getActivity();
		final String url = station.getMedium();
		final TrackData trackData = TrackData.getInstance();
		// Recorded as the last station before the start/stop decision, so it is set even when the
		// tap stops playback.
		trackData.setLastStation(station);

		// The button toggles: with no stream url, or while anything is playing, it stops the
		// service; otherwise it starts this station. Tapping while another station plays stops it,
		// and a second tap starts this one.
		if (url == null || MusicService.isPlaying())
		{
			MusicService.stopRadioService(context);
		}
		else
		{
			final MediaServiceInfo info = new MediaServiceInfo();
			// The long gid is narrowed to int, keeping only its low 32 bits.
			info.setStationID((int) station.getGid().longValue());
			info.setName(station.getName());
			info.setStreamUrl(url);
			info.setIconUrl(station.getIconurl());
			info.setNotification(true);
			info.setHistory(true);

			// Both callbacks start the same service, so playback begins whether READ_PHONE_STATE
			// is granted or not.
			final PermissionCallback radioPermissionCallback = new PermissionCallback()
			{
				@Override
				public void permissionGranted()
				{
					Logger.d(TAG, "permissionGranted");
					MusicService.startRadioService(context, info);
				}

				@Override
				public void permissionDenied()
				{
					Logger.d(TAG, "permissionDenied");
					// Permission was denied or request was cancelled
					MusicService.startRadioService(context, info);
				}
			};

			// The hosting activity must be a MaterialActivity, or this cast throws
			// ClassCastException.
			final MaterialActivity activity = (MaterialActivity) getActivity();

			activity.requestPermission(radioPermissionCallback, Manifest.permission.READ_PHONE_STATE);
		}
	}

	@Override
	public String getAnalyticsId()
	{
		return getString(R.string.analytics_screen_station);
	}
}
