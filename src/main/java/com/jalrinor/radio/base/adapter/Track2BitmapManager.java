/*
 * Subclass of BitmapManager that passes the context through and adds nothing.
 */
package com.jalrinor.radio.base.adapter;

import android.content.Context;

import com.jalrinor.radio.base.lazy.BitmapManager;

public class Track2BitmapManager extends BitmapManager {

    public Track2BitmapManager(Context context) {
        super(context);
    }
}
