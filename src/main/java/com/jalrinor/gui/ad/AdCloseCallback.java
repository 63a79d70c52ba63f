/*
 * A callback with no arguments, run once an ad has been closed.
 */
package com.jalrinor.gui.ad;

public interface AdCloseCallback {

    void onAdClosed();
}
