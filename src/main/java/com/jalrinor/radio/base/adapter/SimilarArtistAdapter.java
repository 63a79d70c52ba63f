/*
 * Shows similar artists as rows of name plus a 48x48 thumbnail loaded by a BitmapManager from the
 * artist's medium image URL. The Collection is copied into an array for ArrayAdapter, so it must
 * be non-null. The layout passed to super is list_station_row, but getView always inflates
 * list_similar_row itself.
 */
package com.jalrinor.radio.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.radio.base.lazy.BitmapManager;

import de.umass.lastfm.Artist;
import de.umass.lastfm.ImageSize;

import java.util.Collection;

public class SimilarArtistAdapter extends ArrayAdapter<Artist> {

	private final BitmapManager manager;

	public SimilarArtistAdapter(Context context,
			Collection<Artist> result) {
		super(context, R.layout.list_station_row, result.toArray(new Artist[result
				.size()]));
		this.manager = new BitmapManager(context);		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		if (convertView == null) {
			LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
			row = inflater.inflate(R.layout.list_similar_row, parent, false);
		}

		// Retrieve editable layout elements
		ImageView thumb_image = (ImageView) row
				.findViewById(R.id.station_image);
		TextView title = (TextView) row.findViewById(R.id.station_title);
		TextView desc = (TextView) row.findViewById(R.id.station_description);
		// The placeholder is set only on a fresh row. A recycled row keeps its previous image
		// until the manager loads the new one, unless the URL is empty.
		if (convertView == null) {
			// set default image placeholder
			thumb_image.setImageResource(R.drawable.realvista_general_music_32);
		}
		Artist artist = super.getItem(position);
		if (artist != null) {
			// Set artist name text
			title.setText(artist.getName());

			// Load an image to the icon if the artist data contains one
			String thumbUrl = artist.getImageURL(ImageSize.MEDIUM);
			// Both null and empty URLs fall through to the placeholder. The description view is
			// never set for artists.
			if (!TextUtils.isEmpty(thumbUrl)) {
				manager.loadBitmap(thumbUrl, thumb_image, 48, 48);
			} else {
				// Else set default image placeholder
				thumb_image
						.setImageResource(R.drawable.realvista_general_music_32);
			}
		}

		return row;
	}

}
