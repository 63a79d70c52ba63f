package com.jalrinor.radio.base.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import basic.radio.base.R;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.material.util.GlideImageLoader;
import com.jalrinor.gui.material.util.UIUtils;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.radio.base.StationInfoActivity;
import com.jalrinor.radio.base.fragments.StationInfoFragment;

/**
 * RecyclerView adapter over a fixed array. Each bind gives the row a tint picked at random from
 * R.array.materialColors.
 */
public class StationsAdapter extends RecyclerView.Adapter<StationsAdapter.ViewHolder> {
    private static final String TAG = "StationsAdapter";

    private int mDefaultSessionColor;
    private StationEntity[] mDataSet;
    private GlideImageLoader mImageLoader;
    private Context context;

    // Provide a suitable constructor (depends on the kind of dataset)
    public StationsAdapter(Context context, StationEntity[] dataSet) {
        this.context = context;
        mDataSet = dataSet;
        mDefaultSessionColor = context.getResources().getColor(R.color.default_session_color);
        if (mImageLoader == null) {
            mImageLoader = new GlideImageLoader(context);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_station_summarized, viewGroup, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        Logger.d(TAG, "Element " + position + " set.");

        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        TextView titleView = viewHolder.titleView;
        TextView subtitleView = viewHolder.subtitleView;
        ImageView photoView = viewHolder.photoView;
        View rootView = viewHolder.rootView;

        // position stays below mDataSet.length because getItemCount reports that length.
        final StationEntity stationEntity = mDataSet[position];
        final String stationTitle = stationEntity.getName();
        final String stationDesc = stationEntity.getDescription();

        titleView.setText(TextUtils.toEmptyNullable(stationTitle));
        subtitleView.setText(TextUtils.toEmptyNullable(stationDesc));

        // A new colour is picked on every bind, so a row can change tint when it is scrolled back
        // into view. Math.random() is below 1, so with 8 colours the index is 0..7 and never 8.
        int[] materialColors = context.getResources().getIntArray(R.array.materialColors);
        int index = (int) (Math.random() * materialColors.length);
        int materialColor = materialColors[index];

        materialColor = UIUtils.scaleColorToDefaultBG(materialColor);

        // The tint goes on the photo's parent when that parent is a View, so it shows around the
        // image. Otherwise it goes on the image itself.
        ViewParent vp = photoView.getParent();
        if ((vp != null) && (vp instanceof View)) {
            ((View) vp).setBackgroundColor(materialColor);
        } else {
            photoView.setBackgroundColor(materialColor);
        }

        if (photoView != null) {
            // The same colour, passed through setColorAlpha with 0.75, is laid over the photo as a
            // colour filter.
            photoView.setColorFilter(UIUtils.setColorAlpha(materialColor, 0.75f));
        }

        final String photoURL = stationEntity.getIconurl();
        // With no icon URL the image is cleared, so a recycled holder does not keep the previous
        // station's photo.
        if (!TextUtils.isEmpty(photoURL)) {
            Glide.with(context)
                    .load(photoURL)
                    .centerCrop()
                    .crossFade()
                    .into(photoView);
        } else {
            photoView.setImageDrawable(null);
        }

        // The listener is replaced on every bind and captures this bind's station. A recycled
        // holder therefore opens the station it currently shows.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StationInfoFragment details = new StationInfoFragment();
                Bundle arguments = new Bundle();
                arguments.putLong("extra_gid", stationEntity.getGid());
                details.setArguments(arguments);

                final long gid = stationEntity.getGid();
                StationInfoActivity.showStation(context, gid);
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataSet.length;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView photoView;
        View rootView;

        public ViewHolder(View v) {
            super(v);
            // Define click listener for the ViewHolder's View.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d(TAG, "Element " + getPosition() + " clicked.");
                }
            });

            rootView = v;
            titleView = (TextView) v.findViewById(R.id.station_title);
            subtitleView = (TextView) v.findViewById(R.id.station_subtitle);
            photoView = (ImageView) v.findViewById(R.id.station_photo_colored);
        }
    }
}
