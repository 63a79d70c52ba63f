/*
 * Gives cached results of three info lookups a five-minute lifetime and leaves every other method
 * to the inherited default policy.
 */
package com.jalmerex.android;

import de.umass.lastfm.cache.DefaultExpirationPolicy;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Adds a 5-minute expiration length for artist.getinfo, track.getinfo, and tag.getinfo
 */
public class AndroidExpirationPolicy extends DefaultExpirationPolicy {

    protected static final Set<String> FIVE_MINUTE_METHODS;
    protected static final long FIVE_MINUTES = 1000 * 60 * 5;

    static{
        FIVE_MINUTE_METHODS = new HashSet<String>();
        // Entries must stay lowercase, because the lookup lowercases the method name before
        // checking this set.
        FIVE_MINUTE_METHODS.add("artist.getinfo");
        FIVE_MINUTE_METHODS.add("tag.getinfo");
        FIVE_MINUTE_METHODS.add("track.getinfo");
    }


    @Override
    public long getExpirationTime(String method, Map<String, String> params) {
        // Lets "Artist.getInfo" match "artist.getinfo"; the lowercased name is also what the
        // inherited policy receives.
        method = method.toLowerCase();
        if( FIVE_MINUTE_METHODS.contains(method) ){
            return FIVE_MINUTES;
        } else {
            return super.getExpirationTime(method, params);
        }
    }
}
