/*
 * Backs a list view of stations, filling each row with the station's name, description and a
 * thumbnail. The adapter keeps two lists: origStationList, a fixed-size list over the
 * constructor's array, and stationList, the one currently shown. The filter builds a list of
 * stations whose names contain the search text and swaps it in when it publishes results, and
 * resetData swaps the original back. Thumbnails load through an ImageFetcher once setImageFetcher
 * has supplied one, and through Glide otherwise.
 */
package com.jalrinor.radio.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import basic.radio.base.R;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.image.ImageFetcher;
import com.jalrinor.media.radio.sql.StationEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter over a fixed array of stations. getCount, getItem and getItemId read stationList, which
 * the filter switches between the full list and a filtered copy.
 */
public class StationAdapter extends ArrayAdapter<StationEntity> implements Filterable {

    private final Context context;
    /**
     * Made with Arrays.asList, so it is backed by the constructor's array: changes to array
     * entries show here, and add or remove would throw.
     */
    private final List<StationEntity> origStationList;
    /**
     * Holds either origStationList itself or a list built by performFiltering, so switching
     * between them only swaps a reference.
     */
    private List<StationEntity> stationList;
    private int lastPosition = -1;
    protected final int layoutResourceId;

    private ImageFetcher mImageFetcher;

    public StationAdapter(final Activity context, final int layoutResourceId,
                          final StationEntity[] data) {
        // The array also goes to ArrayAdapter, but the overrides below read stationList, so the
        // rows shown come from there.
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.origStationList = Arrays.asList(data);
        stationList = origStationList;
    }

    public StationAdapter(final Activity context,
                          final StationEntity[] data) {
        this(context, R.layout.list_station_row, data);
    }

    @Override
    public int getCount() {
        return stationList.size();
    }

    @Override
    public StationEntity getItem(int position) {
        return stationList.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     */
    @Override
    public long getItemId(int position) {
        // The id is taken from the entity's hashCode rather than its position, so it follows the
        // station when filtering changes positions.
        return stationList.get(position).hashCode();
    }

    /**
     * Reset data
     */
    public void resetData() {
        // No notifyDataSetChanged happens here, so the view shows the restored list only once
        // something else refreshes it.
        stationList = origStationList;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View row = convertView;

        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
        }

        ImageView thumb_image = (ImageView) row.findViewById(R.id.station_image);
        TextView title = (TextView) row.findViewById(R.id.station_title);
        TextView desc = (TextView) row.findViewById(R.id.station_description);

        // The default icon is set only on newly inflated rows. A recycled row keeps its last image
        // until the code below replaces it.
        if (convertView == null) {
            thumb_image.setImageResource(R.drawable.realvista_general_music_32);
        }

        StationEntity station = stationList.get(position);

        // For a null entry the row keeps whatever text and image a recycled view already had.
        if (station != null) {
            title.setText(station.getName());
            desc.setText(station.getDescription());

            final String thumbUrl = station.getThumbUrl();
            if (thumbUrl != null) {
                if (mImageFetcher != null) {
                    mImageFetcher.loadImage(thumbUrl, thumb_image);
                } else {
                    Glide.with(context).load(thumbUrl).into(thumb_image);
                }
            } else {
                thumb_image.setImageResource(R.drawable.realvista_general_music_32);
            }
        }

        lastPosition = position;
        return row;
    }

    private Filter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // For an empty constraint this is origStationList itself, so the result equals
                    // resetData followed by a refresh.
                    stationList = (List<StationEntity>) results.values;
                    notifyDataSetChanged();
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults results = new FilterResults();
                    final List<StationEntity> nStationList;

                    // A null or empty constraint shows every station and builds no new list.
                    if (constraint == null || constraint.length() == 0) {
                        results.values = origStationList;
                        results.count = origStationList.size();
                    } else {
                        // We perform filtering operation
                        nStationList = new ArrayList<>();
                        for (StationEntity stationEntity : origStationList) {
                            // Both sides are lowercased, so the match ignores case: the constraint
                            // "rock" matches a station named "Classic ROCK FM".
                            final String stationName = stationEntity.getName().toLowerCase();
                            if (stationName.contains(TextUtils.toEmptyNullable(constraint).toLowerCase())) {
                                nStationList.add(stationEntity);
                            }
                        }

                        results.values = nStationList;
                        results.count = nStationList.size();
                    }
                    return results;
                }
            };
        }

        return filter;
    }

    /**
     * Only rows bound after this call use the fetcher. Rows already on screen keep the images
     * Glide gave them.
     */
    public void setImageFetcher(ImageFetcher mImageFetcher) {
        this.mImageFetcher = mImageFetcher;
    }
}
