/*
 * Dialog fragment for picking a radio station for an alarm. Each change to the text field starts a
 * search through IRadioRemoteService on its own background task, and the loading view is shown
 * while it runs. A result is shown only if its query still equals the field's current text.
 * Tapping a row dismisses the dialog and passes the Station to the callback given to
 * setSelectionCallback. One search with the field's current text runs as soon as the view exists.
 */
package com.jalrinor.radio.base.alarm;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import basic.radio.base.R;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.ObjectUtils;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.text.TextWatcherAdapter;
import com.jalrinor.radio.base.adapter.StationAdapter;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radio.base.service.Station;

import java.util.Collection;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SelectStationDialog extends DialogFragment {
	private static final String TAG = Logger.makeLogTag(SelectStationDialog.class);
	
	/**
	 * Resolved in onCreate and used by every SearchTask on its worker thread.
	 */
	private IRadioRemoteService service;
	private ListView listView;
	private EditText input;
	private View loadingView;
	private View contentView;
	private StationSelectionCallback mSelectionCallback;

	public void setSelectionCallback(StationSelectionCallback callback) {
		mSelectionCallback = callback;
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		service = InjectionRegistry.get().getInstance(IRadioRemoteService.class, getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_station_select, container);
		
		listView = (ListView) view.findViewById(R.id.alarm_dialog_list);
		View empty = view.findViewById(R.id.alarm_dialog_empty);
		input = (EditText) view.findViewById(R.id.alarm_dialog_input);
		contentView = view.findViewById(R.id.alarm_dialog_content);
		loadingView = view.findViewById(R.id.alarm_dialog_loading);
		
		// The list shows the empty view whenever its adapter has no rows.
		listView.setEmptyView(empty);

		input.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				Logger.d(TAG, "onQueryTextSubmit");
				// Every keystroke starts a new search; results that are out of date are dropped in
				// onPostExecute.
				performSearch(TextUtils.toEmptyNullable(s));
			}
		});

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Fills the list once the view exists, before the user types anything.
		performSearch(TextUtils.toEmptyNullable(input.getText()));
	}

	/**
	 * A new task is created for each search because an AsyncTask instance can only be executed
	 * once.
	 */
	protected void performSearch(String query) {
		SearchTask task = new SearchTask();
		task.execute(query);
	}

	/**
	 * The class TAG serves as the fragment's tag in the manager.
	 */
	public void show(FragmentManager manager) {
		super.show(manager, TAG);
	}

	static public interface StationSelectionCallback {
		void onStationSelected(Station station);
	}

	class SearchTask extends AsyncTask<String, Void, Collection<Station>> {
		/**
		 * Set on the worker thread and read in onPostExecute to check whether this result is still
		 * the latest.
		 */
		private String query;
		private final String TAG = LogHelper.makeLogTag(SearchTask.class.getSimpleName());
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// INVISIBLE keeps the content's space in the layout while the loading view is shown.
			contentView.setVisibility(View.INVISIBLE);
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		protected Collection<Station> doInBackground(String... params) {
			Logger.d(TAG, "doInBackground");
			query = params[0];
			return service.searchStation(query);
		}

		@Override
		protected void onPostExecute(Collection<Station> models) {
			super.onPostExecute(models);
			Logger.d(TAG, "onPostExecute");

			FragmentActivity activity = getActivity();

			// Example: if the user types "ra" and then "rad", the result for "ra" no longer
			// matches the field and is dropped, and the loading view stays up until the result for
			// "rad" arrives.
			if (ObjectUtils.equals(query, TextUtils.toEmptyNullable(input.getText()))) {
					Station[] stationlist = models.toArray(new Station[models.size()]);
					final StationAdapter stationAdapter = new StationAdapter(activity, R.layout.list_item_station_alarm, stationlist);
					listView.setAdapter(stationAdapter);
					contentView.setVisibility(View.VISIBLE);
					loadingView.setVisibility(View.INVISIBLE);

					// The listener is set again with each new adapter, so a tapped position is
					// looked up in the rows on screen.
					listView.setOnItemClickListener(new ListView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The dialog is dismissed before the callback runs, and the chosen
							// station is only logged if no callback was set.
							dismiss();
							Station station = (Station) stationAdapter.getItem(position);

							if (mSelectionCallback != null) {
								mSelectionCallback.onStationSelected(station);
							} else {
								Logger.w(TAG, "No callback specified.");
							}

						}
					});
			}


		}
	}
}
