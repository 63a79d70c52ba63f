/*
 * Wraps each added element in a SoftReference kept in an ArrayList. Before answering, size and get
 * purge references whose referent was cleared, while add and remove act on the list as it stands.
 * The purge walks backward, so each removal shifts only indexes it has already checked.
 */
package com.jalrinor.basic.binding;

import java.lang.ref.SoftReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list that holds its elements through soft references, so that it does not keep them from
 * being collected. Collected elements are dropped from the list.
 */
public class SoftList<E> extends AbstractList<E> {

	private final List<SoftReference<E>> references = new ArrayList<>();

	@Override
	public E get(int index) {
		purge();
		return references.get(index).get();
	}

	@Override
	public int size() {
		purge();
		return references.size();
	}

	@Override
	public void add(int index, E element) {
		references.add(index, new SoftReference<>(element));
	}

	@Override
	public E remove(int index) {
		// Returns null when the element at that index was already collected.
		return references.remove(index).get();
	}

	private void purge() {
		for (int i = references.size() - 1; i >= 0; i--) {
			if (references.get(i).get() == null) {
				references.remove(i);
			}
		}
	}
}
