package com.jalrinor.radiocoaster.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.material.util.UIUtils;
import com.jalrinor.radio.base.StationInfoActivity;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.R;

import java.util.List;

/**
 * Adapter for RecyclerView from list of Stations.
 */
public class StationAdapter extends
        RecyclerView.Adapter<StationAdapter.ViewHolder> {

    private static final String TAG = LogHelper.makeLogTag(StationAdapter.class);

    protected Context context;
    protected List<Station> result;

    /**
     * The list is kept by reference, not copied; later changes to it show only after the owner
     * notifies this adapter.
     */
    public StationAdapter(Context context, List<Station> result) {
        super();
        this.result = result;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflate a new view hierarchy from the specified xml resource.
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the item itself; the parent is
        // passed so layout params resolve.
        View v = inflater.inflate(R.layout.grid_item_material, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.d(TAG, "Element " + position + " set.");

        // Get element from your dataset at this position and replace the
        // contents of the view
        // with that element
        final TextView titleView = holder.titleView;
        final TextView subtitleView = holder.subtitleView;
        final ImageView photoView = holder.photoView;
        final Station station = result.get(position);
        String name = station.getName();
        String description = station.getDescription();
        titleView.setText(TextUtils.toEmptyNullable(name));

        subtitleView.setText(TextUtils.toEmptyNullable(description));
        int defaultBGColor;
        Resources r = context.getResources();
        int[] materialColors = r.getIntArray(R.array.materialColors);

        // A new random color is picked on every bind, so a rebound row can change color. The index
        // stays in 0..length-1: with 8 colors and 0.99, 7.92 truncates to 7. The array needs at
        // least one entry.
        int idx = (int) (Math.random() * materialColors.length);
        defaultBGColor = materialColors[idx];
        defaultBGColor = UIUtils.scaleColorToDefaultBG(defaultBGColor);

        // Set this color to parent and let image get alpha
        ViewParent parent = photoView.getParent();
        // The color goes behind the photo on its parent; without a View parent the photo carries
        // it itself.
        if (parent != null && parent instanceof View) {
            ((View) parent).setBackgroundColor(defaultBGColor);
        } else {
            photoView.setBackgroundColor(defaultBGColor);
        }

        String photoURL = station.getIconurl();
        if (!TextUtils.isEmpty(photoURL)) {
            Glide.with(context).load(photoURL).centerCrop().crossFade()
                    .into(photoView);
        } else {
            // Holders are recycled, so clearing, and cancelling a load still running, keeps a
            // station without an icon from showing the previous row's image.
            Glide.clear(photoView);
            photoView.setImageDrawable(null);
        }

        // The same color at 0.75f through setColorAlpha tints the photo, matching the background.
        if (photoView != null)
            photoView.setColorFilter(UIUtils
                    .setColorAlpha(defaultBGColor, 0.75f));

        // Replaced on every bind so a recycled row opens the station bound now, not an earlier
        // one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StationInfoActivity.showStation(context, station.getGid());
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return result.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView titleView;
        protected TextView subtitleView;
        protected ImageView photoView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.titleView = (TextView) itemView
                    .findViewById(R.id.category_title);
            this.subtitleView = (TextView) itemView
                    .findViewById(R.id.category_subtitle);

            this.photoView = (ImageView) itemView
                    .findViewById(R.id.category_photo_colored);
        }
    }
}
