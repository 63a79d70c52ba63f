/*
 * Declares no members, so all behaviour comes from ActionBarCastActivity.
 */
package com.jalrinor.radio.base;

import com.jalrinor.cast.ActionBarCastActivity;

public class FullscreenPlayerActivity extends ActionBarCastActivity {
}
