/*
 * Shows one native ad as a row of the account list. Each bind builds a mediation manager with
 * three ad networks and asks it to load; when an ad arrives, the callback calls displayAd, which
 * fills the holder's views and registers the row view with the ad. The row's root starts hidden in
 * the holder constructor and is shown only once an ad is displayed. Layout listeners adjust the
 * headline and body after measuring, because line counts are unknown before layout.
 */
package com.jalrinor.radiocoaster.adapter.account;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.views.VerticalMarqueeTextView;
import com.jalrinor.mediation.FacebookMediation;
import com.jalrinor.mediation.INativeAd;
import com.jalrinor.mediation.INativeAdCallback;
import com.jalrinor.mediation.MobfoxMediation;
import com.jalrinor.mediation.NativeAdCallbackAdapter;
import com.jalrinor.mediation.NativeMediationManager;
import com.jalrinor.mediation.StartappMediation;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.adapter.AccountItem;

/**
 * Implementation of account view showing a native ad.
 */
public class AdItem extends AccountItem {
    /**
     * Tag for the error logs written when an image load throws.
     */
    private static final String TAG = LogHelper.makeLogTag(AdItem.class);

    public AdItem(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewType() {
        // Differs from the 0 that CategoryItem returns, so the two kinds of rows report different
        // view types.
        return 1;
    }

    /**
     * Inflates the ad layout; the holder it returns has its root hidden until an ad is displayed.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_account_ad, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        // Assumes the holder came from this class's onCreateViewHolder; any other holder type
        // throws ClassCastException here.
        final ViewHolder holder = (ViewHolder) recyclerViewHolder;
        // The callback captures this holder, so a loaded ad is drawn into the row that asked for
        // it.
        final INativeAdCallback adCallback = new NativeAdCallbackAdapter() {
            @Override
            public void displayAd(INativeAd nativeAd) {
                AdItem.this.displayAd(holder, nativeAd);
            }

            // Does nothing on error, so a holder that has never shown an ad keeps its root hidden.
            @Override
            public void onError() {

            }
        };

        // Each bind builds its own manager, registers the networks in this order, and only then
        // starts loading.
        NativeMediationManager mediationManager = new NativeMediationManager(context, adCallback);
        mediationManager.registerNetwork(FacebookMediation.network);
        mediationManager.registerNetwork(MobfoxMediation.network);
        mediationManager.registerNetwork(StartappMediation.network);
        mediationManager.loadNext();
    }

    /**
     * Reads every ad field first, then shows the root, fills text, images, rating and button, and
     * registers the whole row view with the ad as the last step.
     */
    protected void displayAd(ViewHolder holder, INativeAd nativeAd) {
        String titleForAd = nativeAd.getTitle();
        String iconForAd = nativeAd.getIconUrl();
        String coverImage = nativeAd.getCoverUrl();
        String titleForAdButton = nativeAd.getAction();
        String subtitleForAd = nativeAd.getSubtitle();
        String bodyText = nativeAd.getBody();
        // Boxed Double, so it can be null; null is handled like a rating of 0 further down.
        Double appRatingForAd = nativeAd.getRating();
        String price = nativeAd.getPrice();

        // The whole item view, not just the root, is what gets registered with the ad at the end.
        ViewGroup adView = (ViewGroup) holder.itemView;

        ViewGroup rootView = holder.rootView;
        TextView headlineView = holder.headlineView;
        TextView priceView = holder.priceView;
        TextView storeView = holder.storeView;
        View bodyView = holder.bodyView;
        TextView bodyTextView = holder.bodyTextView;
        ImageView bodyImageView = holder.bodyImageView;
        TextView actionView = holder.actionView;
        ImageView logoView = holder.logoView;
        RatingBar ratingView = holder.ratingView;
        View contentView = holder.contentView;
        View containerView = holder.containerView;
        ViewGroup adChoicesContainer = holder.adChoicesContainer;

        // Undoes the hiding done in the holder constructor.
        holder.rootView.setVisibility(View.VISIBLE);

        headlineView.setText(titleForAd);
        final TextView finalHeadlineView = headlineView;
        final TextView finalBodyTextView = bodyTextView;
        final RatingBar finalRatingView = ratingView;
        final TextView finalPriceView = priceView;
        // The line count is known only after layout. Above 2 lines the headline is capped and made
        // scrollable, and rating and price are hidden to make room; otherwise a marquee headline
        // is paused. The listener runs on the first layout pass after this bind, then leaves.
        holder.headlineView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        finalHeadlineView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (finalHeadlineView.getLineCount() > 2) {
                            finalHeadlineView.setMovementMethod(new ScrollingMovementMethod());
                            finalHeadlineView.setMaxLines(2);
                            finalRatingView.setVisibility(View.GONE);
                            finalPriceView.setVisibility(View.GONE);
                        } else if (finalHeadlineView instanceof VerticalMarqueeTextView) {
                            VerticalMarqueeTextView vmtv = (VerticalMarqueeTextView)
                                            finalHeadlineView;
                            vmtv.pauseMarquee();
                        }
                    }
                });

        // A cover image takes the place of the body text; without one the body text is shown
        // instead, so exactly one of the two is visible.
        if (!TextUtils.isEmpty(coverImage)) {
            holder.bodyTextView.setVisibility(View.GONE);
            bodyImageView.setVisibility(View.VISIBLE);
            // Images load only while the context is an Activity that is not finishing; otherwise
            // the image view is made visible but nothing is loaded into it.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                try {
                    // Any Throwable from the load is logged and swallowed so the rest of the ad is
                    // still filled.
                    Glide.with(context).load(coverImage).crossFade()
                            .into(bodyImageView);
                } catch (Throwable t) {
                    LogHelper.e(TAG, t.getMessage(), t);
                }
            }
        } else {
            bodyImageView.setVisibility(View.GONE);
            bodyTextView.setVisibility(View.VISIBLE);
            bodyTextView.setText(bodyText);
            // Same pattern as the headline, but the body allows 4 lines: above that it is capped
            // at 4 and made scrollable, otherwise a marquee body is paused.
            ViewTreeObserver viewTreeObserver = bodyTextView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            finalBodyTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (finalBodyTextView.getLineCount() > 4) {
                                finalBodyTextView.setMovementMethod(new ScrollingMovementMethod());
                                finalBodyTextView.setMaxLines(4);
                            } else if (finalBodyTextView instanceof VerticalMarqueeTextView) {
                                VerticalMarqueeTextView vmtv = (VerticalMarqueeTextView)
                                        finalBodyTextView;
                                vmtv.pauseMarquee();
                            }
                        }
                    });
        }

        // The price is visible only with a non-empty price, a rating above 0 and a headline of
        // at most 2 lines; a holder reused for an ad that has them shows them again.
        if (!TextUtils.isEmpty(price)) {
            // Shown here but may be hidden again by the rating check below or by the headline
            // layout listener.
            priceView.setText(price);
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }
        storeView.setText(subtitleForAd);
        // Selecting the store view lets it scroll its text if its layout uses marquee ellipsizing.
        storeView.setSelected(true);

        // INVISIBLE rather than GONE, so an ad without an action text keeps the button's space in
        // the layout.
        if (TextUtils.isEmpty(titleForAdButton)) {
            actionView.setVisibility(View.INVISIBLE);
        } else {
            actionView.setText(titleForAdButton);
            actionView.setVisibility(View.VISIBLE);
        }
        // Example: a rating of 4.5 sets 4.5 stars and shows the bar; a rating of 0 or null hides
        // both the bar and the price.
        if ((appRatingForAd != null) && (appRatingForAd > 0)) {
            double starValue = appRatingForAd;
            ratingView.setRating((float) starValue);
            ratingView.setVisibility(View.VISIBLE);
        } else {
            ratingView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
        }

        // Same guard and error handling as the cover image; the icon URL is loaded without an
        // emptiness check.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                Glide.with(context).load(iconForAd).crossFade()
                        .into(logoView);
            } catch (Throwable t) {
                LogHelper.e(TAG, t.getMessage(), t);
            }
        }
        // Registers the row view with the ad, after every view in it has been filled.
        nativeAd.registerView(adView);
    }

    /**
     * Looks up all ad views once per inflated row so each bind reuses them.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup rootView;
        TextView headlineView;
        TextView priceView;
        TextView storeView;
        View bodyView;
        TextView bodyTextView;
        ImageView bodyImageView;
        TextView actionView;
        ImageView logoView;
        RatingBar ratingView;
        View contentView;
        View containerView;
        ViewGroup adChoicesContainer;

        public ViewHolder(View adView) {
            super(adView);
            rootView = (ViewGroup) adView.findViewById(R.id.adview_native_root);
            // Hidden until displayAd runs, so a row without a loaded ad shows nothing.
            rootView.setVisibility(View.GONE);
            headlineView = (TextView) adView.findViewById(R.id.adview_native_headline);
            priceView = (TextView) adView.findViewById(R.id.adview_native_price);
            storeView = (TextView) adView.findViewById(R.id.adview_native_store);
            bodyView = adView.findViewById(R.id.adview_native_body);
            bodyTextView = (TextView) adView.findViewById(R.id.adview_native_body_text);
            bodyImageView = (ImageView) adView.findViewById(R.id.adview_native_body_image);
            actionView = (TextView) adView.findViewById(R.id.adview_native_action);
            logoView = (ImageView) adView.findViewById(R.id.adview_native_logo);
            ratingView = (RatingBar) adView.findViewById(R.id.adview_native_rating);
            contentView = adView.findViewById(R.id.adview_native_content);
            containerView = adView.findViewById(R.id.adview_native_container);
            adChoicesContainer = (ViewGroup) adView.findViewById(R.id.adview_adchoices);
        }
    }
}
