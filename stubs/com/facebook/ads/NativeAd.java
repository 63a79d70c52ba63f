// Stand-in for Facebook Audience Network, which no registry here serves: a native ad. A load fills
// with a plain placeholder ad when a placement id is given, and reports no fill without one,
// calling the listeners on the main thread as the SDK does; a registered view reports the
// impression and its clicks.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {

    private final String placementId;
    private AdListener adListener;
    private ImpressionListener impressionListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setImpressionListener(ImpressionListener impressionListener) {
        this.impressionListener = impressionListener;
    }

    /**
     * Ignored here, where Audience Network passes the ad view's touches to this listener.
     */
    public void setOnTouchListener(View.OnTouchListener listener) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    adListener.onError(NativeAd.this, new AdError("No fill"));
                } else {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return "Audience Network ad";
    }

    public String getAdBody() {
        return "A placeholder for the ad of placement " + placementId;
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public Image getAdIcon() {
        return new Image(null);
    }

    public Image getAdCoverImage() {
        return null;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public Rating getAdStarRating() {
        return null;
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClicked(NativeAd.this);
            }
        });
        // Reports the impression at once on registering, where Audience Network logs it only when
        // the view is shown on screen.
        if (impressionListener != null) {
            impressionListener.onLoggingImpression(this);
        }
    }

    public static class Image {

        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Rating {

        private final double value;

        public Rating(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }
}
