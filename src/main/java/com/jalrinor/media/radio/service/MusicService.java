/*
 * Runs radio playback as a media browser service. Start intents and media session controls both
 * end in the PlaybackManager, which calls back here to activate the session, arm or cancel the
 * metadata alarm, and publish state. A station is chosen by play, which hands its details to the
 * media provider. onPlayRequest then resolves the media off the main thread, stores it in the
 * QueueManager and the session, and starts playback. Every state update goes to the session, to a
 * package-local broadcast and to a notification that keeps the service in the foreground while
 * playing.
 */
package com.jalrinor.media.radio.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.media.R;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.meta.MetadataTask;
import com.jalrinor.media.radio.playback.LocalPlayback;
import com.jalrinor.media.radio.playback.Playback;
import com.jalrinor.media.radio.playback.PlaybackManager;
import com.jalrinor.media.radio.support.MediaProvider;
import com.jalrinor.radio.base.radio.MetaUpdateReceiver;

import java.util.List;

/**
 * Plays radio stations in the background and publishes them in a media session and a notification.
 * The media provider and the playback manager are the classes registered for them.
 */
public class MusicService extends MediaBrowserServiceCompat implements PlaybackManager.PlaybackServiceCallback {

	public static final String ACTION_PLAY = "com.jalrinor.stream.action.PLAY";
	public static final String ACTION_PAUSE = "com.jalrinor.stream.action.PAUSE";
	public static final String ACTION_STOP = "com.jalrinor.stream.action.STOP";
	public static final String ACTION_TOGGLE_PLAYBACK = "com.jalrinor.stream.action.TOGGLE_PLAYBACK";
	/**
	 * Broadcast on each change of the playback state, with extras extra_status and extra_name.
	 */
	public static final String ACTION_MEDIA_UPDATE = "com.jalrinor.media.StreamService.action.MEDIA_UPDATE";
	private static final String EXTRA_INFO = "extra_info";
	private static final String CHANNEL_ID = "playback";
	private static final int NOTIFICATION_ID = 412;
	private static final String TAG = Logger.makeLogTag(MusicService.class);

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever the service is not running.
	 */
	private static MusicService instance;

	private MediaSessionCompat mSession;
	private MediaProvider mMediaProvider;
	private QueueManager mQueueManager;
	private PlaybackManager mPlaybackManager;
	private MediaServiceInfo mInfo;
	private final MetadataAlarmReceiver mMetadataAlarm = new MetadataAlarmReceiver();
	private final MetaUpdateReceiver mMetaUpdateReceiver = new MetaUpdateReceiver();

	public static MusicService getInstance() {
		return instance;
	}

	/**
	 * Callable from anywhere. It returns false while no service exists.
	 */
	public static boolean isPlaying() {
		return instance != null && instance.getPlayback().isPlaying();
	}

	/**
	 * Plays the station of the info, or resumes the current one when info is null.
	 */
	public static void startRadioService(Context context, MediaServiceInfo info) {
		// Starting by intent creates the service if needed, so onCreate has run before
		// onStartCommand handles ACTION_PLAY.
		context.startService(new Intent(context, MusicService.class).setAction(ACTION_PLAY).putExtra(EXTRA_INFO, info));
	}

	public static void pauseRadioService(Context context) {
		context.startService(new Intent(context, MusicService.class).setAction(ACTION_PAUSE));
	}

	public static void stopRadioService(Context context) {
		context.startService(new Intent(context, MusicService.class).setAction(ACTION_STOP));
	}

	/**
	 * Any state not listed, such as STATE_NONE or STATE_STOPPED, maps to the stopped text.
	 */
	public static String getStatusMessage(Context context, int status) {
		switch (status) {
			case PlaybackStateCompat.STATE_PLAYING:
				return context.getString(R.string.status_playing);
			case PlaybackStateCompat.STATE_BUFFERING:
				return context.getString(R.string.status_buffering);
			case PlaybackStateCompat.STATE_PAUSED:
				return context.getString(R.string.status_paused);
			case PlaybackStateCompat.STATE_ERROR:
				return context.getString(R.string.status_error);
			default:
				return context.getString(R.string.status_stopped);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mSession = new MediaSessionCompat(this, "MusicService");
		// Browser clients reach this session through the token.
		setSessionToken(mSession.getSessionToken());
		mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
		InjectionRegistry registry = InjectionRegistry.get();
		mMediaProvider = registry.getInstance(MediaProvider.class);
		mMediaProvider.setContext(this);
		mQueueManager = new QueueManager();
		mPlaybackManager = registry.getInstance(PlaybackManager.class);
		// init must come before getMediaSessionCallback and updatePlaybackState, which use the
		// fields it sets. The service serves as both context and callback.
		mPlaybackManager.init(this, this, mMediaProvider, mQueueManager, new LocalPlayback(this));
		mSession.setCallback(mPlaybackManager.getMediaSessionCallback());
		// Publishes the playback's initial state at once, so the session and listeners have a
		// state before any play.
		mPlaybackManager.updatePlaybackState(null);
		// The songs the stream's metadata announces are reported while the service runs.
		IntentFilter songs = new IntentFilter(MetadataTask.ACTION_META_UPDATE);
		// From Android 13, a dynamic receiver must declare whether it is exported. This one takes
		// no broadcasts from other apps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mMetaUpdateReceiver, songs, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mMetaUpdateReceiver, songs);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent yields no action, and the command does nothing.
		String action = intent == null ? null : intent.getAction();
		if (ACTION_PLAY.equals(action)) {
			MediaServiceInfo info = (MediaServiceInfo) intent.getSerializableExtra(EXTRA_INFO);
			// ACTION_PLAY with info switches station. Without info, it replays the queued station.
			if (info != null) {
				play(info);
			} else {
				mPlaybackManager.handlePlayRequest();
			}
		} else if (ACTION_PAUSE.equals(action)) {
			mPlaybackManager.handlePauseRequest();
		} else if (ACTION_STOP.equals(action)) {
			mPlaybackManager.handleStopRequest(null);
		} else if (ACTION_TOGGLE_PLAYBACK.equals(action)) {
			if (isPlaying()) {
				mPlaybackManager.handlePauseRequest();
			} else {
				mPlaybackManager.handlePlayRequest();
			}
		}
		// The system does not recreate the service after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Playback is stopped and its state published while the session still exists; the session
		// is released afterwards.
		mPlaybackManager.handleStopRequest(null);
		unregisterReceiver(mMetaUpdateReceiver);
		mSession.release();
		instance = null;
		super.onDestroy();
	}

	private void play(MediaServiceInfo info) {
		// Kept for the notification switch and for the category that onPlayRequest attaches to
		// this station.
		mInfo = info;
		MediaMetadataCompat request = new MediaMetadataCompat.Builder()
				.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(info.getStationID()))
				.putString(MediaMetadataCompat.METADATA_KEY_TITLE, info.getName())
				.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, info.getIconUrl())
				.build();
		// The stream address travels in the metadata's bundle under "__SOURCE__", not under a
		// standard key.
		request.getBundle().putString("__SOURCE__", info.getStreamUrl());
		mMediaProvider.setInfo(request);
		// A null query makes onPlayRequest resolve by id.
		onPlayRequest(String.valueOf(info.getStationID()), null);
	}

	@Override
	public void onPlayRequest(final String mediaId, final String query) {
		// The provider lookup runs on the thread pool. onPostExecute then continues on the main
		// thread, where the session and playback are touched.
		new AsyncTask<Void, Void, MediaMetadataCompat>() {
			@Override
			protected MediaMetadataCompat doInBackground(Void... params) {
				// A non-null query wins, and mediaId is then ignored.
				return query == null ? mMediaProvider.getMedia(mediaId) : mMediaProvider.searchMedia(query, null);
			}

			@Override
			protected void onPostExecute(MediaMetadataCompat media) {
				// An id or search that resolves to nothing stops playback and publishes
				// STATE_ERROR with the generic error text.
				if (media == null) {
					mPlaybackManager.handleStopRequest(getString(R.string.status_error));
					return;
				}
				// The running station is stopped first, so the new one starts from a stopped
				// playback.
				if (isPlaying()) {
					mPlaybackManager.handleStopRequest(null);
				}
				// The category is attached only when the request is for the station last passed to
				// play and that station has a category (>= 0). For example, info for station 42 in
				// category 3 with mediaId "42" stores "3" under "__CATEGORY__"; a search gets
				// none.
				if (mInfo != null && mInfo.getCategoryID() >= 0 && String.valueOf(mInfo.getStationID()).equals(mediaId)) {
					media.getBundle().putString("__CATEGORY__", String.valueOf(mInfo.getCategoryID()));
				}
				// The item must be queued before handlePlayRequest, which reads it from the queue.
				mQueueManager.setCurrentMusic(media);
				mSession.setMetadata(media);
				mPlaybackManager.handlePlayRequest();
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Shows the song now playing on the current station.
	 */
	public void updateTrack(String artist, String title) {
		MediaMetadataCompat current = mQueueManager.getCurrentMusic();
		if (current != null) {
			// Built from the current metadata, so the media id and the other keys stay and only
			// artist and title change. Nothing happens before a station is queued.
			MediaMetadataCompat media = new MediaMetadataCompat.Builder(current)
					.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
					.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title).build();
			mQueueManager.setCurrentMusic(media);
			mSession.setMetadata(media);
			updateNotification();
		}
	}

	public MediaMetadataCompat getMetadata() {
		return mQueueManager.getCurrentMusic();
	}

	public Playback getPlayback() {
		return mPlaybackManager.getPlayback();
	}

	public int getCurrentStatus() {
		return getPlayback().getState();
	}

	public String getStreamName() {
		MediaMetadataCompat current = getMetadata();
		return current == null ? null : current.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE);
	}

	@Override
	public void onPlaybackStart() {
		// An active session is what receives media buttons and transport controls.
		mSession.setActive(true);
		mMetadataAlarm.setAlarm(this);
	}

	@Override
	public void onPlaybackStop() {
		mMetadataAlarm.cancelAlarm(this);
		// false leaves the notification on screen while the service leaves the foreground.
		stopForeground(false);
	}

	@Override
	public void onPlaybackStateUpdated(PlaybackStateCompat newState) {
		mSession.setPlaybackState(newState);
		// The broadcast is limited to this package and carries the state code and the display
		// title.
		sendBroadcast(new Intent(ACTION_MEDIA_UPDATE).setPackage(getPackageName())
				.putExtra("extra_status", newState.getState()).putExtra("extra_name", getStreamName()));
		updateNotification();
	}

	private void updateNotification() {
		MediaMetadataCompat current = getMetadata();
		// No notification is shown before a station has been chosen through play, or when its info
		// turns notifications off.
		if (current == null || mInfo == null || !mInfo.isNotification()) {
			return;
		}
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel with an existing id does not add a second channel, so this runs
			// on every update.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
					NotificationManager.IMPORTANCE_LOW));
		}
		Intent nowPlaying = new Intent(ACTION_NOW_PLAYING).setPackage(getPackageName());
		Intent stop = new Intent().setClassName(this, "com.jalrinor.media.radio.StopStreamActivity");
		String artist = current.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, CHANNEL_ID)
				: new Notification.Builder(this);
		// Without an artist, the text is the status message. After updateTrack, it reads "Artist -
		// Title".
		Notification notification = builder
				.setSmallIcon(R.drawable.ic_play_arrow_white_24dp)
				.setContentTitle(current.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
				.setContentText(artist == null ? getStatusMessage(this, getCurrentStatus())
						: artist + " - " + current.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
				.setContentIntent(PendingIntent.getActivity(this, 0, nowPlaying, PendingIntent.FLAG_IMMUTABLE))
				.addAction(R.drawable.ic_stop_white_24dp, getString(R.string.action_stop),
						PendingIntent.getActivity(this, 1, stop, PendingIntent.FLAG_IMMUTABLE))
				.setOngoing(isPlaying())
				.build();
		// While playing, the notification holds the service in the foreground. Otherwise it is
		// only posted, since onPlaybackStop has already left the foreground.
		if (isPlaying()) {
			startForeground(NOTIFICATION_ID, notification);
		} else {
			manager.notify(NOTIFICATION_ID, notification);
		}
	}

	/**
	 * The action of the activity that shows what plays; the notification opens it.
	 */
	public static final String ACTION_NOW_PLAYING = "com.jalrinor.media.action.NOW_PLAYING";

	@Nullable
	@Override
	public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
		// Every client gets the same root, whatever its package or hints.
		return new BrowserRoot(MediaIDHelper.MEDIA_ID_ROOT, null);
	}

	@Override
	public void onLoadChildren(@NonNull final String parentId, @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result) {
		// detach lets the result be sent later, from the provider's callback, instead of on
		// return.
		result.detach();
		mMediaProvider.retrieveMediaAsync(new MediaProvider.Callback() {
			@Override
			public void onMusicCatalogReady(boolean success) {
				// Children are built only once the provider reports its catalog, for the parent id
				// the client asked for.
				result.sendResult(mMediaProvider.getChildren(parentId, getResources()));
			}
		});
	}
}
