/*
 * Opens the stream once in the background and reads its first metadata block. On the main thread
 * it then splits the title into artist and title, passes them to a running MusicService and
 * broadcasts them within the app. lastStreamTitle, shared by all tasks, marks whether the song has
 * changed.
 */
package com.jalrinor.media.radio.meta;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.jalrinor.basic.utils.Logger;
import com.jalrinor.media.radio.service.MusicService;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the song now playing from a stream's ICY metadata ("StreamTitle='Artist - Title';"),
 * hands it to the music service and broadcasts it.
 */
public class MetadataTask extends AsyncTask<String, Void, String> {

	public static final String ACTION_META_UPDATE = "com.jalrinor.media.meta.action.MEDIA_META_UPDATE";
	private static final String TAG = Logger.makeLogTag(MetadataTask.class);
	private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';");
	/**
	 * Static, so every task compares against the last title any task saw; the first title seen
	 * counts as new.
	 */
	private static String lastStreamTitle;

	private final Context context;

	public MetadataTask(Context context) {
		// Keeps the application context, so a running task holds no activity.
		this.context = context.getApplicationContext();
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			// Asks the server to interleave metadata with the audio; the icy-metaint reply header
			// then gives the audio bytes between metadata blocks.
			connection.setRequestProperty("Icy-MetaData", "1");
			try (DataInputStream in = new DataInputStream(connection.getInputStream())) {
				int metaInt = connection.getHeaderFieldInt("icy-metaint", -1);
				// No icy-metaint header means the server sends no metadata.
				if (metaInt < 0) {
					return null;
				}
				// Skips the first audio block; the next byte is the metadata length in 16-byte
				// units, so 3 means 48 bytes.
				in.skipBytes(metaInt);
				byte[] meta = new byte[in.readUnsignedByte() * 16];
				// A length byte of 0 gives an empty block and so no title.
				in.readFully(meta);
				Matcher matcher = STREAM_TITLE.matcher(new String(meta, "UTF-8"));
				// The non-greedy group stops at the first quote followed by ';', so in
				// StreamTitle='A - B';StreamUrl=''; it captures A - B.
				return matcher.find() ? matcher.group(1) : null;
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Logger.e(TAG, e.getMessage(), e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String streamTitle) {
		if (streamTitle == null) {
			return;
		}
		// Splits at the first " - ": "Artist - Song - Live" gives artist "Artist" and title "Song
		// - Live"; without a dash the artist is empty and the whole string is the title.
		int dash = streamTitle.indexOf(" - ");
		String artist = dash < 0 ? "" : streamTitle.substring(0, dash);
		String title = dash < 0 ? streamTitle : streamTitle.substring(dash + 3);
		// Compares the whole raw string with the previous one before replacing it.
		boolean isNew = !streamTitle.equals(lastStreamTitle);
		lastStreamTitle = streamTitle;
		MusicService service = MusicService.getInstance();
		if (service != null) {
			service.updateTrack(artist, title);
		}
		// setPackage limits delivery to receivers in this app.
		Intent intent = new Intent(ACTION_META_UPDATE).setPackage(context.getPackageName());
		intent.putExtra("metadata_artist", artist);
		intent.putExtra("metadata_title", title);
		intent.putExtra("metadata_song", title);
		intent.putExtra("metadata_new", isNew);
		context.sendBroadcast(intent);
	}
}
