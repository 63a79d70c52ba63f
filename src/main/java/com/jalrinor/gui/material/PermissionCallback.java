/*
 * MaterialActivity calls exactly one of the two for each request it answers.
 */
package com.jalrinor.gui.material;

/**
 * Told whether a permission asked for is granted.
 */
public interface PermissionCallback {

	void permissionGranted();

	void permissionDenied();
}
