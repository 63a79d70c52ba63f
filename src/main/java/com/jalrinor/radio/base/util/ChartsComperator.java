/*
 * Orders stations by ascending play count, so the least played station sorts first.
 */
package com.jalrinor.radio.base.util;

import com.jalrinor.media.radio.sql.StationEntity;

import java.util.Comparator;

public class ChartsComperator implements Comparator<StationEntity> {

    @Override
    public int compare(StationEntity e1, StationEntity e2) {
        return e1.getPlayCount().compareTo(e2.getPlayCount());
    }

}
