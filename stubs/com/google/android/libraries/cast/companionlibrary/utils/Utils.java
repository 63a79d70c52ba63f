// Stand-in for the Cast Companion Library's utilities (see cast/VideoCastManager): the one the
// app calls.
package com.google.android.libraries.cast.companionlibrary.utils;

import android.content.Context;

public final class Utils {

    public static int convertDpToPixel(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
