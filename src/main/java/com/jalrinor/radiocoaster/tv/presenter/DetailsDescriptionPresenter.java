/*
 * Fills the three text slots of a leanback details description from a Station: its name as title,
 * its location as subtitle and its description as body.
 */
package com.jalrinor.radiocoaster.tv.presenter;

import android.support.v17.leanback.widget.AbstractDetailsDescriptionPresenter;

import com.jalrinor.radio.base.service.Station;

/**
 * Describes a station on its TV details screen: its name, where it is from, and its description.
 */
public class DetailsDescriptionPresenter extends AbstractDetailsDescriptionPresenter {

    @Override
    protected void onBindDescription(ViewHolder viewHolder, Object item) {
        // The cast assumes every item bound here is a Station; any other item throws
        // ClassCastException.
        Station station = (Station) item;
        viewHolder.getTitle().setText(station.getName());
        viewHolder.getSubtitle().setText(station.getLocation());
        viewHolder.getBody().setText(station.getDescription());
    }
}
