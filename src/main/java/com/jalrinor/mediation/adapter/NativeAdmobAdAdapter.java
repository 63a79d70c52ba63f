/*
 * Requests one native content ad through the Google Mobile Ads AdLoader and hands the result to
 * the INativeAdCallback. load validates the network, picks the ad unit ID, attaches a failure
 * listener and a content-ad listener, then builds and sends the request. A loaded ad is wrapped in
 * NativeAdmobAd, whose getters read text and image URIs from the SDK object, and a failed load
 * calls onError. Builds signed with the debug keystore switch to a test unit ID and mark test
 * devices on the request.
 */
package com.jalrinor.mediation.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.jalrinor.basic.utils.ApplicationUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.mediation.INativeAdCallback;
import com.jalrinor.mediation.MediationAdNetwork;
import com.jalrinor.mediation.admob.R;

public class NativeAdmobAdAdapter extends NativeAdAdapter {
	private static final String TAG = LogHelper.makeLogTag(NativeAdmobAd.class);
	/**
	 * Receives displayAd on success and onError on failure; every listener created in load reports
	 * to this one callback.
	 */
	private final INativeAdCallback adCallback;

	private Context context;

	public NativeAdmobAdAdapter(Context context, INativeAdCallback adCallback) {
		super();
		this.context = context;
		this.adCallback = adCallback;
	}

	@Override
	protected void validateNetwork(MediationAdNetwork reqNetwork) {
		// Passes the native ad ID from this module's string resources to the network for checking.
		reqNetwork.validateUnitID(context.getString(R.string.advertisement_native_id));
	}

	@Override
	public void load(View adView, MediationAdNetwork network) {
		// Runs first, before any ID is read from the network.
		validateNetwork(network);
		String adUnitId = network.getAdUnitID();
		// Builds signed with the debug keystore ignore the network's unit ID and request from the
		// test unit below.
		if (ApplicationUtils.isDebugKeystore(context)) {
			adUnitId = "ca-app-pub-3940256099942544/2247696110"; // Test content ad unit id.
		}
		// With multiple images turned off, getCoverUrl only needs the first entry of getImages.
		AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId)
			.withAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Log the failure and report it to the callback.
					Log.d(TAG, "onAdFailedToLoad: "+errorCode);
					// The callback gets no error code; only the log keeps it.
					adCallback.onError();
				}
				
			}).withNativeAdOptions(new NativeAdOptions.Builder()
				// Methods in the NativeAdOptions.Builder class can be used
				// here to specify individual options settings.
				.setRequestMultipleImages(false)
				.build());
		
		// Only content ads are requested, and each loaded one is wrapped and passed to displayAd.
		builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
			@Override
			public void onContentAdLoaded(NativeContentAd contentAd) {
				// Show the content ad.
				LogHelper.d(TAG, "onContentAdLoaded: "+contentAd);
				adCallback.displayAd(new NativeAdmobAd(contentAd));
			}
		});
		
		// Listeners and options are set on the builder before build, so the built loader carries
		// them.
		AdLoader adLoader = builder.build();
		AdRequest.Builder admobRequestBuilder = new AdRequest.Builder();
		// Builds signed with the debug keystore also mark the listed devices as test devices on
		// the request.
		if (ApplicationUtils.isDebugKeystore(context)) {
			admobRequestBuilder
				.addTestDevice("DAB0A9EFC4143F0A3CD0F3C46BA052F9")
				.addTestDevice("0D451748F123799BB20438BCE66A3D5A")
				.addTestDevice("FFFCF2DE451F1414EC21362FD13F06CC")
				;
		}
		AdRequest request = admobRequestBuilder.build();
		adLoader.loadAd(request);
		
	}

	
	/**
	 * Wraps a NativeContentAd. The getters call toString on the SDK fields, so a null field
	 * throws; only the optional logo may be absent, and then there is no icon URL.
	 */
	class NativeAdmobAd extends NativeAd {
		
		private NativeContentAd contentAd;

		public NativeAdmobAd(NativeContentAd contentAd) {
			this.contentAd = contentAd;
		}

		@Override
		public String getTitle() {
			return contentAd.getHeadline().toString();
		}
		
		@Override
		public String getBody() {
			return contentAd.getBody().toString();
		}
		
		@Override
		public String getCoverUrl() {
			// Needs at least one image, since get(0) on an empty list throws
			// IndexOutOfBoundsException.
			com.google.android.gms.ads.formats.NativeAd.Image image = contentAd.getImages().get(0);
			Uri uri = image.getUri();
			return uri.toString();
		}
		
		@Override
		public String getIconUrl() {
			com.google.android.gms.ads.formats.NativeAd.Image image = contentAd.getLogo();
			if (image == null) {
				return null;
			}
			Uri uri = image.getUri();
			return uri.toString();
		}
		
		@Override
		public String getAction() {
			return contentAd.getCallToAction().toString();
		}
		

		
	}
	
}
