/*
 * Collects the fields of a TV recommendation card through chained setters and turns them into one
 * Notification in build(). The setters only store values and check nothing, so a missing field
 * shows up only when build() runs. The context must be set before build(), because build() gets
 * both the notification service and the builder from it.
 */
package com.jalrinor.radiocoaster.tv.recommendation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

/**
 * Builds an Android TV recommendation: a card of a station for the launcher's recommendations row.
 */
public class RecommendationBuilder {

    /**
     * One channel id is shared by every card; on O and later the channel is created under it, with
     * the card's title as the channel's visible name.
     */
    private static final String CHANNEL_ID = "recommendations";

    private Context context;
    private int smallIcon;
    private int id;
    private int priority;
    private String title;
    private String description;
    private String background;
    private Bitmap bitmap;
    private PendingIntent intent;

    public RecommendationBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public RecommendationBuilder setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public RecommendationBuilder setId(int id) {
        this.id = id;
        return this;
    }

    public RecommendationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public RecommendationBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public RecommendationBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * @param background
     *          - the URL of the card's background image
     */
    public RecommendationBuilder setBackground(String background) {
        this.background = background;
        return this;
    }

    public RecommendationBuilder setIntent(PendingIntent intent) {
        this.intent = intent;
        return this;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Notification build() {
        Notification.Builder builder;
        // Notification channels exist only from O on; earlier versions use the builder constructor
        // that takes no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Bundle extras = new Bundle();
        // The background URL goes in as an extra the launcher reads, not as a builder field; a
        // null background is stored as a null string.
        extras.putString(Notification.EXTRA_BACKGROUND_IMAGE_URI, background);
        // Ongoing and local-only keep the card from being dismissed or bridged to other devices.
        // The id becomes the sort key as a string, so ids compare as text: 10 sorts before 9.
        return builder.setContentTitle(title).setContentText(description).setPriority(priority).setLocalOnly(true)
                .setOngoing(true).setCategory(Notification.CATEGORY_RECOMMENDATION).setLargeIcon(bitmap)
                .setSmallIcon(smallIcon).setContentIntent(intent).setExtras(extras)
                .setSortKey(String.valueOf(id)).build();
    }
}
