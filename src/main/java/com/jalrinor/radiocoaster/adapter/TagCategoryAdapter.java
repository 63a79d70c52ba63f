/*
 * Extends the parent category adapter: the parent binds each row first, then this class puts the
 * tag name in the title, loads the tag image when it has a URL, and makes a click open a
 * suggestions fragment for that tag. Because the parent bind runs first, anything set here
 * overrides it.
 */
package com.jalrinor.radiocoaster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.material.MaterialActivity;
import com.jalrinor.radiocoaster.fragment.SuggestionsFragment;
import com.jalrinor.radiocoaster.service.Category;

import java.util.List;

public class TagCategoryAdapter extends CategoryAdapter {

    public TagCategoryAdapter(Context context, List<Category> result) {
        super(context, result);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs first so the title, image and click listener set below replace whatever the parent
        // bind put on the same views.
        super.onBindViewHolder(holder, position);

        final TextView titleView = holder.titleView;
        final ImageView photoView = holder.photoView;
        Category category = result.get(position);
        final String tagName = category.getName();
        String imageURL = category.getImageURL();
        titleView.setText(tagName);

        // With an empty URL nothing is loaded here, so the photo view keeps whatever the parent
        // bind left in it.
        if (!TextUtils.isEmpty(imageURL))
            Glide.with(context).load(imageURL).crossFade()
                    .into(photoView);

        // A new listener is set on each bind, so a recycled holder opens the tag of its current
        // row and not of an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuggestionsFragment fragment = new SuggestionsFragment();
                Bundle args = new Bundle();
                // Category 2 lists suggestions for the tag passed as data
                args.putInt("extra_gid", 2);
                args.putString("extra_data", tagName);
                fragment.setArguments(args);
                // If the context is not a MaterialActivity, the click builds the fragment and then
                // does nothing with it.
                if (context instanceof MaterialActivity)
                    ((MaterialActivity) context).switchFragment(fragment, true);
            }
        });
    }

}
