/*
 * Runs a waterfall of native ad networks. The list is filled by registerNetwork or from a JSON
 * array downloaded by registerFromUrl. loadNext removes networks from the front, skips each with
 * probability one minus its fill rate, and loads the first one it keeps. That load's error
 * callback calls loadNext again, so failures walk down the list until it is empty and
 * origin.onError fires. Because the list is used up as the waterfall runs, another round needs its
 * networks registered again, and every load uses the view given to setAdView.
 */
package com.jalrinor.mediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.jalrinor.basic.utils.ListUtils;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.mediation.adapter.DefaultNativeAdAdapter;
import com.jalrinor.mediation.adapter.NativeAdapter;
import com.jalrinor.mediation.adapter.NativeAdmobAdAdapter;
import com.jalrinor.mediation.adapter.NativeAppNextAdapter;
import com.jalrinor.mediation.adapter.NativeAvocarrotAdapter;
import com.jalrinor.mediation.adapter.NativeFacebookAdAdapter;
import com.jalrinor.mediation.adapter.NativeInmobiAdapter;
import com.jalrinor.mediation.adapter.NativeMillenialMediaAdapter;
import com.jalrinor.mediation.adapter.NativeMoPubAdapter;
import com.jalrinor.mediation.adapter.NativeMobfoxAdAdapter;
import com.jalrinor.mediation.adapter.NativePingStartAdapter;
import com.jalrinor.mediation.adapter.NativePubNativeAdapter;
import com.jalrinor.mediation.adapter.NativeStartAppAdAdapter;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeMediationManager {

	private static final String TAG = LogHelper.makeLogTag(NativeMediationManager.class);

	public static final boolean DEBUG_ADDS = true;

	/**
	 * These ids match the "id" field of the JSON entries and the preset classes, for example Admob
	 * 1, Facebook 2, StartApp 5 and Mobfox 9.
	 */
	protected static final int ADMOB = 1;
	protected static final int FACEBOOK = 2;
	protected static final int INMOBI = 3;
	protected static final int APPNEXT = 4;
	protected static final int STARTAPP = 5;
	protected static final int PUBNATIVE = 6;
	protected static final int AVOCARROT = 7;
	protected static final int MOPUB = 8;
	protected static final int MOBFOX = 9;
	protected static final int MILLENIAL = 10;
	protected static final int PINGSTART = 11;

	/**
	 * loadNext removes entries from this list, and getRegisteredNetworks exposes the same list
	 * instance.
	 */
	private List<MediationAdNetwork> networks = new ArrayList<MediationAdNetwork>();
	private int lastNetworkID = -1;
	private INativeAdCallback origin;
	protected Context context;
	protected ViewGroup adView;
	/**
	 * Holds the callback chain of the most recent loadNetwork call; adapters created by
	 * getNativeAdapter capture whatever value it has at that moment.
	 */
	protected INativeAdCallback adCallback;

	public static final String ID = "id";
	public static final String PUBLISH_ID = "publishID";
	public static final String UNIT_ID = "unitID";
	public static final String FILLRATE = "fillrate";

	public NativeMediationManager(Context context, INativeAdCallback origin) {
		this.context = context;
		this.origin = origin;
	}

	/**
	 * The download runs on the calling thread; a null body, or one that is not JSON, leaves the
	 * registered list unchanged.
	 */
	public void registerFromUrl(String url) {
		try {
			String json = loadMediationData(url);
			registerFromJson(json);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Returns the whole response body as a String, or null after logging any failure.
	 */
	protected String loadMediationData(String adloc) {

		InputStream fis = null;
		int len=0;
		try
		{
			URL url = new URL(adloc);
	    	URLConnection ucon = url.openConnection();
	    	fis = ucon.getInputStream();
			BufferedInputStream inStream = new BufferedInputStream(fis);

			long size = ucon.getContentLength();
			// The read buffer is sized to the reported content length, or 1024 bytes when the
			// length is unknown; the loop appends chunk by chunk either way.
			if (size == -1) size=1024;
			byte fileBytes[] = new byte[(int) size]; //buffer for the downloaded data
	    	StringBuffer buffer = new StringBuffer();
		    while((len = inStream.read(fileBytes)) != -1){
		    	String strFileContents = new String(fileBytes, 0, len);
		    	buffer.append(strFileContents);
			}

		    String contents = buffer.toString();
			return contents;
		}
		catch (MalformedURLException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
	    catch(Throwable e){
	    	Log.e(TAG, e.getMessage(), e);
	    }
		finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Throwable e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		}
		return null;
	}

	protected void registerFromJson(String jsonStr) throws JSONException {

		// Only text starting with "[" or "{" is parsed; a "{" object makes the JSONArray
		// constructor throw JSONException, which registerFromUrl logs.
		if (jsonStr != null && (jsonStr.startsWith("[") || jsonStr.startsWith("{")) ) {
			JSONArray jsonArray = new JSONArray(jsonStr);
			List<MediationAdNetwork> list = new ArrayList<MediationAdNetwork>();
			
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					JSONObject obj = jsonArray.getJSONObject(i);
					// "id" is required, so an entry without it is logged and skipped; the other
					// fields are optional, and fill rate defaults to 1.0.
					int id = obj.getInt(ID);
					String publishID = obj.optString(PUBLISH_ID, null);
					String unitID = obj.optString(UNIT_ID, null);
					Double fillrate = obj.optDouble(FILLRATE, 1d);

					MediationAdNetwork item = new MediationAdNetwork(id, publishID, unitID, fillrate);
					list.add(item);
				} catch(Throwable t) {
					Log.e(TAG, t.getMessage(), t);
				}
			}
			
			// The old list is replaced only when at least one entry parsed, so an empty or fully
			// invalid array keeps the previous networks.
			if (list.size() > 0) {
				networks.clear();			
				for(MediationAdNetwork item : list) {
					this.registerNetwork(item);
				};
			}
		}
	}

	public void registerNetwork(int networkId) {
		MediationAdNetwork network = new MediationAdNetwork(networkId, null, null);
		registerNetwork(network);
	}
	
	public void registerNetwork(MediationAdNetwork network) {
		networks.add(network);
	}

	public void initNetworks() {
		if (!ListUtils.isNullOrEmpty(networks) ) {
			Logger.d(TAG, "init Networks");
			for(MediationAdNetwork network : networks) {
				int networkId = network.getNetworkID();
				// Ids with no adapter come back as null and are skipped after getNativeAdapter
				// logs them.
				NativeAdapter adapter = getNativeAdapter(networkId);
				if (adapter != null) {
					adapter.init();
				}
			};
		}	
	}

	public void loadNext() {
		Log.d(TAG, "load Next");
		// An empty list ends the waterfall by reporting the error to the original callback.
		if ( networks.isEmpty() ) {
			origin.onError();
		} else {
			// The head is removed before the attempt, so each registered network is tried at most
			// once.
			MediationAdNetwork network = networks.get(0);
			networks.remove(0);
			double fillrate = network.getFillrate();
			double rand = Math.random();
			// With a fill rate of 0.25, the network loads only when rand is below 0.25, about one
			// time in four; otherwise the next network is tried at once.
			if(fillrate > rand) {
				loadNetwork(network);
			} else {
				Log.d(TAG, "skip network due fillrate");
				loadNext();
			}

		}
	}

	protected void loadNetwork(MediationAdNetwork network) {
		int networkId = network.getId();

		lastNetworkID = networkId;
		Log.d(TAG, "Load network id:" + networkId);

		// Only onError is overridden, so every other event passes straight to origin, while an
		// error moves the waterfall on.
		INativeAdCallback adSdkCallback = new NativeAdCallbackAdapter(origin) {
			@Override
			public void onError() {
				try {
					// When the context is an Activity, loadNext is posted to its UI thread instead
					// of running on whatever thread delivered the error.
					if(context instanceof Activity) {
						((Activity)context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								loadNext();
							}
						});
					} else {
						loadNext();
					}
				} catch(Throwable e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		};

		// The analytics wrapper sees each event first, forwards it to adSdkCallback, and then
		// records it.
		adCallback = new AnalyticsNativeAdCallbackAdapter(context, adSdkCallback, networkId);
		// load() records a "Load" event before the network itself is asked to load.
		adCallback.load();

		// JSON-built entries have no adapter class, so load returns false here and the id-based
		// adapter is used instead.
		boolean loaded = network.load(context, adView, adCallback);
		if (!loaded) {
			loadDefaultNetworkConfig(network, networkId);
		}
	}

	private void loadDefaultNetworkConfig(MediationAdNetwork network, int networkId) {
		NativeAdapter adapter = getNativeAdapter(networkId);
		if(adapter != null) {
			adapter.setNetwork(network);
			adapter.load(adView);
		} else {
			// An id with no adapter moves straight on to the next network.
			loadNext();
		}
	}

	/**
	 * Admob, Facebook, StartApp and Mobfox go through DefaultNativeAdAdapter by class name, the
	 * other ids have their own adapter classes, and unknown ids return null.
	 */
	public NativeAdapter getNativeAdapter(int networkId) {
		NativeAdapter adapter = null;
		switch (networkId) {
		case  FACEBOOK:
			adapter = new DefaultNativeAdAdapter(context, adCallback, NativeFacebookAdAdapter.class.getName());
			break;
		case  MOPUB:
			adapter = new NativeMoPubAdapter(context, adCallback);
			break;
		case ADMOB:
			adapter = new DefaultNativeAdAdapter(context, adCallback, NativeAdmobAdAdapter.class.getName());
			break;			
		case STARTAPP:
			adapter = new DefaultNativeAdAdapter(context, adCallback, NativeStartAppAdAdapter.class.getName());
			break;
		case APPNEXT:
			adapter = new NativeAppNextAdapter(context, adCallback);
			break;
		case PINGSTART:
			adapter = new NativePingStartAdapter(context, adCallback);
			break;
		case PUBNATIVE:
			adapter = new NativePubNativeAdapter(context, adCallback);
			break;
		case AVOCARROT:
			adapter = new NativeAvocarrotAdapter(context, adCallback);
			break;
		case INMOBI:
			adapter = new NativeInmobiAdapter(context, adCallback);
			break;
		case MOBFOX:
			adapter = new DefaultNativeAdAdapter(context, adCallback, NativeMobfoxAdAdapter.class.getName());
			break;
		case MILLENIAL:
			adapter = new NativeMillenialMediaAdapter(context, adCallback);
			break;
		default:
			Log.e(TAG, "Invalid ad network: " + networkId);
		}

		return adapter;

	}

	public void setAdView(ViewGroup adView) {
		this.adView = adView;
	}

	public List<MediationAdNetwork> getRegisteredNetworks() {
		return networks;
	}

}
