/*
 * Sorts stations by name.
 */
package com.jalrinor.radio.base.util;

import com.jalrinor.media.radio.sql.StationEntity;

import java.util.Comparator;

/**
 * Orders stations by name using String's case-sensitive comparison.
 */
public class StationComparator implements Comparator<StationEntity> {

    @Override
    public int compare(StationEntity e1, StationEntity e2) {
        // Both names must be non-null. Uppercase sorts before lowercase, so "Zeta" comes before
        // "alpha".
        return e1.getName().compareTo(e2.getName());
    }

}
