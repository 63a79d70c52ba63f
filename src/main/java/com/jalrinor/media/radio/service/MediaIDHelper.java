/*
 * Decides which media ids a browser client may open as folders rather than play.
 */
package com.jalrinor.media.radio.service;

/**
 * Media ids of the browse tree: the root, and below it the numeric categories.
 */
public class MediaIDHelper {

	public static final String MEDIA_ID_ROOT = "__ROOT__";

	public static boolean isBrowseable(String mediaId) {
		// The root id and any all-digit id are browseable. Null, "" and "12a" are not.
		return MEDIA_ID_ROOT.equals(mediaId) || (mediaId != null && mediaId.matches("\\d+"));
	}
}
