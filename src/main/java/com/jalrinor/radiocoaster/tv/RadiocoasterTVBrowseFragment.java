/*
 * Builds the TV home in the background: one row for each category MediaProvider returns, filled
 * with station cards that open the station when clicked.
 */
package com.jalrinor.radiocoaster.tv;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v17.leanback.app.BrowseFragment;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.HeaderItem;
import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v17.leanback.widget.OnItemViewClickedListener;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.Row;
import android.support.v17.leanback.widget.RowPresenter;

import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.tv.data.MediaProvider;
import com.jalrinor.radiocoaster.tv.presenter.CardPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The TV home: a row of station cards per suggestion category; a card opens its station.
 */
public class RadiocoasterTVBrowseFragment extends BrowseFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.app_name));
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                // The cast holds because every card added below is a Station.
                RadiocoasterTVStationDetailActivity.showStation(getActivity(), (Station) item);
            }
        });
        new AsyncTask<Void, Void, HashMap<String, List<Station>>>() {
            @Override
            protected HashMap<String, List<Station>> doInBackground(Void... params) {
                // Runs off the main thread; the map's keys are the row titles.
                return MediaProvider.buildMedia(getActivity());
            }

            @Override
            protected void onPostExecute(HashMap<String, List<Station>> media) {
                ArrayObjectAdapter rows = new ArrayObjectAdapter(new ListRowPresenter());
                CardPresenter cardPresenter = new CardPresenter();
                // A HashMap has no fixed iteration order, so the order of the rows is not fixed
                // either.
                for (Map.Entry<String, List<Station>> category : media.entrySet()) {
                    ArrayObjectAdapter cards = new ArrayObjectAdapter(cardPresenter);
                    for (Station station : category.getValue()) {
                        cards.add(station);
                    }
                    // The header id is the row's index at the time it is added: 0, 1, 2 and so on.
                    rows.add(new ListRow(new HeaderItem(rows.size(), category.getKey()), cards));
                }
                setAdapter(rows);
            }
        }.execute();
    }
}
