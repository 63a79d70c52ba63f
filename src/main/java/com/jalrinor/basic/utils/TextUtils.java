/*
 * Treats null like empty text, so neither the empty check nor the conversion throws on null.
 */
package com.jalrinor.basic.utils;

/**
 * Null-safe text helpers.
 */
public class TextUtils {

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	/**
	 * @return the text as a String, or "" for null
	 */
	public static String toEmptyNullable(CharSequence text) {
		return text == null ? "" : text.toString();
	}
}
