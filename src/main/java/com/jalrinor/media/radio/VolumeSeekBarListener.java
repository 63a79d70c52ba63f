/*
 * Binds a seek bar to the music stream: the constructor copies the stream's maximum and current
 * volume into the bar and installs itself as its listener, and each drag by the user writes the
 * volume back.
 */
package com.jalrinor.media.radio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Lets a seek bar set the music volume: its range is the music stream's.
 */
public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private final AudioManager audioManager;

	public VolumeSeekBarListener(Activity activity, SeekBar seekBar) {
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		seekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Installed last, so the initial setProgress call doesn't reach this listener.
		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only changes made by the user set the volume; flags of 0 show no system volume panel and
		// play no sound.
		if (fromUser) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
