/*
 * Shows the stations returned by StationLoader in a plain list view built in code rather than from
 * a layout. Each StationXML becomes one row rendered through its toString by the simple list item
 * layout. The adapter is kept in a field so the click handler can map a clicked position back to
 * its station.
 */
package com.jalrinor.radio.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalrinor.media.xml.StationLoader;
import com.jalrinor.media.xml.StationXML;

public class ChannelFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private ArrayAdapter<StationXML> arrayAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());

		StationLoader loader = new StationLoader(getActivity());
		arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, loader.getList());

		listView.setAdapter(arrayAdapter);
		// Typed text is passed to the adapter's filter, narrowing the rows by their string form.
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(this);
		// A cache colour hint of 0 (transparent) stops the list from drawing an opaque background
		// while it scrolls.
		listView.setCacheColorHint(0);
		return listView;
	}

	@Override
	public void onItemClick(AdapterView parentView, View childView, int position, long l) {
		// Positions match the adapter's current rows, so the lookup follows any active text
		// filter.
		StationXML item = arrayAdapter.getItem(position);
		getActivity();
	}
}
