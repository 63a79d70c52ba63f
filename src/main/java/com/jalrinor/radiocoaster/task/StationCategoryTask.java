/*
 * Fetches station suggestions for one integer key off the main thread, through the remote service
 * held by the application. It then appends them on the main thread to a list the caller owns and
 * tells the caller's adapter to redraw. Any failure during the fetch is logged and turned into an
 * empty result.
 */
package com.jalrinor.radiocoaster.task;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.radiocoaster.RadiocoasterApplication;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;
import com.jalrinor.radiocoaster.service.Suggestion;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Loads the station suggestions for a category and appends them to the list.
 */
public class StationCategoryTask extends AsyncTask<Integer, Void, Collection<Suggestion>>
{

    private static final String TAG                = LogHelper.makeLogTag(StationCategoryTask.class);

    private Context             context;

    private RecyclerView.Adapter      adapter;
    private List<Suggestion>    stationList;

    /**
     * The list and adapter are kept by reference; the task appends to this same list object rather
     * than replacing it.
     */
    public StationCategoryTask(Context context, RecyclerView.Adapter adapter, List<Suggestion> stationList)
    {
        this.context = context;
        this.adapter = adapter;
        this.stationList = stationList;
    }

    @Override
    protected Collection<Suggestion> doInBackground(Integer... params)
    {
        // Only the first argument is read, so execute must be given at least one value.
        Integer param = params[0];
        Collection<Suggestion> stations;
        try
        {
        	RadiocoasterApplication application = (RadiocoasterApplication) context.getApplicationContext();
        	RadiocoasterRemoteService radioService = application.getRadioService();        	
            stations = radioService.getSuggestions(param);
        } catch (Throwable t)
        {
            Log.d(TAG, t.getMessage(), t);
            // Any throwable, including a failed cast of the application context, becomes an empty
            // list, so the UI step still runs and adds nothing.
            stations = Collections.emptyList();
        }
        if (ListUtils.isNullOrEmpty(stations))
        {
            Log.d(TAG, "No results found for: " + param);
        }
        return stations;
    }

    @Override
    protected void onPostExecute(Collection<Suggestion> stations)
    {
        super.onPostExecute(stations);
        // A null result from the service leaves the list alone; an empty one adds nothing but
        // still triggers a redraw.
        if (stations != null)
        {
            try
            {
                stationList.addAll(stations);
                adapter.notifyDataSetChanged();
            } catch (Throwable t)
            {
                Log.d(TAG, t.getMessage(), t);
            }
        }
    }
}
