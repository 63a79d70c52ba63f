/*
 * Exposes a static MediationAdNetwork with id 1 whose adapter class is NativeAdmobAdAdapter, so
 * MediationAdNetwork.load goes through DefaultNativeAdAdapter for it.
 */
package com.jalrinor.mediation;

import com.jalrinor.mediation.adapter.NativeAdmobAdAdapter;

public class AdmobMediation {

	private static int NETWORK_ID = 1;
	
	public static MediationAdNetwork network = new FacebookMediationNetworkInfo();
	
	private static class FacebookMediationNetworkInfo extends MediationAdNetwork {

		public FacebookMediationNetworkInfo() {
			super(NETWORK_ID);
			
			networkClass = NativeAdmobAdAdapter.class.getCanonicalName();
			networkName = "Admob";
		}

	}

		
}
