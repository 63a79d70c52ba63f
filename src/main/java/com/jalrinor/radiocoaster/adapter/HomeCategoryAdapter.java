/*
 * Shows a mixed home list by delegating to each AccountItem. getItemViewType asks the item for its
 * type, onCreateViewHolder builds an ad or category holder for that type, and onBindViewHolder
 * hands the holder back to the same item to fill.
 */
package com.jalrinor.radiocoaster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalrinor.radiocoaster.adapter.account.AdItem;
import com.jalrinor.radiocoaster.adapter.account.CategoryItem;

import java.util.List;

/**
 * Adapter for the home screen items
 */
public class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Define cat types:
    private static final int CATEGORY_CAT = 0;
    private static final int CATEGORY_AD = 1;

    private Context context;
    private List<AccountItem> dataset;

    public HomeCategoryAdapter(Context context, List<AccountItem> items) {
        this.dataset = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        Context context = parent.getContext();
        RecyclerView.ViewHolder viewHolder = null;
        // Type 1 builds an ad holder; type 0 and any unknown type fall through to a category
        // holder, so items keeping the base default of 0 get the category layout.
        switch (viewType)
        {
            case CATEGORY_AD:
                viewHolder = AdItem.onCreateViewHolder(context,parent);
                break;
            case CATEGORY_CAT:
            default:
                viewHolder = CategoryItem.onCreateViewHolder(context,parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        AccountItem accountItem = dataset.get(position);
        return accountItem.getItemViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountItem accountItem = dataset.get(position);
        // The item at a position must bind a holder of the type it reported, since the holder was
        // created from that type.
        accountItem.onBindViewHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }




}
