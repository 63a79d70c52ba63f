/*
 * Loads StartApp native ads and reports display, click, impression and errors to the
 * INativeAdCallback. load initialises the SDK with the network's app ID, requests one ad, and
 * wraps each returned NativeAdDetails in NativeStartAppAd before passing it to displayAd. The
 * wrapper maps the ad details to text, icon and rating. Its registerView sends a click on tap and
 * one impression once the view is more than half visible.
 */
package com.jalrinor.mediation.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.gui.utils.ViewUtils;
import com.jalrinor.mediation.INativeAdCallback;
import com.jalrinor.mediation.MediationAdNetwork;
import com.jalrinor.mediation.startapp.R;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;
import java.util.Iterator;

public class NativeStartAppAdAdapter extends NativeAdAdapter {
	private static final String TAG = LogHelper.makeLogTag(NativeStartAppAdAdapter.class);

	private final INativeAdCallback adCallback;
	
	private Context context;

	public NativeStartAppAdAdapter(Context context, INativeAdCallback adCallback) {
		super();
		this.context = context;
		this.adCallback = adCallback;
	}

	@Override
	protected void validateNetwork(MediationAdNetwork reqNetwork) {
		// Checks the network against the StartApp app ID from string resources.
		reqNetwork.validatePublisherID(context.getString(R.string.startapp_app_id));
	}

	@Override
	public void load(final View adView, MediationAdNetwork network) {
		validateNetwork(network);
		String appID = network.getPublishID();

		// The stored context must be an Activity; any other Context throws ClassCastException
		// here.
		StartAppSDK.init((Activity)context, appID, true);

		final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
		NativeAdPreferences prefs = new NativeAdPreferences();
		// Asks for a single ad, though the loop below handles whatever list comes back.
		prefs.setAdsNumber(1);
		startAppNativeAd.loadAd(prefs, new AdEventListener() {
			@Override
			public void onReceiveAd(Ad receivedAd) {
				Log.d(TAG, "adLoaded");
		        try {
			        ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
			        // Each returned ad is wrapped and displayed separately.
			        for (Iterator<NativeAdDetails> iterator = ads.iterator(); iterator.hasNext();) {
				        NativeAdDetails ad = iterator.next();
				        Log.d(TAG, ad.toString());
				        adCallback.displayAd(new NativeStartAppAd(ad));
			        } 
		        } catch (Throwable t) {
		        	// A failure while reading or wrapping ads reports onError, even if some ads
		        	// were already displayed.
		        	Log.e(TAG, t.getMessage(), t);
		        	adCallback.onError();
		        }
			}
			
			@Override
			public void onFailedToReceiveAd(Ad receivedAd) {
				adCallback.onError();
			}
		});
		
	}
	
	
	class NativeStartAppAd extends NativeAd {
		private NativeAdDetails ad;
		/**
		 * Guards the single impression report per wrapper.
		 */
		private boolean impressionReported;

		public NativeStartAppAd(NativeAdDetails ad) {
			this.ad = ad;
		}

		@Override
		public String getTitle() {
			return ad.getTitle();
		}
		
		@Override
		public String getSubtitle() {
			// The install count text serves as the subtitle.
			return ad.getInstalls();
		}

		@Override
		public String getBody() {
			return ad.getDescription();
		}
		
		@Override
		public String getIconUrl() {
			return  ad.getImageUrl();
		}
		
		@Override
		public String getAction() {
			// The ad supplies no call to action, so the default resource text is used.
			return context.getString(R.string.adview_action);
		}
		
		@Override
		public Double getRating() {
			float rating = ad.getRating();
			// A rating of 0 or less counts as missing: 0.0 gives null, 3.5 gives 3.5.
			return ( rating > 0 ? Double.valueOf(rating) : null);
		}
		
		
		@Override
		public void registerView(final ViewGroup adView) {
			// Base registration runs first, then click and visibility tracking are added.
			super.registerView(adView);
			adView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Context context = adView.getContext();
					// The SDK records the click with the view's context before the callback is
					// told.
					ad.sendClick(context);
					adCallback.adClicked();
				}
			});
			
			ViewTreeObserver viewTreeObserver = adView.getViewTreeObserver();
			// This listener is never removed, so it runs on every layout pass, and
			// impressionReported keeps the report to one.
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				@TargetApi(16)
				public void onGlobalLayout() {
					int visiblePercentage = ViewUtils.getVisiblePercent(adView);
					if (visiblePercentage > 50) { //        only count if more than half of the view is visible
						if (!impressionReported) {
							impressionReported = true;
							// Uses the adapter's stored context rather than the view's.
							ad.sendImpression(context);
							adCallback.showImpression();
						}
					}
				}
			});
		}
				

		
	}
	
}
