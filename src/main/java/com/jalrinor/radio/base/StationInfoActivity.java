/*
 * Shows one station, picked by the gid extra, and lets the floating button start or pause its
 * stream. onCreate adds StationInfoDetailFragment at once and loads the station in a ProgressTask.
 * When the task finishes it fills mStation, the toolbar title and the backdrop image.
 * updatePlayIcon replaces the button's listener each time the service connects or playback
 * changes: pause while buffering or playing, play otherwise. performClick decides between starting
 * the service and pausing it.
 */
package com.jalrinor.radio.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import basic.radio.base.R;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.ad.InterstitialManager;
import com.jalrinor.gui.material.PermissionCallback;
import com.jalrinor.gui.progress.ProgressTask;
import com.jalrinor.media.MediaMaterialActivity;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.radio.base.fragments.StationInfoDetailFragment;
import com.jalrinor.radio.base.radio.TrackData;
import com.jalrinor.radio.base.service.IRadioRemoteService;

public class StationInfoActivity extends MediaMaterialActivity {

	private static final String TAG = LogHelper
			.makeLogTag(StationInfoActivity.class.getSimpleName());

	public static final String EXTRA_GID = "extra_gid";

	protected StationEntity mStation;
	protected long gid;

	private ImageView mBackdropView;
	protected CollapsingToolbarLayout collapsingToolbar;
	protected ImageView btn_start;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		initializeToolbar();
		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
		mBackdropView = (ImageView) findViewById(R.id.backdrop);
		btn_start = (ImageView) findViewById(R.id.fab);
		// First listener, used until updatePlayIcon replaces it. mStation is null until the load
		// finishes, so a tap before then throws inside performClick. The error is logged here and
		// the interstitial is skipped.
		btn_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					StationInfoActivity.this.performClick(mStation);
					InterstitialManager.show();
				} catch (Throwable t) {
					Log.e(TAG, t.getMessage(), t);
				}
			}
		});

		try {
			Intent intent = getIntent();
			// getLong with no default yields 0 when the extra is missing.
			gid = intent.getExtras().getLong(EXTRA_GID);

			// Unlike SongInfoActivity, the fragment is added before the load, so it is in place
			// even if initData throws.
			initContent();
			initData();
		} catch (Throwable t) {
			Logger.e(TAG, t.getMessage(), t);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		LogHelper.d(TAG, "onStart");
	}

	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		updatePlayIcon();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPlaybackStateChanged(PlaybackStateCompat state) {
		LogHelper.d(TAG, "onPlaybackStateChanged ", state);
		updatePlayIcon();
	}

	/**
	 * mService must be non-null here; onServiceConnected is the first caller. STOPPED and every
	 * other state, such as PAUSED or NONE, fall to the play branch. The pause listener calls the
	 * service directly, while the play listener goes through performClick, which can also pause.
	 */
	protected void updatePlayIcon() {
		PlaybackStateCompat playbackState = mService.getPlaybackState();
		int state = playbackState.getState();
		switch (state) {
		case PlaybackStateCompat.STATE_BUFFERING:
		case PlaybackStateCompat.STATE_PLAYING:
			btn_start.setImageResource(R.drawable.ic_pause_white_24dp);
			btn_start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MusicService.pauseRadioService(getApplicationContext());
				}
			});
			break;
		case PlaybackStateCompat.STATE_STOPPED:
		default:
			btn_start.setImageResource(R.drawable.ic_play_arrow_white_24dp);
			btn_start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						StationInfoActivity.this.performClick(mStation);
					} catch (Throwable t) {
						Log.e(TAG, t.getMessage(), t);
					}
				}
			});
			break;
		}
	}

	protected void initContent() {
		StationInfoDetailFragment fragment = new StationInfoDetailFragment();
		Bundle args = new Bundle();
		args.putLong(StationInfoActivity.EXTRA_GID, gid);
		fragment.setArguments(args);
		Logger.d(TAG, "showFragment:" + String.valueOf(fragment.getClass()));
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.content_frame, fragment);
		// commitAllowingStateLoss does not throw if the state is already saved; the transaction
		// may then be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * The station is recorded as TrackData's last station first, even when the call ends in a
	 * pause. Playback starts only with a non-null stream URL and nothing playing; a null URL or a
	 * running stream both lead to pauseRadioService.
	 */
	protected void performClick(StationEntity station) {
		final StationEntity s = station;
		String url = s.getMedium();
		TrackData.getInstance().setLastStation(station);

		boolean playing = MusicService.isPlaying();
		if (url != null && !playing) {
			final MediaServiceInfo info = createMediaServiceInfo(station, url);
			// Both outcomes start playback, so READ_PHONE_STATE is asked for but a denial does not
			// block listening.
			PermissionCallback callback = new PermissionCallback() {
				@Override
				public void permissionGranted() {
					Logger.d(TAG, "permissionGranted");
					startListen();
				}

				@Override
				public void permissionDenied() {
					Logger.d(TAG, "permissionDenied");
					startListen();
				}

				protected void startListen() {
					// The playback reports the listen when the station plays.
					MusicService.startRadioService(StationInfoActivity.this, info);
				}
			};
			requestPermission(callback, Manifest.permission.READ_PHONE_STATE);
		} else {
			MusicService.pauseRadioService(this);
		}
	}

	@NonNull
	protected MediaServiceInfo createMediaServiceInfo(StationEntity station,
			String url) {
		final MediaServiceInfo info = new MediaServiceInfo();
		// intValue keeps only the low 32 bits; for example, a gid of 4294967297 becomes station ID
		// 1.
		info.setStationID(station.getGid().intValue());
		info.setName(station.getName());
		info.setStreamUrl(url);
		info.setIconUrl(station.getIconurl());
		// Notification and history are switched on for every stream started here.
		info.setNotification(true);
		info.setHistory(true);
		return info;
	}

	protected void initData() {
		// A null result leaves mStation, the title and the backdrop unchanged, so taps on the
		// button keep failing in performClick.
		ProgressTask<StationEntity> task = new ProgressTask<StationEntity>(this) {
			@Override
			public StationEntity performProgress(Object... params)
					throws Throwable {

				InjectionRegistry instance = InjectionRegistry.get();
				Context context = getContext();
				Class<IRadioRemoteService> interfaze = IRadioRemoteService.class;
				IRadioRemoteService remote = instance.getInstance(interfaze,
						context);
				// Reads the gid field when the task runs, which is the value set in onCreate.
				StationEntity result = remote
						.getStation(StationInfoActivity.this.gid);
				return result;
			}

			@Override
			protected void startProgressIndicator() {
			}

			@Override
			protected void stopProcessIndicator() {
			}

			@Override
			protected void onPostExecute(StationEntity result) {
				super.onPostExecute(result);

				if (result != null) {
					String title = result.getName();
					String iconUrl = result.getIconurl();
					// mStation and the title are set before Glide, so an image load error, caught
					// below, does not undo them.
					mStation = result;
					collapsingToolbar.setTitle(title);
					try {
						Glide.with(StationInfoActivity.this).load(iconUrl)
								.centerCrop().crossFade()
								.into(mBackdropView);
					} catch (Throwable t) {
						Logger.e(TAG, t.getMessage(), t);
					}
				}
			}
		};
		task.execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_radio_base, menu);

		// Keeps the cast route button in the inherited mMediaRouteMenuItem, as SongInfoActivity
		// does.
		mMediaRouteMenuItem = mCastManager.addMediaRouterButton(menu,
				R.id.media_route_menu_item);

		MenuItem menuItem = menu.findItem(R.id.action_share);

		// Fetch the Share Action Provider
		ShareActionProvider shareActionProvider = (ShareActionProvider) MenuItemCompat
				.getActionProvider(menuItem);
		// Set the Share intent
		if (shareActionProvider != null) {
			Intent createShareIntent = createShareIntent();
			shareActionProvider.setShareIntent(createShareIntent);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		// The up arrow acts as back; other items go to the superclass.
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	/**
	 * Both overloads open the class the registry maps to StationInfoActivity and pass the gid
	 * under EXTRA_GID, which onCreate reads.
	 */
	public static void showStation(Context context, StationEntity station) {
		Class<StationInfoActivity> registeredClass = InjectionRegistry.get()
				.getRegisteredClass(StationInfoActivity.class);
		Intent intent = new Intent(context, registeredClass);
		intent.putExtra(EXTRA_GID, station.getGid());
		context.startActivity(intent);
	}

	/**
	 * For callers that hold only the gid, not the entity.
	 */
	public static void showStation(Context context, long stationGid) {
		Class<StationInfoActivity> registeredClass = InjectionRegistry.get()
				.getRegisteredClass(StationInfoActivity.class);
		Intent intent = new Intent(context, registeredClass);
		intent.putExtra(EXTRA_GID, stationGid);
		context.startActivity(intent);
	}

}
