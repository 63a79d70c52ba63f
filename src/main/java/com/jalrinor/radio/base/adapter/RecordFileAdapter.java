/*
 * Shows recorded files in a list, one row per File from the base RecordListAdapter, with the file
 * name as the title and an empty description. Rows are always inflated from list_record_row,
 * whatever layout ID the constructor received.
 */
package com.jalrinor.radio.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import basic.radio.base.R;

import com.jalrinor.media.radio.fragment.RecordListAdapter;

import java.io.File;

public class RecordFileAdapter extends RecordListAdapter {

	public RecordFileAdapter(Activity context, int layoutResourceId,
			File[] data) {
		super(context, layoutResourceId, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so root layout parameters from the row XML are not
			// applied.
			view = vi.inflate(R.layout.list_record_row, null);

		}

		TextView title = (TextView) view.findViewById(R.id.record_title);
		TextView description = (TextView) view
				.findViewById(R.id.record_description);

		File row = super.getItem(position);

		title.setText(row.getName());
		// The description is cleared on each bind so a recycled row never keeps older text.
		description.setText("");

		return view;
	}
}
