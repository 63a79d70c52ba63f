/*
 * Loads one Audience Network native ad per load call and forwards its events to the
 * INativeAdCallback: loaded, error, click and impression. load creates a com.facebook.ads.NativeAd
 * for the placement ID, attaches impression, touch and ad listeners, adds test devices on builds
 * signed with the debug keystore, and only then starts loading. A loaded ad is wrapped in
 * NativeFacebookAd, which exposes the ad's text, images and rating. Its registerView fills the
 * AdChoices slot and registers the content view so the SDK handles clicks and impressions.
 */
package com.jalrinor.mediation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.ImpressionListener;
import com.jalrinor.basic.utils.ApplicationUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.utils.ViewIdGenerator;
import com.jalrinor.mediation.INativeAdCallback;
import com.jalrinor.mediation.MediationAdNetwork;
import com.jalrinor.mediation.adapter.widget.AdChoicesView;
import com.jalrinor.mediation.facebook.R;

public class NativeFacebookAdAdapter extends NativeAdAdapter {
	private static final String TAG = LogHelper.makeLogTag(NativeFacebookAdAdapter.class);

	private final INativeAdCallback adCallback;
	
	private Context context;

	public NativeFacebookAdAdapter(Context context, INativeAdCallback adCallback) {
		super();
		this.adCallback = adCallback;
		this.context = context;
	}

	@Override
	protected void validateNetwork(MediationAdNetwork reqNetwork) {
		// Checks the network against the Audience Network ID from string resources.
		reqNetwork.validateUnitID(context.getString(R.string.facebook_audience_id));
	}
	
	@Override
	protected void init() {
		// Adds nothing beyond the base init.
		super.init();
	}
	
	@Override
	public void load(View adView, MediationAdNetwork network) {
		validateNetwork(network);
		
		String placementID = network.getAdUnitID();
		
		// Final because the listeners below compare against it and wrap it.
		final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, placementID);

		nativeAd.setImpressionListener(new ImpressionListener() {
			
			@Override
			public void onLoggingImpression(Ad ad) {
				Log.d(TAG, "onLoggingImpression");
				// Impressions are forwarded when the SDK logs one, with no visibility check here.
				adCallback.showImpression();
			}
		});
		
		nativeAd.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.d(TAG, "onTouch");
				// Only logs the touch, and returning false reports it as not consumed.
				return false;
			}
		});
		
		nativeAd.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError error) {
				Log.d(TAG, "onError: "+error.getErrorMessage());
				// The callback gets no AdError details; only the log keeps the message.
				adCallback.onError();
			}
			

			@Override
			public void onAdLoaded(Ad ad) {
				Log.d(TAG, "onAdLoaded");
				// Only the ad created by this load is wrapped; a callback for any other Ad object
				// is ignored.
				if (ad == nativeAd) {
					adCallback.displayAd(new NativeFacebookAd(nativeAd));
				}
			}

			@Override
			public void onAdClicked(Ad ad) {
				Log.d(TAG, "onAdClicked");
				adCallback.adClicked();
			}
		});
		// The devices are added to the SDK-wide AdSettings before loadAd, so they hold for this
		// request and later ones.
		if (ApplicationUtils.isDebugKeystore(context)) {
			AdSettings.addTestDevice("3f23827bc978246a7e01269f4fe91879");
			AdSettings.addTestDevice("38fbf64730c452440d072d0ca45fd606");
			AdSettings.addTestDevice("e94a6e5b0fe54259c95ffe884a6ba78d");
			AdSettings.addTestDevice("59445f9fcb77b0ba9e192765f8e0c2b7");
		}
		// Load a new ad from the Audience Network
		nativeAd.loadAd();

	}
	
	class NativeFacebookAd extends NativeAd {
		private com.facebook.ads.NativeAd nativeAd;

		public NativeFacebookAd(com.facebook.ads.NativeAd nativeAd) {
			this.nativeAd = nativeAd;
		}

		@Override
		public String getTitle() {
			return nativeAd.getAdTitle();
		}
		
		@Override
		public String getBody() {
			return nativeAd.getAdBody();
		}
		
		@Override
		public String getSubtitle() {
			return nativeAd.getAdSocialContext();
		}
		
		
		@Override
		public String getIconUrl() {
			com.facebook.ads.NativeAd.Image image = nativeAd.getAdIcon();
			return image.getUrl();
		}
		
		@Override
		public String getCoverUrl() {
			com.facebook.ads.NativeAd.Image image = nativeAd.getAdCoverImage();
			// The cover image may be absent, and then null is returned.
			return (image != null ? image.getUrl() : null);
		}
		
		@Override
		public String getAction() {
			return nativeAd.getAdCallToAction();
		}
		
		@Override
		public Double getRating() {
			com.facebook.ads.NativeAd.Rating starRating = nativeAd.getAdStarRating();
			// Null when the ad has no star rating; otherwise the rating value is boxed as a
			// Double.
			return (starRating != null ? Double.valueOf(starRating.getValue()) : null);
		}
		
		@Override
		public void registerView(ViewGroup adView) {
			// A null view registers nothing.
			if (adView != null) {
				final View adviewAdchoicesText = adView.findViewById(R.id.adview_adchoices_text);
				// The plain AdChoices text placeholder is hidden because the SDK view added below
				// takes its place.
				if (adviewAdchoicesText != null) adviewAdchoicesText.setVisibility(View.GONE);
				// Any failure while building the AdChoices view, including a missing container, is
				// logged, and interaction registration below still runs.
				try {
					Context context = adView.getContext();
					ViewGroup adChoicesContainer = (ViewGroup) adView.findViewById(R.id.adview_adchoices);
					AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd);
					// Each AdChoicesView gets a freshly generated view ID.
					int adChoicesViewID = ViewIdGenerator.generateViewId();
					adChoicesView.setId(adChoicesViewID);
					// The container is cleared first, so repeated registerView calls leave a
					// single AdChoices view.
					adChoicesContainer.removeAllViews();
					adChoicesContainer.addView(adChoicesView);
				} catch (Throwable t) {
					Logger.e(TAG, t.getMessage(), t);
				} 
				final View nativeAdContentView = adView.findViewById(R.id.adview_native_content);
				// Only the native content view is registered for the SDK's click and impression
				// handling.
				nativeAd.registerViewForInteraction(nativeAdContentView);
			}
		}

	}

}
