/*
 * Records a station by copying the raw bytes of its stream into a timestamped file, on a
 * background thread, while the service runs in the foreground. A start intent with station info
 * begins a recording unless one is already buffering or recording, and stopping the service
 * interrupts the thread. The main thread and the recorder thread both write the state, and every
 * change is broadcast within the package. Screens that bind get the service itself, to read the
 * state and the file.
 */
package com.jalrinor.media.radio.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.jalrinor.basic.utils.Logger;
import com.jalrinor.media.R;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.StopRecordActivity;
import com.jalrinor.media.radio.playback.PlsUtils;
import com.jalrinor.media.radio.playback.ShoutcastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records a station's stream (its playlist or Shoutcast address resolved as playback does) to a file in the folder named after the app on external storage,
 * until stopped. Each change of its state is broadcast with the extra "extra_state".
 */
public class RecordService extends Service {

	/**
	 * BUFFERING lasts from start until both stream and file are open. RECORDING lasts while
	 * copying. STOPPED follows the end of the stream or an interrupt, and ERROR follows an I/O
	 * failure that was not caused by an interrupt.
	 */
	public enum RecordState {
		STATE_BUFFERING, STATE_RECORDING, STATE_STOPPED, STATE_ERROR
	}

	public static final String ACTION_RECORD_UPDATE = "com.jalrinor.media.RecordService.action.RECORD_UPDATE";
	public static final String EXTRA_STATE = "extra_state";
	private static final String EXTRA_INFO = "extra_info";
	private static final String CHANNEL_ID = "recording";
	private static final int NOTIFICATION_ID = 413;
	private static final String TAG = Logger.makeLogTag(RecordService.class);

	/**
	 * volatile because the recorder thread writes it while the main thread and bound screens read
	 * it.
	 */
	private volatile RecordState state = RecordState.STATE_STOPPED;
	/**
	 * Holds the last started thread and stays set after that thread ends.
	 */
	private Thread recorder;
	private File file;

	/**
	 * What a bound screen gets: the service itself.
	 */
	public class LocalBinder extends Binder {
		public RecordService getService() {
			return RecordService.this;
		}
	}

	public static void startRecordService(Context context, MediaServiceInfo info) {
		context.startService(new Intent(context, RecordService.class).putExtra(EXTRA_INFO, info));
	}

	public static void stopRecordService(Context context) {
		context.stopService(new Intent(context, RecordService.class));
	}

	public boolean isRecording() {
		// Both states count, so a second start is ignored until the first recording has stopped or
		// failed.
		return state == RecordState.STATE_BUFFERING || state == RecordState.STATE_RECORDING;
	}

	public RecordState getState() {
		return state;
	}

	/**
	 * @return the file being or last recorded, or null before the first recording
	 */
	public File getFile() {
		return file;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		MediaServiceInfo info = intent == null ? null : (MediaServiceInfo) intent.getSerializableExtra(EXTRA_INFO);
		// Intents without info or without a stream address are ignored, as are starts during a
		// recording.
		if (info != null && info.getStreamUrl() != null && !isRecording()) {
			record(info);
		}
		return START_NOT_STICKY;
	}

	private void record(final MediaServiceInfo info) {
		// The folder is created if missing.
		File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
		folder.mkdirs();
		String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
		// Any character other than ASCII letters, digits, underscore, space and hyphen becomes
		// "_". For example, "Rock/Pop FM" gives "Rock_Pop FM_<time>.audio".
		file = new File(folder, info.getName().replaceAll("[^\\w -]", "_") + "_" + time + ".audio");
		// The state and the foreground notification are set before the thread starts, so a start
		// is visible at once.
		setState(RecordState.STATE_BUFFERING);
		startForeground(NOTIFICATION_ID, createNotification(info.getName()));
		recorder = new Thread("record " + info.getName()) {
			@Override
			public void run() {
				// Resolved as playback does: a bare server address first gets "/;", then a .pls
				// address is replaced by its first entry. The playlist is fetched on this thread.
				String address = PlsUtils.handlePls(ShoutcastUtils.handleShoutcast(info.getStreamUrl()));
				try (InputStream in = new URL(address).openStream();
						OutputStream out = new FileOutputStream(file)) {
					// RECORDING is set only after both the stream and the file have opened.
					setState(RecordState.STATE_RECORDING);
					byte[] buffer = new byte[8192];
					// The loop ends on an interrupt, which is checked before each read, at end of
					// stream (-1), or on a read of zero bytes.
					for (int n; !isInterrupted() && (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
					setState(RecordState.STATE_STOPPED);
				} catch (IOException e) {
					Logger.e(TAG, e.getMessage(), e);
					// An exception raised after an interrupt counts as a normal stop; otherwise it
					// is an error.
					setState(isInterrupted() ? RecordState.STATE_STOPPED : RecordState.STATE_ERROR);
				}
			}
		};
		recorder.start();
	}

	private Notification createNotification(String name) {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.recording),
					NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		PendingIntent stop = PendingIntent.getActivity(this, 0, new Intent(this, StopRecordActivity.class),
				PendingIntent.FLAG_IMMUTABLE);
		return builder.setSmallIcon(R.drawable.ic_stop_white_24dp).setContentTitle(getString(R.string.recording))
				.setContentText(name).setContentIntent(stop).setOngoing(true).build();
	}

	private void setState(RecordState state) {
		this.state = state;
		// The enum travels as a serializable extra.
		sendBroadcast(new Intent(ACTION_RECORD_UPDATE).setPackage(getPackageName()).putExtra(EXTRA_STATE, state));
	}

	@Override
	public void onDestroy() {
		if (recorder != null) {
			// The thread may still broadcast its own final state after the STOPPED sent below.
			recorder.interrupt();
		}
		setState(RecordState.STATE_STOPPED);
		// true also removes the recording notification.
		stopForeground(true);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}
}
