/*
 * Shows SongInfoFragment for the artist and title passed as extras, starting the analytics tracker
 * before the layout is set.
 */
package com.jalrinor.radio.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;

import basic.radio.base.R;

import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.radio.base.fragments.SongInfoFragment;

public class TrackDetailActivity extends ActionBarActivity {
	public static final String EXTRA_ARTIST = "extra_artist";

	public static final String EXTRA_TITLE = "extra_title";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AnalyticsManager.initializeAnalyticsTracker(getApplicationContext());

		setContentView(R.layout.activity_track_detail);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Either string is null when its extra is absent, and SongInfoFragment.create receives it
		// as is.
		String artist = getIntent().getExtras().getString(EXTRA_ARTIST);
		String title = getIntent().getExtras().getString(EXTRA_TITLE);

		Fragment songInfo = SongInfoFragment.create(artist, title);
		// Puts the fragment into track_detail_container of the layout set above, so setContentView
		// must come first.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.track_detail_container, songInfo).commit();
	}
}
