/*
 * Supplies the leanback cards that show stations: creating a view gives a focusable image card
 * whose background switches color when selected, and binding fills its title, description and
 * image from a Station. The two colors live in static fields reloaded on every view creation, so
 * all cards share whatever values were read last. Images load through Glide from the station's
 * icon URL, with the notification icon used when there is no URL or the load fails.
 */
package com.jalrinor.radiocoaster.tv.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.ImageCardView;
import android.support.v17.leanback.widget.Presenter;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.R;

/**
 * A CardPresenter is used to generate Views and bind Objects to them on demand.
 * It contains an Image CardView
 */
public class CardPresenter extends Presenter {
    private static final String TAG = "CardPresenter";

    private static int CARD_WIDTH = 313;
    private static int CARD_HEIGHT = 176;
    private static int sSelectedBackgroundColor;
    private static int sDefaultBackgroundColor;
    private Drawable mDefaultCardImage;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Log.d(TAG, "onCreateViewHolder");

        Resources resources = parent.getResources();
        // These must be read before the updateCardBackgroundColor call below, since that method
        // reads only the static fields.
        sDefaultBackgroundColor = resources.getColor(R.color.tv_default_background);
        sSelectedBackgroundColor = resources.getColor(R.color.tv_selected_background);
        mDefaultCardImage = resources.getDrawable(R.drawable.ic_notification);

        // Recoloring runs before the superclass call on every selection change reported to the
        // card.
        ImageCardView cardView = new ImageCardView(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                updateCardBackgroundColor(this, selected);
                super.setSelected(selected);
            }
        };

        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        updateCardBackgroundColor(cardView, false);
        return new ViewHolder(cardView);
    }

    private static void updateCardBackgroundColor(ImageCardView view, boolean selected) {
        int color = selected ? sSelectedBackgroundColor : sDefaultBackgroundColor;

        // Color both the card and its info area
        view.setBackgroundColor(color);
        // Expects the card layout to contain a view with id info_field.
        view.findViewById(R.id.info_field).setBackgroundColor(color);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Log.d(TAG, "onBindViewHolder");
        // Items handed to this presenter must be Station objects; anything else fails this cast
        // with ClassCastException.
        Station station = (Station) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;

        cardView.setTitleText(station.getName());
        cardView.setContentText(station.getDescription());
        cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT);
        ImageView mImage = cardView.getMainImageView();
        mImage.setAdjustViewBounds(true);
        mImage.setPadding(2, 2, 2, 2);
        mImage.setHorizontalFadingEdgeEnabled(true);
        mImage.setVerticalFadingEdgeEnabled(true);
        mImage.setFadingEdgeLength(5);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A null icon URL skips Glide and shows the bundled notification icon directly; a non-null
        // URL that fails to load shows mDefaultCardImage, the same drawable loaded in
        // onCreateViewHolder.
        if(station.getIconurl() != null)
        {
        	Context context = viewHolder.view.getContext();
        	 Glide.with(context)
             .load(station.getIconurl())
             .fitCenter()
             .error(mDefaultCardImage)
             .into(mImage);
        }
        else
        {
        	mImage.setImageResource(R.drawable.ic_notification);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        Log.d(TAG, "onUnbindViewHolder");
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        // Drop references to the card images
        cardView.setBadgeImage(null);
        // A recycled card then holds no drawable from its previous station until the next bind
        // sets one.
        cardView.setMainImage(null);
    }
}
