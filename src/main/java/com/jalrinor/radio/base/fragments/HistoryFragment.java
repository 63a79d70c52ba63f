/*
 * Lists the local track history, newest first, and opens the song screen for a tapped track by its
 * gid.
 */
package com.jalrinor.radio.base.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import basic.radio.base.R;

import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.media.RadioApplication;
import com.jalrinor.media.radio.sql.TrackHistoryEntity;
import com.jalrinor.radio.base.SongInfoActivity;
import com.jalrinor.radio.base.adapter.HistoryAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The tracks heard, newest first, from the local history table; a tap opens the song on the base
 * song screen, which reads the local history.
 */
public class HistoryFragment extends MaterialFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_track_history, container, false);
		ListView list = (ListView) rootView.findViewById(R.id.track_history_list);
		// The empty view appears in place of the list when no tracks are stored.
		list.setEmptyView(rootView.findViewById(R.id.track_history_empty));
		RadioApplication application = (RadioApplication) getActivity().getApplicationContext();
		List<TrackHistoryEntity> tracks = application.getDatasource().getHistoryTable().getAllData();
		// Reverses the list getAllData returned, in place, so the last row stored is shown first.
		// For stored rows A, B, C the list shows C, B, A.
		Collections.reverse(tracks);
		// The adapter receives an array copy, so later changes to the list do not reach it.
		list.setAdapter(new HistoryAdapter(getActivity(), R.layout.list_item_track,
				tracks.toArray(new TrackHistoryEntity[tracks.size()])));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the adapter, so the position is the reversed one that the
				// user sees.
				TrackHistoryEntity track = (TrackHistoryEntity) parent.getItemAtPosition(position);
				// Only the gid is passed on; SongInfoActivity looks the song up from it.
				startActivity(new Intent(getActivity(), SongInfoActivity.class).putExtra(SongInfoActivity.EXTRA_GID, track.getGid()));
			}
		});
		return rootView;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.navdrawer_item_history);
	}
}
