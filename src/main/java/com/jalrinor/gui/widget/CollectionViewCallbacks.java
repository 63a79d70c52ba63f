/*
 * The calls a CollectionView makes while building rows: it asks for a new view each time and then
 * binds it.
 */
package com.jalrinor.gui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes and binds the header and item views of a {@link CollectionView}.
 */
public interface CollectionViewCallbacks {

	View newCollectionHeaderView(Context context, ViewGroup parent);

	void bindCollectionHeaderView(Context context, View view, int groupId, String headerLabel);

	View newCollectionItemView(Context context, int groupId, ViewGroup parent);

	/**
	 * indexInGroup is the item's place in its group and dataIndex the value its group stored;
	 * CollectionView always passes a null tag.
	 */
	void bindCollectionItemView(Context context, View view, int groupId, int indexInGroup, int dataIndex, Object tag);
}
