/*
 * Any getter may return null or an empty string; the header then shows the app's name or skips
 * that image.
 */
package com.jalrinor.gui.material.account;

/**
 * The signed-in account the navigation drawer's header shows.
 */
public interface IAccountAdapter {

	String getCoverUrl();

	String getProfileImageUrl();

	String getDisplayName();

	String getEmail();
}
