/*
 * Holds one suggested station with the optional user, track and tag that explain it, plus a
 * category id and a time. retrieveReason turns these into a localized reason, taking the first
 * source present in the order user, tag, track.
 */
package com.jalrinor.radiocoaster.service;

import android.content.Context;

import com.jalrinor.eurocast.backend.radioAPI.model.TagBean;
import com.jalrinor.eurocast.backend.radioAPI.model.TrackBean;
import com.jalrinor.eurocast.backend.radioAPI.model.UserBean;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.R;

import java.util.Date;

public class Suggestion {

    /*
     * the station.
     */
    private Station station;

    /*
     * the user
     */
    UserBean user;

    /*
     * the track
     */
    TrackBean trackBean;
    /**
     * The tag behind the suggestion. In retrieveReason it outranks the track but not the user.
     */
    TagBean tagBean;

    /**
     * Stays -1 until setCategoryID is called. retrieveReason does not read this field.
     */
    private int categoryID = -1;

    Date time;

    public Suggestion() {

    }

    public void setStation(final Station station) {
        this.station = station;
    }

    public Station getStation() {
        return station;
    }

    public void setUser(final UserBean user) {
        this.user = user;
    }

    public UserBean getUser() {
        return user;
    }

    public TrackBean getTrackBean() {
        return trackBean;
    }

    public TagBean getTagBean() {
        return tagBean;
    }

    public void setTagBean(final TagBean tagBean) {
        this.tagBean = tagBean;
    }

    public void setTrackBean(final TrackBean trackBean) {
        this.trackBean = trackBean;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(final int categoryID) {
        this.categoryID = categoryID;
    }

    public void setTime(final Date time) {
        this.time = time;
    }

    /**
     * Example: with no user but a tag named "jazz", it formats the tag reason with "jazz". With no
     * user, tag or track, it returns the suggestions_me text.
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    public String retrieveReason(final Context context) {
        String message;
        // always 0, so the time-based reason is never chosen
        int categoryID = 0;
        UserBean user = getUser();
        TrackBean track = getTrackBean();
        TagBean tag = getTagBean();
        if (user != null) {
            message = context.getString(R.string.suggestions_reason_user, user.getFirstName());
        } else if (tag != null) {
            message = context.getString(R.string.suggestions_reason_tag, tag.getName());
        } else if (track != null) {
            message = context.getString(R.string.suggestions_reason_track, track.getArtist());
        } else if (categoryID != 0) {
            message = context.getString(R.string.suggestions_reason_time);
        } else {
            message = context.getString(R.string.suggestions_me);
        }
        return message;
    }

}
