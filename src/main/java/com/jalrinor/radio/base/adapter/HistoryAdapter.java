/*
 * Binds track history entries to rows showing the artist as the title line and the track title as
 * the description. Each newly bound row starts with a placeholder icon and launches a
 * TrackImageTask. The task asks Last.fm in the background for the track's medium image URL, then
 * hands that URL to Glide on the UI thread. The constructor also gives the shared
 * TrackBitmapManager instance the application context and a decoded placeholder bitmap.
 */
package com.jalrinor.radio.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import basic.radio.base.R;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.basic.utils.ObjectUtils;
import com.jalrinor.media.radio.sql.TrackHistoryEntity;
import com.jalrinor.radio.base.lastfm.LastFMApiAdapter;

import de.umass.lastfm.ImageSize;
import de.umass.lastfm.Track;

import java.lang.ref.WeakReference;

public class HistoryAdapter extends ArrayAdapter<TrackHistoryEntity> {
    private final Context context;
    private final int lastPosition = -1;
    private static final String TAG = Logger.makeLogTag(HistoryAdapter.class);
    protected final int layoutResourceId;

    /**
     * The constructor takes an Activity, which is what makes the later casts of context to
     * Activity in getView and onPostExecute hold.
     */
    public HistoryAdapter(Activity context, int layoutResourceId, TrackHistoryEntity[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        TrackBitmapManager instance = TrackBitmapManager.getInstance();
        instance.setContext(getContext().getApplicationContext());
        Resources resources = context.getResources();
        Bitmap decodeResource = BitmapFactory.decodeResource(resources,
                R.drawable.sigma_general_music_32);
        instance.setPlaceholder(decodeResource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
        }

        ImageView thumb_image = (ImageView) row.findViewById(R.id.track_image);
        TextView title = (TextView) row.findViewById(R.id.track_title);
        TextView desc = (TextView) row.findViewById(R.id.track_description);

        final TrackHistoryEntity track = super.getItem(position);
        if (track != null) {
            // The row tag holds the title last bound to the row. Rows are keyed by title alone, so
            // a recycled row whose tag already equals this track's title is left untouched and no
            // new image task starts.
            final Object tag = row.getTag();
            final String tagS = tag != null ? tag.toString() : "";
            if (!ObjectUtils.equals(tagS, track.getTitle())) {
                row.setTag(track.getTitle());
                title.setText(track.getArtist());
                desc.setText(track.getTitle());
                // The placeholder stands until this track's image comes, not the last track's.
                thumb_image.setImageResource(R.drawable.sigma_general_music_32);
                Context context = getContext();
                TrackImageTask trackImageFetcher = new TrackImageTask(context, thumb_image);
                trackImageFetcher.execute(track);
                Logger.d(TAG, "loadImage: " + track.getTitle());
            }
        }
        return row;
    }

    /**
     * Holds the target ImageView only weakly, so a pending lookup does not keep a discarded row
     * alive. The Context constructor argument is not stored; the adapter's context is used
     * instead.
     */
    class TrackImageTask extends AsyncTask<TrackHistoryEntity, Void, String> {

        private final WeakReference<ImageView> imageViewReference;

        public TrackImageTask(Context context, ImageView thumb_image) {
            this.imageViewReference = new WeakReference<ImageView>(thumb_image);
        }

        @Override
        protected String doInBackground(TrackHistoryEntity... params) {
            TrackHistoryEntity info = params[0];
            InjectionRegistry injectionRegistry = InjectionRegistry.get();
            LastFMApiAdapter instance = injectionRegistry.getInstance(LastFMApiAdapter.class);
            String lastFMPApiKey = instance.getLastFMPApiKey(context);
            String artist = info.getArtist();
            String title = info.getTitle();

            try {
                Track lastFMTrack = Track.getInfo(artist, title, lastFMPApiKey);
                if (lastFMTrack != null) {
                    lastFMTrack.availableSizes();
                    String imageURL = lastFMTrack.getImageURL(ImageSize.MEDIUM);
                    Logger.d(TAG, "Loading URL:" + imageURL);
                    return imageURL;

                }
            } catch (Throwable t) {
                Logger.e(TAG, "Error process Bitmap", t);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A cancelled task, a missing URL or a destroyed activity leaves the image view
            // untouched.
            if (!isCancelled() && result != null) {
                ImageView image = imageViewReference.get();
                Context context = getContext();
                if (image != null && !((Activity) context).isDestroyed()) {
                    // Glide fits the image, cross-fades it in and keeps the same placeholder
                    // drawable showing while it loads.
                    Glide.with(context)
                            .load(result)
                            .fitCenter()
                            .crossFade()
                            .placeholder(R.drawable.sigma_general_music_32)
                            .into(image);
                }
            }
        }

    }

}
