/*
 * Fixes the Property value type to Integer; key and default go straight to Property.
 */
package com.jalrinor.basic.binding;

/**
 * A {@link Property} holding a Integer in the default SharedPreferences.
 */
public class IntegerProperty extends Property<Integer> {

	public IntegerProperty(String key, Integer defaultValue) {
		super(key, defaultValue);
	}
}
