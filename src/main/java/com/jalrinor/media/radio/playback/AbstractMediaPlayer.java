package com.jalrinor.media.radio.playback;

import android.media.MediaPlayer;

/**
 * The player a local playback plays through; its audio session is the one effects attach to.
 */
public class AbstractMediaPlayer extends MediaPlayer {
}
