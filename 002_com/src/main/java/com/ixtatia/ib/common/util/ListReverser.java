/*
 * Walks a list from its last element to its first through a ListIterator positioned at the end.
 * The iterator is created once in the constructor and shared by every iterator() call, so an
 * instance can be traversed only once.
 */
package com.ixtatia.ib.common.util;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ListReverser<T> implements Iterable<T> {

	private final ListIterator<T> listIterator;

	private ListReverser(List<T> wrappedList) {
		listIterator = wrappedList.listIterator(wrappedList.size());
	}

	public static <TT> ListReverser<TT> reverse(List<TT> wrappedList) {
		return new ListReverser<TT>(wrappedList);
	}
	
	public static <TT> List<TT> reverseCopy(List<TT> wrappedList) {
		// Copying consumes the reversed view, so [1, 2, 3] becomes [3, 2, 1]. ImmutableList does
		// not accept null elements.
		return ImmutableList.copyOf(new ListReverser<TT>(wrappedList));
	}

	@Override
	public Iterator<T> iterator() {
		return new Iterator<T>() {
			@Override
			public boolean hasNext() {
				return listIterator.hasPrevious();
			}

			@Override
			public T next() {
				return listIterator.previous();
			}

			@Override
			public void remove() {
				// Deletes the element most recently returned from the wrapped list itself.
				listIterator.remove();
			}
		};
	}
}
