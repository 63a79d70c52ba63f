/*
 * Has a single getter that returns the unit id as a string; nothing else is asked of an
 * implementer.
 */
package com.jalrinor.gui.ad;

/**
 * An advertisement adapter with an ad unit of its own for the radio's stop screens.
 */
public interface IRadioAdvertisments {

    String getRadioAddUnitID();
}
