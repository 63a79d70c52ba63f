/*
 * Binds station suggestions into horizontal cards. Each card shows the station's name, icon and
 * rating, plus an optional reason row about why it was suggested, taken from the suggestion's
 * user, tag or track. A tap stores the suggestion's category as the last category and opens the
 * station's info screen. The caller's list is read directly by getItemCount and onBindViewHolder.
 */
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
import com.jalrinor.eurocast.backend.radioAPI.model.TagBean;
import com.jalrinor.eurocast.backend.radioAPI.model.TrackBean;
import com.jalrinor.eurocast.backend.radioAPI.model.UserBean;
import com.jalrinor.radio.base.StationInfoActivity;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.RadiocoasterRuntimeProperty;
import com.jalrinor.radiocoaster.service.Suggestion;

import java.util.List;

/**
 * Adapter for stations
 */
public class HorizontalSuggestionAdapter extends RecyclerView.Adapter<HorizontalSuggestionAdapter.ViewHolder>
{
    /**
     * Each entry must carry a non-null station, since binding reads the station without a check.
     */
    private List<Suggestion> dataset;
    private Context context;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public ImageView mImageView;
        public RatingBar mRatingBar;

        public TextView mReasonTextView;
        public ImageView mReasonImageView;
        /**
         * Container for the reason text and image; prepareReason hides or shows it as a whole.
         */
        public View mReasonView;
        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView)v.findViewById(R.id.station_item_title);
            mImageView = (ImageView)v.findViewById(R.id.station_item_image);
            mRatingBar = (RatingBar)v.findViewById(R.id.station_item_rating);
            mReasonTextView = (TextView)v.findViewById(R.id.station_reason_title);
            mReasonImageView = (ImageView)v.findViewById(R.id.station_reason_image);
            mReasonView = v.findViewById(R.id.station_item_reason_container);
        }
    }

    public HorizontalSuggestionAdapter(Context context,List<Suggestion> stations) {
        this.dataset = stations;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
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
        final Suggestion suggestion = dataset.get(position);
        final Station station = suggestion.getStation();
        String stationName = station.getName();

        holder.mTextView.setText(stationName);
        // Load Iconurl in Imageview
        String imageURL = station.getIconurl();
        if (!TextUtils.isEmpty(imageURL))
        {
            // On a failed load Glide falls back to the launcher icon, and the else branch uses the
            // same icon when there is no URL, so missing and failed icons look the same.
            Glide.with(context).load(imageURL).centerCrop().crossFade().error(R.drawable.ic_launcher_primary).into(holder.mImageView);
        }
        else {
            holder.mImageView.setImageResource(R.drawable.ic_launcher_primary);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long stationID = station.getGid();
                // The category is read at tap time from the suggestion captured for this position,
                // and it is saved before the station screen opens.
                int category = suggestion.getCategoryID();
                RadiocoasterRuntimeProperty.LAST_CATEGORY.get().setInt(category);
                StationInfoActivity.showStation(context, stationID);
            }
        });

        // A null rating shows no stars, not what a recycled holder showed before.
        Float rating = station.getRating();
        if (rating!=null)
        {
            holder.mRatingBar.setRating(rating);
        }
        else {
            holder.mRatingBar.setRating(0);
        }

        // Runs on every bind, so the reason row is reset even when this suggestion has no reason.
        prepareReason(holder,suggestion);
    }

    private void prepareReason(ViewHolder holder, Suggestion suggestion)
    {
        // Resets text, image and visibility first because holders are recycled; without this, a
        // card with no reason would keep the previous suggestion's reason.
        holder.mReasonTextView.setText(null);
        holder.mReasonImageView.setImageDrawable(null);
        holder.mReasonView.setVisibility(View.GONE);
        UserBean user = suggestion.getUser();
        TrackBean track = suggestion.getTrackBean();
        TagBean tag = suggestion.getTagBean();
        // Only one reason is shown, with user first, then tag, then track; a suggestion with both
        // a user and a track shows the user's image beside the reason text.
        if (user!=null)
        {
            holder.mReasonView.setVisibility(View.VISIBLE);
            String reasonMessage = suggestion.retrieveReason(context);
            holder.mReasonTextView.setText(reasonMessage);
            String userImageURL = user.getImage();
            if (!TextUtils.isEmpty(userImageURL))
            {
                // A user whose image fails to load, or who has no image URL, shows the
                // empty-person placeholder.
                Glide.with(context).load(userImageURL).centerCrop().crossFade().error(R.drawable.person_image_empty).into(holder.mReasonImageView);
            }
            else {
                holder.mReasonImageView.setImageResource(R.drawable.person_image_empty);
            }
        }
        else if (tag!=null)
        {
            // A tag reason shows only text; the image stays cleared from the reset above.
            holder.mReasonView.setVisibility(View.VISIBLE);
            String reasonMessage = suggestion.retrieveReason(context);
            holder.mReasonTextView.setText(reasonMessage);
        }
        else if (track!=null)
        {
            holder.mReasonView.setVisibility(View.VISIBLE);
            String reasonMessage = suggestion.retrieveReason(context);
            holder.mReasonTextView.setText(reasonMessage);
            String trackImageURL = track.getImageURL();
            // With no track image URL, the reason image stays empty from the reset.
            if (!TextUtils.isEmpty(trackImageURL))
            {
                Glide.with(context).load(trackImageURL).centerCrop().crossFade().error(-1).into(holder.mReasonImageView);
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataset.size();
    }
}
