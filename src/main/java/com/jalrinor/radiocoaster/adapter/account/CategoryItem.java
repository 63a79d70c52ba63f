/*
 * Shows one suggestion category as a row of the account list: a label, a horizontal list filled by
 * a background task, a loading view, and a link to the full suggestions for the category. Each
 * bind makes a new list, adapter and task; the holder's current adapter is how the task's
 * completion tells whether the row still belongs to it. Clicking the link opens a suggestions
 * fragment with the category id as argument.
 */
package com.jalrinor.radiocoaster.adapter.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrinor.gui.material.MaterialActivity;
import com.jalrinor.gui.material.widget.HorizontalLinearLayoutManager;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.adapter.AccountItem;
import com.jalrinor.radiocoaster.adapter.HorizontalSuggestionAdapter;
import com.jalrinor.radiocoaster.fragment.SuggestionsFragment;
import com.jalrinor.radiocoaster.service.Suggestion;
import com.jalrinor.radiocoaster.service.SuggestionCategory;
import com.jalrinor.radiocoaster.task.StationCategoryTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implementation of account view of categories.
 */
public class CategoryItem extends AccountItem {

    /**
     * Drives the label lookup, the task input and the fragment argument.
     */
    private int categoryID;

    public CategoryItem(Context context, int categoryID) {
        super(context);
        this.categoryID = categoryID;
    }

    @Override
    protected int getItemViewType() {
        // Differs from the 1 that AdItem returns, so the two kinds of rows report different view
        // types.
        return 0;
    }

    public static RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_account_category, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        final ViewHolder holder = (ViewHolder) recyclerViewHolder;

        // Set title
        String typeLabel = SuggestionCategory.getLabel(context, categoryID);

        holder.mTextView.setText(typeLabel);

        // Show loading
        holder.mLoadingView.setVisibility(View.VISIBLE);

        // A new horizontal layout manager is made on every bind and set on the holder's list.
        holder.mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new HorizontalLinearLayoutManager(context);
        holder.mRecyclerView.setLayoutManager(mLayoutManager);
        // The same list goes to both the adapter and the task, so the two share it.
        List<Suggestion> stationList = new ArrayList<Suggestion>();
        RecyclerView.Adapter adapter = new HorizontalSuggestionAdapter(context, stationList);
        // Overrides completion only to hide the loading view; the parent's completion handling
        // runs first.
        StationCategoryTask task = new StationCategoryTask(context, adapter, stationList) {
            @Override
            protected void onPostExecute(Collection<Suggestion> arrayList) {
                super.onPostExecute(arrayList);

                // Hide loading, unless the holder was bound again since and its own task runs
                if (holder.mRecyclerView.getAdapter() == adapter) {
                    holder.mLoadingView.setVisibility(View.GONE);
                }
            }
        };
        // Runs with this row's category id; the fresh adapter is attached after the listener at
        // the end of the bind.
        task.execute(categoryID);

        holder.mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuggestionsFragment fragment = new SuggestionsFragment();
                Bundle args = new Bundle();
                // Only the category id is passed, with no extra data. The cast below is
                // unconditional, so a context that is not a MaterialActivity throws
                // ClassCastException on click.
                args.putInt("extra_gid", categoryID);
                fragment.setArguments(args);
                ((MaterialActivity) context).switchFragment(fragment, true);
            }
        });

        // The check in onPostExecute compares against this adapter, so it must be the one set on
        // the holder for the loading view to be hidden.
        holder.mRecyclerView.setAdapter(adapter);
    }

    /**
     * Looks up the title, more link, horizontal list and loading view once per inflated row.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        private View mMoreView;
        private RecyclerView mRecyclerView;
        private View mLoadingView;

        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.station_category_title);
            mMoreView = v.findViewById(R.id.station_category_more);
            mRecyclerView = (RecyclerView) v
                    .findViewById(R.id.station_category_list);
            mLoadingView = v.findViewById(R.id.station_category_loading);
        }
    }
}
