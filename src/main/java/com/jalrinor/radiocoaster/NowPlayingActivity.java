/*
 * Subclasses the media library's now-playing activity without adding or overriding anything.
 */
package com.jalrinor.radiocoaster;

public class NowPlayingActivity extends com.jalrinor.media.NowPlayingActivity {


}
