/*
 * Lets screens ask their hosting activity for its radio adapter.
 */
package com.jalrinor.media.radio;

/**
 * An activity that plays radio.
 */
public interface IRadioActivity {

	BaseRadioAdapter getRadioAdapter();
}
