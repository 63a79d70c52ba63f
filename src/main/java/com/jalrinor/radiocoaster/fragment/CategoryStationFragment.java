/*
 * Adds nothing to SuggestionsFragment, so it behaves exactly like its parent.
 */
package com.jalrinor.radiocoaster.fragment;

public class CategoryStationFragment extends SuggestionsFragment {
}
