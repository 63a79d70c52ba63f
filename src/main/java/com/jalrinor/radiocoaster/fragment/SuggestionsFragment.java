/*
 * Shows the suggestions for the inherited category: initData fetches them with the inherited
 * category and data on a background task. onPostExecute then either installs a SuggestionAdapter
 * or shows the empty view, and it hides the loading view in both cases. A fetch that throws is
 * logged and treated as an empty result. getTitle labels the screen from the same category.
 */
package com.jalrinor.radiocoaster.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.radiocoaster.RadiocoasterApplication;
import com.jalrinor.radiocoaster.adapter.SuggestionAdapter;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;
import com.jalrinor.radiocoaster.service.Suggestion;
import com.jalrinor.radiocoaster.service.SuggestionCategory;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Lists the suggestions of a category.
 *
 */
public class SuggestionsFragment extends CategoryListFragment {


    private static final String TAG = LogHelper.makeLogTag(SuggestionsFragment.class);


    public SuggestionsFragment() {
        super();
    }

    @Override
    protected void initData() {
        // Captured on the calling thread for building the adapter in onPostExecute.
        final FragmentActivity activity = getActivity();
        new AsyncTask<Void, Void, Collection<Suggestion>>() {
            @Override
            protected Collection<Suggestion> doInBackground(Void... params) {
                // Stays null when the fetch throws, which sends onPostExecute into the empty-view
                // branch.
                Collection<Suggestion> result = null;
                try {

                    RadiocoasterApplication application = (RadiocoasterApplication) getActivity().getApplicationContext();
                    RadiocoasterRemoteService service = application.getRadioService();

                    result = service.getSuggestions(category, data);

                } catch (Throwable t) {
                    Log.e(TAG, t.getMessage(), t);
                }
                return result;
            }

            @Override
            protected void onPostExecute(final Collection<Suggestion> result) {
                super.onPostExecute(result);
                // A null result and an empty one are handled alike and both show the empty view.
                if (!ListUtils.isNullOrEmpty(result)) {
                    ArrayList<Suggestion> stations = new ArrayList<Suggestion>(result);

                    // Kept in the inherited mAdapter field rather than in a local variable.
                    mAdapter = new SuggestionAdapter(activity, stations);
                    mLoadingView.setVisibility(View.GONE);
                    mRecyclerView.setAdapter(mAdapter);

                } else {

                    // Clearing the adapter removes rows left over from an earlier load before the
                    // empty view is shown.
                    mRecyclerView.setAdapter(null);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);

                }

            }
        }.execute();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitle(Context context) {

        // The title depends only on the category, not on the loaded suggestions.
        return SuggestionCategory.getLabel(context, category);
    }
}
