/*
 * Array adapter that renders station rows with name, description and a lazily loaded thumbnail.
 * Each adapter owns a BitmapManager that uses the generic music icon as its placeholder, and
 * getView reuses recycled rows before filling them.
 */
package com.jalrinor.radio.base.gui;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.radio.base.lazy.BitmapManager;

public class LazyStationAdapter extends ArrayAdapter<StationEntity> {
	final protected int layoutResourceId;
	private final Context context;
	private final BitmapManager manager;

	public LazyStationAdapter(final Activity context, final int layoutResourceId,
	                          final StationEntity[] data) {
		super(context, layoutResourceId, data);

		this.layoutResourceId = layoutResourceId;
		this.context = context;
		manager = new BitmapManager(context);
		manager.setPlaceholder(BitmapFactory.decodeResource(context.getResources(),
				R.drawable.realvista_general_music_32));
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View row = convertView;
		if (convertView == null) {
			// The context passed to the constructor must be an Activity, since its inflater is
			// used here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}

		ImageView thumb_image = (ImageView) row.findViewById(R.id.station_image);
		TextView title = (TextView) row.findViewById(R.id.station_title);
		TextView desc = (TextView) row.findViewById(R.id.station_description);

		StationEntity st = super.getItem(position);
		if (st != null) {
			title.setText(st.getName());
			desc.setText(st.getDescription());

			String thumbUrl = st.getThumbUrl();
			if (thumbUrl != null) {
				// Thumbnails are requested at 48 by 48 pixels; a row without a URL gets the
				// default music icon, so a recycled row does not keep an older image.
				manager.loadBitmap(thumbUrl, thumb_image, 48, 48);
			} else {
				thumb_image.setImageResource(R.drawable.realvista_general_music_32);
			}
		}
		return row;
	}
}
