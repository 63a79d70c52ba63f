/*
 * Exposes a static MediationAdNetwork with id 5 whose adapter class is NativeStartAppAdAdapter, so
 * MediationAdNetwork.load goes through DefaultNativeAdAdapter for it.
 */
package com.jalrinor.mediation;

import com.jalrinor.mediation.adapter.NativeStartAppAdAdapter;

public class StartappMediation {

	private static int NETWORK_ID = 5;

	public static MediationAdNetwork network = new StartappMediationNetworkInfo();

	private static class StartappMediationNetworkInfo extends MediationAdNetwork {

		public StartappMediationNetworkInfo() {
			super(NETWORK_ID);

			networkClass = NativeStartAppAdAdapter.class.getCanonicalName();
			networkName = "StartApp";
		}

	}

}
