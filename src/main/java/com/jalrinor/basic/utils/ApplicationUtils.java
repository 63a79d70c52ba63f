/*
 * Reads the package's signing certificates through PackageManager and checks whether any of them
 * has the debug subject; it also answers permission and SDK level checks. Failures are logged and
 * become an empty array or false, and nothing is thrown.
 */
package com.jalrinor.basic.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

/**
 * Facts about the running application and the platform.
 */
public class ApplicationUtils {

	private static final String TAG = Logger.makeLogTag(ApplicationUtils.class);
	/**
	 * Compared with each certificate's subject through X500Principal.equals, which compares the
	 * names in canonical form rather than as raw text.
	 */
	private static final X500Principal DEBUG_DN = new X500Principal("CN=Android Debug,O=Android,C=US");

	/**
	 * @return the signatures of the application's package; empty when they can't be read
	 */
	@SuppressWarnings("deprecation")
	public static Signature[] getSignatures(Context context) {
		try {
			// GET_SIGNATURES is deprecated, hence the suppression; a null array becomes an empty
			// one so callers can loop without a check.
			Signature[] signatures = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			return signatures == null ? new Signature[0] : signatures;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.e(TAG, e.getMessage(), e);
			return new Signature[0];
		}
	}

	/**
	 * @return true if the application is signed with the Android debug keystore
	 */
	public static boolean isDebugKeystore(Context context) {
		try {
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			for (Signature signature : getSignatures(context)) {
				// Each signature's bytes are parsed as an X.509 certificate; if one parse fails,
				// the loop ends and the catch returns false.
				X509Certificate cert = (X509Certificate) factory
						.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
				if (DEBUG_DN.equals(cert.getSubjectX500Principal())) {
					return true;
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage(), e);
		}
		return false;
	}

	public static boolean hasPermission(Context context, String permission) {
		// Checks the calling process or this app, so called from within the app it reports the
		// app's own grant.
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasJellyBean() {
		// Compares with the device's SDK level; JELLY_BEAN is API 16 and JELLY_BEAN_MR2 is API 18.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean hasJellyBeanMR2() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	}
}
