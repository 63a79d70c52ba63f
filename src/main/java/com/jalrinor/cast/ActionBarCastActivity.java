package com.jalrinor.cast;

import com.jalrinor.gui.material.MaterialActivity;

/**
 * An activity with an action bar that carries the Cast button (see MaterialActivity).
 */
public class ActionBarCastActivity extends MaterialActivity {
}
