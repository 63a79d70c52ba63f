/*
 * Compound view that shows the current stream's name and status, with stop, play and pause buttons
 * that drive MusicService. init inflates the layout into this view and fills the texts from the
 * running service instance; statusChanged later updates them from a broadcast intent on the UI
 * thread. The button handlers and statusChanged cast the view's context to Activity, so the view
 * must live in an activity.
 */
package com.jalrinor.radio.base.gui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.media.radio.service.MusicService;

/**
 * View with informations about the actual stream.
 */
public class StationInfoView extends RelativeLayout {

	private static final String TAG = "StationInfoView";
	private TextView title;
	private TextView secondary;

	public StationInfoView( final Context context, final AttributeSet attrs, final int defStyle) {
		super( context, attrs, defStyle);
		init();
	}

	public StationInfoView( final Context context, final AttributeSet attrs) {
		super( context, attrs);
		init();
	}

	public StationInfoView( final Context context) {
		super( context);
		init();
	}

	protected void init() {
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) getContext().getSystemService( infService);
		// Attaching to this layout makes the inflated children part of this view, and findViewById
		// below searches them.
		View layout = li.inflate( R.layout.view_station_info, this, true);

		// Don't do the initialisation in Editor View
		if (!isInEditMode()) {

			title = (TextView) layout.findViewById( R.id.station_info_title);
			secondary = (TextView) layout.findViewById( R.id.station_info_secondary);
			MusicService s = MusicService.getInstance();
			// With no MusicService instance, the texts keep their layout defaults.
			if (s != null) {
				int status = s.getCurrentStatus();
				String message = MusicService.getStatusMessage( getContext(), status);
				secondary.setText( message);
				title.setText( s.getStreamName());
			}
			final ImageButton stop = (ImageButton) layout.findViewById( R.id.station_info_stop);
			final ImageButton play = (ImageButton) layout.findViewById( R.id.station_info_play);
			final ImageButton pause = (ImageButton) layout.findViewById( R.id.station_info_pause);
			// The pause button is hidden from the start, so only stop and play are shown.
			pause.setVisibility( View.GONE);
			stop.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick( final View v) {
					Activity ac = (Activity) getContext();
					// The stop button pauses the service, then initializes the analytics tracker
					// and sends a Radio/Stop/Stationinfo event with value 0.
					MusicService.pauseRadioService( ac);
					String category = "Radio";
					String action = "Stop";
					String label = "Stationinfo";
					AnalyticsManager.initializeAnalyticsTracker( getContext().getApplicationContext());
					AnalyticsManager.sendEvent( category, action, label, (long) 0);
				}
			});
			play.setOnClickListener( new OnClickListener() {

				@Override
				public void onClick( final View v) {
					Activity ac = (Activity) getContext();
					// Starts the service with no MediaServiceInfo, unlike the station list, which
					// passes the selected station.
					MusicService.startRadioService( ac, null);
				}
			});

			pause.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick( final View v) {
					Activity ac = (Activity) getContext();
					// The pause button stops the service and sends its event without the tracker
					// initialization that the stop handler performs.
					MusicService.stopRadioService( ac);
					String category = "Radio";
					String action = "Pause";
					String label = "Stationinfo";
					AnalyticsManager.sendEvent( category, action, label, (long) 0);
				}
			});
		}
	}

	/**
	 * Gets fired when a status related to the music service changes
	 * 
	 * @param intent
	 *            The Intent
	 */
	public void statusChanged( final Intent intent) {
		Logger.d( TAG, "onReceive");
		Bundle ext = intent.getExtras();

		// Bundle.getInt yields 0 when "extra_status" is absent; both values are read on the
		// calling thread, and only the text updates are posted to the UI thread.
		int status = ext.getInt( "extra_status");
		final String name = ext.getString( "extra_name");
		Activity ac = (Activity) getContext();
		ac.runOnUiThread( new Runnable() {
			@Override
			public void run() {
				StationInfoView.this.title.setText( name);
				String message = MusicService.getStatusMessage( getContext(), status);
				StationInfoView.this.secondary.setText( message);

			}
		});
	}

	/**
	 * Gets fired when the meta data related to the stream (== song name)
	 * 
	 * @param intent
	 *            The intent
	 */
	public void metaChanged( final Intent intent) {
		Logger.d( TAG, "onReceive");
		Bundle ext = intent.getExtras();
		// Artist and song are read from the extras; Bundle.getString returns null for a missing
		// key.
		String artist = ext.getString( "metadata_artist");
		String songName = ext.getString( "metadata_song");
	}
}
