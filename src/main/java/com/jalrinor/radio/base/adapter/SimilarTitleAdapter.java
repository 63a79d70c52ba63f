/*
 * Shows similar tracks as rows of track name, artist and a 48x48 thumbnail loaded by a
 * BitmapManager from the track's medium image URL. It takes its rows from a Collection copied into
 * an array, so the collection must be non-null. The dashboard also registers it as the list's item
 * click listener, and onItemClick has an empty body.
 */
package com.jalrinor.radio.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.radio.base.lazy.BitmapManager;

import de.umass.lastfm.ImageSize;
import de.umass.lastfm.Track;

import java.util.Collection;

public class SimilarTitleAdapter extends ArrayAdapter<Track> implements
		AdapterView.OnItemClickListener {

	private final BitmapManager manager;

	public SimilarTitleAdapter(Context context,
			Collection<de.umass.lastfm.Track> result) {
		super(context, R.layout.list_similar_row, result
				.toArray(new de.umass.lastfm.Track[result.size()]));
		this.manager = new BitmapManager(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		if (convertView == null) {
			LayoutInflater inflater = ((Activity) getContext())
					.getLayoutInflater();
			row = inflater.inflate(R.layout.list_similar_row, parent, false);
		}

		// Retrieve editable layout elements
		ImageView thumb_image = (ImageView) row
				.findViewById(R.id.station_image);
		TextView title = (TextView) row.findViewById(R.id.station_title);
		TextView desc = (TextView) row.findViewById(R.id.station_description);
		// As in the artist adapter, only fresh rows get the placeholder here; recycled rows rely
		// on the load below or the else branch.
		if (convertView == null) {
			// set default image placeholder
			thumb_image.setImageResource(R.drawable.realvista_general_music_32);
		}
		Track track = super.getItem(position);
		if (track != null) {
			// Set track name text
			title.setText(track.getName());

			// Set artist as description text
			desc.setText(track.getArtist());

			// Load an image to the icon if the track data contains one
			String thumbUrl = track.getImageURL(ImageSize.MEDIUM);
			// Only null falls back to the placeholder. An empty string is still passed to the
			// manager, unlike the artist adapter, which also checks for emptiness.
			if (thumbUrl != null) {
				manager.loadBitmap(thumbUrl, thumb_image, 48, 48);
			} else {
				// Else set default image placeholder
				thumb_image
						.setImageResource(R.drawable.realvista_general_music_32);
			}
		}

		return row;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
	}

}
