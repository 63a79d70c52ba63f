/*
 * Exposes a static MediationAdNetwork with id 2 whose adapter class is NativeFacebookAdAdapter, so
 * MediationAdNetwork.load goes through DefaultNativeAdAdapter for it.
 */
package com.jalrinor.mediation;

import com.jalrinor.mediation.adapter.NativeFacebookAdAdapter;

public class FacebookMediation {

	private static int NETWORK_ID = 2;

	public static MediationAdNetwork network = new FacebookMediationNetworkInfo();

	private static class FacebookMediationNetworkInfo extends MediationAdNetwork {

		public FacebookMediationNetworkInfo() {
			super(NETWORK_ID);

			networkClass = NativeFacebookAdAdapter.class.getCanonicalName();
			networkName = "Facebook";
		}

	}


}
