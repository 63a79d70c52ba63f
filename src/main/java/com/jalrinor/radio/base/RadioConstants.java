/*
 * Holds fixed strings for one station: a stream address, social and web pages, and mail and Skype
 * contacts, the last two set to null.
 */
package com.jalrinor.radio.base;

public class RadioConstants {

	public static final String STREAM = "http://203.0.113.10:96/";

	public static final String TWITTER = "http://twitter.com/exampleradio";

	public static final String WEBVIEW = "https://m.facebook.com/profile.php?v=feed&id=100000000000001&refid=17";

	public static final String FACEBOOK = "http://www.facebook.com/pages/ExampleRadio/100000000001";

	public static final String MAIL = null;

	public static final String WEBSITE = "http://www.radio-station.example";

	public static final String SKYPE = null;

}
