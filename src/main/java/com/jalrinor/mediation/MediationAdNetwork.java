/*
 * Describes one ad network entry with a numeric id, optional publisher and unit ids, and a fill
 * rate that defaults to 1.0. The preset subclasses also set an adapter class name and a display
 * name. load gives the entry to a DefaultNativeAdAdapter built from that class name and returns
 * whether it did so. NativeMediationManager falls back to an adapter chosen by id when load
 * returns false.
 */
package com.jalrinor.mediation;

import android.content.Context;
import android.view.View;

import com.jalrinor.mediation.adapter.DefaultNativeAdAdapter;
import com.jalrinor.mediation.adapter.NativeAdapter;

public class MediationAdNetwork {

	protected int networkID;
	private String publishID;
	private String adUnitID;
	/**
	 * NativeMediationManager.loadNext compares this with Math.random(), which lies in [0, 1): 1.0
	 * always loads, while 0.3 loads on roughly 30% of tries.
	 */
	private Double fillrate = 1d;

	/**
	 * Stays null for entries built from JSON or from a bare id, which makes load return false.
	 */
	protected String networkClass;
	protected String networkName;

	public MediationAdNetwork(int id) {
		this.networkID = id;
	}
	
	public MediationAdNetwork(int id, String publishID, String adUnitID) {
		this.networkID = id;
		this.publishID = publishID;
		this.adUnitID = adUnitID;
	}
	
	public MediationAdNetwork(int id, String publishID, String adUnitID,
			Double fillrate) {
		this.networkID = id;
		this.publishID = publishID;
		this.adUnitID = adUnitID;
		this.fillrate = fillrate;
	}

	public int getId() {
		return networkID;
	}

	public String getPublishID() {
		return publishID;
	}

	public String getAdUnitID() {
		return adUnitID;
	}
	
	public Double getFillrate() {
		return fillrate;
	}

	public void setAdUnitID(String adUnitID) {
		this.adUnitID = adUnitID;
	}

	public int getNetworkID() {
		return networkID;
	}	

	public String getNetworkClass() {
		return networkClass;
	}

	public String getNetworkName() {
		return networkName;
	}
	
	/**
	 * Fills the publisher id only when none is set, so a value that is already present wins over
	 * the network default.
	 */
	public void validatePublisherID(String networkPublishID) {
		if (publishID == null)
			publishID = networkPublishID;
	}

	public void validateUnitID(String networkUnitID) {
		if (adUnitID == null)
			adUnitID = networkUnitID;
	}

	public boolean load(Context context, View view, INativeAdCallback callback) {
		boolean result = false;
		String adNetworkClass = this.getNetworkClass();
		if (adNetworkClass != null) {
			NativeAdapter adapter = new DefaultNativeAdAdapter(context, callback, adNetworkClass);
			// The adapter gets this entry before load, so it can read the ids and fill rate during
			// loading.
			adapter.setNetwork(this);
			adapter.load(view);
			result = true;
		}
		return result;
	}
	
}
