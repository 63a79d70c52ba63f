/*
 * Drives the player dashboard: a play toggle, a record button, a volume bar, station and track
 * text, and two lists of similar artists and similar tracks. onCreate registers a receiver for the
 * media meta update action; onDestroy unregisters it, and each broadcast calls updateMetadata.
 * onResume refreshes the station name, play state, volume, metadata and the similar lists from
 * TrackData and the MusicService singleton. When nothing is playing and no last station is known,
 * the play click opens a station picker. The picker's callback stores the pick in TrackData and
 * calls onClick again, which then starts playback.
 */
package com.jalrinor.radio.base.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.ad.InterstitialManager;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.VolumeSeekBarListener;
import com.jalrinor.media.radio.playback.Track;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.service.RecordService;
import com.jalrinor.radio.base.ConnectionLayout;
import com.jalrinor.radio.base.alarm.SelectStationDialog;
import com.jalrinor.radio.base.fragments.BaseFragment;
import com.jalrinor.radio.base.lastfm.SimilarArtistAsyncTask;
import com.jalrinor.radio.base.lastfm.SimilarTrackAsyncTask;
import com.jalrinor.radio.base.radio.TrackData;
import com.jalrinor.radio.base.service.Station;

import de.umass.lastfm.Artist;

import java.util.ArrayList;
import java.util.Collection;

public class DashboardFragment extends BaseFragment implements
		View.OnClickListener {

	private static final String TAG = LogHelper
			.makeLogTag(DashboardFragment.class);

	private View rootView = null;
	private ImageButton play;
	private ImageButton record;

	private ListView similarArtistList;
	private ListView similarTrackList;

	private ViewGroup similarArtistContainer;
	private ViewGroup similarTrackContainer;
	private LinearLayout buttonLayout;
	private SeekBar volControl;
	private TextView songName;
	private TextView stationName;
	private ConnectionLayout connectionLayout;

	/**
	 * Created and registered in onCreate and unregistered in onDestroy, so the registration spans
	 * the whole fragment lifetime, not just the time the view is shown.
	 */
	private TrackMediaServiceReceiver trackupdateReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter updateFilter = new IntentFilter(
				"com.jalrinor.media.meta.action.MEDIA_META_UPDATE");
		this.trackupdateReceiver = new TrackMediaServiceReceiver();
		getActivity().registerReceiver(trackupdateReceiver, updateFilter);
		InterstitialManager.load(getActivity());
		getActivity().setTitle(getString(R.string.app_name));
	}

	/**
	 * Returns only the direct children of a ViewGroup, one level deep, or a list holding just the
	 * view when it is not a group. For example, a root with three children yields those three
	 * views and none of their descendants.
	 */
	private ArrayList<View> getAllChildren(View v) {

		if (!(v instanceof ViewGroup)) {
			ArrayList<View> viewArrayList = new ArrayList<View>();
			viewArrayList.add(v);
			return viewArrayList;
		}

		ArrayList<View> result = new ArrayList<View>();

		ViewGroup vg = (ViewGroup) v;
		for (int i = 0; i < vg.getChildCount(); i++) {

			ArrayList<View> viewArrayList = new ArrayList<View>();
			viewArrayList.add(vg.getChildAt(i));

			result.addAll(viewArrayList);
		}
		return result;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_player_base, container,
				false);
		int delay = 0;
		// Each direct child gets the slide-in animation with a start offset 1000 ms later than the
		// one before: 0, 1000, 2000 ms for three children.
		for (View view : getAllChildren(rootView)) {
			Animation animation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.up_from_bottom);
			animation.setStartOffset(delay);
			view.startAnimation(animation);
			delay += 1000;
		}
		play = (ImageButton) rootView.findViewById(R.id.button_play);
		record = (ImageButton) rootView.findViewById(R.id.button_record);
		similarArtistList = (ListView) rootView
				.findViewById(R.id.similar_artist_list);
		similarTrackList = (ListView) rootView
				.findViewById(R.id.similar_title_list);
		similarArtistContainer = (ViewGroup) rootView
				.findViewById(R.id.similar_artist_view_container);
		similarTrackContainer = (ViewGroup) rootView
				.findViewById(R.id.similar_title_view_container);

		buttonLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_button_play);
		volControl = (SeekBar) rootView.findViewById(R.id.seekbar);
		songName = (TextView) rootView.findViewById(R.id.song_meta);
		stationName = (TextView) rootView.findViewById(R.id.info_station_name);
		connectionLayout = (ConnectionLayout) rootView
				.findViewById(R.id.info_station_connection);

		similarArtistList.setEmptyView(rootView
				.findViewById(R.id.similar_artist_list_empty));
		similarTrackList.setEmptyView(rootView
				.findViewById(R.id.similar_title_list_empty));

		buttonLayout.setOnClickListener(this);
		play.setOnClickListener(this);
		record.setOnClickListener(this);

		// The listener object is not kept; constructing it with the seek bar is all this fragment
		// does to wire volume control.
		new VolumeSeekBarListener(getActivity(), volControl);

		return rootView;
	}

	@Override
	public void onClick(View v) {
		// The play button and its surrounding layout share the same toggle behaviour.
		if (v.equals(buttonLayout) || v.equals(play)) {
			if (MusicService.isPlaying()) {
				MusicService.stopRadioService(getActivity());
				play.setSelected(false);
				// The interstitial is shown only on stopping, after the service stop call has been
				// issued.
				InterstitialManager.show();
			} else {
				String lastStationName = TrackData.getInstance()
						.getLastStationName();
				String lastStationURL = TrackData.getInstance()
						.getLastStationURL();
				// A non-null last station name is taken to mean getLastStation() is also set,
				// since its gid is read without a null check.
				if (lastStationName != null) {
					MediaServiceInfo service = new MediaServiceInfo();
					service.setStationID(TrackData.getInstance().getLastStation().getGid().intValue());
					service.setName(lastStationName);
					service.setStreamUrl(lastStationURL);
					MusicService.startRadioService(getActivity(), service);
					play.setSelected(true);
				} else {
					SelectStationDialog fragment = new SelectStationDialog();
					// The picked station becomes the last station and plays.
					fragment.setSelectionCallback(new SelectStationDialog.StationSelectionCallback() {
						@Override
						public void onStationSelected(Station station) {
							TrackData.getInstance().setLastStation(station);
							onClick(play);
						}
					});
					fragment.show(getFragmentManager());
				}
			}
		} else if (v.equals(record)) {
			// Any running recording is stopped before a new one starts, so at most one recording
			// of the last station is requested at a time.
			RecordService.stopRecordService(getContext());
			String lastStationName = TrackData.getInstance()
					.getLastStationName();
			String lastStationURL = TrackData.getInstance()
					.getLastStationURL();
			// Unlike playback, the record request carries no station ID, only the name and stream
			// URL.
			MediaServiceInfo service = new MediaServiceInfo();
			service.setName(lastStationName);
			service.setStreamUrl(lastStationURL);
			RecordService.startRecordService(getActivity(), service);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (connectionLayout != null) {
			connectionLayout.init(TrackData.getInstance().getLastStation());
		}
		// Reads the current music stream volume into the seek bar; any failure here is swallowed
		// and leaves the bar at its previous position.
		try {
			AudioManager audioManager = (AudioManager) getActivity()
					.getSystemService(Context.AUDIO_SERVICE);
			int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			volControl.setProgress(curVolume);
			Log.e("onResume", "");
		} catch (Throwable t) {

		}
		String lastStationName = TrackData.getInstance().getLastStationName();
		// Without a stored station name, the label shows "unknown stream" if the service is
		// playing anyway, and "no stream started" otherwise.
		if (lastStationName == null) {
			if (MusicService.isPlaying()) {
				lastStationName = getString(R.string.unknown_stream);
			} else {
				lastStationName = getString(R.string.no_stream_started);
			}
		}

		if (stationName != null) {
			stationName.setText(lastStationName);
		}
		if (play != null) {
			play.setSelected(MusicService.isPlaying());
		}
		updateMetadata();
		updateSimilarTracks();
	}

	/**
	 * Starts two background lookups only when the service has metadata with an artist. The title
	 * may be null. Each task fills its list in onPostExecute, and only if the fragment still has
	 * an activity by then, because the tasks can finish after it has been detached.
	 */
	protected void updateSimilarTracks() {
		MusicService service = MusicService.getInstance();
		Track similarTrack = null;
		if (service != null) {
			MediaMetadataCompat metadata = service.getMetadata();
			if (metadata != null && metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) != null) {
				similarTrack = new Track(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST),
						metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
			}
		}
		if (similarTrack != null) {

			AsyncTask<Track, Void, Collection<Artist>> similarArtist = new SimilarArtistAsyncTask() {

				@Override
				protected void onPostExecute(Collection<Artist> result) {
					super.onPostExecute(result);
					FragmentActivity activity = DashboardFragment.this.getActivity();
					if (activity != null) {
						BaseAdapter adapter = new SimilarArtistAdapter(
								DashboardFragment.this.getActivity(), result);
						similarArtistList.setAdapter(adapter);
					}
				}

			};

			AsyncTask<Track, Void, Collection<de.umass.lastfm.Track>> similarTitle = new SimilarTrackAsyncTask() {

				@Override
				protected void onPostExecute(
						Collection<de.umass.lastfm.Track> result) {
					super.onPostExecute(result);
					FragmentActivity activity = DashboardFragment.this.getActivity();
					if (activity != null) {
						// The title adapter comes from InjectionRegistry with the activity and
						// result as arguments, and the same object also serves as the list's item
						// click listener.
						SimilarTitleAdapter adapter = InjectionRegistry.get()
								.getInstance(SimilarTitleAdapter.class, activity,
										result);
						similarTrackList.setAdapter(adapter);
						similarTrackList.setOnItemClickListener(adapter);
					}
				}

			};

			similarTitle.execute(similarTrack);
			similarArtist.execute(similarTrack);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(this.trackupdateReceiver);
	}

	/**
	 * Posts to the UI thread because it is reached from the broadcast receiver as well as from
	 * onResume. Artist "A" and title "B" show as "A - B"; with no service or no metadata the text
	 * is just " - ". Any error is logged, not thrown.
	 */
	private void updateMetadata() {
		try {
			if (getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						TextView meta = (TextView) rootView
								.findViewById(R.id.song_meta);
						MusicService service = MusicService.getInstance();
						MediaMetadataCompat metadata = null;
						if (service != null) {
							metadata = service.getMetadata();
						}
						if (metadata != null) {
							String artist = metadata
									.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
							String title = metadata
									.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
							StringBuilder sb = new StringBuilder();
							sb.append(TextUtils.toEmptyNullable(artist));
							sb.append(" - ");
							sb.append(TextUtils.toEmptyNullable(title));
							meta.setText(sb.toString());
						} else {
							meta.setText(" - ");
						}
					}
				});
			}
		} catch (Throwable t) {
			Log.e(TAG, t.getMessage(), t);
		}
	}

	@Override
	public String getAnalyticsId() {
		return "Dashboard";
	}

	@Override
	protected String getTitle() {
		return getString(R.string.navdrawer_item_home);
	}

	/**
	 * Non-static inner class, so each broadcast reaches the fragment instance that registered it.
	 */
	public class TrackMediaServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			DashboardFragment.this.updateMetadata();
		}

	}

}
