/*
 * Extends the stored station with the rating, listeners and tags that the radio API supplies.
 */
package com.jalrinor.radio.base.service;

import com.jalrinor.media.radio.sql.StationEntity;

import java.util.List;

/**
 * A station as the remote services hand it out: the stored station, with what the radio API adds
 * (its rating, listeners and tags).
 */
public class Station extends StationEntity {

    private Float rating;
    private List<Listener> radioListeners;
    private List<String> tags;

    /**
     * Accepts an Integer id and passes it on as a Long to StationEntity's setter: 42 becomes 42L,
     * and null stays null. The conditional keeps the boxed type, so a null is not unboxed.
     */
    public void setGid(Integer gid) {
        setGid(gid == null ? null : gid.longValue());
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public List<Listener> getRadioListeners() {
        return radioListeners;
    }

    public void setRadioListeners(List<Listener> radioListeners) {
        this.radioListeners = radioListeners;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
