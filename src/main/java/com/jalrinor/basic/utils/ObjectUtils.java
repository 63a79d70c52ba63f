/*
 * When either value is null, they are equal only if both are null; otherwise a.equals(b) decides.
 */
package com.jalrinor.basic.utils;

public class ObjectUtils {

	/**
	 * Null-safe equals: two nulls are equal.
	 */
	public static boolean equals(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
