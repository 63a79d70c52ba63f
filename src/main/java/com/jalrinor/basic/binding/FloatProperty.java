/*
 * Fixes the Property value type to Float; key and default go straight to Property.
 */
package com.jalrinor.basic.binding;

/**
 * A {@link Property} holding a Float in the default SharedPreferences.
 */
public class FloatProperty extends Property<Float> {

	public FloatProperty(String key, Float defaultValue) {
		super(key, defaultValue);
	}
}
