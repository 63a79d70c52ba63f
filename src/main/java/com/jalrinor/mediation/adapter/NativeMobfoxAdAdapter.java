/*
 * Requests native ads from MobFox through NativeAdManager and reports load, failure, impression
 * and click to the INativeAdCallback. load builds a NativeAdListener that forwards each SDK event,
 * then starts the request with the network's publisher ID. A loaded ad is wrapped in
 * NativeMobfoxAd, which reads named text and image assets. Its registerView counts an impression
 * once the view is more than half visible, and it opens the click URL on tap. Impression and click
 * notices go back through the same listener via a Handler, and impression tracker URLs are fetched
 * on a background AsyncTask.
 */
package com.jalrinor.mediation.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.adsdk.sdk.nativeads.NativeAdListener;
import com.adsdk.sdk.nativeads.NativeAdManager;
import com.jalrinor.basic.utils.ApplicationUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.URLUtils;
import com.jalrinor.gui.utils.ViewUtils;
import com.jalrinor.mediation.INativeAdCallback;
import com.jalrinor.mediation.MediationAdNetwork;
import com.jalrinor.mediation.mobfox.R;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class NativeMobfoxAdAdapter extends NativeAdAdapter {
	private static final String TAG = LogHelper.makeLogTag(NativeMobfoxAdAdapter.class);

	private final INativeAdCallback adCallback;

	private Context context;

	/**
	 * Passed to NativeAdManager as the request URL.
	 */
	public static final String MOBFOX_COM_PHP = "http://my.mobfox.com/request.php";

	public NativeMobfoxAdAdapter(Context context, INativeAdCallback adCallback) {
		super();
		this.context = context;
		this.adCallback = adCallback;
	}

	@Override
	protected void validateNetwork(MediationAdNetwork reqNetwork) {
		// Builds signed with the debug keystore check against a placeholder publisher ID instead
		// of the resource value.
		if (ApplicationUtils.isDebugKeystore(context)) {
			reqNetwork.validatePublisherID("YOUR_MOBFOX_PUBLISHER_ID");
		} else {
			reqNetwork.validatePublisherID(context.getString(R.string.mobfox_publisher_id));
		}
	}

	@Override
	public void load(View adView, MediationAdNetwork network) {
		validateNetwork(network);
		
		// This network is identified by a publisher ID rather than an ad unit ID.
		String publishID = network.getPublishID();
		String url = MOBFOX_COM_PHP;

		NativeAdListener listener = new NativeAdListener() {

			@Override
			public void adLoaded(final com.adsdk.sdk.nativeads.NativeAd nativeAd) {
				Log.d(TAG, "adLoaded");
				// The listener passes itself in, so the wrapper's later impression and click
				// notices come back through these same methods to the callback.
				adCallback.displayAd(new NativeMobfoxAd(nativeAd, this));

			}

			@Override
			public void adFailedToLoad() {
				Log.d(TAG, "adFailedToLoad");
				adCallback.onError();
			}

			@Override
			public void impression() {
				Log.d(TAG, "impression");
				adCallback.showImpression();
			}

			@Override
			public void adClicked() {
				Log.d(TAG, "adClicked");
				adCallback.adClicked();
			}
		};

		List<String> adTypes = new ArrayList<String>();
		boolean enableLocation = true;
		// The empty ad type list and enabled location flag are handed to NativeAdManager as they
		// are.
		NativeAdManager nativeAdManager = new NativeAdManager(context, url, enableLocation, publishID, listener, adTypes);
		nativeAdManager.requestAd();
	}

	
	class NativeMobfoxAd extends NativeAd {
		private NativeAdListener listener;
		private com.adsdk.sdk.nativeads.NativeAd nativeAd;
		/**
		 * Taken from the ad when the wrapper is built; its impression entries are fetched once
		 * when the impression fires.
		 */
		private List<com.adsdk.sdk.nativeads.NativeAd.Tracker> trackers;
		/**
		 * Set on the first qualifying layout pass, so the impression is reported once per wrapper.
		 */
		private boolean impressionReported;
		/**
		 * Created in the constructor, so posted notices run on that thread's Looper.
		 */
		private Handler handler;

		public NativeMobfoxAd(com.adsdk.sdk.nativeads.NativeAd nativeAd, NativeAdListener listener) {
			this.nativeAd = nativeAd;
			this.listener = listener;
			this.trackers = nativeAd.getTrackers();
			handler = new Handler();
		}

		@Override
		public String getTitle() {
			return nativeAd.getTextAsset("headline");
		}

		@Override
		public String getSubtitle() {
			return nativeAd.getTextAsset("advertiser");
		}

		@Override
		public String getIconUrl() {
			com.adsdk.sdk.nativeads.NativeAd.ImageAsset imageAssetIcon = nativeAd.getImageAsset("icon");
			return imageAssetIcon.getUrl();
		}

		@Override
		public String getCoverUrl() {
			com.adsdk.sdk.nativeads.NativeAd.ImageAsset imageAssetIcon = nativeAd.getImageAsset("main");
			// The main image is optional; without it there is no cover.
			return imageAssetIcon == null ? null : imageAssetIcon.getUrl();
		}

		@Override
		public String getBody() {
			return nativeAd.getTextAsset("description");
		}

		@Override
		public String getAction() {
			// A missing or empty cta asset falls back to the default action text from resources.
			String callToAction = nativeAd.getTextAsset("cta");
			if (TextUtils.isEmpty(callToAction))
				callToAction = context.getString(R.string.adview_action);
			return callToAction;
		}

		@Override
		public Double getRating() {
			String text = nativeAd.getTextAsset("rating");
			// A missing or empty rating gives null, and "4.5" gives 4.5; text that is not a number
			// throws NumberFormatException.
			return (text != null && !text.isEmpty() ? Double.parseDouble(text) : null);
		}

		@Override
		public void registerView(ViewGroup adView) {
			// Base registration runs before the impression and click tracking is added.
			super.registerView(adView);
			// Register the view used for impression tracking
			nativeAd.prepareImpression(adView);
			ViewTreeObserver viewTreeObserver = adView.getViewTreeObserver();
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				@TargetApi(16)
				public void onGlobalLayout() {
					// Checked on each layout pass until the listener is removed: 60 percent
					// visible counts, exactly 50 does not.
					int visiblePercentage = ViewUtils.getVisiblePercent(adView);
					if (visiblePercentage > 50) { // only count if more than
													// half of the view
													// is visible
						if (!impressionReported) {
							// The flag is set before any reporting, so a later layout pass cannot
							// report a second time.
							impressionReported = true;
							if (nativeAd != null) nativeAd.handleImpression();
							// Posts to the listener, whose impression method calls showImpression
							// on the callback.
							notifyImpression();
							if (trackers != null) {
								for (com.adsdk.sdk.nativeads.NativeAd.Tracker t : trackers) {
									// Only trackers of type impression are fetched, each with its
									// own request.
									if (t.getType().equals("impression")) {
										String url = t.getUrl();
										trackImpression(url);
									}
								}
							}
							// Removing the listener needs API 16; on older versions it stays
							// attached and the flag alone prevents repeats.
							if (ApplicationUtils.hasJellyBean() && viewTreeObserver != null && viewTreeObserver.isAlive()) {
								viewTreeObserver.removeOnGlobalLayoutListener(this);
							}
						}
					}
				}
			});
			// On tap, the listener is told first, then the SDK handles the click, then the click
			// URL opens if there is one.
			adView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					notifyAdClicked(); // notify listener
					nativeAd.handleClick();
					String url = nativeAd.getClickUrl();
					if (!TextUtils.isEmpty(url)) {
						Context context = adView.getContext();
						URLUtils.showURL(context, url);
					}
					
				}
			});
		}

		public int getVisibleAreaPercent(View v) {
			if (v.isShown()) {
				Rect r = new Rect();
				v.getGlobalVisibleRect(r);
				double sVisible = r.width() * r.height();
				double sTotal = v.getWidth() * v.getHeight();
				return (int) (100 * sVisible / sTotal);
			} else {
				return -1;
			}
		}

		private void notifyAdClicked() {
			if (this.listener == null)
				return;

			// Posted through the handler rather than called inline.
			handler.post(new Runnable() {
				public void run() {
					listener.adClicked();
				}
			});
		}

		private void notifyImpression() {
			if (this.listener == null)
				return;

			handler.post(new Runnable() {
				public void run() {
					listener.impression();
				}
			});
		}

		/**
		 * Sends a GET to the tracker URL on a background task; an empty URL is only logged.
		 */
		private void trackImpression(final String urlString) {
			if (TextUtils.isEmpty(urlString)) {
				Log.d(TAG, "trackImpression - invalid URL:" + urlString);
			} else {
				Log.d(TAG, "trackImpression");
				
				AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
					private static final String TAG = "MobFoxTask";

					protected Void doInBackground(Void... unused) {
						Log.d(TAG, "doInBackground");
						try {
							URL url = new URL(urlString);
							// Errors while connecting or reading are logged, and the finally block
							// disconnects the opened connection.
							HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
							try {
								urlConnection.setRequestMethod("GET");
								urlConnection.setRequestProperty("User-Agent", System.getProperty("http.agent"));
								// Opening the input stream sends the request, and the response
								// body is not read.
								new BufferedInputStream(urlConnection.getInputStream());
								String host = url.getHost();
								host.equals(urlConnection.getURL().getHost());
							} catch (Exception e) {
								Log.e(TAG, e.getMessage(), e);
							} finally {
								if (urlConnection != null)
									urlConnection.disconnect();
							}
						} catch (Throwable t) {
							Log.e(TAG, t.getMessage(), t);
						}
						return null;
					}
				};
				task.execute();
			} 
			
		}

	}

}
