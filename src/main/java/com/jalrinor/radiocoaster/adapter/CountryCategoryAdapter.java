/*
 * Shows categories as countries. After the base bind, the title is replaced with a country display
 * name built from the category name used as a country code. The image is loaded from the
 * category's URL, and a tap opens a CategoryListFragment for that country in the host activity.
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
import com.jalrinor.radiocoaster.fragment.CategoryListFragment;
import com.jalrinor.radiocoaster.service.Category;

import java.util.List;
import java.util.Locale;

public class CountryCategoryAdapter extends CategoryAdapter {

    public CountryCategoryAdapter(Context context, List<Category> stations) {
        super(context,stations);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);

        TextView titleView = holder.titleView;
        ImageView photoView = holder.photoView;

        Category aktCategory = result.get(position);

        final String countryCode = aktCategory.getName();
        final String countryURL = aktCategory.getImageURL();
        // getDisplayCountry renders the country name in the device's default locale, so the code
        // "FR" shows as "France" on an English device.
        String language = Locale.getDefault().getDisplayLanguage();
        Locale loc = new Locale(language, countryCode);
        String countryName = loc.getDisplayCountry();

        titleView.setText(countryName);
        if (!TextUtils.isEmpty(countryURL))
        {
            Glide.with(context).load(countryURL).centerCrop().crossFade().into(photoView);
        }
        else {
            // Clearing the drawable keeps a recycled holder from showing the previous country's
            // image.
            photoView.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryListFragment fragment = new CategoryListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("extra_gid", 1);
                bundle.putString("extra_data", countryCode);
                fragment.setArguments(bundle);
                // The fragment switch only happens when the adapter's context is a
                // MaterialActivity; otherwise the tap does nothing.
                if ((context != null) && (context instanceof MaterialActivity))
                {
                    MaterialActivity activity = (MaterialActivity) context;
                    activity.switchFragment(fragment,true);
                }
            }
        });
    }
}
