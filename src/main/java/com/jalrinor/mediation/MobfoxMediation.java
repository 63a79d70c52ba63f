/*
 * Exposes a static MediationAdNetwork with id 9 whose adapter class is NativeMobfoxAdAdapter, so
 * MediationAdNetwork.load goes through DefaultNativeAdAdapter for it.
 */
package com.jalrinor.mediation;

import com.jalrinor.mediation.adapter.NativeMobfoxAdAdapter;

public class MobfoxMediation {

	private static int NETWORK_ID = 9;

	public static MediationAdNetwork network = new MobfoxMediationNetworkInfo();

	private static class MobfoxMediationNetworkInfo extends MediationAdNetwork {

		public MobfoxMediationNetworkInfo() {
			super(NETWORK_ID);

			networkClass = NativeMobfoxAdAdapter.class.getCanonicalName();
			networkName = "Mobfox";
		}

	}


}
