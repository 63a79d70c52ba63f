/*
 * Shows a horizontal strip of listeners using the station item layout, with the station-only parts
 * hidden.
 */
package com.jalrinor.radiocoaster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrinor.radio.base.service.Listener;
import com.jalrinor.radiocoaster.R;

import java.util.List;

/**
 * A horizontal strip of the users listening to a station: their picture and name.
 */
public class HorizontalListenerAdapter extends RecyclerView.Adapter<HorizontalListenerAdapter.ViewHolder>
{
    /**
     * The list is used as given, not copied; it must be non-null.
     */
    private final List<Listener> dataset;
    private final Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView mImageView;
        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView)v.findViewById(R.id.station_item_title);
            mImageView = (ImageView)v.findViewById(R.id.station_item_image);
            // The shared layout's rating and reason views are not used for listeners, so they are
            // hidden.
            v.findViewById(R.id.station_item_rating).setVisibility(View.GONE);
            v.findViewById(R.id.station_item_reason_container).setVisibility(View.GONE);
        }
    }

    public HorizontalListenerAdapter(Context context, List<Listener> listeners) {
        this.dataset = listeners;
        this.context = context;
    }

    @Override
    public HorizontalListenerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_station_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Listener listener = dataset.get(position);
        holder.mTextView.setText(listener.getName());
        String imageURL = listener.getImageURL();
        if (!TextUtils.isEmpty(imageURL))
        {
            // Glide loads the picture into the view, cropped to its centre, and falls back to the
            // empty-person image when the load fails.
            Glide.with(context).load(imageURL).centerCrop().error(R.drawable.person_image_empty).into(holder.mImageView);
        }
        else {
            // Setting the placeholder when there is no URL also clears a picture left in a
            // recycled holder.
            holder.mImageView.setImageResource(R.drawable.person_image_empty);
        }
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }
}
