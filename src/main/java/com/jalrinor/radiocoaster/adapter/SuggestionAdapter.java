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
import com.jalrinor.radiocoaster.service.Suggestion;

import java.util.List;

/**
 * Adapter for RecyclerView from list of Suggestion.
 */
public class SuggestionAdapter extends
        RecyclerView.Adapter<SuggestionAdapter.ViewHolder> {

    /**
     * Log lines from this adapter carry the tag made from StationAdapter.
     */
    private static final String TAG = LogHelper.makeLogTag(StationAdapter.class);

    protected Context context;
    protected List<Suggestion> result;

    /**
     * The list is kept by reference, not copied; changes appear only after the owner notifies this
     * adapter.
     */
    public SuggestionAdapter(Context context, List<Suggestion> result) {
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
        // attachToRoot is false since RecyclerView attaches the item; the parent only supplies
        // layout params.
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
        Suggestion item = result.get(position);
        // Every Suggestion must carry a Station; its name and description are read without a null
        // check.
        final Station station = item.getStation();
        String name = station.getName();
        String description = station.getDescription();
        titleView.setText(TextUtils.toEmptyNullable(name));

        subtitleView.setText(TextUtils.toEmptyNullable(description));
        int defaultBGColor;
        Resources r = context.getResources();
        int[] materialColors = r.getIntArray(R.array.materialColors);

        // The color is drawn anew on each bind. With 6 colors and 0.5 the index is 3; the array
        // must not be empty.
        int idx = (int) (Math.random() * materialColors.length);
        defaultBGColor = materialColors[idx];
        defaultBGColor = UIUtils.scaleColorToDefaultBG(defaultBGColor);

        // Set this color to parent and let image get alpha
        ViewParent parent = photoView.getParent();
        // The background goes on the photo's parent when it is a View, otherwise on the photo.
        if (parent != null && parent instanceof View) {
            ((View) parent).setBackgroundColor(defaultBGColor);
        } else {
            photoView.setBackgroundColor(defaultBGColor);
        }

        final String photoURL = station.getIconurl();
        if (!TextUtils.isEmpty(photoURL)) {
            Glide.with(context).load(photoURL).centerCrop().crossFade()
                    .into(photoView);
        } else {
            // Recycled holders would otherwise keep the previous suggestion's image, or get it
            // from a load still running.
            Glide.clear(photoView);
            photoView.setImageDrawable(null);
        }

        // Tint with the background color at 0.75f through setColorAlpha so the photo blends with
        // it.
        if (photoView != null)
            photoView.setColorFilter(UIUtils
                    .setColorAlpha(defaultBGColor, 0.75f));

        // Reset on each bind; the listener captures this bind's station and opens it by gid.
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
