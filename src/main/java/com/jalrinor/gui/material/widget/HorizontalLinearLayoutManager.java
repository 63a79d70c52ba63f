/*
 * A LinearLayoutManager fixed to horizontal orientation and not reversed, so the first item sits
 * at the start edge.
 */
package com.jalrinor.gui.material.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Lays a RecyclerView's items out in one horizontal row.
 */
public class HorizontalLinearLayoutManager extends LinearLayoutManager {

	public HorizontalLinearLayoutManager(Context context) {
		super(context, HORIZONTAL, false);
	}
}
