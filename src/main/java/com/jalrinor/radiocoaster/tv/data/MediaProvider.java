/*
 * Reads the categories the app's radio service reports and, for each, asks that service for its
 * suggestions, gathering their stations into one list per category. The result maps a display
 * label to its station list, in category iteration order, and is also kept in a static field,
 * while a second static map indexes the same stations by gid as a string. Each call replaces both
 * static maps with fresh ones.
 */
package com.jalrinor.radiocoaster.tv.data;

import android.content.Context;
import android.util.Log;

import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.RadiocoasterApplication;
import com.jalrinor.radiocoaster.service.Category;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;
import com.jalrinor.radiocoaster.service.Suggestion;
import com.jalrinor.radiocoaster.service.SuggestionCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds the lists of suggested stations per category from the radio service.
 */
public class MediaProvider {
    private static final String TAG = LogHelper.makeLogTag(MediaProvider.class);
    private static HashMap<String, List<Station>> sStationList;
    private static HashMap<String, Station> sStationListById;
    
    /**
     * Builds the station lists keyed by category label; empty if no categories are available.
     */
	public static HashMap<String, List<Station>> buildMedia(Context mContext) {
    	RadiocoasterApplication app = (RadiocoasterApplication)mContext.getApplicationContext();
    	RadiocoasterRemoteService rService = app.getRadioService();
    	Collection<Category> categories = rService.getAvailableCategories();
        // Both maps are created before the empty check, so on failure the statics end up empty
        // rather than holding the previous call's data.
        sStationList = new LinkedHashMap<String, List<Station>>();
        sStationListById = new HashMap<String, Station>();
        if (ListUtils.isNullOrEmpty(categories)) {
            Log.e(TAG, "An error occurred fetching stations.");
            return sStationList;
        }
        int cLength = categories.size();
        Log.d(TAG, "category #: "+cLength);
        for(Category cEntry: categories) {
        	String categoryStr = cEntry.getName();
        	// Category names must be numeric; a name that is not throws NumberFormatException out
        	// of this method.
        	int catId = Integer.parseInt(categoryStr);
        	List<Station> list = new ArrayList<Station>();
        	String title = SuggestionCategory.getLabel(mContext, catId);
            
            Collection<Suggestion> sLst = rService.getSuggestions(catId);
            for(Suggestion sEntry: sLst) {
            	Station station = sEntry.getStation();
            	sStationListById.put(""+station.getGid(), station);
            	list.add(station);
            }
            // Two categories that resolve to the same label collide here, and the later list
            // replaces the earlier one.
            sStationList.put(title, list);
        }
        return sStationList;
    }
}
