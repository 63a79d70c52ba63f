/*
 * Binds the track history into grid cards. Each card shows the track title, the artist, a
 * localized date when the track has a timestamp, a random material background and the track image.
 * A tap opens song info for the track's gid. The caller's list is read directly by getItemCount
 * and onBindViewHolder.
 */
package com.jalrinor.radiocoaster.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.eurocast.backend.radioAPI.model.TrackBean;
import com.jalrinor.gui.material.util.UIUtils;
import com.jalrinor.radio.base.SongInfoActivity;
import com.jalrinor.radiocoaster.R;

import java.util.Date;
import java.util.List;

/**
 * Adapter for the track history.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private static final String TAG = LogHelper.makeLogTag(HistoryAdapter.class);
    protected List<TrackBean> result;
    protected Context context;

    public HistoryAdapter(Context context, List<TrackBean> stations) {
        result = stations;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.grid_item_material, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogHelper.d(TAG,"Element " + position + " set.");
        TextView titleView = holder.titleView;
        TextView subtitleView = holder.subtitleView;
        TextView dateView = holder.dateView;
        ImageView photoView = holder.photoView;

        final TrackBean aktHistoryItem = result.get(position);
        final String trackName = aktHistoryItem.getTitle();
        final String artistName = aktHistoryItem.getArtist();

        // Get date
        Long datelong = aktHistoryItem.getTimestamp();
        // date stays null when the timestamp is null, and that null later hides the date view.
        Date date = null;
        if (datelong != null)
    {
        date = new Date(datelong);
    }

        // Set data
        titleView.setText(TextUtils.toEmptyNullable(trackName));
        subtitleView.setText(TextUtils.toEmptyNullable(artistName));
        // Visibility is set in both branches because holders are recycled; a card reused from a
        // dated track would otherwise keep showing the old date.
        if (date == null)
        {
            dateView.setVisibility(View.GONE);
        }
        else {
            dateView.setVisibility(View.VISIBLE);
            // Only the date part is shown, formatted by the device's locale and date settings; the
            // time of day is dropped.
            dateView.setText(DateFormat.getDateFormat(context).format(date));
        }

        Resources res = context.getResources();


        int[] materialColors = res.getIntArray(R.array.materialColors);
        double random = Math.random();
        // Same pick as in CategoryAdapter: a random value in [0,1) times the length truncates to
        // an index 0..length-1, so with 8 colors and 0.99 the index is 7. A new color is chosen on
        // every bind.
        int randomArr = (int) (((double)materialColors.length)*random);
        int materialColor = materialColors[randomArr];
        int backgroundColor = UIUtils.scaleColorToDefaultBG(materialColor);
        ViewParent parent = photoView.getParent();
        // Paints the parent container when there is one, so the color shows around the image;
        // otherwise paints the image view.
        if (parent != null && parent instanceof View)
        {
            ((View) parent).setBackgroundColor(backgroundColor);
        }
        else {
            photoView.setBackgroundColor(backgroundColor);
        }
        String imageURL = aktHistoryItem.getImageURL();
        if (!TextUtils.isEmpty(imageURL))
        {
            Glide.with(context).load(imageURL).centerCrop().crossFade().into(photoView);
        }
        else {
            // Clearing the drawable stops a recycled card from keeping the previous track's image
            // when this track has none.
            photoView.setImageDrawable(null);
        }
        // The background color, passed to setColorAlpha with 0.75, tints the photo whether or not
        // an image was loaded.
        photoView.setColorFilter(UIUtils.setColorAlpha(backgroundColor, 0.75f));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String artist = aktHistoryItem.getArtist();
                String title = aktHistoryItem.getTitle();
                // Only the track's gid, narrowed to int, identifies the song passed to
                // SongInfoActivity.
                int gid = aktHistoryItem.getGid().intValue();
                SongInfoActivity.showSong(context,gid);
            }
        });
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    /**
     * Holds the title, artist subtitle, date and photo views, found once per inflated card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView titleView;
        protected TextView subtitleView;
        protected TextView dateView;
        protected ImageView photoView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.category_title);
            subtitleView = (TextView) itemView.findViewById(R.id.category_subtitle);
            dateView = (TextView) itemView.findViewById(R.id.category_date);
            photoView = (ImageView) itemView.findViewById(R.id.category_photo_colored);
        }
    }
}
