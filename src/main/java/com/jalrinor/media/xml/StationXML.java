/*
 * Holds one station name from the XML list.
 */
package com.jalrinor.media.xml;

/**
 * A station of the XML station list, shown by its name.
 */
public class StationXML {

	private final String name;

	public StationXML(String name) {
		this.name = name;
	}

	/**
	 * Views that print items with toString show the bare name.
	 */
	@Override
	public String toString() {
		return name;
	}
}
