// Stand-in for the MobFox native ad SDK (see NativeAdManager): an ad of text and image assets.
package com.adsdk.sdk.nativeads;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAd {

    private final Map<String, String> textAssets = new HashMap<>();

    public NativeAd(String headline, String description) {
        textAssets.put("headline", headline);
        textAssets.put("description", description);
        textAssets.put("advertiser", "Sponsored");
    }

    public String getTextAsset(String name) {
        return textAssets.get(name);
    }

    public ImageAsset getImageAsset(String name) {
        return new ImageAsset(null);
    }

    /** No trackers: the placeholder reports to no server. */
    public List<Tracker> getTrackers() {
        return new ArrayList<>();
    }

    public String getClickUrl() {
        return null;
    }

    public void prepareImpression(View view) {
    }

    public void handleImpression() {
    }

    public void handleClick() {
    }

    public static class ImageAsset {

        private final String url;

        public ImageAsset(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Tracker {

        private final String type;
        private final String url;

        public Tracker(String type, String url) {
            this.type = type;
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
