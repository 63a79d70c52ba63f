/*
 * Fixes the Property value type to String; key and default go straight to Property.
 */
package com.jalrinor.basic.binding;

/**
 * A {@link Property} holding a String in the default SharedPreferences.
 */
public class StringProperty extends Property<String> {

	public StringProperty(String key, String defaultValue) {
		super(key, defaultValue);
	}
}
