/*
 * Shows an equalizer and a waveform visualizer attached to the audio session of the playback
 * service's local media player. After the media service connects, RECORD_AUDIO permission is
 * requested. On grant, setup is posted to the UI thread and creates the Visualizer first, then the
 * Equalizer with one seek bar row per band. A failure or no active playback hides the content and
 * shows a status message instead, and both effects are released in onStop.
 */
package com.jalrinor.radio.base.fragments;

import android.Manifest;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.material.MaterialActivity;
import com.jalrinor.gui.material.PermissionCallback;
import com.jalrinor.media.MediaFragment;
import com.jalrinor.media.radio.VisualizerView;
import com.jalrinor.media.radio.playback.AbstractMediaPlayer;
import com.jalrinor.media.radio.playback.LocalPlayback;
import com.jalrinor.media.radio.playback.Playback;

public class EqualizerFragment extends MediaFragment {

	private static final String TAG = Logger.makeLogTag(EqualizerFragment.class);

	/**
	 * On any error mContentView is hidden and mStatusView, with its text in mStatusTextView, is
	 * shown in its place.
	 */
	private View mContentView;
	private View mStatusView;

	private TextView mStatusTextView;

	private ViewGroup mFrequenciesView;

	private Visualizer mVisualizer;

	private Equalizer mEqualizer;

	private VisualizerView mVisualizerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_equalizer, container, false);
		mVisualizerView = (VisualizerView) rootView.findViewById(R.id.equalizer_visualizer);

		mStatusTextView = (TextView) rootView.findViewById(R.id.equalizer_message);
		mStatusView = rootView.findViewById(R.id.equalizer_message_container);
		mContentView = rootView.findViewById(R.id.equalizer_content_container);

		mFrequenciesView = (LinearLayout) rootView.findViewById(R.id.equalizer_frequencies);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(TAG, "onCreate");
	}

	@Override
	protected void onServiceConnected() {
		super.onServiceConnected();
		MaterialActivity activity = (MaterialActivity) getActivity();
		// The Visualizer captures the audio output, which Android guards with RECORD_AUDIO; on
		// denial only the error text is shown.
		activity.requestPermission(Manifest.permission.RECORD_AUDIO, new PermissionCallback() {
			@Override
			public void permissionGranted() {
				performSetupUI();
			}

			@Override
			public void permissionDenied() {
				mContentView.setVisibility(View.GONE);
				mStatusView.setVisibility(View.VISIBLE);
				mStatusTextView.setText(R.string.equalizer_error);
			}
		});
	}

	protected void performSetupUI() {
		MaterialActivity activity = (MaterialActivity) getActivity();
		// Setup creates and adds views, so it runs on the UI thread; catching Throwable means a
		// failing effect constructor, for example on an unsupported session, shows the error
		// message instead of crashing.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					setupUI();
				} catch (Throwable t) {
					Logger.e(TAG, t.getMessage(), t);
					mContentView.setVisibility(View.GONE);
					mStatusView.setVisibility(View.VISIBLE);
					mStatusTextView.setText(R.string.equalizer_error);
				}
			}
		});
	}

	protected void setupUI() {
		setupVisualizerFxAndUI();
		setupEqualizerFxAndUI();
		// The visualizer is enabled only while something plays; if playback runs but no visualizer
		// was made because the session id was 0, the error message shows instead.
		if (mService.getPlayback() != null && mService.getPlayback().isPlaying()) {
			if (mVisualizer != null) {
				mVisualizer.setEnabled(true);
			} else {
				mContentView.setVisibility(View.GONE);
				mStatusView.setVisibility(View.VISIBLE);
				mStatusTextView.setText(R.string.equalizer_error);
			}

		} else {
			mContentView.setVisibility(View.GONE);
			mStatusView.setVisibility(View.VISIBLE);
			mStatusTextView.setText(R.string.equalizer_no_playback);
		}
	}

	private void setupEqualizerFxAndUI()

	{
		int audioSessionId = getAudioSessionID();
		// A session id of 0 means no local player was found, and an effect on session 0 would
		// attach to the global output mix, so nothing is built.
		if (audioSessionId > 0) {
			// Priority 0 is the normal priority for an audio effect.
			mEqualizer = new Equalizer(0, audioSessionId);
			mEqualizer.setEnabled(true);
			short bands = mEqualizer.getNumberOfBands();

			// Levels are in millibels; a range of -1500 to 1500, for example, gives labels of -15
			// dB and 15 dB through integer division by 100.
			final short minEQLevel = mEqualizer.getBandLevelRange()[0];
			final short maxEQLevel = mEqualizer.getBandLevelRange()[1];

			for (short i = 0; i < bands; i++) {
				// Copied to a final local so the listener below captures this band's own index.
				final short band = i;
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				// Inflated without a parent; it is attached by addView at the end of this
				// iteration.
				View frequencyItem = inflater.inflate(R.layout.view_item_freqency, null, false);
				TextView freqTextView = (TextView) frequencyItem.findViewById(R.id.equalizer_frequency_frequency);
				TextView minDbTextView = (TextView) frequencyItem.findViewById(R.id.equalizer_frequency_min);
				TextView maxDbTextView = (TextView) frequencyItem.findViewById(R.id.equalizer_frequency_max);
				SeekBar bar = frequencyItem.findViewById(R.id.equalizer_frequency_bar);
				// getCenterFreq returns millihertz, so dividing by 1000 gives hertz; 60000 becomes
				// 60 Hz.
				String frequencyText = mEqualizer.getCenterFreq(band) / 1000 + " Hz";
				short bandLevel = mEqualizer.getBandLevel(band);
				// A seek bar cannot go below 0, so it spans max minus min; with -1500 to 1500 the
				// bar maximum is 3000 and progress 1500 means a level of 0.
				int max = maxEQLevel - minEQLevel;

				String minText = minEQLevel / 100 + " dB";
				String maxText = maxEQLevel / 100 + " dB";
				minDbTextView.setText(minText);
				maxDbTextView.setText(maxText);
				freqTextView.setText(frequencyText);
				bar.setMax(max);
				// the bar starts at 0, which corresponds to minEQLevel
				bar.setProgress(bandLevel - minEQLevel);
				// The listener is set after setProgress, so the starting position is not written
				// back to the equalizer.
				bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Progress maps back by adding minEQLevel; progress 1000 with a minimum of
						// -1500 sets -500 millibels.
						mEqualizer.setBandLevel(band, (short) (minEQLevel + progress));
					}
				});
				mFrequenciesView.addView(frequencyItem);
			}

		}
	}

	private void setupVisualizerFxAndUI() {
		int audioSessionId = getAudioSessionID();
		if (audioSessionId > 0) {
			mVisualizer = new Visualizer(audioSessionId);
			// The largest supported capture size gives the most samples per frame; the rate is
			// half the maximum, and the two flags request waveform data only, with no FFT.
			mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
			mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
				@Override
				public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
					// Each captured waveform frame is handed to the view for drawing.
					mVisualizerView.updateVisualizer(bytes);
				}

				@Override
				public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
				}
			}, Visualizer.getMaxCaptureRate() / 2, true, false);
		}
	}

	/**
	 * Returns 0 unless the playback is a LocalPlayback whose media player exists; the cast assumes
	 * getMediaPlayer returns an AbstractMediaPlayer.
	 */
	private int getAudioSessionID() {
		Playback playback = mService.getPlayback();
		int audioSessionId = 0;
		if (playback instanceof LocalPlayback) {
			LocalPlayback localPlayback = (LocalPlayback) playback;
			AbstractMediaPlayer defaultMediaPlayer = (AbstractMediaPlayer) localPlayback.getMediaPlayer();
			if (defaultMediaPlayer != null) {
				audioSessionId = defaultMediaPlayer.getAudioSessionId();
			}
		}
		return audioSessionId;
	}

	/**
	 * Both effects hold audio resources and are released whenever the fragment stops; onStart
	 * connects again and makes new ones.
	 */
	@Override
	public void onStop() {
		super.onStop();
		// Either effect can be null when no session id was available during setup.
		if (mVisualizer != null) {
			mVisualizer.release();
		}
		if (mEqualizer != null) {
			mEqualizer.release();
		}
	}

	@Override
	protected String getTitle() {
		return getString(R.string.navdrawer_item_equalizer);
	}

	@Override
	public String getAnalyticsId() {
		return "Equalizer";
	}
}
