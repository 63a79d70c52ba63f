/*
 * Holds a static RadioAPI reference, initially null, and a context, and defines no methods.
 */
package com.jalrinor.radiocoaster.service;

import android.content.Context;

import com.jalrinor.eurocast.backend.radioAPI.RadioAPI;

public class RadioService {
    private static RadioAPI myApiService = null;
    private Context context;
}
