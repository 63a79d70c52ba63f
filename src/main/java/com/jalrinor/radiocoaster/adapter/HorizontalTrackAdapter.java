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
import com.jalrinor.eurocast.backend.radioAPI.model.TrackBean;
import com.jalrinor.radio.base.SongInfoActivity;
import com.jalrinor.radiocoaster.R;

import java.util.List;

/**
 * Adapter for tracks
 */
public class HorizontalTrackAdapter extends RecyclerView.Adapter<HorizontalTrackAdapter.ViewHolder>
{
    /**
     * Holds the caller's list, not a copy.
     */
    private List<TrackBean> dataset;
    private Context context;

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

    public HorizontalTrackAdapter(Context context, List<TrackBean> objects) {
        this.dataset = objects;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public HorizontalTrackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
        // create a new view
        Context context = parent.getContext();
        View v = LayoutInflater.from(context)
                .inflate(R.layout.view_station_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TrackBean track = dataset.get(position);
        // Reuses the station item layout; the track title goes into the station title field.
        String stationName = track.getTitle();
        holder.mTextView.setText(stationName);
        // Load Iconurl in Imageview
        String imageURL = track.getImageURL();
        // Both branches set an image, so a recycled holder never keeps an earlier one. The
        // launcher icon also covers failed loads.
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
                // The gid is narrowed to int before it is widened to long, so values beyond the
                // int range wrap; e.g. 2^32+5 becomes 5. A null gid throws on tap.
                long trackID = track.getGid().intValue();
                SongInfoActivity.showSong(context, trackID);
            }
        });

        Float rating = track.getRating();
        // A null rating shows no stars, not the value from a recycled holder.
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
}
