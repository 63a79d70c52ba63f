/*
 * Fixes the Property value type to Boolean; key and default go straight to Property.
 */
package com.jalrinor.basic.binding;

/**
 * A {@link Property} holding a Boolean in the default SharedPreferences.
 */
public class BooleanProperty extends Property<Boolean> {

	public BooleanProperty(String key, Boolean defaultValue) {
		super(key, defaultValue);
	}
}
