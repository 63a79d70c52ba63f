package com.jalrinor.radiocoaster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.radio.base.StationInfoActivity;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.RadiocoasterRuntimeProperty;
import com.jalrinor.radiocoaster.service.Suggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for stations
 */
public class HorizontalStationAdapter extends RecyclerView.Adapter<HorizontalStationAdapter.ViewHolder>
{
    private List<Station> dataset;
    private Context context;
    /**
     * Stays -1 until setCategory runs; it is written to LAST_CATEGORY when a station is tapped.
     */
    private int category = -1;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView mImageView;
        public RatingBar mRatingBar;
        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView)v.findViewById(R.id.station_item_title);
            mImageView = (ImageView)v.findViewById(R.id.station_item_image);
            mRatingBar = (RatingBar)v.findViewById(R.id.station_item_rating);
        }
    }

    public HorizontalStationAdapter(Context context, List<Station> stations) {
        this.dataset = stations;
        this.context = context;
    }

    /**
     * Keeps only the station of each suggestion, in the same order. A null category throws when it
     * is unboxed for setCategory.
     */
    public HorizontalStationAdapter(Context context,List<Suggestion> suggestions, Integer category)
    {
        this.context = context;
        dataset = new ArrayList<Station>();
        for (Suggestion suggestion:suggestions)
        {
            Station station = suggestion.getStation();
            dataset.add(station);
        }
        setCategory(category);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public HorizontalStationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_station_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Station station = dataset.get(position);

        String stationName = station.getName();

        holder.mTextView.setText(stationName);
        // Load Iconurl in Imageview
        String imageURL = station.getIconurl();
        // Both branches set an image, so a recycled holder never keeps an earlier icon. The
        // launcher icon is also shown when loading fails.
        if (!TextUtils.isEmpty(imageURL))
        {
            Glide.with(context).load(imageURL).centerCrop().crossFade().error(R.drawable.ic_launcher_primary).into(holder.mImageView);
        }
        else {
            holder.mImageView.setImageResource(R.drawable.ic_launcher_primary);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long stationID = station.getGid();
                // Records the category in LAST_CATEGORY before opening the station info.
                RadiocoasterRuntimeProperty.LAST_CATEGORY.get().setInt(category);
                StationInfoActivity.showStation(context, stationID);
            }
        });

        Float rating = station.getRating();
        // A null rating shows no stars, so a recycled holder drops its previous rating.
        if (rating!=null)
        {
            holder.mRatingBar.setRating(rating);
        }
        else {
            holder.mRatingBar.setRating(0);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public void setCategory(int category)
    {
        this.category = category;
    }
}
