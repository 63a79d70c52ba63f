/*
 * A CategoryAdapter with no overrides, so it binds its categories exactly like the base adapter.
 */
package com.jalrinor.radiocoaster.adapter;

import android.content.Context;

import com.jalrinor.radiocoaster.service.Category;

import java.util.List;

public class FriendCategoryAdapter extends CategoryAdapter {

    public FriendCategoryAdapter(Context context, List<Category> stations) {
        super(context,stations);
    }
}
