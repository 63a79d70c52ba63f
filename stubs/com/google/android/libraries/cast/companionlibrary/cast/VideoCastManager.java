// Stand-in for the Cast Companion Library, which no registry here serves: the manager the app
// asks for, with only the members it calls. It finds no Cast device, so nothing is ever cast: the
// route button stays hidden and volume keys stay with the device.
package com.google.android.libraries.cast.companionlibrary.cast;

import android.content.Context;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

public class VideoCastManager {

    private static VideoCastManager instance;

    public static synchronized VideoCastManager initialize(Context context, CastConfiguration configuration) {
        return getInstance();
    }

    /**
     * Builds the manager even before initialize is called, where the library throws an
     * IllegalStateException.
     */
    public static synchronized VideoCastManager getInstance() {
        if (instance == null) {
            instance = new VideoCastManager();
        }
        return instance;
    }

    /**
     * Fixed false here, while the library reports whether a Cast device is really connected.
     */
    public boolean isConnected() {
        return false;
    }

    /** @return false: with no device connected the key is not the cast volume's. */
    public boolean onDispatchVolumeKeyEvent(KeyEvent event, double volumeDelta) {
        return isConnected() && event != null;
    }

    /** The route button of the menu, hidden while no device is found. */
    public MenuItem addMediaRouterButton(Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item != null) {
            item.setVisible(isConnected());
        }
        return item;
    }
}
