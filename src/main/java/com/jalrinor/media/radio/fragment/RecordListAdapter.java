/*
 * Fills a row layout for each recording file; the layout must contain text views with ids
 * record_title and record_description.
 */
package com.jalrinor.media.radio.fragment;

import android.app.Activity;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrinor.media.R;

import java.io.File;

/**
 * One row per recording: its name, and its size and time.
 */
public class RecordListAdapter extends ArrayAdapter<File> {

	/**
	 * Kept as an Activity to reach its layout inflater.
	 */
	protected final Activity context;
	private final int layoutResourceId;

	public RecordListAdapter(Activity context, int layoutResourceId, File[] data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when the list supplies one; inflating against the parent without
		// attaching gives it the right layout params.
		View view = convertView != null ? convertView : context.getLayoutInflater().inflate(layoutResourceId, parent, false);
		File file = getItem(position);
		((TextView) view.findViewById(R.id.record_title)).setText(file.getName());
		((TextView) view.findViewById(R.id.record_description)).setText(Formatter.formatShortFileSize(context, file.length())
				+ ", " + DateUtils.getRelativeTimeSpanString(file.lastModified()));
		return view;
	}
}
