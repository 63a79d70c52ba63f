/*
 * Runs on an IntentService worker thread each time it is started: it fetches the user's stations
 * from the app's radio service and posts a recommendation notification for each of the first
 * three. Each notification reuses one RecommendationBuilder whose fields are overwritten per
 * station, gets a card bitmap loaded synchronously through Glide, and opens the station's detail
 * activity through a pending intent with a back stack. Notification ids start at 1, so a later run
 * replaces the cards posted earlier at the same position.
 */
package com.jalrinor.radiocoaster.tv.recommendation;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.RadiocoasterApplication;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;
import com.jalrinor.radiocoaster.service.Suggestion;
import com.jalrinor.radiocoaster.tv.RadiocoasterTVStationDetailActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The {@link UpdateRecommendationsService} posts recommendation notifications
 * for the first of the user's stations.
 */
public class UpdateRecommendationsService extends IntentService {
    private static final String TAG = LogHelper.makeLogTag(UpdateRecommendationsService.class);

    private static final int CARD_WIDTH = 313;
    private static final int CARD_HEIGHT = 176;
    /**
     * Caps both the number of notifications and the priority range: positions 0, 1 and 2 get
     * priorities 2, 1 and 0.
     */
    private static final int MAX_RECOMMENDATIONS = 3;

    private NotificationManager mNotificationManager;

    public UpdateRecommendationsService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "Updating recommendation cards");
        RadiocoasterApplication app = (RadiocoasterApplication) getApplicationContext();
    	RadiocoasterRemoteService rService = app.getRadioService();
        Collection<Suggestion> recommendations = rService.getMyStations();
        if(!ListUtils.isNullOrEmpty(recommendations))
        {
	        // Fetched once per service instance and reused by later intents handled by that
	        // instance.
	        if (mNotificationManager == null) {
	            mNotificationManager =
	                    (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	        }
	
	        RecommendationBuilder builder = new RecommendationBuilder()
	                .setContext(getApplicationContext()).setSmallIcon(R.drawable.ic_launcher_primary);
	
	        // Copying to a list allows indexed access; positions follow the collection's iteration
	        // order.
	        List<Suggestion> recommd = new ArrayList<Suggestion>(recommendations);
	        // With five stations, i runs 0 to 2 and posts ids 1, 2 and 3; with one station only id
	        // 1 is posted and ids 2 and 3 keep whatever was there before.
	        for (int i = 0; i < recommd.size() && i < MAX_RECOMMENDATIONS; i++) {
	        	Suggestion suggestionEntry = recommd.get(i);
	            Station station = suggestionEntry.getStation();
	            String title = station.getName();
	            String description = suggestionEntry.retrieveReason(UpdateRecommendationsService.this);
	            String cardImageUrl = station.getIconurl();
	
	            Log.d(TAG, "Recommendation - " + title);
	
	            builder.setId(i + 1)
	                    .setBackground(cardImageUrl)
	                    .setPriority(MAX_RECOMMENDATIONS - i - 1)
	                    .setTitle(title)
	                    .setDescription(description)
	                    .setIntent(buildPendingIntent(station, i+1));
	            // The blocking get() is allowed because onHandleIntent runs off the main thread;
	            // if the load fails or is interrupted, only this station's notification is skipped
	            // and the loop continues.
	            try {
	                Bitmap cardImage = Glide.with(getApplicationContext())
	                        .load(cardImageUrl)
	                        .asBitmap()
	                        .into(CARD_WIDTH, CARD_HEIGHT)
	                        .get();
	
	                builder.setBitmap(cardImage);
	                Notification notification = builder.build();
	                mNotificationManager.notify(i + 1, notification);
	            } catch (InterruptedException|ExecutionException e) {
	                Log.e(TAG, "Could not create recommendation: " + e);
	            }
	        }
        }
    }

    private PendingIntent buildPendingIntent(Station station, int id) {
        Intent detailsIntent = new Intent(this, RadiocoasterTVStationDetailActivity.class);
        detailsIntent.putExtra(RadiocoasterTVStationDetailActivity.STATION, station.getGid());
        detailsIntent.putExtra(RadiocoasterTVStationDetailActivity.NOTIFICATION_ID, id);
        
        // Back stack for the detail activity
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(this);
        taskBuilder.addParentStack(RadiocoasterTVStationDetailActivity.class);
        taskBuilder.addNextIntent(detailsIntent);

        // A distinct action per station keeps the pending intents apart
        detailsIntent.setAction("" + station.getGid());
        // Pending intents match ignoring extras and every card uses request code 0, so the gid
        // action is what separates them; FLAG_UPDATE_CURRENT refreshes the extras of a matching
        // one, and two stations with the same gid would share one.
        return taskBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
