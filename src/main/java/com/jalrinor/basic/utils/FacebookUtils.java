/*
 * Builds a key hash from the app's signing certificate.
 */
package com.jalrinor.basic.utils;

import android.content.Context;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FacebookUtils {

	private static final String TAG = Logger.makeLogTag(FacebookUtils.class);

	/**
	 * @return the key hash Facebook asks for: Base64 of the SHA-1 of the signing certificate, or
	 *         null when the application has no signature
	 */
	public static String generateFacebookHashKey(Context context) {
		try {
			for (Signature signature : ApplicationUtils.getSignatures(context)) {
				// Only the first signature is hashed, because the loop returns on its first pass.
				// SHA is the JDK's name for SHA-1, which gives 20 bytes and a 28-character Base64
				// string.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
			}
		} catch (NoSuchAlgorithmException e) {
			Logger.e(TAG, e.getMessage(), e);
		}
		return null;
	}
}
