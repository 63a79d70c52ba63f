/*
 * Delegates to com.jalrinor.basic.utils.ObjectUtils.equals, giving the same result for every pair.
 */
package com.jalrinor.basic.network.entity;

public class ObjectUtils {

	/**
	 * Null-safe equals: two nulls are equal.
	 */
	public static boolean EqualsNullSafe(Object a, Object b) {
		return com.jalrinor.basic.utils.ObjectUtils.equals(a, b);
	}
}
