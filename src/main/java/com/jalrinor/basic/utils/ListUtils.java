/*
 * Treats null and an empty collection alike, so callers need only one check.
 */
package com.jalrinor.basic.utils;

import java.util.Collection;

public class ListUtils {

	public static boolean isNullOrEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
