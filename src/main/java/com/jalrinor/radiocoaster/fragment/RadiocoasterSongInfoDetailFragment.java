package com.jalrinor.radiocoaster.fragment;

import com.jalrinor.radio.base.fragments.SongInfoDetailFragment;

/**
 * The song detail of the Eurocast app: the song comes from the radio API by its id, through
 * RadiocoasterRemoteService.getSong, where the base reads the local history.
 */
public class RadiocoasterSongInfoDetailFragment extends SongInfoDetailFragment {
}
