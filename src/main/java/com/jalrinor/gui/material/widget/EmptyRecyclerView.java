/*
 * On every setAdapter the observer moves from the old adapter to the new one. checkIfEmpty runs
 * then, when the empty view is set, and whenever items are added, removed or changed. Nothing is
 * toggled until both an adapter and an empty view exist.
 */
package com.jalrinor.gui.material.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that shows its empty view while its adapter holds no item.
 */
public class EmptyRecyclerView extends RecyclerView {

	private View emptyView;

	private final AdapterDataObserver observer = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			checkIfEmpty();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			checkIfEmpty();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			checkIfEmpty();
		}
	};

	public EmptyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void checkIfEmpty() {
		if (emptyView != null && getAdapter() != null) {
			boolean empty = getAdapter().getItemCount() == 0;
			emptyView.setVisibility(empty ? VISIBLE : GONE);
			// The list itself is hidden while it is empty, so only one of the two views shows at a
			// time.
			setVisibility(empty ? GONE : VISIBLE);
		}
	}

	@Override
	public void setAdapter(Adapter adapter) {
		Adapter oldAdapter = getAdapter();
		if (oldAdapter != null) {
			// If the observer stayed on the old adapter, that adapter's changes would keep
			// toggling this view.
			oldAdapter.unregisterAdapterDataObserver(observer);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(observer);
		}
		checkIfEmpty();
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		checkIfEmpty();
	}
}
