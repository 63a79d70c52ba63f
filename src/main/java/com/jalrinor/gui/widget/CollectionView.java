/*
 * Flattens groups of items into list rows: each group gives an optional header row, then one row
 * per displayCols items. updateInventory rebuilds the parallel lists rowGroups and rowStarts, and
 * the inner adapter reads them by row position. Every row is built afresh in getView, with header
 * and item views made and bound by the callbacks, so setCollectionAdapter must be called before
 * the list draws.
 */
package com.jalrinor.gui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups of items: each group shows its header, if it has one, and then its items in
 * rows of its display columns. The views come from the {@link CollectionViewCallbacks}.
 */
public class CollectionView extends ListView {

	/**
	 * The group each row belongs to, at the same position as its entry in rowStarts.
	 */
	private final List<InventoryGroup> rowGroups = new ArrayList<>();
	/** The index in its group of each row's first item, or -1 for a header row. */
	private final List<Integer> rowStarts = new ArrayList<>();
	private CollectionViewCallbacks callbacks;

	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			// One entry per row, not per item.
			return rowGroups.size();
		}

		@Override
		public Object getItem(int position) {
			return rowGroups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			InventoryGroup group = rowGroups.get(position);
			int start = rowStarts.get(position);
			// convertView is never reused, so each header and row is made and bound anew.
			if (start < 0) {
				View header = callbacks.newCollectionHeaderView(getContext(), parent);
				callbacks.bindCollectionHeaderView(getContext(), header, group.id, group.headerLabel);
				return header;
			}
			LinearLayout row = new LinearLayout(getContext());
			// A row covers displayCols slots from start; for example 5 items in 2 columns give
			// rows at 0, 2 and 4, and the last holds item 4 plus one filler.
			for (int i = start; i < start + group.displayCols; i++) {
				boolean filled = i < group.dataIndexes.size();
				// Slots past the group's last item get an empty View, so the last row keeps the
				// same column widths.
				View item = filled ? callbacks.newCollectionItemView(getContext(), group.id, row) : new View(getContext());
				if (filled) {
					// The tag is always null; i is the item's index in its group and the data
					// index is what the group stored for it.
					callbacks.bindCollectionItemView(getContext(), item, group.id, i, group.dataIndexes.get(i), null);
				}
				// Width 0 with weight 1 shares the row's width equally among its slots.
				row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			return row;
		}
	};

	public CollectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCollectionAdapter(CollectionViewCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	/**
	 * Shows the inventory; a full reload starts the list anew, else the rows are refreshed in place.
	 */
	public void updateInventory(Inventory inventory, boolean fullReload) {
		// Both lists are rebuilt from scratch on every call, keeping them the same length.
		rowGroups.clear();
		rowStarts.clear();
		for (InventoryGroup group : inventory.groups) {
			if (group.showHeader) {
				rowGroups.add(group);
				rowStarts.add(-1);
			}
			// Stepping by displayCols gives one row per started run of displayCols items; a group
			// with no items adds only its header, if shown.
			for (int i = 0; i < group.dataIndexes.size(); i += group.displayCols) {
				rowGroups.add(group);
				rowStarts.add(i);
			}
		}
		// Setting the adapter again starts the list from the top, while notifying keeps the
		// current scroll position.
		if (fullReload || getAdapter() == null) {
			setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public static class Inventory {

		private final List<InventoryGroup> groups = new ArrayList<>();

		public void addGroup(InventoryGroup group) {
			groups.add(group);
		}
	}

	public static class InventoryGroup {

		private final int id;
		/**
		 * One item per row unless set.
		 */
		private int displayCols = 1;
		private boolean showHeader;
		private String headerLabel;
		private final List<Integer> dataIndexes = new ArrayList<>();

		public InventoryGroup(int id) {
			this.id = id;
		}

		public InventoryGroup setDisplayCols(int displayCols) {
			this.displayCols = displayCols;
			return this;
		}

		public InventoryGroup setShowHeader(boolean showHeader) {
			this.showHeader = showHeader;
			return this;
		}

		public InventoryGroup setHeaderLabel(String headerLabel) {
			this.headerLabel = headerLabel;
			return this;
		}

		public InventoryGroup addItemWithCustomDataIndex(int dataIndex) {
			dataIndexes.add(dataIndex);
			return this;
		}
	}
}
