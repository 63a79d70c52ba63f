/*
 * Base list item for the home adapter, which asks each item for its view type and lets it bind its
 * own holder.
 */
package com.jalrinor.radiocoaster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * The data model for the Account
 */
public class AccountItem {

    protected static final int CATEGORY_AD = 1;
    protected static final int CATEGORY_CAT = 0;

    protected Context context;

    public AccountItem(Context context) {
        this.context = context;
    }

    /**
     * Returns 0, equal to CATEGORY_CAT, so items that do not override it get the category layout.
     */
    protected int getItemViewType() {
        return 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

    }
}
