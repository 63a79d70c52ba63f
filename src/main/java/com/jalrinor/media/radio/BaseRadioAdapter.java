package com.jalrinor.media.radio;

/**
 * The radio-specific parts an activity hands to its screens; none by default.
 */
public class BaseRadioAdapter {
}
