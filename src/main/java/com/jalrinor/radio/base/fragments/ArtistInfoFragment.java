/*
 * Adds nothing to BaseFragment and inherits all of its behaviour.
 */
package com.jalrinor.radio.base.fragments;

public class ArtistInfoFragment extends BaseFragment {

}
